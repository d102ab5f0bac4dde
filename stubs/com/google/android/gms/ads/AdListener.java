// Stand-in for the Google Mobile Ads SDK, which can't be had here: not the real ad service.
package com.google.android.gms.ads;

/** Told about the ad's life; the app overrides what it needs. */
public class AdListener {
	public void onAdClosed() {
	}
}

// Stand-in for the Google Mobile Ads SDK, which can't be had here: not the real ad service.
package com.google.android.gms.ads;

/** A request for one ad; it carries nothing here. */
public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}

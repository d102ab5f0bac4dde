/*
 * Holds the ad unit identifier that the saver-mode screen uses for its interstitial ads.
 */
package com.fast.battery.charger.saver.pro;

public class AdsUtis
{

public static String interstitial="ca-app-pub-0000000000000000/0000000000";
}

/*
 * Keeps boolean flags in one private preferences file through a single static handle that every
 * method shares. The Wifi, Vib and Blue getter and setter pairs all do the same read and write, so
 * they differ only in the key the caller passes.
 */
package com.fast.battery.charger.saver.pro;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The customized mode's flags, kept in the app's SharedPreferences so that they last across
 * dialogs and restarts. init must run before any flag is read or written; a flag never set is off.
 */
public class SharedPreferencesUtilRed
{
	private static SharedPreferences preferences;

	public static void init(Context context)
	{
		// Calling init again only fetches the same named file again and replaces the handle.
		preferences=context.getSharedPreferences("battery_saver_modes", Context.MODE_PRIVATE);
	}

	public static boolean getBoolWifi(String key)
	{
		return preferences.getBoolean(key, false);
	}

	public static void setBoolWifi(String key, boolean value)
	{
		// apply() updates the in-memory values at once and writes to disk in the background, so a
		// read right after a set already sees the new value.
		preferences.edit().putBoolean(key, value).apply();
	}

	public static boolean getBoolVib(String key)
	{
		return preferences.getBoolean(key, false);
	}

	public static void setBoolVib(String key, boolean value)
	{
		preferences.edit().putBoolean(key, value).apply();
	}

	public static boolean getBoolBlue(String key)
	{
		return preferences.getBoolean(key, false);
	}

	public static void setBoolBlue(String key, boolean value)
	{
		preferences.edit().putBoolean(key, value).apply();
	}
}

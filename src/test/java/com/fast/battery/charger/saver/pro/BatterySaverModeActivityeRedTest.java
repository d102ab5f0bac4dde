/*
 * Drives the mode-picker screen under Robolectric. Each test clicks a mode's radio button, takes
 * the dialog it opens and taps its controls. It then reads back the system settings, ringer mode,
 * Wi-Fi and Bluetooth state the screen wrote, and the "Ads" log lines the ad classes leave. The
 * pick and tap helpers idle the main looper after every click, so posted work has run before
 * anything is checked. JUnit builds a new instance per test, so each test gets its own freshly
 * set-up activity from the field initialisers.
 */
package com.fast.battery.charger.saver.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverModeActivityeRedTest {
	/**
	 * setup() takes the activity through create, start and resume, so its views exist before the
	 * fields below read from it.
	 */
	private final Activity activity = start();
	private final ContentResolver resolver = activity.getContentResolver();
	private final AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
	private final WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
	/**
	 * Robolectric's shadow adapter, whose enabled state the tests set and read directly.
	 */
	private final BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();

	private static Activity start() {
		return Robolectric.buildActivity(BatterySaverModeActivityeRed.class).setup().get();
	}

	private static Dialog pick(Activity screen, int mode) {
		screen.findViewById(mode).performClick();
		// Runs what the click posted to the main thread before the latest dialog is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Returns whichever dialog was shown last, so a click that opens none would hand back an
		// earlier one.
		return ShadowDialog.getLatestDialog();
	}

	private static void tap(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static List<String> adLog() {
		List<String> messages = new ArrayList<>();
		// Only the "Ads" tag is kept, in the order the lines were logged.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
			messages.add(item.msg);
		}
		return messages;
	}

	private int timeout() {
		// -2 comes back only when the setting was never written; the same holds for the two
		// readers below.
		return Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, -2);
	}

	private int brightnessMode() {
		return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, -2);
	}

	private int brightness() {
		return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -2);
	}

	@Test
	public void startShowsTheFourModesAndLoadsTheAds() {
		RadioGroup group = activity.findViewById(R.id.radiogroup);
		String[] labels = {"General mode", "Night mode", "Super saving mode", "Customized mode"};
		assertEquals(4, group.getChildCount());
		for (int i = 0; i < 4; i++) {
			assertEquals(labels[i], ((RadioButton) group.getChildAt(i)).getText().toString());
		}
		// -1 means no radio button is checked when the screen opens.
		assertEquals(-1, group.getCheckedRadioButtonId());
		// Start-up gives exactly one banner load followed by one interstitial load.
		assertEquals(Arrays.asList("banner loaded", "interstitial loaded"), adLog());
	}

	@Test
	public void pickingAModeShowsTheLoadedInterstitialThenLoadsTheNext() {
		Dialog dialog = pick(activity, R.id.nightmode);
		assertTrue(dialog.isShowing());
		// The stub's show() reports the close at once, so the new interstitial load and the extra
		// banner load already appear once the click has been idled.
		assertEquals(Arrays.asList("banner loaded", "interstitial loaded", "interstitial shown",
				"interstitial loaded", "banner loaded"), adLog());
	}

	/** Picks a preset with Bluetooth on, checks its picture, activates it; every preset turns Bluetooth off. */
	private void activatePreset(int mode, int picture) {
		// Turned on first so that the last check proves the preset switched it off.
		bluetooth.enable();
		Dialog dialog = pick(activity, mode);
		ImageView image = dialog.findViewById(R.id.imageView1);
		// Compares the resource id the dialog's drawable was created from with the expected preset
		// picture.
		assertEquals(picture, shadowOf(image.getDrawable()).getCreatedFromResId());
		tap(dialog, R.id.activate);
		assertFalse(dialog.isShowing());
		assertFalse(bluetooth.isEnabled());
	}

	@Test
	public void eachPresetShowsItsPictureAndActivateAppliesIt() {
		// Super saving: manual brightness 10, a 15000 ms timeout, silent ringer and Wi-Fi off.
		activatePreset(R.id.supersavingmode, R.drawable.supersavermode);
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, brightnessMode());
		assertEquals(10, brightness());
		assertEquals(15000, timeout());
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		assertFalse(wifi.isWifiEnabled());

		// General: automatic brightness, a 30000 ms timeout, vibrate and Wi-Fi back on; the
		// brightness level itself is not checked.
		activatePreset(R.id.generalmode, R.drawable.generalmode);
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, brightnessMode());
		assertEquals(30000, timeout());
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
		assertTrue(wifi.isWifiEnabled());

		// Wi-Fi, ringer and brightness are moved away from night mode's values first, so each
		// assertion below shows that night mode wrote them.
		wifi.setWifiEnabled(false);
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
		activatePreset(R.id.nightmode, R.drawable.nightmode);
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, brightnessMode());
		assertEquals(10, brightness());
		assertEquals(15000, timeout());
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
		assertTrue(wifi.isWifiEnabled());
	}

	@Test
	public void cancelClosesThePresetDialogAndWritesNothing() {
		// Snapshot taken before picking, so the checks prove cancel left these settings as they
		// were.
		int timeoutBefore = timeout();
		int brightnessBefore = brightness();
		int ringerBefore = audio.getRingerMode();
		Dialog dialog = pick(activity, R.id.supersavingmode);
		tap(dialog, R.id.cancel);
		assertFalse(dialog.isShowing());
		assertEquals(timeoutBefore, timeout());
		assertEquals(brightnessBefore, brightness());
		assertEquals(ringerBefore, audio.getRingerMode());
		// Wi-Fi is expected to still be on, since nothing in this test turned it off.
		assertTrue(wifi.isWifiEnabled());
	}

	@Test
	public void customizedModeFlipsItsFlagsAndActivateAppliesThemWithTheSpinners() {
		Dialog dialog = pick(activity, R.id.customizedmode);
		// Every flag reads off on first open because nothing has been stored yet.
		assertEquals("off", text(dialog, R.id.tv_wifi));
		assertEquals("off", text(dialog, R.id.tv_vibration));
		assertEquals("off", text(dialog, R.id.tv_bluetooth));
		tap(dialog, R.id.wifilayout);
		tap(dialog, R.id.vibrationlayout);
		tap(dialog, R.id.bluetoothlayout);
		assertEquals("on", text(dialog, R.id.tv_wifi));
		assertEquals("on", text(dialog, R.id.tv_vibration));
		assertEquals("on", text(dialog, R.id.tv_bluetooth));
		// A second tap flips Wi-Fi back off, so the rows toggle rather than only switch on.
		tap(dialog, R.id.wifilayout);
		assertEquals("off", text(dialog, R.id.tv_wifi));

		((Spinner) dialog.findViewById(R.id.brightness_spanner)).setSelection(3);
		((Spinner) dialog.findViewById(R.id.timeout_spanner)).setSelection(5);
		// With the brightness spinner at position 3 and the timeout spinner at position 5,
		// activate is expected to toast " time out : 5", set manual brightness 204 and set a
		// 120000 ms timeout.
		tap(dialog, R.id.activate);
		assertFalse(dialog.isShowing());
		assertEquals(" time out : 5", ShadowToast.getTextOfLatestToast());
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, brightnessMode());
		assertEquals(204, brightness());
		assertEquals(120000, timeout());
		// Vibration on gives the vibrate ringer, the Wi-Fi flag off turns Wi-Fi off, and Bluetooth
		// on leaves it enabled.
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
		assertFalse(wifi.isWifiEnabled());
		assertTrue(bluetooth.isEnabled());
	}

	@Test
	public void customizedFlagsOutliveCancelAndRestart() {
		Dialog dialog = pick(activity, R.id.customizedmode);
		tap(dialog, R.id.wifilayout);
		// The Wi-Fi flag was stored on the tap, so cancelling does not undo it.
		tap(dialog, R.id.cancel);
		assertFalse(dialog.isShowing());

		// Set to the opposite of what the stored flags will ask for, so activate must change both.
		wifi.setWifiEnabled(false);
		bluetooth.enable();
		// A second, newly built activity reads the flags back from preferences.
		dialog = pick(start(), R.id.customizedmode);
		assertEquals("on", text(dialog, R.id.tv_wifi));
		assertEquals("off", text(dialog, R.id.tv_vibration));
		assertEquals("off", text(dialog, R.id.tv_bluetooth));
		tap(dialog, R.id.activate);
		// Untouched spinners give a 5000 ms timeout and brightness 51, and vibration off gives a
		// silent ringer.
		assertEquals(5000, timeout());
		assertEquals(51, brightness());
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		assertTrue(wifi.isWifiEnabled());
		assertFalse(bluetooth.isEnabled());
	}
}

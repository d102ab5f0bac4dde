/*
 * A screen where choosing one of four radio buttons applies a battery profile. onCheckedChanged
 * shows the interstitial if one has loaded, then opens a preset dialog (index 0 to 2) or the
 * customized dialog. Activating a preset runs generalModeSetting, nightModeSetting or
 * superSavingModeSetting. The customized dialog keeps its Wi-Fi, vibration and Bluetooth toggles
 * in SharedPreferencesUtilRed and passes them, with two spinner positions, to customizedMode. The
 * profiles write screen settings to Settings.System and set the ringer mode, Wi-Fi and Bluetooth;
 * the interstitial is created in onCreate, before any selection can reach onCheckedChanged.
 */
package com.fast.battery.charger.saver.pro;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BatterySaverModeActivityeRed extends Activity implements
		 RadioGroup.OnCheckedChangeListener {
	/**
	 * These four service handles are fetched again inside each setting method, so no state carries
	 * between profile applications.
	 */
	BluetoothAdapter mbluetoothadapter;
	WifiManager wifiManager;
	AudioManager audioManager;
	Vibrator vibrator;
	private RadioGroup radioGroup;
	private RadioButton generalmode,nightmode,supersavingmode,customizedmode;
	/**
	 * Indexed by the pos given to showModeDialog: 0 general, 1 night, 2 super saving. The order
	 * must match the pos values used in onCheckedChanged and in the activate handler; the
	 * customized mode has no image here.
	 */
	private int[] modeimages={R.drawable.generalmode,R.drawable.nightmode,R.drawable.supersavermode};
	private InterstitialAd mInterstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.batterysavermode_activityred);
		// Runs after setContentView because the banner view is looked up in the activity's layout.
		BannerAdmob();
		// Must run before initialized attaches the listener, because every branch of
		// onCheckedChanged dereferences mInterstitialAd.
		InterstitialAdmob();
		initialized();
	}
	
	private void initialized() {
		radioGroup=findViewById(R.id.radiogroup);
		radioGroup.setOnCheckedChangeListener(this);

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each branch shows the interstitial only when it has finished loading; otherwise the
		// dialog opens with no ad.
		if(radioGroup.getCheckedRadioButtonId()==R.id.generalmode)
		{
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			}
			showModeDialog(0);
		}
		else if(radioGroup.getCheckedRadioButtonId()==R.id.nightmode)
		{
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			}
			showModeDialog(1);
		}
		else if(radioGroup.getCheckedRadioButtonId()==R.id.supersavingmode)
		{
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			}
			showModeDialog(2);
		}
		else if(radioGroup.getCheckedRadioButtonId()==R.id.customizedmode)
		{
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			}
			showCustomizedModeDialog();
		}
	}

	private void showCustomizedModeDialog() {
		
        final Dialog mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
                mDialog.setContentView(R.layout.custom_dialog_for_custommodered);
                // Initialised before the getBool calls below, which read the stored toggle flags.
                SharedPreferencesUtilRed.init(this);
                final TextView tv_blue=mDialog.findViewById(R.id.tv_bluetooth);
                final TextView tv_wifi=mDialog.findViewById(R.id.tv_wifi);
                final TextView tv_vib=mDialog.findViewById(R.id.tv_vibration);
                
                // The labels start from the stored flags, so the dialog reopens showing the
                // choices saved last time.
                if(!SharedPreferencesUtilRed.getBoolWifi("wifi"))
                {
                	tv_wifi.setText("off");
                }
                else
                {
                	tv_wifi.setText("on");
                }
                
                if(!SharedPreferencesUtilRed.getBoolVib("vib"))
                {
                	tv_vib.setText("off");
                }
                else
                {
                	tv_vib.setText("on");
                }
                
                if(!SharedPreferencesUtilRed.getBoolBlue("blue"))
                {
                	tv_blue.setText("off");
                }
                else
                {
                	tv_blue.setText("on");
                }
                
                
                final Spinner brightnessSpinner   =mDialog.findViewById(R.id.brightness_spanner);
                final Spinner timeoutSpinner      =mDialog.findViewById(R.id.timeout_spanner);
                ImageView btnCancel         =mDialog.findViewById(R.id.cancel);
                ImageView btnActivate         =mDialog.findViewById(R.id.activate);
                LinearLayout wifilayout		=mDialog.findViewById(R.id.wifilayout);
                LinearLayout vibrationlayout        =mDialog.findViewById(R.id.vibrationlayout);
                LinearLayout bluetoothlayout       =mDialog.findViewById(R.id.bluetoothlayout);
                
                // The listeners are attached after show but before the user can interact, so no
                // tap is missed.
                mDialog.show();
                
                wifilayout.setOnClickListener(new  View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						 // Each tap flips the stored flag and its label together, so the label
						 // always matches what Activate will read.
						 if(!SharedPreferencesUtilRed.getBoolWifi("wifi"))
		                 {
		                	SharedPreferencesUtilRed.setBoolWifi("wifi", true);
		                 	tv_wifi.setText("on");
		                 }
		                 else
		                 {
		                 	SharedPreferencesUtilRed.setBoolWifi("wifi", false);
		                 	tv_wifi.setText("off");
		                 }
						
					}
				});
                vibrationlayout.setOnClickListener(new  View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						if(!SharedPreferencesUtilRed.getBoolVib("vib"))
						{
			               	SharedPreferencesUtilRed.setBoolVib("vib", true);
			               	tv_vib.setText("on");
			            }
			            else
			            {
			             	SharedPreferencesUtilRed.setBoolVib("vib", false);
			             	tv_vib.setText("off");
			            }
					}
				});
                bluetoothlayout.setOnClickListener(new  View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(!SharedPreferencesUtilRed.getBoolBlue("blue"))
						{
			              	SharedPreferencesUtilRed.setBoolBlue("blue", true);
			              	tv_blue.setText("on");
			            }
			            else
			            {
			              	SharedPreferencesUtilRed.setBoolBlue("blue", false);
			              	tv_blue.setText("off");
			             }

						
					}
				});
                
                // Cancel only dismisses the dialog; toggles already written to preferences stay
                // changed and appear again when the dialog next opens.
                btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                mDialog.dismiss();
                        }
                });
                
                btnActivate.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// These are spinner positions, not values; customizedMode turns them into
						// a brightness level and a timeout in milliseconds.
						int bright= brightnessSpinner.getSelectedItemPosition();
						int time = timeoutSpinner.getSelectedItemPosition();
						// The toast shows the raw spinner position, for example 3, not the 30000
						// ms it maps to.
						Toast.makeText(getApplicationContext(), " time out : "+time, 1000).show();
						
						// The flags are read from preferences at activation time, so they reflect
						// every toggle made while the dialog was open.
						customizedMode(bright,time,SharedPreferencesUtilRed.getBoolVib("vib"),
								SharedPreferencesUtilRed.getBoolWifi("wifi"),SharedPreferencesUtilRed.getBoolBlue("blue"));
						
						
						mDialog.dismiss();
					}
				});

	
		
	}

	/**
	 * Callers pass only 0, 1 or 2, which selects both the image from modeimages and the setting
	 * routine run on Activate.
	 */
	private void showModeDialog(final int pos) {
		final Dialog mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
                mDialog.setContentView(R.layout.custom_dialog_for_generalmodered);
                // Each mode dialog loads its own banner ad, separate from the activity's banner.
                AdView ads=mDialog.findViewById(R.id.adView);
                ads.loadAd(new AdRequest.Builder().build());
                
                ImageView btnCancel =mDialog.findViewById(R.id.cancel);
                ImageView btnActivate =mDialog.findViewById(R.id.activate);
                ImageView mainImage    =mDialog.findViewById(R.id.imageView1);
                mainImage.setImageResource(modeimages[pos]);
                mDialog.show();
                
                btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                mDialog.dismiss();
                        }
                });
                
                btnActivate.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Any pos outside 0 to 2 applies no settings, and the dialog is still
						// dismissed.
						if(pos==0)
						 {
							 generalModeSetting();
						 }
						 else if(pos==1)
						 {
							 nightModeSetting();
						 }
						 else if(pos==2)
						 {
							 superSavingModeSetting();
						 }
						
						mDialog.dismiss();
						
					}
				});

	
		
	}

	/**
	 * Sets automatic brightness, a 30000 ms (30 s) screen timeout, vibrate ringer and Wi-Fi on,
	 * and turns Bluetooth off.
	 */
	private void generalModeSetting()
	{
		//Changing Brightness
		Settings.System.putInt(getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT,30000);
		audioManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
    	audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
    	wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        mbluetoothadapter=BluetoothAdapter.getDefaultAdapter();
    	mbluetoothadapter.disable();
	}
	/**
	 * Same Wi-Fi, Bluetooth and ringer choices as the general mode, but with a fixed dim screen
	 * and a 15 s timeout.
	 */
	private void nightModeSetting()
	{
	    // Manual mode is set first so the fixed level written next is used rather than replaced by
	    // automatic adjustment.
	    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
	    // Brightness is on the 0 to 255 scale, so 10 is close to the dimmest setting.
	    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 10);
	    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT,15000);
	    audioManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
    	audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
    	wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        mbluetoothadapter=BluetoothAdapter.getDefaultAdapter();
    	mbluetoothadapter.disable();
	}
	/**
	 * Uses the night mode's screen settings, but also silences the ringer and turns Wi-Fi off;
	 * Bluetooth is disabled as in the other presets.
	 */
	private void superSavingModeSetting()
	{
		Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 10);
		Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT,15000);
		audioManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
    	audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
    	wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(false);
        mbluetoothadapter=BluetoothAdapter.getDefaultAdapter();
    	mbluetoothadapter.disable();
	}
	
	private void customizedMode(int brightnessPosition,int timeoutPosition,boolean vib,boolean wifi,boolean bluetooth)
	{
		// Positions 0 to 4 map to the levels 51, 102, 153, 204 and 255, in fifths of the full 255.
		int level=(brightnessPosition+1)*51;
		Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, level);
		// Positions 0 to 5 map to 5 s, 10 s, 15 s, 30 s, 1 min and 2 min; for example, position 4
		// gives 60000 ms. Any other position leaves -1.
		int time = -1;
		if(timeoutPosition==0)
			time=5000;
		else if(timeoutPosition==1)
			time=10000;
		else if(timeoutPosition==2)
			time=15000;
		else if(timeoutPosition==3)
			time=30000;
		else if(timeoutPosition==4)
			time=60000;
		else if(timeoutPosition==5)
			time=120000;
		
		Settings.System.putLong(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT,time);
		audioManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
		// With vibration off the ringer goes silent, and with it on the ringer vibrates, so this
		// mode never restores the normal ringer.
		if(vib==false)
			audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		else
			audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
    	wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
        // The stored Wi-Fi flag is passed straight through: true enables and false disables.
        wifiManager.setWifiEnabled(wifi);
        mbluetoothadapter=BluetoothAdapter.getDefaultAdapter();
        // Bluetooth is enabled or disabled from its stored flag, whereas every preset mode only
        // disables it.
        if(bluetooth==false)
        	mbluetoothadapter.disable();
        else
        	mbluetoothadapter.enable();
	}
	/**
	 * Loads the banner in the activity layout; it needs the bannerads view to exist, so it runs
	 * after setContentView.
	 */
	public void BannerAdmob() {
		AdView adView = this.findViewById(R.id.bannerads);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}

	/**
	 * The listener requests a fresh ad whenever one is closed, so a later radio selection can show
	 * another. A selection made while the ad is still loading shows none, because callers check
	 * isLoaded.
	 */
	public void InterstitialAdmob() {
		// Create the interstitial.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(AdsUtis.interstitial);

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();

			}

		});

		// Create ad request.
		requestNewInterstitial();
		
	}

	/**
	 * Shared by the first load in InterstitialAdmob and the reload in onAdClosed; each call builds
	 * a new request.
	 */
	protected void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		mInterstitialAd.loadAd(adRequest);

	}
}

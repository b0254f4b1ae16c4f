/*
 * Shows the start screen, applies a stored language code if there is one, and after a half-second
 * pause starts MainMenu from a background thread. A receiver for the "finish" action closes this
 * screen too. MainMenu broadcasts that action when back is pressed there. The receiver is
 * registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
 */
package com.norletia.birimcevirici;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.norletia.birimcevirici.birimCevirici.MainMenu;
import com.norletia.mucpro.R;

import localization.LanguageHelper;

public class MainActivity extends AppCompatActivity {
	boolean finishWhenDone = false;
	private BroadcastReceiver finishReceiver;

	/**
	 * Returns an empty string when the key was never stored, which onCreate treats as "no language
	 * chosen".
	 */
	public String getStoredString(String key, Context context){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getString(key, "");
	}

	Context host;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		host = this;
		setContentView(R.layout.activity_main);
		String languagekey = getStoredString("dil_kod", this);
		// When the value is empty the system locale stays; otherwise LanguageHelper gets the code
		// before the layout is applied again.
		if(!languagekey.equals("")){
			LanguageHelper.languageCode = languagekey;
			LanguageHelper.applyLocaleAndLayout(this, R.layout.activity_main);
		}
		new Thread(new Runnable() {
			public void run() {
				try {
					// The sleep runs on this worker thread so the main thread can draw the start
					// layout; an interrupt skips opening the menu.
					Thread.sleep(500);
					Intent mainIntent = new Intent(getApplicationContext(), MainMenu.class);
					startActivity(mainIntent);
					if (finishWhenDone) {
						finish();
					}

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
		finishReceiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals("finish")) {
					finish();
				}
			}
		};
		registerReceiver(finishReceiver, new IntentFilter("finish"));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(finishReceiver);
		Runtime.getRuntime().gc();
	}

}

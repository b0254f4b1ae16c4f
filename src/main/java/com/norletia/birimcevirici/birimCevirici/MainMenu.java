/*
 * Hosts UnitsFragment as the category menu and opens the converter screen for a chosen category.
 * openConverter turns the menu's category number into the index BC_icerik uses, stores that index
 * and the title in BC_icerik's statics, and starts the activity. The popup built by
 * createMenuPopup opens two store pages through ACTION_VIEW. Pressing back broadcasts the finish
 * action, which MainActivity listens for, before closing this screen.
 */
package com.norletia.birimcevirici.birimCevirici;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.norletia.mucpro.R;

import java.util.Locale;
import java.util.Objects;

import unitconverter.UnitsFragment;

public class MainMenu extends AppCompatActivity {

	/**
	 * Static, assigned in onCreate, so it is null until the first onCreate has run.
	 */
	public static FragmentManager fragmentManager;
	/**
	 * Read by BC_icerik.readItem as the speech language.
	 */
	public static Locale locale;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);
		fragmentManager = getSupportFragmentManager();
		fragmentManager
				.beginTransaction()
				.replace(R.id.container,
						new UnitsFragment()).commit();
	}
	/**
	 * Odd menu numbers 1 to 23 map to indices 13 to 24, and even numbers 2 to 24 map to half their
	 * value, so 7 gives 16 and 8 gives 4; 0 and any other number pass through unchanged. Every
	 * check reads the parameter, not the field, so one assignment never triggers a later check.
	 */
	public void openConverter(int category, String title) {
		BC_icerik.category = category;
		if (category==1) BC_icerik.category = 13;
		if (category==3) BC_icerik.category = 14;
		if (category==5) BC_icerik.category = 15;
		if (category==7) BC_icerik.category = 16;
		if (category==9) BC_icerik.category = 17;
		if (category==11) BC_icerik.category = 18;
		if (category==13) BC_icerik.category = 19;
		if (category==15) BC_icerik.category = 20;
		if (category==17) BC_icerik.category = 21;
		if (category==19) BC_icerik.category = 22;
		if (category==21) BC_icerik.category = 23;
		if (category==23) BC_icerik.category = 24;

		if (category==2) BC_icerik.category = 1;
		if (category==4) BC_icerik.category = 2;
		if (category==6) BC_icerik.category = 3;
		if (category==8) BC_icerik.category = 4;
		if (category==10) BC_icerik.category = 5;
		if (category==12) BC_icerik.category = 6;
		if (category==14) BC_icerik.category = 7;
		if (category==16) BC_icerik.category = 8;
		if (category==18) BC_icerik.category = 9;
		if (category==20) BC_icerik.category = 10;
		if (category==22) BC_icerik.category = 11;
		if (category==24) BC_icerik.category = 12;
		Intent intent = new Intent(this, BC_icerik.class);
		startActivity(intent);
		// startActivity returns before the new activity's onCreate runs, so the title set here is
		// in place when BC_icerik reads it.
		BC_icerik.title = title;

	}
	public PopupWindow createMenuPopup(){

		final PopupWindow popup = new PopupWindow(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View layout = Objects.requireNonNull(inflater).inflate(R.layout.menu, null);
		RelativeLayout othersView = layout.findViewById(R.id.others_rl);
		RelativeLayout rateUsView = layout.findViewById(R.id.rateUs);

		// Focusable, so the popup takes touch and key input while it is open.
		popup.setFocusable(true);

		popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		popup.setContentView(layout);

		// Each item opens its store page with ACTION_VIEW and then dismisses the popup.
		othersView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				popup.dismiss();
			}
		});

		rateUsView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.converter");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				popup.dismiss();
			}
		});

		return popup;
	}
	public void menu(View v) {
		// A new popup is built on every tap and dropped below v, shifted up by 20 pixels.
		PopupWindow pop = createMenuPopup();
		pop.showAsDropDown(v,0,-20);

	}

	@Override
	public void onBackPressed() {
		// Sent before finish so that MainActivity, which is still registered for the action,
		// closes too; back then leaves the app instead of returning to the start screen.
		sendBroadcast(new Intent("finish"));
		finish();
	}


}

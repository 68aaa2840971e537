/*
 * Shows the splash layout for SPLASH_TIME_OUT milliseconds (1000), then opens
 * CameraPreviewActivity.
 */
package com.bradetia.bayi.photo.montage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

public class Splash_Screen extends Activity {
private static int SPLASH_TIME_OUT = 1000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_screen);
		
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(Splash_Screen.this,CameraPreviewActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				// Finishing here keeps Back from returning to the splash.
				finish();
			}
		}, SPLASH_TIME_OUT);
	}
}

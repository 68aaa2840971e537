/*
 * Shows the suit thumbnails from ImageAdapter in a grid under a banner ad. Tapping a cell sends
 * its position as the "id" extra, either back to CameraPreviewActivity or on to
 * GalleryImageActivity. The static CameraPreviewActivity.clickonsuiteview flag chooses between
 * them.
 */
package com.bradetia.bayi.photo.montage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class SuiteViewActivity extends Activity {
	
	static Boolean from_grid = false;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.suitviewactivity);

		AdRequest adRequest1 = new AdRequest();
		AdView adView1 = this.findViewById(R.id.ad1);
		adView1.loadAd(adRequest1);
		
		GridView gridview = findViewById(R.id.grid_view);
		gridview.setAdapter(new ImageAdapter(this));

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				
				// When the flag is set, from_grid is left true for other code to read and the flag
				// is cleared. A later tap then takes the gallery branch unless something sets the
				// flag again.
				if(CameraPreviewActivity.clickonsuiteview==true) {
					Log.i("from camera", "asfa");
					// to camera 
					Intent intent = new Intent(getApplicationContext(),
							CameraPreviewActivity.class);
					intent.putExtra("id", position);
					from_grid = true;
					CameraPreviewActivity.clickonsuiteview = false;
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				
				} else {
					Log.i("from gallery", "asfa");
					Intent intent = new Intent(getApplicationContext(),
							GalleryImageActivity.class);
					// The extra is the grid position, an index into ImageAdapter.mThumbIds.
					intent.putExtra("id", position);
					startActivity(intent);
				}

			}
		});
	}

}

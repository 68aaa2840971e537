/*
 * Lists the files in Save.folderPath() and shows each one as a cropped thumbnail in a grid. When
 * the folder is missing or empty, the grid is hidden and the ll_nofav note is shown instead. The
 * file array is read once in onCreate and captured by the adapter, so pictures saved while this
 * screen is open appear only when it is created again.
 */
package com.bradetia.bayi.photo.montage;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.File;

/**
 * Shows the pictures that Save writes, as thumbnails in a grid, or a note when there are none.
 */
public class FolderActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.folderactivity);

		// The banner ad loads before the folder is read, so it shows whether or not any pictures
		// exist.
		AdRequest adRequest1 = new AdRequest();
		AdView adView1 = this.findViewById(R.id.ad1);
		adView1.loadAd(adRequest1);

		// listFiles is null when the folder does not exist yet.
		final File[] files = new File(Save.folderPath()).listFiles();
		GridView gridview = findViewById(R.id.gridview);
		// Null and empty take the same path, and the early return leaves the grid with no adapter.
		if (files == null || files.length == 0) {
			gridview.setVisibility(View.GONE);
			findViewById(R.id.ll_nofav).setVisibility(View.VISIBLE);
			return;
		}
		// The adapter only reads the final files array, so its count and positions never change
		// while the screen lives.
		gridview.setAdapter(new BaseAdapter() {
			public int getCount() {
				return files.length;
			}

			public Object getItem(int position) {
				return files[position];
			}

			public long getItemId(int position) {
				// The position serves as the id; this is stable because the array is fixed.
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// convertView is not reused, so every cell that scrolls into view builds a new
				// ImageView and decodes its file again.
				ImageView imageView = new ImageView(FolderActivity.this);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A sample size of 4 keeps every fourth pixel in each direction: a 1080x1920
				// picture decodes at 270x480, one sixteenth of the pixels.
				options.inSampleSize = 4;
				// decodeFile returns null for a file it cannot read as a picture, and that cell
				// then stays empty.
				imageView.setImageBitmap(BitmapFactory.decodeFile(files[position].getPath(), options));
				// Each cell spans the column's width at a fixed 200 px height, and CENTER_CROP
				// fills it without stretching the picture.
				imageView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, 200));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				return imageView;
			}
		});
	}
}

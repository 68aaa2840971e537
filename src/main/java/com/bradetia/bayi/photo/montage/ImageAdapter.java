/*
 * Supplies a grid with one image cell per entry of the static mThumbIds array of drawable ids.
 * getCount is the array length (40), getItem returns the id at a position, and getView builds the
 * cell for that position. A position is an index into mThumbIds, so the array's order decides
 * which drawable each grid position means.
 */
package com.bradetia.bayi.photo.montage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
	private Context mContext;

	public ImageAdapter(Context c) {
		mContext = c;
	}

	public int getCount() {
		return mThumbIds.length;
	}

	public Object getItem(int position) {
		return mThumbIds[position];
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		imageView = new ImageView(mContext);
		// A new ImageView is created on every call and convertView is not used; the image is
		// stretched to its wrap-content bounds by FIT_XY.
		imageView.setImageResource(mThumbIds[position]);
		imageView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return imageView;
	}

	// references to our images
	static int[] mThumbIds = { R.drawable.bayi1,
			R.drawable.bayi2, R.drawable.bayi3, R.drawable.bayi4,
			R.drawable.bayi5, R.drawable.bayi6, R.drawable.bayi7,
			R.drawable.bayi8, R.drawable.bayi9, R.drawable.bayi10,
			R.drawable.bayi11, R.drawable.bayi12, R.drawable.bayi13,
			R.drawable.bayi14,	R.drawable.bayi15,	R.drawable.bayi16,
			R.drawable.bayi17,	R.drawable.bayi18,	R.drawable.bayi19,
			R.drawable.bayi20,	R.drawable.bayi21,	R.drawable.bayi22,
			R.drawable.bayi23,	R.drawable.bayi24,	R.drawable.bayi25,
			R.drawable.bayi26,	R.drawable.bayi27,	R.drawable.bayi28,
			R.drawable.bayi29,	R.drawable.bayi30,	R.drawable.bayi31,
			R.drawable.bayi32,	R.drawable.bayi33,	R.drawable.bayi34,
			R.drawable.bayi35,	R.drawable.bayi36,	R.drawable.bayi37,
			R.drawable.bayi38,	R.drawable.bayi39,	R.drawable.bayi40
			
		};
	
	
}

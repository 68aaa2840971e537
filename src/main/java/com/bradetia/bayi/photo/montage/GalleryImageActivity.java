/*
 * Puts one frame from ImageAdapter.mThumbIds over a picture and passes the pair on to Save. When
 * the intent carries a URI, the picture is decoded into CommonResources.bmA; otherwise the picture
 * already there is shown again. The "id" extra picks the starting frame, and back and next move
 * through the frames with showFrame. Add opens SuiteViewActivity, whose pick starts this screen
 * again with a new id. Done copies the picture and the decoded frame into CameraPreviewActivity's
 * static photoBitmap and frameBitmap, which Save reads.
 */
package com.bradetia.bayi.photo.montage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Frames a picture from the gallery: the picture is kept in CommonResources.bmA, with one frame
 * of ImageAdapter.mThumbIds over it, chosen with back and next or from the grid.
 */
public class GalleryImageActivity extends Activity {
	ImageView galleryimage, switcher, add, back, next, done;
	/**
	 * Index into ImageAdapter.mThumbIds; showFrame keeps it between 0 and length - 1.
	 */
	int position;

	/** Moves the shown frame by step, wrapping at both ends of ImageAdapter.mThumbIds. */
	private void showFrame(int step) {
		// Adding the length before the modulo keeps the result from going negative, because Java's
		// % keeps the sign. With 40 frames, 0 plus step -1 gives (0 - 1 + 40) % 40 = 39, and 39
		// plus step 1 gives 0.
		position = (position + step + ImageAdapter.mThumbIds.length) % ImageAdapter.mThumbIds.length;
		switcher.setImageResource(ImageAdapter.mThumbIds[position]);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.galleryimageactivity);

		// A gallery pick brings the picture's URI; a grid pick brings only "id", and the picture
		// kept from before shows again.
		Uri uri = getIntent().getData();
		// Without a URI, bmA keeps whatever picture an earlier visit stored.
		if (uri != null) {
			try {
				InputStream in = getContentResolver().openInputStream(uri);
				CommonResources.bmA = BitmapFactory.decodeStream(in);
				in.close();
			} catch (IOException e) {
				// A read failure leaves bmA as it was before this screen opened.
				e.printStackTrace();
			}
		}
		galleryimage = findViewById(R.id.galleryimage);
		galleryimage.setImageBitmap(CommonResources.bmA);

		// A missing extra gives 0, the first frame.
		position = getIntent().getIntExtra("id", 0);
		switcher = findViewById(R.id.switcher1);
		// A step of 0 draws the frame at the starting position without moving it.
		showFrame(0);

		back = findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFrame(-1);
			}
		});
		next = findViewById(R.id.next);
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFrame(1);
			}
		});

		add = findViewById(R.id.add);
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With clickonsuiteview false, the grid hands its pick back to this screen.
				CameraPreviewActivity.clickonsuiteview = false;
				startActivity(new Intent(GalleryImageActivity.this, SuiteViewActivity.class));
			}
		});

		done = findViewById(R.id.done);
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both statics are set before Save starts, because Save reads them rather than
				// intent extras.
				CameraPreviewActivity.photoBitmap = CommonResources.bmA;
				// The frame is decoded at full resource size only when the user is done, not on
				// every step through the frames.
				CameraPreviewActivity.frameBitmap = BitmapFactory.decodeResource(getResources(),
						ImageAdapter.mThumbIds[position]);
				startActivity(new Intent(GalleryImageActivity.this, Save.class));
			}
		});
	}
}

/*
 * Follows a picture from the camera screen's gallery button through GalleryImageActivity to Save.
 * The picture's bytes are registered on the content resolver under a content URI, and the activity
 * result is fed back so that the started intent builds the gallery screen. The test then steps
 * through the frames, picks one from the grid, and checks that the same picture object and the
 * chosen frame reach Save. shown reads an ImageView's bitmap, and frameOf reads the resource id
 * that the frame drawable was made from.
 */
package com.bradetia.bayi.photo.montage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryImageActivityTest {

	private static Bitmap shown(Activity activity, int id) {
		// The cast holds because the screens show pictures with setImageBitmap, which gives a
		// BitmapDrawable.
		return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
	}

	private static int frameOf(GalleryImageActivity gallery) {
		// Gives the resource id that was passed to setImageResource, which is what showFrame sets.
		return shadowOf(((ImageView) gallery.findViewById(R.id.switcher1)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void framesAPictureFromTheGalleryAndSavesIt() {
		CameraPreviewActivity camera = Robolectric.buildActivity(CameraPreviewActivity.class).setup().get();
		Uri uri = Uri.parse("content://media/external/images/media/7");
		shadowOf(camera.getContentResolver()).registerInputStream(uri,
				new ByteArrayInputStream(TestCamera.jpeg(300, 200)));
		camera.findViewById(R.id.img_gallery).performClick();
		shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, new Intent().setData(uri));

		// The gallery screen is built from the very intent the camera screen started, so it reads
		// the registered stream.
		GalleryImageActivity gallery = Robolectric.buildActivity(GalleryImageActivity.class,
				shadowOf(camera).getNextStartedActivity()).setup().get();
		Bitmap picture = shown(gallery, R.id.galleryimage);
		assertEquals(300, picture.getWidth());
		// Position 0 shows bayi1, so position n shows bayi(n + 1).
		assertEquals(R.drawable.bayi1, frameOf(gallery));
		gallery.findViewById(R.id.next).performClick();
		assertEquals(R.drawable.bayi2, frameOf(gallery));
		gallery.findViewById(R.id.back).performClick();
		gallery.findViewById(R.id.back).performClick();
		// From position 1, two steps back wrap from 0 to 39, the last of the 40 frames, bayi40.
		assertEquals(R.drawable.bayi40, frameOf(gallery));

		gallery.findViewById(R.id.add).performClick();
		// Grid position 4 should come back as "id" 4, which the asserts below expect to show as
		// bayi5.
		Intent picked = SuiteViewActivityTest.pick(shadowOf(gallery).getNextStartedActivity(), 4);
		assertEquals(GalleryImageActivity.class.getName(), picked.getComponent().getClassName());
		assertEquals(4, picked.getIntExtra("id", -1));
		gallery = Robolectric.buildActivity(GalleryImageActivity.class, picked).setup().get();
		// The grid's intent has no URI, so the screen shows the bmA object it decoded before, not
		// a new copy.
		assertSame(picture, shown(gallery, R.id.galleryimage));
		assertEquals(R.drawable.bayi5, frameOf(gallery));

		gallery.findViewById(R.id.done).performClick();
		Save save = Robolectric.buildActivity(Save.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
		// The same object passes through CameraPreviewActivity.photoBitmap into Save unchanged.
		assertSame(picture, shown(save, R.id.picher_img));
		// sameAs compares pixels, because the frame is decoded afresh on done and would never be
		// the same object.
		assertTrue(shown(save, R.id.frame_img).sameAs(TestCamera.frame(R.drawable.bayi5)));
	}
}

/*
 * Supplies what a capture needs in tests, because Robolectric's camera hands the capture no usable
 * picture. jpeg draws a blue bitmap whose top-left quarter is red and encodes it as JPEG, so that
 * turns and mirrors show up in where the red lands. frame decodes a drawable through the
 * application's resources, as the app does, so tests can compare pixels with sameAs.
 * captureAndOpenSave calls the activity's JPEG callback directly, checks that Save was started and
 * builds Save from that intent.
 */
package com.bradetia.bayi.photo.montage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

/** Plays the camera's part in a capture, which Robolectric's camera hands an empty picture. */
final class TestCamera {

	/** A JPEG picture, blue with its top-left quarter red. */
	static byte[] jpeg(int width, int height) {
		// ARGB_8888 keeps full 8-bit colour before the JPEG step.
		Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		canvas.drawColor(Color.BLUE);
		// The clip limits the next fill: for 640x480 the red covers x 0..320 and y 0..240.
		canvas.clipRect(0, 0, width / 2, height / 2);
		canvas.drawColor(Color.RED);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 100 keeps the colours close to pure, though JPEG still shifts them a little,
		// which is why isRed uses margins.
		picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	/** A frame as the app's resources hold it. */
	static Bitmap frame(int drawable) {
		// Decoding through the application's resources gives the same size and density scaling as
		// the app's own decode.
		return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
	}

	/** Hands a 640x480 picture to the capture and opens the Save screen that it starts. */
	static Save captureAndOpenSave(CameraPreviewActivity camera) {
		// Passes the open static camera, so this must run while the camera screen still holds one,
		// before any pause.
		camera.myPictureCallback_JPG.onPictureTaken(jpeg(640, 480), CameraPreview.mCamera);
		Intent started = shadowOf(camera).getNextStartedActivity();
		assertEquals(Save.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(Save.class, started).setup().get();
	}
}

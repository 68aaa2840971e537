/*
 * Checks picking a frame from the SuiteViewActivity grid and carrying it back to the camera
 * screen. pick builds the grid from the intent that opened it, checks it holds 40 items, clicks
 * one position and returns the intent that the click starts. The test opens the grid from the
 * camera screen, picks position 6, rebuilds the camera screen from the returned intent, and checks
 * which flipper child is shown and which frame a capture uses.
 */
package com.bradetia.bayi.photo.montage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuiteViewActivityTest {

	/**
	 * Also used by GalleryImageActivityTest, which gets back an intent for its own screen because
	 * it opens the grid with clickonsuiteview false.
	 */
	static Intent pick(Intent openGrid, int position) {
		SuiteViewActivity suits = Robolectric.buildActivity(SuiteViewActivity.class, openGrid).setup().get();
		GridView grid = (GridView) suits.findViewById(R.id.grid_view);
		assertEquals(40, grid.getAdapter().getCount());
		// performItemClick needs a child view, so one is built with getView with no view to reuse.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
		return shadowOf(suits).getNextStartedActivity();
	}

	@Test
	public void suitPickedFromTheCameraIsShownAndCaptured() {
		CameraPreviewActivity camera = Robolectric.buildActivity(CameraPreviewActivity.class).setup().get();
		camera.findViewById(R.id.img_suites).performClick();
		// Position 6 should return to the camera screen with "id" 6.
		Intent picked = pick(shadowOf(camera).getNextStartedActivity(), 6);
		assertEquals(CameraPreviewActivity.class.getName(), picked.getComponent().getClassName());
		assertEquals(6, picked.getIntExtra("id", -1));

		camera = Robolectric.buildActivity(CameraPreviewActivity.class, picked).setup().get();
		ViewFlipper flipper = (ViewFlipper) camera.findViewById(R.id.flipper);
		// The camera screen is expected to show the flipper's last child after this pick.
		assertEquals(flipper.getChildCount() - 1, flipper.getDisplayedChild());
		TestCamera.captureAndOpenSave(camera);
		// Position 6 should be captured with the seventh frame, bayi7.
		assertTrue(CameraPreviewActivity.frameBitmap.sameAs(TestCamera.frame(R.drawable.bayi7)));
	}
}

/*
 * Checks that the splash waits one second before opening the camera screen. At 900 ms nothing has
 * started; after another 100 ms CameraPreviewActivity has started with only CLEAR_TOP set and the
 * splash is finishing. The camera screen is then built from that intent and must hold 40 frames
 * with the first one shown.
 */
package com.bradetia.bayi.photo.montage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Starts the app as the launcher does and follows it from the splash to the camera screen. */
@RunWith(RobolectricTestRunner.class)
public class Splash_ScreenTest {

	@Test
	public void splashOpensTheCameraScreenAfterASecond() {
		Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
		// The looper advances its own clock, so 900 ms here takes no real time; this sits just
		// before the delay.
		ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());

		// 100 ms more reaches 1000 ms in all, which is enough for the start.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(CameraPreviewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
		assertTrue(splash.isFinishing());

		// Built from the splash's own intent, so the camera screen opens as the app would open it.
		CameraPreviewActivity camera = Robolectric.buildActivity(CameraPreviewActivity.class, next)
				.setup().get();
		ViewFlipper flipper = (ViewFlipper) camera.findViewById(R.id.flipper);
		assertEquals(40, flipper.getChildCount());
		assertEquals(0, flipper.getDisplayedChild());
	}
}

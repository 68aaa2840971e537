/*
 * Drives CameraPreviewActivity under Robolectric with a back camera at id 0 and a front camera at
 * id 1. Those cameras are registered with ShadowCamera before each setup, because the activity
 * opens a camera while it is being set up. The tests cover the preview's life until pause, swipes
 * through the frame flipper, switching cameras, how a capture turns the photo, the gallery request
 * and its result, the back-key dialog, and the buttons that open other screens. previewSlot reads
 * the first child of rl_mlayout, where the preview sits while it is shown.
 */
package com.bradetia.bayi.photo.montage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CameraPreviewActivityTest {
	private ActivityController<CameraPreviewActivity> controller;
	private CameraPreviewActivity camera;

	@Before
	public void openCameraScreen() {
		// Registered before buildActivity, or the activity would find no cameras at setup; the
		// front camera sits at 1 so that frontCameraId returns 1.
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(1, front);
		controller = Robolectric.buildActivity(CameraPreviewActivity.class).setup();
		camera = controller.get();
	}

	/**
	 * Returns whatever occupies the slot, so a test can tell when the preview has been removed.
	 */
	private View previewSlot() {
		return ((RelativeLayout) camera.findViewById(R.id.rl_mlayout)).getChildAt(0);
	}

	/**
	 * getNextStartedActivity consumes the intent, so each call returns only what that one click
	 * started.
	 */
	private Intent clickAndGetStarted(int id) {
		camera.findViewById(id).performClick();
		return shadowOf(camera).getNextStartedActivity();
	}

	@Test
	public void previewRunsOnTheBackCameraBeneathTheFramesUntilPause() {
		CameraPreview preview = (CameraPreview) previewSlot();
		assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, ShadowCamera.getLastOpenedCameraId());
		// The reference is kept because stop() nulls mCamera, and the test still checks the
		// released camera after the pause.
		Camera device = CameraPreview.mCamera;
		// The surface callbacks are called by hand, in the platform's order: created first, then
		// changed.
		preview.surfaceCreated(preview.getHolder());
		preview.surfaceChanged(preview.getHolder(), 0, 320, 400);
		assertTrue(shadowOf(device).isPreviewing());
		assertEquals(90, shadowOf(device).getDisplayOrientation());
		// The preview keeps the camera's aspect ratio, turned for the portrait screen.
		Camera.Size size = device.getParameters().getPreviewSize();
		// The view's width over its height should equal the preview's height over its width.
		// Cross-multiplied, and since the int cast in onMeasure loses less than 1 px on one side,
		// the two products may differ by up to size.width.
		assertEquals(size.height * preview.getHeight(), size.width * preview.getWidth(), size.width);
		// The interstitial stand-in brings no ad, so nothing else opens.
		assertNull(shadowOf(camera).getNextStartedActivity());

		// Pausing must both release the camera and take the preview out of its slot.
		controller.pause();
		assertTrue(shadowOf(device).isReleased());
		assertFalse(previewSlot() instanceof CameraPreview);
	}

	/** Drags from fromX to toX in steps of stepX px every 30 ms, so that stepX sets the speed. */
	private void swipe(float fromX, float toX, float stepX) {
		ViewFlipper flipper = (ViewFlipper) camera.findViewById(R.id.flipper);
		long t = SystemClock.uptimeMillis();
		// The sign gives the direction of the drag: -1 to the left and +1 to the right.
		float direction = Math.signum(toX - fromX);
		// Worked example: swipe(300, 100, 30) gives 200 / 30 = 6 steps, with moves at 270, 240 and
		// so on down to 120 every 30 ms, and the finger lifts at 100 after 180 ms, which is about
		// 1100 px per second. With stepX 5 the same drag takes 40 steps and about 170 px per
		// second.
		int steps = (int) (Math.abs(toX - fromX) / stepX);
		flipper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		for (int step = 1; step <= steps; step++) {
			flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * step, MotionEvent.ACTION_MOVE,
					fromX + direction * stepX * step, 200, 0));
		}
		flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * steps, MotionEvent.ACTION_UP, toX, 200, 0));
		// Runs the main looper 30 ms past the last event, so anything the flipper posted during
		// the drag has run before the asserts.
		ShadowLooper.idleMainLooper(30 * steps + 30, TimeUnit.MILLISECONDS);
	}

	@Test
	public void flingsStepThroughTheFramesAndShortOrSlowMovesDoNot() {
		ViewFlipper flipper = (ViewFlipper) camera.findViewById(R.id.flipper);
		// A fast leftward drag of 200 px should advance the flipper to child 1.
		swipe(300, 100, 30);
		assertEquals(1, flipper.getDisplayedChild());
		swipe(300, 200, 30);
		swipe(200, 300, 30);
		swipe(300, 100, 5);
		// The 100 px drags are short and the 5 px drags are slow, so none of these four should
		// move the flipper off child 1.
		swipe(100, 300, 5);
		assertEquals(1, flipper.getDisplayedChild());
		// A fast rightward drag should go back to child 0.
		swipe(100, 300, 30);
		assertEquals(0, flipper.getDisplayedChild());
	}

	@Test
	public void switchOpensTheFrontCameraAndReturnBringsTheBackOne() {
		View swich = camera.findViewById(R.id.img_swich_camera);
		View back = camera.findViewById(R.id.img_camera_return);
		// The switch should open id 1, the front camera registered in the setup, and should swap
		// which of the two buttons is visible.
		swich.performClick();
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertTrue(previewSlot() instanceof CameraPreview);
		assertEquals(View.GONE, swich.getVisibility());
		assertEquals(View.VISIBLE, back.getVisibility());

		back.performClick();
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertTrue(previewSlot() instanceof CameraPreview);
		assertEquals(View.VISIBLE, swich.getVisibility());
		assertEquals(View.GONE, back.getVisibility());

		// Leaving on the front camera and coming back shows the back one, with buttons to match.
		swich.performClick();
		// Pausing and resuming while on the front camera should reopen the back camera and clear
		// frontcamclick.
		controller.pause().resume();
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertEquals(View.VISIBLE, swich.getVisibility());
		assertEquals(View.GONE, back.getVisibility());
		assertFalse(camera.frontcamclick);
	}

	@Test
	public void captureTurnsThePhotoUprightUnderTheShownFrame() {
		((ViewFlipper) camera.findViewById(R.id.flipper)).setDisplayedChild(1);
		// The picture handed to the capture is 640x480, so an upright result must be 480x640.
		TestCamera.captureAndOpenSave(camera);
		assertEquals(480, CameraPreviewActivity.photoBitmap.getWidth());
		assertEquals(640, CameraPreviewActivity.photoBitmap.getHeight());
		// Turned clockwise, the top-left quarter of the picture comes to the top right.
		assertTrue(isRed(CameraPreviewActivity.photoBitmap.getPixel(400, 100)));
		assertTrue(CameraPreviewActivity.frameBitmap.sameAs(TestCamera.frame(R.drawable.bayi2)));

		// With the front camera, the same picture is expected to end with its red quarter at the
		// bottom right, around (400, 500).
		camera.findViewById(R.id.img_swich_camera).performClick();
		TestCamera.captureAndOpenSave(camera);
		// The front camera's photo is mirrored as well.
		assertTrue(isRed(CameraPreviewActivity.photoBitmap.getPixel(400, 500)));
	}

	/** At 1800 dpi a frame decodes 1080 px wide, more than twice the 500 px that it is fitted to. */
	@Test
	@Config(qualifiers = "1800dpi")
	public void aWideFrameStaysUsableAfterTheCapture() {
		TestCamera.captureAndOpenSave(camera).findViewById(R.id.save_but).performClick();
		// The save must leave frameBitmap unrecycled and still at its decoded width of 1080 px.
		assertFalse(CameraPreviewActivity.frameBitmap.isRecycled());
		assertEquals(1080, CameraPreviewActivity.frameBitmap.getWidth());
	}

	private static boolean isRed(int pixel) {
		// Loose bounds rather than exact red, because JPEG compression shifts colours slightly.
		return Color.red(pixel) > 200 && Color.blue(pixel) < 60;
	}

	@Test
	public void galleryAsksForAPictureAndFramesThePickedOne() {
		// The gallery button should ask for any image type with request code 1.
		camera.findViewById(R.id.img_gallery).performClick();
		ShadowActivity.IntentForResult request = shadowOf(camera).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
		assertEquals("image/*", request.intent.getType());
		assertEquals(1, request.requestCode);

		Uri picked = Uri.parse("content://media/external/images/media/7");
		// receiveResult feeds onActivityResult; an OK result should start GalleryImageActivity
		// carrying the picked URI as its data.
		shadowOf(camera).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
		Intent started = shadowOf(camera).getNextStartedActivity();
		assertEquals(GalleryImageActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(picked, started.getData());

		// A cancelled result with no data should start nothing and only show the toast.
		shadowOf(camera).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertEquals("Picture was not taken", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backKeyAsksBeforeExiting() {
		// The first back press should show a dialog; the negative button closes it, and idling the
		// looper lets the dismissal run before the check.
		camera.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());

		// A second back press opens a new dialog, whose neutral button should open the ratelink
		// page.
		camera.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(Uri.parse(camera.getString(R.string.ratelink)), shadowOf(camera).getNextStartedActivity().getData());
	}

	@Test
	public void topAndBottomButtonsOpenTheirScreens() {
		// Each button is clicked on its own, and clickAndGetStarted consumes each intent, so no
		// result leaks into the next check.
		assertEquals(Uri.parse(camera.getString(R.string.ratelink)), clickAndGetStarted(R.id.img_rateus).getData());
		assertEquals(Uri.parse(camera.getString(R.string.url)), clickAndGetStarted(R.id.img_more).getData());
		assertEquals(FolderActivity.class.getName(), clickAndGetStarted(R.id.img_folder).getComponent().getClassName());
		assertEquals(SuiteViewActivity.class.getName(), clickAndGetStarted(R.id.img_suites).getComponent().getClassName());
	}
}

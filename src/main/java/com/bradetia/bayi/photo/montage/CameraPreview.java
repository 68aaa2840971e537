/*
 * Shows the live camera picture in a SurfaceView whose size keeps the camera's preview ratio. The
 * constructor opens a camera into the static mCamera and registers itself for surface callbacks.
 * surfaceCreated binds the camera to the surface, surfaceChanged turns it to portrait and starts
 * the preview, and stop() ends the preview and releases the camera. All previews share the one
 * mCamera field, so stop() must run before another CameraPreview is built, and the capture code
 * reads that same field.
 */
package com.bradetia.bayi.photo.montage;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Live camera preview. The open camera is kept in the static mCamera, so the capture button can
 * take a picture with it; stop() releases it before another preview opens a camera.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	/** FitToParent keeps the preview's aspect ratio and fits it inside the parent. */
	public enum LayoutMode {
		/**
		 * The only mode; onMeasure checks for it before fitting the preview's ratio.
		 */
		FitToParent
	}

	/**
	 * Set by every constructor and cleared by stop(); while it is null, onMeasure keeps the
	 * parent's full size.
	 */
	static Camera mCamera;
	private final LayoutMode mLayoutMode;

	public CameraPreview(Context context, int cameraId, LayoutMode mode) {
		super(context);
		mLayoutMode = mode;
		// Opened before the callback is added, so mCamera is set by the time the surface callbacks
		// reach it.
		mCamera = Camera.open(cameraId);
		getHolder().addCallback(this);
	}

	/** Opens the front-facing camera; cameraId is kept when the device has none. */
	public CameraPreview(Context context, int cameraId, LayoutMode mode, String front) {
		// frontCameraId runs before the other constructor because this() must be the first
		// statement.
		this(context, frontCameraId(cameraId), mode);
	}

	/**
	 * Returns the first id whose camera faces the front. With a back camera at 0 and a front one
	 * at 1 it returns 1; with no cameras the loop never runs and fallback comes back.
	 */
	private static int frontCameraId(int fallback) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
			// One CameraInfo is filled again for each id rather than allocated per camera.
			Camera.getCameraInfo(id, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				return id;
			}
		}
		return fallback;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Starts from the sizes the parent offers; the branch below shrinks only one of them.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (mLayoutMode == LayoutMode.FitToParent && mCamera != null) {
			Camera.Size size = mCamera.getParameters().getPreviewSize();
			// The preview is turned 90 degrees for the portrait screen, so its sides swap.
			float ratio = (float) size.height / size.width;
			// Worked example with a 640x480 preview, so ratio = 0.75: in a 720x1280 parent, 720 /
			// 0.75 = 960 is not above 1280, so height becomes 960 and width stays 720; in a
			// 720x800 parent, 960 > 800, so width becomes 800 * 0.75 = 600.
			if (width / ratio > height) {
				width = (int) (height * ratio);
			} else {
				height = (int) (width / ratio);
			}
		}
		// Must be called on every path through onMeasure, including the one where the camera is
		// closed.
		setMeasuredDimension(width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// A failure is only printed, and the preview then has no surface to draw on.
			mCamera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// The orientation is set before the preview starts; 90 degrees is the turn that
		// onMeasure's swapped ratio assumes.
		mCamera.setDisplayOrientation(90);
		mCamera.startPreview();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/**
	 * The preview stops before the camera is released, and the field is nulled last so onMeasure
	 * and the next preview find no camera.
	 */
	public void stop() {
		mCamera.stopPreview();
		mCamera.release();
		mCamera = null;
	}
}

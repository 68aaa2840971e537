/*
 * Shows the camera preview under a swipeable flipper of frame images and turns a tap on the
 * capture button into a photo and a frame. The capture button asks the camera for a picture; the
 * JPEG callback reads the image size, works out a 500-pixel scale in getShareAspectRatio, decodes
 * and rotates the photo, takes the frame of the page on show, stores both in static bitmaps and
 * starts Save. onResume builds the preview, onPause tears it down, and the switch and return
 * buttons replace it. Other buttons open the gallery picker, folder and suit screens and store
 * links; Back asks before ending the process.
 */
package com.bradetia.bayi.photo.montage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Registers itself as listener of the interstitial ad loaded in onCreate; only onReceiveAd acts on
 * it.
 */
public class CameraPreviewActivity extends Activity implements AdListener {
	private CameraPreview mPreview;
	static Bitmap map,correctBmp;
	static ViewFlipper viewFlipper;
	private RelativeLayout mLayout;
	/**
	 * Set to true when the suit screen is opened and never reset in this class.
	 */
	static Boolean clickonsuiteview=false;
	private final GestureDetector detector = new GestureDetector(
			new MyGestureDetector());
	ImageView botonCapture,gallery, camera,folder,suiteview,rateus,more, switch_cam,camerareturn,galleryimage,localImageView;
	/**
	 * Selects the mirrored 270-degree turn in getResizedOriginalBitmap; the switch button sets it
	 * and onResume clears it.
	 */
	Boolean frontcamclick = false;
	/**
	 * Index into ImageAdapter.mThumbIds taken from the id extra; stays 0 when no extra came.
	 */
	int position;
	/**
	 * Static, so these stay reachable from other classes after the capture callback starts Save;
	 * each capture overwrites them.
	 */
	static Bitmap frameBitmap = null;
	static Bitmap photoBitmap;
	static Bitmap localBitmap= null;
	/**
	 * Application context stored in onCreate, needed because setFlipperImage is static.
	 */
	private static Context context;

	Bitmap gallerybitmap;



	/**
	 * Indexed by the flipper's displayed child in the JPEG callback: the 40 pages of the layout, in
	 * order. A suit picked from the grid is the page after them, which this array does not hold.
	 */
	static int[] gallery_grid_Images = new int[] { R.drawable.bayi1,
			R.drawable.bayi2, R.drawable.bayi3, R.drawable.bayi4,

			R.drawable.bayi5, R.drawable.bayi6, R.drawable.bayi7,
			R.drawable.bayi8,

			R.drawable.bayi9, R.drawable.bayi10, R.drawable.bayi11,
			R.drawable.bayi12,

			R.drawable.bayi13, R.drawable.bayi14, R.drawable.bayi15,
			R.drawable.bayi16,

			R.drawable.bayi17, R.drawable.bayi18, R.drawable.bayi19,
			R.drawable.bayi20,

			R.drawable.bayi21, R.drawable.bayi22, R.drawable.bayi23,
			R.drawable.bayi24,

			R.drawable.bayi25, R.drawable.bayi26, R.drawable.bayi27,
			R.drawable.bayi28,

			R.drawable.bayi29, R.drawable.bayi30, R.drawable.bayi31,
			R.drawable.bayi32,

			R.drawable.bayi33, R.drawable.bayi34, R.drawable.bayi35,
			R.drawable.bayi36,

			R.drawable.bayi37, R.drawable.bayi38, R.drawable.bayi39,
			R.drawable.bayi40, };

	/**
	 * The result always has bm's pixel size: newHeight is unused and newWidth only sets a
	 * threshold. A bitmap more than twice newWidth wide is returned itself; any other is
	 * round-tripped through lossless PNG into a new ARGB_8888 bitmap. With newWidth 375, a
	 * 1000-wide frame comes back unchanged (500 > 375) and a 700-wide one as a new object.
	 */
	public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byte[] byteArray = stream.toByteArray();

		BitmapFactory.decodeStream(new ByteArrayInputStream(byteArray), null,
				options);

		int width = bm.getWidth();

		// Integer division: a width of 751 gives 375, which is not greater than 375, so the copy
		// path runs.
		if (width / 2 > newWidth) {
			// bm is returned as it is.
		}

		else {

			options.inJustDecodeBounds = false;
			options.inDither = false; // Disable Dithering mode

			options.inSampleSize = 1;
			options.inScaled = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			Log.e("PictureDemo", "*************");
			bm = BitmapFactory.decodeStream(new ByteArrayInputStream(
					byteArray), null, options);

			bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight());
			
		}

		return bm;
	}

	/**
	 * Appends a page with res as its background to the shared flipper; onCreate must have set
	 * context and viewFlipper first.
	 */
	static void setFlipperImage(int res) {
		ImageView image = new ImageView(context);
		image.setBackgroundResource(res);
		viewFlipper.addView(image);
	}

	/**
	 * Builds a three-button dialog titled with the app name: Yes ends the process, No closes the
	 * dialog, Rate Us opens the rate link from resources.
	 */
	@SuppressWarnings("deprecation")
	public void Exitdialog_message(String message) {
		/* 1. Instantiate an AlertDialog.Builder with its constructor */
		final AlertDialog m_alert_dialog_exit = new AlertDialog.Builder(this)
				.create();

		/* 2. Chain together various setter methods to set the dialog characteristics */
		m_alert_dialog_exit
				.setTitle(getResources().getString(R.string.app_name));

		m_alert_dialog_exit.setMessage(message);

		m_alert_dialog_exit.setButton("Yes",
				new DialogInterface.OnClickListener() {

					// Ends the whole process, not just this screen, so every static bitmap of the
					// app is dropped with it.
					public void onClick(DialogInterface dialog, int which) {

						/* Exit From Application */
						moveTaskToBack(true);

						finish();
						android.os.Process.killProcess(android.os.Process.myPid());

						System.exit(0);
					}
				});

		/* Set ButtonClickListener for the No button. */
		m_alert_dialog_exit.setButton2("No",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						/*
						 * Do Nothing if user press. NO then, dialog will be
						 * remove.
						 */
						m_alert_dialog_exit.dismiss();
					}
				});

		/* Set ButtonClickListener for the Rate Us button. */
		m_alert_dialog_exit.setButton3("Rate Us",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(getResources().getString(
										R.string.ratelink)));
						startActivity(intent);

					}
				});

		/* Displaying Dialog Construct all events. */
		m_alert_dialog_exit.show();
	}

	/**
	 * Empty; it only fills the raw slot of takePicture.
	 */
	Camera.PictureCallback myPictureCallback_RAW = new Camera.PictureCallback() {

		
		@Override
		public void onPictureTaken(byte[] arg0, Camera arg1) {

		}

	};

	/**
	 * Turns the JPEG bytes into photoBitmap and the shown page's frame into frameBitmap. With null
	 * data the decoding is skipped, yet Save is still started and the frame still chosen.
	 */
	Camera.PictureCallback myPictureCallback_JPG = new Camera.PictureCallback() {

		@Override
		public void onPictureTaken(byte[] data, Camera camera) {

			if (data != null) {

				final BitmapFactory.Options options = new BitmapFactory.Options();
				// Bounds-only decode: fills outWidth and outHeight without allocating pixels.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(new ByteArrayInputStream(data),
						null, options);
				int width = options.outWidth;
				System.out.println("LocalOptions:" + width);
				int height = options.outHeight;
				System.out.println("LocalOptions:" + height);
			
				// A 3264x2448 JPEG, for example, gives scaleWidth 500 and scaleHeight 375.
				getShareAspectRatio(width, height);

				// sharewidth and shareheight were just set by getShareAspectRatio; the result is
				// the full-size image turned by 90 or 270 degrees.
				localBitmap = getResizedOriginalBitmap(data, sharewidth, shareheight);
				
				
				
				
				photoBitmap = Bitmap.createBitmap(localBitmap, 0, 0,
						localBitmap.getWidth(), localBitmap.getHeight());

			}

			Intent myIntent = new Intent(CameraPreviewActivity.this, Save.class);
			startActivity(myIntent);
			
			int cameraact = 0;

			int page = viewFlipper.getDisplayedChild();
			// The page after those of gallery_grid_Images is the suit picked from the grid.
			try {
			if(SuiteViewActivity.from_grid){
				SuiteViewActivity.from_grid=false;
			}
				// A position outside mThumbIds throws into the catch below, which leaves
				// frameBitmap as the previous capture set it.
				int frameId = page < gallery_grid_Images.length ? gallery_grid_Images[page] : ImageAdapter.mThumbIds[position];
			
				if ((cameraact == 1 && page != 1)) {
					frameBitmap = null;
					if (map != null) {
						if (!map.isRecycled()) {
							map.recycle();
							map = null;
							System.gc();
						}
					}
					map = localBitmap.copy(localBitmap.getConfig(), true);

				}
			
			// decodeResource scales by screen density, so this frame's width depends on the
			// device.
			Bitmap bmp = BitmapFactory.decodeResource(getResources(), frameId);
			photoBitmap = Bitmap.createBitmap(localBitmap, 0, 0,
					localBitmap.getWidth(), localBitmap.getHeight());

			// scaleWidth, at most 500, serves only as the twice-as-wide threshold; scaleHeight has
			// no effect.
			frameBitmap = getResizedBitmap(bmp, (int) scaleWidth,
					(int) scaleHeight);
			// A frame more than twice as wide comes back as bmp itself, which Save still shows.
			if (frameBitmap != bmp)
				bmp.recycle();
			System.gc();
			}
			catch(ArrayIndexOutOfBoundsException e){
			
			
			
			}
		}
	};

	Camera.ShutterCallback myShutterCallback = new Camera.ShutterCallback() {

		@Override
		public void onShutter() {

		}
	};
	/**
	 * Set by getShareAspectRatio: the capture size with its longer side at 500.
	 */
	public float scaleHeight = 0, scaleWidth = 0;

	/**
	 * Decodes the whole JPEG at full resolution in ARGB_8888 and stores that unturned decode in
	 * the static localBitmap before returning a turned copy, which the caller then assigns over
	 * it. With frontcamclick set the image turns 270 degrees and is mirrored, otherwise it turns
	 * 90; either way width and height swap, so 3264x2448 becomes 2448x3264.
	 */
	public Bitmap getResizedOriginalBitmap(byte[] filetoLoad, int newWidth,
			int newHeight) {

		final BitmapFactory.Options options = new BitmapFactory.Options();

		Log.i("in if", "ajsdgasd");

		// newWidth and newHeight do not change the output size.

		options.inJustDecodeBounds = false;
		options.inDither = false; // Disable Dithering mode
		options.inSampleSize = 1;
		options.inScaled = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		localBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(
				filetoLoad), null, options);

		Matrix matrix = new Matrix();
		if (frontcamclick) {
			Log.i("inclick", "asdfa");
			// Row-major 3x3 matrix: x becomes -x, y stays.
			float[] mirrorY = { -1, 0, 0, 0, 1, 0, 0, 0, 1 };
			Matrix matrixMirrorY = new Matrix();
			matrixMirrorY.setValues(mirrorY);

			// postConcat on the identity leaves just the mirror; the preRotate that follows is
			// applied to points before it, so the image turns first and is mirrored after.
			matrix.postConcat(matrixMirrorY);

			// Then, rotate 270 degrees
			matrix.preRotate(270);

		} else {
			Log.i("not click", "asdfa");
			matrix.postRotate(90);
			
		}
		// rotate the Bitmap

		// recreate the new Bitmap again
		return Bitmap.createBitmap(localBitmap, 0, 0, localBitmap.getWidth(),
				localBitmap.getHeight(), matrix, true);
	}
	/**
	 * Truncated integer copies of scaleWidth and scaleHeight.
	 */
	int sharewidth,shareheight;


	/**
	 * Keeps the aspect ratio and sets the longer side to 500: 3264x2448 gives ratio 1.33 and so
	 * 500 by 375, while 2448x3264 gives 375 by 500. A square takes the else branch and gives 500
	 * by 500; a ratio of 1.5 gives height 333.33, stored as 333.
	 */
	public void getShareAspectRatio(int image_width, int image_height) {
		
		// The cast comes before the division; otherwise 3264/2448 would be 1 and treated as
		// square.
		float imageAspectRatio = (float) image_width/image_height;
		
		if(imageAspectRatio > 1){
			scaleWidth = 500;
			scaleHeight = scaleWidth/imageAspectRatio;
		}
		else {
			scaleHeight = 500;
			scaleWidth = scaleHeight*imageAspectRatio;
		}
		 sharewidth = (int) scaleWidth;
		 shareheight = (int) scaleHeight;
	}




	/**
	 * Handles only request 1, the picker opened by the gallery button: a picked image's URI goes
	 * to GalleryImageActivity as data and as the EditMode extra, and any other result shows a
	 * toast.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 1) {

			if (resultCode == RESULT_OK) {

				Uri selectedImageUri = data.getData();

				Intent getimageintent = new Intent(CameraPreviewActivity.this,
						GalleryImageActivity.class);

				getimageintent.setType("/*image");
				getimageintent.setData(selectedImageUri);
				getimageintent.putExtra("EditMode", selectedImageUri);

				startActivity(getimageintent);
			} else if (resultCode == RESULT_CANCELED) {
				Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT)
						.show();
			}

		}

	}
	/**
	 * Loaded in onCreate and shown from onReceiveAd.
	 */
	InterstitialAd interstitialAds = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, which otherwise makes the request throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// Stored before setFlipperImage runs further down in this method.
		context = getApplicationContext();
		
		mLayout = findViewById(R.id.rl_mlayout);
		viewFlipper = findViewById(R.id.flipper);
		
		botonCapture = findViewById(R.id.img_capture);

		gallery = findViewById(R.id.img_gallery);
		switch_cam = findViewById(R.id.img_swich_camera);
		
		interstitialAds = new InterstitialAd(this, getString(R.string.Banner));
		interstitialAds.setAdListener(this);

		AdRequest adRequest = new AdRequest();
		interstitialAds.loadAd(adRequest);

		viewFlipper.setBackgroundColor(Color.TRANSPARENT);
		botonCapture.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The camera calls back in this order: shutter, raw, then JPEG. Only the JPEG
				// callback does any work. A tap while a picture is still being taken fails and
				// is ignored.
				try {
					CameraPreview.mCamera.takePicture(myShutterCallback,
							myPictureCallback_RAW, myPictureCallback_JPG);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}

			}
		});

		// Returning true keeps the flipper receiving the rest of a gesture after its down event,
		// which the detector needs to recognise a fling.
		viewFlipper.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				detector.onTouchEvent(event);
				return true;
			}
		});
		
		
		camerareturn = findViewById(R.id.img_camera_return);
		camerareturn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Calls the lifecycle methods directly to tear down the current preview and
				// rebuild it with the back-facing camera; onResume also resets the buttons.
				onPause();
				onResume();

			}
		});

		switch_cam.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Makes the next capture mirrored; onResume clears it again.
				frontcamclick = true;
				mPreview.stop();
				mLayout.removeView(mPreview);
				mPreview = new CameraPreview(CameraPreviewActivity.this,
						Camera.CameraInfo.CAMERA_FACING_BACK,
						CameraPreview.LayoutMode.FitToParent, "helloo");

				RelativeLayout.LayoutParams previewLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

				// Index 0 puts the preview behind the flipper and buttons, which are drawn after
				// it.
				mLayout.addView(mPreview, 0, previewLayoutParams);
				// Only one of switch and return shows at a time; onResume swaps them back.
				switch_cam.setVisibility(View.GONE);
				camerareturn.setVisibility(View.VISIBLE);

			}
		});
		gallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				// Request code 1 is the one onActivityResult checks.
				startActivityForResult(intent, 1);

			}
		});
		folder = findViewById(R.id.img_folder);
		folder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				
				
				Intent intent = new Intent(CameraPreviewActivity.this,FolderActivity.class);
				startActivity(intent);
				
			}
		});
		
		suiteview = findViewById(R.id.img_suites);
		suiteview.setOnClickListener(new View.OnClickListener() {
			
		
			
			@Override
			public void onClick(final View v) {
				
				
				Intent intent = new Intent(CameraPreviewActivity.this,SuiteViewActivity.class);
				clickonsuiteview =true;
				startActivity(intent);
				
			}
		});
		// The id extra selects a suit from ImageAdapter: it is added as the last page and shown.
		// position is kept for the capture callback, which takes that page's suit from it.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.get("id") != null) {
				Log.i("getsuite", "asfnas");

				Log.i("in if of resume", "afasffsaf");
				position = extras.getInt("id");
			setFlipperImage(ImageAdapter.mThumbIds[position]);
			// The last child is the page just added.
			viewFlipper.setDisplayedChild(viewFlipper.getChildCount() - 1);
				
			}
			
		}



		rateus = findViewById(R.id.img_rateus);
		rateus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(getResources().getString(R.string.ratelink)));
				startActivity(intent);
			}
		});
		more = findViewById(R.id.img_more);
		more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Intent.ACTION_VIEW,
						Uri.parse(getResources().getString(R.string.url)));
				startActivity(i);
			}
		});

	}

	/**
	 * Turns horizontal flings on the flipper into page changes; anything else returns false.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			try {

				// Needs over 120 px of leftward travel and over 200 px/s horizontal speed: from x
				// 600 to 450 at velocity -900 goes to the next page. Vertical speed plays no part.
				if (e1.getX() - e2.getX() > 120
						&& Math.abs(velocityX) > 200) {

					viewFlipper.setInAnimation(AnimationUtils.loadAnimation(
							CameraPreviewActivity.this, R.drawable.left_in));

					viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(
							CameraPreviewActivity.this, R.drawable.left_out));
					// The flipper wraps around, so the last page leads back to the first.
					viewFlipper.showNext();
					return true;

				} else if (e2.getX() - e1.getX() > 120
						&& Math.abs(velocityX) > 200) {
					viewFlipper.setInAnimation(AnimationUtils.loadAnimation(
							CameraPreviewActivity.this, R.drawable.right_in));

					viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(
							CameraPreviewActivity.this, R.drawable.right_out));
					viewFlipper.showPrevious();
					return true;
				}

			} catch (Exception e) {

				// Any exception, such as a null first event, is printed and the fling reported
				// unhandled.
				e.printStackTrace();
			}

			return false;
		}

	}
	


	@SuppressWarnings("deprecation")
	@Override
	public boolean onKeyDown(int key, KeyEvent event) {
	    if(key == KeyEvent.KEYCODE_BACK) {
	        key = KeyEvent.KEYCODE_1;
	        Exitdialog_message("Do you want to exit?");
	    }
	    // Back is handled here by the dialog, and super sees it as another key so that it does
	    // not close this screen; other keys keep their default handling.
	    return super.onKeyDown(key, event) || event.getKeyCode() == KeyEvent.KEYCODE_BACK;
	}

	@Override
	protected void onPause() {
		super.onPause();

		// mPreview must be non-null here, so onPause cannot run twice without an onResume between.
		mPreview.stop();
		mLayout.removeView(mPreview);

		mPreview = null;

	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {

		super.onResume();

		// Always the back-facing camera, built with the three-argument constructor.
		mPreview = new CameraPreview(this, Camera.CameraInfo.CAMERA_FACING_BACK,
				CameraPreview.LayoutMode.FitToParent);

		RelativeLayout.LayoutParams previewLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		mLayout.addView(mPreview, 0, previewLayoutParams);
		// The back camera is shown again, so the buttons and the capture follow it.
		switch_cam.setVisibility(View.VISIBLE);
		camerareturn.setVisibility(View.GONE);
		frontcamclick = false;

	}

	/**
	 * The ad callbacks other than onReceiveAd do nothing.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onDismissScreen(Ad arg0) {
		
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onPresentScreen(Ad arg0) {
		
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onReceiveAd(Ad arg0) {
		// Shows the interstitial as soon as it loads, once isReady confirms it.
		if(interstitialAds.isReady())
		{
			interstitialAds.show();
		}
		
	}

}

/*
 * Covers the Save screen after a capture: every test first hands a picture to
 * CameraPreviewActivity through TestCamera and builds Save from the intent that this starts.
 * KeptWallpaper replaces WallpaperManager.setBitmap so the test can read back the bitmap it was
 * given. FullMediaStore, registered under the MediaStore authority, lets sharing insert an entry
 * and then fail to write it. The tests check that the photo lies beneath the frame, that two saves
 * give two files the folder screen lists, that a blocked write reports failure, and the wallpaper,
 * share, navigation and More_Activity web page.
 */
package com.bradetia.bayi.photo.montage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SaveTest.KeptWallpaper.class)
public class SaveTest {
	private Save save;
	private RelativeLayout child;

	/** Robolectric's own WallpaperManager shadow does not load at SDK 35: this one keeps the bitmap. */
	@Implements(WallpaperManager.class)
	public static class KeptWallpaper {
		/**
		 * Static so that the test can read it after the click; it holds the last bitmap given.
		 */
		static Bitmap wallpaper;

		@Implementation
		protected void setBitmap(Bitmap bitmap) {
			wallpaper = bitmap;
		}
	}

	/** A media store that takes the entry but fails to store its picture. */
	public static class FullMediaStore extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		/**
		 * Returns a child URI of the one asked for, so the insert looks successful.
		 */
		@Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
		/**
		 * Every open fails, so writing the picture's bytes is what goes wrong.
		 */
		@Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			throw new FileNotFoundException("full");
		}
		/**
		 * Reports one row removed, so removing the failed entry also looks successful.
		 */
		@Override public int delete(Uri uri, String selection, String[] args) { return 1; }
		@Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Before
	public void captureAPhoto() {
		save = TestCamera.captureAndOpenSave(
				Robolectric.buildActivity(CameraPreviewActivity.class).setup().get());
		// child_rel holds the photo and the frame; its size and drawing cache are what the asserts
		// below compare against.
		child = (RelativeLayout) save.findViewById(R.id.child_rel);
	}

	private Intent clickAndGetStarted(int id) {
		save.findViewById(id).performClick();
		return shadowOf(save).getNextStartedActivity();
	}

	@Test
	public void showsThePhotoBeneathTheFrame() {
		ImageView photo = (ImageView) save.findViewById(R.id.picher_img);
		ImageView frame = (ImageView) save.findViewById(R.id.frame_img);
		assertSame(CameraPreviewActivity.photoBitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());
		assertSame(CameraPreviewActivity.frameBitmap, ((BitmapDrawable) frame.getDrawable()).getBitmap());
		// A child with a lower index is drawn first, so the photo lies beneath the frame.
		assertTrue(child.indexOfChild(photo) < child.indexOfChild(frame));
	}

	@Test
	public void eachSaveWritesANewPictureThatTheFolderShows() {
		// Two clicks must leave two files, so a second save does not overwrite the first.
		save.findViewById(R.id.save_but).performClick();
		save.findViewById(R.id.save_but).performClick();
		assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
		File[] saved = new File(Save.folderPath()).listFiles();
		assertEquals(2, saved.length);
		// The saved width equals child_rel's width, so what is written is the composed layout, not
		// the raw photo.
		assertEquals(child.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());

		// The folder screen is built from the intent Save started, with the two files present.
		FolderActivity folder = Robolectric.buildActivity(FolderActivity.class,
				clickAndGetStarted(R.id.img_folder)).setup().get();
		GridView grid = (GridView) folder.findViewById(R.id.gridview);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(View.GONE, folder.findViewById(R.id.ll_nofav).getVisibility());
	}

	@Test
	public void aSaveThatCannotWriteSaysSo() throws IOException {
		// A file stands where the folder should be.
		File folder = new File(Save.folderPath());
		// The parent is made first, since createNewFile cannot create missing parent folders.
		folder.getParentFile().mkdirs();
		folder.createNewFile();
		save.findViewById(R.id.save_but).performClick();
		assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setsTheComposedPictureAsWallpaper() {
		save.findViewById(R.id.setwallpaper).performClick();
		// The wallpaper's pixels should match child_rel's drawing cache, so it is the composed
		// picture.
		assertTrue(KeptWallpaper.wallpaper.sameAs(child.getDrawingCache()));
		assertEquals("Set as Wallpaper", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sharesThePictureFromMediaStore() {
		Intent chooser = clickAndGetStarted(R.id.img_share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share image using", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(MediaStore.AUTHORITY, stream.getAuthority());

		// From here on, the failing provider answers for the MediaStore authority, so sharing
		// should start no chooser and show a toast instead.
		Robolectric.setupContentProvider(FullMediaStore.class, MediaStore.AUTHORITY);
		assertNull(clickAndGetStarted(R.id.img_share));
		assertEquals("Image not shared", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buttonsOpenTheirScreensAndBackReturnsToTheCamera() {
		assertEquals(FolderActivity.class.getName(), clickAndGetStarted(R.id.img_folder).getComponent().getClassName());
		assertEquals(Uri.parse(save.getString(R.string.ratelink)), clickAndGetStarted(R.id.img_rateus).getData());
		assertEquals(More_Activity.class.getName(), clickAndGetStarted(R.id.img_more).getComponent().getClassName());
		// Back should start the camera screen rather than only finishing Save.
		save.onBackPressed();
		Intent back = shadowOf(save).getNextStartedActivity();
		assertEquals(CameraPreviewActivity.class.getName(), back.getComponent().getClassName());
		// assertEquals on the whole flags value means CLEAR_TOP is the only flag set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
	}

	private More_Activity openMoreApps() {
		return Robolectric.buildActivity(More_Activity.class, clickAndGetStarted(R.id.img_more)).setup().get();
	}

	@Test
	public void moreAppsPageLoadsWithProgressAndHandsOnOtherLinks() {
		// The first screen checks the error path and the second, opened afresh, the success path,
		// because the error finishes the first.
		More_Activity failing = openMoreApps();
		WebView web = (WebView) failing.findViewById(R.id.adWebView);
		String url = failing.getString(R.string.url);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertEquals("Loading...", shadowOf(progress).getMessage());
		// An error before any page finished closes the screen.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "unreachable", url);
		// The error arrives before any onPageFinished, so the progress dialog closes and the
		// screen finishes.
		assertFalse(progress.isShowing());
		assertTrue(failing.isFinishing());

		More_Activity more = openMoreApps();
		web = (WebView) more.findViewById(R.id.adWebView);
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageFinished(web, url);
		assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
		// A link on the same page returns false, so the WebView loads it itself and the screen
		// stays open.
		assertFalse(client.shouldOverrideUrlLoading(web, url + "app"));
		assertFalse(more.isFinishing());
		// A market link returns true, starts a view intent with that URI, and finishes the screen.
		assertTrue(client.shouldOverrideUrlLoading(web, "market://details?id=app"));
		assertEquals(Uri.parse("market://details?id=app"), shadowOf(more).getNextStartedActivity().getData());
		assertTrue(more.isFinishing());
	}
}

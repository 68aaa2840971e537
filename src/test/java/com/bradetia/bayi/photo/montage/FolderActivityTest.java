package com.bradetia.bayi.photo.montage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolderActivityTest {

	@Test
	public void showsANoteWhenNothingIsSaved() {
		FolderActivity folder = Robolectric.buildActivity(FolderActivity.class).setup().get();
		assertEquals(View.VISIBLE, folder.findViewById(R.id.ll_nofav).getVisibility());
		assertEquals(View.GONE, folder.findViewById(R.id.gridview).getVisibility());
	}

	@Test
	public void showsThePicturesThatSaveWrote() {
		Save save = TestCamera.captureAndOpenSave(
				Robolectric.buildActivity(CameraPreviewActivity.class).setup().get());
		save.findViewById(R.id.save_but).performClick();
		save.findViewById(R.id.save_but).performClick();
		save.findViewById(R.id.img_folder).performClick();

		FolderActivity folder = Robolectric.buildActivity(FolderActivity.class,
				shadowOf(save).getNextStartedActivity()).setup().get();
		GridView grid = (GridView) folder.findViewById(R.id.gridview);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(View.GONE, folder.findViewById(R.id.ll_nofav).getVisibility());
	}
}

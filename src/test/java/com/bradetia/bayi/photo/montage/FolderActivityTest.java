/*
 * Opens FolderActivity when Save.folderPath() holds no pictures and checks that the ll_nofav note
 * is shown and the grid is hidden.
 */
package com.bradetia.bayi.photo.montage;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The folder with pictures in it is tested after two saves, in SaveTest. */
@RunWith(RobolectricTestRunner.class)
public class FolderActivityTest {

	@Test
	public void showsANoteWhenNothingIsSaved() {
		FolderActivity folder = Robolectric.buildActivity(FolderActivity.class).setup().get();
		assertEquals(View.VISIBLE, folder.findViewById(R.id.ll_nofav).getVisibility());
		assertEquals(View.GONE, folder.findViewById(R.id.gridview).getVisibility());
	}
}

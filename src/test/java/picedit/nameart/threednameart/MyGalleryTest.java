/*
 * Drives the saved-images gallery through the real app: each test grants storage access, starts
 * MainActivity, taps the gallery menu item and follows the started intent into MyGalleryActivity.
 * Images are plain PNGs written under the 3DNameArt folder of external storage before the gallery
 * opens. The tests then act on the grid, its option dialog, toasts and the next started screen.
 * The last test calls the static rectangle helpers of GalleryPaperActivity directly.
 */
package picedit.nameart.threednameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import picedit.nameart.threednameart.util.ScaleUtils;

@RunWith(RobolectricTestRunner.class)
public class MyGalleryTest {

	/**
	 * Each call builds a fresh MainActivity, and the gallery it returns is already set up with its
	 * main looper idled by follow.
	 */
	MyGalleryActivity open() {
		TestHelper.grantStorageAndSound();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.menu_gallery).performClick();
		return TestHelper.follow(main, MyGalleryActivity.class);
	}

	@Test
	public void emptyGallerySaysSo() throws Exception {
		GridView grid = open().findViewById(R.id.myGridView);
		// The adapter appears only after the gallery's loading work runs, so the checks wait for
		// it.
		TestHelper.waitFor(() -> grid.getAdapter() != null);
		assertEquals("No Image Saved.....", ShadowToast.getTextOfLatestToast());
		assertEquals(3, grid.getAdapter().getCount());
		// Clearing toasts first makes sure the latest toast checked below comes from this tap and
		// not from the gallery opening.
		ShadowToast.reset();
		grid.performItemClick(null, 0, 0);
		assertEquals("No Image Saved.....", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void optionsDeleteAndEditAnImage() throws Exception {
		File first = TestHelper.image("3DNameArt", "Image-1.png", Color.RED);
		TestHelper.image("3DNameArt", "Image-2.png", Color.BLUE);
		MyGalleryActivity gallery = open();
		GridView grid = gallery.findViewById(R.id.myGridView);
		// Two images still fill three cells, and the third cell's drawable carries no bitmap.
		TestHelper.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 3);
		assertNotNull(((BitmapDrawable) ((ImageView) grid.getChildAt(0)).getDrawable()).getBitmap());
		assertNull(((BitmapDrawable) ((ImageView) grid.getChildAt(2)).getDrawable()).getBitmap());

		// Tapping that empty third cell still shows a dialog.
		grid.performItemClick(null, 2, 2);
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		// File listing order is not fixed, so the test finds which of the first two cells holds
		// Image-1 before deleting it.
		int index = grid.getAdapter().getItem(0).equals(first.getName()) ? 0 : 1;
		grid.performItemClick(grid.getChildAt(index), index, index);
		Dialog options = ShadowDialog.getLatestDialog();
		options.findViewById(R.id.deleteBtn).performClick();
		assertFalse(first.exists());
		assertEquals("Successfully Deleted", ShadowToast.getTextOfLatestToast());
		// After the delete the grid still has three cells and Image-1 no longer leads, so cell 0
		// now holds Image-2.
		assertEquals(3, grid.getAdapter().getCount());
		assertFalse(first.getName().equals(grid.getAdapter().getItem(0)));

		grid.performItemClick(grid.getChildAt(0), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.editBtn).performClick();
		GalleryPaperActivity paper = TestHelper.follow(gallery, GalleryPaperActivity.class);
		ImageView shown = paper.findViewById(R.id.bmap);
		TestHelper.waitFor(() -> shown.getDrawable() != null);
		Bitmap fitted = ((BitmapDrawable) shown.getDrawable()).getBitmap();
		// The fitted bitmap keeps the shape of the 40 by 30 source: 240 / 180 equals 40 / 30.
		assertEquals(320 - 80, fitted.getWidth());
		assertEquals(180, fitted.getHeight());

		paper.findViewById(R.id.share).performClick();
		// Share starts a chooser, and the stream Uri of the wrapped send intent names the image
		// opened for editing.
		Intent send = shadowOf(paper).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Image-2.png", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

		grid.performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.deleteBtn).performClick();
		// showedToast searches every toast shown in this test, not only the latest one.
		assertTrue(ShadowToast.showedToast("No Image Saved....."));
		assertEquals(3, grid.getAdapter().getCount());
	}

	@Test
	public void cropAndFitRectangles() {
		// Worked cases: CROP on 1000 by 500 takes the centred 500 square, whose left edge is (1000
		// - 500) / 2 = 250, while FIT leaves the source whole. fitRect with FIT scales 1000 by 500
		// by 0.4 to 400 by 200 at the origin, and with CROP it fills the whole 400 square.
		assertEquals(new Rect(250, 0, 750, 500), GalleryPaperActivity.cropRect(1000, 500, 400, 400, ScaleUtils.ScaleMode.CROP));
		assertEquals(new Rect(0, 250, 500, 750), GalleryPaperActivity.cropRect(500, 1000, 400, 400, ScaleUtils.ScaleMode.CROP));
		assertEquals(new Rect(0, 0, 1000, 500), GalleryPaperActivity.cropRect(1000, 500, 400, 400, ScaleUtils.ScaleMode.FIT));
		assertEquals(new Rect(0, 0, 400, 200), GalleryPaperActivity.fitRect(1000, 500, 400, 400, ScaleUtils.ScaleMode.FIT));
		assertEquals(new Rect(0, 0, 200, 400), GalleryPaperActivity.fitRect(500, 1000, 400, 400, ScaleUtils.ScaleMode.FIT));
		assertEquals(new Rect(0, 0, 400, 400), GalleryPaperActivity.fitRect(1000, 500, 400, 400, ScaleUtils.ScaleMode.CROP));
	}
}

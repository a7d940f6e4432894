/*
 * One Robolectric scenario through saved creations. Two images written to the 3DNameArt folder
 * show as two grid cells. Tapping one opens the viewer with its path for request 101. Share sends
 * that file. Delete removes it, finishes with RESULT_OK and leaves the grid holding only the other
 * image.
 */
package picedit.nameart.threednameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

	@Test
	public void savedImagesShowAndOneIsSharedAndDeleted() throws Exception {
		TestHelper.grantStorageAndSound();
		TestHelper.image("3DNameArt", "Image-1.png", Color.RED);
		TestHelper.image("3DNameArt", "Image-2.png", Color.GREEN);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.menu_creation).performClick();
		MyCreationActivity creation = TestHelper.follow(main, MyCreationActivity.class);
		GridView grid = creation.findViewById(R.id.gridView1);
		// The adapter and cells appear after creation, so the test waits for both cells. It then
		// waits for the first cell's image, which the image loader fills asynchronously.
		TestHelper.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
		ImageView cell = (ImageView) grid.getChildAt(0);
		TestHelper.waitFor(() -> cell.getDrawable() != null);

		// The path is read before the tap, so later checks compare against the exact file the
		// viewer was given.
		String path = creation.imageAdapter.getImagePath(1);
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		ShadowActivity.IntentForResult tap = shadowOf(creation).getNextStartedActivityForResult();
		assertEquals(101, tap.requestCode);
		assertEquals(path, tap.intent.getStringExtra("imageID"));
		// The viewer is built from the intent the grid started, so it reads the same imageID
		// extra.
		ViewShareActivity view = Robolectric.buildActivity(ViewShareActivity.class, tap.intent).setup().get();
		ImageView shown = view.findViewById(R.id.displayimage);
		// The shown copy must be 40 pixels wide, the same width the editor test expects for picked
		// images.
		assertEquals(40, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

		view.findViewById(R.id.btn_share).performClick();
		// Share starts a chooser whose wrapped intent must carry the tapped file's URI as its
		// stream.
		Intent send = shadowOf(view).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));

		view.findViewById(R.id.btn_delete).performClick();
		assertFalse(new File(path).exists());
		assertTrue(view.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(view).getResultCode());
		// The creation screen gets RESULT_OK for the same request and must drop the deleted path,
		// leaving one entry with a different path.
		shadowOf(creation).receiveResult(tap.intent, Activity.RESULT_OK, null);
		assertEquals(1, creation.imageAdapter.getCount());
		assertFalse(path.equals(creation.imageAdapter.getImagePath(0)));
	}
}

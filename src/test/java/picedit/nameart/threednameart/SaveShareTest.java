/*
 * Tests the full-image screen reached by saving from the picture editor. Saving writes a PNG into
 * the 3DNameArt folder and returns to the main menu, while sharing writes a fixed share file and
 * opens a chooser. Every test starts from the same setup, which picks the first picture, taps save
 * and follows the intent into FullImageDisplayActivity. Native graphics mode gives bitmaps real
 * pixels, which the PNG decode and pixel compare need. Results of save and share are awaited with
 * waitFor before they are checked.
 */
package picedit.nameart.threednameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import picedit.nameart.threednameart.util.ImageHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {

	FullImageDisplayActivity save;

	@Before
	public void openFromTheEditorsSave() {
		TestHelper.grantStorageAndSound();
		FramePictureActivity editor = Robolectric.setupActivity(FramePictureActivity.class);
		editor.findViewById(R.id.btn_pic1).performClick();
		editor.findViewById(R.id.save).performClick();
		save = TestHelper.follow(editor, FullImageDisplayActivity.class);
	}

	@Test
	public void saveWritesTheShownPictureAndReturnsToTheMenu() throws Exception {
		ImageView shown = save.findViewById(R.id.img_save);
		// The screen shows the very bitmap the editor left in the static ImageHolder.
		Bitmap capture = ImageHolder.bitmap;
		assertSame(capture, ((BitmapDrawable) shown.getDrawable()).getBitmap());
		// The expected picture is captured before saving, so the written file can be compared with
		// what the screen held.
		Bitmap expected = save.captureView();

		save.findViewById(R.id.save).performClick();
		TestHelper.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Image Successfully Saved In 3DNameArt...!", ShadowToast.getTextOfLatestToast());
		Intent menu = shadowOf(save).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
		// CLEAR_TOP returns to the existing menu and drops the screens above it.
		assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(save.isFinishing());

		File[] saved = new File(Environment.getExternalStorageDirectory(), "3DNameArt").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("Image-\\d+\\.png"));
		Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(expected.getWidth(), written.getWidth());
		assertEquals(expected.getHeight(), written.getHeight());
		// Only the centre pixel is compared, which is enough to catch a blank or wrong image.
		int x = written.getWidth() / 2, y = written.getHeight() / 2;
		assertEquals(expected.getPixel(x, y), written.getPixel(x, y));
	}

	@Test
	public void saveKeepsEveryEarlierImage() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "3DNameArt");
		dir.mkdirs();
		// Names Image-0 to Image-9998 are taken by empty files, so the save has to pass over all
		// of them.
		for (int i = 0; i < 9999; i++) {
			new File(dir, "Image-" + i + ".png").createNewFile();
		}
		save.findViewById(R.id.save).performClick();
		TestHelper.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		for (int i = 0; i < 9999; i++) {
			assertEquals(0, new File(dir, "Image-" + i + ".png").length());
		}
		// The first free name, Image-9999.png, gets the decodable picture, while every earlier
		// file stays empty.
		assertNotNull(BitmapFactory.decodeFile(new File(dir, "Image-9999.png").getPath()));
	}

	@Test
	public void failedSaveSaysSoAndStays() throws Exception {
		// A plain file named 3DNameArt occupies the folder's path, so the folder cannot be made
		// and the write fails.
		new File(Environment.getExternalStorageDirectory(), "3DNameArt").createNewFile();
		save.findViewById(R.id.save).performClick();
		TestHelper.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Image Not Saved...!", ShadowToast.getTextOfLatestToast());
		assertFalse(save.isFinishing());
		assertNull(shadowOf(save).getNextStartedActivity());
	}

	@Test
	public void shareWritesTheShareFileAndOpensAChooser() throws Exception {
		save.findViewById(R.id.share).performClick();
		TestHelper.waitFor(() -> shadowOf(save).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(save).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
		File shareFile = new File(Environment.getExternalStorageDirectory(), ImageHolder.shareFileName);
		// The share file sits at the root of external storage under the name ImageHolder holds,
		// and the stream Uri points at that path.
		assertEquals(shareFile.getPath(), stream.getPath());
		assertNotNull(BitmapFactory.decodeFile(shareFile.getPath()));
	}
}

/*
 * Holds the device-side setup every test shares and the way tests move between screens. follow
 * consumes the next intent a screen started and builds the target activity from it. waitFor idles
 * the main looper in rounds until a condition holds. image and pick prepare files on external
 * storage and a content Uri that resolves back to such a file through the Picks provider.
 */
package picedit.nameart.threednameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the tests share: the device's part (permissions, sounds, picks, files) and following screens. */
class TestHelper {

	static void grantStorageAndSound() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		// Every media source reports a 100 ms duration with no prepare delay, so sounds the app
		// plays can be prepared.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	/** Opens the screen that {@code from} started last, as the system would. */
	static <T extends Activity> T follow(Activity from, Class<T> screen) {
		// Taking the intent removes it, so a second follow from the same screen gets the next one
		// started.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// Building from the intent hands its extras to the new screen, and idling afterwards runs
		// work it posted while starting.
		T activity = Robolectric.buildActivity(screen, next).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** Runs the main looper until the condition holds, letting background tasks finish. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The loop runs at most 500 rounds of 10 ms, about five seconds. The sleep lets background
		// threads advance while idling runs what they post back, and the final assert fails the
		// test on timeout.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Writes a solid PNG into the folder of external storage. */
	static File image(String folder, String name, int color) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), folder);
		dir.mkdirs();
		File file = new File(dir, name);
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The quality argument is ignored for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** A gallery pick of the file: the picked Uri's DATA column answers its path. */
	static Intent pick(File file) {
		// Registers Picks under the authority picks, so the Uri built below resolves to it.
		Robolectric.buildContentProvider(Picks.class).create("picks");
		return new Intent().setData(Uri.parse("content://picks" + file.getAbsolutePath()));
	}

	public static class Picks extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// Any query gets one row with the Uri's path in the DATA column, whatever columns or
			// selection were asked for.
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			cursor.addRow(new Object[] {uri.getPath()});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}

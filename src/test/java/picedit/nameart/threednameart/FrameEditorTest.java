/*
 * Robolectric tests of the frame editor opened from the main menu. They cover choosing a frame,
 * taking camera and gallery images for the main picture, a denied camera permission, the clipart
 * panel with dragging and the bin, and a picked photo that becomes a bordered sticker. Each test
 * starts from openFromTheMenu. The helpers answer a started request with a result, or drag a view
 * with synthetic touch events that reach the touch listener as raw coordinates.
 */
package picedit.nameart.threednameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import picedit.nameart.threednameart.view.PictureView;
import picedit.nameart.threednameart.view.StickerView;

@RunWith(RobolectricTestRunner.class)
public class FrameEditorTest {

	FramePictureActivity editor;

	@Before
	public void openFromTheMenu() {
		TestHelper.grantStorageAndSound();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.menu_frame).performClick();
		editor = TestHelper.follow(main, FramePictureActivity.class);
	}

	Bitmap shown() {
		return ((BitmapDrawable) editor.mainImageView.getDrawable()).getBitmap();
	}

	/** Answers the request that the click started with the result. */
	void answer(int button, int requestCode, Intent result) {
		editor.findViewById(button).performClick();
		// Fails unless the click started the expected request. The codes used here are 0 for the
		// camera, 1 for the gallery and 2 for an added photo.
		ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(requestCode, request.requestCode);
		shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, result);
	}

	/** Drags the view by touch onto the bin, or beside it. */
	void drag(View view, boolean ontoBin) {
		long now = SystemClock.uptimeMillis();
		// The down at raw 1,1 sets the drag offset, so the view ends at the finger point plus its
		// start x minus 1. From x 0, a move to 5 leaves it at 4, which the clipart test checks.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// Two pixels inside the bin's top-left corner count as over it. The point 5,300 is relied
		// on to lie outside the bin.
		float x = ontoBin ? FramePictureActivity.deleteX + 2 : 5;
		float y = ontoBin ? FramePictureActivity.deleteY + 2 : 300;
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
		// Deletion is decided by the up event's own coordinates, so it is sent at the move's
		// point.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void framesCameraAndGallerySetTheMainImage() throws Exception {
		editor.findViewById(R.id.btn_pic8).performClick();
		// The frame is identified by the resource its drawable was created from.
		assertEquals(R.drawable.frame11, shadowOf(editor.mainImageView.getDrawable()).getCreatedFromResId());

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		Bitmap photo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
		// The camera result carries its bitmap in the data extra, and the editor must show that
		// very object.
		answer(R.id.btn_camera, 0, new Intent().putExtra("data", photo));
		assertSame(photo, shown());

		// A red image written to DCIM is picked. The shown copy must be 40 pixels wide and still
		// red at 3,3.
		answer(R.id.btn_gallery, 1, TestHelper.pick(TestHelper.image("DCIM", "p.png", Color.RED)));
		assertEquals(40, shown().getWidth());
		assertEquals(Color.RED, shown().getPixel(3, 3));
	}

	@Test
	public void deniedCameraToastsAndCloses() {
		editor.findViewById(R.id.btn_camera).performClick();
		// Without camera permission, the click asks for it with code 201 instead of starting the
		// camera.
		assertEquals(201, shadowOf(editor).getLastRequestedPermission().requestCode);
		editor.onRequestPermissionsResult(201, new String[] {Manifest.permission.CAMERA},
				new int[] {PackageManager.PERMISSION_DENIED});
		// The exact toast text is asserted, so any change to the message must be made here too.
		assertEquals("Premission not granted", ShadowToast.getTextOfLatestToast());
		assertTrue(editor.isFinishing());
	}

	@Test
	public void clipartFromTheStickerPanelDragsAndIsDeleted() {
		editor.findViewById(R.id.sticker).performClick();
		// The looper is advanced one second before visibilities are read, so delayed work of the
		// panel switch has run.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.GONE, editor.findViewById(R.id.main_pannel).getVisibility());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.stikermain_pannel).getVisibility());

		GridView grid = editor.findViewById(R.id.gridview);
		editor.findViewById(R.id.islamic).performClick();
		assertEquals(View.VISIBLE, grid.getVisibility());
		// The islamic category must hold 28 cliparts.
		assertEquals(28, grid.getAdapter().getCount());
		// Two items are picked in turn. After the picks the grid must be hidden, and child 2 of
		// the container must hold the isl_3 drawable.
		grid.performItemClick(null, 2, 2);
		grid.performItemClick(null, 3, 3);
		assertEquals(View.GONE, grid.getVisibility());
		PictureView picture = (PictureView) editor.pictureContainer.getChildAt(2);
		assertEquals(R.drawable.isl_3, shadowOf(picture.getDrawable()).getCreatedFromResId());

		drag(picture, false);
		assertEquals(5 - 1, picture.getX(), 0.01);
		// A drag that ends off the bin moves the picture but keeps it at the same child index.
		assertSame(picture, editor.pictureContainer.getChildAt(2));
		drag(picture, true);
		// Dropping on the bin removes the picture from the container and makes the bin invisible
		// again.
		assertEquals(-1, editor.pictureContainer.indexOfChild(picture));
		assertEquals(View.INVISIBLE, editor.findViewById(R.id.btn_delete).getVisibility());

		// Clicking the bin button itself must leave the container with 2 children.
		editor.findViewById(R.id.btn_delete).performClick();
		assertEquals(2, editor.pictureContainer.getChildCount());

		editor.findViewById(R.id.btn_image_main).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, editor.findViewById(R.id.main_pannel).getVisibility());
		assertEquals(View.GONE, editor.findViewById(R.id.stikermain_pannel).getVisibility());
	}

	@Test
	public void pickedPhotoBecomesAStickerWithABorderWhileTouched() throws Exception {
		// A blue photo picked with request code 2 must become frameLayout's first child and show
		// its border straight away.
		answer(R.id.btn_addimages, 2, TestHelper.pick(TestHelper.image("DCIM", "s.png", Color.BLUE)));
		StickerView sticker = (StickerView) editor.frameLayout.getChildAt(0);
		assertEquals(Color.BLUE, ((BitmapDrawable) sticker.getDrawable()).getBitmap().getPixel(1, 1));
		assertNotNull(sticker.getBackground());

		editor.findViewById(R.id.generla).performClick();
		((GridView) editor.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		// Touching a clipart must clear the sticker's border, and touching the sticker again must
		// bring it back.
		drag(editor.pictureContainer.getChildAt(2), false);
		assertNull(sticker.getBackground());
		drag(sticker, false);
		assertNotNull(sticker.getBackground());
		// Saving must clear the border too, so it does not show in the saved picture.
		editor.findViewById(R.id.save).performClick();
		assertNull(sticker.getBackground());

		// Dropped on the bin, the sticker leaves frameLayout empty.
		drag(sticker, true);
		assertEquals(0, editor.frameLayout.getChildCount());
	}
}

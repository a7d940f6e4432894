/*
 * Moves a view with the finger in raw screen coordinates and reports each phase of the gesture to
 * a StickerListener, which by default is the frame editor's static instance. The bin's bounds come
 * from FramePictureActivity's static deleteX, deleteY, deleteWidth and deleteHeight, so they must
 * be set before a drag. Releasing the finger inside them asks the listener to delete the view.
 */
package picedit.nameart.threednameart;

import android.view.MotionEvent;
import android.view.View;

import picedit.nameart.threednameart.view.StickerView;

/**
 * Drags the touched picture. While it moves the bin is shown; released over the bin, the picture
 * is deleted.
 */
public class PictureTouchListener implements View.OnTouchListener {

	private final StickerView.StickerListener listener;
	private float offsetX;
	private float offsetY;

	/**
	 * Reads the editor's static instance when this listener is built, not when it is touched.
	 */
	public PictureTouchListener() {
		this(FramePictureActivity.instance);
	}

	public PictureTouchListener(StickerView.StickerListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		float x = event.getRawX();
		float y = event.getRawY();
		// All four edges count as inside, and the test uses the finger's raw point, not the view's
		// position.
		boolean overBin = x >= FramePictureActivity.deleteX && x <= FramePictureActivity.deleteX + FramePictureActivity.deleteWidth
				&& y >= FramePictureActivity.deleteY && y <= FramePictureActivity.deleteY + FramePictureActivity.deleteHeight;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// The offset keeps the grip point under the finger. For example, a view at x 100
				// touched at raw 130 gets -30, so a move to raw 200 places it at 170.
				offsetX = view.getX() - x;
				offsetY = view.getY() - y;
				listener.onTouchDown(view);
				if (view instanceof StickerView) {
					((StickerView) view).setBorderVisibility(true);
				}
				listener.setDeleteVisible(true);
				break;
			case MotionEvent.ACTION_MOVE:
				view.setX(x + offsetX);
				view.setY(y + offsetY);
				if (overBin) {
					listener.showDeletePressed();
				}
				break;
			case MotionEvent.ACTION_UP:
				if (overBin) {
					listener.deleteView(view);
				}
				listener.onTouchUp(view);
				listener.setDeleteVisible(false);
				break;
			default:
				break;
		}
		// Returning true for every action keeps the gesture's later MOVE and UP events coming to
		// this listener.
		return true;
	}
}

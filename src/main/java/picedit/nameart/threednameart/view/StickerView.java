/*
 * An ImageView for a photo on the frame that takes its size, position, rotation and image from a
 * StickerInfo. It drags through a PictureTouchListener that reports to the given StickerListener.
 * The interface lists what a drag calls: touch down, touch up, showing the bin, hovering over it
 * and deleting the view. The border is a yellow 4-pixel stroke set as the background and removed
 * by clearing it.
 */
package picedit.nameart.threednameart.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import picedit.nameart.threednameart.PictureTouchListener;
import picedit.nameart.threednameart.util.StickerInfo;

/**
 * A photo placed on the frame. A touch shows its border; it drags like a picture and is deleted
 * when dropped on the bin.
 */
public class StickerView extends ImageView {

	public interface StickerListener {
		void onTouchDown(View view);

		void onTouchUp(View view);

		void setDeleteVisible(boolean visibility);

		void showDeletePressed();

		void deleteView(View view);
	}

	public StickerView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
		setPadding(4, 4, 4, 4);
	}

	public void setComponentInfo(StickerInfo info) {
		setLayoutParams(new ViewGroup.LayoutParams(info.getWidth(), info.getHeight()));
		setX(info.getX());
		setY(info.getY());
		setRotation(info.getRotation());
		// A resource id of 0 means none was set, so the bitmap is shown instead.
		if (info.getResourceId() != 0) {
			setImageResource(info.getResourceId());
		} else {
			setImageBitmap(info.getBitmap());
		}
	}

	/**
	 * Each call replaces any earlier touch listener with a new one bound to this listener.
	 */
	public void setListener(StickerListener listener) {
		setOnTouchListener(new PictureTouchListener(listener));
	}

	public void setBorderVisibility(boolean visible) {
		GradientDrawable border = new GradientDrawable();
		border.setStroke(4, Color.YELLOW);
		setBackground(visible ? border : null);
	}
}

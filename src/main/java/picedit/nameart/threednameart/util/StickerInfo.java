/*
 * A mutable holder that carries a sticker's position, size, rotation and image to
 * StickerView.setComponentInfo, which applies them to the view. The image is either a drawable
 * resource id or a bitmap. A non-zero resourceId wins, and the bitmap is then ignored. Style and
 * kind can be set but have no getters here.
 */
package picedit.nameart.threednameart.util;

import android.graphics.Bitmap;

/**
 * Where a sticker stands and what it shows.
 */
public class StickerInfo {

	private float x;
	private float y;
	private int width;
	private int height;
	private float rotation;
	private int resourceId;
	private Bitmap bitmap;
	private String style;
	private String kind;

	public float getX() { return x; }
	public void setX(float x) { this.x = x; }
	public float getY() { return y; }
	public void setY(float y) { this.y = y; }
	public int getWidth() { return width; }
	public void setWidth(int width) { this.width = width; }
	public int getHeight() { return height; }
	public void setHeight(int height) { this.height = height; }
	public float getRotation() { return rotation; }
	public void setRotation(float rotation) { this.rotation = rotation; }
	public int getResourceId() { return resourceId; }
	public void setResourceId(int resourceId) { this.resourceId = resourceId; }
	public Bitmap getBitmap() { return bitmap; }
	public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
	public void setStyle(String style) { this.style = style; }
	public void setKind(String kind) { this.kind = kind; }
}

/*
 * An EditText that, when the stroke width is above zero, first draws its laid-out text in stroke
 * style with the outline colour. The normal drawing then paints the fill on top. The setters
 * redraw at once. The default outline is opaque blue, and the default width of zero draws no
 * outline.
 */
package picedit.nameart.threednameart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The name being styled: its text is drawn with an outline of the stroke colour under the fill.
 */
public class StrokeTextView extends EditText {

	private int strokeColor = 0xff0000ff;
	private float strokeWidth;

	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setStrokeColor(int color) {
		strokeColor = color;
		invalidate();
	}

	public void setStrokeWidth(float width) {
		strokeWidth = width;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (strokeWidth > 0 && getLayout() != null) {
			TextPaint paint = getPaint();
			int save = canvas.save();
			// Moves to where the text layout starts inside the padding, the same offset the normal
			// drawing uses, so the outline lines up with the fill.
			canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			paint.setColor(strokeColor);
			getLayout().draw(canvas);
			// The paint is shared with the fill pass that follows, so its style is set back to
			// fill before super.onDraw uses it.
			paint.setStyle(Paint.Style.FILL);
			canvas.restoreToCount(save);
		}
		super.onDraw(canvas);
	}
}

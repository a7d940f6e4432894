/*
 * Exercises the text styling screen reached by typing a name: the editor's text button opens the
 * keyboard, Ali is entered, and OK leads into TextActivity. The tests work its tools against the
 * preview TextView and draw that preview to check the stroke. They also check what OK and cancel
 * leave in the editor's picture container. Native graphics mode makes the preview draw real
 * pixels. The editor is never taken through a real return, so backInTheEditor calls its onResume
 * directly at the point a return would happen.
 */
package picedit.nameart.threednameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStyleTest {

	FramePictureActivity editor;
	TextActivity text;

	@Before
	public void openFromTheKeyboard() {
		TestHelper.grantStorageAndSound();
		editor = Robolectric.setupActivity(FramePictureActivity.class);
		editor.findViewById(R.id.btn_font_text).performClick();
		KeyBoardActivity keyboard = TestHelper.follow(editor, KeyBoardActivity.class);
		keyboard.textInput.setText("Ali");
		keyboard.okButton.performClick();
		text = TestHelper.follow(keyboard, TextActivity.class);
	}

	/**
	 * Depth-first search in child order: it returns the view itself if it is a SeekBar, otherwise
	 * the first one found among its descendants, or null when the tree has none.
	 */
	static SeekBar firstSeekBar(View view) {
		if (view instanceof SeekBar) {
			return (SeekBar) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			SeekBar bar = firstSeekBar(((ViewGroup) view).getChildAt(i));
			if (bar != null) {
				return bar;
			}
		}
		return null;
	}

	void backInTheEditor() {
		// Only onResume is run, and the checks that follow look at the picture container it
		// updates.
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(editor);
	}

	@Test
	public void toolsChangeThePreview() {
		assertEquals("Ali", text.previewText.getText().toString());
		Typeface before = text.previewText.getTypeface();
		text.findViewById(R.id.btn_fon).performClick();
		((GridView) text.findViewById(R.id.gridview)).performItemClick(null, 5, 5);
		assertNotSame(before, text.previewText.getTypeface());

		text.findViewById(R.id.color).performClick();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		// Progress 0 on the picker's first seek bar, once confirmed, turns the text cyan, and
		// idling runs what the dialog posted.
		firstSeekBar(picker.getWindow().getDecorView()).setProgress(0);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(Color.CYAN, text.previewText.getCurrentTextColor());

		text.shadowRadiusBar.setProgress(10);
		// Slider value and result differ: radius progress 10 gives radius 12, and offset progress
		// 10 gives dy 13. The shadow takes the text colour chosen above.
		assertEquals(12, text.previewText.getShadowRadius(), 0.01);
		text.shadowOffsetBar.setProgress(10);
		assertEquals(13, text.previewText.getShadowDy(), 0.01);
		assertEquals(Color.CYAN, text.previewText.getShadowColor());

		text.findViewById(R.id.btn).performClick();
		// This button sets a shader and shows the emboss and deboss choices.
		assertNotNull(text.previewText.getPaint().getShader());
		assertEquals(View.VISIBLE, text.findViewById(R.id.rg).getVisibility());
		text.findViewById(R.id.rb_emboss).performClick();
		MaskFilter emboss = text.previewText.getPaint().getMaskFilter();
		assertTrue(emboss instanceof EmbossMaskFilter);
		text.findViewById(R.id.rb_deboss).performClick();
		assertTrue(text.previewText.getPaint().getMaskFilter() instanceof EmbossMaskFilter);
		// Emboss and deboss each install a fresh EmbossMaskFilter instead of changing the current
		// one in place.
		assertNotSame(emboss, text.previewText.getPaint().getMaskFilter());
		text.previewText.getPaint().setShader(null);

		text.findViewById(R.id.btn_size).performClick();
		AlertDialog size = (AlertDialog) ShadowDialog.getLatestDialog();
		((SeekBar) size.findViewById(R.id.seek_bar)).setProgress(40);
		// The label shows the raw progress with a percent sign, and the size applied after OK is
		// that same number, 40.
		assertEquals("40%", ((TextView) size.findViewById(R.id.txt_slider)).getText().toString());
		size.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(40, text.previewText.getTextSize(), 0.01);
	}

	@Test
	public void strokeIsDrawnAroundTheText() {
		text.previewText.setTextSize(80);
		text.strokeWidthBar.setProgress(10);
		// Measuring with 0 specs means unspecified, so the preview takes its natural size at text
		// size 80 before layout.
		text.previewText.measure(0, 0);
		text.previewText.layout(0, 0, text.previewText.getMeasuredWidth(), text.previewText.getMeasuredHeight());
		Bitmap drawn = Bitmap.createBitmap(text.previewText.getWidth(), text.previewText.getHeight(), Bitmap.Config.ARGB_8888);
		text.previewText.draw(new Canvas(drawn));
		int blue = 0;
		for (int x = 0; x < drawn.getWidth(); x++) {
			for (int y = 0; y < drawn.getHeight(); y++) {
				// Only exactly blue pixels count, and more than 100 of them show the stroke was
				// drawn around the glyphs.
				blue += drawn.getPixel(x, y) == Color.BLUE ? 1 : 0;
			}
		}
		assertTrue(blue > 100);
	}

	@Test
	public void okAddsTheRenderedNameToTheFrame() {
		text.okButton.performClick();
		assertTrue(text.isFinishing());
		backInTheEditor();
		View picture = editor.pictureContainer.getChildAt(editor.pictureContainer.getChildCount() - 1);
		// The added view is the last child, an ImageView holding the static
		// TextActivity.resultBitmap itself, as wide as the preview.
		assertSame(TextActivity.resultBitmap, ((BitmapDrawable) ((android.widget.ImageView) picture).getDrawable()).getBitmap());
		assertEquals(text.previewText.getWidth(), TextActivity.resultBitmap.getWidth());
		int count = editor.pictureContainer.getChildCount();
		// A second resume must not add the same result again.
		backInTheEditor();
		assertEquals(count, editor.pictureContainer.getChildCount());
	}

	@Test
	public void cancelAddsNothing() {
		int count = editor.pictureContainer.getChildCount();
		// Cancel finishes the text screen without leaving anything for the editor to add.
		text.cancelButton.performClick();
		assertTrue(text.isFinishing());
		backInTheEditor();
		assertEquals(count, editor.pictureContainer.getChildCount());
	}
}

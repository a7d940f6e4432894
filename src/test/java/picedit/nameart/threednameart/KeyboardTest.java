/*
 * Robolectric tests of the keyboard screen opened from the frame editor's text button. They cover
 * keys typing on their pages, the mode and language keys with their backgrounds, and OK or Cancel
 * closing the screen. The views with numeric ids 1, 2 and 12 are pressed directly by id. Typed
 * texts are compared exactly, and OK must hand the text to the next screen in the location extra.
 */
package picedit.nameart.threednameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

	KeyBoardActivity keyboard;

	@Before
	public void openFromTheEditor() {
		TestHelper.grantStorageAndSound();
		FramePictureActivity editor = Robolectric.setupActivity(FramePictureActivity.class);
		editor.findViewById(R.id.btn_font_text).performClick();
		keyboard = TestHelper.follow(editor, KeyBoardActivity.class);
	}

	void press(int id) {
		keyboard.findViewById(id).performClick();
	}

	int background(View key) {
		// Identifies a key's look by the drawable resource its background was created from.
		return shadowOf(key.getBackground()).getCreatedFromResId();
	}

	@Test
	public void keysTypeTheLettersOfEachPage() {
		assertEquals(R.drawable.urdu123, background(keyboard.modeButton));
		assertEquals(R.drawable.eng, background(keyboard.languageButton));
		// Letters typed around presses of ids 1 and 2 must build the exact expected string, so
		// these asserts fix what those presses do to the next key.
		keyboard.keyA.performClick();
		press(1);
		keyboard.keyS.performClick();
		press(1);
		keyboard.keyM.performClick();
		assertEquals("\u0627\u0635\u0645", keyboard.textInput.getText().toString());

		// After id 2 the mode key shows urdu_alif. Two Q presses, with a second id 2 press between
		// them, must append two more characters.
		press(2);
		assertEquals(R.drawable.urdu_alif, background(keyboard.modeButton));
		keyboard.keyQ.performClick();
		press(2);
		keyboard.keyQ.performClick();
		assertEquals("\u0627\u0635\u0645\u06F1\u0642", keyboard.textInput.getText().toString());

		// After id 12, the language key shows urdu_alif and the mode key eng123. In that state, Q,
		// W and E with ids 1 and 2 pressed between them must type q, W and 3.
		press(12);
		assertEquals(R.drawable.urdu_alif, background(keyboard.languageButton));
		assertEquals(R.drawable.eng123, background(keyboard.modeButton));
		keyboard.textInput.setText("");
		keyboard.keyQ.performClick();
		press(1);
		keyboard.keyW.performClick();
		press(2);
		keyboard.keyE.performClick();
		assertEquals("qW3", keyboard.textInput.getText().toString());
		press(12);
		// A second id 12 press must relabel key Q with the expected letter.
		assertEquals("\u0642", keyboard.keyQ.getText().toString());
	}

	@Test
	public void okWithTextOpensStyling() {
		keyboard.textInput.setText("Ali");
		keyboard.okButton.performClick();
		// OK with text finishes the keyboard and passes the text in the location extra of the
		// intent it started.
		assertTrue(keyboard.isFinishing());
		assertEquals("Ali", shadowOf(keyboard).getNextStartedActivity().getStringExtra("location"));
	}

	@Test
	public void okWithoutTextAsksForItAndStays() {
		// With empty text, OK only shows a toast: nothing starts and the screen stays open until
		// Cancel finishes it.
		keyboard.okButton.performClick();
		assertEquals("Please Write Text", ShadowToast.getTextOfLatestToast());
		assertFalse(keyboard.isFinishing());
		assertNull(shadowOf(keyboard).getNextStartedActivity());
		keyboard.cancelButton.performClick();
		assertTrue(keyboard.isFinishing());
	}
}

package picedit.nameart.threednameart.canvas;

import android.view.View;

/**
 * What the editor's canvas tells the screen that holds it.
 */
public interface CanvasListener {

	void onEditorReset();

	void rememberGoneView(View view, String tag);
}

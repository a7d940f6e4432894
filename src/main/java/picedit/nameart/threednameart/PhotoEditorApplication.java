/*
 * Runs once at process start: reads the default display's metrics and stores its width and height
 * in pixels on the shared ScreenMetrics instance, where other code can read them.
 */
package picedit.nameart.threednameart;

import android.app.Application;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import picedit.nameart.threednameart.util.ScreenMetrics;

public class PhotoEditorApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		ScreenMetrics.getInstance().width = metrics.widthPixels;
		ScreenMetrics.getInstance().height = metrics.heightPixels;
	}
}

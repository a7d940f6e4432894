package picedit.nameart.threednameart.view;

import android.app.Activity;
import android.content.Context;

import picedit.nameart.threednameart.util.ScreenMetrics;

/**
 * Scales a length given in the design size to this screen, keeping the design's proportions.
 */
public class ScaleHelper {

	public static float designWidth = 800.0f;
	public static float designHeight = 480.0f;
	/** Design lengths that the screens divide to place their views. */
	public static float referenceWidth = 800.0f;
	public static float baseScale = 800.0f;

	public ScaleHelper(Context context, Activity activity, boolean landscape) {
	}

	public int scale(float length) {
		ScreenMetrics screen = ScreenMetrics.getInstance();
		return (int) (length * Math.min(screen.width / designWidth, screen.height / designHeight));
	}
}

package picedit.nameart.threednameart.util;

/**
 * Screen size in pixels, filled by PhotoEditorApplication.
 */
public class ScreenMetrics {

	private static final ScreenMetrics instance = new ScreenMetrics();

	public int width;
	public int height;

	public static ScreenMetrics getInstance() {
		return instance;
	}
}

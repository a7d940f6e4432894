/*
 * Holds only the two scale modes, fit and crop, as an enum.
 */
package picedit.nameart.threednameart.util;

public class ScaleUtils {

	public enum ScaleMode {
		FIT, CROP
	}
}

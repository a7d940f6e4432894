package picedit.nameart.threednameart.util;

import android.graphics.Bitmap;

/**
 * The picture that one screen hands to the next.
 */
public class ImageHolder {

	public static Bitmap bitmap;

	/** Name of the PNG that share writes at the storage root. */
	public static String shareFileName = "3DNameArt_share.png";
}

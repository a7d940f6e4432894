package picedit.nameart.threednameart.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * A clipart or text picture standing in the frame editor.
 */
public class PictureView extends ImageView {

	public PictureView(Context context) {
		super(context);
	}
}

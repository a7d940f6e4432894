/*
 * Binds image file names to grid cells inflated from the given layout, whose root must be an
 * ImageView. Each cell decodes its file from the 3DNameArt folder of external storage at reduced
 * size. The name "empty.png" clears the cell instead of reading a file.
 */
package picedit.nameart.threednameart.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * A grid cell for each image name in the "/3DNameArt/" folder; an "empty.png" cell stays blank.
 */
public class GalleryGridAdapter extends ArrayAdapter<String> {

	private final int layout;

	public GalleryGridAdapter(Context context, int layout, ArrayList<String> names) {
		super(context, layout, names);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView cell = (ImageView) (convertView == null
				? LayoutInflater.from(getContext()).inflate(layout, parent, false) : convertView);
		String name = getItem(position);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes every fourth pixel in each direction. For example, a 1600×1200 picture comes
		// back as 400×300, one sixteenth of the memory.
		options.inSampleSize = 4;
		cell.setImageBitmap(name.equals("empty.png") ? null : BitmapFactory.decodeFile(
				Environment.getExternalStorageDirectory() + "/3DNameArt/" + name, options));
		return cell;
	}
}

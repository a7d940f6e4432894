/*
 * Backs the saved-creations grid with file paths. Each cell is a 300-pixel-high, centre-cropped
 * ImageView that the Universal Image Loader fills asynchronously, using the display options held
 * by the owning MyCreationActivity. The screen reads a path by position and removes one by
 * position; removal drops the first equal path from the list.
 */
package picedit.nameart.threednameart.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import picedit.nameart.threednameart.MyCreationActivity;

/**
 * A grid cell for each saved image, loaded by the image loader with the screen's options.
 */
public class ImageGridAdapter extends ArrayAdapter<String> {

	private final MyCreationActivity activity;

	public ImageGridAdapter(MyCreationActivity activity, ArrayList<String> imagePaths) {
		super(activity, 0, imagePaths);
		this.activity = activity;
	}

	public String getImagePath(int position) {
		return getItem(position);
	}

	public void removeItem(int position) {
		remove(getItem(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = convertView == null ? new ImageView(activity) : (ImageView) convertView;
		imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader.getInstance().displayImage("file://" + getItem(position), imageView, activity.displayOptions);
		return imageView;
	}
}

package picedit.nameart.threednameart.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import picedit.nameart.threednameart.MyCreationActivity;

/**
 * A grid cell for each saved image, loaded by the image loader with the screen's options.
 */
public class ImageGridAdapter extends BaseAdapter {

	private final MyCreationActivity activity;
	private final ArrayList<String> imagePaths;

	public ImageGridAdapter(MyCreationActivity activity, ArrayList<String> imagePaths) {
		this.activity = activity;
		this.imagePaths = imagePaths;
	}

	public String getImagePath(int position) {
		return imagePaths.get(position);
	}

	public void removeItem(int position) {
		imagePaths.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return imagePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return imagePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = convertView == null ? new ImageView(activity) : (ImageView) convertView;
		imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader.getInstance().displayImage("file://" + imagePaths.get(position), imageView, activity.displayOptions);
		return imageView;
	}
}

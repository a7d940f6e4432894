/*
 * Shows each drawable resource id in an ImageView cell that fills the column's width and is 120
 * pixels high, reusing a recycled cell when the grid offers one.
 */
package picedit.nameart.threednameart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

/**
 * A grid cell for each drawable.
 */
public class ImageAdapter extends ArrayAdapter<Integer> {

	public ImageAdapter(Context context, Integer[] images) {
		super(context, 0, images);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
		imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
		imageView.setImageResource(getItem(position));
		return imageView;
	}
}

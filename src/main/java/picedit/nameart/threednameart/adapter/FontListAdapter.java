/*
 * Fills a grid with one TextView per font name. Each cell shows the fixed word "Name" in the
 * typeface loaded from the asset file named by the item plus ".ttf". Recycled cells are reused,
 * and the typeface is read from assets again each time a cell is bound.
 */
package picedit.nameart.threednameart.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * A grid cell for each font name, showing a sample in the asset font name + ".ttf".
 */
public class FontListAdapter extends ArrayAdapter<String> {

	public FontListAdapter(Context context, String[] fontNames) {
		super(context, 0, fontNames);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = convertView == null ? new TextView(getContext()) : (TextView) convertView;
		cell.setGravity(Gravity.CENTER);
		cell.setTextSize(22);
		cell.setPadding(8, 16, 8, 16);
		cell.setText("Name");
		cell.setTypeface(Typeface.createFromAsset(getContext().getAssets(), getItem(position) + ".ttf"));
		return cell;
	}
}

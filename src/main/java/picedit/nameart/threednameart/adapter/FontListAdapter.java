package picedit.nameart.threednameart.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * A grid cell for each font name, showing a sample in the asset font name + ".ttf".
 */
public class FontListAdapter extends BaseAdapter {

	private final Context context;
	private final String[] fontNames;

	public FontListAdapter(Context context, String[] fontNames) {
		this.context = context;
		this.fontNames = fontNames;
	}

	@Override
	public int getCount() {
		return fontNames.length;
	}

	@Override
	public Object getItem(int position) {
		return fontNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
		cell.setGravity(Gravity.CENTER);
		cell.setTextSize(22);
		cell.setPadding(8, 16, 8, 16);
		cell.setText("Name");
		cell.setTypeface(Typeface.createFromAsset(context.getAssets(), fontNames[position] + ".ttf"));
		return cell;
	}
}

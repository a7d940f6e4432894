/*
 * Builds an alert dialog with a colour preview strip above three 0–255 sliders for red, green and
 * blue, seeded from the starting colour. Any slider change rebuilds the colour from all three
 * sliders and repaints the preview. OK hands the current colour to the listener, and Cancel
 * reports cancellation. Until a slider moves, OK reports the starting colour unchanged, alpha
 * included. After a move the colour is opaque, because Color.rgb sets full alpha.
 */
package picedit.nameart.threednameart.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Picks a colour with red, green and blue sliders, starting at the given colour.
 */
public class ColorPickerDialog implements SeekBar.OnSeekBarChangeListener {

	public interface ColorPickerListener {
		void onColorSelected(ColorPickerDialog sender, int color);

		void onCancel(ColorPickerDialog sender);
	}

	private final AlertDialog dialog;
	private final SeekBar[] bars = new SeekBar[3];
	private final View preview;
	private int color;

	public ColorPickerDialog(Context context, int color, final ColorPickerListener listener) {
		this.color = color;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		preview = new View(context);
		preview.setBackgroundColor(color);
		layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 80);
		for (int i = 0; i < 3; i++) {
			bars[i] = new SeekBar(context);
			bars[i].setMax(255);
			// The shift picks each slider's channel: i 0 shifts by 16 for red, 1 by 8 for green
			// and 2 by 0 for blue. For example, 0xff3080c0 seeds 0x30, 0x80 and 0xc0.
			bars[i].setProgress((color >> (16 - 8 * i)) & 0xff);
			// The listener is attached after setProgress, so seeding does not yet call
			// onProgressChanged. That method reads all three bars, and the later ones are not
			// created yet at this point.
			bars[i].setOnSeekBarChangeListener(this);
			layout.addView(bars[i]);
		}
		dialog = new AlertDialog.Builder(context).setView(layout)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						// Reads the field, not the constructor's argument, so the colour last set
						// by the sliders is what gets reported.
						listener.onColorSelected(ColorPickerDialog.this, ColorPickerDialog.this.color);
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(ColorPickerDialog.this);
					}
				}).create();
	}

	public void show() {
		dialog.show();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Ignores which bar changed and reads all three, so the colour always matches the sliders
		// as a whole.
		color = Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
		preview.setBackgroundColor(color);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}

/*
 * Lists the file names in the 3DNameArt folder on external storage as a grid, padded with
 * placeholder cells named empty.png, and offers edit and delete for a tapped image. LoadFilesTask
 * fills savedFiles on a worker thread, then calls refreshGrid, which pads that same list and hands
 * it to the adapter. Clicks index savedFiles directly, so its order and placeholders must match
 * what the grid shows. Delete removes both the file and its name, then calls refreshGrid again.
 */
package picedit.nameart.threednameart;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import picedit.nameart.threednameart.adapter.GalleryGridAdapter;

public class MyGalleryActivity extends Activity {

	MediaPlayer clickSound;
	private GridView gridView;
	private String rootPath = Environment.getExternalStorageDirectory()
			.toString();
	private ArrayList<String> savedFiles = new ArrayList<String>();

	private ArrayList<String> items;
	GalleryGridAdapter galleryAdapter;

	/**
	 * Joined straight onto rootPath with file names appended directly, so both slashes are needed.
	 */
	private String appFolder = "/3DNameArt/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Full screen without a title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Here we set ContentView

		setContentView(R.layout.mygallery);

		gridView = (GridView) findViewById(R.id.myGridView);
		// The grid has no adapter until this task finishes, so no item can be clicked before then.
		new LoadFilesTask().execute();
		gridView.setOnItemClickListener(new ItemClickListener());
		clickSound = MediaPlayer.create(MyGalleryActivity.this, R.raw.click);
	}

	public class LoadFilesTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected Void doInBackground(Void... params) {
			loadSavedFiles();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			progressDialog.dismiss();
			refreshGrid();

		}

		@Override
		protected void onPreExecute() {
			// An indeterminate dialog stays up until onPostExecute.
			progressDialog = ProgressDialog.show(MyGalleryActivity.this, "",
					"Loading ...", true);
		}
	}

	private void loadSavedFiles() {
		// Collect the names of the files in the app folder

		File savedDir = new File(rootPath + appFolder);
		// list returns null when the path is not a directory, so the null check below covers a
		// missing folder; both branches make the same call.
		String[] files = null;
		if (savedDir.isDirectory()) {
			// for getting files in String form
			files = savedDir.list();
		} else {
			files = savedDir.list();
		}

		if (files != null) {
			for (String file : files) {
				// Stores names only, not paths; delete rebuilds the path from rootPath and
				// appFolder.
				savedFiles.add(file);
			}
		}
	}

	private void refreshGrid() {
		int repeat = 0;
		items = new ArrayList<String>();

		// items is the same list as savedFiles. The placeholders below are therefore added to
		// savedFiles, so the ones of the last call, such as before a delete, are dropped first.
		savedFiles.removeAll(Collections.singleton("empty.png"));
		items = savedFiles;
		// repeat + 1 placeholders are added, padding the count to a multiple of three. 0 saved
		// gives 3, 1 gets 2 more, 2 gets 1 more, 3 gets none, and 4 gets 2 more for 6.
		if (items.size() == 0) {
			Toast.makeText(getApplicationContext(), "No Image Saved.....",
					Toast.LENGTH_SHORT).show();
			repeat = 2;
		} else if ((items.size() - 1) % 3 == 0) {
			repeat = 1;
		} else if ((items.size() - 2) % 3 == 0) {
			repeat = 0;
		} else
			repeat = -1;

		// Pad the grid with placeholder cells
		for (int i = 0; i <= repeat; i++) {
			items.add("empty.png");
		}

		if (items.size() > 0) {
			galleryAdapter = new GalleryGridAdapter(MyGalleryActivity.this,
					R.layout.custom_gridview_list, items);
			gridView.setAdapter(galleryAdapter);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (clickSound != null) {
			clickSound.release();
			clickSound = null;
		}
	}

	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (!clickSound.isPlaying()) {
				clickSound.start();
			}
			// position indexes savedFiles directly, which lines up because the grid shows that
			// same list. The placeholders follow the saved names, so a first placeholder means
			// no image is saved.
			if (!savedFiles.get(position).equals("empty.png"))
				showOptionsDialog(savedFiles.get(position), position);

			else {
				if (savedFiles.get(0).equals("empty.png")) {
					Toast.makeText(getApplicationContext(),
							"No Image Saved.....", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	private void showOptionsDialog(final String filename, final int index) {

		final Dialog dialog = new Dialog(this, R.style.CustomStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Back and outside touches do not close it; only the three buttons do.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.delete_popup);
		Button edit = (Button) dialog.findViewById(R.id.editBtn);
		final Button delete = (Button) dialog.findViewById(R.id.deleteBtn);
		final Button cancel = (Button) dialog.findViewById(R.id.cancelBtn);
		final TextView option = (TextView) dialog.findViewById(R.id.hearderTxt);
		
		option.setText("Option!");
		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
				if (!clickSound.isPlaying()) {
					clickSound.start();
				}
				File file = new File(rootPath + appFolder + filename);
				// On failure nothing is shown and the grid stays as it was.
				boolean deleted = file.delete();
				if (deleted) {

					// Removes the first entry equal to the name. refreshGrid then strips the old
					// placeholders and pads again for the new count.
					savedFiles.remove(filename);
					refreshGrid();
					Toast.makeText(MyGalleryActivity.this,
							"Successfully Deleted", Toast.LENGTH_LONG).show();

				}

			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!clickSound.isPlaying()) {
					clickSound.start();
				}
				dialog.cancel();

			}
		});
		edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
				if (!clickSound.isPlaying()) {
					clickSound.start();
				}
				Intent gallaryPaperIntent = new Intent(MyGalleryActivity.this,
						GalleryPaperActivity.class);
				// The whole list goes as a Serializable extra, placeholders included, and index is
				// the tapped position in it.
				gallaryPaperIntent.putExtra("GalleryData", savedFiles);
				gallaryPaperIntent.putExtra("Index", index);
				startActivity(gallaryPaperIntent);

			}
		});
		dialog.show();

	}

}

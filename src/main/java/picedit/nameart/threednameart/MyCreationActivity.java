/*
 * Shows the images saved in the app's folder on external storage as a grid, and opens one in
 * ViewShareActivity when tapped. LoadImagesTask lists the folder off the UI thread into
 * imagePaths, then builds the adapter and click handler on the UI thread. The tapped position is
 * kept in selectedIndex, so when the viewer returns RESULT_OK for request 101, that item is
 * removed from the adapter.
 */
package picedit.nameart.threednameart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;

import picedit.nameart.threednameart.adapter.ImageGridAdapter;
import picedit.nameart.threednameart.util.AdLoader;

public class MyCreationActivity extends Activity {

	GridView gridView;
	ArrayList<String> imagePaths;
	File[] files;
	int selectedIndex = -1;
	ImageGridAdapter imageAdapter;

	/**
	 * Initialises the shared ImageLoader singleton with a LIFO queue, so the newest requests load
	 * first. Disk cache names are MD5-hashed, and one size per image is kept in memory.
	 */
	public static void configureImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(3)
				.denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}

	public DisplayImageOptions displayOptions;

	/**
	 * Returns the absolute path of every entry in the folder named by the app_name string,
	 * creating the folder if it is missing. Any exception, including a null listing, clears the
	 * list, so the result is empty rather than partial.
	 */
	public ArrayList<String> loadSavedImages() {
		ArrayList<String> paths = new ArrayList<String>();
		try {

			File sdCardDir = new File(Environment.getExternalStorageDirectory(),
					getResources().getString(R.string.app_name));
			if (!sdCardDir.exists()) {
				sdCardDir.mkdirs();
			}
			if (sdCardDir.isDirectory()) {
				// The listing is also kept in the files field.
				files = sdCardDir.listFiles();

				for (int i = 0; i < files.length; i++) {
					paths.add(files[i].getAbsolutePath());
				}
			}
		} catch (Exception ex) {
			paths.clear();
		}
		return paths;
	}

	public class LoadImagesTask extends AsyncTask<Void, Void, Boolean> {

		ProgressDialog progressDialog;

		@Override
		protected Boolean doInBackground(Void... params) {
			// Runs on a worker thread; onPostExecute reads imagePaths only after this returns.
			imagePaths = loadSavedImages();
			return false;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Dismisses the dialog shown in onPreExecute before the grid is built.
			progressDialog.dismiss();
			try {
				if (imagePaths != null && imagePaths.size() >= 0) {
					imageAdapter = new ImageGridAdapter(MyCreationActivity.this,
							imagePaths);
					gridView.setAdapter(imageAdapter);
					gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
												View view, int position, long id) {

							// Remembered for onActivityResult, which removes this position when
							// the viewer reports RESULT_OK.
							selectedIndex = position;

							Intent i = new Intent(
									MyCreationActivity.this
											.getApplicationContext(),
									ViewShareActivity.class);
							i.putExtra("imageID",
									imageAdapter.getImagePath(position));

							startActivityForResult(i, 101);
						}
					});
				}
			} catch (Exception ex) {

			}
			
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(MyCreationActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progressDialog.setMessage("Please Wait...");
			progressDialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 101) {
			if (resultCode == Activity.RESULT_OK) {
				// -1 means no item was opened, and a null adapter means the grid was never built.
				if (selectedIndex == -1 || imageAdapter == null) {
					return;
				}
				imageAdapter.removeItem(selectedIndex);
			}
		}
	}

	@Override
	public void onBackPressed() {

		
		super.onBackPressed();

	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		selectedIndex = -1;
		configureImageLoader(getApplicationContext());
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(0).showImageForEmptyUri(0xFF00FF00).showImageOnFail(0xFF000000)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		setContentView(R.layout.activity_mycreation);
		findViewById(R.id.btn_back_image).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MyCreationActivity.this.onBackPressed();
					}
				});
		gridView = (GridView) findViewById(R.id.gridView1);
		// From Honeycomb on, execute runs tasks one at a time, so the thread pool lets this task
		// run alongside others.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new LoadImagesTask().executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			new LoadImagesTask().execute();
		}
		AdLoader.loadBanner((AdView) findViewById(R.id.adView));
		
	}
}

/*
 * Shows the bitmap that an earlier screen left in ImageHolder.bitmap, and offers save, share and
 * back. Save runs a task that shows a progress dialog and then, on the UI thread, snapshots
 * imageView into a randomly named PNG in a folder named after the app. It registers that PNG with
 * MediaStore, returns to MainActivity and shows an interstitial. Share captures the view into
 * ImageHolder.bitmap, writes it to one fixed share file on a worker thread, then opens a send
 * chooser. fileUri is shared state: saveImageToStorage sets it, and the share task's onPostExecute
 * reads it afterwards.
 */
package picedit.nameart.threednameart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import picedit.nameart.threednameart.util.AdLoader;
import picedit.nameart.threednameart.util.ImageHolder;

@SuppressLint({ "NewApi", "InflateParams" })
public class FullImageDisplayActivity extends Activity {

	ImageView imageView, backImage;
	ImageButton saveButton;
	Bitmap savedBitmap;
	ProgressDialog progressDialog;
	String appName;
	ImageButton shareButton;
	File imageFile;
	Uri shareUri, fileUri;
	boolean useThreadPool = false;

	// Registers the file with MediaStore by its path so gallery apps can list it; any exception
	// here is swallowed, so a failed registration does not turn a written file into a failed save.
	private void insertIntoGallery(File file) {
		try {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
			getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} catch (Exception e) { }
	}

	// Returns false if writing the share file fails.
	private Boolean saveImageToStorage() {
		// The share file always has the same name, so each share replaces the previous one, and
		// any earlier copy is deleted first.
		imageFile = new File(Environment.getExternalStorageDirectory(), ImageHolder.shareFileName);

		if (imageFile.exists()) {
			imageFile.delete();
		}

		try {

			// Writes the capture that the share button stored in the shared ImageHolder.bitmap on
			// the UI thread; later screens and this one's onCreate read it too.
			Bitmap bitmap = ImageHolder.bitmap;
			// fileUri is set before the write, so it holds this path even when the write then
			// throws.
			fileUri = Uri.parse("file://" + imageFile.getPath());

			try (FileOutputStream out = new FileOutputStream(imageFile)) {
				// PNG is lossless, so Bitmap.compress ignores the quality value of 70.
				bitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
				out.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	// Returns false if capturing or writing the gallery image fails. It reads imageView, so it runs
	// on the UI thread.
	private Boolean saveImageToGallery() {
		File dir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/"
				+ getResources().getString(R.string.app_name));
		// Here fileUri points at the folder, not at the image file written below.
		fileUri = Uri.parse("file://" + dir.getPath());
		if (!dir.exists()) {
			dir.mkdirs();
		}

		// Names run from Image-0.png to Image-9999.png; a number already in use is drawn again, so
		// no earlier image is replaced.
		String fileName = "Image-" + new Random().nextInt(10000) + ".png";
		File file = new File(dir, fileName);
		while (file.exists()) {
			file = new File(dir, "Image-" + new Random().nextInt(10000) + ".png");
		}
		try {
			// The previous capture is recycled before a new one is taken, so repeated saves hold
			// only one capture bitmap.
			if (savedBitmap != null) {
				savedBitmap.recycle();
				savedBitmap = null;
			}
			imageView.setDrawingCacheEnabled(true);
			imageView.refreshDrawableState();
			imageView.buildDrawingCache();
			savedBitmap = Bitmap.createBitmap(imageView.getWidth(),
					imageView.getHeight(), Bitmap.Config.RGB_565);
			// The copy is taken before the drawing cache is disabled.
			savedBitmap = Bitmap.createBitmap(imageView.getDrawingCache());
			imageView.setDrawingCacheEnabled(false);
			try (FileOutputStream out = new FileOutputStream(file)) {
				savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
			}
			// Registration happens only after the stream is closed, so MediaStore is pointed at a
			// complete file.
			insertIntoGallery(file);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	// Returns a copy of imageView's drawing cache, so the result matches what is on screen at the
	// view's current size; it touches the view, so it must be called on the UI thread.
	public Bitmap captureView() {
		imageView.setDrawingCacheEnabled(true);
		imageView.refreshDrawableState();
		imageView.buildDrawingCache();
		Bitmap bmp = Bitmap.createBitmap(imageView.getWidth(),
				imageView.getHeight(), Bitmap.Config.RGB_565);
		bmp = Bitmap.createBitmap(imageView.getDrawingCache());
		imageView.setDrawingCacheEnabled(false);
		return bmp;
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save_gallery);

		appName = getResources().getString(R.string.app_name);

		imageView = (ImageView) findViewById(R.id.img_save);
		backImage = (ImageView) findViewById(R.id.imgback_save);
		saveButton = (ImageButton) findViewById(R.id.save);
		shareButton = (ImageButton) findViewById(R.id.share);

		// Displays whatever the previous screen stored in ImageHolder.bitmap; a null there leaves
		// the view empty.
		imageView.setImageBitmap(ImageHolder.bitmap);

		backImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		saveButton.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				
				@SuppressWarnings("rawtypes")
				class SaveTask extends AsyncTask<Void, Void, Void> {

					@SuppressWarnings("deprecation")
					@Override
					protected void onPreExecute() {

						progressDialog = new ProgressDialog(
								FullImageDisplayActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
						progressDialog.setMessage("Please Wait...");
						progressDialog.show();

						super.onPreExecute();
					}

					@Override
					protected Void doInBackground(Void... params) {

						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						// The save captures imageView, so it runs here on the UI thread.
						if (!saveImageToGallery()) {
							progressDialog.dismiss();
							Toast.makeText(getApplicationContext(), "Image Not Saved...!",
									Toast.LENGTH_SHORT).show();
							return;
						}
						Toast.makeText(getApplicationContext(),
								"Image Successfully Saved In " + appName
										+ "...!", Toast.LENGTH_SHORT).show();
						progressDialog.dismiss();
						// CLEAR_TOP removes the activities above MainActivity, so pressing back
						// from there does not come back to this screen.
						Intent intent = new Intent(
								FullImageDisplayActivity.this,
								MainActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						AdLoader.showInterstitial();
					}
				}
				
				new SaveTask().execute();

			}
		});

		shareButton.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {

				// The capture happens on the UI thread before the task starts; saveImageToStorage
				// writes it.
				ImageHolder.bitmap = captureView();
				
				class ShareTask extends AsyncTask<Void, Void, Bitmap> {
					

					@SuppressWarnings("deprecation")
					@Override
					protected void onPreExecute() {

						try {
							captureView();
						}catch(Exception e){
							
						}
					}

					@Override
					protected Bitmap doInBackground(Void... params) {

						// Runs on a worker thread and only writes the bitmap that onClick already
						// captured on the UI thread; views are not touched here.
						saveImageToStorage();

						return null;
					}

					@Override
					protected void onPostExecute(Bitmap result) {
						Intent intent = new Intent(Intent.ACTION_SEND);
						// Rebuilds a file Uri from the path that saveImageToStorage stored in
						// fileUri, which is the fixed share file.
						shareUri = Uri.fromFile(new File(fileUri.getPath()));
						intent.setType("image/png");
						intent.putExtra(Intent.EXTRA_STREAM, shareUri);
						startActivity(Intent.createChooser(intent,
								"Share Image"));

					}

				}

				// useThreadPool starts false, so the plain execute() branch is taken unless the
				// field is changed.
				if (useThreadPool) {
					new ShareTask().executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					new ShareTask().execute();
				}

			}
		});

		AdLoader.loadBanner((AdView) findViewById(R.id.adView));
		// The interstitial is loaded here so it can be ready when a successful save calls
		// showInterstitial.
		AdLoader.loadInterstitial(FullImageDisplayActivity.this);
		

	}
}

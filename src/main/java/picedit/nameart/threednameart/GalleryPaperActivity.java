/*
 * Shows one image picked from a list of file names passed in the intent, decoded from a fixed
 * folder in external storage and scaled to fit the screen less a margin. onCreate stores the frame
 * size in static fields and reads the "GalleryData" list and the "Index" extra. A task then
 * decodes and renders the chosen image off the UI thread while a dialog is shown. loadBitmap
 * caches rendered bitmaps by name and sets currentFile, which the share button sends. render uses
 * cropRect for the source region and fitRect for the output size.
 */
package picedit.nameart.threednameart;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import picedit.nameart.threednameart.util.ScaleUtils;

public class GalleryPaperActivity extends Activity {

	ImageView imageView;
	Button shareButton;
	File currentFile;
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private static String storageDir = Environment
			.getExternalStorageDirectory().toString();
	private static String folderName = "/3DNameArt/";
	private HashMap<String, Bitmap> bitmapCache;

	/**
	 * Stays -1 unless the intent carries an "Index" extra.
	 */
	private int startIndex = -1;
	private int currentIndex = 0;

	/**
	 * Static and set in onCreate; render reads them, so they must be set before any image is
	 * rendered.
	 */
	private static int frameWidth;
	private static int frameHeight;

	private Bitmap loadBitmap(String imageName) {
		Bitmap tempBitmap;

		// A cache hit returns without updating currentFile, so currentFile keeps the file that was
		// last decoded.
		if (bitmapCache.containsKey(imageName)) {
			tempBitmap = bitmapCache.get(imageName);
		} else {
			try {

				String fullPath = storageDir + folderName + imageName;
				currentFile = new File(fullPath);
				tempBitmap = render(
						BitmapFactory
								.decodeFile(currentFile.getAbsolutePath()),
						ScaleUtils.ScaleMode.FIT);
				bitmapCache.put(imageName, tempBitmap);

			} catch (Throwable e) {
				e.printStackTrace();

				// Handle OutOfMemoryError exception by clearing cache
				if (e instanceof OutOfMemoryError) {
					bitmapCache.clear();
				}

				tempBitmap = null;
			}
		}
		return tempBitmap;
	}

	/**
	 * Source region for CROP: for a 1000x500 image in a 400x400 frame, the ratio is 2 against 1,
	 * so scaledImageWidth is 500, the strip is 250, and the result is the centred rect
	 * (250,0,750,500); other modes take the whole image.
	 */
	public static Rect cropRect(int imageWidth, int imageHeight, int frameWidth,
			int frameHeight, ScaleUtils.ScaleMode cropMode) {
		if (cropMode != ScaleUtils.ScaleMode.CROP)
			return new Rect(0, 0, imageWidth, imageHeight);

		final float imageRatio = (float) imageWidth / imageHeight;
		final float frameRatio = (float) frameWidth / frameHeight;

		if (imageRatio > frameRatio) {
			int scaledImageWidth = (int) (frameRatio * imageHeight);
			int stripWidth = (imageWidth - scaledImageWidth) / 2;
			return new Rect(stripWidth, 0, scaledImageWidth + stripWidth,
					imageHeight);
		} else {
			int scaledImageHeight = (int) (imageWidth / frameRatio);
			int stripHeight = (imageHeight - scaledImageHeight) / 2;
			return new Rect(0, stripHeight, imageWidth, scaledImageHeight
					+ stripHeight);
		}
	}

	/**
	 * Output size for FIT: for a 1000x500 image in a 400x600 frame, 2 > 0.67, so the result is
	 * (0,0,400,200); other modes fill the whole frame.
	 */
	public static Rect fitRect(int imageWidth, int imageHeight, int frameWidth,
			int frameHeight, ScaleUtils.ScaleMode cropMode) {
		if (cropMode != ScaleUtils.ScaleMode.FIT)
			return new Rect(0, 0, frameWidth, frameHeight);

		final float imageRatio = (float) imageWidth / imageHeight;
		final float frameRatio = (float) frameWidth / frameHeight;

		if (imageRatio > frameRatio) {
			return new Rect(0, 0, frameWidth, (int) (frameWidth / imageRatio));
		} else {
			return new Rect(0, 0, (int) (imageRatio * frameHeight), frameHeight);
		}
	}

	public static Bitmap render(Bitmap bitmap, ScaleUtils.ScaleMode cropMode) {
		Rect fromRect = cropRect(bitmap.getWidth(), bitmap.getHeight(),
				frameWidth, frameHeight, cropMode);
		Rect toRect = fitRect(bitmap.getWidth(), bitmap.getHeight(), frameWidth,
				frameHeight, cropMode);
		// The new bitmap is sized to toRect, so a fitted image has no padding; the filter flag
		// smooths the scaling.
		Bitmap newBitmap = Bitmap.createBitmap(toRect.width(), toRect.height(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		canvas.drawBitmap(bitmap, fromRect, toRect, new Paint(
				Paint.FILTER_BITMAP_FLAG));
		return newBitmap;
	}

	class ShareClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			shareImage();

		}
	}

	public void shareImage()
	{
		Intent share = new Intent(Intent.ACTION_SEND);
		Uri uri = Uri.fromFile(currentFile);
		share.setType("image/jpeg");
		share.putExtra(Intent.EXTRA_STREAM, uri);
		startActivity(Intent.createChooser(share, "Share image using"));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_pager);

		shareButton = (Button) findViewById(R.id.share);
		imageView = (ImageView) findViewById(R.id.bmap);
		shareButton.setOnClickListener(new ShareClickListener());
		bitmapCache = new HashMap<String, Bitmap>();

		Display display = getWindowManager().getDefaultDisplay();

		// Leaves an 80-pixel margin on each axis of the display size.
		frameWidth = display.getWidth() - 80;
		frameHeight = display.getHeight() - 80;
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			imagePaths = bundle.getStringArrayList("GalleryData");
			startIndex = bundle.getInt("Index");
		}
		// currentIndex starts at 0, so on a new instance this branch runs and copies startIndex
		// into it.
		if (currentIndex == 0) {
			currentIndex = startIndex;
			class LoadTask extends AsyncTask<Void, Void, Void> {

				Bitmap bitmap;
				ProgressDialog dialog;

				@Override
				protected void onPreExecute() {
					dialog = ProgressDialog.show(GalleryPaperActivity.this,
							"", "Loading ...", true);
				}

				@Override
				protected Void doInBackground(Void... params) {
					// Runs on a worker thread, so the decode, the cache write and the currentFile
					// update all happen off the UI thread.
					bitmap = loadBitmap(imagePaths.get(currentIndex));
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {

					dialog.dismiss();
					// Runs on the UI thread after the load; a null bitmap from a failed load
					// clears the view.
					imageView.setImageBitmap(bitmap);
				}
			}
			new LoadTask().execute();
		}
		
	}	
		
}

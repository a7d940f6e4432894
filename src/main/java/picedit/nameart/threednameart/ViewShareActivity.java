/*
 * Shows one saved image, decoded from the file path in the "imageID" extra, with buttons to share
 * it, delete it or go back, plus a banner ad and an interstitial ad from AdLoader. Delete removes
 * the file and its media store row, sets RESULT_OK and leaves the screen. Every way of leaving
 * goes through onBackPressed, which asks AdLoader to show the interstitial that onCreate started
 * loading.
 */
package picedit.nameart.threednameart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;

import picedit.nameart.threednameart.util.AdLoader;

public class ViewShareActivity extends Activity implements View.OnClickListener {

    /**
     * File path read from the "imageID" extra in onCreate; sharing uses it again.
     */
    String imagePath;

    // Removes the file's entry from the media store, by canonical path and then by absolute path.
    @SuppressLint("NewApi")
    public static void deleteFromMediaStore(ContentResolver contentResolver, File file) {
        try {
            String canonicalPath;

            // The canonical path is tried first; if it cannot be resolved, the absolute path is
            // used instead.
            try {
                canonicalPath = file.getCanonicalPath();
            } catch (IOException e) {
                canonicalPath = file.getAbsolutePath();
            }
            Uri uri = MediaStore.Files.getContentUri("external");
            int result = contentResolver.delete(uri,
                    MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
            // No row matched the canonical path, for example because the file was reached through
            // a symbolic link and the store holds the unresolved path. The second delete runs only
            // when the absolute path differs, since an equal path has already matched nothing. Any
            // exception from either delete is swallowed.
            if (result == 0) {
                String absolutePath = file.getAbsolutePath();
                if (!absolutePath.equals(canonicalPath)) {
                    contentResolver.delete(uri,
                            MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
                }
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdLoader.showInterstitial();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete:
                Bundle extras = getIntent().getExtras();
                String path = extras.getString("imageID");
                File file = new File(path);
                // The result is RESULT_OK and the screen closes whether or not the file existed
                // and was deleted. Only a successful file delete also clears the media store row.
                if (file.exists() && file.delete()) {
                    deleteFromMediaStore(getContentResolver(), file);
                    setResult(RESULT_OK);
                    onBackPressed();
                    break;
                }
                setResult(RESULT_OK);
                onBackPressed();
                break;

            case R.id.btn_share:
                String subject = getResources().getString(R.string.app_name);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT,subject);
                // The image is shared as a file Uri built from the same path it was decoded from,
                // typed as a JPEG image and offered through a system chooser.
                Uri uri = Uri.fromFile(new File(imagePath));
                sharingIntent.setType("image/jpg");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                break;
            case R.id.btn_back_gallary:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_share);
        Bundle extras = getIntent().getExtras();
        imagePath = extras.getString("imageID");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // decodeFile returns null when the file cannot be decoded; the ImageView then shows no
        // image.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        ImageView imageView = (ImageView) findViewById(R.id.displayimage);
        imageView.setImageBitmap(bitmap);
        findViewById(R.id.btn_back_gallary).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_delete).setOnClickListener(this);
        AdLoader.loadBanner((AdView) findViewById(R.id.adView));
        AdLoader.loadInterstitial(this);
    }
}

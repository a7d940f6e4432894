/*
 * Splash screen that lets the user in only once storage permissions are granted. onCreate calls
 * checkPermissions. If reading and writing external storage are both granted, or the device is
 * older than Marshmallow, it schedules launchRunnable, which starts MainActivity after 4000 ms and
 * closes the splash. Otherwise both permissions are requested with code 201.
 * onRequestPermissionsResult then schedules the launch only when both come back granted; if not,
 * it shows a toast and finishes. Pressing back removes any pending launch before finishing.
 */
package picedit.nameart.threednameart;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class SplashActivity extends AppCompatActivity {
    /**
     * Created along with the activity on the main thread, so the delayed launch also runs on the
     * main thread.
     */
    Handler handler = new Handler();
    Runnable launchRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    };

    public void scheduleLaunch() {
        handler.postDelayed(launchRunnable, 4000);
    }

    /**
     * Returns true when the launch can be scheduled right away. Returns false when a permission
     * request is pending, in which case onRequestPermissionsResult decides.
     */
    boolean checkPermissions() {
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean writeMissing = false;
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            writeMissing = true;
        }

        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean readMissing = false;
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            readMissing = true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // only for marshmallow & newer versions
            if (writeMissing || readMissing) {
                // Both permissions are requested together even when only one is missing, so the
                // result callback gets one grant entry for each, in this order.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 201);
                return false;
            }
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        try {
            // Cancels the delayed launch so MainActivity does not open after the user has left the
            // splash.
            handler.removeCallbacks(launchRunnable);
        } catch (Exception e) {
        }
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (checkPermissions()) {
            scheduleLaunch();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 201: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    scheduleLaunch();
                } else {
                    Toast.makeText(this, "Premission not granted", Toast.LENGTH_SHORT).show();
                    finish();
                }
                return;
            }
        }
    }

}

/*
 * Shows the privacy policy in a WebView with a progress dialog over it. When ConnectivityHelper
 * reports a connection, it loads the online page. Otherwise it loads the copy bundled in the app's
 * assets and asks the user to connect. The WebViewClient dismisses the dialog once a page finishes
 * loading and shows the description of any load error as a toast.
 */
package picedit.nameart.threednameart;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import picedit.nameart.threednameart.util.ConnectivityHelper;

public class PrivacyPolicyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_policy);
		 final ProgressDialog progress = new ProgressDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
         progress.setMessage("Please wait...");

		WebView webView = (WebView) findViewById(R.id.webView1);
		findViewById(R.id.fback).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The back control in the layout does the same as the system back key.
				onBackPressed();
				
			}
		});
		webView.getSettings().setJavaScriptEnabled(true);
	final Activity activity = this;
	webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
				Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
			}
			 @Override
		        public void onPageFinished(WebView view, String url) {
		            
		             progress.dismiss();    
		            super.onPageFinished(view, url);
		        }
		});
	// Both branches show the dialog before starting a load, because onPageFinished is the only
	// place that dismisses it.
	if (ConnectivityHelper.getInstance(getApplicationContext()).isConnected(getApplicationContext())) {
		progress.show();
		webView.loadUrl("http://publisher.example/2018/02/privacy-policy.html");
	}
	else
		{
		progress.show();
		webView.loadUrl("file:///android_asset/Privacypolicy.html");
		Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_SHORT).show();
		}
	}
}

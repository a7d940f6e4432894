/*
 * Checks the privacy policy screen reached from the main menu: with a network it loads the hosted
 * page in its WebView, and without one it loads the bundled asset and shows a toast. loaded reads
 * the last URL the WebView was asked to load, so it reflects what the screen requested, not what
 * rendered.
 */
package picedit.nameart.threednameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

	PrivacyPolicyActivity open() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.menu_privacy).performClick();
		return TestHelper.follow(main, PrivacyPolicyActivity.class);
	}

	String loaded(PrivacyPolicyActivity policy) {
		return shadowOf((WebView) policy.findViewById(R.id.webView1)).getLastLoadedUrl();
	}

	@Test
	public void onlineLoadsTheHostedPageAndBackCloses() {
		// Robolectric's default connectivity reports an active network, so the online case needs
		// no setup.
		PrivacyPolicyActivity policy = open();
		assertEquals("http://publisher.example/2018/02/privacy-policy.html", loaded(policy));
		policy.findViewById(R.id.fback).performClick();
		assertTrue(policy.isFinishing());
	}

	@Test
	public void offlineLoadsTheBundledPage() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network must be cleared before open, because the screen picks its URL while
		// it starts.
		shadowOf(cm).setActiveNetworkInfo(null);
		PrivacyPolicyActivity policy = open();
		assertEquals("file:///android_asset/Privacypolicy.html", loaded(policy));
		assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
		// Reading the asset shows that the file the offline URL points at is really packaged.
		assertTrue(new String(policy.getAssets().open("Privacypolicy.html").readAllBytes()).contains("Privacy Policy"));
	}
}

package picedit.nameart.threednameart.util;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads the banner of a screen and keeps one interstitial, shown only once it has loaded.
 */
public class AdLoader {

	static InterstitialAd interstitial;

	public static void loadBanner(AdView adView) {
		adView.loadAd(new AdRequest.Builder().build());
	}

	public static void loadInterstitial(Context context) {
		interstitial = new InterstitialAd(context);
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	public static void showInterstitial() {
		if (interstitial != null && interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}

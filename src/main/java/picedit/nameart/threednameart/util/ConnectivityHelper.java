/*
 * Lazily creates one shared helper that reports whether the active network is connected. The
 * context passed to getInstance is not kept, and each check asks the system ConnectivityManager
 * afresh.
 */
package picedit.nameart.threednameart.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityHelper {

	private static ConnectivityHelper instance;

	public static ConnectivityHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ConnectivityHelper();
		}
		return instance;
	}

	/** True when the system's active network is connected. */
	public boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, which counts as not connected.
		return info != null && info.isConnected();
	}
}

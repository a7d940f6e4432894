/*
 * Robolectric tests of launch. With storage and sound granted, the splash fills ScreenMetrics and
 * opens the menu after four seconds. Back during that wait cancels the launch. A denied permission
 * shows a toast and finishes with nothing started. Each menu button starts its own screen. Time
 * moves by idling the main looper, so the delays run without real waiting.
 */
package picedit.nameart.threednameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import picedit.nameart.threednameart.util.ScreenMetrics;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void grantedLaunchOpensTheMenuAfterFourSeconds() {
		TestHelper.grantStorageAndSound();
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// Width must already be set once the splash is created. ScaleHelper scales lengths by it,
		// and a width of 0 would scale every length to 0.
		assertTrue(ScreenMetrics.getInstance().width > 0);
		// Nothing has started at 3.9 s, and the next 100 ms brings the launch. This pins the delay
		// above 3.9 s and at most 4 s.
		ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		TestHelper.follow(splash, MainActivity.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backDuringTheWaitCancelsTheLaunch() {
		TestHelper.grantStorageAndSound();
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// Back before the delay must cancel the pending launch, so nothing has started even five
		// seconds later.
		splash.onBackPressed();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void askingThenDeniedToastsAndFinishes() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// Without granted permissions, the splash requests them with code 201.
		assertEquals(201, shadowOf(splash).getLastRequestedPermission().requestCode);
		// Robolectric records the permission request as a started activity, so it is taken off the
		// queue before the final check that nothing started.
		shadowOf(splash).getNextStartedActivity(); // the system's permission request
		// One permission denied out of two is enough to show the toast and finish.
		splash.onRequestPermissionsResult(201, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED,
				PackageManager.PERMISSION_DENIED});
		assertEquals("Premission not granted", ShadowToast.getTextOfLatestToast());
		assertTrue(splash.isFinishing());
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		int[] buttons = {R.id.menu_frame, R.id.menu_creation, R.id.menu_gallery, R.id.menu_privacy};
		Class<?>[] screens = {FramePictureActivity.class, MyCreationActivity.class, MyGalleryActivity.class,
				PrivacyPolicyActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// Each click's intent must name the paired screen class, in the order of the two
			// arrays.
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}
}

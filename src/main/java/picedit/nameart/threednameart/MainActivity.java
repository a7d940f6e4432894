/*
 * Shows the main menu and starts one screen for each of its four buttons: the frame editor, saved
 * creations, the gallery and the privacy policy. The activity is the single click listener for all
 * four buttons, so onClick picks the screen by the clicked view's id. Any other id starts nothing.
 */
package picedit.nameart.threednameart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Main menu: opens the frame editor, the two galleries and the privacy policy.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.menu_frame).setOnClickListener(this);
		findViewById(R.id.menu_creation).setOnClickListener(this);
		findViewById(R.id.menu_gallery).setOnClickListener(this);
		findViewById(R.id.menu_privacy).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.menu_frame:
				startActivity(new Intent(this, FramePictureActivity.class));
				break;
			case R.id.menu_creation:
				startActivity(new Intent(this, MyCreationActivity.class));
				break;
			case R.id.menu_gallery:
				startActivity(new Intent(this, MyGalleryActivity.class));
				break;
			case R.id.menu_privacy:
				startActivity(new Intent(this, PrivacyPolicyActivity.class));
				break;
		}
	}
}

package today.live_wallpaper.coffee_mug_photo_frames_2015;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings screen, named in the live-wallpaper xml. PhotoFrameService reads what
 * it stores from the default SharedPreferences.
 */
public class PhotoFrameSettings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		PhotoFramePreference recommend = (PhotoFramePreference) findPreference("recommend");
		recommend.mImage = R.drawable.photoframe_icon;
		recommend.title = getString(R.string.recommend);
		recommend.setActivity(this);
	}
}

/*
 * Drives the PhotoFrameSettings preference screen as a user would and reads back what is written
 * to the default shared preferences. The tap helper finds a preference row by its key, clicks it,
 * and drains the main looper so that any dialog it opens is showing and any write has finished.
 * The tests cover the drop-kind list dialog with its pictures and checked rows, a switch, a count
 * list, and the custom recommendation row.
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

	/**
	 * Built anew for each test, since JUnit makes a new instance per test method; setup() brings
	 * the activity to resumed, so its preference screen exists.
	 */
	private final PhotoFrameSettings settings = Robolectric.buildActivity(PhotoFrameSettings.class)
			.setup().get();

	/** Taps the row of the preference with this key, as the settings list does. */
	private void tap(String key) {
		// The root adapter lists the screen's rows in display order, so the index found is the
		// position onItemClick expects.
		PreferenceScreen screen = settings.getPreferenceScreen();
		ListAdapter rows = screen.getRootAdapter();
		// Every row with a matching key is clicked; an unknown key clicks nothing, and no dialog
		// or write follows.
		for (int i = 0; i < rows.getCount(); i++)
			if (key.equals(((android.preference.Preference) rows.getItem(i)).getKey()))
				screen.onItemClick(null, null, i, i);
		// Idling runs the posted work, so the dialog or stored value is already in place when tap
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void choosingADropKindShowsPicturesAndStoresItsValue() {
		tap("drop_selection");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView list = dialog.getListView();
		// The drop kind dialog must offer four rows, each with a picture, and only row 0 checked
		// before any choice is made.
		assertEquals(4, list.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertNotNull(((ImageView) row.findViewById(R.id.list_image)).getDrawable());
			CheckedTextView text = (CheckedTextView) row.findViewById(R.id.list_text);
			assertEquals(i == 0, text.isChecked());
		}
		// Row 2 must read "Cyan drop", and choosing it must store "2", the row position as a
		// string.
		assertEquals("Cyan drop", ((TextView) list.getAdapter().getView(2, null, list)
				.findViewById(R.id.list_text)).getText().toString());

		// Clicking the list and then idling lets the dialog handle the choice, close itself and
		// write the value.
		list.performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals("2", PreferenceManager.getDefaultSharedPreferences(settings)
				.getString("drop_selection", null));
	}

	@Test
	public void switchesAndCountsAreStored() {
		// One tap must store false; the fallback of true in the read means the assert passes only
		// if false was actually written.
		tap("showrain");
		assertFalse(PreferenceManager.getDefaultSharedPreferences(settings)
				.getBoolean("showrain", true));
		tap("staticdrop_number");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Position 5 of the count list must store "100".
		dialog.getListView().performItemClick(null, 5, 5);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("100", PreferenceManager.getDefaultSharedPreferences(settings)
				.getString("staticdrop_number", null));
	}

	@Test
	public void recommendationRowShowsItsPictureAndTitle() {
		// getView is called directly with a fresh parent, so the row is built from the
		// preference's own layout; both its image and its title must be filled.
		View row = settings.findPreference("recommend").getView(null, new FrameLayout(settings));
		assertNotNull(((ImageView) row.findViewById(R.id.recommend_image)).getDrawable());
		assertEquals(settings.getString(R.string.recommend),
				((TextView) row.findViewById(R.id.recommend_text)).getText().toString());
	}
}

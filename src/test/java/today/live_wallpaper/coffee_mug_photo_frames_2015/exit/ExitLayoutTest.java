/*
 * Checks the ExitLayout screen: its grid lists four feed items with names and pictures, the exit
 * button finishes the activity, and back opens MainActivity while finishing. Each test gets a
 * fresh activity brought to resumed by setup().
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import today.live_wallpaper.coffee_mug_photo_frames_2015.MainActivity;
import today.live_wallpaper.coffee_mug_photo_frames_2015.R;

@RunWith(RobolectricTestRunner.class)
public class ExitLayoutTest {

	private final ExitLayout exit = Robolectric.buildActivity(ExitLayout.class).setup().get();

	@Test
	public void gridShowsEveryFeedItemWithItsNameAndPicture() {
		GridView grid = (GridView) exit.findViewById(R.id.list);
		// The feed must hold exactly these four items, in this order.
		assertEquals(4, grid.getAdapter().getCount());
		String[] names = { "Sample App One", "Sample App Two", "Sample App Three",
				"Sample App Four" };
		for (int i = 0; i < names.length; i++) {
			// getView with a null convert view builds each cell fresh, so the name and image are
			// checked exactly as the adapter fills them.
			View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(names[i], ((TextView) cell.findViewById(R.id.item_name)).getText()
					.toString());
			assertNotNull(((ImageView) cell.findViewById(R.id.item_image)).getDrawable());
		}
	}

	@Test
	public void exitCloses() {
		exit.findViewById(R.id.exit_button).performClick();
		assertTrue(exit.isFinishing());
	}

	@Test
	public void backReturnsToTheStartScreen() {
		// Back must both start MainActivity and finish the exit screen.
		exit.onBackPressed();
		assertEquals(MainActivity.class.getName(),
				shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
		assertTrue(exit.isFinishing());
	}
}

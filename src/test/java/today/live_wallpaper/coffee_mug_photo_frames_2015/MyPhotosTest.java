/*
 * Checks that pictures saved through MyImages come back as bitmaps keyed by id and can be deleted,
 * both directly and through the Gallery screen's grid. Before each test, two bitmaps are saved:
 * one 30x40 and one 50x60. The tests read the store, delete a picture by id or by long press, and
 * then read the store again. The gallery test also checks that a tap puts the chosen bitmap in the
 * static Gallery.mBitmap field and starts the live wallpaper chooser with PhotoFrameService
 * selected.
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPhotosTest {

	/**
	 * Application context from Robolectric, used for every MyImages call so that saves and reads
	 * go through the same context.
	 */
	private Context context;

	@Before
	public void saveTwo() throws Exception {
		context = RuntimeEnvironment.getApplication();
		MyImages.INSTANCE.saveToInternalStorage(context,
				Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888));
		// The id is the save time in milliseconds.
		Thread.sleep(5);
		// The tests expect this 50x60 picture at index 1 of the key list and the 30x40 one at
		// index 0.
		MyImages.INSTANCE.saveToInternalStorage(context,
				Bitmap.createBitmap(50, 60, Bitmap.Config.ARGB_8888));
	}

	@Test
	public void savedPicturesComeBackAndOneDeletedLeavesTheOther() {
		HashMap<String, Bitmap> images = MyImages.INSTANCE.getImageBitmaps(context, false);
		// Copying the keys into a list fixes one order for the indexes used below; index 0 must be
		// the 30-wide picture and index 1 the 60-high one.
		ArrayList<String> ids = new ArrayList<String>(images.keySet());
		assertEquals(2, ids.size());
		assertEquals(30, images.get(ids.get(0)).getWidth());
		assertEquals(60, images.get(ids.get(1)).getHeight());

		// Deleting by the first id must leave only the second picture; reading again checks the
		// store itself, not the map already returned.
		MyImages.INSTANCE.deleteImageFromDB(context, ids.get(0));
		images = MyImages.INSTANCE.getImageBitmaps(context, false);
		assertEquals(1, images.size());
		assertEquals(50, images.get(ids.get(1)).getWidth());
	}

	@Test
	public void tapSetsTheWallpaperPhotoAndOpensTheChooserLongPressDeletes() {
		// setup() takes the activity through create, start and resume, so its grid is already
		// filled from the two saved pictures.
		Gallery gallery = Robolectric.buildActivity(Gallery.class).setup().get();
		GridView grid = (GridView) gallery.findViewById(R.id.gallery_grid);
		assertEquals(2, grid.getAdapter().getCount());

		// Position 1 is the 50x60 picture; the click must store the very same Bitmap object the
		// adapter holds, which assertSame checks.
		grid.performItemClick(null, 1, 1);
		assertSame(grid.getAdapter().getItem(1), Gallery.mBitmap);
		assertEquals(50, Gallery.mBitmap.getWidth());
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
		assertEquals(new ComponentName(gallery, PhotoFrameService.class), chooser
				.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

		// A long press at position 0 must remove the 30x40 picture from both the adapter and
		// storage, leaving the 50-wide one as row 0.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals(50, ((Bitmap) grid.getAdapter().getItem(0)).getWidth());
		assertEquals(1, MyImages.INSTANCE.getImageBitmaps(context, false).size());
	}
}

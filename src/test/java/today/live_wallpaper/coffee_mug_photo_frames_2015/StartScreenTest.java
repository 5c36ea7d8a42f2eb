/*
 * Covers MainActivity's start screen: the camera, gallery and text buttons, the result paths they
 * take, and back leading to ExitLayout. The answer helper taps a button, checks the action of the
 * request it made, and feeds a result back as Android would. Outcomes are read from static fields
 * on MainActivity and BackgroundSelection, so the cancel test sets tell to 0 first to prove it
 * stays untouched. The gallery test follows the whole chain: a picked Uri is resolved through a
 * content provider registered under the media store authority, then the frame grid, and then the
 * editor showing the chosen mug frame and the photo.
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import today.live_wallpaper.coffee_mug_photo_frames_2015.exit.ExitLayout;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {

	/**
	 * Each test gets a fresh folder, removed afterwards, which holds the PNG the gallery test
	 * writes.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The media store as the gallery's Uri reaches it: one row holding the picked file's path. */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * Static, so the test can set it before Robolectric creates the provider; query hands it
		 * back as the only value of its single row.
		 */
		static String path;

		public boolean onCreate() {
			return true;
		}

		/**
		 * Ignores the Uri and selection. Because the row carries one value, this works only when
		 * the projection has exactly one column, which then holds path whatever its name.
		 */
		public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		/**
		 * The remaining operations return null or 0 and change nothing.
		 */
		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String s, String[] a) {
			return 0;
		}
	}

	/** Taps the button and answers the request it made, as Android hands back a result. */
	private static ShadowActivity answer(Activity main, int button, int result, Intent data,
			String expectedAction) {
		main.findViewById(button).performClick();
		ShadowActivity shadow = shadowOf(main);
		// Taking the next started activity also removes it from the queue, so later reads see only
		// what the result caused.
		Intent request = shadow.getNextStartedActivity();
		assertEquals(expectedAction, request.getAction());
		// Delivers the result to the activity's onActivityResult with the request's code, as
		// Android would.
		shadow.receiveResult(request, result, data);
		return shadow;
	}

	@Test
	public void cameraPhotoIsKeptAsBytesAndOpensFrameSelection() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A camera result carries its picture as a Bitmap extra under "data", here 120 pixels
		// wide.
		Intent data = new Intent().putExtra("data",
				Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888));
		ShadowActivity shadow = answer(main, R.id.camera, Activity.RESULT_OK, data,
				MediaStore.ACTION_IMAGE_CAPTURE);

		// tell is 2 on the camera path, and picturepathcamera holds encoded bytes, decoded here to
		// check the width is still 120.
		assertEquals(2, MainActivity.tell);
		Bitmap kept = BitmapFactory.decodeByteArray(MainActivity.picturepathcamera, 0,
				MainActivity.picturepathcamera.length);
		assertEquals(120, kept.getWidth());
		// After the result, the next activity started must be frame selection.
		assertEquals(BackgroundSelection.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void galleryPhotoBehindFrameSevenReachesTheEditor() throws Exception {
		// A real 200x160 PNG on disk, so the code can decode the picture from the path the
		// provider returns.
		File photo = folder.newFile("photo.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888)
					.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		MediaStoreProvider.path = photo.getPath();
		Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent data = new Intent().setData(Uri.parse("content://media/external/images/media/7"));
		ShadowActivity shadow = answer(main, R.id.gallery, Activity.RESULT_OK, data,
				Intent.ACTION_PICK);

		// tell is 1 on the gallery path, and picturePath must be the file path the provider
		// returned.
		assertEquals(1, MainActivity.tell);
		assertEquals(photo.getPath(), MainActivity.picturePath);
		Intent frames = shadow.getNextStartedActivity();
		// BackgroundSelection is started with the exact intent MainActivity sent, so any extras it
		// set are carried over.
		BackgroundSelection selection = Robolectric.buildActivity(BackgroundSelection.class,
				frames).setup().get();
		GridView grid = (GridView) selection.findViewById(R.id.frames_grid);
		// The grid holds 15 frames, and clicking position 6 stores pos 7, so pos counts from 1.
		assertEquals(15, grid.getAdapter().getCount());
		grid.performItemClick(null, 6, 6);
		assertEquals(7, BackgroundSelection.pos);

		Intent editor = shadowOf(selection).getNextStartedActivity();
		assertEquals(PhotoTextAdding.class.getName(), editor.getComponent().getClassName());
		PhotoTextAdding adding = Robolectric.buildActivity(PhotoTextAdding.class, editor)
				.setup().get();
		// inSampleSize 2 decodes at half width and half height, so sameAs passes only if the
		// editor decodes mug7 the same way.
		BitmapFactory.Options half = new BitmapFactory.Options();
		half.inSampleSize = 2;
		Bitmap mug7 = BitmapFactory.decodeResource(adding.getResources(), R.drawable.mug7, half);
		assertTrue(shown(adding, R.id.frame1).sameAs(mug7));
		// The 200-pixel-wide photo must appear at width 100 in the editor.
		assertEquals(100, shown(adding, R.id.immg).getWidth());
	}

	/**
	 * Fails with a ClassCastException if the view's drawable is not a BitmapDrawable.
	 */
	static Bitmap shown(Activity activity, int id) {
		return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
	}

	@Test
	public void cancelledRequestOpensNothing() {
		MainActivity.tell = 0;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowActivity shadow = answer(main, R.id.camera, Activity.RESULT_CANCELED, null,
				MediaStore.ACTION_IMAGE_CAPTURE);

		assertEquals(0, MainActivity.tell);
		// A cancelled camera result must start nothing at all.
		assertNull(shadow.getNextStartedActivity());
	}

	@Test
	public void textButtonOpensTextAndBackOpensTheExitScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.text_screen).performClick();
		assertEquals(Text.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// Back must both start ExitLayout and finish the start screen.
		main.onBackPressed();
		assertEquals(ExitLayout.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}
}

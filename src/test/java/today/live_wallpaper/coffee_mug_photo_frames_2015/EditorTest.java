/*
 * Robolectric tests that drive the PhotoTextAdding editor through its views. Before each test, a
 * solid green 400x200 PNG is placed in MainActivity as a camera photo with tell 2, frame 3 is
 * chosen through BackgroundSelection.pos, and the last text colour is set to red. The editor is
 * then launched and the main looper drained. The tests click buttons, reach dialogs through
 * ShadowDialog, and check the bitmaps returned by StartScreenTest.shown, the count of pictures
 * saved through MyImages, the next started activity, and image matrices after synthetic touches.
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

	private PhotoTextAdding editor;

	@Before
	public void launch() {
		// A single exact colour lets later checks find the photo by counting matching pixels.
		Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.GREEN);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		MainActivity.picturepathcamera = bytes.toByteArray();
		MainActivity.tell = 2;
		BackgroundSelection.pos = 3;
		// Starting from red lets the cancel test prove that a cancelled pick keeps 0xffff0000.
		PhotoTextAdding.lastColor = 0xffff0000;
		editor = Robolectric.buildActivity(PhotoTextAdding.class).setup().get();
		// Runs any work the editor posted during setup before a test looks at the views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Counts every picture in the store. Tests compare counts taken before and after an action
	 * instead of expecting a fixed number.
	 */
	private static int saved() {
		return MyImages.INSTANCE.getImageBitmaps(RuntimeEnvironment.getApplication(), false).size();
	}

	/**
	 * Matches exact ARGB values, so anti-aliased edge pixels in a near colour are not counted.
	 */
	static int count(Bitmap bitmap, int color) {
		int n = 0;
		for (int x = 0; x < bitmap.getWidth(); x++)
			for (int y = 0; y < bitmap.getHeight(); y++)
				if (bitmap.getPixel(x, y) == color)
					n++;
		return n;
	}

	/**
	 * Opens the picker from button, sets the three bars through the dialog's views, then presses
	 * the given dialog button and drains the looper so the result has been handled.
	 */
	private static void pickColour(View button, int red, int green, int blue, int which) {
		button.performClick();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		((SeekBar) picker.findViewById(R.id.red)).setProgress(red);
		((SeekBar) picker.findViewById(R.id.green)).setProgress(green);
		((SeekBar) picker.findViewById(R.id.blue)).setProgress(blue);
		picker.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsThePhotoBehindTheChosenFrame() {
		// The 400x200 photo is shown 300 pixels wide, and the point (150, 150) is still green.
		assertEquals(300, StartScreenTest.shown(editor, R.id.immg).getWidth());
		assertEquals(Color.GREEN, StartScreenTest.shown(editor, R.id.immg).getPixel(150, 150));
		Bitmap frame = StartScreenTest.shown(editor, R.id.frame1);
		// An opaque pixel of frame 3. The screen capture must contain both this colour and the
		// photo's green, so both layers are drawn into it.
		assertEquals(255, Color.alpha(frame.getPixel(5, 100)));
		Bitmap screen = PhotoTextAdding.captureScreen(editor.findViewById(R.id.relative));
		assertTrue(count(screen, Color.GREEN) > 0);
		assertTrue(count(screen, frame.getPixel(5, 100)) > 0);
	}

	@Test
	public void textDialogDrawsTheTypedTextInTheChosenColourAndFont() {
		editor.findViewById(R.id.text).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.name)).setText("Coffee");

		dialog.findViewById(R.id.fonts).performClick();
		Dialog fonts = ShadowDialog.getLatestDialog();
		ListView list = (ListView) fonts.findViewById(R.id.dialoglist);
		// Twelve font rows, and every one is built with a typeface set.
		assertEquals(12, list.getAdapter().getCount());
		for (int i = 0; i < 12; i++) {
			TextView row = (TextView) list.getAdapter().getView(i, null, list);
			assertNotNull(row.getTypeface());
		}
		// Picking row 9 closes the font list and sets mFont.
		list.performItemClick(null, 9, 9);
		assertFalse(fonts.isShowing());
		Typeface picked = editor.mFont;
		// Opening the list again and closing it unpicked keeps the picked font.
		dialog.findViewById(R.id.fonts).performClick();
		fonts = ShadowDialog.getLatestDialog();
		list = (ListView) fonts.findViewById(R.id.dialoglist);
		// Building a row's view is not a pick, so mFont stays the row-9 face even after row 11 has
		// been drawn.
		list.getAdapter().getView(11, null, list);
		fonts.dismiss();
		assertSame(picked, editor.mFont);

		// Pure blue confirmed with OK. More than 50 blue pixels in the text image then show that
		// the colour reached the drawn text.
		pickColour(dialog.findViewById(R.id.color), 0, 0, 255, AlertDialog.BUTTON_POSITIVE);
		dialog.findViewById(R.id.dialogButtonOK).performClick();

		assertFalse(dialog.isShowing());
		assertEquals("Coffee", PhotoTextAdding.text1);
		assertTrue(count(StartScreenTest.shown(editor, R.id.textImage), Color.BLUE) > 50);
	}

	@Test
	public void cancelLeavesTheTextAndColourPickerCancelChangesNothing() {
		editor.findViewById(R.id.text).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		pickColour(dialog.findViewById(R.id.color), 0, 0, 255, AlertDialog.BUTTON_NEGATIVE);
		// Cancelling the picker leaves lastColor red, and the text dialog's cancel then leaves
		// textImage with no drawable.
		assertEquals(0xffff0000, PhotoTextAdding.lastColor);
		dialog.findViewById(R.id.cancle).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(null, ((ImageView) editor.findViewById(R.id.textImage)).getDrawable());
	}

	@Test
	public void saveAddsThePictureToMyPhotos() {
		int before = saved();
		editor.findViewById(R.id.save_photo).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before + 1, saved());
		// Saving adds exactly one picture, and the save button is still visible afterwards.
		assertEquals(View.VISIBLE, editor.findViewById(R.id.save_photo).getVisibility());
	}

	@Test
	public void nextAsksToSaveAndNoOpensMyPhotosWithoutSaving() {
		int before = saved();
		editor.findViewById(R.id.gallery1).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		// No skips saving: Gallery is started and the count stays the same.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Gallery.class.getName(),
				shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		assertEquals(before, saved());
	}

	@Test
	public void nextYesSavesThenOpensMyPhotos() {
		int before = saved();
		editor.findViewById(R.id.gallery1).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE)
				.performClick();
		// Drains the looper so the save made by Yes has finished before the count is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before + 1, saved());
		assertEquals(Gallery.class.getName(),
				shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void framesGoesBackToFrameSelection() {
		editor.findViewById(R.id.frames1).performClick();
		assertEquals(BackgroundSelection.class.getName(),
				shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Builds a MotionEvent with one pointer for each x,y pair, with ids counting up from 0 and
	 * pointer 0 taken from the first pair. All events of a gesture share the down time passed in.
	 */
	private static MotionEvent touch(long down, int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, n, ids, coords, 0, 0,
				1, 1, 0, 0, 0, 0);
	}

	@Test
	public void oneFingerDragsThePhoto() {
		View photo = editor.findViewById(R.id.immg);
		long down = SystemClock.uptimeMillis();
		photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 10, 10));
		photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 60, 40));
		float[] values = new float[9];
		((ImageView) photo).getImageMatrix().getValues(values);
		// Dragging from (10, 10) to (60, 40) adds a translation of (50, 30).
		assertEquals(50, values[Matrix.MTRANS_X], 0.01);
		assertEquals(30, values[Matrix.MTRANS_Y], 0.01);
	}

	@Test
	public void twoFingersZoomAndRotateTheText() {
		editor.findViewById(R.id.text).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
		ImageView text = (ImageView) editor.findViewById(R.id.textImage);
		long down = SystemClock.uptimeMillis();
		text.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 100, 100));
		// ACTION_POINTER_DOWN with index 1 packed into the pointer-index bits says that a second
		// finger landed at (200, 100).
		text.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN
				| (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
		// The second finger moves from (200, 100) to (100, 300), so the distance goes from 100 to
		// 200 and the angle turns by a quarter.
		text.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 100, 100, 100, 300));
		float[] values = new float[9];
		text.getImageMatrix().getValues(values);
		// Twice the distance, turned a quarter: the matrix is a 2x scale rotated by 90 degrees.
		assertEquals(0, values[Matrix.MSCALE_X], 0.01);
		assertEquals(2, values[Matrix.MSKEW_Y], 0.01);
	}
}

/*
 * Runs PhotoFrameService's engine against a bitmap surface and counts pixel colours to check what
 * it draws. Before each test, Gallery.mBitmap, the photo the engine paints, is filled with one
 * flat colour, and ShadowWallpaperSurface gets a 240x400 bitmap. start() creates the engine and
 * its surface as the host would, and frames(n) runs n main-looper tasks, each treated as one drawn
 * frame. Preferences written between frames must take effect on the next frame. Touches are fed
 * straight to onTouchEvent, and the particle count is read through reflection.
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowWallpaperSurface.class)
public class WallpaperTest {

	/**
	 * The flat colour of the photo; counting it shows how much of the surface the photo covers.
	 */
	private static final int PHOTO = Color.rgb(20, 90, 20);
	/**
	 * The colour the tests count as rain.
	 */
	private static final int RAIN = 0xFFE1F5FE;
	private Application app;
	private SharedPreferences prefs;
	private WallpaperService.Engine engine;

	@Before
	public void photo() {
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// Must match all(): 240 by 400 is 96,000 pixels.
		ShadowWallpaperSurface.surface = Bitmap.createBitmap(240, 400, Bitmap.Config.ARGB_8888);
		Gallery.mBitmap = Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888);
		Gallery.mBitmap.eraseColor(PHOTO);
	}

	/** Starts the engine as Android's wallpaper host does. */
	private void start() {
		// The engine needs onCreate and then onSurfaceCreated, in that order, before it draws.
		engine = Robolectric.setupService(PhotoFrameService.class).onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
	}

	private void frames(int n) {
		// runOneTask runs only the next queued task, so drawing advances one scheduled step at a
		// time.
		for (int i = 0; i < n; i++)
			shadowOf(Looper.getMainLooper()).runOneTask();
	}

	private static int count(int color) {
		return EditorTest.count(ShadowWallpaperSurface.surface, color);
	}

	private static int all() {
		return 240 * 400;
	}

	private void onlyRain() {
		// Turns off falling and static drops, leaving rain alone; commit writes at once, so the
		// engine reads the values when it starts.
		prefs.edit().putBoolean("showfallingdrops", false).putBoolean("showstaticdrops", false)
				.commit();
	}

	@Test
	public void framesShowThePhotoWithDropsAndRain() {
		start();
		frames(40);
		int photo = count(PHOTO);
		// The photo must cover more than 48,000 of the 96,000 pixels, rain must show, and the two
		// together must leave some pixels for the drops.
		assertTrue(photo > all() / 2);
		assertTrue(count(RAIN) > 0);
		assertTrue(photo + count(RAIN) < all());
	}

	@Test
	public void withNoPhotoTheDropsStillFallAndAPhotoChosenLaterShows() {
		Bitmap photo = Gallery.mBitmap;
		// The engine must run without a photo; once the photo is restored, one frame is enough for
		// it to appear.
		Gallery.mBitmap = null;
		start();
		frames(40);
		assertTrue(count(RAIN) > 0);
		Gallery.mBitmap = photo;
		frames(1);
		assertTrue(count(PHOTO) > all() / 2);
	}

	@Test
	public void turningRainOffEmptiesItAtOnce() {
		onlyRain();
		start();
		frames(40);
		assertTrue(count(RAIN) > 0);

		prefs.edit().putBoolean("showrain", false).commit();
		frames(1);
		// One frame after rain is turned off, all 96,000 pixels must be photo colour, so rain is
		// cleared at once rather than left to fall away.
		assertEquals(all(), count(PHOTO));
	}

	@Test
	public void fallingDropsFollowTheKindSetting() {
		// Only falling drops remain, of kind "1"; after the switch to kind "3", no pixel of the
		// first colour may be left.
		prefs.edit().putBoolean("showrain", false).putBoolean("showstaticdrops", false)
				.putString("drop_selection", "1").commit();
		start();
		frames(30);
		assertTrue(count(0xFF1E88E5) > 0);
		prefs.edit().putString("drop_selection", "3").commit();
		frames(30);
		assertEquals(0, count(0xFF1E88E5));
		assertTrue(count(0xFFD500F9) > 0);
	}

	private void touch(long at, int action) {
		// Both the down time and the event time are at; the point is (100, 100), with no meta
		// state.
		engine.onTouchEvent(MotionEvent.obtain(at, at, action, 100, 100, 0));
	}

	@Test
	public void touchSpawnsParticlesAtTheTouchPoint() {
		onlyRain();
		prefs.edit().putBoolean("showrain", false).commit();
		start();
		frames(2);
		assertEquals(all(), count(PHOTO));
		touch(SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN);
		frames(1);
		// Pixel (111, 111) lies just past the touch point and must hold one of the three drop
		// colours the tests count.
		int pixel = ShadowWallpaperSurface.surface.getPixel(111, 111);
		assertTrue(pixel == 0xFF1E88E5 || pixel == 0xFF00E5FF || pixel == 0xFFD500F9);
		// One touch must spawn two particles.
		assertEquals(2, particles());
		// Gravity takes every particle below the 400 px screen well within 150 frames.
		frames(150);
		assertEquals(0, particles());
	}

	private int particles() {
		try {
			// getMethod finds only public methods; setAccessible lets the call through even when
			// the engine class itself is not public.
			Method list = engine.getClass().getMethod("getParticleList");
			list.setAccessible(true);
			return ((List<?>) list.invoke(engine)).size();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private void doubleTap() {
		// Down, up 50 ms later, and a second down 150 ms after the first: close enough together to
		// count as a double tap.
		long t = SystemClock.uptimeMillis();
		touch(t, MotionEvent.ACTION_DOWN);
		touch(t + 50, MotionEvent.ACTION_UP);
		touch(t + 150, MotionEvent.ACTION_DOWN);
		touch(t + 200, MotionEvent.ACTION_UP);
	}

	@Test
	public void doubleTapOpensTheStartScreenOnlyWhenSet() {
		start();
		doubleTap();
		assertEquals(MainActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// The first double tap must start MainActivity exactly once; after "doubletap" is set to
		// false, nothing starts.
		assertNull(shadowOf(app).getNextStartedActivity());

		prefs.edit().putBoolean("doubletap", false).commit();
		doubleTap();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void fallingDropsStartAgainAtTheTopAndStaticDropsStayOnScreen() {
		// The kind string "2" must choose the firstfallin_drop2 bitmap.
		Fallindrops drop = new Fallindrops(app.getResources(), 100, 50, "2");
		assertTrue(drop.getBitmap().sameAs(BitmapFactory.decodeResource(app.getResources(),
				R.drawable.firstfallin_drop2)));
		float last = drop.getY();
		// The drop is stepped until its y goes down, which marks the wrap; last then holds the y
		// from the step before the wrap.
		while (drop.getY() >= last) {
			last = drop.getY();
			drop.handleFalling(true);
		}
		// The wrap comes within one speed step of 100, and the drop restarts above the top (y
		// below 0) with x below 50.
		assertTrue(last > 100 - drop.getSpeedY());
		assertTrue(drop.getY() < 0 && drop.getX() < 50);

		StaticdropDrop still = new StaticdropDrop(drop.getBitmap(), 2000, 10);
		for (int i = 0; i < 60; i++) {
			still.handleFalling(true);
			// A static drop's x must stay at 11 or below over 60 steps.
			assertTrue(still.getX() <= 11);
		}
	}
}

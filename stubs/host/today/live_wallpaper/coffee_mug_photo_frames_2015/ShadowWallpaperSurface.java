package today.live_wallpaper.coffee_mug_photo_frames_2015;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Android's wallpaper host, which hands a wallpaper engine its surface: Robolectric
 * gives none. The engine's surface holder locks a canvas on this bitmap, so what the engine draws
 * lands in it.
 */
@Implements(className = "com.android.internal.view.BaseSurfaceHolder")
public class ShadowWallpaperSurface {

	public static Bitmap surface = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);

	@Implementation
	protected Canvas lockCanvas() {
		return new Canvas(surface);
	}

	@Implementation
	protected void unlockCanvasAndPost(Canvas canvas) {
	}
}

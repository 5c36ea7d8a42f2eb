package today.live_wallpaper.coffee_mug_photo_frames_2015;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric hosts the app as Android would. It launches the launcher activity and
 * saves its screen, then runs PhotoFrameService's engine on the wallpaper host's stand-in surface
 * and saves a drawn frame. The pictures land in target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowWallpaperSurface.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		View screen = launcher.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		save(shot, "start-screen.png");

		// A photo as the My Photos screen puts it there.
		Bitmap photo = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setShader(new LinearGradient(0, 0, 300, 500, Color.rgb(121, 85, 72),
				Color.rgb(255, 224, 178), Shader.TileMode.CLAMP));
		new Canvas(photo).drawPaint(paint);
		Gallery.mBitmap = photo;

		WallpaperService service = Robolectric.setupService(PhotoFrameService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		for (int frame = 0; frame < 200; frame++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		save(ShadowWallpaperSurface.surface, "wallpaper.png");
	}

	private static void save(Bitmap bitmap, String name) throws Exception {
		File dir = new File("target/screenshots");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + new File(dir, name).getAbsolutePath());
	}
}

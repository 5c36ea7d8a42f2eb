package today.live_wallpaper.coffee_mug_photo_frames_2015;

import android.graphics.Bitmap;

/**
 * A rain streak: falls like a falling drop, only much faster.
 */
public class Rain extends Fallindrops {

    public Rain(Bitmap bitmap, int height, int width) {
        super(bitmap, height, width, 15 + RANDOM.nextFloat() * 10);
    }
}

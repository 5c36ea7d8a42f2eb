package today.live_wallpaper.coffee_mug_photo_frames_2015;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Random;

/**
 * A falling drop: it falls down the screen, starts again at the top once it has left the bottom,
 * and is pushed away from touches like a static drop.
 */
public class Fallindrops extends StaticdropDrop {

    static final Random RANDOM = new Random();
    private static final int[] PICTURES = { R.drawable.firstfallin_drop1,
            R.drawable.firstfallin_drop2, R.drawable.firstfallin_drop3 };

    /**
     * The flag is the drop_selection setting: "0" picks one of the three pictures at random, "1"
     * to "3" that picture.
     */
    public Fallindrops(Resources resources, int height, int width, String flag) {
        this(BitmapFactory.decodeResource(resources, PICTURES[flag.equals("0")
                ? RANDOM.nextInt(PICTURES.length) : Integer.parseInt(flag) - 1]),
                height, width, 3 + RANDOM.nextFloat() * 4);
    }

    Fallindrops(Bitmap bitmap, int height, int width, float speed) {
        super(bitmap, height, width);
        setSpeedY(speed);
    }

    @Override
    public void handleFalling(boolean isFalling) {
        if (isFalling) {
            setY(getY() + getSpeedY());
            if (getY() > deviceh) {
                setY(-getBitmap().getHeight());
                setX(RANDOM.nextFloat() * devicew);
            }
        }
    }
}

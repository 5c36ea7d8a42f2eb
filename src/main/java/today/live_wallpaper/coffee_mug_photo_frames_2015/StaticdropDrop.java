/*
 * Animates one drop sprite: the constructor places it at a random point, handleFalling drifts it
 * down and regularly jumps it to a new random spot, handleTouched pushes it away from a touch, and
 * setAlpha picks a fade level from its height. Every drop shares the static fadePaint, so a caller
 * must set this drop's alpha right before drawDrop. setAlpha reads the isFalling flag left by the
 * most recent handleFalling call, so handleFalling should run first in each frame.
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import java.util.Random;

public class StaticdropDrop {

    /**
     * Counts falling steps since the last jump; it is public, so other code can read or reset it.
     */
    public int counterWaterDrop = 0;
    float angle;
    long startime = System.currentTimeMillis();
    int devicew;
    int deviceh;
    private float x, y;
    private float speedY;
    private boolean touched;

    private Bitmap bitmap;
    private float bounceOffset;
    private float rawX, rawY;
    /**
     * heightBound is the bitmap height plus the screen height, and setAlpha's fade bands are
     * integer fractions of it.
     */
    private int width, height, heightBound;
    private float xOffset;
    private boolean isFalling;
    /**
     * Static, so every drop draws with the same paint. The alpha used is whatever any drop last
     * set, so call setAlpha just before this drop's drawDrop.
     */
    static Paint fadePaint = new Paint();

    public StaticdropDrop(Bitmap bitmap, int deviceh, int devicew) {
        super();
        Random rand = new Random();

        this.devicew = devicew;
        this.deviceh = deviceh;
        // The downward step per falling call lies in [0, 0.3) pixels.
        this.speedY = (float) (rand.nextFloat() * 0.3);
        this.bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(),
                bitmap.getHeight(), true);
        rawX = rand.nextFloat() * devicew;
        this.x = rawX;

        // deviceh / 25 is integer division, so with deviceh 1000 the drop starts at least 40
        // pixels down and y lies in [40, 1040).
        rawY = rand.nextFloat() * (deviceh) + deviceh / 25;
        this.y = rawY;

        this.heightBound = this.bitmap.getHeight() + deviceh;
        this.bounceOffset = 8;

        this.touched = false;

        // xOffset ends in [-1.5, 1.5): a draw of 2.1 becomes -0.9.
        this.xOffset = rand.nextFloat() * 3;
        if (xOffset >= 1.5) {
            xOffset -= 3;
        }

        // Resetting the shared paint makes every existing drop draw fully opaque until the next
        // setAlpha call.
        fadePaint.setAlpha(255);

    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getSpeedY() {
        return speedY;
    }

    public void setSpeedY(float speedY) {
        this.speedY = speedY;
    }

    public boolean isTouched() {
        return touched;
    }

    public void setTouched(boolean touched) {
        this.touched = touched;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void drawDrop(Canvas c, Paint p) {
        c.drawBitmap(bitmap, x, y, fadePaint);
    }

    /* fades the drop according to its vertical position */
    public void setAlpha() {

        // While falling, opacity rises from 75 near the top to 255 around the middle, then falls
        // to 0 near the bottom. Bands use integer division: with a 40-pixel bitmap on a 1000-pixel
        // screen, heightBound is 1040 and the first band ends at y 104, so y 50 gets alpha 75.
        if (isFalling) {

            if (this.y <= heightBound / 10) {
                fadePaint.setAlpha(75);
            } else if (this.y > heightBound / 10
                    && this.y <= heightBound * 2 / 10) {
                fadePaint.setAlpha(100);
            } else if (this.y > heightBound * 2 / 10
                    && this.y <= heightBound * 3 / 10) {
                fadePaint.setAlpha(150);
            } else if (this.y > heightBound * 3 / 10
                    && this.y <= heightBound * 4 / 10) {
                fadePaint.setAlpha(200);
            } else if (this.y > heightBound * 4 / 10 && this.y <= heightBound / 2) {

                fadePaint.setAlpha(255);
            } else if (this.y > heightBound / 2 && this.y <= heightBound * 6 / 12) {
                fadePaint.setAlpha(255);
            } else if (this.y > heightBound * 6 / 12
                    && this.y <= heightBound * 7 / 12) {
                fadePaint.setAlpha(200);
            } else if (this.y > heightBound * 7 / 12
                    && this.y <= heightBound * 8 / 12) {
                fadePaint.setAlpha(140);
            } else if (this.y > heightBound * 8 / 12
                    && this.y <= heightBound * 9 / 12) {
                fadePaint.setAlpha(60);
            } else if (this.y > heightBound * 9 / 12
                    && this.y <= heightBound * 10 / 12) {
                fadePaint.setAlpha(30);
            } else if (this.y > heightBound * 10 / 7
                    && this.y <= heightBound * 11 / 12) {
                fadePaint.setAlpha(0);
            } else {
                fadePaint.setAlpha(0);
            }
        } else {

            // When not falling the bands are mirrored: 255 from 6/12 to 8/12 of heightBound,
            // fading toward 20 at both edges and for any y outside them, such as a negative y
            // after a push.
            if (this.y >= heightBound * 11 / 12) {

                fadePaint.setAlpha(20);
            } else if (this.y < heightBound * 11 / 12
                    && this.y >= heightBound * 10 / 12) {

                fadePaint.setAlpha(60);
            } else if (this.y < heightBound * 10 / 12
                    && this.y >= heightBound * 9 / 12) {

                fadePaint.setAlpha(120);
            } else if (this.y < heightBound * 9 / 12
                    && this.y >= heightBound * 8 / 12) {

                fadePaint.setAlpha(180);
            } else if (this.y < heightBound * 8 / 12
                    && this.y >= heightBound * 7 / 12) {

                fadePaint.setAlpha(255);
            } else if (this.y < heightBound * 7 / 12
                    && this.y >= heightBound * 6 / 12) {

                fadePaint.setAlpha(255);
            } else if (this.y < heightBound * 6 / 12
                    && this.y >= heightBound * 5 / 12) {

                fadePaint.setAlpha(200);
            } else if (this.y < heightBound * 5 / 12
                    && this.y >= heightBound * 4 / 12) {

                fadePaint.setAlpha(150);
            } else if (this.y < heightBound * 4 / 12
                    && this.y >= heightBound * 3 / 12) {

                fadePaint.setAlpha(125);
            } else if (this.y < heightBound * 3 / 12
                    && this.y >= heightBound * 2 / 12) {

                fadePaint.setAlpha(100);
            } else if (this.y < heightBound * 2 / 12
                    && this.y >= heightBound / 12) {

                fadePaint.setAlpha(75);
            } else {
                fadePaint.setAlpha(20);
            }
        }
    }


    public void handleFalling(boolean isFalling) {
        // Stored for setAlpha, which reads it later.
        this.isFalling = isFalling;
        if (isFalling) {
            this.y += this.speedY;

            // Only falling calls count: on the sixth one the counter passes 5, so the drop drifts
            // five steps and then its new y overrides the sixth step's move.
            counterWaterDrop++;
            if (counterWaterDrop > 5) {

                Random r = new Random();
                // The + 1 keeps both coordinates at least 1: y lies in [1, deviceh + 1) and x in
                // [1, devicew + 1).
                float k = r.nextFloat() * deviceh + 1;
                this.y = k;
                this.x = r.nextFloat() * devicew + 1;
                Log.e("image number", k + "");
                counterWaterDrop = 0;

            }
        }

    }

    // pushes the drop away from the touch point with a decaying offset
    public void handleTouched(float touchx, float touchy) {

        // The sprite's centre, not its top-left corner, is compared with the touch point.
        float bitmapX = x + bitmap.getWidth() / 2.0f;
        float bitmapY = y + bitmap.getHeight() / 2.0f;
        // The drop moves diagonally away: a centre at or left of the touch goes left, and one at
        // or above it goes up, so a touch exactly on the centre pushes it up-left.
        if (bitmapX <= touchx) {
            x -= bounceOffset;
            if (bitmapY <= touchy) {
                y -= bounceOffset;
                setAlpha();
            } else {
                y += bounceOffset;
                setAlpha();
            }
        } else {
            x += bounceOffset;
            if (bitmapY <= touchy) {
                y -= bounceOffset;
                setAlpha();
            } else {
                y += bounceOffset;
                setAlpha();
            }
        }
        // Each call shrinks the push by a tenth: 8, 7.2, 6.48, and so on. It first drops below 1
        // on the twentieth call, which restores 8 and clears touched.
        bounceOffset *= 0.9;
        if (bounceOffset < 1) {
            bounceOffset = 8;
            touched = false;
        }
    }


}

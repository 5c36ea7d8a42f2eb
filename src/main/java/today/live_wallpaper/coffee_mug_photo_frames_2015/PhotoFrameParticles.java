package today.live_wallpaper.coffee_mug_photo_frames_2015;

import java.util.Random;

/**
 * A touch particle: it bursts from the touch point in a random direction and falls away. color
 * picks one of the three falling drop pictures.
 */
public class PhotoFrameParticles {

    private static final Random RANDOM = new Random();
    private static final float GRAVITY = 0.2f;
    public int x, y, color;
    private float exactX, exactY, speedX, speedY;

    public PhotoFrameParticles(int x, int y) {
        init(x, y, 225);
    }

    /**
     * Restarts the particle at (x, y) with a speed of up to n hundredths of a pixel per frame.
     */
    public void init(int x, int y, int n) {
        this.x = x;
        this.y = y;
        exactX = x;
        exactY = y;
        double angle = RANDOM.nextDouble() * 2 * Math.PI;
        float speed = RANDOM.nextFloat() * n / 100f;
        speedX = (float) Math.cos(angle) * speed;
        speedY = (float) Math.sin(angle) * speed;
        color = RANDOM.nextInt(3);
    }

    public void move() {
        exactX += speedX;
        exactY += speedY;
        speedY += GRAVITY;
        x = Math.round(exactX);
        y = Math.round(exactY);
    }
}

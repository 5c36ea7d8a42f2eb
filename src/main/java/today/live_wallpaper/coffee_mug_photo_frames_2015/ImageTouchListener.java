package today.live_wallpaper.coffee_mug_photo_frames_2015;

/**
 * The drawn text moves like the photo: one finger drags, two fingers zoom and rotate.
 */
public class ImageTouchListener extends myTouchListener {
}

/*
 * Turns touch events on an ImageView into changes to its image matrix. Each gesture starts from
 * the view's current matrix and keeps a copy in savedMatrix. Every move rebuilds matrix from that
 * copy plus the change since the gesture or second finger began, so errors do not add up from
 * event to event. One pointer translates. A second pointer switches to scaling by the change in
 * finger distance and rotating by the change in their angle, both around the midpoint taken when
 * the second finger landed.
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

/**
 * Moves the image of an ImageView drawn with ScaleType.MATRIX: one finger drags it, two fingers
 * zoom and rotate it around their midpoint.
 */
public class myTouchListener implements OnTouchListener {

	private static final int NONE = 0, DRAG = 1, ZOOM = 2;
	private final Matrix matrix = new Matrix();
	private final Matrix savedMatrix = new Matrix();
	private final PointF start = new PointF();
	private final PointF mid = new PointF();
	/**
	 * Set to DRAG by the first finger, to ZOOM by a second finger, and back to NONE when any
	 * finger lifts.
	 */
	private int mode = NONE;
	private float oldDistance, oldRotation;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Reading back the view's own matrix lets a new gesture continue from where the image
			// was left.
			matrix.set(view.getImageMatrix());
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDistance = distance(event);
			oldRotation = rotation(event);
			// Re-basing here keeps any drag already made by the first finger, and the zoom builds
			// on top of it.
			savedMatrix.set(matrix);
			mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
			mode = ZOOM;
			break;
		case MotionEvent.ACTION_MOVE:
			matrix.set(savedMatrix);
			if (mode == DRAG) {
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
			} else if (mode == ZOOM && event.getPointerCount() > 1 && oldDistance > 0) {
				// Worked case: fingers 100 apart that spread to 200 give scale 2. The angle from
				// finger 1 to finger 0 going from 180 to -90 degrees gives a turn of -270, which
				// is the same as 90.
				float scale = distance(event) / oldDistance;
				matrix.postScale(scale, scale, mid.x, mid.y);
				matrix.postRotate(rotation(event) - oldRotation, mid.x, mid.y);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// After any lift, moves change nothing until a new ACTION_DOWN. Lifting one of two
			// fingers does not fall back to dragging.
			mode = NONE;
			break;
		}
		// Applied after every event. On down, pointer-down and up, matrix already equals what the
		// view has.
		view.setImageMatrix(matrix);
		return true;
	}

	/**
	 * Uses pointer indexes 0 and 1, so only the first two fingers count.
	 */
	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	private static float rotation(MotionEvent event) {
		return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1),
				event.getX(0) - event.getX(1)));
	}
}

/*
 * Builds an AlertDialog with three SeekBars for the red, green and blue parts of a colour, plus a
 * preview view that shows the colour they currently make. The bars start from the given colour's
 * channels, and one shared change listener repaints the preview whenever any bar moves. OK reads
 * the bars again and passes the mixed colour to GifDialogListener.onOk, while Cancel calls
 * onCancel without a colour. The dialog is created in the constructor but appears only when show
 * is called.
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

/**
 * Colour picker: opens on the given colour, three bars set its red, green and blue, OK hands the
 * chosen colour to the listener and Cancel tells it nothing changed.
 */
public class GifDialog {

	/**
	 * Receives the outcome of a button press: OK calls onOk and Cancel calls onCancel, each with
	 * this GifDialog instance.
	 */
	public interface GifDialogListener {
		void onOk(GifDialog dialog, int color);

		void onCancel(GifDialog dialog);
	}

	private final AlertDialog dialog;

	public GifDialog(Context context, int color, final GifDialogListener listener) {
		View view = LayoutInflater.from(context).inflate(R.layout.gifdialog, null);
		final View preview = view.findViewById(R.id.colour_preview);
		final SeekBar red = (SeekBar) view.findViewById(R.id.red);
		final SeekBar green = (SeekBar) view.findViewById(R.id.green);
		final SeekBar blue = (SeekBar) view.findViewById(R.id.blue);
		// Alpha is dropped. A half-transparent red starts the bars at 255, 0, 0, and any colour
		// returned through onOk is fully opaque because Color.rgb sets alpha to 255.
		red.setProgress(Color.red(color));
		green.setProgress(Color.green(color));
		blue.setProgress(Color.blue(color));
		preview.setBackgroundColor(color);
		SeekBar.OnSeekBarChangeListener change = new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				// Reads all three bars instead of using progress alone, so the preview shows the
				// full mix whichever bar moved; red 0, green 0, blue 255 paints it blue.
				preview.setBackgroundColor(Color.rgb(red.getProgress(), green.getProgress(),
						blue.getProgress()));
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
			}
		};
		red.setOnSeekBarChangeListener(change);
		green.setOnSeekBarChangeListener(change);
		blue.setOnSeekBarChangeListener(change);
		dialog = new AlertDialog.Builder(context).setView(view)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						// The colour is rebuilt from the bars at the moment OK is pressed, so it
						// matches what the preview shows.
						listener.onOk(GifDialog.this, Color.rgb(red.getProgress(),
								green.getProgress(), blue.getProgress()));
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(GifDialog.this);
					}
				}).create();
	}

	public void show() {
		dialog.show();
	}
}

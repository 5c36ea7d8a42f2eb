/*
 * Fills each row of a list preference's dialog from a layout chosen by the caller. The picture
 * comes from pictureIds and the text from entries at the same position, and only the row at
 * checkedPosition is ticked. pictureIds must be at least as long as entries.
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

/**
 * Rows of a PhotoFrameListPreference dialog: each entry's picture and text, the current entry
 * checked.
 */
public class PhotoframeArrayAdapter extends ArrayAdapter<CharSequence> {

	private final int layout;
	private final int[] pictureIds;
	private final int checkedPosition;

	public PhotoframeArrayAdapter(Context context, int layout, CharSequence[] entries,
			int[] pictureIds, int checkedPosition) {
		super(context, layout, entries);
		this.layout = layout;
		this.pictureIds = pictureIds;
		this.checkedPosition = checkedPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and list_image and list_text are looked up on every call, so
		// the layout must contain both ids.
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(layout, parent, false);
		((ImageView) row.findViewById(R.id.list_image)).setImageResource(pictureIds[position]);
		CheckedTextView text = (CheckedTextView) row.findViewById(R.id.list_text);
		text.setText(getItem(position));
		// The checked state is set on every call because a recycled row ticked for another
		// position must be unticked here. A checkedPosition of -1 ticks no row.
		text.setChecked(position == checkedPosition);
		return row;
	}
}

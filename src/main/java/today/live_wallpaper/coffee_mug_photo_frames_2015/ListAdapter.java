/*
 * Extends ArrayAdapter so that each label row, drawn with the stock simple_list_item_1 layout,
 * uses the Typeface at the same index in faces.
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each font label of the Text screen in its own typeface.
 */
public class ListAdapter extends ArrayAdapter<String> {

    private final ArrayList<Typeface> faces;

    public ListAdapter(Context context, String[] labels, ArrayList<Typeface> faces) {
        super(context, android.R.layout.simple_list_item_1, labels);
        this.faces = faces;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label = (TextView) super.getView(position, convertView, parent);
        // faces needs at least as many entries as labels. Label i is drawn in faces.get(i), so a
        // shorter list throws when that row is shown.
        label.setTypeface(faces.get(position));
        return label;
    }
}

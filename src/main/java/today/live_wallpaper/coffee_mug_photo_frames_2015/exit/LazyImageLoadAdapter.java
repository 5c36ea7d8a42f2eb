/*
 * Adapts the list of maps from ParseXMLMethods.getXmlItems to grid cells inflated from exit_item.
 * Each cell shows the item's name text and a drawable found by its image value, which is resolved
 * as a drawable resource name in this app's package when the cell is built. Recycled cells are
 * reused, so only the text and picture are set for each position.
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015.exit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import today.live_wallpaper.coffee_mug_photo_frames_2015.R;

/**
 * Cells of the exit screen's grid: each feed item's name and picture, the picture loaded only
 * when its cell is shown.
 */
public class LazyImageLoadAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The caller's list itself, not a copy, so changes to it appear after notifyDataSetChanged.
     */
    private final ArrayList<HashMap<String, String>> items;

    public LazyImageLoadAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.exit_item, parent, false);
        // The image value is a resource name, not a path; "mug1", for example, resolves to
        // R.drawable.mug1. getIdentifier returns 0 for a name with no such drawable, and
        // setImageResource(0) leaves the cell without a picture.
        HashMap<String, String> item = items.get(position);
        ((TextView) cell.findViewById(R.id.item_name)).setText(item.get(ParseXMLMethods.KEY_NAME));
        ((ImageView) cell.findViewById(R.id.item_image)).setImageResource(context.getResources()
                .getIdentifier(item.get(ParseXMLMethods.KEY_IMAGE), "drawable",
                        context.getPackageName()));
        return cell;
    }
}

/*
 * Lists the saved pictures in a grid. A tap puts the chosen Bitmap into the static mBitmap and
 * asks the system to open the live-wallpaper chooser for PhotoFrameService. A long press deletes
 * the picture and reloads the grid. images maps each id to its Bitmap and ids holds the same keys
 * in map order, so a grid position is turned into a Bitmap through ids and then images. loadImages
 * calls notifyDataSetChanged, so it can only run once adapter has been assigned.
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * My Photos. A tap makes the picture the wallpaper's photo and opens the live-wallpaper chooser
 * on PhotoFrameService; a long press deletes the picture.
 */
public class Gallery extends Activity {

	/** The photo PhotoFrameService draws. */
	public static Bitmap mBitmap;
	private HashMap<String, Bitmap> images;
	/**
	 * Maps grid position to id. It is cleared and refilled from the keys of images on every load,
	 * so the two stay in step.
	 */
	private final ArrayList<String> ids = new ArrayList<String>();
	private BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		GridView grid = (GridView) findViewById(R.id.gallery_grid);
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return ids.size();
			}

			@Override
			public Object getItem(int position) {
				return images.get(ids.get(position));
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView picture = convertView == null ? new ImageView(Gallery.this)
						: (ImageView) convertView;
				picture.setAdjustViewBounds(true);
				picture.setImageBitmap((Bitmap) getItem(position));
				return picture;
			}
		};
		// Runs only after adapter is assigned; called any earlier, notifyDataSetChanged would be
		// called on a null adapter.
		loadImages();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Assigned before the chooser starts, so the photo is already in place when the
				// wallpaper preview appears.
				mBitmap = (Bitmap) adapter.getItem(position);
				Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
						new ComponentName(Gallery.this, PhotoFrameService.class));
				startActivity(intent);
			}
		});
		grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
				// The id is taken from ids at the pressed position, then the whole grid is
				// reloaded from the store. Pictures after the deleted one each move up one
				// position.
				MyImages.INSTANCE.deleteImageFromDB(Gallery.this, ids.get(position));
				loadImages();
				// Returning true consumes the long press, so the same press does not also fire the
				// tap handler and change the wallpaper photo.
				return true;
			}
		});
	}

	private void loadImages() {
		images = MyImages.INSTANCE.getImageBitmaps(this, false);
		ids.clear();
		ids.addAll(images.keySet());
		adapter.notifyDataSetChanged();
	}
}

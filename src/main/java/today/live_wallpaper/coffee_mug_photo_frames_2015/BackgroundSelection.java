/*
 * Shows the fifteen mug frame pictures in a grid. A tap records the chosen frame in the static pos
 * and then starts PhotoTextAdding, so pos is already set when that activity starts. The adapter
 * serves FRAMES by index and reuses the ImageView the grid hands back, so only the picture changes
 * for each position.
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Frame selection: the 15 mug frames. Tapping the n-th sets pos to n and opens the editor.
 */
public class BackgroundSelection extends Activity {

	/**
	 * One-based frame number: the first frame gives 1 and the fifteenth gives 15. As a static int
	 * it stays 0 until the first tap in this process.
	 */
	public static int pos;
	private static final int[] FRAMES = { R.drawable.mug1, R.drawable.mug2,
			R.drawable.mug3, R.drawable.mug4, R.drawable.mug5, R.drawable.mug6,
			R.drawable.mug7, R.drawable.mug8, R.drawable.mug9, R.drawable.mug10,
			R.drawable.mug11, R.drawable.mug12, R.drawable.mug13,
			R.drawable.mug14, R.drawable.mug15 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.choose_frame);
		setContentView(R.layout.background_selection);
		GridView grid = (GridView) findViewById(R.id.frames_grid);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return FRAMES.length;
			}

			@Override
			public Object getItem(int position) {
				return FRAMES[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView frame = convertView == null ? new ImageView(BackgroundSelection.this)
						: (ImageView) convertView;
				frame.setAdjustViewBounds(true);
				frame.setImageResource(FRAMES[position]);
				return frame;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Grid positions start at 0, so tapping the fifth cell (mug5) stores 5. It is
				// assigned before startActivity so the new screen never sees the previous choice.
				pos = position + 1;
				startActivity(new Intent(BackgroundSelection.this, PhotoTextAdding.class));
			}
		});
	}
}

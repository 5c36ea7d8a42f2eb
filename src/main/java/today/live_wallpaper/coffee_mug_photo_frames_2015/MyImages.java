/*
 * A single shared object saves, reads and deletes images through the database that DatabaseHelper
 * manages. Each method builds a new helper from the Context it is given and keeps it in a field,
 * so the calls need no setup order.
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Calendar;
import java.util.HashMap;

public class MyImages {

	public static final String IMAGE_ID = "IMG_ID";
	private DatabaseHelper databaseHelper;
	private static HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();

	public static MyImages INSTANCE = new MyImages();

	private MyImages() {
		
	}

	public HashMap<String, Bitmap> getImageBitmaps(Context context, boolean isthumbnail) {
		databaseHelper = new DatabaseHelper(context);
		return databaseHelper.getImages();
	}

	public void saveToInternalStorage(Context context, Bitmap bitmap) {
		databaseHelper = new DatabaseHelper(context);
		// The row key is IMG_ID followed by the current time in milliseconds.
		databaseHelper.insertImage(bitmap, IMAGE_ID+Calendar.getInstance().getTimeInMillis());
	}
	
	public void deleteImageFromDB(Context context, String image_id)	{
		databaseHelper = new DatabaseHelper(context);
		databaseHelper.deleteImage(image_id);		
	}
}

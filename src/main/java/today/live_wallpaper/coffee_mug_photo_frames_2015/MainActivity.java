/*
 * Start screen with three choices: take a photo with the camera, pick one from the device's image
 * store, or open the Text screen. Both photo requests return through onActivityResult, which
 * stores the photo in a static field and sets tell to say which field it used before starting
 * BackgroundSelection. A cancelled or empty result, or an unknown request code, returns without
 * starting anything. Back opens the exit screen and finishes this activity.
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import java.io.ByteArrayOutputStream;

import today.live_wallpaper.coffee_mug_photo_frames_2015.exit.ExitLayout;

/**
 * Start screen. The chosen photo is handed to PhotoTextAdding through these statics: tell 1 means
 * a file path in picturePath, tell 2 means camera image bytes in picturepathcamera.
 */
public class MainActivity extends Activity {

	private static final int CAMERA_REQUEST = 1;
	private static final int GALLERY_REQUEST = 2;
	/**
	 * Each result refreshes only the field that tell names; the other field keeps whatever an
	 * earlier pick left in it.
	 */
	public static int tell;
	public static String picturePath;
	public static byte[] picturepathcamera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
						CAMERA_REQUEST);
			}
		});
		findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY_REQUEST);
			}
		});
		findViewById(R.id.text_screen).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, Text.class));
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == CAMERA_REQUEST) {
			// The capture intent is started without an output file, so the "data" extra holds only
			// the camera's small preview bitmap.
			Bitmap photo = (Bitmap) data.getExtras().get("data");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			photo.compress(Bitmap.CompressFormat.PNG, 100, bytes);
			// Stored as PNG bytes, not as a Bitmap. PNG is lossless, so decoding the bytes gives
			// back the captured pixels.
			picturepathcamera = bytes.toByteArray();
			tell = 2;
		} else if (requestCode == GALLERY_REQUEST) {
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			// Asks the content provider for the DATA column, which holds the file path behind the
			// picked content URI.
			Cursor cursor = getContentResolver().query(data.getData(),
					filePathColumn, null, null, null);
			cursor.moveToFirst();
			picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
			cursor.close();
			tell = 1;
		} else {
			return;
		}
		// Reached only after one of the two branches has stored a photo, so the frame chooser
		// always opens with a photo to go with it.
		startActivity(new Intent(this, BackgroundSelection.class));
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, ExitLayout.class));
		// finish removes this screen from the back stack, so backing out of the exit screen does
		// not return here.
		finish();
	}
}

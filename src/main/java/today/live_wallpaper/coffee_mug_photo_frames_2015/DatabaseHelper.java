/*
 * Keeps pictures in one SQLite table keyed by a text id, with each picture stored as lossless PNG
 * bytes. insertImage compresses a Bitmap and writes a row, getImages decodes every row back into
 * Bitmaps, and deleteImage removes a row by id. Each method opens the database, does its work and
 * closes it again, so no connection is held between calls.
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The saved pictures of My Photos, each kept as PNG bytes under its id.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "myphotos.db";
	private static final String TABLE = "images";
	private static final String COLUMN_ID = "image_id";
	private static final String COLUMN_IMAGE = "image";

	public DatabaseHelper(Context context) {
		// Schema version 1. Because onUpgrade is empty, raising this number would leave the
		// existing table unchanged.
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_ID + " TEXT PRIMARY KEY, "
				+ COLUMN_IMAGE + " BLOB)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void insertImage(Bitmap bitmap, String id) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// PNG ignores the quality argument and is lossless, so decoding the stored bytes gives
		// back the same pixels.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		ContentValues values = new ContentValues();
		values.put(COLUMN_ID, id);
		values.put(COLUMN_IMAGE, bytes.toByteArray());
		SQLiteDatabase db = getWritableDatabase();
		// The id is the primary key, so inserting an id that already exists makes insert return -1
		// instead of throwing, and the old row is kept.
		db.insert(TABLE, null, values);
		db.close();
	}

	/**
	 * Every saved picture by id, oldest first.
	 */
	public HashMap<String, Bitmap> getImages() {
		HashMap<String, Bitmap> images = new LinkedHashMap<String, Bitmap>();
		SQLiteDatabase db = getReadableDatabase();
		// Rows are sorted by the id as text, for example "10" before "9". The LinkedHashMap keeps
		// that order for callers.
		Cursor cursor = db.query(TABLE, new String[] { COLUMN_ID, COLUMN_IMAGE }, null,
				null, null, null, COLUMN_ID);
		while (cursor.moveToNext()) {
			byte[] png = cursor.getBlob(1);
			// Columns come back in the requested order: index 0 is the id and index 1 is the PNG
			// bytes. Ids are unique, so no entry is overwritten.
			images.put(cursor.getString(0), BitmapFactory.decodeByteArray(png, 0, png.length));
		}
		cursor.close();
		db.close();
		return images;
	}

	public void deleteImage(String id) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(TABLE, COLUMN_ID + " = ?", new String[] { id });
		db.close();
	}
}

/*
 * A list preference whose dialog shows a picture beside each entry. At construction it reads a
 * string array of file paths named by the last attribute of the PhotoFrameListPreference
 * styleable, and turns each path into a resource id. When the dialog is built, it hands those ids,
 * the entries and the stored value's position to PhotoframeArrayAdapter.
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.widget.ListAdapter;

public class PhotoFrameListPreference extends ListPreference {

	private int[] resourceIds = null, amountResourceIds = null;

	public PhotoFrameListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Take the resource Id's from the XML file
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.PhotoFrameListPreference);

		String[] names = context.getResources().getStringArray(
				typedArray.getResourceId(typedArray.getIndexCount() - 1, -1));
		String[] names2 = context.getResources().getStringArray(
				typedArray.getResourceId(typedArray.getIndexCount() - 1, -1));
		resourceIds = new int[names.length];
		amountResourceIds = new int[names2.length];

		for (int i = 0; i < names.length; i++) {
			// This keeps the text between the first slash and the last dot, so
			// "res/drawable/frame.png" becomes "drawable/frame", a type/name form that
			// getIdentifier resolves with a null type. An unknown name gives 0, and a path without
			// a slash before a dot makes substring throw.
			String resName = names[i].substring(
					names[i].indexOf('/') + 1, names[i].lastIndexOf('.'));
			resourceIds[i] = context.getResources().getIdentifier(resName, null,
					context.getPackageName());
		}
		for (int id = 0; id < names2.length; id++) {
			String resName = names2[id].substring(
					names2[id].indexOf('/') + 1, names2[id].lastIndexOf('.'));
			amountResourceIds[id] = context.getResources().getIdentifier(resName,
					null, context.getPackageName());
		}
	
		typedArray.recycle();
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		ListAdapter adapter = null, adapter2 = null;
		// findIndexOfValue gives -1 when the stored value, or the default "1", matches no entry
		// value.
		int position = findIndexOfValue(getSharedPreferences().getString(
				getKey(), "1"));
		int position2 = findIndexOfValue(getSharedPreferences().getString(
				getKey(), "1"));

		adapter = new PhotoframeArrayAdapter(getContext(),
				R.layout.photoframelistitem, getEntries(), resourceIds,
				position);
		adapter2 = new PhotoframeArrayAdapter(getContext(),
				R.layout.photoframelistitem_for_amount, getEntries(),
				amountResourceIds, position2);
		builder.setAdapter(adapter, this);
		builder.setAdapter(adapter2, this);
		super.onPrepareDialogBuilder(builder);
	}
}

/*
 * A preference row that shows an image and a caption instead of a stored value. Callers set the
 * public mImage resource id and title before the row is bound, and onBindView puts them into the
 * row's recommend_image and recommend_text views.
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015;

import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PhotoFramePreference extends Preference {
    private PreferenceActivity parent;
    private ImageView imgV;
    private TextView textV;

    public int mImage;
    public String title;

    public PhotoFramePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PhotoFramePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoFramePreference(Context context) {
        super(context);
    }

    void setActivity(PreferenceActivity activity) {
        parent = activity;
    }

    /**
     * Returning false keeps this preference from reading or writing SharedPreferences.
     */
    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // The row layout must hold both ids; a missing one leaves null, and the setter call below
        // throws.
        imgV=(ImageView)view.findViewById(R.id.recommend_image);
        textV=(TextView)view.findViewById(R.id.recommend_text);
        imgV.setImageResource(mImage);
        textV.setText(title);
    }

}

/*
 * Shows an exit screen with an animated caption and a grid of items from
 * ParseXMLMethods.getXmlItems, which LazyImageLoadAdapter renders. The exit button closes only
 * this screen, while back also opens MainActivity. The inner task does no background work and
 * rebuilds the same adapter on the UI thread when it finishes.
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015.exit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import today.live_wallpaper.coffee_mug_photo_frames_2015.MainActivity;
import today.live_wallpaper.coffee_mug_photo_frames_2015.R;

public class ExitLayout extends Activity {

    Button exit;
    GridView list;
    LazyImageLoadAdapter adapter;
    ProgressDialog mProgressDialog;
    Uri uri;
    TextView text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_main);
        list = (GridView) findViewById(R.id.list);
        exit = (Button) findViewById(R.id.exit_button);
        text = (TextView) findViewById(R.id.text_View1);
        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale1);
        text.startAnimation(shake);
        adapter = new LazyImageLoadAdapter(getApplicationContext(),
                ParseXMLMethods.getXmlItems());
        list.setAdapter(adapter);

        exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this activity; starting MainActivity afterwards makes back
        // lead there rather than to whatever was beneath this screen.
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onDestroy() {
        // Detaching the adapter drops the grid's link to it before the activity is torn down.
        list.setAdapter(null);
        super.onDestroy();
    }

    class DownloadXML extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Nothing runs off the UI thread, and the items are fetched in onPostExecute.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            adapter = new LazyImageLoadAdapter(getApplicationContext(),
                    ParseXMLMethods.getXmlItems());
            list.setAdapter(adapter);
            mProgressDialog.dismiss();
        }
    }
}

/*
 * Lets the user style a text preview: a list picks one of five asset fonts, OK copies the typed
 * text into the preview, one button fills the text with a tiled mug image, another opens a colour
 * dialog, and the last starts PhotoTextAdding. The text, typeface, colour and font list are kept
 * in static fields, so they last beyond this activity and other classes can read them directly
 * without passing them in an intent.
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class Text extends Activity {
    Button ok, texture, addtext, color;
    /**
     * Starts as "Hello" and changes only when OK is pressed, not as the user types.
     */
    public static String utext = "Hello";
    TextView tv;
    EditText etext;
    Paint p;
    public static int finalfont, finalcolor;
    private ListView mainListView;
    private ArrayAdapter<String> listAdapter;
    /**
     * Opaque red until a colour is confirmed; because it is static, reopening the screen starts
     * the dialog from the last choice.
     */
    static int lastColor = 0xFFFF0000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text);
        mainListView = (ListView) findViewById(R.id.mainListView);
        String[] fontNames = new String[]{"Font 1", "Font2", "Font3", "Font4",
                "Font5",};

        // fontsList is static, so it is refilled rather than grown on every onCreate. Positions
        // 0–4 match the labels in order.
        fontsList.clear();
        fontsList.add(Typeface.createFromAsset(getAssets(), "sairam1.ttf"));
        fontsList.add(Typeface.createFromAsset(getAssets(), "sairam2.ttf"));
        fontsList.add(Typeface.createFromAsset(getAssets(), "sairam3.ttf"));
        fontsList.add(Typeface.createFromAsset(getAssets(), "sairam4.ttf"));
        fontsList.add(Typeface.createFromAsset(getAssets(), "sairam5.ttf"));
        listAdapter = new ListAdapter(this, fontNames, fontsList);
        mainListView.setAdapter(listAdapter);
        // The listener uses tv, which is assigned below; this works because clicks arrive only
        // after onCreate returns.
        mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // The position indexes fontsList directly, so the labels and the fonts added above
                // must stay in the same order and count.
                face = fontsList.get(position);
                tv.setTypeface(fontsList.get(position));

            }
        });
        etext = (EditText) findViewById(R.id.mytext);
        tv = (TextView) findViewById(R.id.textView1);
        texture = (Button) findViewById(R.id.button2);
        ok = (Button) findViewById(R.id.button1);
        addtext = (Button) findViewById(R.id.next);
        color = (Button) findViewById(R.id.color);
        addtext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts the next screen without finishing this one, so this activity stays on the
                // back stack.
                Intent i = new Intent(getApplicationContext(), PhotoTextAdding.class);
                startActivity(i);

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                utext = etext.getText().toString();
                tv.setText(utext);
                Toast.makeText(getApplicationContext(), "You: " + utext,
                        Toast.LENGTH_LONG).show();

            }
        });
        texture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bitmap icon = BitmapFactory.decodeResource(getResources(),
                        R.drawable.mug1);
                // Scaling to 300 by 300 fixes the tile size of the repeating pattern whatever the
                // drawable's own size.
                icon = Bitmap.createScaledBitmap(icon, 300, 300, true);

                Shader shader = new BitmapShader(icon, Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT);
                tv.getPaint().setShader(shader);
                tv.setText(utext);

            }
        });
        color.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                GifDialog dialog = new GifDialog(Text.this, lastColor,
                        new GifDialog.GifDialogListener() {

                            public void onOk(GifDialog dialog, int color) {
                                lastColor = color;
                                // A shader on the paint takes precedence over its colour, so the
                                // texture is removed for the chosen colour to show.
                                tv.getPaint().setShader(null);

                                tv.setTextColor(lastColor);
                            }

                            // Cancelling keeps the current colour and any texture.
                            public void onCancel(GifDialog dialog) {

                            }
                        });
                dialog.show();
            }
        });

    }

    public static Typeface face = null;
    public static ArrayList<Typeface> fontsList = new ArrayList<Typeface>();
}

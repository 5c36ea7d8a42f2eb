/*
 * Exercises the Text activity, where a font, a colour or texture, and the typed words are chosen
 * and shown in a preview TextView. The chosen face and text are stored in the static fields
 * Text.face and Text.utext; the tests compare the face by identity with the entries of
 * Text.fontsList. The colour test goes through the picker dialog's seek bar and OK button, and the
 * last test checks that next opens PhotoTextAdding.
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {

	private final Text text = Robolectric.buildActivity(Text.class).setup().get();
	/**
	 * The preview is looked up once per test instance, so every assert checks the same view the
	 * activity updates.
	 */
	private final TextView preview = (TextView) text.findViewById(R.id.textView1);

	@Test
	public void fontTapSetsTheFaceAndOkShowsTheTypedText() {
		ListView fonts = (ListView) text.findViewById(R.id.mainListView);
		assertEquals(5, fonts.getAdapter().getCount());
		// Each list row is drawn in its own font: row 3 must use fontsList entry 3 as its
		// typeface.
		TextView row = (TextView) fonts.getAdapter().getView(3, null, fonts);
		assertSame(Text.fontsList.get(3), row.getTypeface());
		// Tapping a font must store that exact Typeface in Text.face and apply it to the preview.
		fonts.performItemClick(null, 3, 3);
		assertSame(Text.fontsList.get(3), Text.face);
		assertSame(Text.face, preview.getTypeface());

		((EditText) text.findViewById(R.id.mytext)).setText("Mug");
		// button1 copies the typed text into Text.utext and into the preview.
		text.findViewById(R.id.button1).performClick();
		assertEquals("Mug", Text.utext);
		assertEquals("Mug", preview.getText().toString());
	}

	@Test
	public void colourOkColoursTheTextAndClearsTheTexture() {
		// button2 puts a shader on the preview's paint; choosing a colour later must remove it
		// again.
		text.findViewById(R.id.button2).performClick();
		assertNotNull(preview.getPaint().getShader());

		text.findViewById(R.id.color).performClick();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		((SeekBar) picker.findViewById(R.id.green)).setProgress(200);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the dialog's posted work before the colour and shader are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Color.rgb(255, 200, 0), preview.getCurrentTextColor());
		assertNull(preview.getPaint().getShader());
	}

	@Test
	public void nextOpensTheEditor() {
		text.findViewById(R.id.next).performClick();
		assertEquals(PhotoTextAdding.class.getName(),
				shadowOf(text).getNextStartedActivity().getComponent().getClassName());
	}
}

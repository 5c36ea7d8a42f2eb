/*
 * Composes a photo inside a chosen mug frame, lets the user overlay styled text, and saves a
 * capture of the composed layout. onCreate reads shared static state from other screens:
 * MainActivity.tell selects the photo source (1 for a file path, 2 for camera bytes) and
 * BackgroundSelection.pos selects one of fifteen mug drawables. The text dialog collects a string,
 * a font into mFont and a colour into the static lastColor, then renders them into a bitmap shown
 * in the textImage view. Each save path hides the toolbar icons, draws relative1 into a bitmap
 * with captureScreen, passes it to MyImages.INSTANCE and shows the icons again. onActivityResult
 * reloads pic or pic1 from gallery picks, and onAnimationEnd dispatches on the click field.
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import today.live_wallpaper.coffee_mug_photo_frames_2015.GifDialog.GifDialogListener;

/**
 * Implements AnimationListener so the bounce animations, which register this activity as their
 * listener, report back to onAnimationEnd.
 */
public class PhotoTextAdding extends Activity implements AnimationListener {
	android.R.string s;
	static final int DLG_EXAMPLE1 = 0;
	Animation bounce1, bounce2, bounce3, bounce4, bounce5, bounce6, bounce7,
			blink;
	/**
	 * Request codes matched in onActivityResult: 2 loads into pic and copyImage, 3 loads into pic1
	 * and copyImage1.
	 */
	private static int RESULT_LOAD_IMAGE = 2;
	private static int RESULT_LOAD_IMAGE1 = 3;
	ImageButton f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12;
	Intent i;
	/**
	 * Boxed Booleans compared with == true; second decides whether onActivityResult copies a
	 * freshly loaded picture into copyImage or copyImage1.
	 */
	Boolean set = false, repeat = false, second = false, bg = false;
	RelativeLayout relative1;
	LinearLayout topRelative1, bottomRelative1, leftLinear, nla;
	int frameposition, position1, bposition;
	EditText name;
	ImageView imagetext;
	/**
	 * Opaque red in ARGB; static, so the last colour chosen in GifDialog is kept for later
	 * instances of this activity and seeds the picker each time it opens.
	 */
	static int lastColor = 0xffff0000;
	static String value;
	/**
	 * Holds the most recent text confirmed with the dialog's OK button; written on every confirm.
	 */
	public static String text1;
	/**
	 * screenshot is reset and rewritten by every captureScreen call; capturedBitmap keeps the last
	 * result handed to MyImages.
	 */
	static Bitmap screenshot, capturedBitmap;
	int deviceWidth, deviceHeight;
	String picturePath, picturePath1;
	static final int TEXT_ID = 0;
	TextView textpreview;
	ImageView pic, pic1, move, copyImage, copyImage1, iv;
	ImageView dross, share1, frame, msg;
	Bitmap bimg, img, bimg1, bimg2, bimg3;
	RelativeLayout.LayoutParams layoutParams;
	RelativeLayout.LayoutParams layoutParams1;
	LinearLayout.LayoutParams param;
	Paint p;
	int tell, tell1;
	final Context context = this;
	Typeface custom_font, mFont;
	Bitmap scaled, scaled1;
	Bitmap bitmap, bitmap1, bitmap2;
	ImageButton sdCard;
	ImageButton eybe;
	/**
	 * Both are read from MainActivity's statics when the instance is constructed, before onCreate;
	 * onCreate itself reads MainActivity directly again.
	 */
	byte[] picimagecamera = MainActivity.picturepathcamera;
	String picimage = MainActivity.picturePath;
	ImageView save, save1, nextpage, frames;
	/**
	 * saved counts captures made through the save button since the last nextpage tap; nextpage
	 * uses zero to decide whether to ask about saving first.
	 */
	int saved = 0, Picint = MainActivity.tell, next = 0;
	private ImageView button;
	/**
	 * Alpha 0 makes the filter invisible, which clears the pressed tint.
	 */
	private static final int TRANSPARENT_GREY = Color.argb(0, 185, 185, 185); // transparent grey
	/**
	 * Alpha 155 of 255 is roughly a 61% grey wash, shown while a toolbar icon is held down.
	 */
	private static final int FILTERED_GREY = Color.argb(155, 185, 185, 185); // filtered grey

	Uri mImageCaptureUri;
	final String[] items = new String[] { "Take from camera",
			"Select from gallery" };
	/**
	 * Twelve labels whose indexes match the position branches in the font picker and in
	 * MyAdapter_For_Font_Style, so label n names the font loaded for position n.
	 */
	String[] fontValues = new String[] { "Font 1", "Font 2", "Font 3",
			"Font 4", "Font 5", "Font 6", "Font 7", "Font 8", "Font 9",
			"Font 10", "Font 11", "Font 12" };

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_progressbar);
		p = new Paint();

		pic = (ImageView) findViewById(R.id.immg);
		pic1 = (ImageView) findViewById(R.id.immg1);
		relative1 = (RelativeLayout) findViewById(R.id.relative);
		topRelative1 = (LinearLayout) findViewById(R.id.topRelative);
		bottomRelative1 = (LinearLayout) findViewById(R.id.bottomRelative);
		copyImage = (ImageView) findViewById(R.id.copyImage);
		copyImage1 = (ImageView) findViewById(R.id.copyImage1);
		frame = (ImageView) findViewById(R.id.frame1);
		frames = (ImageView) findViewById(R.id.frames1);
		save = (ImageView) findViewById(R.id.save_photo);
		nextpage = (ImageView) findViewById(R.id.gallery1);
		msg = (ImageView) findViewById(R.id.text);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		deviceWidth = metrics.widthPixels;
		deviceHeight = metrics.heightPixels;
		Toast.makeText(getApplicationContext(),
				"Drag Your Photo to Edit Zoom In, Zoom Out, Crop, Rotate Your Photo",
				Toast.LENGTH_LONG).show();
		// inSampleSize 2 halves each dimension, so a 4000x3000 file decodes to 2000x1500 and uses
		// a quarter of the memory.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = 2;
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// A tell of 1 decodes a file path; 2 decodes camera bytes and stretches them to a fixed
		// 300x300, so a 640x480 shot loses its aspect ratio. Any other value leaves scaled null
		// and pic gets no bitmap.
		if (MainActivity.tell == 1) {

			scaled = BitmapFactory.decodeFile(MainActivity.picturePath, opts);

		} else

		if (MainActivity.tell == 2) {
			scaled = BitmapFactory.decodeByteArray(
					MainActivity.picturepathcamera, 0,
					MainActivity.picturepathcamera.length);
			scaled = Bitmap.createScaledBitmap(scaled, 300, 300, true);
		}
		pic.setImageBitmap(scaled);
		// MATRIX makes the view draw through its image matrix instead of fitting the bitmap, so
		// until that matrix changes the photo sits at native size from the top-left corner.
		pic.setScaleType(ScaleType.MATRIX);
		pic.setOnTouchListener(new myTouchListener());
		pic.setLayoutParams(layoutParams);

		// layoutParams now points at a new MATCH_PARENT object; pic keeps the earlier one until
		// onActivityResult assigns this one to it.
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		i = getIntent();

		BitmapFactory.Options opts1 = new BitmapFactory.Options();
		opts1.inSampleSize = 2;
		// All fifteen mug drawables are decoded at half size on each onCreate, even though only
		// the one matching BackgroundSelection.pos is shown.
		Bitmap localBitmap1 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.mug1, opts1);
		Bitmap localBitmap2 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.mug2, opts1);
		Bitmap localBitmap3 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.mug3, opts1);
		Bitmap localBitmap4 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.mug4, opts1);
		Bitmap localBitmap5 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.mug5, opts1);
		Bitmap localBitmap6 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.mug6, opts1);
		Bitmap localBitmap7 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.mug7, opts1);
		Bitmap localBitmap8 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.mug8, opts1);
		Bitmap localBitmap9 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.mug9, opts1);
		Bitmap localBitmap10 = BitmapFactory.decodeResource(
				this.getResources(), R.drawable.mug10, opts1);
		Bitmap localBitmap11 = BitmapFactory.decodeResource(
				this.getResources(), R.drawable.mug11, opts1);
		Bitmap localBitmap12 = BitmapFactory.decodeResource(
				this.getResources(), R.drawable.mug12, opts1);
		Bitmap localBitmap13 = BitmapFactory.decodeResource(
				this.getResources(), R.drawable.mug13, opts1);
		Bitmap localBitmap14 = BitmapFactory.decodeResource(
				this.getResources(), R.drawable.mug14, opts1);
		Bitmap localBitmap15 = BitmapFactory.decodeResource(
				this.getResources(), R.drawable.mug15, opts1);

		getIntent().getExtras();
		// All three animations load the same bounce resource and each reports its end to this
		// activity.
		bounce1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.btn_bounce);
		bounce1.setAnimationListener(this);

		bounce2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.btn_bounce);
		bounce2.setAnimationListener(this);

		bounce3 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.btn_bounce);
		bounce3.setAnimationListener(this);

		// show the mug frame chosen in BackgroundSelection
		if (BackgroundSelection.pos == 1) {
			// Values 1 to 15 each pick the matching decoded mug; any other pos leaves img null and
			// frame unchanged.
			img = Bitmap.createBitmap(localBitmap1);
			frame.setImageBitmap(img);
		}
		if (BackgroundSelection.pos == 2) {
			img = Bitmap.createBitmap(localBitmap2);
			frame.setImageBitmap(img);
		}
		if (BackgroundSelection.pos == 3) {
			img = Bitmap.createBitmap(localBitmap3);
			frame.setImageBitmap(img);
		}
		if (BackgroundSelection.pos == 4) {
			img = Bitmap.createBitmap(localBitmap4);
			frame.setImageBitmap(img);
		}
		if (BackgroundSelection.pos == 5) {
			img = Bitmap.createBitmap(localBitmap5);
			frame.setImageBitmap(img);
		}
		if (BackgroundSelection.pos == 6) {
			img = Bitmap.createBitmap(localBitmap6);
			frame.setImageBitmap(img);
		}
		if (BackgroundSelection.pos == 7) {
			img = Bitmap.createBitmap(localBitmap7);
			frame.setImageBitmap(img);
		}
		if (BackgroundSelection.pos == 8) {
			img = Bitmap.createBitmap(localBitmap8);
			frame.setImageBitmap(img);
		}
		if (BackgroundSelection.pos == 9) {
			img = Bitmap.createBitmap(localBitmap9);
			frame.setImageBitmap(img);
		}
		if (BackgroundSelection.pos == 10) {
			img = Bitmap.createBitmap(localBitmap10);
			frame.setImageBitmap(img);
		}
		if (BackgroundSelection.pos == 11) {
			img = Bitmap.createBitmap(localBitmap11);
			frame.setImageBitmap(img);
		}
		if (BackgroundSelection.pos == 12) {
			img = Bitmap.createBitmap(localBitmap12);
			frame.setImageBitmap(img);
		}
		if (BackgroundSelection.pos == 13) {
			img = Bitmap.createBitmap(localBitmap13);
			frame.setImageBitmap(img);
		}
		if (BackgroundSelection.pos == 14) {
			img = Bitmap.createBitmap(localBitmap14);
			frame.setImageBitmap(img);
		}
		if (BackgroundSelection.pos == 15) {
			img = Bitmap.createBitmap(localBitmap15);
			frame.setImageBitmap(img);
		}
		// on touch effects
		save.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Down applies the grey tint and up clears it; returning false leaves the event
				// unconsumed, so the same icon's click listener still fires.
				if (event.getAction() == MotionEvent.ACTION_DOWN)
					save.setColorFilter(FILTERED_GREY);
				else if (event.getAction() == MotionEvent.ACTION_UP)
					save.setColorFilter(TRANSPARENT_GREY);
				return false;

			}
		});
		msg.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN)
					msg.setColorFilter(FILTERED_GREY);
				else if (event.getAction() == MotionEvent.ACTION_UP)
					msg.setColorFilter(TRANSPARENT_GREY);
				return false;

			}
		});

		msg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new dialog and new listeners are built on every tap, so name and textpreview
				// point at the latest dialog's views.
				final Dialog dialog = new Dialog(context);
				dialog.setContentView(R.layout.custom_dilouge);
				dialog.setTitle("Enter Your Text");

				// set the custom dialog components - text, image and button
				ImageView dialogButton = (ImageView) dialog
						.findViewById(R.id.dialogButtonOK);
				ImageView cancel = (ImageView) dialog.findViewById(R.id.cancle);
				textpreview = (TextView) dialog.findViewById(R.id.textpreview);

				ImageView color = (ImageView) dialog.findViewById(R.id.color);
				ImageView font = (ImageView) dialog.findViewById(R.id.fonts);
				name = (EditText) dialog.findViewById(R.id.name);
				// The preview is filled once from the EditText's starting contents.
				textpreview.setText(name.getText().toString());

				font.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The picker dialog has no title, and each row previews its own font
						// through MyAdapter_For_Font_Style.
						final Dialog dia = new Dialog(
								PhotoTextAdding.this);
						dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
						LayoutInflater inflater = (LayoutInflater) PhotoTextAdding.this
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						View main = inflater.inflate(R.layout.listalert, null);
						dia.setContentView(main);
						// The font list spans the screen width and sits at the bottom.
						dia.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
						dia.getWindow().setGravity(Gravity.BOTTOM);
						ListView list1 = (ListView) dia
								.findViewById(R.id.dialoglist);
						list1.setAdapter(new MyAdapter_For_Font_Style(context,
								R.layout.listtext, fontValues));
						list1.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int position, long arg3) {
								// The tapped position selects an asset font and stores it in the
								// activity's mFont, which is read only when OK renders the text;
								// if no font was ever picked, mFont is null and Paint falls back
								// to the default typeface.
								if (position == 0) {
									mFont = Typeface.createFromAsset(
											getAssets(), "fonts/cake1.ttf");

									dia.dismiss();
								} else if (position == 1) {
									mFont = Typeface.createFromAsset(
											getAssets(), "fonts/cake2.otf");
									dia.dismiss();

								} else if (position == 2) {
									mFont = Typeface.createFromAsset(
											getAssets(), "fonts/cake3.ttf");
									dia.dismiss();

								} else if (position == 3) {
									mFont = Typeface.createFromAsset(
											getAssets(), "fonts/cake4.otf");
									dia.dismiss();

								} else if (position == 4) {
									mFont = Typeface.createFromAsset(
											getAssets(), "fonts/cake5.ttf");
									dia.dismiss();

								} else if (position == 5) {
									mFont = Typeface.createFromAsset(
											getAssets(), "fonts/cake6.ttf");
									dia.dismiss();

								} else if (position == 6) {
									mFont = Typeface.createFromAsset(
											getAssets(), "fonts/cake7.TTF");
									dia.dismiss();

								} else if (position == 7) {
									mFont = Typeface.createFromAsset(
											getAssets(), "fonts/Chelives.ttf");
									dia.dismiss();

								} else if (position == 8) {
									mFont = Typeface.createFromAsset(
											getAssets(), "fonts/Fabian.ttf");
									dia.dismiss();

								} else if (position == 9) {
									mFont = Typeface.createFromAsset(
											getAssets(), "fonts/Fordscript.ttf");
									dia.dismiss();

								} else if (position == 10) {
									mFont = Typeface.createFromAsset(
											getAssets(), "fonts/Hawkeye.ttf");
									dia.dismiss();

								} else if (position == 11) {
									mFont = Typeface.createFromAsset(
											getAssets(), "fonts/Hominis.ttf");
									dia.dismiss();

								}

							}
						});
						dia.show();
					}

				});

				dialogButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The text is read only at confirm time, so edits made after a font or
						// colour choice are still included.
						text1 = name.getText().toString();
						Toast.makeText(getApplicationContext(),
								"Name: " + text1 + " " + lastColor,
								Toast.LENGTH_LONG).show();
						// textImage is looked up in the activity's layout, not the dialog's, so
						// the rendered text stays visible after the dialog closes.
						imagetext = (ImageView) findViewById(R.id.textImage);
						Paint p = new Paint();
						// A new transparent 700x500 canvas is made on each confirm, so it replaces
						// the earlier text rather than adding to it. The baseline sits at x 200, y
						// 200 in 60px type, so text wider than 500px is cut off at the right edge;
						// a 600px string would lose its last 100px.
						Bitmap b = Bitmap.createBitmap(700, 500,
								Bitmap.Config.ARGB_8888);
						p.setTypeface(mFont);
						p.setTextSize(60);
						p.setColor(lastColor);
						Canvas c = new Canvas(b);
						c.drawText(text1, 200, 200, p);
						imagetext.setImageBitmap(b);
						// A new ImageTouchListener is attached on each confirm, replacing the one
						// set before.
						imagetext.setOnTouchListener(new ImageTouchListener());
						dialog.dismiss();

					}
				});

				cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				});
				color.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// This local dialog shadows the text dialog inside this handler. The
						// picker starts at lastColor; cancelling leaves lastColor as it was.
						GifDialog dialog = new GifDialog(PhotoTextAdding.this,
								lastColor, new GifDialogListener() {
									@Override
									public void onCancel(GifDialog dialog) {

									}

									@Override
									public void onOk(GifDialog dialog, int color) {
										// Stored in the static field, so the next OK in the text
										// dialog draws in this colour.
										lastColor = color;
									}
								});
						dialog.show();

					}
				});
				dialog.show();

			}
		});
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Posting runs the capture later on the UI thread. View.draw reads each child's
				// current visibility, so the icons hidden just before captureScreen are left out
				// without waiting for a redraw.
				relative1.post(new Runnable() {

					@Override
					public void run() {
						// Counted before the capture, so even a failed capture stops nextpage from
						// prompting.
						saved++;
						nextpage.setVisibility(View.INVISIBLE);
						save.setVisibility(View.INVISIBLE);
						frames.setVisibility(View.INVISIBLE);
						msg.setVisibility(View.INVISIBLE);
						capturedBitmap = captureScreen(relative1);
						// captureScreen returns null when relative1 is null or bitmap creation
						// throws; in that case nothing is stored, but the toast below is still
						// shown.
						if (capturedBitmap != null) {
							MyImages.INSTANCE.saveToInternalStorage(
									getApplicationContext(), capturedBitmap);
						}
						Toast.makeText(getApplicationContext(),
								"Your Photo is Saved in My Photos ",
								Toast.LENGTH_SHORT).show();
						nextpage.setVisibility(View.VISIBLE);
						save.setVisibility(View.VISIBLE);
						frames.setVisibility(View.VISIBLE);
						msg.setVisibility(View.VISIBLE);
					}

				});
			}
		});
		nextpage.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN)
					nextpage.setColorFilter(FILTERED_GREY);
				else if (event.getAction() == MotionEvent.ACTION_UP)
					nextpage.setColorFilter(TRANSPARENT_GREY);
				return false;
			}
		});
		nextpage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no save since the last visit, the user is asked first: YES repeats the
				// hide, capture, store and restore sequence and then opens Gallery, while NO opens
				// Gallery directly. Both choices finish this activity.
				if (saved == 0) {
					new AlertDialog.Builder(PhotoTextAdding.this)
							.setTitle("Please.......")
							.setMessage("Do u Want to save this Photo")
							.setPositiveButton("YES",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											nextpage.setVisibility(View.INVISIBLE);
											save.setVisibility(View.INVISIBLE);
											frames.setVisibility(View.INVISIBLE);
											msg.setVisibility(View.INVISIBLE);
											capturedBitmap = captureScreen(relative1);
											if (capturedBitmap != null) {
												MyImages
														.INSTANCE
														.saveToInternalStorage(
																getApplicationContext(),
																capturedBitmap);
											}
											Toast.makeText(
													getApplicationContext(),
													"Your Photo is Saved in My Photos ",
													Toast.LENGTH_SHORT).show();
											nextpage.setVisibility(View.VISIBLE);
											save.setVisibility(View.VISIBLE);
											frames.setVisibility(View.VISIBLE);
											msg.setVisibility(View.VISIBLE);
											Intent i = new Intent(
													PhotoTextAdding.this,
													Gallery.class);
											startActivity(i);
											finish();
										}
									})
							.setNegativeButton("NO",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent i = new Intent(
													PhotoTextAdding.this,
													Gallery.class);
											startActivity(i);
											finish();
										}
									})
							.setIcon(R.drawable.photoframe_icon).show();
				} else {
					Intent i = new Intent(PhotoTextAdding.this, Gallery.class);
					startActivity(i);
					finish();
				}
				// show() does not block, so this reset runs as soon as the prompt appears, before
				// the user answers.
				saved = 0;

			}
		});

		frames.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN)
					frames.setColorFilter(FILTERED_GREY);
				else if (event.getAction() == MotionEvent.ACTION_UP)
					frames.setColorFilter(TRANSPARENT_GREY);
				return false;

			}
		});

		frames.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// finish() closes this screen, so going back from BackgroundSelection does not
				// return to it.
				Intent i = new Intent(PhotoTextAdding.this,
						BackgroundSelection.class);
				startActivity(i);
				finish();
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Accepts only a successful result with data for request code 2.
		if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
				&& null != data) {
			tell = 1;
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			// Asks MediaStore for the file path column; the code reads the first row and takes the
			// path from it.
			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			cursor.moveToFirst();

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			picturePath = cursor.getString(columnIndex);
			cursor.close();

			if (tell == 1) {
				scaled = BitmapFactory.decodeFile(picturePath, opts);
			} else {
				BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
				bitmapOptions.inSampleSize = 8;
				String imagePath = getIntent().getStringExtra("imagePath");
				scaled = BitmapFactory.decodeFile(imagePath, bitmapOptions);
			}

			pic.setImageBitmap(scaled);
			pic.setAdjustViewBounds(true);
			pic.setLayoutParams(layoutParams);
			// When second is true, the freshly set picture is snapshotted through the drawing
			// cache into copyImage, and pic is hidden so that only the copy is shown.
			if (second == true) {
				copyImage.setEnabled(true);
				pic.setDrawingCacheEnabled(true);
				pic.buildDrawingCache();
				bitmap = pic.getDrawingCache();
				pic.setVisibility(View.INVISIBLE);
				copyImage.setVisibility(View.VISIBLE);
				copyImage.setImageBitmap(bitmap);
			}
			Toast.makeText(
					getApplicationContext(),
					" Click on MOVE Button to Edit Zoom In, Zoom Out, Crop, Rotate Your Photo ",
					Toast.LENGTH_LONG).show();
		}
		
		// Mirrors the branch above for request code 3, filling pic1 and copyImage1 and using
		// tell1, picturePath1 and scaled1.
		if (requestCode == RESULT_LOAD_IMAGE1 && resultCode == RESULT_OK
				&& null != data) {
			tell1 = 1;
			Uri selectedImage1 = data.getData();
			String[] filePathColumn1 = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(selectedImage1,
					filePathColumn1, null, null, null);
			cursor.moveToFirst();

			int columnIndex = cursor.getColumnIndex(filePathColumn1[0]);
			picturePath1 = cursor.getString(columnIndex);
			cursor.close();

			if (tell1 == 1) {
				scaled1 = BitmapFactory.decodeFile(picturePath1, opts);
			} else {
				BitmapFactory.Options bitmapOptions1 = new BitmapFactory.Options();
				bitmapOptions1.inSampleSize = 8;
				String imagePath1 = getIntent().getStringExtra("imagePath");
				scaled1 = BitmapFactory.decodeFile(imagePath1, bitmapOptions1);
			}

			pic1.setImageBitmap(scaled1);
			pic1.setAdjustViewBounds(true);
			pic1.setLayoutParams(layoutParams1);
			if (second == true) {
				copyImage1.setEnabled(true);
				pic1.setDrawingCacheEnabled(true);
				pic1.buildDrawingCache();
				bitmap1 = pic1.getDrawingCache();
				pic1.setVisibility(View.INVISIBLE);
				copyImage1.setVisibility(View.VISIBLE);
				copyImage1.setImageBitmap(bitmap1);
			}
			Toast.makeText(
					getApplicationContext(),
					"Click on MOVE Button to Edit Zoom In, Zoom Out, Crop, Rotate Your Photo",
					Toast.LENGTH_LONG).show();
		}
		
	}

	// draws the given view into a new bitmap
	public static Bitmap captureScreen(View v) {

		// Cleared first so a failed capture returns null rather than the previous screenshot.
		screenshot = null;
		if (v != null) {
			try {
				// The view's measured size sets the bitmap size; a 1080x1500 view needs
				// 1080*1500*4 = 6,480,000 bytes. An unmeasured view has width 0, which makes
				// createBitmap throw, and the catch below turns that into a null result.
				screenshot = Bitmap.createBitmap(v.getMeasuredWidth(),
						v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(screenshot);
				v.draw(canvas);

			} catch (Exception e) {
				Log.d("ScreenShotActivity", "Failed to capture screenshot because:"
						+ e.getMessage());
			}
		}
		return screenshot;
	}

	/**
	 * The onCreate local named opts shadows this field there, so setting inSampleSize in onCreate
	 * does not affect it.
	 */
	BitmapFactory.Options opts;
	/**
	 * Selects the action in onAnimationEnd: 1 captures and saves, 2 opens Gallery, 3 opens
	 * BackgroundSelection, and any other value does nothing.
	 */
	int click = 0;

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Same capture sequence as the save button, except that msg stays visible and saved is not
		// incremented.
		if (click == 1) {

			relative1.post(new Runnable() {

				@Override
				public void run() {
					nextpage.setVisibility(View.INVISIBLE);
					save.setVisibility(View.INVISIBLE);
					frames.setVisibility(View.INVISIBLE);
					capturedBitmap = captureScreen(relative1);
					if (capturedBitmap != null) {
						MyImages.INSTANCE.saveToInternalStorage(
								getApplicationContext(), capturedBitmap);
					}
					Toast.makeText(getApplicationContext(),
							"Your Photo is Saved in My Photos ",
							Toast.LENGTH_SHORT).show();
					nextpage.setVisibility(View.VISIBLE);
					save.setVisibility(View.VISIBLE);
					frames.setVisibility(View.VISIBLE);
				}

			});

		}

		// Each navigation branch finishes this activity after starting the next screen.
		if (click == 2) {
			Intent i = new Intent(this, Gallery.class);
			startActivity(i);
			finish();
		}
		if (click == 3) {
			Intent i = new Intent(this, BackgroundSelection.class);
			startActivity(i);
			finish();
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	/**
	 * Array adapter for the font list that shows each label in the typeface it selects.
	 */
	public class MyAdapter_For_Font_Style extends ArrayAdapter<String> {
		public MyAdapter_For_Font_Style(Context ctx, int txtViewResourceId,
				String[] objects) {
			super(ctx, txtViewResourceId, objects);
		}

		/**
		 * Dropdown and normal rows share getCustomView, so both show the same preview.
		 */
		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			return getCustomView(pos, convertView, parent);
		}

		public View getCustomView(int position, View convertView,
				ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();
			// convertView is not reused; every call inflates a new row and loads its typeface from
			// assets. The row's face is local, so the activity's chosen mFont stays as picked.
			Typeface mFont;
			View mySpinner = inflater.inflate(R.layout.listtext, parent, false);
			TextView main_text = (TextView) mySpinner
					.findViewById(R.id.customtext);
			// The adapter is built on fontValues, so position stays within its twelve entries and
			// each index has a matching typeface branch below.
			main_text.setText(fontValues[position]);
			if (position == 0) {
				mFont = Typeface.createFromAsset(getAssets(),
						"fonts/cake1.ttf");
				main_text.setTypeface(mFont);

			} else if (position == 1) {
				mFont = Typeface.createFromAsset(getAssets(),
						"fonts/cake2.otf");
				main_text.setTypeface(mFont);

			} else if (position == 2) {
				mFont = Typeface.createFromAsset(getAssets(),
						"fonts/cake3.ttf");
				main_text.setTypeface(mFont);

			} else if (position == 3) {
				mFont = Typeface.createFromAsset(getAssets(),
						"fonts/cake4.otf");
				main_text.setTypeface(mFont);

			} else if (position == 4) {
				mFont = Typeface.createFromAsset(getAssets(),
						"fonts/cake5.ttf");
				main_text.setTypeface(mFont);

			} else if (position == 5) {
				mFont = Typeface.createFromAsset(getAssets(),
						"fonts/cake6.ttf");
				main_text.setTypeface(mFont);

			} else if (position == 6) {
				mFont = Typeface.createFromAsset(getAssets(),
						"fonts/cake7.TTF");
				main_text.setTypeface(mFont);

			} else if (position == 7) {
				mFont = Typeface.createFromAsset(getAssets(),
						"fonts/Chelives.ttf");
				main_text.setTypeface(mFont);

			} else if (position == 8) {
				mFont = Typeface.createFromAsset(getAssets(),
						"fonts/Fabian.ttf");
				main_text.setTypeface(mFont);

			} else if (position == 9) {
				mFont = Typeface.createFromAsset(getAssets(),
						"fonts/Fordscript.ttf");
				main_text.setTypeface(mFont);

			} else if (position == 10) {
				mFont = Typeface.createFromAsset(getAssets(),
						"fonts/Hawkeye.ttf");
				main_text.setTypeface(mFont);

			} else if (position == 11) {
				mFont = Typeface.createFromAsset(getAssets(),
						"fonts/Hominis.ttf");
				main_text.setTypeface(mFont);

			}

			// Returns the newly inflated row; the convertView passed in is ignored.
			return mySpinner;
		}
	}

}

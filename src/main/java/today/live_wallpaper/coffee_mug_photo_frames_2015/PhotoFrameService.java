/*
 * A live wallpaper that paints the photo in Gallery.mBitmap, scaled to the screen, with three
 * kinds of drops and touch particles drawn over it. Its engine runs a frame loop on a Handler:
 * onSurfaceCreated posts the first DRAW_MSG, each drawPaper call posts the next, and
 * onSurfaceDestroyed and onDestroy remove pending ones. Drop settings come from the default
 * SharedPreferences in onCreate and stay current through the change listener. Touches feed the
 * particle lists and a GestureDetector, which marks drops near a press and opens MainActivity on a
 * double tap.
 */
package today.live_wallpaper.coffee_mug_photo_frames_2015;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Random;

public class PhotoFrameService extends WallpaperService {

	private WallpaperEngine myEngine;
	static String text="TEXT";
	
	int textcolor = Color.BLACK;
	int textsizevalue = 40;
	Typeface font = null;
	
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public Engine onCreateEngine() {
		System.out.println("Service: onCreateEngine");
		myEngine = new WallpaperEngine();
		return myEngine;
	}
	

	@Override
	public void onDestroy() {
		myEngine = null;
		super.onDestroy();
	}

	private class WallpaperEngine extends Engine implements Preference.OnPreferenceClickListener,
			GestureDetector.OnGestureListener, SharedPreferences.OnSharedPreferenceChangeListener,
			GestureDetector.OnDoubleTapListener {

		private static final int HIGH_DPI_STATUS_BAR_HEIGHT = 38;
		private static final int LOW_DPI_STATUS_BAR_HEIGHT = 19;
		private static final int MEDIUM_DPI_STATUS_BAR_HEIGHT = 25;
		private static final int DRAW_MSG = 0;
		private final Paint mPaint = new Paint();
		private ArrayList<Point> mPoints = new ArrayList<Point>();

		/**
		 * These are the particles drawn each frame. drawPaper moves those that pass the bottom
		 * edge into mRecycleList, and onTouchEvent takes them back from there before it creates
		 * new ones.
		 */
		private ArrayList<PhotoFrameParticles> mParticleList = new ArrayList<PhotoFrameParticles>();
		private ArrayList<PhotoFrameParticles> mRecycleList = new ArrayList<PhotoFrameParticles>();

		/**
		 * This array is indexed by each particle's color field, so that field has to be 0, 1 or 2.
		 */
		private Bitmap mImage[] = new Bitmap[3];
		
		private Paint paint;
		private float touchX, touchY;
		private Bitmap staticBigBitmap, staticSmallBitmap, layerBitmap,layerBitmap1, rainBitmap;
		/**
		 * interval is never assigned in this class and stays 0, so each frame is queued with no
		 * delay.
		 */
		private int widthOfCanvas, heightOfCanvas, interval, count;
		private ArrayList<Fallindrops> fallingDrops;
		private ArrayList<Rain> rainDrops;
		private ArrayList<StaticdropDrop> staticDrops;
		private int fallingamount;
		private String fallingdropFlag, staticdropFlag;
		private Random rand;
		private GestureDetector detector;
		private int staticamount;
		boolean showfalling,showstatic,showrain;
	    Boolean doubletaponoff;
		/**
		 * This caps each drop list at 101 entries. drawPaper shows at most the configured amount
		 * of them, and at most 100 for rain.
		 */
		private static final int MAX_SIZE = 101;
		
		/**
		 * The Handler is created on the thread that builds the engine, so frames run on that
		 * thread's looper.
		 */
		private Handler mHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case DRAW_MSG:
					// A NullPointerException from drawPaper gets one immediate retry; a second one
					// is not caught here.
					try {
						drawPaper();
					} catch (NullPointerException e) {
						drawPaper();
					}
					break;

				default:
					break;
				}
			};
		};


		WallpaperEngine() {
			currentBackgroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.mug1);
		}

		private Bitmap currentBackgroundBitmap;
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			System.out.println("Engine: onCreate");
			
			// The drop lists exist before the surface does, so the first drawPaper can add to
			// them.
			fallingDrops = new ArrayList<Fallindrops>();

			staticDrops = new ArrayList<StaticdropDrop>();
			
			rainDrops = new ArrayList<Rain>();

			rainBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.raindrops_wallpaper_rainimage);
			staticBigBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.staticraindrop_big);
			staticSmallBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.staticraindrop_small);

			mImage[0] = BitmapFactory.decodeResource(getResources(), R.drawable.firstfallin_drop1);
			mImage[1] = BitmapFactory.decodeResource(getResources(), R.drawable.firstfallin_drop2);
			mImage[2] = BitmapFactory.decodeResource(getResources(),	R.drawable.firstfallin_drop3);

			
			paint = new Paint();
			paint.setAntiAlias(true);
			// Starting at -1 makes the first frame's counter 0, a multiple of 5, so drops spawn on
			// the very first frame.
			count = -1;
			rand = new Random();
			// The engine serves as both the gesture listener and the double-tap listener. This
			// constructor picks up the double-tap side because the listener implements
			// OnDoubleTapListener.
			detector = new GestureDetector(this);
			// A value of -1 marks that no press has happened yet.
			touchX = -1;

			touchY = -1;
			SharedPreferences pref = PreferenceManager
					.getDefaultSharedPreferences(PhotoFrameService.this);
		
			// The listener is registered before the values are read and unregistered in onDestroy,
			// so later edits reach onSharedPreferenceChanged.
			pref.registerOnSharedPreferenceChangeListener(this);
			// Counts are stored as strings; a value that is not a whole number makes parseInt
			// throw here.
			fallingamount = Integer.parseInt(pref.getString("fallingdrop_number", "10"));

			
			fallingdropFlag=pref.getString("drop_selection", "0");
			showfalling = pref.getBoolean("showfallingdrops", true);
			
			staticamount = Integer.parseInt(pref.getString("staticdrop_number", "30"));
			showstatic = pref.getBoolean("showstaticdrops", true);

			// "0" picks small or big at random for each drop, "1" always picks big and "2" always
			// picks small. Any other value gives the drops a null bitmap.
			staticdropFlag = pref.getString("static_drop_selection", "0");
			showrain = pref.getBoolean("showrain", true);
			doubletaponoff=pref.getBoolean("doubletap", true);

			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		    wm.getDefaultDisplay().getMetrics(metrics);

		    switch(metrics.densityDpi){

    		case DisplayMetrics.DENSITY_LOW:
    				break;
    					        
    		case DisplayMetrics.DENSITY_MEDIUM:
    			break;
    					        
    			case DisplayMetrics.DENSITY_HIGH:
    			
    			default:
    				break;
   			        }		    

			// Without this the engine receives no onTouchEvent calls, so neither particles nor
			// gestures would respond.
			setTouchEventsEnabled(true);
		}
		
		@Override
		public void onDestroy() {
			
			System.out.println("Engine: onDestroy");
			// Removing pending frames stops the loop, so no drawPaper runs after the engine is
			// gone.
			mHandler.removeMessages(DRAW_MSG);
			PreferenceManager.getDefaultSharedPreferences(PhotoFrameService.this)
					.unregisterOnSharedPreferenceChangeListener(this);
			super.onDestroy();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			super.onSurfaceChanged(holder, format, width, height);
			System.gc();
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			System.out.println("Engine: onSurfaceCreate");
			Canvas canvas = null;
			try {
				// The canvas is locked once only to learn the surface size. Gallery.mBitmap is
				// scaled to it before the first frame. If this throws, for example on a null
				// bitmap, the canvas is still released and the draw loop still starts.
				canvas = holder.lockCanvas();
				// These sizes go into every new drop and decide when a particle has left the
				// screen; they stay 0 until a canvas is obtained.
				heightOfCanvas = canvas.getHeight();
				widthOfCanvas = canvas.getWidth();
				
				System.out.println("Width = " + widthOfCanvas + ", Height = "
						+ heightOfCanvas);
				Gallery.mBitmap = Bitmap.createScaledBitmap(Gallery.mBitmap,
						canvas.getWidth(), canvas.getHeight(), true);
				

			} catch (Exception e) {
			} finally {
				if (canvas != null)
					holder.unlockCanvasAndPost(canvas);
			}
			mHandler.sendEmptyMessage(DRAW_MSG);
		}
		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			System.out.println("Engine: onSurfaceDestroyed");
			// Queued frames are removed first so that none runs while the bitmaps below are
			// recycled. A new surface restarts the loop in onSurfaceCreated.
			mHandler.removeMessages(DRAW_MSG);
			if (currentBackgroundBitmap != null) {
				currentBackgroundBitmap.recycle();
				currentBackgroundBitmap = null;
			}
			if (layerBitmap != null) {
				layerBitmap.recycle();
				layerBitmap = null;
			}
			if (layerBitmap1 != null) {
				layerBitmap1.recycle();
				layerBitmap1 = null;
			}
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);
			System.out.println("xPixelOffset: " + xPixelOffset + ", yPixelOffset: " + yPixelOffset);
		}

		/**
		 * Draws one frame, then queues the next. Every fifth frame, each shown kind of drop gains
		 * one member until its list reaches 101, so a list that starts empty is full after the
		 * frame with count 500. The counter wraps from 9999 to 0, and because 10000 is a multiple
		 * of 5, the spawn after 9995 still comes five frames later.
		 */
		private void drawPaper() {
		
			count++;
			if (count >= 10000)
				count = 0;
			if(showfalling){
			if (count % 5 == 0&&fallingDrops.size()<MAX_SIZE) {
			
				Fallindrops drop = new Fallindrops(getResources(),
				heightOfCanvas, widthOfCanvas,fallingdropFlag);
				fallingDrops.add(drop);		
				
			
			}
			}
			if(showrain){
			if (count % 5 == 0&&rainDrops.size()<MAX_SIZE) {
			
				Rain drop = new Rain(rainBitmap, heightOfCanvas, widthOfCanvas);
				rainDrops.add(drop);		

			}
			}
			if(showstatic){
				
			if (count % 5 == 0&&staticDrops.size()<MAX_SIZE) {
				
				
				Random r= new Random();
				Bitmap dropBitmap = null;
				
				
				
				if (staticdropFlag.equals("0")) {

					// nextInt(2) + 1 gives 1 for the small bitmap or 2 for the big one.
					int index =  r.nextInt(2) + 1;
					
					
					switch (index) {

					case 1:
						dropBitmap = staticSmallBitmap;
						break;
					case 2:
						dropBitmap= staticBigBitmap;
						break;
					default:
						dropBitmap= staticSmallBitmap;
						break;
					
				
					}
						
				
				} else if (staticdropFlag.equals("1")) {
					dropBitmap =staticBigBitmap;

				} else if (staticdropFlag.equals("2")) {
					dropBitmap =staticSmallBitmap;

				}
				
				
				StaticdropDrop drop = new StaticdropDrop(dropBitmap,
						heightOfCanvas, widthOfCanvas);
				staticDrops.add(drop);		

			}
			}
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = null;
			try {
				
				canvas = holder.lockCanvas();
				canvas.drawRGB(0, 0, 0);
			
				// With no photo chosen yet the drops fall on black.
				if (Gallery.mBitmap != null) {
				// The photo is rescaled to the canvas size on every frame, then drawn at the
				// top-left corner.
				Gallery.mBitmap = Bitmap.createScaledBitmap(Gallery.mBitmap,
						canvas.getWidth(), canvas.getHeight(), true);
					canvas.drawBitmap(Gallery.mBitmap, 0, 0, paint);
				}
				
		
				
				
			// Only the first fallingamount drops move and draw, though the list may hold up to
			// 101; with the default of 10, the other stored drops wait unchanged. A touched drop
			// follows the last press point, and the rest keep falling.
			for (int x = 0; x < Math.min(fallingamount, fallingDrops.size()); x++) {
					Fallindrops drop = fallingDrops.get(x);
					if (drop.isTouched()) {
						drop.handleTouched(touchX, touchY);						
						} else {
							drop.handleFalling(true);		
					}
					drop.drawDrop(canvas, paint);
				} 

			for (int x = 0; x < Math.min(staticamount, staticDrops.size()); x++) {
				
					StaticdropDrop staticDrop = staticDrops.get(x);
					if (staticDrop.isTouched()) {
						staticDrop.handleTouched(touchX, touchY);						
					} else {
						
						
						staticDrop.handleFalling(true);						
						}
					staticDrop.drawDrop(canvas, paint);
				}

			// Rain uses a fixed limit of 100 drawn drops instead of a preference.
			for (int x = 0; x < Math.min(100, rainDrops.size()); x++) {
					Rain rainDrop = rainDrops.get(x);
					if (rainDrop.isTouched()) {
						rainDrop.handleTouched(touchX, touchY);						
					} else {
						
					
						rainDrop.handleFalling(true);						
					
					}
					rainDrop.drawDrop(canvas, paint);
					
					}
				
				
				
				synchronized (mParticleList)
		    	{
		    		 
			    	// After a removal, i-- makes the loop look again at the index that the next
			    	// particle has shifted into, so no particle is skipped.
			    	for(int i = 0; i<mParticleList.size(); i++)
			    	{
			    		PhotoFrameParticles p = mParticleList.get(i);
			    		p.move();
			    		canvas.drawBitmap(mImage[p.color], p.x-1, p.y-1, paint);	
			    		// A particle that has fallen below the screen goes back for reuse.
			    		if (p.y > heightOfCanvas)
			    			mRecycleList.add(mParticleList.remove(i--));
			    	}
		    	}
				
			} 
			catch (Exception e) {
			} finally {
				// The canvas is posted and the next frame queued even when a step above throws,
				// so one bad frame neither keeps the canvas locked nor stops the loop.
				if (canvas != null)
					holder.unlockCanvasAndPost(canvas);
				mHandler.sendEmptyMessageDelayed(DRAW_MSG, interval);
			}
		}

		    
		/**
		 * Both getters return the live lists themselves, so a caller's changes show up in the next
		 * frame.
		 */
		public ArrayList<PhotoFrameParticles> getParticleList() {
	    	return mParticleList;
	    }
	    
	    public ArrayList<PhotoFrameParticles> getRecycleList() {
	    	return mRecycleList;
	    }

	
	
	    /**
	     * Every touch event (down, move, up) adds two particles. Up to two come from mRecycleList,
	     * where drawPaper puts those that have left the screen, and the rest are new.
	     */
	    public void onTouchEvent(MotionEvent event) {
				
			super.onTouchEvent(event);
	    	int recycled = 0;
	    	// At most two particles are reused. With 5 in the recycle list, two are taken and none
	    	// are created; with 1, one is taken and one is created.
	    	if(mRecycleList.size()>1)
	    		recycled = 2;
	    	else
	    		recycled = mRecycleList.size();
	    	for(int i = 0; i<recycled; i++)
	    	{
	    		PhotoFrameParticles p = mRecycleList.remove(0);
	    		// A reused particle is reset to the touch point before it joins the drawn list.
	    		p.init((int)event.getX(), (int)event.getY(), 225);
	    		mParticleList.add(p);
	    	}
	    	for(int i = 0; i<2-recycled; i++)
	    	{
	    		mParticleList.add(new PhotoFrameParticles((int)event.getX(), (int)event.getY()));
	    	}
	    	
				// The event is passed on after the particles are added, so a press also reaches
				// onDown and a double tap reaches onDoubleTapEvent.
				detector.onTouchEvent(event);
			
		}

		/**
		 * Saves the press point, which touched drops follow in drawPaper. It then marks each
		 * untouched shown falling drop whose bitmap center lies within 80 pixels of the press on
		 * both axes, which is a square rather than a circle. A center at (100, 200) and a press at
		 * (170, 260) differ by 70 and 60, so that drop is marked.
		 */
		@Override
		public boolean onDown(MotionEvent event) {
				touchX = event.getX();
				touchY = event.getY();
			
			
			for (int x = 0; x < Math.min(fallingamount, fallingDrops.size()); x++) {
				Fallindrops drop = fallingDrops.get(x);
				float dropXCenter = (drop.getX() + drop.getBitmap().getWidth() / 2.0f);
				float dropYCenter = (drop.getY() + drop.getBitmap().getHeight() / 2.0f);
				if (!drop.isTouched()
						&& Math.abs(dropXCenter - touchX) <= 80
						&& Math.abs(dropYCenter - touchY) <= 80) {
					// A drop whose center x equals the press x exactly stays unmarked.
					if(dropXCenter!=touchX)
					drop.setTouched(true);
					
				}

			}
			
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent event) {
			
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		/**
		 * Updates the field that matches the changed key. A new drop type or a disabled kind
		 * empties that list, so drops refill with the new setting, or refill from empty when the
		 * kind is turned back on. A count change keeps the list and only changes how many of its
		 * drops are drawn.
		 */
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
				String key) {
						
			if (key.equals("fallingdrop_number")) {
				
				fallingamount = Integer.parseInt(sharedPreferences.getString(key, "10"));

			}

			else if (key.equals("staticdrop_number")) {
				staticamount = Integer.parseInt(sharedPreferences.getString(key, "30"));

			} else if (key.equals("drop_selection")) {
				fallingdropFlag=sharedPreferences.getString(key, "0");

				// removeAll with the list itself as the argument empties it.
				fallingDrops.removeAll(fallingDrops);
				
			}else if (key.equals("showrain")) {

					showrain = sharedPreferences.getBoolean(key, true);
					
					if (showrain==false){
						rainDrops.removeAll(rainDrops);
					}

				
			} 

			else if (key.equals("static_drop_selection")) {

								staticdropFlag=sharedPreferences.getString(key, "0");
								staticDrops.removeAll(staticDrops);
			} else if (key.equals("showfallingdrops")) {

				showfalling = sharedPreferences.getBoolean(key, true);
				
				if (showfalling==false){
					
					fallingDrops.removeAll(fallingDrops);
					
				}


			} 
			
		else if (key.equals("showstaticdrops" )) {
				
				showstatic = sharedPreferences.getBoolean(key, true);

				if(showstatic==false){
					staticDrops.removeAll(staticDrops);
				}
			} 
			else if (key.equals("doubletap" )) {
			
				doubletaponoff = sharedPreferences.getBoolean(key, true);

			}
			
		}


		@Override
		@SuppressLint("ResourceAsColor")
		public boolean onPreferenceClick(Preference preference) {
			return false;
		}

		

		@Override
		public void onVisibilityChanged(boolean visible) {

			super.onVisibilityChanged(visible);

		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
						// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
						// the service, not from another activity.
						Intent i = new Intent( getApplicationContext(),MainActivity.class);

						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// This is called for each event of the second tap; only its up starts
						// the activity, once.
						if (doubletaponoff && e.getActionMasked() == MotionEvent.ACTION_UP) {
							startActivity(i);
						}

						return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return false;
		}

	}
	
}

/*
 * Hosts an image editor in which a single finger either erases pixels of a working bitmap to full
 * transparency or paints them back from a pattern bitmap, while multi-finger events go to the
 * image view itself. Each touch is shifted up by touchOffsetY, mapped through the image view's
 * zoom and translation into bitmap coordinates, and drawn onto editBitmap through drawCanvas,
 * which resetEditor binds from originalBitmap and patternBitmap. A finished stroke that reached
 * the image pushes a copy of editBitmap onto a capped undo stack and empties the redo stack.
 * Erased pixels can be previewed at alpha transparentAlpha and are stripped again by
 * buildExportBitmap, which feeds both ApplyMaskTask's crop-and-return path and SaveImageTask's
 * file path.
 */
package com.eldarel.eraser;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.v.t;

import app.ads.AdEventListener;
import app.ads.AdManager;
import app.ads.BrushSizeSeekListener;
import app.ads.BrushTabClickListener;
import app.ads.BrushWidthSeekListener;
import app.ads.ClearTabClickListener;
import app.ads.ColorPickerAdapter;
import app.ads.ColorSelectionBridge;
import app.ads.ConfirmDialog;
import app.ads.CustomAlertDialog;
import app.ads.EraseTouchListener;
import app.ads.ImageLoadTask;
import app.ads.MaskTabClickListener;
import app.ads.RedoClickListener;
import app.ads.RestoreTabClickListener;
import app.ads.SaveClickListener;
import app.ads.UndoClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.welvira.neon.drips.tallevia.Act_Share;
import com.welvira.neon.drips.tallevia.R;
import com.eldarel.gallery.GlobalAppData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Stack;
import java.util.Vector;

/**
 * All state sits in public fields, and the listener, adapter and task classes built in onCreate
 * each receive this activity; the int fields named mode* are tool codes compared against toolMode
 * and currentMode.
 */
public class Act_Eraser extends AppCompatActivity {
	public float touchX;
	public float touchY;
	public Paint brushPaint;
	public FrameLayout adContainer;
	public CustomAlertDialog exitDialog;
	public View backButton;
	public ImageView eraseIcon;
	public View saveButton;
	public TextView eraseTitle;
	public TextView restoreTitle;
	public TextView saveText;
	public ImageView restoreIcon;
	public TextView zoomTitle;
	public ImageView zoomIcon;
	public TextView backgroundTitle;
	public ImageView backgroundIcon;
	public View colorPickerContainer;

	/**
	 * editBitmap is the mutable working image that drawCanvas draws into and imageView shows;
	 * originalBitmap is its source, and patternBitmap supplies the colors painted back in
	 * background mode and the pixels copied into originalPixels.
	 */
	public Bitmap editBitmap;
	public Bitmap originalBitmap;
	public Bitmap patternBitmap;
	/**
	 * Screen density scale read in onCreate; it multiplies brushSize there and the slider value in
	 * setBrushSize.
	 */
	public float density = 1.0F;
	public TextView redoCountText;
	public View redoButton;
	public TextView undoCountText;
	public View undoButton;
	public String imagePath;
	public ProgressDialog processingDialog;
	public ProgressDialog applyDialog;
	public String savedPath;
	public RelativeLayout mainLayout;
	public Canvas drawCanvas;
	public BrushImageView brushView;
	public TouchImageView imageView;
	public Path drawPath;
	public Point screenSize;
	public int strokeWidth;
	public SeekBar brushSizeSeekBar;
	public SeekBar offsetSeekBar;
	public View transparentBg;
	public TextView brushSizeText;
	public ProgressDialog saveDialog;
	/**
	 * Set once the current stroke maps a point strictly inside the bitmap in a drawing mode;
	 * ACTION_DOWN clears it and ACTION_UP uses it to decide whether to take an undo snapshot.
	 */
	public boolean hasChanges;
	/**
	 * ARGB pixels of patternBitmap read row by row in resetEditor; restoreTransparentPixels
	 * indexes them with editBitmap's width, so both bitmaps need the same size.
	 */
	public int[] originalPixels;
	public int imageWidth, imageHeight;
	/**
	 * Bounds of the pixel scans; each scan method resets them to the full bitmap before looping.
	 */
	public int minX, maxX, minY, maxY;
	public MLImageSegmentationAnalyzer segmentationAnalyzer;
	public ConfirmDialog confirmDialog;
	/**
	 * Vertical shift in pixels between the finger and the edited point, used both when mapping
	 * touches and as the cursor offset given to brushView.
	 */
	public int touchOffsetY = 80;
	/**
	 * Bounds for setBrushSize: maxBrushSizePx and minBrushSize apply in drawing modes,
	 * maxZoomBrushSize and minZoomBrushSize in zoom mode.
	 */
	public float maxBrushSizePx = 180.0F;
	public int modePan = 5;
	public float currentBrushSize = 50.0F;
	public int modeErase = 1;
	public int modeZoom = 4;
	public float maxZoomBrushSize = 140.0F;
	public float minBrushSize = 50.0F;
	public float minZoomBrushSize = 60.0F;
	public int defaultThreshold = 100;
	public int brushSize = 10;
	/**
	 * toolMode is the tool picked by the tabs; currentMode is what the gesture in progress does
	 * and falls back to modeNone when several fingers are down or the stroke ends.
	 */
	public int toolMode;
	public View showOriginalButton;
	public int maxHistorySize = 30;
	/**
	 * Most snapshots kept on undoStack; at this size the oldest is dropped before the next push.
	 */
	public int undoLimit = 30;
	/**
	 * Each undo entry is a full copy of editBitmap taken after a stroke, so memory grows with
	 * image size times stack depth.
	 */
	public Stack<Bitmap> undoStack = new Stack<Bitmap>();
	public Stack<Bitmap> redoStack = new Stack<Bitmap>();
	/**
	 * brushSizeHistory gets one stroke width per undo snapshot; pathBuffer and strokeSizeBuffer
	 * are emptied at stroke start and in resetEditor.
	 */
	public Vector<Integer> brushSizeHistory = new Vector<Integer>();
	public ArrayList<Path> pathBuffer = new ArrayList<Path>();
	public Vector<Integer> strokeSizeBuffer = new Vector<Integer>();
	public int currentMode = 1;
	public int extraMode = 6;
	public int modeNone = 0;
	public int modeBackground = 3;
	/**
	 * Alpha that marks preview pixels: restoreTransparentPixels writes it, and
	 * clearSemiTransparentPixels and buildExportBitmap turn any pixel with exactly this alpha back
	 * to fully transparent.
	 */
	public short transparentAlpha = 150;
	public boolean adsRemoved = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so the title removal comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.act_eraser);

		mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		// The image path arrives as the launching intent's "path" extra.
		imagePath = getIntent().getStringExtra("path");
		saveText = (TextView) findViewById(R.id.txt_save);
		redoButton = findViewById(R.id.btn_redo);
		undoButton = findViewById(R.id.btn_undo);
		redoCountText = (TextView) findViewById(R.id.tv_redo);
		undoCountText = (TextView) findViewById(R.id.tv_undo);
		saveButton = findViewById(R.id.btn_save);
		showOriginalButton =  findViewById(R.id.show_original_btn);
		adContainer = (FrameLayout) findViewById(R.id.ad_container);
		AdManager.getInstance().loadAd(this, getResources().getString(R.string.nativeAds));

		density = getResources().getDisplayMetrics().density;
		// Base slider value in pixels; for example 10 at density 2.0 becomes 20, which also seeds
		// brushSizeSeekBar below.
		brushSize = (int) (brushSize * density);
		colorPickerContainer = findViewById(R.id.recycler_container);
		transparentBg = findViewById(R.id.transparent_bg);
		transparentBg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Consumes clicks so they don't reach the views below
			}
		});
		backButton = findViewById(R.id.back_button);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showExitDialog();
			}
		});
		drawPath = new Path();
		screenSize = new Point();
		// Screen size in pixels, used here only to start the brush cursor at the screen center.
		getWindowManager().getDefaultDisplay().getSize(screenSize);
		processingDialog = new ProgressDialog(this, R.style.style_progress);
		processingDialog.setMessage("Processing...");
		processingDialog.setCanceledOnTouchOutside(false);
		processingDialog.setCancelable(false);
		// The dialog cannot be cancelled and stays up until resetEditor dismisses it.
		processingDialog.show();
		imageView = (TouchImageView) findViewById(R.id.touchImageview);
		brushView = (BrushImageView) findViewById(R.id.brushView);
		imageView.setOnTouchListener(new EraserTouchListener());
		brushSizeText = (TextView) findViewById(R.id.brushsize_or_threshold);
		int width = getResources().getDisplayMetrics().widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels;
		undoButton.setOnClickListener(new UndoClickListener(this));
		redoButton.setOnClickListener(new RedoClickListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));

		imageView.setOnTouchListener(new EraserTouchListener());
		brushSizeSeekBar = (SeekBar) findViewById(R.id.seekbar);
		brushSizeSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekListener(this));

		offsetSeekBar = (SeekBar) findViewById(R.id.seekbarOffset);
		offsetSeekBar.setOnSeekBarChangeListener(new BrushWidthSeekListener(this));

		showOriginalButton.setOnTouchListener(new EraseTouchListener(this));

		// Starts the offset slider at 80, matching touchOffsetY's initial value.
		offsetSeekBar.setProgress(80);
		// Runs before toolMode is assigned below, so toolMode is still 0 here and the drawing-mode
		// formula applies.
		setBrushSize(brushSize);
		brushSizeSeekBar.setProgress(brushSize);
		brushSizeText.setText("Threshold \n color");

		// Pan mode starts active: the touch listener then only moves the cursor, and strokes draw
		// nothing until a tab selects a drawing mode.
		brushView.setMODE(modePan);
		toolMode = modePan;
		// The image is loaded on a separate thread; drawCanvas and editBitmap stay null until
		// resetEditor sets them.
		new Thread(new ImageLoadTask(this)).start();
		moveBrushCursor(screenSize.x / 2, screenSize.y / 2);
		ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(Act_Eraser.this);
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_color_picker);
		// A single scrolling row of colors.
		recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(colorPickerAdapter);
		// Colors chosen in the picker reach the activity through ColorSelectionBridge.
		colorPickerAdapter.colorListener = new ColorSelectionBridge(this);
		eraseIcon = (ImageView) findViewById(R.id.imageView_Erase);
		eraseTitle = (TextView) findViewById(R.id.tvTitle_Erase);
		restoreIcon = (ImageView) findViewById(R.id.imageView_Restore);
		restoreTitle = (TextView) findViewById(R.id.tvTitle_Restore);
		zoomIcon = (ImageView) findViewById(R.id.imageView_Zoom);
		zoomTitle = (TextView) findViewById(R.id.tvTitle_Zoom);
		backgroundIcon = (ImageView) findViewById(R.id.imageView_Background);
		backgroundTitle = (TextView) findViewById(R.id.tvTitle_Background);

		// Each tab gets a listener holding this activity; the tool switching happens in those
		// classes.
		findViewById(R.id.lin_Erase).setOnClickListener(new BrushTabClickListener(this));
		findViewById(R.id.lin_Restore).setOnClickListener(new RestoreTabClickListener(this));
		findViewById(R.id.lin_Zoom).setOnClickListener(new ClearTabClickListener(this));
		findViewById(R.id.lin_Background).setOnClickListener(new MaskTabClickListener(this));
        
        // The banner is added only while adsRemoved is false; otherwise the container is made
        // invisible, which still keeps its layout space.
        if(!adsRemoved)
        {
        	adContainer.setVisibility(View.VISIBLE);
        	t.W(this, new AdEventListener(Act_Eraser.this));
    		FrameLayout layout = adContainer;
    
    		AdRequest adRequest = new AdRequest.Builder().build();
    
    		// Add a banner view to the ad container
    		AdView adView = new AdView(this);
    		Log.d("Banner ", " Release");
    		adView.setAdUnitId(getResources().getString(R.string.bannerAds));
    		layout.addView(adView);
    
    		Display display = getWindowManager().getDefaultDisplay();
    		DisplayMetrics outMetrics = new DisplayMetrics();
    		display.getMetrics(outMetrics);
    		// The width passed is the screen width in density-independent pixels; for example 1080
    		// pixels at density 3.0 gives 360.
    		adView.setAdSize(AdSize.a(this, (int) (outMetrics.widthPixels / outMetrics.density)));
    		adView.loadAd(adRequest);
        }
        else
        	adContainer.setVisibility(View.INVISIBLE);
		// GlobalAppData.saveMode picks the save button's label; SaveImageTask sets it back to
		// false after a successful save.
		if(GlobalAppData.saveMode)
			saveText.setText("Save");
		else
			saveText.setText("Done");
		brushPaint = new Paint();
		brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		brushPaint.setColor(0xffff0000);
		brushPaint.setStyle(Paint.Style.STROKE);
		brushPaint.setAntiAlias(true);
		brushPaint.setStrokeJoin(Paint.Join.ROUND);
		brushPaint.setStrokeCap(Paint.Cap.ROUND);
	}

    /**
     * Routes every touch on the image: multi-finger events go to imageView and suspend drawing,
     * one finger edits editBitmap with the selected tool, and lifting records an undo snapshot if
     * the stroke reached the image. Returning true consumes each event, so imageView only receives
     * the events passed to it here.
     */
    public class EraserTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // With no tool selected every touch is swallowed, including multi-finger ones.
            if (Act_Eraser.this.toolMode == Act_Eraser.this.modeNone) {
                return true;
            }
            int action = event.getAction();
            // Both modes become modeNone, so single-finger moves later in the same gesture draw
            // nothing until a new ACTION_DOWN.
            if (event.getPointerCount() != 1) {
                Act_Eraser.this.imageView.onTouchEvent(event);
                Act_Eraser.this.currentMode = Act_Eraser.this.modeNone;
                Act_Eraser.this.brushView.setMODE(Act_Eraser.this.modeNone);
            } else if (action == MotionEvent.ACTION_DOWN) {
                // A new stroke starts unmarked; the down event is also handed to imageView.
                Act_Eraser.this.hasChanges = false;
                Act_Eraser.this.imageView.onTouchEvent(event);
                Act_Eraser.this.currentMode = Act_Eraser.this.toolMode;
                float x = event.getX();
                float y = event.getY();
                float   zoomScale = Act_Eraser.this.imageView.getCurrentZoom();
                float touchY = y - Act_Eraser.this.touchOffsetY;
                if (Act_Eraser.this.pathBuffer.size() > 0) {
                    Act_Eraser.this.pathBuffer.clear();
                    Act_Eraser.this.strokeSizeBuffer.clear();
                }
                // Screen-to-bitmap mapping subtracts the image translation, then divides by zoom:
                // x 500 with translation 100 and zoom 2.0 gives bitmap x 200, and y 580 with
                // offset 80 and translation 100 also gives 200.
                PointF translate = Act_Eraser.this.imageView.getTransForm();
                double scale = zoomScale;
                // The stroke begins as a new contour of drawPath; ACTION_UP swaps in a fresh Path
                // only after a stroke that changed pixels.
                Act_Eraser.this.drawPath.moveTo((int) (float) ((x - translate.x) / scale), (int) (float) ((touchY - translate.y) / scale));
                // Dividing by zoom keeps the brush the same size on screen at any zoom; a 78-pixel
                // brush at zoom 2.0 draws 39 bitmap pixels wide after int truncation.
                Act_Eraser.this.strokeWidth = (int) (Act_Eraser.this.currentBrushSize / zoomScale);
                Act_Eraser.this.moveBrushCursor(event.getX(), event.getY());
            } else if (action == MotionEvent.ACTION_MOVE) {
                Act_Eraser.this.touchX = event.getX();
                Act_Eraser.this.touchY = event.getY();
                Act_Eraser.this.moveBrushCursor(Act_Eraser.this.touchX, Act_Eraser.this.touchY);
                // Only erase, background and zoom modes go further; other modes just move the
                // cursor.
                if (Act_Eraser.this.currentMode == Act_Eraser.this.modeErase || Act_Eraser.this.currentMode == Act_Eraser.this.modeBackground || Act_Eraser.this.currentMode == Act_Eraser.this.modeZoom) {
                	Bitmap   bitmap = Act_Eraser.this.editBitmap;
                    float x2 = Act_Eraser.this.touchX;
                    float y2 = Act_Eraser.this.touchY;
                    float zoomScale = Act_Eraser.this.imageView.getCurrentZoom();
                    float touchY = y2 - Act_Eraser.this.touchOffsetY;
                    PointF translate = Act_Eraser.this.imageView.getTransForm();
                    double scale = zoomScale;
                    int intX = (int) (float) ((x2 - translate.x) / scale);
                    int intY = (int) (float) ((touchY - translate.y) / scale);
                    // An edit counts only once the mapped point lies strictly inside the bitmap,
                    // so edge coordinates 0 and width/height do not count. Strokes made entirely
                    // off the image, or in zoom mode, which draws nothing, push no undo snapshot.
                    if (!(Act_Eraser.this.hasChanges || Act_Eraser.this.currentMode == Act_Eraser.this.modeZoom || intX <= 0 || intX >= bitmap.getWidth() || intY <= 0 || intY >= bitmap.getHeight())) {
                        Act_Eraser.this.hasChanges = true;
                    }
                    if (Act_Eraser.this.currentMode != Act_Eraser.this.modeZoom) {
                        // Zoom mode never extends the path, so it only moves the cursor.
                        Act_Eraser.this.drawPath.lineTo(intX, intY);
                    }
                    // The whole accumulated path is redrawn on each move, not only the newest
                    // segment.
                    Paint newPaint = null;
                    if (Act_Eraser.this.currentMode != Act_Eraser.this.modeZoom) {
                        if (Act_Eraser.this.toolMode == Act_Eraser.this.modeErase) {
                            newPaint = new Paint();
                            newPaint.setStrokeWidth((float) Act_Eraser.this.strokeWidth);
                            newPaint.setColor(Color.TRANSPARENT);
                            newPaint.setStyle(Paint.Style.STROKE);
                            newPaint.setAntiAlias(true);
                            newPaint.setStrokeJoin(Paint.Join.ROUND);
                            newPaint.setStrokeCap(Paint.Cap.ROUND);
                            // SRC writes the transparent color directly, so covered pixels become
                            // alpha 0; a normal blend of a transparent color would leave them
                            // unchanged.
                            newPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                        } else if (Act_Eraser.this.toolMode == Act_Eraser.this.modeBackground) {
                            newPaint = new Paint();
                            newPaint.setStrokeWidth((float) Act_Eraser.this.strokeWidth);
                            newPaint.setColor(Color.WHITE);
                            newPaint.setStyle(Paint.Style.STROKE);
                            newPaint.setAntiAlias(true);
                            newPaint.setStrokeJoin(Paint.Join.ROUND);
                            newPaint.setStrokeCap(Paint.Cap.ROUND);
                            // drawCanvas works in editBitmap coordinates, so each covered pixel
                            // takes the patternBitmap pixel at the same x and y, tiled if the
                            // image is larger; the shader's colors replace the white.
                            newPaint.setShader(new BitmapShader(Act_Eraser.this.patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                        } 
                        if (newPaint != null) {
                            Act_Eraser.this.drawCanvas.drawPath(Act_Eraser.this.drawPath, newPaint);
                        }
                    }
                }
            }else if(event.getAction() == MotionEvent.ACTION_UP ||event.getAction() == MotionEvent.ACTION_POINTER_UP)
            {             
            	// Any lift, including one finger of several, ends the stroke.
            	Act_Eraser.this.currentMode = Act_Eraser.this.modePan;
            	if(Act_Eraser.this.hasChanges)
            	{
            		// Push the current state to bitmaps array for undo            		
                    if (undoStack.size() >= undoLimit) {
                    	undoStack.remove(0);
                    }
                    brushSizeHistory.add(strokeWidth);
                    // A fresh path keeps the next stroke from redrawing this one.
                    drawPath = new Path();
                    // The snapshot is a mutable copy of the state after the stroke, while
                    // editBitmap itself keeps being drawn into.
                    Bitmap bm = editBitmap.copy(editBitmap.getConfig(), true);
                    undoStack.push(bm);
                    // A new edit leaves the redo states unreachable, so they are discarded and
                    // recycled.
                    clearRedoStack();
                    updateUndoRedoButtons();
        		}
            	brushView.setMODE(toolMode);
            	// brushView shows the selected tool again, and currentMode becomes modeNone so
            	// stray moves after the lift draw nothing.
            	Act_Eraser.this.currentMode = Act_Eraser.this.modeNone;
            }
            return true;
        }
    }

	/**
	 * Builds the result image on a background thread, crops it to its non-empty pixels when
	 * GlobalAppData.cropToContent is set, stores it in GlobalAppData.resultBitmap and returns
	 * RESULT_OK to the caller.
	 */
	public class ApplyMaskTask extends AsyncTask<String, Integer, String> {
		/**
		 * doInBackground returns this value on every path; onPostExecute ignores it and checks
		 * GlobalAppData.resultBitmap instead.
		 */
		public String errorMessage = "Exception Caught";

		@Override
		public void onPreExecute() {
			applyDialog = new ProgressDialog(Act_Eraser.this, R.style.style_progress);
			applyDialog.setMessage("Please wait...applying");
			applyDialog.setCancelable(false);
			applyDialog.setCanceledOnTouchOutside(false);
			applyDialog.show();
		}

		@Override
		public String doInBackground(String... urls) {
			try {
				if (GlobalAppData.cropToContent) {
					Bitmap bitmap = buildExportBitmap();
					// Minimum bounds start at the far edges and maximum bounds at 0, so the first
					// non-empty pixel found sets all four.
					int xMin = bitmap.getWidth();
					int yMin = bitmap.getHeight();
					int xMax = 0;
					int yMax = 0;

					// Find the bounds of the non-transparent content
					for (int x = 0; x < bitmap.getWidth(); x++) {
						for (int y = 0; y < bitmap.getHeight(); y++) {
							// A pixel counts as content when any ARGB bit is set, so only pixels
							// equal to 0 are treated as empty; every pixel is read once through
							// getPixel.
							if (bitmap.getPixel(x, y) != 0) {
								if (yMin > y) {
									yMin = y;
								}
								if (yMax < y) {
									yMax = y;
								}
								if (xMin > x) {
									xMin = x;
								}
								if (xMax < x) {
									xMax = x;
								}
							}
						}
					}
					// These become the crop width and height. For example, content from x 10 to 90
					// gives width 81.
					xMax = xMax - xMin + 1;
					yMax = yMax - yMin + 1;
					// If nothing is opaque, xMin stays at the bitmap width and xMax at 0, so the
					// difference is not positive and the uncropped bitmap is used.
					if (xMax > 0 && yMax > 0) {
						// Continuing the example, content spanning x 10 to 90 and y 5 to 45 yields
						// an 81 by 41 bitmap taken from (10, 5).
						GlobalAppData.resultBitmap = Bitmap.createBitmap(bitmap, xMin, yMin, xMax, yMax);
					} else {
						GlobalAppData.resultBitmap = bitmap;
					}
				} else {
					GlobalAppData.resultBitmap = buildExportBitmap();
				}
			} catch (Exception e) {
			}
			return this.errorMessage;
		}

		@Override
		public void onPostExecute(String result) {
			// The activity closes with RESULT_OK only when a result bitmap exists.
			if(GlobalAppData.resultBitmap != null)
			{	
				if (applyDialog != null && applyDialog.isShowing()) {
	                applyDialog.dismiss();
	            }
				Intent intent = new Intent();
        		intent.putExtra("data","data");
        		setResult(RESULT_OK, intent);
        		finish();
			}
		}
	}
	
	/**
	 * Rebuilds the working state and needs both originalBitmap and patternBitmap set: it replaces
	 * editBitmap and drawCanvas, refreshes originalPixels, empties the stroke buffers and closes
	 * the loading dialog. The undo and redo stacks are left as they are.
	 */
	public void resetEditor() {
		Log.d("Imagetest", "orginalWidth : " + originalBitmap.getWidth() + " orginalHeight  " + originalBitmap.getHeight());
		drawCanvas = null;
		// A new ARGB_8888 bitmap gives drawCanvas a mutable target with an alpha channel, which
		// erasing to transparency needs, whatever format originalBitmap has.
		editBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		drawCanvas = new Canvas(editBitmap);
		drawCanvas.drawBitmap(originalBitmap, 0, 0, null);
		imageView.setImageBitmap(editBitmap);
		imageView.scaleImage(0.90f,0.5f,0.5f,true);
		
		// One int per pixel, read with patternBitmap's width as the row stride.
		originalPixels = new int[(this.patternBitmap.getWidth() * this.patternBitmap.getHeight())];
		this.patternBitmap.getPixels(this.originalPixels, 0, this.patternBitmap.getWidth(), 0, 0, this.patternBitmap.getWidth(), this.patternBitmap.getHeight());

		brushSizeHistory.clear();
		pathBuffer.clear();
		strokeSizeBuffer.clear();

		imageView.setPan(false);
		brushView.invalidate();
		processingDialog.dismiss();
	}

    /**
     * Pops and recycles every redo bitmap, freeing its pixel memory at once; no bitmap popped here
     * may be used again.
     */
    public final void clearRedoStack()
    {
    	while(!redoStack.empty())
        {
        	Bitmap currBitmap = redoStack.pop(); 
        	currBitmap.recycle();
        }        
    }

    /**
     * Recycles originalBitmap, patternBitmap and every snapshot, then sets both stacks to null, so
     * undo, redo and updateUndoRedoButtons cannot run afterwards. onDestroy calls it.
     */
    public final void releaseBitmaps() {
        try {
            if (originalBitmap != null) {
                originalBitmap.recycle();
                originalBitmap = null;
            }
            if (patternBitmap != null) {
                patternBitmap.recycle();
                patternBitmap = null;
            }
            while (!undoStack.empty()) {
                undoStack.pop().recycle();
            }
            // clearRedoStack reads the redoStack field, so it has to run before the field is set
            // to null.
            clearRedoStack();
            undoStack = null;
            redoStack = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // Update UI state based on undo/redo availability
    public final void updateUndoRedoButtons() {
        // A button is disabled and dimmed to 0.3 alpha when its stack is empty, and its count
        // label goes blank instead of showing 0.
        if (undoStack.size() > 0) {
            undoButton.setEnabled(true);
            undoButton.setAlpha(1.0f);
        } else {
            undoButton.setEnabled(false);
            undoButton.setAlpha(0.3f);
        }
        
        int undoCount = undoStack.size();
        undoCountText.setText(undoCount > 0 ? String.valueOf(undoCount) : "");
        
        if (redoStack.size() > 0) {
            redoButton.setEnabled(true);
            redoButton.setAlpha(1.0f);
        } else {
            redoButton.setEnabled(false);
            redoButton.setAlpha(0.3f);
        }
        
        int redoCount = redoStack.size();
        redoCountText.setText(redoCount > 0 ? String.valueOf(redoCount) : "");
    }

    /**
     * Maps a slider value to the brush diameter in screen pixels and sets the cursor radius to
     * half of it. In drawing modes, 20 at density 2.0 gives 130/180 × 20 × 2 + 50 ≈ 78.9 and is
     * kept in brushSize; in zoom mode, 20 gives 80/140 × 20 + 60 ≈ 71.4.
     */
    public void setBrushSize(int size) {
        if (toolMode == modeZoom) {
            float minSize = minZoomBrushSize;
            float maxSize = maxZoomBrushSize;
            currentBrushSize = (((maxSize - minSize) / maxSize) * ((float) size)) + minSize;
        } else {
            currentBrushSize = (((maxBrushSizePx - minBrushSize) / maxBrushSizePx) * ((float) size) * density) + minBrushSize;
            // Zoom values never reach brushSize, so resetToolState can later restore the drawing
            // size from it.
            brushSize = size;
        }
        brushView.radius = currentBrushSize / 2.0f;
        brushView.invalidate();
    }

    public void showExitDialog() {
        // A new dialog is built on each call; onLeftClick discards the edits by finishing with
        // RESULT_CANCELED, while onRightClick only closes the dialog.
        exitDialog = new CustomAlertDialog(this,"YES","NO,THANKS",true) {
        	@Override
        	public void onRightClick() {
        		if(exitDialog.isShowing())
        			exitDialog.dismiss();       		
        	}
        	@Override
        	public void onLeftClick() {
        		if(exitDialog.isShowing())
        			exitDialog.dismiss();       		
        		setResult(RESULT_CANCELED);
        		finish();
        	}
        };
        exitDialog.show();
    }

    /**
     * Places the brush cursor at screen x and y, handing brushView the same offset the touch
     * mapping subtracts along with the current radius.
     */
    public void moveBrushCursor(float x, float y) {
        brushView.offset = touchOffsetY;
        brushView.centerX = x;
        brushView.centerY = y;
        brushView.radius = this.currentBrushSize / 2.0f;
        brushView.invalidate();
    }
	
	@Override
	public void onBackPressed()
	{
		// Back goes through the same confirmation as the back button.
		showExitDialog();
	}
	
	@Override
	public void onDestroy() {		
		super.onDestroy();
		try {
    		releaseBitmaps();
    	} catch (Exception e) {
    		e.printStackTrace();
        }
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Writes the export bitmap to a PNG on a background thread; on success it has the file scanned
	 * into the media store, opens Act_Share with the path and closes this activity.
	 */
	public class SaveImageTask extends AsyncTask<Void, Void, Void> {
		@Override
		public void onPreExecute() {
			saveDialog = new ProgressDialog(Act_Eraser.this, R.style.style_progress);
			saveDialog.setMessage("Please wait ...");
			saveDialog.setCanceledOnTouchOutside(false);
			saveDialog.show();
			super.onPreExecute();
		}

		@Override
		public Void doInBackground(Void... params) {
			// saveBitmap returns an empty string on failure, which onPostExecute checks.
			savedPath = saveBitmap(Act_Eraser.this);
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			if (saveDialog != null && saveDialog.isShowing())
				saveDialog.dismiss();
			if (savedPath.equals("")) {
				Toast.makeText(Act_Eraser.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
			} else {
				// The client connects in its constructor and disconnects itself after the scan, so
				// no reference to it has to be kept.
				MediaScanClient mediaScanClient = new MediaScanClient(getApplicationContext(), new File(savedPath));
				GlobalAppData.saveMode = false;
				
				final Intent data = new Intent().setClass(Act_Eraser.this, Act_Share.class);
				data.setData(Uri.parse(savedPath));
				startActivity(data);
				Act_Eraser.this.finish();
			}
			super.onPostExecute(result);
		}

	}
		
	/**
	 * Builds the path from external storage, the save_path string and an ".erased/" folder, naming
	 * the file after the current time in milliseconds. Returns the full path, or an empty string
	 * when the file cannot be opened or written.
	 */
	public static String saveBitmap(Act_Eraser act) {
		String tempDir = Environment.getExternalStorageDirectory().toString() + act.getString(R.string.save_path) + ".erased/";
		String tempName = System.currentTimeMillis() + ".png";
		String filename = tempDir + tempName;
		File test = new File(filename);
		// Missing folders are created; if that fails, opening the stream below throws
		// FileNotFoundException.
		test.getParentFile().mkdirs();
		try {
			FileOutputStream fos = new FileOutputStream(filename);
			// PNG is lossless, so the quality of 100 has no effect and the alpha channel is kept.
			act.buildExportBitmap().compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return "";
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
		return filename;
	}
	
	/**
	 * Asks the media scanner to index one file: the constructor connects, onMediaScannerConnected
	 * starts the scan, and onScanCompleted disconnects.
	 */
	public static final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
		public String filePath;
		public MediaScannerConnection mediaScanner;

		public MediaScanClient(Context context, File file) {
			this.filePath = file.getAbsolutePath();
			this.mediaScanner = new MediaScannerConnection(context, this);
			this.mediaScanner.connect();
		}

		@Override
		public void onMediaScannerConnected() {
			this.mediaScanner.scanFile(this.filePath, null);
		}

		@Override
		public void onScanCompleted(String path, Uri uri) {
			this.mediaScanner.disconnect();
		}
	}

	/**
	 * Switches the UI to erase mode: the erase tab gets the accent color, the other three tabs go
	 * black, the color picker and show-original button are hidden, the drawing brush size is
	 * restored and preview pixels are cleared. Any exception is caught and ignored.
	 */
	public static void resetToolState(Act_Eraser act) {
		final Act_Eraser activity = act;
		try {
			activity.eraseIcon.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
			activity.eraseTitle.setTextColor(activity.getResources().getColor(R.color.colorAccent));
			activity.restoreIcon.setColorFilter(activity.getResources().getColor(R.color.color_black));
			activity.restoreTitle.setTextColor(activity.getResources().getColor(R.color.color_black));
			activity.zoomIcon.setColorFilter(activity.getResources().getColor(R.color.color_black));
			activity.zoomTitle.setTextColor(activity.getResources().getColor(R.color.color_black));
			activity.backgroundIcon.setColorFilter(activity.getResources().getColor(R.color.color_black));
			activity.backgroundTitle.setTextColor(activity.getResources().getColor(R.color.color_black));
			activity.colorPickerContainer.setVisibility(View.GONE);
			activity.toolMode = activity.modeErase;
			activity.brushView.setMODE(activity.modeErase);
			activity.brushSizeText.setText("Brush size");
			// toolMode is already modeErase here, so setBrushSize uses the drawing formula with
			// the saved brushSize.
			activity.setBrushSize(activity.brushSize);
			activity.brushSizeSeekBar.setProgress(activity.brushSize);
			// Preview pixels are cleared from editBitmap itself, not from a copy.
			activity.clearSemiTransparentPixels();
			activity.showOriginalButton.setVisibility(View.INVISIBLE);
		} catch (Exception e) {

		}
	}

	/**
	 * Sets every pixel whose alpha is exactly transparentAlpha to 0 in editBitmap and returns that
	 * same bitmap; it reverses restoreTransparentPixels.
	 */
	public Bitmap clearSemiTransparentPixels() {
		imageWidth = editBitmap.getWidth();
		imageHeight = editBitmap.getHeight();
		int[] pixels = new int[(imageWidth * imageHeight)];
		editBitmap.getPixels(pixels, 0, editBitmap.getWidth(), 0, 0, editBitmap.getWidth(),
				editBitmap.getHeight());
		minX = 0;
		maxX = imageWidth;
		minY = 0;
		maxY = imageHeight;
		// Clear the pixels shown at the preview alpha
		for (int y = minY; y < maxY; y++) {
			for (int x = minX; x < maxX; x++) {
				int origIndex = (imageWidth * y) + x;
				// Alpha is the top byte: 0x96336699 has alpha 150 and becomes 0, while 0xFF336699
				// is kept. A pixel is cleared at exactly this alpha whether it came from the
				// preview or from the image.
				if (((pixels[origIndex] >> 24) & 255) == transparentAlpha) {
					pixels[origIndex] = 0;
				}
			}
		}
		editBitmap.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
		imageView.invalidate();
		return editBitmap;
	}

	/**
	 * Shows erased areas as a preview by giving each fully transparent pixel its original color at
	 * alpha transparentAlpha.
	 */
	public void restoreTransparentPixels() {
		imageWidth = editBitmap.getWidth();
		imageHeight = editBitmap.getHeight();
		int[] pixels = new int[(imageWidth * imageHeight)];
		editBitmap.getPixels(pixels, 0, editBitmap.getWidth(), 0, 0, editBitmap.getWidth(),
				editBitmap.getHeight());
		minX = 0;
		maxX = imageWidth;
		minY = 0;
		maxY = imageHeight;
		// Show erased pixels with the original colors at the preview alpha
		for (int y = minY; y < maxY; y++) {
			for (int x = minX; x < maxX; x++) {
				int origIndex = (imageWidth * y) + x;
				if (((pixels[origIndex] >> 24) & 255) == 0) {
					// Red, green and blue come from originalPixels and alpha is set to 150, so
					// 0xFF336699 there becomes 0x96336699. Only alpha 0 is tested, so partly
					// transparent stroke edges stay as they are.
					pixels[origIndex] = (((this.originalPixels[origIndex] >> 16) & 255) << 16) | ((((this.originalPixels[origIndex] >> 8) & 255) << 8) | (this.originalPixels[origIndex] & 255)) | (this.transparentAlpha << 24);
				}
			}
		}
		editBitmap.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
		imageView.invalidate();
	}

    /**
     * Outside background mode this returns editBitmap itself, not a copy; in background mode it
     * returns a new bitmap with the preview pixels cleared, leaving editBitmap and its preview
     * unchanged.
     */
    public Bitmap buildExportBitmap() {
        if (toolMode != modeBackground) {
            return editBitmap;
        }

        imageWidth = editBitmap.getWidth();
        imageHeight = editBitmap.getHeight();
        int[] pixels = new int[(imageWidth * imageHeight)];

        editBitmap.getPixels(pixels, 0, editBitmap.getWidth(), 0, 0, editBitmap.getWidth(), editBitmap.getHeight());

        minX = 0;
        maxX = imageWidth;
        minY = 0;
        maxY = imageHeight;

        // Clear the pixels shown at the preview alpha
        for (int y = minY; y < maxY; y++) {
            for (int x = minX; x < maxX; x++) {
                int origIndex = (imageWidth * y) + x;
                if (((pixels[origIndex] >> 24) & 255) ==  transparentAlpha) {
                	pixels[origIndex] = 0;
                }
            }
        }

        Bitmap maskBitmap = Bitmap.createBitmap(editBitmap.getWidth(), editBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        maskBitmap.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
        return maskBitmap;
    }
}

/*
 * Builds the neon-photo editing screen. It stacks a background, a neon top layer and a cut-out
 * foreground from a project folder, with an optional blend.webp mask whose strength a seek bar
 * sets. onCreate flattens the app's categories into one gallery list and keeps category tabs and
 * list scrolling in step through TabSync. Picking an image runs Huawei ML image segmentation to
 * get a new foreground, and retouching goes through the eraser screen. Saving snapshots
 * main_frame, crops it and writes a JPEG in SaveTask, then scans it and opens the share screen.
 * Static views and paths are set in onCreate and read later by onActivityResult and the static
 * DownloadTask, so onCreate must run first.
 */
package com.welvira.neon.drips.tallevia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import b.v.t;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import c.c.b.a.a.c_2;
import c.c.b.a.a.d_2;
import c.c.b.a.a.e_2;
import c.c.b.a.a.l;
import c.c.b.a.a.s;
import c.c.b.a.a.u.k;
import c.c.b.a.e.a.d5;
import c.c.b.a.e.a.do2;
import c.c.b.a.e.a.go2;
import c.c.b.a.e.a.hm2;
import c.c.b.a.e.a.il2;
import c.c.b.a.e.a.l5;
import c.c.b.a.e.a.o2;
import c.c.b.a.e.a.ol2;
import c.c.b.a.e.a.pk2;
import c.c.b.a.e.a.tl2;
import c.c.b.a.e.a.xa;
import c.c.b.a.e.a.xk2;
import app.tallevia.TalleViaApp;
import app.ads.CustomAlertDialog;
import app.tallevia.MainAdCallback;
import app.ads.AdManager;
import app.tallevia.MainProgressDialog;
import app.res.util.FileUtils;
import app.ads.ConfirmDialog;
import com.feature.gallery.GalleryAdapter;
import com.feature.gallery.GalleryItem;
import com.feature.gallery.GallerySection;
import app.gallery.CategoryItem;
import app.gallery.CategorySection;
import com.feature.tabsync.ScrollTarget;
import com.feature.tabsync.TabSelectionListener;
import com.feature.tabsync.TabSync;
import com.feature.touch.MaskTouchListener;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.eldarel.eraser.Act_Eraser;
import com.eldarel.gallery.Act_Select_Image;
import com.eldarel.gallery.GlobalAppData;
import com.eldarel.touch.MaskableFrameLayout;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class Act_Main extends Activity {
    /**
     * Set from the "pathlink" extra. Its last path segment, with ".zip" removed, names the project
     * folder in projectPath.
     */
    public static String pathLink;
    /**
     * Index of the tab to open first, from the "Position_Category" extra (default 0). It indexes
     * tabPositions, so it must be between 0 and the section count.
     */
    public static int categoryPosition;
    /**
     * Request codes for the image picker, eraser and viewpager screens; onActivityResult picks its
     * branch by them.
     */
    public int requestSelectImage = 2020;
    public int requestEraser = 202020;
    public int requestViewpager = 1000;
    public LinearLayout pulsatorLayout;
    public AppCompatImageView previewPane;
    public FrameLayout mainFrame, pipFrameLayout;
    public String savedImagePath;
    public ProgressDialog saveDialog;
    /**
     * Static so the static DownloadTask can update the layers. They stay unset until onCreate
     * looks them up.
     */
    public static AppCompatImageView bgImageView, neonImageView, mainImageView, mainImageView1;
    public static SeekBar sketchSeekBar;
    public static MaskableFrameLayout maskFrame;
    /**
     * The blend.webp image exactly as decoded. maskBitmap is always rebuilt from it with
     * withAlpha, so changing the alpha never compounds on a mask that was already faded.
     */
    public static Bitmap sourceMaskBitmap;
    public static Bitmap maskBitmap;
    /**
     * Alpha passed to Paint.setAlpha when the mask is built, so it is meant to lie in 0..255. It
     * also gives the seek bar its starting progress.
     */
    public static int sketchAlpha = 200;
    /**
     * While true, the cut-out foreground is not loaded into the two main image views.
     */
    public static Boolean adsRemoved = false;
    /**
     * Adapter index of each section's first item: 0 first, then running totals of the section
     * sizes, with one more entry than there are sections.
     */
    public ArrayList<Integer> tabPositions;
    public MLImageSegmentationAnalyzer segmentationAnalyzer;
    public static String projectPath;
    public static ProgressDialog loadingDialog;
    /**
     * Full path of the last downloaded zip. doInBackground writes it and onPostExecute reads it;
     * it is null until a download starts.
     */
    public static StringBuilder dstBuilder = null;
    public static Context appContext;
    public ProgressDialog processDialog;
    public AppCompatImageView editorBackground;
    public AppCompatTextView saveButton;
    public AppCompatTextView retouchButton;
    public AppCompatImageView bgColorView;
    public l interstitialAd;
    public CustomAlertDialog backDialog;
    public ConfirmDialog saveConfirmDialog;
    /**
     * Snapshot of main_frame taken on the UI thread before SaveTask runs. saveCutout reads it on
     * the background thread.
     */
    public Bitmap sourceBitmap;
    public int frameHeight, frameWidth;
    public k nativeAd;
    public Bitmap foregroundBitmap;
    public Bitmap previewBitmap;
    public String selectedPath;
    /**
     * Picked image's URI and the preview decode bounds. All three are written to the saved
     * instance state under the keys above.
     */
    public static Uri cutoutUri;
    private static final String KEY_CUTCUT_URI = "KEY_CUTCUT_URI";
    private static final String KEY_CUTCUT_MAX_WIDTH = "KEY_CUTCUT_MAX_WIDTH";
    private static final String KEY_CUTCUT_MAX_HEIGHT = "KEY_CUTCUT_MAX_HEIGHT";
    public Integer maxWidth;
    public Integer maxHeight;

    /**
     * Writes act_main.sourceBitmap as a JPEG named after the current millisecond time. The file
     * goes in a "saved/" folder under external storage plus the save_path string. Returns the
     * path, or "" when opening or writing the file fails; SaveTask reads "" as failure. It runs on
     * SaveTask's background thread, so sourceBitmap must be set before the task starts.
     */
    public static String saveCutout(final Act_Main act_main) {
        String path = Environment.getExternalStorageDirectory().toString() + act_main.getString(R.string.save_path) + "saved/" + System.currentTimeMillis() + ".jpg";
        // Creates the "saved/" folder and any missing parents so the FileOutputStream can open. A
        // folder that already exists is left as is.
        new File(path).getParentFile().mkdirs();
        try {
            OutputStream out = new FileOutputStream(path);
            Bitmap bi = act_main.sourceBitmap;
            // Bounding box of the non-transparent pixels
            int minX = bi.getWidth();
            // The minimums start at the far edge and the maximums at 0, so the first counted pixel
            // sets all four bounds.
            int minY = bi.getHeight();
            int maxX = 0;
            int maxY = 0;
            for (int x2 = 0; x2 < bi.getWidth(); x2++) {
                for (int y2 = 0; y2 < bi.getHeight(); y2++) {
                    // The test is on the whole ARGB value, so only pixels whose four channels are
                    // all zero are skipped.
                    if (bi.getPixel(x2, y2) != 0) {
                        if (minY > y2) {
                            minY = y2;
                        }
                        if (maxY < y2) {
                            maxY = y2;
                        }
                        if (minX > x2) {
                            minX = x2;
                        }
                        if (maxX < x2) {
                            maxX = x2;
                        }
                    }
                }
            }
            // Example: counted pixels only in columns 10..19 give minX 10, maxX 19, cropWidth 10.
            // With no counted pixel, minX stays at the width and maxX at 0, so cropWidth is 1 -
            // width, at most 0, and the uncropped bitmap is written.
            int cropWidth = maxX - minX + 1;
            int cropHeight = maxY - minY + 1;
            (cropWidth > 0 && cropHeight > 0 ? Bitmap.createBitmap(bi, minX, minY, cropWidth, cropHeight) : bi)
                    .compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e2) {
            e2.printStackTrace();
            return "";
        }
        return path;
    }

    /**
     * Draws the main_frame view into a new ARGB_8888 bitmap of the view's current size. The view
     * must already be laid out, because Bitmap.createBitmap throws IllegalArgumentException for a
     * width or height of 0.
     */
    public static Bitmap captureLayout(Act_Main act_main) {
        FrameLayout v = (FrameLayout) act_main.findViewById(R.id.main_frame);
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /**
     * Builds a native ad loader for the nativeAds unit id and starts a request. When an ad
     * arrives, it is bound into a UnifiedNativeAdView placed in the dialog's fl_adplaceholder.
     * Each builder step catches its RemoteException on its own and logs it through t, so one
     * failed step does not stop the later ones.
     */
    public final void loadNativeAd(final Dialog dialog) {
        String adUnitId = getResources().getString(R.string.nativeAds);
        t.l(this, "context cannot be null");
        il2 adClient = tl2.j.b;
        xa adapterCreator = new xa();
        d_2 adLoader = null;
        hm2 loaderBuilder = (hm2) new ol2(adClient, this, adUnitId, adapterCreator).b(this, false);
        k.a_2 loadedListener = new k.a_2() {
            @Override
            @SuppressLint("InflateParams")
            public void l(k nativeAd) {
                // Before the field takes the new ad, the ad it held gets a(), so the field only
                // ever holds the latest ad.
                k nativeAd2 = Act_Main.this.nativeAd;
                if (nativeAd2 != null) {
                    nativeAd2.a();
                }
                Act_Main.this.nativeAd = nativeAd;
                // The dialog's layout must contain fl_adplaceholder. Dialog.findViewById returns
                // null otherwise, and the next call would throw NullPointerException.
                FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.fl_adplaceholder);
                frameLayout.setBackgroundColor(Color.WHITE);
                // Every asset view has to be registered with the ad view before setNativeAd is
                // called at the end.
                UnifiedNativeAdView ad_view = (UnifiedNativeAdView) Act_Main.this.getLayoutInflater().inflate(R.layout.ad_unified_188, null);
                final Act_Main act_main = Act_Main.this;
                ad_view.setMediaView((MediaView) ad_view.findViewById(R.id.ad_media));
                ad_view.setHeadlineView(ad_view.findViewById(R.id.ad_headline));
                ad_view.setBodyView(ad_view.findViewById(R.id.ad_body));
                ad_view.setCallToActionView(ad_view.findViewById(R.id.ad_call_to_action));
                ad_view.setIconView(ad_view.findViewById(R.id.ad_app_icon));
                ad_view.setStarRatingView(ad_view.findViewById(R.id.ad_stars));
                ad_view.setAdvertiserView(ad_view.findViewById(R.id.ad_advertiser));
                ((TextView) ad_view.getHeadlineView()).setText(nativeAd.e());
                // A null value hides its view with INVISIBLE, which keeps the layout space. Only
                // the icon uses GONE and lets the space collapse.
                if (nativeAd.c() == null) {
                    ad_view.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    ad_view.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) ad_view.getBodyView()).setText(nativeAd.c());
                }
                if (nativeAd.d() == null) {
                    ad_view.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    ad_view.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) ad_view.getCallToActionView()).setText(nativeAd.d());
                }
                // Icon data is read through the d5 type's c_4 field, and the drawable comes from
                // its b_4.
                d5 adImpl = (d5) nativeAd;
                if (adImpl.c_4 == null) {
                    ad_view.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) ad_view.getIconView()).setImageDrawable(adImpl.c_4.b_4);
                    ad_view.getIconView().setVisibility(View.VISIBLE);
                }
                if (nativeAd.g() == null) {
                    ad_view.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) ad_view.getStarRatingView()).setRating(nativeAd.g().floatValue());
                    ad_view.getStarRatingView().setVisibility(View.VISIBLE);
                }
                if (nativeAd.b() == null) {
                    ad_view.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) ad_view.getAdvertiserView()).setText(nativeAd.b());
                    ad_view.getAdvertiserView().setVisibility(View.VISIBLE);
                }
                ad_view.setNativeAd(nativeAd);

                // MainAdCallback is attached to the video controller only when the controller's
                // a() returns true.
                c.c.b.a.a.r videoController = nativeAd.i();
                if (videoController.a()) {
                    videoController.b(new MainAdCallback(act_main));
                }
                // Clears the placeholder first, so a later ad replaces the earlier one instead of
                // stacking under it.
                frameLayout.removeAllViews();
                frameLayout.addView(ad_view);
            }
        };
        try {
            loaderBuilder.a7(new l5(loadedListener));
        } catch (RemoteException e) {
            t.p3("Failed to add google native ad listener", e);
        }

        // The video options set field a to true, and the result becomes the e field of the native
        // ad options.
        s.a_2 videoOptionsBuilder = new s.a_2();
        videoOptionsBuilder.a = true;
        s videoOptions = videoOptionsBuilder.a();
        c.c.b.a.a.u.d_2.a_2 optionsBuilder = new c.c.b.a.a.u.d_2.a_2();
        optionsBuilder.e = videoOptions;
        c.c.b.a.a.u.d_2 nativeAdOptions = optionsBuilder.a();

        try {
            loaderBuilder.x3(new o2(nativeAdOptions));
        } catch (RemoteException e) {
            t.p3("Failed to specify native ad options", e);
        }

        c_2 adListener = new c_2() {
            @Override
            public void r(int errorCode) {
            }
        };
        try {
            loaderBuilder.j6(new pk2(adListener));
        } catch (RemoteException e) {
            t.p3("Failed to set AdListener.", e);
        }

        try {
            // The built loader is wrapped with this activity as context. Its b_4 then receives the
            // request made from the go2 builder.
            adLoader = new d_2(this, loaderBuilder.k7());
        } catch (RemoteException e) {
            t.k3("Failed to build AdLoader.", e);
        }
        go2 requestBuilder = new go2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        do2 adRequest = new do2(requestBuilder);
        try {
            adLoader.b_4.X6(xk2.a(adLoader.a, adRequest));
        } catch (RemoteException e) {
            t.k3("Failed to load ad.", e);
        }
    }

    /**
     * Requests a new interstitial only when interstitialAd.a() is false. SaveTask uses the same
     * a() to decide whether to show the ad, so a() gates both loading and showing.
     */
    public final void loadInterstitialAd() {
        if (!interstitialAd.a()) {
            ArrayList arrayList = new ArrayList();
            t.w0(new c.c.b.a.a.p(1, -1, null, arrayList, null));
            t.W(this, new c.c.b.a.a.x.c_2() {
                @Override
                public void a(c.c.b.a.a.x.b_2 status) {
                }
            });
            interstitialAd.b(new e_2(new e_2.a_2()));
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
        } else if (requestCode == this.requestEraser && resultCode == RESULT_OK && data != null) {
            // The erased bitmap comes from the static GlobalAppData.resultBitmap, not from the
            // intent. It is copied into Activity_Viewpager.foregroundBitmap, which onCreate and
            // DownloadTask prefer over cut.webp when they load the foreground.
            Bitmap erasedBitmap = GlobalAppData.resultBitmap;
            if (erasedBitmap != null) {
                Activity_Viewpager.foregroundBitmap = erasedBitmap;
                mainImageView.setImageBitmap(erasedBitmap);
                mainImageView1.setImageBitmap(Activity_Viewpager.foregroundBitmap);
            }

        } else if (requestCode == requestViewpager && resultCode == RESULT_OK && data != null) {

            // Clears the flag that was set when the viewpager screen was launched.
            TalleViaApp.flag = false;
            // Points projectPath at the project the viewpager returned; every later layer load
            // reads files from it.
            projectPath = data.getExtras().getString("path");

            try {
                // When blend.webp exists, the screen switches to masked mode: the mask frame and
                // seek bar show and the plain foreground view hides. Without the file it switches
                // back. onCreate and DownloadTask use the same branch.
                File bendFile = new File(projectPath + "/blend.webp");
                if (bendFile.exists()) {
                    maskFrame.setVisibility(View.VISIBLE);
                    sketchSeekBar.setVisibility(View.VISIBLE);
                    mainImageView.setVisibility(View.GONE);
                    sourceMaskBitmap = FileUtils.decodeFile(bendFile.getAbsolutePath());
                    // Mask strength follows the current sketchAlpha, so a new project keeps the
                    // seek bar's setting.
                    maskBitmap = withAlpha(sourceMaskBitmap, sketchAlpha);
                    maskFrame.setMask(new BitmapDrawable(getResources(), maskBitmap));
                } else {
                    maskFrame.setVisibility(View.GONE);
                    sketchSeekBar.setVisibility(View.GONE);
                    mainImageView.setVisibility(View.VISIBLE);
                }

            } catch (Exception ignored) {
            }
            // Caching is off so each load reads the file as it is now. Otherwise Glide could
            // return an earlier image cached for the same path string after a project is
            // re-downloaded.
            Glide.with(this).load(projectPath + "/bg.webp").diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(bgImageView);
            Glide.with(this).load(projectPath + "/top.webp").diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(neonImageView);
            if (!adsRemoved) {
                Glide.with(this).load(projectPath + "/cut.webp").diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(mainImageView);
                Glide.with(this).load(projectPath + "/cut.webp").diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(mainImageView1);
            }

        } else if (requestCode == requestSelectImage
                && resultCode == RESULT_OK && data != null) {


            // This dialog stays up while the image decodes and segments. Each outcome below,
            // whether success, null result, failure or no bitmap, dismisses it if it is showing.
            processDialog = new ProgressDialog(Act_Main.this, R.style.style_progress);
            processDialog.setMessage("Please wait ...");
            processDialog.setCancelable(false);
            processDialog.setCanceledOnTouchOutside(false);
            processDialog.show();

            try {
                // Offline, the relAds area in the dialog collapses to zero height. Exceptions are
                // swallowed so a missing view cannot stop the image from being processed.
                RelativeLayout frameLayout = (RelativeLayout) processDialog.findViewById(R.id.relAds);
                if (TalleViaApp.isNetworkAvailable(getApplicationContext())) {
                    t.W(this, new c.c.b.a.a.x.c_2() {
                        @Override
                        public void a(c.c.b.a.a.x.b_2 status) {
                        }
                    });
                    // Fills the fl_adplaceholder inside this progress dialog.
                    loadNativeAd(processDialog);
                } else {
                    frameLayout.getLayoutParams().height = 0;
                }
            } catch (Exception ignored) {
            }

            processDialog.show();


            // The picker returns a file path in the "imgUrl" extra, not a URI.
            final File file = new File(data.getStringExtra("imgUrl"));
            cutoutUri = Uri.fromFile(file);
            if (cutoutUri != null) {
                // The bounds come from the preview's parent size the first time and are then
                // reused. The decode gets twice those bounds: a 540x720 parent gives 1080x1440.
                if (maxWidth == null) {
                    maxWidth = ((View) previewPane.getParent()).getWidth();
                }
                if (maxHeight == null) {
                    maxHeight = ((View) previewPane.getParent()).getHeight();
                }
                previewBitmap = FileUtils.decodeSampled(this, cutoutUri, maxWidth * 2, maxHeight * 2);
                previewPane.setImageBitmap(previewBitmap);
            }


            final MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory().setAnalyzerType(0).setExact(true).create();

            // A new analyzer is made on each pick and kept in segmentationAnalyzer.
            segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
            boolean flag = previewBitmap != null;
            if (flag) {

                MLFrame frame = new MLFrame.Creator().setBitmap(previewBitmap).create();
                // Segmentation runs asynchronously, and its callbacks arrive after this method has
                // returned. A null segmentation result is handled the same way as a failure.
                segmentationAnalyzer.asyncAnalyseFrame(frame).addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                    @Override
                    public void onSuccess(MLImageSegmentation imageSegmentation) {

                        if (imageSegmentation != null) {
                            // The segmented foreground replaces both main views and is stored in
                            // this activity's foregroundBitmap. Activity_Viewpager's copy is not
                            // changed.
                            foregroundBitmap = imageSegmentation.getForeground();
                            mainImageView.setImageBitmap(foregroundBitmap);
                            mainImageView1.setImageBitmap(foregroundBitmap);
                            if (processDialog.isShowing()) {
                                processDialog.dismiss();
                            }
                        } else {
                            if (processDialog.isShowing()) {
                                processDialog.dismiss();
                            }
                            Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
                        }
                    }

                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (processDialog.isShowing()) {
                            processDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                if (processDialog.isShowing()) {
                    processDialog.dismiss();
                }
                // previewBitmap is null when the decode produced nothing, so segmentation is
                // skipped.
                Toast.makeText(getApplicationContext(), R.string.pls_bg, Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back does not close the screen by itself. The
        // MainProgressDialog with YES / NO,THANKS buttons handles it.
        backDialog = new MainProgressDialog(Act_Main.this, Act_Main.this, "YES", "NO,THANKS", true);
        backDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_main);

        Intent intent = getIntent();
        pathLink = intent.getStringExtra("pathlink");
        selectedPath = intent.getStringExtra("Selected_Path");
        categoryPosition = intent.getIntExtra("Position_Category", 0);

        // Example: if prefix is "/sd/neon" and lastPathSegment gives "abc.zip", projectPath is
        // "/sd/neon/abc". replace removes every ".zip" in the whole string.
        projectPath = (TalleViaApp.prefix + File.separator + TalleViaApp.lastPathSegment(pathLink)).replace(".zip", "");

        loadingDialog = new ProgressDialog(Act_Main.this, R.style.style_progress);
        int tabIndex = 0;

        ArrayList titles = new ArrayList();
        ArrayList rootPaths = new ArrayList();
        for (int i = 0; i < TalleViaApp.categories.size(); i++) {
            titles.add(((CategorySection) TalleViaApp.categories.get(i)).title);
            rootPaths.add(TalleViaApp.categoryTitles.get(i));
        }

        ArrayList sections = new ArrayList();
        // tabIndex moves in step with titles, so section i is built from categories entry i.
        for (Object str : titles) {

            String s = str.toString();
            ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();
            CategorySection mainItem = (CategorySection) TalleViaApp.categories.get(tabIndex);
            List<CategoryItem> files = mainItem.items;

            int itemCount = files.size();
            Log.e("itemCount", "" + itemCount);

            for (int j = 0; j < itemCount; j++) {
                CategoryItem item = files.get(j);

                String imageUrl = item.imageUrl, description = item.description,
                        downloadUrl = item.name;
                Boolean isPro = item.isPro;
                // Each item's id is its index within its own section, so ids restart at 0 in each
                // section. The download field takes item.name.
                GalleryItem galleryItem = new GalleryItem(j, imageUrl, description, downloadUrl, isPro.booleanValue());
                items.add(galleryItem);

            }


            GallerySection gallerySection = new GallerySection(tabIndex, s, items);
            sections.add(gallerySection);
            tabIndex++;
        }

        appContext = getApplicationContext();
        ArrayList<GallerySection> tabItems = sections;
        GalleryAdapter galleryAdapter = new GalleryAdapter();


        // All sections go into one list back to back, in tab order. tabPositions depends on that
        // order to map each tab to the item index where its section starts.
        ArrayList allItems = new ArrayList();
        for (GallerySection section : tabItems) {
            allItems.addAll(section.items);
        }

        galleryAdapter.items.clear();
        galleryAdapter.items.addAll(allItems);
        galleryAdapter.notifyDataSetChanged();
        ((RecyclerView) this.findViewById(R.id.recyclerView)).setAdapter(galleryAdapter);

        TabLayout tabLayout = (TabLayout) this.findViewById(R.id.tabLayout);
        for (GallerySection section : tabItems) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(section.title);
            // Only the first tab added is marked selected, because the tab count is 0 only at that
            // point.
            tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
        }

        // Example: section sizes 3, 5, 2 give [0, 3, 8, 10]. Tab 1 starts at item 3, and the last
        // entry is the total item count.
        this.tabPositions = new ArrayList<Integer>();
        this.tabPositions.add(0);
        for (GallerySection section : tabItems) {
            ArrayList<Integer> positions = this.tabPositions;
            if (positions.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }

            int lastPosition = positions.get(positions.size() - 1);
            positions.add(lastPosition + section.items.size());
        }

        List positionList = this.tabPositions;

        TabLayout syncTabLayout = (TabLayout) this.findViewById(R.id.tabLayout);
        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);

        Function1<TabSync.SyncState, Unit> onSync = new Function1<TabSync.SyncState, Unit>() {
            @Override
            public Unit invoke(TabSync.SyncState syncState) {
                return Unit.INSTANCE;
            }
        };

        // TabSync links the tabs, the list and the section start positions. The initialized flag
        // makes sure its scroll and tab listeners are attached only once.
        final TabSync sync = new TabSync(syncTabLayout, recyclerView, positionList, onSync);
        if (!sync.initialized) {
            sync.recyclerView.addOnScrollListener(sync.scrollListener);
            TabLayout syncedTabs = sync.tabLayout;
            TabSelectionListener selectionListener = sync.tabSelectedListener;
            syncedTabs.addOnTabSelectedListener(selectionListener);

            sync.initialized = true;
        }

        TabSync.SyncState state = sync.state;
        Integer position = categoryPosition;
        state.target = position == null ? ScrollTarget.Unspecified.INSTANCE : new ScrollTarget.Position(position.intValue());
        sync.state.target = ScrollTarget.Idle.INSTANCE;
        syncTabLayout.setSmoothScrollingEnabled(true);
        // Scrolls straight to the chosen category's first item. ArrayList.get throws
        // IndexOutOfBoundsException if categoryPosition is past the last entry.
        recyclerView.scrollToPosition(this.tabPositions.get(categoryPosition).intValue());

        // On every scroll-state change, the sync target is reset to TabSync's initialPosition, or
        // to Unspecified when that is null.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                TabSync tabSync = sync;
                TabSync.SyncState syncState = tabSync.state;
                Integer initialPosition = tabSync.initialPosition;
                syncState.target = initialPosition == null ? ScrollTarget.Unspecified.INSTANCE : new ScrollTarget.Position(initialPosition.intValue());
            }
        });

        // A failure in any ad call skips the remaining ad setup but does not stop onCreate.
        try {
            interstitialAd = new l(this);
            interstitialAd.c(getString(R.string.interstialAds));
            loadInterstitialAd();
            AdManager.getInstance().loadAd(this, getResources().getString(R.string.nativeAds));
        } catch (Exception ignored) {
        }


        previewPane = (AppCompatImageView) findViewById(R.id.previewPane);


        try {
            pulsatorLayout = (LinearLayout) findViewById(R.id.pulsator);
        } catch (Exception ignored) {
        }

        pulsatorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the image picker needs a network connection; offline, only a toast is
                // shown.
                if (TalleViaApp.isNetworkAvailable(getApplicationContext())) {
                    startActivityForResult(new Intent(new Intent(Act_Main.this, Act_Select_Image.class)), requestSelectImage);
                } else {
                    Toast.makeText(getApplicationContext(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        this.saveButton = (AppCompatTextView) findViewById(R.id.btnSave);
        this.retouchButton = (AppCompatTextView) findViewById(R.id.btn_retouch);
        this.editorBackground = (AppCompatImageView) findViewById(R.id.img_editor_background);
        this.bgColorView = (AppCompatImageView) findViewById(R.id.img_bg_Color);
        bgImageView = (AppCompatImageView) findViewById(R.id.img_bg);
        neonImageView = (AppCompatImageView) findViewById(R.id.img_neon);
        mainImageView = (AppCompatImageView) findViewById(R.id.img_main);
        mainImageView1 = (AppCompatImageView) findViewById(R.id.img_main1);
        sketchSeekBar = (SeekBar) findViewById(R.id.sketchValue);
        this.bgColorView.setBackgroundColor(Color.WHITE);
        this.retouchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets retouch mode before the eraser opens on selectedPath. The result comes back
                // through the requestEraser branch of onActivityResult.
                GlobalAppData.retouchMode = true;
                Intent intent = new Intent(Act_Main.this, Act_Eraser.class);
                intent.putExtra("path", selectedPath);
                Act_Main.this.startActivityForResult(intent, Act_Main.this.requestEraser);


            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    saveConfirmDialog = new ConfirmDialog(Act_Main.this, "YES", "NO,THANKS", true) {
                        @Override
                        public void onLeftClick() {
                            if (saveConfirmDialog.isShowing()) {
                                saveConfirmDialog.dismiss();
                            }
                            try {
                                if (Act_Main.captureLayout(Act_Main.this) != null) {
                                    // The snapshot is drawn here on the main thread, where view
                                    // drawing happens. SaveTask's background thread receives it
                                    // through sourceBitmap.
                                    sourceBitmap = Act_Main.captureLayout(Act_Main.this);
                                    (new SaveTask()).execute(new Void[0]);
                                } else {
                                    Toast.makeText(Act_Main.this.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        @Override
                        public void onRightClick() {
                            if (saveConfirmDialog.isShowing()) {
                                saveConfirmDialog.dismiss();
                            }
                        }
                    };
                    saveConfirmDialog.show();
                } catch (Exception ignored) {
                }
            }
        });
        this.editorBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the viewpager opens; cleared when its result returns.
                TalleViaApp.flag = true;
                if (TalleViaApp.isNetworkAvailable(getApplicationContext())) {
                    Intent intent = new Intent(Act_Main.this, Activity_Viewpager.class);
                    Act_Main.this.startActivityForResult(intent, Act_Main.this.requestViewpager);
                } else {
                    Toast.makeText(getApplicationContext(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        this.mainFrame = (FrameLayout) findViewById(R.id.main_frame);
        this.pipFrameLayout = (FrameLayout) findViewById(R.id.pip_frame_layout);
        maskFrame = (MaskableFrameLayout) findViewById(R.id.pip_frame);


        try {
            File bendFile = new File(projectPath + "/blend.webp");
            if (bendFile.exists()) {
                maskFrame.setVisibility(View.VISIBLE);
                sketchSeekBar.setVisibility(View.VISIBLE);
                mainImageView.setVisibility(View.GONE);
                sourceMaskBitmap = FileUtils.decodeFile(bendFile.getAbsolutePath());
                maskBitmap = withAlpha(sourceMaskBitmap, sketchAlpha);
                maskFrame.setMask(new BitmapDrawable(getResources(), maskBitmap));
            } else {
                maskFrame.setVisibility(View.GONE);
                sketchSeekBar.setVisibility(View.GONE);
                mainImageView.setVisibility(View.VISIBLE);
            }

        } catch (Exception ignored) {
        }


        Glide.with(this).load(projectPath + "/bg.webp").diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(bgImageView);
        Glide.with(this).load(projectPath + "/top.webp").diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(neonImageView);
        // A foreground already held by Activity_Viewpager, such as an erased one, wins over the
        // project's cut.webp.
        if (!adsRemoved) {
            if (Activity_Viewpager.foregroundBitmap != null) {
                mainImageView.setImageBitmap(Activity_Viewpager.foregroundBitmap);
                mainImageView1.setImageBitmap(Activity_Viewpager.foregroundBitmap);
            } else {
                Glide.with(this).load(projectPath + "/cut.webp").diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(mainImageView);
                Glide.with(this).load(projectPath + "/cut.webp").diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(mainImageView1);
            }
        }

        this.pipFrameLayout.setOnTouchListener(null);
        mainImageView.setOnTouchListener(null);
        mainImageView1.setOnTouchListener(null);
        // Each main view gets its own MaskTouchListener instance.
        mainImageView.setOnTouchListener(new MaskTouchListener());
        mainImageView1.setOnTouchListener(new MaskTouchListener());
        // Runs after layout, so getWidth returns the real width and not 0.
        this.mainFrame.post(new Runnable() {
            @Override
            public void run() {
                // Keeps the frame at a 1080x1440 aspect ratio
                frameWidth = mainFrame.getWidth();
                // Integer division truncates: width 1080 gives 1440, and width 721 gives 1038240 /
                // 1080 = 961.
                frameHeight = frameWidth * 1440 / 1080;

                ViewGroup.LayoutParams layoutParams = mainFrame.getLayoutParams();
                layoutParams.height = frameHeight;
                mainFrame.setLayoutParams(layoutParams);

            }
        });
        sketchSeekBar.setProgress(sketchAlpha);
        sketchSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is recorded on every change, but the mask is rebuilt only when the drag
                // ends. This avoids making a new bitmap on every step.
                sketchAlpha = progress;
                if (fromUser) {
                    sketchAlpha = sketchSeekBar.getProgress();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Rebuilt from the untouched source, so repeated adjustments set the alpha instead
                // of multiplying it.
                maskBitmap = withAlpha(sourceMaskBitmap, sketchAlpha);
                maskFrame.setMask(new BitmapDrawable(getResources(), maskBitmap));
                maskFrame.invalidate();
            }
        });
    }

    /**
     * Returns a new ARGB_8888 bitmap the same size as the input and leaves the input unchanged.
     * Paint alpha scales each pixel's own alpha: with alpha 200, an opaque pixel ends at 200 and a
     * pixel at 128 ends near 100.
     */
    public static Bitmap withAlpha(Bitmap bitmap, int alpha) {
        Bitmap tempBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tempBitmap);
        // Fills the new bitmap with fully transparent pixels before drawing, so uncovered areas
        // stay clear.
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return tempBitmap;
    }

    @Override
    public void onDestroy() {
        // Any exception is swallowed so super.onDestroy always runs.
        try {
            if (nativeAd != null) {
                nativeAd.a();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The URI is always stored, even when null. The sizes are stored only once they have been
        // measured.
        outState.putParcelable(KEY_CUTCUT_URI, cutoutUri);
        if (maxWidth != null) {
            outState.putInt(KEY_CUTCUT_MAX_WIDTH, maxWidth.intValue());
        }
        if (maxHeight != null) {
            outState.putInt(KEY_CUTCUT_MAX_HEIGHT, maxHeight.intValue());
        }
    }

    /**
     * Shows a progress dialog, runs saveCutout off the main thread, and then on the main thread
     * either reports failure or opens the share screen. It uses the outer activity's sourceBitmap
     * and savedImagePath.
     */
    public class SaveTask extends AsyncTask<Void, Integer, Void> {
        @Override
        public void onPreExecute() {
            saveDialog = new ProgressDialog(Act_Main.this);
            saveDialog.setMessage("Please wait ...");
            saveDialog.setCanceledOnTouchOutside(false);
            saveDialog.show();
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            savedImagePath = Act_Main.saveCutout(Act_Main.this);
            return null;
        }

        @Override
        public void onPostExecute(Void newBitmap) {
            if (saveDialog != null && saveDialog.isShowing()) {
                saveDialog.dismiss();
            }
            // saveCutout returns "" when the file could not be written.
            if (savedImagePath.equals("")) {
                Toast.makeText(Act_Main.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            } else {
                Context applicationContext = getApplicationContext();
                File savedFile = new File(savedImagePath);
                // The helper is not kept; its constructor starts the media scanner connection
                // itself.
                new Act_Main.MediaScanHelper(applicationContext, savedFile);
                Intent intent = new Intent().setClass(Act_Main.this, Act_Share.class);
                // Uri.parse on a plain file path gives a URI with no scheme whose path is that
                // file path.
                intent.setData(Uri.parse(savedImagePath));
                startActivity(intent);

                // The interstitial shows only when a() reports it ready, and only after a
                // successful save.
                if (interstitialAd != null && interstitialAd.a()) {
                    interstitialAd.e();
                }
            }
            super.onPostExecute(newBitmap);
        }
    }

    /**
     * Downloads the URL in aurl[0] into TalleViaApp.prefix under the URL's file name. After it
     * finishes, it unzips beside the zip, deletes the zip and reloads the layers from projectPath.
     * It is static and uses the activity's static views and dialog, so onCreate must have run
     * before it finishes.
     */
    public static class DownloadTask extends AsyncTask<String, String, String> {

        public URL url;

        @Override
        public String doInBackground(String... aurl) {
            try {
                url = new URL(aurl[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // Reads through an 8192-byte buffer and copies in 1024-byte chunks until read
                // returns -1.
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                File file = new File(TalleViaApp.prefix);
                if (!file.exists()) {
                    file.mkdirs();
                }
                dstBuilder = new StringBuilder();
                dstBuilder.append(TalleViaApp.prefix);
                dstBuilder.append(File.separator);
                dstBuilder.append(TalleViaApp.getFileNameFromUrl(url));

                File f = new File(dstBuilder.toString());
                // Deletes an earlier file of the same name, so the download replaces it.
                if (f.isFile()) {
                    f.delete();
                }

                OutputStream output = new FileOutputStream(f);
                byte data[] = new byte[1024];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                return null;
            } catch (Exception e) {
                // Success and failure both return null. onPostExecute ignores the result and tries
                // the unzip either way.
                Log.e("Error: ", "" + e.getMessage());
            }
            return null;

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public void onPostExecute(String result) {

            // loadingDialog is created in onCreate. It is dismissed here only if it is showing.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            try {
                // Example: "/sd/neon/abc.zip" unzips into "/sd/neon/abc/". That is the folder
                // projectPath names when the zip's name matches pathLink's last segment.
                FileUtils.unzip(dstBuilder.toString(), dstBuilder.toString().replace(".zip", "") + "/");
                File target = new File(dstBuilder.toString());
                target.delete();
            } catch (Exception ignored) {
            } finally {

                try {
                    File bendFile = new File(projectPath + "/blend.webp");
                    if (bendFile.exists()) {
                        maskFrame.setVisibility(View.VISIBLE);
                        sketchSeekBar.setVisibility(View.VISIBLE);
                        mainImageView.setVisibility(View.GONE);
                        sourceMaskBitmap = FileUtils.decodeFile(bendFile.getAbsolutePath());
                        maskBitmap = withAlpha(sourceMaskBitmap, sketchAlpha);
                        // Uses appContext's resources because this static task has no activity
                        // reference.
                        maskFrame.setMask(new BitmapDrawable(appContext.getResources(), maskBitmap));
                    } else {
                        maskFrame.setVisibility(View.GONE);
                        sketchSeekBar.setVisibility(View.GONE);
                        mainImageView.setVisibility(View.VISIBLE);
                    }

                } catch (Exception ignored1) {
                }
                // Glide is tied to the application context, so these loads are not cancelled with
                // any activity's lifecycle.
                Glide.with(appContext).load(projectPath + "/bg.webp").diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(bgImageView);
                Glide.with(appContext).load(projectPath + "/top.webp").diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(neonImageView);
                if (!adsRemoved) {
                    if (Activity_Viewpager.foregroundBitmap != null) {
                        mainImageView.setImageBitmap(Activity_Viewpager.foregroundBitmap);
                        mainImageView1.setImageBitmap(Activity_Viewpager.foregroundBitmap);
                    } else {
                        Glide.with(appContext).load(projectPath + "/cut.webp").diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(mainImageView);
                        Glide.with(appContext).load(projectPath + "/cut.webp").diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(mainImageView1);
                    }

                }
            }

        }

    }


    /**
     * Connects to the media scanner when constructed and scans the one file once connected. It
     * disconnects when the scan completes, so the saved photo shows up in media queries.
     */
    public static final class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {
        public String filePath;
        public MediaScannerConnection connection;

        public MediaScanHelper(Context context, File file) {
            this.filePath = file.getAbsolutePath();
            this.connection = new MediaScannerConnection(context, this);
            this.connection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            // A null MIME type lets the scanner infer the type from the file extension.
            this.connection.scanFile(this.filePath, null);
        }

        @Override
        public void onScanCompleted(String s, Uri uri) {
            this.connection.disconnect();
        }
    }
}

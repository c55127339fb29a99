/*
 * Screen that lists files from a "saved" folder on external storage in a two-column grid and shows
 * a native ad above it. onCreate stores the display width in a static field. If the network is up
 * it starts loadNativeAd; otherwise it collapses the relAds area. loadNativeAd sets up a loader
 * builder whose callback fills an inflated UnifiedNativeAdView and puts it into fl_adplaceholder,
 * replacing whatever ad nativeAd held before. loadSavedFiles rebuilds the path list and a new
 * adapter, and it runs on create and on every resume, so the grid reflects the folder each time
 * the screen returns.
 */
package com.welvira.neon.drips.tallevia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.v.t;

import c.c.b.a.a.c_2;
import c.c.b.a.a.d_2;
import c.c.b.a.a.l;
import c.c.b.a.a.p;
import c.c.b.a.a.r;
import c.c.b.a.a.s;
import c.c.b.a.a.u.k;
import c.c.b.a.a.x.b_2;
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
import app.tallevia.CreationAdCallback;
import app.tallevia.CreationAdListener;
import app.gallery.CreationAdapter;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.ArrayList;

public class Act_Pic_Creation extends Activity {
    /**
     * Static, so the value outlives this activity and is overwritten by each onCreate with the
     * display width in pixels.
     */
    public static int screenWidth;
    public CreationAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Replaced with a new list on each loadSavedFiles call rather than cleared, and handed to a
     * new adapter.
     */
    public ArrayList<String> savedFilePaths;
    /**
     * Holds the last ad delivered to the callback. a() is called on it when a newer ad replaces it
     * and in onDestroy.
     */
    public k nativeAd;
    public l interstitialAd;

    public final void loadNativeAd() {
        String adUnitId = getResources().getString(R.string.nativeAds);
        t.l(this, "context cannot be null");
        // A null value ends the method with a NullPointerException from throw null, before any
        // builder is made.
        il2 adClient = tl2.j.b;
        xa adapterCreator = new xa();
        if (adClient == null) {
            throw null;
        }
        // The setup calls below (a7, x3, j6) each catch their own RemoteException and log it
        // through t.p3, so one failing does not stop the others.
        hm2 loaderBuilder = (hm2) new ol2(adClient, this, adUnitId, adapterCreator).b(this, false);
        try {
            loaderBuilder.a7(new l5(new k.a_2() {
                @Override
                @SuppressLint("InflateParams")
                public void l(k ad) {
                    // The previous ad gets a() before the field is overwritten, so nativeAd holds
                    // only the newest one.
                    k previousNativeAd = Act_Pic_Creation.this.nativeAd;
                    if (previousNativeAd != null) {
                        previousNativeAd.a();
                    }
                    Act_Pic_Creation.this.nativeAd = ad;
                    FrameLayout frameLayout = (FrameLayout) Act_Pic_Creation.this.findViewById(R.id.fl_adplaceholder);
                    frameLayout.setBackgroundColor(Color.WHITE);
                    // Inflated with no parent, and attached to the frame only at the end, after
                    // every child view is filled.
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) Act_Pic_Creation.this.getLayoutInflater().inflate(R.layout.ad_unified_188, null);
                    adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                    ((TextView) adView.getHeadlineView()).setText(ad.e());
                    if (ad.c() == null) {
                        // Missing text keeps its layout space (INVISIBLE); a missing icon gives
                        // its space up (GONE).
                        adView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getBodyView()).setText(ad.c());
                    }
                    if (ad.d() == null) {
                        adView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) adView.getCallToActionView()).setText(ad.d());
                    }
                    // The icon is read from the c_4 field of the d5 cast rather than a getter. The
                    // cast throws ClassCastException if the delivered ad is not a d5.
                    d5 adImpl = (d5) ad;
                    if (adImpl.c_4 == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(adImpl.c_4.b_4);
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }
                    if (ad.g() == null) {
                        adView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) adView.getStarRatingView()).setRating(ad.g().floatValue());
                        adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }
                    if (ad.b() == null) {
                        adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(ad.b());
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }
                    adView.setNativeAd(ad);
                    // A CreationAdListener is attached to the object from i() only when its a()
                    // returns true.
                    r vc = ad.i();
                    if (vc.a()) {
                        vc.b(new CreationAdListener(Act_Pic_Creation.this));
                    }
                    // Clearing first keeps exactly one ad view in the frame when a later ad
                    // arrives.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            }));
        } catch (RemoteException e) {
            t.p3("Failed to add google native ad listener", e);
        }
        s.a_2 videoOptionsBuilder = new s.a_2();
        // The built s becomes field e of the options builder, which is passed in through x3.
        videoOptionsBuilder.a = true;
        s videoOptions = videoOptionsBuilder.a();
        c.c.b.a.a.u.d_2.a_2 optionsBuilder = new c.c.b.a.a.u.d_2.a_2();
        optionsBuilder.e = videoOptions;
        try {
            loaderBuilder.x3(new o2(optionsBuilder.a()));
        } catch (RemoteException e2) {
            t.p3("Failed to specify native ad options", e2);
        }
        // The error callback has an empty body, so a failed load leaves the placeholder unchanged.
        c_2 adListener = new c_2() {
            @Override
            public void r(int errorCode) {
            }
        };
        try {
            loaderBuilder.j6(new pk2(adListener));
        } catch (RemoteException re) {
            t.p3("Failed to set AdListener.", re);
        }
        d_2 adLoader = null;
        try {
            // If building fails, adLoader stays null and the load below throws a
            // NullPointerException.
            adLoader = new d_2(this, loaderBuilder.k7());
        } catch (RemoteException re2) {
            t.k3("Failed to build AdLoader.", re2);
        }


        go2 requestBuilder = new go2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");


        try {

            // A RemoteException is logged by t.k3. A null adLoader throws a NullPointerException,
            // which is not caught here; it reaches onCreate's catch, so the rest of onCreate still
            // runs.
            adLoader.b_4.X6(xk2.a(adLoader.a, new do2(requestBuilder)));
        } catch (RemoteException re3) {
            t.k3("Failed to load ad.", re3);
        }
    }
    public final void setupRecyclerView() {
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView_creation);
        // Two columns. setHasFixedSize(true) tells RecyclerView that adapter changes will not
        // alter its own size.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.recyclerView.setHasFixedSize(true);
        // A new adapter over the freshly built list on every call, so each resume replaces the
        // whole grid instead of updating it.
        this.adapter = new CreationAdapter(this, this.savedFilePaths);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.invalidate();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_pic_creation);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        try {
            RelativeLayout mAdViewLayout = (RelativeLayout) findViewById(R.id.relAds);
            // Any exception in this block, including one escaping loadNativeAd, is swallowed, so
            // the interstitial setup and the file list below still run.
            if (TalleViaApp.isNetworkAvailable(getApplicationContext())) {
                ArrayList<String> testDeviceIds = new ArrayList<>();
                t.w0(new p(1, -1, null, testDeviceIds, null));
                t.W(this, new c.c.b.a.a.x.c_2() {
                    @Override
                    public void a(b_2 initializationStatus) {
                    }
                });
                loadNativeAd();
            } else {
                // The ad area is collapsed by zero height rather than a visibility change, and
                // this takes effect on the next layout pass.
                mAdViewLayout.getLayoutParams().height = 0;
            }
        } catch (Exception e) {
        }
        this.interstitialAd = new l(this);
        this.interstitialAd.c(getString(R.string.interstialAds));
        // As on the loader screen, the request is built and passed to b() only when a() returns
        // false.
        if (!this.interstitialAd.a()) {
            ArrayList<String> testDeviceIds2 = new ArrayList<>();
            t.w0(new p(1, -1, null, testDeviceIds2, null));
            t.W(this, new CreationAdCallback(this));
            c.c.b.a.a.e_2.a_2 builder = new c.c.b.a.a.e_2.a_2();
            this.interstitialAd.b(new c.c.b.a.a.e_2(builder));
        }
        loadSavedFiles();
    }

    public void loadSavedFiles() {
        this.savedFilePaths = new ArrayList<>();
        try {
            // The folder name is save_path joined directly to "saved/". With a save_path of "App/"
            // this reads <root>/App/saved.
            File[] files = new File(Environment.getExternalStorageDirectory().toString(), getResources().getString(R.string.save_path) + "saved/").listFiles();
            // listFiles returns null when the folder is missing or unreadable. The loop then
            // throws, the catch prints it, and setupRecyclerView is skipped, leaving any earlier
            // adapter and its old list on screen. Otherwise every entry, folders included, is
            // added in whatever order listFiles returns.
            for (File file : files) {
                this.savedFilePaths.add(file.getAbsolutePath());
            }
            setupRecyclerView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // The null check covers a screen closed before any ad arrived. Exceptions from a() are
            // swallowed so super.onDestroy always runs.
            if (this.nativeAd != null) {
                this.nativeAd.a();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows onCreate, so the folder is read twice when the screen first opens.
        loadSavedFiles();
    }
}

/*
 * Startup screen that decides whether to fetch app data or go straight on to Act_Select_Theme. On
 * create it goes full screen, prepares DataLoader and the object in interstitialAd, then passes
 * storagePermissions to c.d.a.a.b_2.a twice: once at once, and once on each tap of startButton,
 * with the work done in each callback's b(). With a network available, both paths make sure
 * TalleViaApp.dataDir exists and run DataLoadTask. That task holds a progress dialog while the
 * fetch runs on a worker thread. dataLoadRequested is shared state: only the tap path sets it, and
 * only when it is set does the finished task open Act_Select_Theme.
 */
package com.welvira.neon.drips.tallevia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import b.v.t;

import c.c.b.a.a.l;
import c.c.b.a.a.p;
import c.c.b.a.a.x.b_2;
import c.c.b.a.a.x.c_2;

import app.tallevia.TalleViaApp;
import app.tallevia.DataLoader;
import app.tallevia.LoaderAdCallback;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("SetJavaScriptEnabled")
public class Act_Loader extends Activity {
    /**
     * Two permission names, passed as the same array to both c.d.a.a.b_2.a calls below.
     */
    public static String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
   /**
    * Static, so it is shared by every instance and keeps whichever activity was assigned last:
    * here on each create and again before the untapped load starts.
    */
   public static  Activity currentActivity;
    public AppCompatTextView startButton;
    /**
     * Registered for "ACTION_UPDATE_DATA" in onResume and unregistered in onPause, so it is only
     * attached while this screen is in the foreground.
     */
    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
    public l interstitialAd;
    /**
     * Boxed but starts as false, so the unboxing check in onPostExecute never meets null.
     */
    public Boolean dataLoadRequested = false;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_loader);
        currentActivity = this;
        // The returned instance is not kept here.
        DataLoader.getInstance(this);
        t.W(this, new c_2() {
            @Override
            public void a(b_2 initializationStatus) {
            }
        });
        this.interstitialAd = new l(this);
        this.interstitialAd.c(getString(R.string.interstialAds));
        // The request below is built and passed to b() only when a() on the new object returns
        // false.
        if (!this.interstitialAd.a()) {
            ArrayList<String> testDeviceIds = new ArrayList<>();
            t.w0(new p(1, -1, null, testDeviceIds, null));
            t.W(this, new LoaderAdCallback(this));
            c.c.b.a.a.e_2.a_2 builder = new c.c.b.a.a.e_2.a_2();
            this.interstitialAd.b(new c.c.b.a.a.e_2(builder));
        }
        this.startButton = (AppCompatTextView) findViewById(R.id.img_app_start);
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c.d.a.a.b_2.a(Act_Loader.this, Act_Loader.storagePermissions, null, null, new c.d.a.a.a_2() {
                    @Override
                    public void b() {
                        // When appFile already exists, the tap skips the fetch and navigates at
                        // once. Otherwise a network is required, and without one only a toast is
                        // shown.
                        if (!TalleViaApp.appFile.exists()) {
                            if (!TalleViaApp.isNetworkAvailable(Act_Loader.this)) {
                                Activity context = Act_Loader.this;
                                Toast.makeText(context, context.getResources().getString(R.string.str_data_only), Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    // mkdirs also creates missing parent folders. Any exception
                                    // here is swallowed, so the load still starts.
                                    String dataPath = TalleViaApp.dataDir.getAbsolutePath();
                                    File pfolder=new File(dataPath);
                                    if(!pfolder.exists()) {
                                        pfolder.mkdirs();
                                    }
                                } catch (Exception e) {
                                }
                                try {

                                    // Set before execute so that onPostExecute, which runs later
                                    // on the main thread, sees it and navigates once the file
                                    // exists.
                                    Act_Loader.this.dataLoadRequested = true;
                                    new DataLoadTask().execute(new String[0]);
                                } catch (Exception e2) {
                                }
                            }
                        } else {
                            Intent myIntent = new Intent(Act_Loader.this, Act_Select_Theme.class);
                            Act_Loader.this.startActivity(myIntent);
                            // finish() drops this screen from the back stack. e() on the ad object
                            // follows only when a() reports true.
                            Act_Loader.this.finish();

                            l interstitial = Act_Loader.this.interstitialAd;
                            if (interstitial != null && interstitial.a()) {
                                Act_Loader.this.interstitialAd.e();
                            }
                        }
                    }
                });
            }
        });
        // Runs on every create without a tap, with the same network check and folder step as the
        // tap path. It leaves dataLoadRequested alone, so this load shows the dialog and fetches
        // but does not navigate unless a tap has already set the flag.
        c.d.a.a.b_2.a(this, storagePermissions, null, null, new c.d.a.a.a_2() {
            @Override
            public void b() {
                if (!TalleViaApp.isNetworkAvailable(Act_Loader.this)) {
                    Activity context = Act_Loader.this;
                    Toast.makeText(context, context.getResources().getString(R.string.str_data_only), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        String dataPath = TalleViaApp.dataDir.getAbsolutePath();
                        File pfolder=new File(dataPath);
                        if(!pfolder.exists()) {
                            pfolder.mkdirs();
                        }
                    } catch (Exception e) {
                    }
                    try {
                        Act_Loader.currentActivity=Act_Loader.this;
                        new DataLoadTask().execute(new String[0]);
                    } catch (Exception e2) {
                    }
                }
            }
        });
    }

    /**
     * Shows a non-cancelable progress dialog around a data fetch and navigates if the data file
     * exists afterward.
     */
    public class DataLoadTask extends AsyncTask<String, Void, String> {

        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            this.progressDialog = new ProgressDialog(Act_Loader.this);
            this.progressDialog.setMessage("Please Wait....");
            // Not cancelable, so the back key cannot dismiss it and the user waits until
            // onPostExecute.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        public String doInBackground(String... arg0) {
            try {
                // Fetches and downloads on this worker thread, so onPostExecute's file check sees
                // the result.
                new DataLoader.FetchAppDataTask().doInBackground(new String[0]);
                // Both branches return null. onPostExecute decides by checking the file, not by
                // this result.
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onCancelled(String result) {
            super.onCancelled(result);
        }

        @Override
        public void onPostExecute(String result) {
            try {
                // Dismissed before navigating so the dialog is closed before finish().
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }

                // Both the flag and the file must hold. A load started only from onCreate, or a
                // fetch that leaves no file, keeps the user on this screen.
                if (Act_Loader.this.dataLoadRequested) {
                    if (TalleViaApp.appFile.exists()) {
                        Intent myIntent = new Intent(Act_Loader.this, Act_Select_Theme.class);
                        Act_Loader.this.startActivity(myIntent);
                        Act_Loader.this.finish();

                        l interstitial = Act_Loader.this.interstitialAd;
                        if (interstitial != null && interstitial.a()) {
                            Act_Loader.this.interstitialAd.e();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPause() {
        // Unregister the update receiver from the local broadcast manager
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Register the update receiver with the local broadcast manager
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, new IntentFilter("ACTION_UPDATE_DATA"));
        super.onResume();
    }
}

/*
 * Loads a native ad into a shared singleton and later inflates it into a container view. loadAd
 * builds a loader on the given activity and registers a callback that stores each delivered ad in
 * nativeAd. It then sets options and an empty r(int) listener, and passes a built request to the
 * loader. populateAd reads nativeAd and does nothing until the callback has stored one, so loadAd
 * must have run on the instance returned by getInstance. Both dialogs in this package call
 * populateAd through that same instance.
 */
package app.ads;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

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

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.welvira.neon.drips.tallevia.R;

public class AdManager {

    /**
     * Lazily created by getInstance and shared by every caller, so the ad stored by loadAd is the
     * one populateAd shows.
     */
    public static AdManager instance;
    /**
     * Most recently delivered ad. It is null until the load callback first runs, and it is
     * replaced each time the callback runs again.
     */
    public c.c.b.a.a.u.k nativeAd;

    public void loadAd(Activity activity, String adUnitId) {
        b.v.t.l(activity, "context cannot be null");
        il2 client = tl2.j.b;
        xa adapterCreator = new xa();
        c.c.b.a.a.d_2 adLoader = null;
        // throw null raises a NullPointerException, so without a client no listener is registered
        // and no request is made.
        if (client == null) {
            throw null;
        }
        hm2 loaderBuilder = (hm2) new ol2(client, activity, adUnitId, adapterCreator).b(activity, false);
        c.c.b.a.a.u.k.a_2 loadedListener = new c.c.b.a.a.u.k.a_2() {
                    @Override
                    public void l(c.c.b.a.a.u.k ad) {
                        // Calls a() on the ad being replaced before storing the new one, so the
                        // field only ever holds the latest delivered ad.
                        c.c.b.a.a.u.k previous = AdManager.this.nativeAd;
                        if (previous != null) previous.a();
                        AdManager.this.nativeAd = ad;
                        Log.d("NativeAdTest","save  nativeadloaded");
                    }
                };
        // Each builder step is wrapped in its own try, so a RemoteException at one step is logged
        // and the remaining steps still run.
        try {
            loaderBuilder.a7(new l5(loadedListener));
        } catch (RemoteException e) {
            b.v.t.p3("Failed to add google native ad listener", e);
        }
        // The options are assembled from the inside out. The inner builder's result goes into
        // field e of the outer builder, and the outer builder is then built and passed on.
        c.c.b.a.a.u.d_2.a_2 optionsBuilder = new c.c.b.a.a.u.d_2.a_2();
        c.c.b.a.a.s.a_2 videoOptionsBuilder = new c.c.b.a.a.s.a_2();
        videoOptionsBuilder.a = true;
        optionsBuilder.e = videoOptionsBuilder.a();
        c.c.b.a.a.u.d_2 nativeOptions = optionsBuilder.a();
        try {
            loaderBuilder.x3(new o2(nativeOptions));
        } catch (RemoteException e) {
            b.v.t.p3("Failed to specify native ad options", e);
        }
        // The r(int) override is empty, so calls to it have no effect here.
        c.c.b.a.a.c_2 adListener = new c.c.b.a.a.c_2() {
            @Override
            public void r(int i) {
            }
        };
        try {
            loaderBuilder.j6(new pk2(adListener));
        } catch (RemoteException e) {
            b.v.t.p3("Failed to set AdListener.", e);
        }
        try {
            adLoader = new c.c.b.a.a.d_2(activity, loaderBuilder.k7());
        } catch (RemoteException e) {
            b.v.t.k3("Failed to build AdLoader.", e);
        }
        // The request is built from requestBuilder after the fixed string is added to its d list.
        go2 requestBuilder = new go2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        do2 request = new do2(requestBuilder);
        try {
            adLoader.b_4.X6(xk2.a(adLoader.a, request));
        } catch (RemoteException e) {
            b.v.t.k3("Failed to load ad.", e);
        }
    }
    /**
     * Returns at once when no ad has been stored. Otherwise it inflates a fresh ad layout, binds
     * each asset view by id, fills it from nativeAd and swaps it into adContainer.
     */
    public void populateAd(FrameLayout adContainer, Activity activity){
        if (nativeAd==null)return;
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_dailog, null);
        c.c.b.a.a.u.k ad = nativeAd;
        if (ad != null) {
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            ((TextView) adView.getHeadlineView()).setText(ad.e());

            // Optional text assets follow one pattern. A null value hides the view as INVISIBLE,
            // which keeps its space in the layout, and a present value makes the view visible and
            // fills it.
            if (ad.c() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(ad.c());
            }

            if (ad.d() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((TextView) adView.getCallToActionView()).setText(ad.d());
            }

            d5 icon = (d5)ad;

            // Unlike the text assets, a missing icon uses GONE, so the icon's space collapses.
            if (icon.c_4 == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.c_4.b_4);
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (ad.f() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(ad.f());
            }

            if (ad.h() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(ad.h());
            }

            // The rating is unboxed with floatValue, which needs a non-null value; the null check
            // above guarantees that.
            if (ad.g() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(ad.g().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (ad.b() != null) {
                ((TextView) adView.getAdvertiserView()).setText(ad.b());

            }
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            adView.setNativeAd(ad);

            c.c.b.a.a.r vc = ad.i();

            // A VideoLifecycleListener is attached only when vc.a() returns true.
            if (vc.a()) {
                vc.b(new VideoLifecycleListener(this));
            }
        }
            // Clearing the container first means repeated calls replace the previous ad view
            // instead of stacking a second one.
            adContainer.removeAllViews();
            adContainer.addView(adView);
            adContainer.setVisibility(View.VISIBLE);
        }


    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }
}

/*
 * Feeds the main vertical list, whose entries are either CategorySection rows or native ad objects
 * of type k, mixed in one list. getItemViewType tells them apart, and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder either fills a horizontal child list with a new
 * ChildItemAdapter or copies the ad's text, icon and rating into a UnifiedNativeAdView. All child
 * lists share one RecycledViewPool.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.c.b.a.a.u.k;
import c.c.b.a.e.a.c3;
import c.c.b.a.e.a.d5;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.welvira.neon.drips.tallevia.R;

import java.util.List;

public class ParentAdapter extends RecyclerView.Adapter {
    /**
     * Any element that is not a k instance is cast to CategorySection when bound, so only those
     * two kinds may be stored.
     */
    public List<Object> items;
    public Context context;
    /**
     * One pool is shared by every row's child RecyclerView, so item views scrolled out of one row
     * can be reused in another.
     */
    public RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    public ParentAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 comes from getItemViewType for ad entries; any other value gets the section
        // layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
            return new AdViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parent_item, parent, false);
        return new ParentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != 1) {
            ParentViewHolder parentViewHolder = (ParentViewHolder) holder;
            CategorySection category = (CategorySection) items.get(position);
            parentViewHolder.titleView.setText(category.title);

            // Prefetching the full count lets a whole row lay out ahead of scrolling.
            LinearLayoutManager layoutManager = new LinearLayoutManager(parentViewHolder.childList.getContext(), RecyclerView.HORIZONTAL, false);
            layoutManager.setInitialPrefetchItemCount(category.items.size());

            // A new child adapter and layout manager are created on every bind, so a recycled row
            // never shows the previous section's items.
            ChildItemAdapter childItemAdapter = new ChildItemAdapter(context, category.items);
            parentViewHolder.childList.setLayoutManager(layoutManager);
            parentViewHolder.childList.setAdapter(childItemAdapter);
            // Sharing the pool works because every child list uses ChildItemAdapter, which
            // inflates a single item layout.
            parentViewHolder.childList.setRecycledViewPool(viewPool);
        } else {
            k unifiedNativeAd = (k) items.get(position);
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            UnifiedNativeAdView adView = adViewHolder.adView;

            ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.e());
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.c());
            ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.d());

            c3 icon = ((d5) unifiedNativeAd).c_4;
            if (icon == null) {
                // INVISIBLE rather than GONE keeps the icon's space, so the ad layout does not
                // shift between ads with and without one.
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.b_4);
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            // Price, store, star rating and advertiser follow the same rule: hidden but still
            // taking space when the ad's value is null, shown and filled otherwise.
            if (unifiedNativeAd.f() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(unifiedNativeAd.f());
            }

            if (unifiedNativeAd.h() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(unifiedNativeAd.h());
            }

            // g() yields a boxed number whose floatValue is what the RatingBar displays.
            if (unifiedNativeAd.g() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.g().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (unifiedNativeAd.b() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.b());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }


            // The ad is attached last, after every asset view has been filled and its visibility
            // set.
            adView.setNativeAd(unifiedNativeAd);


        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with onCreateViewHolder and onBindViewHolder: 1 for k entries, 0 for
        // everything else.
        return items.get(position) instanceof k ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ParentViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView childList;

        public ParentViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.parent_item_title);
            childList = itemView.findViewById(R.id.child_recyclerview);
        }
    }

    /**
     * Extends ParentViewHolder, so its constructor also looks up the title and child list ids in
     * the ad layout; findViewById returns null for ids that layout lacks.
     */
    public class AdViewHolder extends ParentViewHolder {
        public UnifiedNativeAdView adView;

        public AdViewHolder(View view) {
            super(view);
            adView = (UnifiedNativeAdView) view.findViewById(R.id.ad_view);
            // Asset views are registered once per holder here, so binding only has to set their
            // content.
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        }
    }




}

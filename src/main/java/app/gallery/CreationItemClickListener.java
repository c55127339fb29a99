/*
 * Handles a tap on a creation cell: it stores the tapped index in the adapter, opens Act_Share
 * with that entry as the intent data, then may show the activity's interstitial.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import c.c.b.a.a.l;

import com.welvira.neon.drips.tallevia.Act_Pic_Creation;
import com.welvira.neon.drips.tallevia.Act_Share;

public class CreationItemClickListener implements View.OnClickListener {

    public final CreationAdapter adapter;
    public final int position;

    public CreationItemClickListener(CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedPosition = position;

        Act_Pic_Creation activity = adapter.activity;

        // Reads through selectedPosition, which was just set, so this is the same entry as
        // position.
        String imageUrl = adapter.items.get(adapter.selectedPosition);

        Intent intent = new Intent().setClass(activity, Act_Share.class);
        intent.setData(Uri.parse(imageUrl));
        activity.startActivity(intent);

        l mInterstitialAd = activity.interstitialAd;
        if (mInterstitialAd!=null && mInterstitialAd.a()) {
            activity.interstitialAd.e();
        }
    }
}

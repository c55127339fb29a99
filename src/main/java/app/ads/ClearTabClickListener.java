/*
 * Selects the zoom tab in the eraser activity. It gives the zoom icon and title the accent colour,
 * greys the other tabs, stops brush drawing on the preview, and hides both the show-original
 * button and the colour picker.
 */
package app.ads;

import android.view.View;

import com.welvira.neon.drips.tallevia.R;
import com.eldarel.eraser.Act_Eraser;

public class ClearTabClickListener implements View.OnClickListener
{
    public final Act_Eraser activity;

    public ClearTabClickListener(Act_Eraser activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

        this.activity.eraseIcon.setColorFilter(this.activity.getResources().getColor(R.color.color_black));
        this.activity.eraseTitle.setTextColor(this.activity.getResources().getColor(R.color.color_black));

        this.activity.restoreIcon.setColorFilter(this.activity.getResources().getColor(R.color.color_black));
        this.activity.restoreTitle.setTextColor(this.activity.getResources().getColor(R.color.color_black));
        this.activity.zoomIcon.setColorFilter(this.activity.getResources().getColor(R.color.colorAccent));
        this.activity.zoomTitle.setTextColor(this.activity.getResources().getColor(R.color.colorAccent));
        this.activity.backgroundIcon.setColorFilter(this.activity.getResources().getColor(R.color.color_black));
        this.activity.backgroundTitle.setTextColor(this.activity.getResources().getColor(R.color.color_black));

        // Unlike the brush tab, the preview and the activity get different modes here: the preview
        // gets modeNone, while toolMode becomes extraMode.
        this.activity.brushView.setMODE(this.activity.modeNone);
        // Brush size and seek bar are left unchanged, so returning to a brush tab restores the
        // earlier size.
        this.activity.toolMode = this.activity.extraMode;
        this.activity.brushSizeText.setText("Brush size");
        // Clears semi-transparent pixels, as the erase and background tabs also do.
        this.activity.clearSemiTransparentPixels();
        this.activity.showOriginalButton.setVisibility(View.INVISIBLE);
        this.activity.colorPickerContainer.setVisibility(View.GONE);
    }
}

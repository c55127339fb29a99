/*
 * Selects the background-colour tab. It highlights the background tab, greys the others, puts both
 * the brush preview and the tool in modeNone, and shows the colour picker; of these tab listeners,
 * it is the only one that makes the picker visible.
 */
package app.ads;

import android.view.View;

import com.welvira.neon.drips.tallevia.R;
import com.eldarel.eraser.Act_Eraser;

public class MaskTabClickListener implements View.OnClickListener
{
    public final Act_Eraser activity;

    public MaskTabClickListener(Act_Eraser activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

        this.activity.eraseIcon.setColorFilter(this.activity.getResources().getColor(R.color.color_black));
        this.activity.eraseTitle.setTextColor(this.activity.getResources().getColor(R.color.color_black));

        this.activity.restoreIcon.setColorFilter(this.activity.getResources().getColor(R.color.color_black));
        this.activity.restoreTitle.setTextColor(this.activity.getResources().getColor(R.color.color_black));

        this.activity.zoomIcon.setColorFilter(this.activity.getResources().getColor(R.color.color_black));
        this.activity.zoomTitle.setTextColor(this.activity.getResources().getColor(R.color.color_black));

        this.activity.backgroundIcon.setColorFilter(this.activity.getResources().getColor(R.color.colorAccent));
        this.activity.backgroundTitle.setTextColor(this.activity.getResources().getColor(R.color.colorAccent));

        // Setting both modes to modeNone means brush-size and seek-bar events act instead of being
        // ignored, since only modePan blocks them.
        this.activity.brushView.setMODE(this.activity.modeNone);
        this.activity.toolMode = this.activity.modeNone;
        this.activity.brushSizeText.setText("Brush size");
        // Swatch clicks from the picker then set the main layout background.
        this.activity.colorPickerContainer.setVisibility(View.VISIBLE);
        this.activity.showOriginalButton.setVisibility(View.INVISIBLE);
        this.activity.clearSemiTransparentPixels();
    }
}

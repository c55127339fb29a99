/*
 * Switches the eraser activity to its erase tool. It highlights the erase tab, greys the other
 * three tabs, hides the colour picker, sets the shared tool mode, and pushes the stored brush size
 * back to both the brush preview and its seek bar.
 */
package app.ads;

import android.view.View;

import com.welvira.neon.drips.tallevia.R;
import com.eldarel.eraser.Act_Eraser;

public class BrushTabClickListener implements View.OnClickListener
{
    public final Act_Eraser activity;

    public BrushTabClickListener(Act_Eraser activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The erase icon and title take the accent colour; every other tab gets black, so exactly
        // one tab looks active.
        this.activity.eraseIcon.setColorFilter(this.activity.getResources().getColor(R.color.colorAccent));
        this.activity.eraseTitle.setTextColor(this.activity.getResources().getColor(R.color.colorAccent));

        this.activity.restoreIcon.setColorFilter(this.activity.getResources().getColor(R.color.color_black));
        this.activity.restoreTitle.setTextColor(this.activity.getResources().getColor(R.color.color_black));

        this.activity.zoomIcon.setColorFilter(this.activity.getResources().getColor(R.color.color_black));
        this.activity.zoomTitle.setTextColor(this.activity.getResources().getColor(R.color.color_black));

        this.activity.backgroundIcon.setColorFilter(this.activity.getResources().getColor(R.color.color_black));
        this.activity.backgroundTitle.setTextColor(this.activity.getResources().getColor(R.color.color_black));

        this.activity.colorPickerContainer.setVisibility(View.GONE);
        // toolMode must be assigned before setMODE, because the brush view receives it on the next
        // line.
        this.activity.toolMode = this.activity.modeErase;
        this.activity.brushView.setMODE(this.activity.toolMode);
        this.activity.brushSizeText.setText("Brush size");
        // The saved brushSize is reapplied to the preview and the seek bar so both match the value
        // kept from earlier use.
        this.activity.setBrushSize(this.activity.brushSize);
        this.activity.brushSizeSeekBar.setProgress(this.activity.brushSize);
        this.activity.clearSemiTransparentPixels();
        // The show-original button is hidden here; among these tab listeners, only the restore tab
        // makes it visible.
        this.activity.showOriginalButton.setVisibility(View.INVISIBLE);
    }
}

/*
 * Selects the restore tab. It highlights the restore tab, greys the others, hides the colour
 * picker, reapplies the stored brush size, restores transparent pixels and shows the show-original
 * button.
 */
package app.ads;

import android.view.View;

import com.welvira.neon.drips.tallevia.R;
import com.eldarel.eraser.Act_Eraser;

public class RestoreTabClickListener implements View.OnClickListener
{
    public final Act_Eraser activity;

    public RestoreTabClickListener(Act_Eraser activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.eraseIcon.setColorFilter(this.activity.getResources().getColor(R.color.color_black));
        this.activity.eraseTitle.setTextColor(this.activity.getResources().getColor(R.color.color_black));

        this.activity.restoreIcon.setColorFilter(this.activity.getResources().getColor(R.color.colorAccent));
        this.activity.restoreTitle.setTextColor(this.activity.getResources().getColor(R.color.colorAccent));


        this.activity.zoomIcon.setColorFilter(this.activity.getResources().getColor(R.color.color_black));
        this.activity.zoomTitle.setTextColor(this.activity.getResources().getColor(R.color.color_black));

        this.activity.backgroundIcon.setColorFilter(this.activity.getResources().getColor(R.color.color_black));
        this.activity.backgroundTitle.setTextColor(this.activity.getResources().getColor(R.color.color_black));

        this.activity.colorPickerContainer.setVisibility(View.GONE);
        this.activity.brushSizeText.setText("Brush size");
        // The preview is drawn in erase mode while toolMode becomes modeBackground; the undo and
        // redo listeners test toolMode against modeBackground to pick restoreTransparentPixels.
        this.activity.brushView.setMODE(this.activity.modeErase);
        this.activity.toolMode = this.activity.modeBackground;
        // Pushes the saved size to the preview and keeps the seek bar in step with it.
        this.activity.setBrushSize(this.activity.brushSize);
        this.activity.brushSizeSeekBar.setProgress(this.activity.brushSize);
        // Unlike the other tabs, which clear semi-transparent pixels, this tab restores
        // transparent ones.
        this.activity.restoreTransparentPixels();
        // Among these tab listeners, only this tab makes the show-original button visible.
        this.activity.showOriginalButton.setVisibility(View.VISIBLE);
    }
}

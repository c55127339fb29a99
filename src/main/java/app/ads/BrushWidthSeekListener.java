/*
 * Turns the offset seek bar's progress into a vertical touch offset on the activity and shifts the
 * brush preview by the same amount, so the preview tracks the new offset.
 */
package app.ads;

import android.widget.SeekBar;

import com.eldarel.eraser.Act_Eraser;
import com.eldarel.eraser.BrushImageView;

public class BrushWidthSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Act_Eraser activity;
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is scaled by screen density and truncated, then 1 is added: progress 10 at
        // density 2.0 gives (int) 20.0 + 1 = 21, and progress 0 gives 1.
        this.activity.touchOffsetY = (int) (progress * this.activity.density) + 1;

        // move the brush preview by the change of the offset
        BrushImageView brushView = this.activity.brushView;
        // delta is the new offset minus the one the preview last used: going from 21 to 41 moves
        // centerY down by 20.
        float delta = this.activity.touchOffsetY - brushView.offset;
        brushView.centerY += delta;
        brushView.offset = this.activity.touchOffsetY;
        // Redraws the preview at its new position.
        brushView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public BrushWidthSeekListener(Act_Eraser activity) {
        this.activity = activity;
    }
}

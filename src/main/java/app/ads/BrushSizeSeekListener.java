/*
 * Forwards brush seek bar movement to the eraser activity as a new brush size, except while the
 * activity is in pan mode.
 */
package app.ads;

import android.widget.SeekBar;

import com.eldarel.eraser.Act_Eraser;

public class BrushSizeSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener
{
    public final Act_Eraser activity;
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
    public BrushSizeSeekListener(Act_Eraser activity) {
        this.activity = activity;
    }
    // Called whenever the bar moves.
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // The mode is read at each change, so switching tools affects the next bar movement with
        // no need to re-register this listener.
        if (this.activity.toolMode == this.activity.modePan) {
            // In pan mode moving the bar changes nothing.
        } else {
            // The raw progress value is passed on unscaled; any mapping to pixels is left to
            // setBrushSize.
            this.activity.setBrushSize(progress);
        }
    }
}

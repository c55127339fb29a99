package app.ads;

import android.widget.SeekBar;

import com.eldarel.eraser.Act_Eraser;

public class BrushSizeSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener
{
    public final Act_Eraser activity;
    @Override
    public void onStartTrackingTouch(SeekBar senkBar) {
    }
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
    public BrushSizeSeekListener(Act_Eraser activity) {
        this.activity = activity;
    }
    // 当进度发生改变的时候触发该方法
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // In pan mode the computed value is discarded, so moving the bar changes nothing there.
        if (this.activity.toolMode == this.activity.modePan) {

            int ii = this.activity.defaultThreshold - this.activity.maxHistorySize;
            ii = ii / this.activity.defaultThreshold;

        } else {
            // Every other mode takes the raw progress as the new brush size.
            this.activity.setBrushSize(progress);
        }
    }
}

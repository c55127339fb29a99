/*
 * Handles a failed segmentation by keeping the decoded image unsegmented and still opening the
 * editor.
 */
package app.ads;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.OnFailureListener;
import com.eldarel.eraser.Act_Eraser;

import java.io.IOException;

public class SegmentationFailureListener implements OnFailureListener
{
    public final Act_Eraser activity;
    public final Bitmap bitmap;

    public SegmentationFailureListener(Act_Eraser activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
    @Override
    public void onFailure(Exception e) {
        // Detection failure.
        this.activity.patternBitmap = bitmap.copy(bitmap.getConfig(),true);
        // Stopping the analyzer once its task is over releases it; an IOException from stop is
        // ignored, so setup goes on anyway.
        if (this.activity.segmentationAnalyzer != null) {
            try {
                this.activity.segmentationAnalyzer.stop();
            } catch (IOException e1) {
            }
        }
        // resetEditor runs before resetToolState, the same order as on success.
        this.activity.resetEditor();
        Act_Eraser.resetToolState(this.activity);
    }
}

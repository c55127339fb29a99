/*
 * Handles a finished segmentation. It replaces originalBitmap with the detected foreground when
 * there is one, keeps an editable copy of the unsegmented image as the pattern, stops the
 * analyzer, and resets the editor and tool state.
 */
package app.ads;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.eldarel.eraser.Act_Eraser;

import java.io.IOException;

public class SegmentationSuccessListener implements OnSuccessListener
{
    public final Act_Eraser activity;
    public final Bitmap bitmap;

    public SegmentationSuccessListener(Act_Eraser activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
    @Override
    public void onSuccess(Object obj) {
        // Transacting logic for segment success.
        MLImageSegmentation imageSegmentation = (MLImageSegmentation) obj;
        // Without a result or foreground, originalBitmap keeps the decoded image, so the editor
        // still opens.
        if (imageSegmentation != null && imageSegmentation.getForeground() != null) {
            this.activity.originalBitmap = imageSegmentation.getForeground();
        }
        // The second argument to copy asks for a mutable bitmap, made from the unsegmented image
        // and not from the foreground.
        this.activity.patternBitmap = bitmap.copy(bitmap.getConfig(),true);
        // An IOException from stop is ignored so the reset still runs.
        if (this.activity.segmentationAnalyzer != null) {
            try {
                this.activity.segmentationAnalyzer.stop();
            } catch (IOException e) {
            }
        }
        // Runs after both bitmaps are set, so the reset sees them.
        this.activity.resetEditor();
        Act_Eraser.resetToolState(this.activity);

    }
}

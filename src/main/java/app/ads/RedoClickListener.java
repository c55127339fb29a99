package app.ads;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;

import com.eldarel.eraser.Act_Eraser;

public class RedoClickListener implements View.OnClickListener
{
    public final Act_Eraser activity;

    public RedoClickListener(Act_Eraser activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Log.d("redo: ", "clicked");

        // Does nothing to the canvas when the redo history is empty.
        if (this.activity.redoStack.size() > 0) {
            //Clear the content of the drawCanvas
            activity.drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            //Take the last undone step off the redo history and push it back to the undo history
            Bitmap m = activity.redoStack.pop();
            activity.undoStack.push(m);
            // The restored step is drawn after the clear, so the canvas shows exactly that
            // snapshot.
            activity.drawCanvas.drawBitmap(m, 0, 0, null);

        }
        // Same mode-specific pixel pass as undo, so both leave the canvas in the state the current
        // tool expects.
        if (this.activity.toolMode == this.activity.modeBackground) {
            this.activity.restoreTransparentPixels();
        }
        else {
            this.activity.clearSemiTransparentPixels();
        }

        this.activity.updateUndoRedoButtons();
    }
}

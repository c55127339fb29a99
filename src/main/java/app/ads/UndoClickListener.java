/*
 * Steps the drawing back one state. It moves the top undo snapshot to the redo stack and redraws
 * the canvas from the new top, or from originalBitmap once no undo steps remain. It then reruns
 * the pixel pass for the current tool and refreshes the buttons.
 */
package app.ads;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import com.eldarel.eraser.Act_Eraser;

public class UndoClickListener implements View.OnClickListener
{
    public final Act_Eraser activity;

    public UndoClickListener(Act_Eraser activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

        // With an empty undo stack the canvas is left unchanged, but the pixel pass and button
        // update still run.
        if (this.activity.undoStack.size() > 0) {

            // The canvas is cleared first so transparent areas of the snapshot do not show older
            // content.
            activity.drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);


            activity.redoStack.push(activity.undoStack.pop());


            // An empty undo stack means the first edit was undone, so the canvas falls back to
            // originalBitmap.
            if (activity.undoStack.empty()) {
                activity.drawCanvas.drawBitmap(activity.originalBitmap, 0, 0, null);
            } else {

                activity.drawCanvas.drawBitmap(activity.undoStack.peek(), 0, 0, null);
            }

        }
        // As in the tab listeners, modeBackground restores transparent pixels; any other mode
        // clears semi-transparent ones.
        if (this.activity.toolMode == this.activity.modeBackground) {
            this.activity.restoreTransparentPixels();
        }
        else {
            this.activity.clearSemiTransparentPixels();
        }

        this.activity.updateUndoRedoButtons();
    }
}

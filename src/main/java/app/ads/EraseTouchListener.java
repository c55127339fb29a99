/*
 * Drives the pixel passes of the eraser activity from touches on its view: a finger going down
 * clears semi-transparent pixels, and lifting it restores transparent pixels.
 */
package app.ads;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.eldarel.eraser.Act_Eraser;

public class EraseTouchListener implements View.OnTouchListener
{
    public final Act_Eraser activity;

    public EraseTouchListener(Act_Eraser activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent m) {

        // Compared unmasked, so only the plain down and up actions match; moves fall through with
        // no effect.
        int action = m.getAction();

        if(action == MotionEvent.ACTION_DOWN){
            Log.d("RemoveBackgroundActivity", " MotionEvent.ACTION_DOWN");
            this.activity.clearSemiTransparentPixels();

        } else if (action == MotionEvent.ACTION_UP){
            Log.d("RemoveBackgroundActivity", " MotionEvent.ACTION_UP:");

            this.activity.restoreTransparentPixels();
        }
        // Returning true claims the gesture, so later events of the same touch, including the up,
        // keep coming here.
        return true;
    }
}

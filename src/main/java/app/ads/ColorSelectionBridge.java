/*
 * Carries a reference to the eraser activity as the colour picker's listener, so swatch clicks can
 * reach that activity.
 */
package app.ads;

import com.eldarel.eraser.Act_Eraser;

public class ColorSelectionBridge implements ColorPickerAdapter.OnColorSelectedListener
{
    public final Act_Eraser activity;

    public ColorSelectionBridge(Act_Eraser activity) {
        this.activity = activity;
    }
}

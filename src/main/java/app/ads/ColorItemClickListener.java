/*
 * Handles a click on one swatch in the colour picker. It marks the swatch as selected, sets the
 * activity's main layout background to that colour, and has the adapter rebind so the borders
 * follow the new selection.
 */
package app.ads;

import android.graphics.Color;
import android.view.View;

import com.welvira.neon.drips.tallevia.R;
import com.eldarel.eraser.Act_Eraser;

public class ColorItemClickListener implements View.OnClickListener
{
    public final ColorPickerAdapter owner;
    public final int position;
    public final ColorPickerAdapter.ColorViewHolder holder;
    public ColorItemClickListener(ColorPickerAdapter owner, int position, ColorPickerAdapter.ColorViewHolder holder){
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }
    @Override
    public void onClick(View p1) {
        // selectedPosition must change before notifyDataSetChanged, because binding reads it to
        // choose each item's border.
        owner.selectedPosition = position;
        // Draws the selection border at once on the clicked holder, before the rebind.
        holder.itemContainer.setBackground(owner.layoutView.getContext().getResources().getDrawable(R.drawable.item_selection_border));
        if (owner.colorListener != null) {
            int color = owner.colors.get(position);
            // Reaches the activity by casting the listener, so colorListener must be a
            // ColorSelectionBridge or this throws ClassCastException.
            Act_Eraser activity = ((ColorSelectionBridge) owner.colorListener).activity;
            // the first entry stands for a transparent background
            if (position == 0) {
                activity.mainLayout.setBackgroundColor(Color.TRANSPARENT);
            } else {
                activity.mainLayout.setBackgroundColor(color);
            }
        }
        // Rebinding removes the border from the previously selected swatch.
        owner.notifyDataSetChanged();
    }
}

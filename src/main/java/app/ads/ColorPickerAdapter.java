/*
 * Supplies a RecyclerView with a fixed row of colour swatches and tracks which one is selected.
 * The constructor builds the colour list; each bind paints a swatch and its border and attaches a
 * ColorItemClickListener that changes the selection and sets the activity background.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welvira.neon.drips.tallevia.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder>
{

    /**
     * Starts at 0, so the transparent swatch is selected before any click.
     */
    public int selectedPosition = 0;
    /**
     * Holds the most recently inflated item view; binding uses it only to get a Context for
     * drawables.
     */
    public View layoutView;
    /**
     * colorListener stays null until a caller assigns it; while it is null, clicks change only the
     * selection.
     */
    public List<Integer> colors;public OnColorSelectedListener colorListener;

    /**
     * Eleven entries in display order: index 0 transparent, then black, the accent colour and
     * eight more colours.
     */
    public ColorPickerAdapter(Context context) {
        super();
        List<Integer> colorList = new ArrayList<>();
        colorList.add(ContextCompat.getColor(context, R.color.color_trans));
        colorList.add(ContextCompat.getColor(context, R.color.color_black));
        colorList.add(ContextCompat.getColor(context, R.color.colorAccent));
        colorList.add(ContextCompat.getColor(context, R.color.colorful1));
        colorList.add(ContextCompat.getColor(context, R.color.colorful2));
        colorList.add(ContextCompat.getColor(context, R.color.colorful3));
        colorList.add(ContextCompat.getColor(context, R.color.colorful4));
        colorList.add(ContextCompat.getColor(context, R.color.colorful5));
        colorList.add(ContextCompat.getColor(context, R.color.colorful6));
        colorList.add(ContextCompat.getColor(context, R.color.colorful7));
        colorList.add(ContextCompat.getColor(context, R.color.colorful8));
        this.colors = colorList;
    }

    @Override
    public void onBindViewHolder(ColorPickerAdapter.ColorViewHolder holder, final int position) {
        View colorView = holder.colorView;
        // The transparent entry shows the bg drawable rather than its own colour, which would be
        // invisible.
        if (position == 0) {
            colorView.setBackground(layoutView.getContext().getResources().getDrawable(R.drawable.bg));
        } else {
            colorView.setBackgroundColor(colors.get(position));
        }
        // The border depends only on selectedPosition, so recycled holders always get the right
        // one.
        if (position == selectedPosition) {
            holder.itemContainer.setBackground(layoutView.getContext().getResources().getDrawable(R.drawable.item_selection_border));
        } else {
            holder.itemContainer.setBackground(layoutView.getContext().getResources().getDrawable(R.drawable.item_unselection_border));
        }
        // A new listener is made on every bind, capturing that bind's position and holder.
        holder.itemView.setOnClickListener(new ColorItemClickListener(this, position, holder));
    }

    @Override
    public ColorPickerAdapter.ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each inflation overwrites layoutView; binding can rely on it because RecyclerView
        // creates a holder before it binds one.
        layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_color_picker, parent, false);
        // The null listener argument is ignored by the ColorViewHolder constructor.
        return new ColorViewHolder(layoutView, null);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    /**
     * Caches the swatch view and the container that draws the selection border.
     */
    public class ColorViewHolder extends RecyclerView.ViewHolder
    {

        public View colorView;

        public final View itemContainer;

        public ColorViewHolder(View view, ColorItemClickListener listenerView) {
            super(view);
            colorView = view.findViewById(R.id.color_view);
            itemContainer = view.findViewById(R.id.item_container);
        }
    }

    /**
     * Declares no methods, so the click listener finds the activity by casting to
     * ColorSelectionBridge.
     */
    public interface OnColorSelectedListener
    {
    }
}

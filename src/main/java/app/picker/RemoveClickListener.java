/*
 * Removes one selected image from GlobalAppData, then notifies the adapter's listener, warns when
 * too few images remain and redraws the list.
 */
package app.picker;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

public class RemoveClickListener implements View.OnClickListener {
    public final ImageData data;
    public final SelectedImageAdapter adapter;
    public final int position;

    public RemoveClickListener(SelectedImageAdapter adapter, ImageData data, int position) {
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @SuppressLint("ShowToast")
    @Override
    public void onClick(View v) {
        if (adapter.activity.minimumImagesRequired) {
            // Moves lowestIndex back to one before the removed slot, never below 0. Removing
            // position 5 leaves it at most 4, and removing position 0 leaves it at 0.
            adapter.appData.lowestIndex = Math.min(adapter.appData.lowestIndex, Math.max(0, position - 1));
        }

        adapter.appData.removeImage(position);
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, data);
        }
        // Checked after the removal, so the test sees the shrunken list.
        if (adapter.isBelowMinimum()) {
            Toast.makeText(adapter.activity, "At least 3 images require \nif you want to remove this images than add more images.",
                    Toast.LENGTH_LONG).show();
        }
        adapter.notifyDataSetChanged();
    }
}

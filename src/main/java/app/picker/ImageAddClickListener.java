/*
 * Adds the tapped image to the shared selection in GlobalAppData and bumps its count, refusing any
 * image whose thumbnail has no drawable.
 */
package app.picker;

import android.view.View;
import android.widget.Toast;

public class ImageAddClickListener implements View.OnClickListener {
        public final ImageAdapter adapter;
        public final ImageAdapter.ImageViewHolder holder;
        public final ImageData data;
        public final int position;

        public ImageAddClickListener(ImageAdapter adapter, ImageAdapter.ImageViewHolder holder, ImageData data, int i) {
            this.adapter = adapter;
            this.holder = holder;
            this.data = data;
            this.position = i;
        }

        @Override
        public void onClick(View v) {

            // A missing drawable means nothing was loaded into the thumbnail, so the image is
            // rejected with a toast and not added.
            if (holder.thumb.getDrawable() == null) {

                Toast.makeText(adapter.appData, "Image currpted or not support.", Toast.LENGTH_LONG).show();
                return;
            }

            // Adding is refused only when the selection holds exactly one image. With 0 selected
            // it proceeds; with 1 selected it shows the toast.
            if (adapter.appData.images.size() != 1) {
                adapter.appData.images.add(data);
                data.imageCount++;
                adapter.notifyItemChanged(position);

                if (adapter.listener != null) {
                    adapter.listener.onItemClick(v, data);
                }
            } else {
                Toast.makeText(adapter.appData, "Only One Photo Allow!", Toast.LENGTH_LONG).show();
            }
        }
    }

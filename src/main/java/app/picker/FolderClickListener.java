/*
 * Handles a folder row click: records the folder as selected, reports the folder's first image to
 * the adapter's listener, then redraws every row.
 */
package app.picker;

import android.view.View;

public class FolderClickListener implements View.OnClickListener {

        public final FolderAdapter adapter;
        public final String folder;
        public final ImageData data;

        public FolderClickListener(FolderAdapter adapter, String folder, ImageData data) {
            this.adapter = adapter;
            this.folder = folder;
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            adapter.appData.selectedBucketId = folder;
            if (adapter.listener != null) {
                adapter.listener.onItemClick(v, data);
            }
            // A full refresh is needed because the previously checked row must be unchecked as
            // well as the new one checked.
            adapter.notifyDataSetChanged();
        }

    }

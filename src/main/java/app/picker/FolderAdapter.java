/*
 * Lists one row per image bucket in GlobalAppData, sorted by folder name, and keeps the selected
 * bucket in that shared data. The bucket keys are copied once when the adapter is built, so keys
 * added to imagesByBucket afterwards are not listed. Each row shows the bucket's first image and
 * its folder name. Clicking a row goes through FolderClickListener, which updates the selection
 * and redraws the list.
 */
package app.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvira.neon.drips.tallevia.R;
import com.eldarel.gallery.GlobalAppData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FolderAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public OnItemClickListener<Object> listener;
    public com.bumptech.glide.RequestManager glide;
    public GlobalAppData appData = GlobalAppData.instance;
    /**
     * Initialised from the map's keys before the constructor body runs, so the constructor sorts
     * this copy rather than the map.
     */
    public ArrayList<String> bucketIds = new ArrayList<>(appData.imagesByBucket.keySet());

    /**
     * Orders buckets by the folderName of each bucket's first image, ignoring case, so "camera"
     * sorts before "Downloads". Every bucket must hold at least one image, or get(0) throws.
     */
    public class FolderSortComparator implements Comparator {

        @Override
        public int compare(Object o, Object t1) {
            String first = appData.imagesByBucket.get((String) o).get(0).folderName;
            String second = appData.imagesByBucket.get((String) t1).get(0).folderName;
            return first.compareToIgnoreCase(second);
        }
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public CheckBox checkBox;
        public ImageView imageView;
        public TextView titleText;
        public View clickArea;

        public FolderViewHolder(View view) {
            super(view);
            itemView = view;
            this.checkBox = (CheckBox) view.findViewById(R.id.folder_checkbox_select);
            this.imageView = (ImageView) view.findViewById(R.id.img_folders_main);
            this.titleText = (TextView) view.findViewById(R.id.folders_txt_main);
            this.clickArea = view.findViewById(R.id.viewclikers);
        }
    }

    public FolderAdapter(Context activity) {
        glide = com.bumptech.glide.Glide.with(activity);
        Collections.sort(bucketIds, new FolderSortComparator());
        // The first bucket in sorted order starts out selected. With no buckets, get(0) throws
        // IndexOutOfBoundsException.
        appData.selectedBucketId = bucketIds.get(0);
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
            return bucketIds.size();
        }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            FolderViewHolder holder = (FolderViewHolder) viewHolder;
            String folder = bucketIds.get(position);
            // The bucket's first image stands for the whole folder, supplying both the thumbnail
            // and the title.
            ImageData data = (ImageData) appData.getImagesForBucket(folder).get(0);
            holder.titleText.setSelected(true);
            holder.titleText.setText(data.folderName);
            glide.load(data.imagePath).into(holder.imageView);

            // Every bind sets the checkbox explicitly, so a recycled row never keeps the checked
            // state from another folder.
            holder.checkBox.setChecked(folder.equals(appData.selectedBucketId));
            holder.clickArea.setOnClickListener(new FolderClickListener(this, folder, data));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FolderViewHolder(inflater.inflate(R.layout.items, parent, false));
    }
}

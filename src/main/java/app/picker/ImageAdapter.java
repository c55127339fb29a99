/*
 * Shows the images in the static Act_Select_Image.imageList as a grid of thumbnails, each carrying
 * how often it has been added. The list is read at bind time rather than copied, so the adapter
 * must be notified after the list changes. Clicks go through ImageAddClickListener, which adds the
 * image to the shared selection and rebinds that cell.
 */
package app.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvira.neon.drips.tallevia.R;
import com.eldarel.gallery.Act_Select_Image;
import com.eldarel.gallery.GlobalAppData;

public class ImageAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public OnItemClickListener<Object> listener;
    public com.bumptech.glide.RequestManager glide;
    public GlobalAppData appData = GlobalAppData.instance;


    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView thumb;
        public TextView countText;
        public View clickArea;

        public ImageViewHolder(View view) {
            super(view);
            itemView = view;
            this.thumb = (ImageView) view.findViewById(R.id.img_folders_main);
            this.countText = (TextView) view.findViewById(R.id.folders_txt_main);
            this.clickArea = view.findViewById(R.id.viewclikers);
        }
    }

    public ImageAdapter(Context activity) {
        inflater = LayoutInflater.from(activity);
        glide = com.bumptech.glide.Glide.with(activity);
    }

    @Override
    public int getItemCount() {
        return Act_Select_Image.imageList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        final ImageData data = (ImageData) Act_Select_Image.imageList.get(position);
        // The count view is hidden as GONE on every bind, so the text set below is not visible.
        holder.countText.setVisibility(View.GONE);
        holder.countText.setSelected(true);

        int imageCount = data.imageCount;
        // A count of 0 shows an empty string; a count of 2 shows "2".
        holder.countText.setText(imageCount == 0 ? "" : String.valueOf(imageCount));
        glide.load(data.imagePath).into(holder.thumb);

        // The position is captured at bind time, so the listener refreshes the cell this view held
        // when it was bound.
        holder.clickArea.setOnClickListener(new ImageAddClickListener(this, holder, data, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.items_by_folder, parent, false));
    }
}

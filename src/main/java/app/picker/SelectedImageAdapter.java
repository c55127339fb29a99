/*
 * Shows the images selected in GlobalAppData as thumbnails with remove buttons. Unless expanded is
 * true, 20 invisible placeholder cells follow them. View type 0 marks a real image and type 1
 * marks a placeholder, which is bound as INVISIBLE. When the activity requires a minimum and three
 * or fewer images remain, remove buttons are hidden. RemoveClickListener performs each removal and
 * triggers a full refresh.
 */
package app.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvira.neon.drips.tallevia.R;
import com.eldarel.gallery.Act_Select_Image;
import com.eldarel.gallery.GlobalAppData;

public class SelectedImageAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public OnItemClickListener<Object> listener;
    public com.bumptech.glide.RequestManager glide;
    /**
     * When true, only the selected images are counted and no placeholders are added.
     */
    public boolean expanded = false;
    public GlobalAppData appData;
    public Act_Select_Image activity;

    public class SelectedViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView thumb;
        public ImageView removeButton;
        public View clickArea;

        public SelectedViewHolder(View view) {
            super(view);
            itemView = view;
            this.thumb = (ImageView) view.findViewById(R.id.img_thumb);
            this.removeButton = (ImageView) view.findViewById(R.id.img_remove_pic);
            this.clickArea = view.findViewById(R.id.viewclikers);
        }
    }

    public SelectedImageAdapter(Act_Select_Image act) {
        activity = act;
        appData = GlobalAppData.instance;
        inflater = LayoutInflater.from(act);
        glide = com.bumptech.glide.Glide.with(act);
    }

    @Override
    public int getItemCount() {
        int size = appData.images.size();
        // Unless expanded, 20 empty placeholder slots follow the selected images
        return expanded ? size : size + 20;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 images and expanded false, positions 0 and 1 are type 0 and positions 2 to 21 are
        // type 1.
        if (expanded || position < appData.images.size()) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageData data;
        SelectedViewHolder holder = (SelectedViewHolder) viewHolder;
        if (getItemViewType(position) == 1) {
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            // Builds an empty ImageData when the position lies past the selection, so binding
            // still has an object to load and to hand to the remove listener.
            if (appData.images.size() <= position) {
                data = new ImageData();
            } else {
                data = appData.images.get(position);
            }
            glide.load(data.imagePath).into(holder.thumb);
            // Evaluated on each bind, so every bound remove button follows the current selection
            // size.
            if (isBelowMinimum()) {
                holder.removeButton.setVisibility(View.GONE);
            } else {
                holder.removeButton.setVisibility(View.VISIBLE);
            }
            holder.removeButton.setOnClickListener(new RemoveClickListener(this, data, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

        View view = inflater.inflate(R.layout.grid_selected_item, parent, false);
        SelectedViewHolder holder = new SelectedViewHolder(view);
        if (getItemViewType(type) == 1) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        return holder;
    }

    /**
     * True only when minimumImagesRequired is set and at most 3 images are selected. With the flag
     * set, 3 images give true and 4 give false.
     */
    public final boolean isBelowMinimum() {
        if (appData.images.size() <= 3 && activity.minimumImagesRequired) {
            return true;
        }
        return false;
    }
}

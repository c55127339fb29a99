/*
 * Shows saved creations, given as image path or URI strings, in a grid where each cell gets a size
 * derived from Act_Pic_Creation.screenWidth. Glide loads each image with disk and memory caching
 * off, so an image replaced under the same path shows its new content. A tap goes through
 * CreationItemClickListener, which records selectedPosition here and opens the share screen.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.welvira.neon.drips.tallevia.Act_Pic_Creation;
import com.welvira.neon.drips.tallevia.R;

import java.util.ArrayList;

public class CreationAdapter extends RecyclerView.Adapter {

    /**
     * Written by CreationItemClickListener just before it reads the chosen entry; nothing in this
     * adapter reads it.
     */
    public int selectedPosition;
    public ArrayList<String> items;
    public Act_Pic_Creation activity;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CreationViewHolder viewHolder = (CreationViewHolder) holder;

        // Load image
         Glide.with(activity).load(items.get(position)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(viewHolder.imageView);

        // Set layout parameters
        int width = (int) (Act_Pic_Creation.screenWidth / 2.2);
        // The cell keeps a 1080 by 1440 aspect ratio. For a screenWidth of 1080, width is
        // (int)(1080/2.2)=490 and height is 490*1440/1080=653; multiplying first means integer
        // division loses less.
        int height = width * 1440 / 1080;

        // Layout params are changed in place on each bind, so recycled cells always get the
        // current size.
        viewHolder.borderLayout.getLayoutParams().height = height;
        viewHolder.borderLayout.getLayoutParams().width = width;

        viewHolder.clickArea.setOnClickListener(new CreationItemClickListener(this,position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreationViewHolder(LayoutInflater.from(activity).inflate(R.layout.items_grid_creation, parent, false));
    }

    public CreationAdapter(Act_Pic_Creation activity, ArrayList<String> list) {
        this.items = list;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CreationViewHolder extends RecyclerView.ViewHolder {
        public View clickArea;
        public RelativeLayout borderLayout;
        public ImageView imageView;

        public CreationViewHolder(View view) {
            super(view);
            this.clickArea = view.findViewById(R.id.click);
            this.borderLayout = (RelativeLayout) view.findViewById(R.id.rel_gradiant);
            this.imageView = (ImageView) view.findViewById(R.id.imgItemBorder);
        }
    }
}

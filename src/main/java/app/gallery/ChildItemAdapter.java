/*
 * Binds a list of CategoryItem entries to grid cells in a RecyclerView. Each cell shows the item's
 * image, loaded by Glide, and a badge whose visibility depends on isPro. Tapping a cell hands the
 * item and its position to ChildItemClickListener, which opens the pager screen.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.welvira.neon.drips.tallevia.R;

import java.util.List;

public class ChildItemAdapter extends RecyclerView.Adapter {

    public Context context;


    public List<CategoryItem> items;

    public ChildItemAdapter(Context context, List<CategoryItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dipart_category_items, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChildViewHolder childViewHolder = (ChildViewHolder) holder;

        CategoryItem childItem = items.get(position);
        // isPro is unboxed here, so every item must carry a non-null value. True shows the badge,
        // and false removes it from layout with GONE.
        if (childItem.isPro) {
            childViewHolder.newBadge.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.newBadge.setVisibility(View.GONE);
        }

        Glide.with(context)
                .load(childItem.imageUrl) // Use imageUrl from CategoryItem
                .into(childViewHolder.thumbnail);

        // A fresh listener is attached on each bind because holders are recycled, and it captures
        // the position from this bind.
        childViewHolder.clickArea.setOnClickListener(new ChildItemClickListener(this, childItem, position));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView thumbnail, newBadge;
        public View clickArea;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            // All three views must exist in dipart_category_items, since onBindViewHolder uses
            // them without null checks.
            thumbnail = itemView.findViewById(R.id.img_grid_item);
            newBadge = itemView.findViewById(R.id.img_new);
            clickArea = itemView.findViewById(R.id.click);
        }
    }
}

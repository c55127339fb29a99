/*
 * Opens Activity_Viewpager for a tapped grid item, passing its position, type, category id, name
 * and isPro flag as intent extras.
 */
package app.gallery;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.welvira.neon.drips.tallevia.Activity_Viewpager;

public class ChildItemClickListener implements View.OnClickListener {

    public final ChildItemAdapter adapter;
    public final CategoryItem item;
    public final int position;

    public ChildItemClickListener(ChildItemAdapter adapter, CategoryItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Log.e("type ChildItemAdapter ", item.type+"");
        Intent intent = new Intent(adapter.context, Activity_Viewpager.class);
        // position is this item's index within its own section's list, not across the whole
        // screen.
        intent.putExtra("position", position);
        intent.putExtra("type", item.type);
        // Concatenating with an empty string sends the text "null" when categoryId or name is
        // null.
        intent.putExtra("Cat_ID", item.categoryId+"");
        intent.putExtra("cat_name", item.name+"");
        intent.putExtra("IsPro", item.isPro);
        adapter.context.startActivity(intent);
    }
}

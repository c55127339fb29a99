/*
 * Swaps a list for a placeholder view whenever its adapter has no items. Replacing the adapter
 * moves one shared observer from the old adapter to the new one and runs an immediate visibility
 * check. After that, the adapter's change, insert and remove notifications drive the same check.
 */
package com.eldarel.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {

    /**
     * One observer instance is reused across adapters, so it is unregistered from the old adapter
     * before it is registered on a new one.
     */
    public AdapterDataObserver emptyObserver = new EmptyViewObserver();

    public View emptyView;

    public EmptyRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void setAdapter(final Adapter adapter) {
        final Adapter<?> oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        // Forces a check right away, since registering alone reports nothing until the adapter
        // next notifies.
        emptyObserver.onChanged();
    }

    /**
     * Only stores the view; its visibility is applied on the next observer callback, such as the
     * one setAdapter makes.
     */
    public void setEmptyView(final View emptyView) {
        this.emptyView = emptyView;
    }

    // Shows the empty view instead of the list while the adapter has no items.
    public class EmptyViewObserver extends AdapterDataObserver {

        @Override
        public void onChanged() {
            final Adapter<?> adapter = getAdapter();
            // With no adapter or no empty view, both visibilities are left as they are.
            if (adapter != null && emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onItemRangeInserted(final int positionStart, final int itemCount) {
            // Inserts and removes can move the count across zero, so both reuse the full check.
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(final int positionStart, final int itemCount) {
            onChanged();
        }
    }
}

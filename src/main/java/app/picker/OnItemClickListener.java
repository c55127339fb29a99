/*
 * Callback the picker adapters invoke with the clicked view and its ImageData.
 */
package app.picker;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, T t);
}

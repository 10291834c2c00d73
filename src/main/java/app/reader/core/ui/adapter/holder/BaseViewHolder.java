/*
 * Caches child views by id, so repeated binds skip findViewById.
 */
package app.reader.core.ui.adapter.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row holder that remembers the views it has looked up.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(@IdRes int id) {
        View view = views.get(id);
        // A view that is not found is cached as null and therefore looked up again on each call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public BaseViewHolder setText(@IdRes int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public View getItemView() {
        return itemView;
    }
}

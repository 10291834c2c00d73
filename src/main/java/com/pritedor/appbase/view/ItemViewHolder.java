/*
 * Looks each view up by id once, caches it in a SparseArray, and offers setText, which returns the
 * holder so calls chain.
 */
package com.pritedor.appbase.view;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row holder that remembers the views it has looked up.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        // An id that is not found is stored as null, so it is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public View findView(int id) {
        return getView(id);
    }

    /**
     * getConvertView and getItemView both return the row's root view.
     */
    public View getConvertView() {
        return itemView;
    }

    public View getItemView() {
        return itemView;
    }

    public ItemViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }
}

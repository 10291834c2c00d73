/*
 * Subclasses pass the row layout to the constructor and fill rows in bindData. MultiType calls
 * onCreateViewHolder for each new row and onBindViewHolder for each item shown.
 */
package com.pritedor.appbase.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A MultiType binder that inflates one row layout and hands each item to bindData.
 */
public abstract class BaseAdapter<T> extends ItemViewBinder<T, ItemViewHolder> {
    private final int layoutRes;

    public BaseAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @NonNull
    @Override
    protected ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent supplies the layout params. attachToRoot is false because the RecyclerView adds
        // the row itself.
        return new ItemViewHolder(inflater.inflate(layoutRes, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull T item) {
        bindData(holder, item);
    }

    public abstract void bindData(ItemViewHolder holder, T item);
}

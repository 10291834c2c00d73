/*
 * Base item binder that inflates one fixed layout for every row and hands each item to the
 * subclass's bind method, so subclasses supply only a layout id and their binding code.
 */
package app.book.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import app.reader.core.ui.adapter.holder.BaseViewHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 基础适配器
 */
public abstract class BindingAdapter<T> extends ItemViewBinder<T, BaseViewHolder> {

    private final int layoutRes;

    public BindingAdapter(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull T item) {
        bind(holder, item);
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row; parent only
        // supplies the layout params.
        return new BaseViewHolder(inflater.inflate(layoutRes, parent, false));
    }

    public abstract void bind(BaseViewHolder holder, T item);

}

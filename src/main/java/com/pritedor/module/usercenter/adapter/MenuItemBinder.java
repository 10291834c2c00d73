/*
 * Binds a standard menu row with a title, a start-side icon and an optional divider. A tap on the
 * row runs the item's MenuAction when one is set.
 */
package com.pritedor.module.usercenter.adapter;

import android.view.View;
import android.widget.TextView;

import com.pritedor.appbase.view.BaseAdapter;
import com.pritedor.appbase.view.ItemViewHolder;
import com.pritedor.module.usercenter.R;
import com.pritedor.module.usercenter.model.MenuItem;

public class MenuItemBinder extends BaseAdapter<MenuItem> {

    public MenuItemBinder() {
        super(R.layout.usercenter_item_common);
    }

    @Override
    public void bindData(final ItemViewHolder holder, final MenuItem item) {
        TextView textView = (TextView) holder.getView(R.id.tv_title);
        textView.setText(item.getTitle());
        // The icon goes on the start edge, which follows layout direction; a value of 0 leaves the
        // other three sides without a drawable.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), 0, 0, 0);

        View lineView = holder.getView(R.id.view_line);
        // The divider is set explicitly both ways because recycled rows may carry the other state
        // from a previous item.
        if (item.isDivider()) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }

        holder.getView(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getAction() != null) {
                    // The position is read at click time with getAdapterPosition, so it reflects
                    // the row's current place rather than its place at bind time.
                    item.getAction().perform(holder.itemView.getContext(), holder.getView(R.id.layout_item), holder.getAdapterPosition());
                }
            }
        });
    }

}

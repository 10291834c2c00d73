/*
 * Binds a VIP menu row with a title and an optional divider. A tap on the row runs the item's
 * MenuAction when one is set.
 */
package com.pritedor.module.usercenter.adapter;

import android.view.View;

import com.pritedor.appbase.view.BaseAdapter;
import com.pritedor.appbase.view.ItemViewHolder;
import com.pritedor.module.usercenter.R;
import com.pritedor.module.usercenter.model.VipMenuItem;

public class VipItemBinder extends BaseAdapter<VipMenuItem> {

    public VipItemBinder() {
        super(R.layout.usercenter_item_vip);
    }

    @Override
    public void bindData(final ItemViewHolder holder, final VipMenuItem item) {
        holder.setText(R.id.tv_title, item.getTitle());

        View lineView = holder.getView(R.id.view_line);
        // The divider visibility is set in both branches so that recycled rows do not keep a
        // previous item's state.
        if (item.isDivider()) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }

        holder.getView(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getAction() != null) {
                    // The position is taken at click time from getAdapterPosition, so it matches
                    // the row's current place in the list.
                    item.getAction().perform(holder.itemView.getContext(), holder.getView(R.id.layout_item), holder.getAdapterPosition());
                }
            }
        });
    }
}

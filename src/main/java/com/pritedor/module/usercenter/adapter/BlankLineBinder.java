/*
 * Binds spacer rows by inflating the blank-line layout and nothing else.
 */
package com.pritedor.module.usercenter.adapter;

import com.pritedor.appbase.view.BaseAdapter;
import com.pritedor.appbase.view.ItemViewHolder;
import com.pritedor.module.usercenter.R;
import com.pritedor.module.usercenter.model.BlankLineItem;

public class BlankLineBinder extends BaseAdapter<BlankLineItem> {

    public BlankLineBinder() {
        super(R.layout.usercenter_item_blankline);
    }

    /**
     * Nothing to bind, because a blank-line item carries no data.
     */
    @Override
    public void bindData(ItemViewHolder holder, BlankLineItem item) {
        // do nothing
    }

}

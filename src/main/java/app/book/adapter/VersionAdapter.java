/*
 * Shows each string as one row with the label prefix 版本： placed before it, with no click handling.
 */
package app.book.adapter;

import app.reader.core.AppRes;
import app.reader.core.ui.adapter.holder.BaseViewHolder;

public class VersionAdapter extends BindingAdapter<String> {
    public VersionAdapter() {
        super(AppRes.layout.readnote2_item_user_center_version);
    }

    @Override
    public void bind(BaseViewHolder holder, String data) {
        holder.setText(AppRes.id.name, "版本：" + data);
    }
}

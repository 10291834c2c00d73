/*
 * Draws one backup row with its creation time and a 1-based number, and attaches a
 * RestoreClickListener carrying that row's UserBackUp. backUpActivity is kept so the listener can
 * reach the activity to show its dialog.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.widget.TextView;

import com.bratenor.readnote2.bean.user.UserBackUp;

import lib.reader.core.R;
import app.book.adapter.BindingAdapter;
import app.reader.core.ui.adapter.holder.BaseViewHolder;

class BackUpItemAdapter extends BindingAdapter<UserBackUp> {

    final BackUpActivity backUpActivity;

    BackUpItemAdapter(BackUpActivity backUpActivity, int resId) {
        super(resId);
        this.backUpActivity = backUpActivity;
    }

    @Override
    public void bind(BaseViewHolder holder, UserBackUp item) {
        final TextView tv_title = (TextView) holder.getView(R.id.back_up_item_tv_title);
        final TextView tv_no = (TextView) holder.getView(R.id.back_up_item_tv_no);
        tv_title.setText(item.getCreateTime());
        // The adapter position starts at zero, so position 0 shows "1、" and position 4 shows "5、".
        tv_no.setText(getPosition(holder) + 1 + "、");
        holder.itemView.setOnClickListener(new RestoreClickListener(this, item));
    }

}

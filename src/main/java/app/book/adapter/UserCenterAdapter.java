/*
 * Binds user-centre menu entries as text rows and reports the tapped entry's type to the listener
 * given at construction; a null listener makes taps do nothing.
 */
package app.book.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.reader.core.AppRes;
import app.reader.core.ui.adapter.holder.BaseViewHolder;

import com.bratenor.readnote2.bean.user.UserCenterInfo;

public class UserCenterAdapter extends BindingAdapter<UserCenterInfo> {

    private OnTypeSelectedListener listener;

    public UserCenterAdapter(OnTypeSelectedListener l) {
        super(AppRes.layout.readnote2_item_user_center);
        this.listener = l;
    }

    @Override
    public void bind(BaseViewHolder holder, final UserCenterInfo data) {
        TextView tv = (TextView) holder.getView(AppRes.id.name);
        tv.setText(data.getName());
        ImageView iv = (ImageView) holder.getView(AppRes.id.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onTypeSelected(data.getType());
                }
            }
        });
        // Type 1 leaves the text colour as the layout or a previous bind set it; every other type
        // is set to black.
        switch(data.getType()){
            case 1:
                break;

            default:
                tv.setTextColor(tv.getContext().getResources().getColor(AppRes.color.color_black));
                break;
        }
    }

    /**
     * Receives the type of the tapped entry, as read from the bound item.
     */
    public interface OnTypeSelectedListener {
        /**
         * 项目点击
         *
         * @param type 类型
         */
        void onTypeSelected(int type);
    }
}

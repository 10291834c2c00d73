/*
 * Binds the user header row: the name, or a login prompt when the name is empty, an avatar, and a
 * name colour that depends on VIP status. Taps and long presses go to one listener with no
 * arguments, so the listener must already know which user is shown.
 */
package app.book.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.reader.core.AppRes;
import app.reader.core.ui.adapter.holder.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bratenor.readnote2.bean.user.UserInfos;

import java.util.Objects;

/**
 * 用户中心信息
 */
public class UserInfoAdapter extends BindingAdapter<UserInfos> {
    private Context context;
    private OnUserActionListener listener;

    /**
     * 构造方法
     *
     * @param context  上下文
     * @param listener 监听
     */
    public UserInfoAdapter(Context context, OnUserActionListener listener) {
        super(AppRes.layout.readnote2_item_userinfo);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void bind(BaseViewHolder holder, final UserInfos infos) {
        // The row view's context is used for image loading and colours; requireNonNull throws at
        // once if it is missing.
        Context c = holder.getItemView().getContext();
        holder.setText(AppRes.id.userName, TextUtils.isEmpty(infos.userName)
                ? "点我登录" : infos.userName);
        // Both caches are skipped so the avatar is fetched again on each bind, which shows a new
        // picture even when its URL has not changed.
        Glide.with(
                Objects.requireNonNull(c)).load(infos.userImgUrl)
                .placeholder(AppRes.drawable.ic_mine_head_no_entered)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into((ImageView) holder.getView(AppRes.id.userImage));
        TextView userNameTv = (TextView) holder.getView(AppRes.id.userName);
        // Both branches set a colour so a reused row never keeps the VIP colour.
        if (infos.isVip){
            userNameTv.setTextColor(c.getResources().getColor(AppRes.color.vip_color));
        }else {
            userNameTv.setTextColor(c.getResources().getColor(AppRes.color.color_black));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick();
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listener != null) {
                    listener.onItemLongClick();
                }
                // Returning true consumes the long press so a plain click is not also delivered.
                return true;
            }
        });
    }

    public interface OnUserActionListener {
        /**
         * item的点击事件
         */
        void onItemClick();

        /**
         * item的长按事件
         */
        void onItemLongClick();
    }
}

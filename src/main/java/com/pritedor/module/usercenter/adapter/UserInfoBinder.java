/*
 * Binds the user header row and keeps its views so the header can be refreshed later. bindData
 * caches the context and views, wires the tap action and fills in user details when the held user
 * is logged in. setUserInfo replaces the held user and redraws the row only after a bind has
 * cached the views. The redraw shows either the user's name and avatar or a logged-out state.
 */
package com.pritedor.module.usercenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.pritedor.appbase.view.BaseAdapter;
import com.pritedor.appbase.view.CircleImageView;
import com.pritedor.appbase.view.ItemViewHolder;
import com.pritedor.data.bean.UserInfo;
import com.pritedor.module.usercenter.R;
import com.pritedor.module.usercenter.model.ActionHolder;

/**
 * 用户信息
 */
public class UserInfoBinder extends BaseAdapter<ActionHolder> {

    /**
     * Cached from the bound row and used by Glide in bindUserInfo.
     */
    private Context context;
    private CircleImageView avatarView;
    private TextView nameView; // 姓名/昵称
    private TextView vipTipView;
    private ImageView vipIconView; // vip 用户图标

    /**
     * Set in the constructor and replaced by setUserInfo. When it is null or logged out at bind
     * time, the layout's default content stays.
     */
    private UserInfo userInfo;

    public UserInfoBinder(UserInfo userInfo) {
        super(R.layout.usercenter_item_userinfo);
        this.userInfo = userInfo;
    }

    @Override
    public void bindData(final ItemViewHolder holder, final ActionHolder item) {
        // The view references are refreshed on every bind, so setUserInfo always updates the most
        // recently bound row.
        context = holder.getConvertView().getContext();
        nameView = (TextView) holder.getView(R.id.tv_name);
        vipTipView = (TextView) holder.getView(R.id.tv_vip_tip);
        avatarView = (CircleImageView) holder.getView(R.id.iv_head);
        vipIconView = (ImageView) holder.getView(R.id.iv_head_vip);

        holder.getView(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getAction() != null) {
                    item.getAction().perform(holder.itemView.getContext(), holder.getView(R.id.layout_item), holder.getAdapterPosition());
                }
            }
        });

        // A null or logged-out user skips binding, leaving the layout's own defaults.
        if (userInfo != null && userInfo.isUserLogin()) {
            bindUserInfo(userInfo);
        }
    }

    /**
     * Before the first bindData, nameView is still null, so this only stores the user and the next
     * bind draws it. After a bind, it redraws right away, and a logged-out user gets the
     * placeholder name, a visible VIP tip and the default head image.
     */
    public void setUserInfo(UserInfo user) {
        this.userInfo = user;

        // 刷新 ui
        if (nameView != null) {
            if (user.isUserLogin()) {
                bindUserInfo(user);
            } else {
                nameView.setText("未登录");
                vipTipView.setVisibility(View.VISIBLE);
                avatarView.setImageResource(R.drawable.usercenter_head_defalt);
            }
        }
    }

    /**
     * Sets the nickname and hides the VIP tip. An empty avatar URL falls back to the bundled head
     * image rather than loading through Glide.
     */
    private void bindUserInfo(UserInfo user) {
        nameView.setText(user.getNickName());
        vipTipView.setVisibility(View.GONE);

        // TextUtils.isEmpty treats both null and "" as empty, so either case uses the local image.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            Glide.with(context).load(user.getAvatar())
                    .into(avatarView);
        } else {
            avatarView.setImageResource(R.drawable.usercenter_ic_head_cute);
        }
    }
}

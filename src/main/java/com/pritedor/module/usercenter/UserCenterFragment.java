/*
 * Builds the user-center menu as a list of model objects shown by one MultiTypeAdapter, with one
 * binder per model class. The list holds an ActionHolder header drawn by UserInfoBinder, blank
 * separators, plain menu rows and one VIP row. onPreInit creates the views, adapter and list,
 * while EventBus registration runs from onCreate to onDestroy. Login and user-info events push the
 * cached user into the header binder, and refreshVipTip rewrites the VIP row's title from the
 * cache.
 */
package com.pritedor.module.usercenter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feature.usercenter.UserCenterFeature;
import app.session.cache.UserInfoCache;

import app.lib.base.event.LoginSuccessEvent;
import app.lib.base.event.UserInfoChangedEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pritedor.appbase.ui.BaseFragment;
import com.pritedor.module.usercenter.action.FeedbackAction;
import com.pritedor.module.usercenter.action.LoginGatedOpenAction;
import com.pritedor.module.usercenter.action.LoginGatedOpenBAction;
import com.pritedor.module.usercenter.action.LoginGatedOpenCAction;
import com.pritedor.module.usercenter.action.OpenAboutAction;
import com.pritedor.module.usercenter.action.OpenNotesAction;
import com.pritedor.module.usercenter.action.QAAction;
import com.pritedor.module.usercenter.action.RateAppAction;
import com.pritedor.module.usercenter.action.ShareAction;
import com.pritedor.module.usercenter.action.ThemeColorAction;
import com.pritedor.module.usercenter.model.ActionHolder;
import com.pritedor.module.usercenter.model.BlankLineItem;
import com.pritedor.module.usercenter.model.MenuItem;
import com.pritedor.module.usercenter.model.VipMenuItem;
import com.pritedor.module.usercenter.adapter.BlankLineBinder;
import com.pritedor.module.usercenter.adapter.MenuItemBinder;
import com.pritedor.module.usercenter.adapter.UserInfoBinder;
import com.pritedor.module.usercenter.adapter.VipItemBinder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.mimemex.readnote2.h.UserChangedEvent;
import com.mimemex.readnote2.h.UserRefreshEvent;

import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/UserCenterModule/F_UserCenterFragment")
public class UserCenterFragment extends BaseFragment implements UserCenterFeature {
    private RecyclerView recyclerView;
    /**
     * Backing list for the adapter: filled once by buildItems, after which only the VIP row's
     * title is changed in place.
     */
    private List<Object> items;
    private MultiTypeAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Kept so event handlers can hand it a new user without rebuilding the list; it is null until
     * onPreInit runs.
     */
    private UserInfoBinder userInfoBinder;
    private SmartRefreshLayout refreshLayout;

    private void buildItems() {
        // List order is screen order, and this first entry is drawn by UserInfoBinder as the
        // header.
        items.add(new ActionHolder().setAction(new LoginGatedOpenBAction()));
        items.add(new BlankLineItem());
        // The initial tip checks isVip alone, while refreshVipTip also requires a logged-in user.
        String hasVipTip = getString(UserInfoCache.getUserInfo().isVip() ?
                                             ResourceIds.string.usercenter_hasvip_tip : ResourceIds.string.usercenter_novip_tip);
        items.add(new VipMenuItem(hasVipTip).setDivider(true).setAction(new LoginGatedOpenCAction()));
        items.add(new MenuItem("数据备份", ResourceIds.drawable.usercenter_ic_backup).setDivider(true)
                .setAction(new LoginGatedOpenAction()));
        items.add(new BlankLineItem());
        items.add(new MenuItem("给个好评", ResourceIds.drawable.usercenter_ic_good).setDivider(true)
                .setAction(new RateAppAction()));
        items.add(new MenuItem("分享给好友", ResourceIds.drawable.usercenter_ic_share)
                .setDivider(true).setAction(new ShareAction()));
        items.add(new MenuItem("问题反馈", ResourceIds.drawable.usercenter_ic_qa).setDivider(true).setAction(new QAAction()));
        items.add(new MenuItem("帮助与反馈", ResourceIds.drawable.usercenter_ic_qa).setDivider(true).setAction(new FeedbackAction()));
        items.add(new MenuItem("主题颜色", ResourceIds.drawable.usercenter_ic_good).setDivider(true).setAction(new ThemeColorAction()));
        items.add(new BlankLineItem());
        items.add(new MenuItem("关于我们", ResourceIds.drawable.usercenter_ic_about).setDivider(true).setAction(new OpenAboutAction()));
        items.add(new MenuItem("设置", ResourceIds.drawable.usercenter_ic_setting).setDivider(true).setAction(new OpenNotesAction()));
    }

    @Override
    protected void onPreInit(Bundle savedInstanceState) {
        super.onPreInit(savedInstanceState);
        inflateLayout(ResourceIds.layout.usercenter_fragment_usercenter);
        recyclerView = (RecyclerView) findViewById(ResourceIds.id.rv_note);
        refreshLayout = (SmartRefreshLayout) findViewById(ResourceIds.id.refreshLayout);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        items = new ArrayList<>();
        adapter = new MultiTypeAdapter(items);
        // Passes null instead of the cached object when isUserLogin is false.
        userInfoBinder = new UserInfoBinder(UserInfoCache.getUserInfo().isUserLogin() ? UserInfoCache.getUserInfo() : null);
        // Binders are keyed by item class, so the header must be an ActionHolder and the VIP row a
        // VipMenuItem.
        adapter.register(ActionHolder.class, userInfoBinder);
        adapter.register(BlankLineItem.class, new BlankLineBinder());
        adapter.register(MenuItem.class, new MenuItemBinder());
        adapter.register(VipMenuItem.class, new VipItemBinder());
        recyclerView.setAdapter(adapter);

        // Both pull gestures are off; the refresh layout only wraps the list here.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Fills the same list object the adapter was given, so the rows show without a separate
        // notify call.
        buildItems();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy; handlers that touch userInfoBinder depend on
        // onPreInit having run.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        // The binder and list are null if this event comes before onPreInit has run; onPreInit
        // then reads the cache itself.
        if (userInfoBinder == null) {
            return;
        }
        // The header gets the current cached user, then the VIP row is refreshed because the new
        // user's VIP state may differ.
        userInfoBinder.setUserInfo(UserInfoCache.getUserInfo());
        refreshVipTip();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoChangedEvent event) {
        userInfoBinder.setUserInfo(UserInfoCache.getUserInfo());
        refreshVipTip();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserRefreshEvent event) {
        // Only the VIP row is refreshed; the header keeps its user.
        refreshVipTip();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserChangedEvent event) {
        // Updates the header only and leaves the VIP tip as it was; the check covers events that
        // come before onPreInit.
        if (userInfoBinder != null) {
            userInfoBinder.setUserInfo(UserInfoCache.getUserInfo());
        }
    }

    /**
     * Finds the first VipMenuItem, sets its title from the cache and rebinds only that position.
     * buildItems adds exactly one such row, so the break skips nothing. Example: a logged-in VIP
     * user gets the has-VIP tip, while a logged-out user whose cached VIP flag is still set gets
     * the no-VIP tip.
     */
    private void refreshVipTip() {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof VipMenuItem) {
                String hasVipTip;
                if (UserInfoCache.getUserInfo().isUserLogin() && UserInfoCache.getUserInfo().isVip()) {
                    hasVipTip = getString(ResourceIds.string.usercenter_hasvip_tip);
                } else {
                    hasVipTip = getString(ResourceIds.string.usercenter_novip_tip);
                }
                ((VipMenuItem) item).setTitle(hasVipTip);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }
}

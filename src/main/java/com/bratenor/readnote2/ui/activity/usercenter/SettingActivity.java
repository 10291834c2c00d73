/*
 * Settings screen, opened through its ARouter path, with account-security, shelf-list display and
 * exit entries. initView sets the title and shows the exit row and its divider only when the
 * cached user is logged in. Every tapped entry goes through onViewClicked, which ignores fast
 * repeat clicks and dispatches by view id. Exit opens a confirmation dialog whose OK button clears
 * and saves the cached user, posts UserInfoChangedEvent on EventBus and closes the screen. OkGo
 * requests tagged with TAG are cancelled when the screen is destroyed.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.router.RouterHub;
import app.session.cache.UserInfoCache;

import app.lib.base.event.UserInfoChangedEvent;
import lib.res.readnote.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pritedor.core.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.ui.view.dialog.HourInputDialog;
import com.bratenor.readnote2.utils.ClickUtils;
import com.bratenor.readnote2.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/ReadNote2Module/A_SETTING_ACTIVITY")
public class SettingActivity extends ReadNoteBaseActivity {
    /**
     * Also used as the OkGo request tag that onDestroy cancels.
     */
    private static final String TAG = "SettingActivity";

    @BindView(R.id.redBookPointIv)
    ImageView redBookPointIv;
    @BindView(R.id.exit_tv)
    TextView mExitTv;
    @BindView(R.id.exitDivide)
    View exitDivide;
    @BindView(R.id.title_bar_name)
    TextView titleBarName;
    @BindView(R.id.title_bar_back)
    ImageView titleBarBack;

    /**
     * Created on first use and then reused, so later exit taps show the same dialog instead of
     * building a new one.
     */
    private HourInputDialog exitDialog;

    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_setting;
    }

    @Override
    public void initView() {
        initStatusBar();
        titleBarName.setText("设置");
        initData();
        // The exit text and its divider are shown or hidden together, so a guest sees no stray
        // divider.
        if (UserInfoCache.getUserInfo().isUserLogin()) {
            mExitTv.setVisibility(View.VISIBLE);
            exitDivide.setVisibility(View.VISIBLE);
        } else {
            mExitTv.setVisibility(View.GONE);
            exitDivide.setVisibility(View.GONE);
        }
    }

    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new HourInputDialog(this
                    , "确定要退出吗？"
                    , new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a click whose id is OkTv signs the user out; any other id leaves the
                    // session as it is.
                    if (v.getId() == R.id.OkTv) {
                        // The cache is cleared and saved before the event is posted, so
                        // subscribers that read UserInfoCache on the event already see the
                        // logged-out state.
                        UserInfoCache.setUserInfo(null);
                        UserInfoCache.setToken("");
                        UserInfoCache.saveUserInfo();
                        EventBus.getDefault().post(new UserInfoChangedEvent());
                        ToastUtils.show("退出成功");
                        finish();
                    }
                }
            });
        }
        exitDialog.show();
    }

    @OnClick({R.id.account_safe_ll, R.id.title_bar_back, R.id.exit_tv, R.id.setting_tv_booklist_show})
    public void onViewClicked(View v) {
        // Returns early when ClickUtils reports a fast click, so a quick second tap opens no
        // second screen or dialog.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.account_safe_ll) {
            // Account binding needs a signed-in user; a guest is sent to the login route instead,
            // opened with appContext.
            if (UserInfoCache.getUserInfo().isUserLogin()) {
                startActivity(new Intent(this, AccountBindActivity.class));
            } else {
                new RouterHub().getLoginRouter()
                        .openLogin(appContext);
            }
        } else if (v.getId() == R.id.exit_tv) {
            showExitDialog();
        } else if (v.getId() == R.id.title_bar_back) {
            finish();
        } else if (v.getId() == R.id.setting_tv_booklist_show) {
            // Hides the red dot right away and records redBookPointShow as false in user prefs
            // before opening the shelf-list display settings.
            redBookPointIv.setVisibility(View.GONE);
            SpUtils.getUserPrefs(activity).edit().putBoolean("redBookPointShow", false).apply();
            startActivity(new Intent(activity, SettingBookListShowActivity.class));
        }
    }

    private void logout() {
        SpUtils.clear(this);
        SpUtils.put(this, "isOpenVip", false);
        EventBus.getDefault().post("刷新用户信息");
        finish();
    }

    /**
     * Decides from the userId preference rather than UserInfoCache; a missing value reads as the
     * default and hides the exit text, and the divider is not touched.
     */
    public void refreshExitVisibility() {
        Object userId = SpUtils.get(this, "userId", "");
        if ("".equals(userId)) {
            mExitTv.setVisibility(View.GONE);
        } else {
            mExitTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests started with this tag, so they stop once the screen is
        // gone.
        OkGo.getInstance().cancelTag(TAG);
    }
}

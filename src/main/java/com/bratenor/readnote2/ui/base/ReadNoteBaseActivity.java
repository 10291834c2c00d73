/*
 * Activity base that captures itself and the application context, sets the layout from
 * getLayoutId, binds ButterKnife fields, loads the saved user profile, calls initView, and then
 * subscribes to EventBus, unsubscribing in onDestroy. It implements BaseView by returning itself
 * for both context lookups and by showing plain or error toasts. It also offers helpers for the
 * status bar and for network state.
 */
package com.bratenor.readnote2.ui.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.pritedor.core.utils.ToastUtils;
import com.bratenor.readnote2.utils.SpUtils;
import com.bratenor.readnote2.utils.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ReadNoteBaseActivity extends FragmentActivity implements BaseView {
    // 上下文
    public Activity activity;
    public Context appContext;

    public boolean autoBack;

    public String userId;
    public String userHead = "";
    public String userName = "";
    public String userToken;
    public String openDate;
    public String endDate;
    public String joinDate;

    public int vipState;
    public int openType;
    protected String phone="";

    /**
     * true shows a plain toast, false an error toast.
     */
    public void showMessage(String message,boolean isToast) {
        if(isToast){
            ToastUtils.show(message);
        }else{
            ToastUtils.showError(message);
        }

    }
    public void showToastMessage(String message) {
        showMessage(message,true);
    }
    /**
     * Defaults when a key is absent: empty strings, vipState 0, openType 5 (the fragments use 2)
     * and autoBack false; phone is read through getString.
     */
    public void loadUserInfo(){
        userId = (String) SpUtils.get(this,"userId","");
        userHead = (String) SpUtils.get(this,"userHead","");
        userName = (String) SpUtils.get(this,"userName","");
        userToken = (String) SpUtils.get(this,"userToken","");
        openDate = (String) SpUtils.get(this,"openDate","");
        endDate = (String) SpUtils.get(this,"endDate","");
        joinDate = (String) SpUtils.get(this,"joinDate","");
        vipState = (int) SpUtils.get(this,"vipState",0);
        openType = (int) SpUtils.get(this, "openType", 5);
        autoBack = (boolean) SpUtils.get(this,"autoBack",false);
        phone = SpUtils.getString(this, "phone", "");
    }

    // 初始化状态栏颜色
    public void initStatusBar() {
        // Configures the window first, then paints the bar white and switches its text to dark so
        // it stays readable on white.
        StatusBarUtils.setupWindow(getWindow());
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setup(this);
        StatusBarUtils.setTextDark(true,this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Assigned before super.onCreate so they are already set for anything super.onCreate
        // triggers, such as restored fragments attaching.
        activity = this;
        appContext = this.getApplicationContext();

        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        // Profile fields are loaded before initView so it can read them.
        loadUserInfo();

        initView();
        // Registered once per onCreate with no isRegistered check; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * Empty hook; onCreate does not call it.
     */
    public void initData() {

    }


    /**
     * The code is ignored; only msg is shown, as an error toast.
     */
    @Override
    public void showErr(int code, String msg) {
        ToastUtils.showError(msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Returns false when there is no active network, otherwise whether the active one is
     * connected.
     */
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.isConnected();
        }
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return this;
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    public void onMessageReceived(String message) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {

    }

}

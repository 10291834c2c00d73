/*
 * Fragment base for the app's screens. On view creation it subscribes the instance to the default
 * EventBus, inflates the subclass layout, binds ButterKnife fields and copies the saved user
 * profile into public fields, and only then calls initViews. The host activity captured in
 * onAttach backs getContext and the attachment check that guards the toasts. The EventBus
 * subscription and the ButterKnife binding are both released in onDestroy.
 */
package com.bratenor.readnote2.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pritedor.core.utils.ToastUtils;
import com.bratenor.readnote2.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements BaseView {

    protected abstract int getLayoutId();

    protected abstract void initViews();

    public View rootView;
    public double progress = 0.0;
    public Activity activity;
    public Context context;

    // 用户信息
    public String userId;
    public String userHead = "";
    public String userName = "";
    public String userToken;
    public int vipState;
    public int openType;
    public String openDate;
    public String endDate;
    public String joinDate;
    /**
     * Set in onCreateView and released in onDestroy.
     */
    public Unbinder unbinder;

    public View getRootView() {
        return rootView;
    }


    public Context getAppContext() {
        return context;
    }


    /**
     * Reads each user field from SpUtils through the host activity, so onAttach must have run
     * first; absent keys fall back to empty strings, vipState 0 and openType 2.
     */
    public void loadUserInfo() {
        userId = (String) SpUtils.get(activity, "userId", "");
        userHead = (String) SpUtils.get(activity, "userHead", "");
        userName = (String) SpUtils.get(activity, "userName", "");
        userToken = (String) SpUtils.get(activity, "userToken", "");
        openDate = (String) SpUtils.get(activity, "openDate", "");
        endDate = (String) SpUtils.get(activity, "endDate", "");
        joinDate = (String) SpUtils.get(activity, "joinDate", "");
        vipState = (int) SpUtils.get(activity, "vipState", 0);
        openType = (int) SpUtils.get(activity, "openType", 2);
    }


    /**
     * Throws FragmentDetachedException while activity is still null, that is, before onAttach has
     * run.
     */
    private void checkAttached() {
        if (!isAttached())
            throw new FragmentDetachedException();
    }

    private boolean isAttached() {
        return activity != null;
    }

    @Override
    public Context getContext() {

        checkAttached();
        return activity;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = ((Activity) context);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The check keeps EventBus from rejecting a second registration when the view is
        // re-created for the same instance.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        rootView = inflater.inflate(getLayoutId(), container, false);

        unbinder = ButterKnife.bind(this, rootView);

        // getContext throws if onAttach hasn't run; here it returns the host activity.
        context = getContext();
        // User fields are filled before initViews so subclasses can read them there.
        loadUserInfo();

        initViews();
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();

        }

        EventBus.getDefault().unregister(this);
    }


    @Override
    public void showErr(int code, String msg) {
        checkAttached();
        ToastUtils.show(msg);
    }

    @Override
    public void showToast(String msg) {
        checkAttached();
        ToastUtils.show(msg);
    }


    public static class FragmentDetachedException extends RuntimeException {
        FragmentDetachedException() {
            super("Fragment has disconnected from Activity ! - -.");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {

    }
}

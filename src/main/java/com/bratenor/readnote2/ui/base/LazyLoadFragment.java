/*
 * Fragment base that builds its view through createView, keeps it across view re-creation, loads
 * the saved user profile, subscribes to EventBus, and calls lazyLoadData after each full view
 * build and each time it is marked visible. The host activity captured in onAttach backs
 * getContext and the attachment check used by the toasts. Because lazyLoadData is called on each
 * of those events, it may run more than once and before the view exists. Subclasses that need both
 * conditions can test isReadyToLoad.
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

import com.pritedor.core.utils.ToastUtils;
import com.bratenor.readnote2.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 懒太加载的fragment
 */
public abstract class LazyLoadFragment extends Fragment implements BaseView {
    public abstract View createView(LayoutInflater inflater);

    public abstract void lazyLoadData();

    public Activity activity;
    public Context context;

    public View rootView;

    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    public boolean isVisibleToUser;

    public String userId;
    public String userHead = "";
    public String userName = "";
    public String userToken;

    public int vipType;
    public int vipState;

    public int openType;
    public String endDate;
    public String openDate;
    public String joinDate;

    private void checkAttached() {
        if (!isAttached())
            throw new FragmentDetachedException();
    }

    private boolean isAttached() {
        return activity != null;
    }

    /**
     * Set true after the first full view build.
     */
    public boolean isViewCreated = false;


    @Override
    public Context getContext() {
        checkAttached();
        return activity;
    }
    /**
     * Runs the subclass load every time it is called, without consulting isReadyToLoad.
     */
    private void lazyLoad() {
        lazyLoadData();

    }
    /**
     * Empty hook; nothing in this class calls it.
     */
    public void restoreState(Bundle savedInstanceState) {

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

        // If the cached view is still attached to an earlier parent, it is detached and returned
        // as is, skipping registration, user loading and lazyLoad. A view must be removed from its
        // old parent before it can be added to a new container.
        if (rootView != null && rootView.getParent() != null
                && rootView.getParent() instanceof ViewGroup) {

            ((ViewGroup) rootView.getParent()).removeView(rootView);
            return rootView;
        }
        // context is set before createView so subclasses can use it while building the view.
        context = activity;
        rootView = createView(inflater);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Same reads as loadUserInfo: empty strings, vipType and vipState 0, and openType 2 when a
        // key is absent.
        userId = (String) SpUtils.get(activity, "userId", "");
        userHead = (String) SpUtils.get(activity, "userHead", "");
        userName = (String) SpUtils.get(activity, "userName", "");
        userToken = (String) SpUtils.get(activity, "userToken", "");
        vipType = (int) SpUtils.get(activity, "vipType", 0);
        openDate = (String) SpUtils.get(activity, "openDate", "");
        endDate = (String) SpUtils.get(activity, "endDate", "");
        joinDate = (String) SpUtils.get(activity, "joinDate", "");
        vipState = (int) SpUtils.get(activity, "vipState", 0);
        openType = (int) SpUtils.get(activity, "openType", 2);
        isViewCreated = true;
        // Loads right after the view is built, whether or not the page is visible.
        lazyLoad();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * A true hint records visibility and triggers a load. Pagers can send it before onCreateView,
     * when rootView is still null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            lazyLoad();
        } else {
            this.isVisibleToUser = false;
        }
    }

    /**
     * True only after the view is built and while the fragment is visible; for example, it is
     * false for a page that is created but off-screen.
     */
    protected boolean isReadyToLoad() {
        return isViewCreated && isVisibleToUser;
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

    public void loadUserInfo() {
        userId = (String) SpUtils.get(activity, "userId", "");
        userHead = (String) SpUtils.get(activity, "userHead", "");
        userName = (String) SpUtils.get(activity, "userName", "");
        userToken = (String) SpUtils.get(activity, "userToken", "");
        vipType = (int) SpUtils.get(activity, "vipType", 0);
        openDate = (String) SpUtils.get(activity, "openDate", "");
        endDate = (String) SpUtils.get(activity, "endDate", "");
        joinDate = (String) SpUtils.get(activity, "joinDate", "");
        vipState = (int) SpUtils.get(activity, "vipState", 0);
        openType = (int) SpUtils.get(activity, "openType", 2);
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

/*
 * Base fragment whose subclasses supply their view by calling inflateLayout or setRootView from
 * onPreInit. onCreateView calls onPreInit and then returns rootView. Activity and context are
 * captured in onCreate before initData runs. Optional EventBus registration spans onCreate to
 * onDestroy. View lookups go through rootView, and findCachedView remembers results per id until
 * onDestroyView clears both the cache and the root.
 */
package com.pritedor.appbase.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle3.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {
    public FragmentActivity activity;
    public Context context;
    private ViewGroup container;
    protected LayoutInflater layoutInflater;
    protected View rootView = null;
    protected boolean viewCreated = false;
    private SparseArray<View> viewCache = null;

    public void setRootView(View view) {
        rootView = view;
    }

    /**
     * The cache is created on first use, and only non-null lookups are stored, so a missing id is
     * searched again on every call. The cast is unchecked: a wrong V surfaces as a
     * ClassCastException at the caller.
     */
    public final <V extends View> V findCachedView(@IdRes int id) {
        if (viewCache == null) {
            viewCache = new SparseArray<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View found = findViewById(id);
            view = found;
            if (found != null) {
                viewCache.put(id, found);
                return (V) found;
            }
        }
        return (V) view;
    }

    /**
     * Uses the inflater and container saved by onCreateView, so it must run during or after that
     * call, for example in onPreInit; before that, layoutInflater is null. The view is not
     * attached here because the fragment manager adds it.
     */
    public void inflateLayout(int layoutId) {
        setRootView(layoutInflater.inflate(layoutId, container, false));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isEventBusEnabled()) {
            // Registered in onCreate and unregistered in onDestroy, so it spans recreated views.
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        activity = getActivity();
        context = getContext();

        initData(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutInflater = inflater;
        this.container = container;
        onPreInit(savedInstanceState);
        // If onPreInit set no root view, the superclass result is returned and viewCreated stays
        // false.
        if (rootView == null) return super.onCreateView(inflater, container, savedInstanceState);
        viewCreated = true;
        return rootView;
    }

    protected void onPreInit(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        if (isEventBusEnabled()) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Clearing the root makes the next onCreateView rely on a view supplied afresh in
        // onPreInit, rather than reusing one whose parent was already torn down.
        rootView = null;
        if (viewCache != null) {
            viewCache.clear();
            viewCache = null;
        }
        viewCreated = false;
    }

    /**
     * Returns null until a root view is set, and again after onDestroyView.
     */
    public final <V extends View> V findViewById(@IdRes int id) {
        if (rootView == null) {
            return null;
        }
        return (V) rootView.findViewById(id);
    }

    public boolean isEventBusEnabled() {
        return false;
    }

    @Nullable
    public View getRootView() {
        return rootView;
    }

    protected void initData(Bundle savedInstanceState) {

    }
}

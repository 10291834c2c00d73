/*
 * Base class for activities whose content is nested inside a shared frame that holds a toolbar and
 * a root LinearLayout. onCreate applies the stored theme and installs the frame. It then sends the
 * subclass's getLayoutId through the overridden setContentView into root_layout and binds views
 * with ButterKnife. Finally it calls onPreInit, initData, initListeners and initViews in that
 * order. Subclasses can opt in to EventBus, which is registered in onCreate and unregistered in
 * onDestroy, and can hide the toolbar by overriding isToolbarEnabled.
 */
package com.pritedor.appbase.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import app.habit.repeat.SettingsStore;

import butterknife.ButterKnife;

import com.pritedor.appbase.R;
import com.bratenor.readnote2.utils.StatusBarUtils;
import com.pritedor.appbase.utils.ThemeUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends RxAppCompatActivity {

    public FragmentActivity activity;
    public Context context;
    private LinearLayout rootLayout;

    private void applyTheme(){
        ThemeUtils.applyTheme(this, ThemeUtils.Theme.mapValueToTheme(SettingsStore.getAppTheme()));
    }

    /**
     * Does nothing when the frame has no toolbar; otherwise the toolbar becomes the support action
     * bar or is hidden. It runs from setContentView and again from onCreate, so it may run twice
     * per creation.
     */
    private void setupToolbar() {
        Toolbar baseToolBar = (Toolbar) findViewById(R.id.baseToolBar);
        if (baseToolBar != null) {
            if (isToolbarEnabled()) {
                setSupportActionBar(baseToolBar);
            } else {
                findViewById(R.id.baseToolBar).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resolves the theme's colorPrimary attribute, following references, and returns the raw data.
     * The result reflects whatever theme applyTheme set.
     */
    public int resolveColorPrimary() {

        TypedValue t = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimary, t, true);
        return t.data;
    }

    public boolean isToolbarEnabled(){
        return true;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    public int getPrimaryColor(){
        return resolveColorPrimary();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        activity = this;
        context = getApplicationContext();
        // The theme and the window feature request must both come before super.onCreate and before
        // any content is set, or they have no effect on the inflated views.
        applyTheme();

        // 1 = no title bar
        supportRequestWindowFeature(1);

        super.onCreate(savedInstanceState);

        // This super call skips the override below and installs the frame itself. The next line
        // then nests the subclass layout inside the frame's root_layout.
        super.setContentView(R.layout.activity_base);

        setContentView(getLayoutId());
        ButterKnife.bind(this);

        // Runs after views are bound, but before EventBus registration and before initData.
        onPreInit(savedInstanceState);

        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));

        setupToolbar();

        initData(savedInstanceState);
        initListeners();
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutId) {
         setContentView(View.inflate(this, layoutId, null));
    }

    @Override
    public void setContentView(View view) {
        // If the frame has no root_layout, the view is dropped without error. Each successful call
        // adds another child and does not replace earlier content.
        rootLayout = findViewById(R.id.root_layout);
        if (rootLayout == null) return;

        rootLayout.addView(view,new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setupToolbar();
    }

    @Override
    public void setTitle(CharSequence title) {
        // With the toolbar disabled there is no support action bar, so the title is ignored.
        // Otherwise the up arrow is always turned on as well.
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected void onPreInit(Bundle savedInstanceState){

    }

    protected abstract void initListeners();

    protected abstract void initViews();

    protected boolean isEventBusEnabled() {
        return false;
    }
}

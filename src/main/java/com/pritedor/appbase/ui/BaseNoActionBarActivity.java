/*
 * Activity base without a toolbar that puts subclass content into the root LinearLayout of a
 * shared frame. onCreate applies the stored theme, installs the frame and colours the status bar
 * white. It defines no init hooks, so subclasses call setContentView themselves after
 * super.onCreate, and the overrides route that content into root_layout. EventBus registration is
 * opt-in through isEventBusEnabled and is undone in onDestroy.
 */
package com.pritedor.appbase.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.habit.repeat.SettingsStore;

import com.pritedor.appbase.R;
import com.bratenor.readnote2.utils.StatusBarUtils;
import com.pritedor.appbase.utils.ThemeUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

public class BaseNoActionBarActivity extends RxAppCompatActivity {

    public Activity activity;
    public Context context;
    private LinearLayout rootLayout;

    private void applyTheme(){
        ThemeUtils.applyTheme(this, ThemeUtils.Theme.mapValueToTheme(SettingsStore.getAppTheme()));
    }

    /**
     * Returns the raw data of the theme's colorPrimary attribute, following references, as set by
     * applyTheme.
     */
    public int resolveColorPrimary() {

        TypedValue t = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimary, t, true);
        return t.data;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    public int getPrimaryColor(){
        return resolveColorPrimary();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration here happens before the theme, the window feature and super.onCreate. The
        // matching unregister in onDestroy keys off the same flag, so an override must return a
        // constant value.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }

        activity = this;
        context = getApplicationContext();
        applyTheme();
        // 1 = no title bar
        supportRequestWindowFeature(1);

        super.onCreate(savedInstanceState);

        // This super call installs the frame directly and skips the override below. Later
        // setContentView calls from subclasses land inside the frame's root_layout.
        super.setContentView(R.layout.activity_base_no_actionbar);

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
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
        // Each call adds another child instead of replacing the previous one. If the frame has no
        // root_layout, the view is silently dropped.
        rootLayout = findViewById(R.id.root_layout);
        if (rootLayout == null) return;

        rootLayout.addView(view,new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected boolean isEventBusEnabled() {
        return false;
    }
}

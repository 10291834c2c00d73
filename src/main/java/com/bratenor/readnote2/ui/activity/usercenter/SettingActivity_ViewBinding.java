/*
 * Connects SettingActivity's five view fields to their layout ids. Taps on the exit text, back
 * icon, shelf-list entry and account-security row all go to its single onViewClicked(View), which
 * receives the tapped view and dispatches by id. A view that is both a field and a click target is
 * found once and then cast, so one lookup serves both. Each clickable view is also kept in a field
 * here, so unbind can remove its listener after nulling the activity's fields.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import lib.res.readnote.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and refuses a second call.
     */
    private SettingActivity target;

    /**
     * The four click targets, held only so unbind can detach their listeners.
     */
    private View exitTvView;
    private View titleBarBackView;
    private View accountSafeView;
    private View bookListShowView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Searches from the decor view, so the whole activity layout is covered.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        target.redBookPointIv = Utils.findRequiredViewAsType(source, R.id.redBookPointIv, "field 'redBookPointIv'", ImageView.class);
        // The required lookup fails with IllegalStateException when exit_tv is missing; castView
        // then checks that it is a TextView before mExitTv is assigned.
        View view = Utils.findRequiredView(source, R.id.exit_tv, "field 'mExitTv' and method 'onViewClicked'");
        target.mExitTv = Utils.castView(view, R.id.exit_tv, "field 'mExitTv'", TextView.class);
        exitTvView = view;
        // Passes v through, because onViewClicked tells the exit, back, shelf-list and account
        // rows apart only by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleBarName = Utils.findRequiredViewAsType(source, R.id.title_bar_name, "field 'titleBarName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onViewClicked'");
        target.titleBarBack = Utils.castView(view, R.id.title_bar_back, "field 'titleBarBack'", ImageView.class);
        titleBarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // exitDivide is declared as a plain View, so no cast is needed.
        target.exitDivide = Utils.findRequiredView(source, R.id.exitDivide, "field 'exitDivide'");
        // These two rows have no field on the activity and are looked up only to attach click
        // handling.
        view = Utils.findRequiredView(source, R.id.setting_tv_booklist_show, "method 'onViewClicked'");
        bookListShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_safe_ll, "method 'onViewClicked'");
        accountSafeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.redBookPointIv = null;
        target.mExitTv = null;
        target.titleBarName = null;
        target.titleBarBack = null;
        target.exitDivide = null;

        // Listeners are removed after the fields are nulled, and each view reference is then
        // dropped as well.
        exitTvView.setOnClickListener(null);
        exitTvView = null;
        titleBarBackView.setOnClickListener(null);
        titleBarBackView = null;
        bookListShowView.setOnClickListener(null);
        bookListShowView = null;
        accountSafeView.setOnClickListener(null);
        accountSafeView = null;
    }
}

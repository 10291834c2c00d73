/*
 * Binds SettingBookListShowActivity's five switches and its title text to their ids. Taps on the
 * back icon and the five list icons all go to its single onClick(View), which tells them apart by
 * view id. Each clickable view is found with a required lookup and kept in its own field. unbind
 * nulls the activity's fields first, then removes every listener, and it can run only once per
 * binding.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import lib.res.readnote.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingBookListShowActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeat call is detected.
     */
    private SettingBookListShowActivity target;

    /**
     * Click targets kept only so unbind can detach their listeners; the activity holds no fields
     * for them.
     */
    private View backIvView;
    private View abandonReadView;
    private View allBookView;
    private View readedView;
    private View readingView;
    private View wantReadView;

    @UiThread
    public SettingBookListShowActivity_ViewBinding(SettingBookListShowActivity target) {
        // Searches from the decor view, so ids anywhere in the activity's window are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingBookListShowActivity_ViewBinding(final SettingBookListShowActivity target, View source) {
        this.target = target;

        // Switch fields are found and type-checked; a missing id or a view of another type throws
        // IllegalStateException naming the quoted field.
        target.abandonReadSwitchIv = Utils.findRequiredViewAsType(source, R.id.booklistmanage_sw_abandonread, "field 'abandonReadSwitchIv'", Switch.class);
        target.allBookSwitchIv = Utils.findRequiredViewAsType(source, R.id.booklistmanage_sw_allbook, "field 'allBookSwitchIv'", Switch.class);
        target.readedSwitchIv = Utils.findRequiredViewAsType(source, R.id.booklistmanage_sw_readed, "field 'readedSwitchIv'", Switch.class);
        target.readingSwitchIv = Utils.findRequiredViewAsType(source, R.id.booklistmanage_sw_reading, "field 'readingSwitchIv'", Switch.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.wantReadSwitchIv = Utils.findRequiredViewAsType(source, R.id.booklistmanage_sw_wantread, "field 'wantReadSwitchIv'", Switch.class);
        // One local variable is reused for each click target, and its value is stored in a field
        // before the next lookup overwrites it.
        View view = Utils.findRequiredView(source, R.id.backIv, "method 'onClick'");
        backIvView = view;
        // Debouncing drops a repeat tap that arrives before the listener re-arms, so a quick
        // double tap is not handled as two toggles.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.booklistmanage_iv_abandonread, "method 'onClick'");
        abandonReadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each icon below is wired the same way, and onClick branches on the id of the view it
        // receives.
        view = Utils.findRequiredView(source, R.id.booklistmanage_iv_allbook, "method 'onClick'");
        allBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.booklistmanage_iv_readed, "method 'onClick'");
        readedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.booklistmanage_iv_reading, "method 'onClick'");
        readingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.booklistmanage_iv_wantread, "method 'onClick'");
        wantReadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingBookListShowActivity target = this.target;
        // A second call fails here instead of calling through view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.abandonReadSwitchIv = null;
        target.allBookSwitchIv = null;
        target.readedSwitchIv = null;
        target.readingSwitchIv = null;
        target.titleTv = null;
        target.wantReadSwitchIv = null;

        // Listeners are detached only after the activity's fields are cleared, and each view
        // reference is then dropped so the binding no longer holds the layout.
        backIvView.setOnClickListener(null);
        backIvView = null;
        abandonReadView.setOnClickListener(null);
        abandonReadView = null;
        allBookView.setOnClickListener(null);
        allBookView = null;
        readedView.setOnClickListener(null);
        readedView = null;
        readingView.setOnClickListener(null);
        readingView = null;
        wantReadView.setOnClickListener(null);
        wantReadView = null;
    }
}

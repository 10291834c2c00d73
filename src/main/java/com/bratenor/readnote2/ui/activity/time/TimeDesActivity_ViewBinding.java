/*
 * Connects TimeDesActivity's fields and click handling to its layout. The constructor finds each
 * required view, casts the typed ones into the activity's fields and, for the clickable ones,
 * installs a listener that forwards to the single onViewClicked(View). Views that only take clicks
 * are kept here in private fields so their listeners can be removed later. unbind() must run once
 * after binding: it nulls the activity's fields and detaches every listener, which is needed
 * because each listener holds the activity.
 */
package com.bratenor.readnote2.ui.activity.time;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import lib.readnote.core.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds TimeDesActivity's views and routes every clickable view to onViewClicked.
 */
public class TimeDesActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set to null by unbind() to mark the bindings as cleared.
     */
    private TimeDesActivity target;
    /**
     * These eight fields hold exactly the views that got a click listener, including three with no
     * activity field, so unbind() can detach each one.
     */
    private View viewConTimeTv;
    private View viewQuitTimeTv;
    private View viewHandExitTv;
    private View viewHandReadDateCl;
    private View viewHandReadTimeCl;
    private View viewBack;
    private View viewSave;
    private View viewReadTimeClick;

    @UiThread
    public TimeDesActivity_ViewBinding(TimeDesActivity target) {
        // With no root given, lookups start from the window's decor view, so the activity's
        // content must already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimeDesActivity_ViewBinding(final TimeDesActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.timeAllTv = Utils.findRequiredViewAsType(source, R.id.timeAllTv, "field 'timeAllTv'", TextView.class);
        target.handReadTimeTv = Utils.findRequiredViewAsType(source, R.id.hand_et_readtime, "field 'handReadTimeTv'", TextView.class);
        target.handReadDateTv = Utils.findRequiredViewAsType(source, R.id.hand_et_readDate, "field 'handReadDateTv'", TextView.class);
        // Views that are both a field and a click target are looked up once as plain Views, cast
        // for the field, then given the listener; the description mentions both uses for the error
        // message.
        view = Utils.findRequiredView(source, R.id.conTimeTv, "field 'conTimeTv' and method 'onViewClicked'");
        target.conTimeTv = Utils.castView(view, R.id.conTimeTv, "field 'conTimeTv'", TextView.class);
        viewConTimeTv = view;
        // ButterKnife's debouncing listener drops clicks that come in quick succession, so a
        // double tap reaches onViewClicked once; every listener here passes the tapped view so the
        // handler can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.quitTimeTv, "field 'quitTimeTv' and method 'onViewClicked'");
        target.quitTimeTv = Utils.castView(view, R.id.quitTimeTv, "field 'quitTimeTv'", TextView.class);
        viewQuitTimeTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hand_tv_exit, "field 'handExitTv' and method 'onViewClicked'");
        target.handExitTv = Utils.castView(view, R.id.hand_tv_exit, "field 'handExitTv'", TextView.class);
        viewHandExitTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain fields without click handling are looked up and cast in a single call.
        target.progressTypeTv = Utils.findRequiredViewAsType(source, R.id.progressTypeTv, "field 'progressTypeTv'", TextView.class);
        target.progressFormatTv = Utils.findRequiredViewAsType(source, R.id.progressFormatTv, "field 'progressFormatTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.hand_cl_readdate, "field 'handReadDateCl' and method 'onViewClicked'");
        target.handReadDateCl = Utils.castView(view, R.id.hand_cl_readdate, "field 'handReadDateCl'", ConstraintLayout.class);
        viewHandReadDateCl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hand_cl_readtime, "field 'handReadTimeCl' and method 'onViewClicked'");
        target.handReadTimeCl = Utils.castView(view, R.id.hand_cl_readtime, "field 'handReadTimeCl'", ConstraintLayout.class);
        viewHandReadTimeCl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.inputStartEdt = Utils.findRequiredViewAsType(source, R.id.inputStartEdt, "field 'inputStartEdt'", EditText.class);
        target.inputEndEdt = Utils.findRequiredViewAsType(source, R.id.inputEndEdt, "field 'inputEndEdt'", EditText.class);
        target.isEndCheck = Utils.findRequiredViewAsType(source, R.id.isEndCheck, "field 'isEndCheck'", CheckBox.class);
        // div4 is bound as a plain View with no cast, so any view type in the layout satisfies it.
        target.div4 = Utils.findRequiredView(source, R.id.div4, "field 'div4'");
        // The back button, save button and read-time tap area only take clicks and have no
        // activity field; the private fields below are their only reference.
        view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.saveTv, "method 'onViewClicked'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.timeDes_readtime_click, "method 'onViewClicked'");
        viewReadTimeClick = view;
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
        TimeDesActivity target = this.target;
        // Unbinding twice throws rather than silently returning.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer refers to the views; code that reads
        // these fields after unbind() gets null.
        target.titleTv = null;
        target.timeAllTv = null;
        target.handReadTimeTv = null;
        target.handReadDateTv = null;
        target.conTimeTv = null;
        target.quitTimeTv = null;
        target.handExitTv = null;
        target.progressTypeTv = null;
        target.progressFormatTv = null;
        target.handReadDateCl = null;
        target.handReadTimeCl = null;
        target.inputStartEdt = null;
        target.inputEndEdt = null;
        target.isEndCheck = null;
        target.div4 = null;

        // Each listener captured the activity, so it is removed from its view before the reference
        // is dropped; otherwise a view that outlives the activity would still hold it.
        this.viewConTimeTv.setOnClickListener(null);
        this.viewConTimeTv = null;
        this.viewQuitTimeTv.setOnClickListener(null);
        this.viewQuitTimeTv = null;
        this.viewHandExitTv.setOnClickListener(null);
        this.viewHandExitTv = null;
        this.viewHandReadDateCl.setOnClickListener(null);
        this.viewHandReadDateCl = null;
        this.viewHandReadTimeCl.setOnClickListener(null);
        this.viewHandReadTimeCl = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewSave.setOnClickListener(null);
        this.viewSave = null;
        this.viewReadTimeClick.setOnClickListener(null);
        this.viewReadTimeClick = null;
    }
}

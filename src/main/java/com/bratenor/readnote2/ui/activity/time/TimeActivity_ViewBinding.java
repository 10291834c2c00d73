/*
 * Connects TimeActivity's views to its fields and its click handler, and undoes both on unbind.
 * The constructor looks each view up by id under the source view, the window's decor view by
 * default, and Utils throws if a view is missing or of the wrong type. Six views get a debouncing
 * listener that forwards to onViewClicked; three of them also fill activity fields. The other
 * three are kept only so unbind can detach their listeners.
 */
package com.bratenor.readnote2.ui.activity.time;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.bratenor.readnote2.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TimeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private TimeActivity target;

    /**
     * Held only so unbind can remove the listener.
     */
    private View viewBack;
    private View viewCountDown;
    private View viewPauseTime;
    private View viewStopTime;
    private View viewGoAddNote;
    private View viewWriteBook;

    @UiThread
    public TimeActivity_ViewBinding(TimeActivity target) {
        // Uses the decor view as the lookup root, so any view in the activity window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimeActivity_ViewBinding(final TimeActivity target, View source) {
        this.target = target;

        View view;
        target.bookIv = Utils.findRequiredViewAsType(source, R.id.bookIv, "field 'bookIv'", ImageView.class);
        target.daojishiIv = Utils.findRequiredViewAsType(source, R.id.daojishi_iv, "field 'daojishiIv'", ImageView.class);
        target.daojishiTv = Utils.findRequiredViewAsType(source, R.id.daojishi_tv, "field 'daojishiTv'", TextView.class);
        target.mTipLookNotebookTv = Utils.findRequiredViewAsType(source, R.id.tip_look_notebook_tv, "field 'mTipLookNotebookTv'", TextView.class);
        // pauseTimeTv is both a field and a click source, so it is found once, cast, stored and
        // wired.
        view = Utils.findRequiredView(source, R.id.pauseTimeTv, "field 'pauseTimeTv' and method 'onViewClicked'");
        target.pauseTimeTv = Utils.castView(view, R.id.pauseTimeTv, "field 'pauseTimeTv'", TextView.class);
        viewPauseTime = view;
        // ButterKnife's debouncing listener ignores a click that follows another within the same
        // frame; onViewClicked filters again with ClickUtils.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tdaojishiTimeTv = Utils.findRequiredViewAsType(source, R.id.tdaojishiTimeTv, "field 'tdaojishiTimeTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.stopTimeTv, "field 'stopTimeTv' and method 'onViewClicked'");
        target.stopTimeTv = Utils.castView(view, R.id.stopTimeTv, "field 'stopTimeTv'", TextView.class);
        viewStopTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGoAddNote, "field 'tvGoAddNote' and method 'onViewClicked'");
        target.tvGoAddNote = Utils.castView(view, R.id.tvGoAddNote, "field 'tvGoAddNote'", TextView.class);
        viewGoAddNote = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // backRl, daojishiLl and writeBookLl have no activity field, only a listener.
        view = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.daojishiLl, "method 'onViewClicked'");
        viewCountDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.writeBookLl, "method 'onViewClicked'");
        viewWriteBook = view;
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
        TimeActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity stops holding its bound views; every view must be looked up again by a new
        // binding.
        target.bookIv = null;
        target.daojishiIv = null;
        target.daojishiTv = null;
        target.mTipLookNotebookTv = null;
        target.pauseTimeTv = null;
        target.tdaojishiTimeTv = null;
        target.timeTv = null;
        target.stopTimeTv = null;
        target.tvGoAddNote = null;

        // Removing the listeners drops the references to target that each anonymous listener
        // keeps.
        this.viewPauseTime.setOnClickListener(null);
        this.viewPauseTime = null;
        this.viewStopTime.setOnClickListener(null);
        this.viewStopTime = null;
        this.viewGoAddNote.setOnClickListener(null);
        this.viewGoAddNote = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewCountDown.setOnClickListener(null);
        this.viewCountDown = null;
        this.viewWriteBook.setOnClickListener(null);
        this.viewWriteBook = null;
    }
}

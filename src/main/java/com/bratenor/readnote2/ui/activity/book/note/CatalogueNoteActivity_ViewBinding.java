/*
 * Connects CatalogueNoteActivity's annotated view fields and its onClick handler to the views of a
 * layout, and undoes this on unbind. The constructor looks up each id in the source view and
 * throws when a view is missing or of the wrong type. It keeps the three clickable views so unbind
 * can remove their listeners, and routes their clicks through a debouncing listener to onClick.
 * unbind may run only once per binding.
 */
package com.bratenor.readnote2.ui.activity.book.note;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CatalogueNoteActivity_ViewBinding implements Unbinder
{
    private CatalogueNoteActivity target;
    
    private View viewNoteAdd;
    
    private View viewNoteNull;
    
    private View viewTitleBack;
    
    @UiThread
    public CatalogueNoteActivity_ViewBinding(CatalogueNoteActivity target)
    {
        // With no explicit source, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public CatalogueNoteActivity_ViewBinding(final CatalogueNoteActivity target, View source)
    {
        this.target = target;
        // The description string is used only in the error raised when the view is missing or has
        // the wrong type.
        View view = Utils.findRequiredView(source, R.id.note_iv_add, "field 'noteAddIv' and method 'onClick'");
        target.noteAddIv = Utils.castView(view, R.id.note_iv_add, "field 'noteAddIv'", TextView.class);
        this.viewNoteAdd = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so fast double
        // taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.note_tv_null, "field 'noteNullTv' and method 'onClick'");
        target.noteNullTv = Utils.castView(view2, R.id.note_tv_null, "field 'noteNullTv'", TextView.class);
        this.viewNoteNull = view2;
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        target.noteRv = Utils.findRequiredViewAsType(source, R.id.note_rv, "field 'noteRv'", RecyclerView.class);
        target.noteSrl = Utils.findRequiredViewAsType(source, R.id.note_srl, "field 'noteSrl'", SmartRefreshLayout.class);
        target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_name, "field 'titleNameTv'", TextView.class);
        // The back view gets only a click handler, with no field on the activity.
        View view3 = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onClick'");
        this.viewTitleBack = view3;
        view3.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind()
    {
        CatalogueNoteActivity target = this.target;
        if (target != null)
        {
            // Clearing target first makes a second unbind throw instead of working on views that
            // are already cleared.
            this.target = null;
            target.noteAddIv = null;
            target.noteNullTv = null;
            target.noteRv = null;
            target.noteSrl = null;
            target.titleNameTv = null;
            // The listeners are removed through the views stored here because the activity's
            // fields are already null.
            this.viewNoteAdd.setOnClickListener(null);
            this.viewNoteAdd = null;
            this.viewNoteNull.setOnClickListener(null);
            this.viewNoteNull = null;
            this.viewTitleBack.setOnClickListener(null);
            this.viewTitleBack = null;
            return;
        }
        else
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}

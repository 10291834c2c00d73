/*
 * Screen whose only visible job is to show a MoreWindow popup over its root layout. The usual init
 * hooks are empty and the toolbar is turned off. Once the window is attached, the popup is created
 * (only on the first attach) and shown. Dismissing the popup finishes the activity.
 */
package com.bratenor.readnote2.ui.activity.book.book;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.pritedor.appbase.ui.BaseActivity;
import com.bratenor.readnote2.ui.view.popup.MoreWindow;

import lib.readnote.core.AppRes;
import lib.readnote.core.R2;

public class AddBookActivity extends BaseActivity {

    @BindView(R2.id.root)
    ConstraintLayout root;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return AppRes.layout.readnote2_activity_addbook;
    }

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }


    private MoreWindow moreWindow;

    /**
     * The popup is shown here rather than in the init hooks because the activity's window is
     * attached by now, and a popup anchored to root needs that window.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        setupToolbar();
    }

    private void setupToolbar() {
        // Created and wired only once; later attaches just show the same instance again.
        if (moreWindow == null) {
            moreWindow = new MoreWindow(this);
            moreWindow.init(root);

            moreWindow.setDismissCallback(() -> finish());
        }
        moreWindow.showWithAnimation(root);
    }

}

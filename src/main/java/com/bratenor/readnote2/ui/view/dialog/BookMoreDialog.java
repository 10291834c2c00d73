/*
 * Shows a bottom-sheet action menu for one book, with its cover, name and author above four action
 * rows. showDialog builds an inner Dialog on its first call and reuses it after that; this
 * instance itself is not the window that gets shown. setBookInfo can be called before or after
 * that first build: before, it only stores values that buildDialog reads; after, it also updates
 * the views already bound. Each action row closes the sheet and then passes its clicked view to
 * the single listener given to the constructor, so the caller tells the rows apart by that view.
 */
package com.bratenor.readnote2.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import app.readnote.main.AppRes;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * 书籍更多操作菜单
 */
public class BookMoreDialog extends Dialog {

    /**
     * Used to create the inner dialog, inflate its layout and start Glide image loads.
     */
    private Context context;

    private QMUIRadiusImageView coverView;
    private TextView bookNameView;
    private TextView authorView;
    private TextView cancelView;
    private LinearLayout editLayout;
    private LinearLayout deleteLayout;
    private LinearLayout pdfLayout;
    private LinearLayout yinxiangLayout;
    /**
     * Created on the first showDialog call and kept, so the views and click listeners are set up
     * only once per instance.
     */
    private Dialog bottomDialog;
    /**
     * These three default to empty strings, so buildDialog can bind them even if setBookInfo was
     * never called.
     */
    private String author = "";
    private String bookName = "";
    private String coverUrl = "";
    /**
     * Receives clicks from all four action rows; it stays null with the one-argument constructor,
     * and then the rows only close the sheet.
     */
    private View.OnClickListener listener;


    public BookMoreDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public BookMoreDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Builds lazily, so repeated calls reopen the same dialog and views; values passed to
     * setBookInfo afterwards reach those views directly.
     */
    public void showDialog() {
        if (bottomDialog == null) {
            buildDialog();
        }
        bottomDialog.show();
    }

    private void buildDialog() {
        // Uses the app's bottom dialog style, and can be closed with back or by tapping outside.
        bottomDialog = new Dialog(context, AppRes.style.readnote2_dialog_bottom_full);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setCancelable(true);
        Window window = bottomDialog.getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(AppRes.style.readnote2_popwin_anim_style);
        }
        View view = View.inflate(context, AppRes.layout.readnote2_dialog_book_more, null);
        coverView = (QMUIRadiusImageView) view.findViewById(AppRes.id.bookIv);
        bookNameView = (TextView) view.findViewById(AppRes.id.bookNameTv);
        authorView = (TextView) view.findViewById(AppRes.id.authorTv);
        cancelView = (TextView) view.findViewById(AppRes.id.cancelTv);
        editLayout = (LinearLayout) view.findViewById(AppRes.id.edtBookLl);
        deleteLayout = (LinearLayout) view.findViewById(AppRes.id.delBookLl);
        pdfLayout = (LinearLayout) view.findViewById(AppRes.id.pdfLl);
        yinxiangLayout = (LinearLayout) view.findViewById(AppRes.id.yinxiangLl);
        cancelView = (TextView) view.findViewById(AppRes.id.cancelTv);
        // The cover loads from coverUrl, and the empty-book placeholder shows until the image
        // arrives.
        Glide.with(context).load(coverUrl).placeholder(AppRes.drawable.img_book_empty).into(coverView);
        bookNameView.setText(bookName);
        authorView.setText(author);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
            }
        });
        // The sheet is dismissed first, then the listener gets the row view; the delete, PDF and
        // yinxiang rows below repeat this same order.
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
        pdfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
        yinxiangLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });

        // Content is set on the window only after every listener is wired; MATCH_PARENT width and
        // WRAP_CONTENT height make the sheet span the screen width and size to its rows.
        if (null != window) {
            window.setContentView(view);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Stores the values for the next build; the views exist only after the first showDialog, so
     * each update is guarded by a null check, and a cover reloaded here has no placeholder.
     */
    public void setBookInfo(String coverUrl, String bookName, String author) {
        this.bookName = bookName;
        this.coverUrl = coverUrl;
        this.author = author;
        if (bookNameView != null) {
            bookNameView.setText(bookName);
        }
        if(this.authorView != null){
            this.authorView.setText(author);
        }
        if(this.coverView != null){
            Glide.with(context).load(coverUrl).into(coverView);

        }
    }
}

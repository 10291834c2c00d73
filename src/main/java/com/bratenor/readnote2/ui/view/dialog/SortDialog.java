/*
 * Shows a bottom sheet of five note sort orders, pre-checks the one matching sortType, and
 * forwards the user's pick to the caller's RadioGroup listener. showDialog builds the inner dialog
 * on first use and reuses it afterwards. The constructor's sortType therefore only sets the first
 * check; later shows keep whichever button the group last held.
 */
package com.bratenor.readnote2.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import b.r.a.R;

public class SortDialog extends Dialog {

    private Context context;
    private Dialog dialog;
    private int sortType;
    private RadioGroup.OnCheckedChangeListener listener;

    public SortDialog(Context context, int sortType, RadioGroup.OnCheckedChangeListener listener) {
        super(context);
        this.context = context;
        this.sortType = sortType;
        this.listener = listener;
    }

    public void buildDialog() {
        dialog = new Dialog(context, R.style.readnote2_dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.readnote2_popwin_anim_style);
        View contentView = View.inflate(context, R.layout.readnote2_dialog_note_sort, null);

        RadioGroup sortRg = (RadioGroup) contentView.findViewById(R.id.notesort_rg);
        // The values 0 to 4 check the five buttons in the order written; any other value leaves no
        // button checked.
        if (sortType == 0) {
            sortRg.check(R.id.notesort_rb_normal);
        } else if (sortType == 1) {
            sortRg.check(R.id.notesort_rb_time_zheng);
        } else if (sortType == 2) {
            sortRg.check(R.id.notesort_rb_time_dao);
        } else if (sortType == 3) {
            sortRg.check(R.id.notesort_rb_page_zheng);
        } else if (sortType == 4) {
            sortRg.check(R.id.notesort_rb_page_dao);
        }
        // The listener is attached after the initial check, so pre-checking does not fire it,
        // close the sheet or report a change the user did not make.
        sortRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The sheet closes before the callback, which gets the checked button's id in i.
                if(dialog!= null){
                    dialog.dismiss();
                }
                if(listener != null){
                    listener.onCheckedChanged(radioGroup, i);
                }
            }
        });

        // 取消按钮
        ((TextView) contentView.findViewById(R.id.cancelTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(dialog != null){
                   dialog.dismiss();
               }
            }
        });

        window.setContentView(contentView);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The sheet is built lazily here, so buildDialog does not need to be called first.
     */
    public void showDialog(){
        if(dialog == null){
            buildDialog();
        }
        dialog.show();
    }
}

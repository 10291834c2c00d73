/*
 * Shows a bottom-sheet list of string items. showDialog builds a new inner popup on every call,
 * binds the current items list to a MultiTypeAdapter through MenuTextBinder, and shows it. A row
 * click passes the position stored in the clicked view's tag to itemListener; this handler does
 * not close the popup, so the caller does that through dismiss, which closes both this instance
 * and the popup. The cancel button closes only the popup.
 */
package com.bratenor.readnote2.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binder.MenuTextBinder;

import app.readnote.main.AppRes;

import com.bratenor.readnote2.ui.view.DividerItemDecoration;
import com.bratenor.readnote2.utils.DensityUtils;

import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单
 */
public class MenuDialog extends Dialog {

    private Context context;
    private Dialog popup;
    /**
     * Read when the dialog is built, so a list passed to setItems takes effect on the next
     * showDialog.
     */
    private List<String> items = new ArrayList<>();
    private ItemClickListener itemListener;
    private TextView titleView;

    public MenuDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void buildDialog() {
        popup = new Dialog(context, AppRes.style.readnote2_dialog_bottom_full);
        popup.setCanceledOnTouchOutside(true);
        popup.setCancelable(true);
        Window window = popup.getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(AppRes.style.readnote2_popwin_anim_style);
        }
        View view = View.inflate(context, AppRes.layout.readnote2_dialog_menu, null);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(AppRes.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Adds a 0.5dp divider, converted to pixels, between the rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, DensityUtils.dp2px(context, 0.5f), ContextCompat.getColor(context, AppRes.color.readnote2_color_listdivider1)));
        final MultiTypeAdapter adapter = new MultiTypeAdapter();
        MenuTextBinder binder = new MenuTextBinder();
        binder.setOnItemClickListener(itemView -> {
            if (itemListener != null) {
                // The (int) cast unboxes the view's tag, so the binder must have set an Integer
                // tag; a missing tag would throw a NullPointerException.
                itemListener.onItemClick((int) itemView.getTag());
            }
        });
        // Each String in items is rendered by MenuTextBinder.
        adapter.register(String.class, binder);
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);

        view.findViewById(AppRes.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popup != null) {
                    popup.dismiss();
                }
            }
        });
        if (null != window) {
            window.setContentView(view);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void showDialog() {
        // Builds a new popup before showing, so every call gets fresh views and the current items.
        buildDialog();
        popup.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (popup != null) {
            popup.dismiss();
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }
}

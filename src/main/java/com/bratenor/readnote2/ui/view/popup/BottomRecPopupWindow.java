/*
 * Shows a full-width bottom sheet with a title line, a vertical list of strings and a cancel
 * button, and dims the host activity while it is open. The constructor inflates the layout, binds
 * the views and styles the window. setItems fills the list, and toggle or toggleWithListener opens
 * or closes the window. Every close path shown sets the activity back to full opacity. The context
 * passed in must be an Activity, because it is cast to one for dimming.
 */
package com.bratenor.readnote2.ui.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.readnote.core.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenor.readnote2.ui.base.BaseRecyclerAdapter;

import java.util.List;

public class BottomRecPopupWindow extends PopupWindow {

    @BindView(R.id.infoTopTv)
    TextView infoTopTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Kept so a close can undim the activity; it is cast to Activity there, so a non-Activity
     * context throws ClassCastException.
     */
    private Context context;

    private ItemAdapter adapter = new ItemAdapter();
    private String info;
    /**
     * Set only by toggleWithListener and kept across later toggle calls; it runs after the popup
     * closes on cancel.
     */
    private View.OnClickListener clickListener;

    public BottomRecPopupWindow(Context context, String info) {
        this.context = context;
        this.info = info;
        // Inflated with no parent, so the root's layout attributes are not applied; the window's
        // own width and height below decide the size.
        View view = LayoutInflater.from(context).inflate(R.layout.readnote2_pop_bottom_rec, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        //设置窗口的宽高
        setWidth(-1);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: the full screen width, and as tall as the
        // content.
        setHeight(-2);
        //设置弹窗可以触摸
        setFocusable(true);
        //设置弹窗背景色
        setBackgroundDrawable(new ColorDrawable(0x33FFFFFF));
        //设置弹窗动画
        setAnimationStyle(R.style.readnote2_popwin_anim_style);

        // Replaces the translucent background set above with a default ColorDrawable, so this
        // later call decides what is drawn behind the content.
        setBackgroundDrawable(new ColorDrawable());
        // Restores opacity when the window closes. Together with the dismiss override, the
        // activity ends up undimmed whichever way the popup closes, and setting alpha to 1 twice
        // does no harm.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (BottomRecPopupWindow.this.context != null) {
                    setActivityAlpha((Activity) BottomRecPopupWindow.this.context, 1);
                }
            }
        });
        infoTopTv.setText(info);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Sets the activity window's alpha and toggles FLAG_DIM_BEHIND: alpha 1 clears the flag and
     * any other value adds it. For example, 0.5 from toggle leaves the window half transparent
     * with dimming on. The attributes are written back at the end, since changing params alone has
     * no effect until setAttributes.
     */
    private static void setActivityAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        if (alpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (context != null) {
            setActivityAlpha((Activity) context, 1);
        }
    }

    /**
     * Only the cancel button is bound here. The popup closes first, and the listener from
     * toggleWithListener, if there is one, gets the click afterwards.
     */
    @OnClick(R.id.cancelTv)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.cancelTv) {
            dismiss();
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        }
    }

    /**
     * Hands the list to the adapter and attaches the adapter again, so each call redraws the rows
     * with the new strings.
     */
    public void setItems(List<String> items) {
        adapter.setDataList(items);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens at the screen bottom and dims the activity to half opacity, or closes if already
     * showing; the context given here must also be an Activity.
     */
    public void toggle(Context context, View parent) {
        if (!isShowing()) {
            //设置弹窗位于屏幕底部
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            setActivityAlpha((Activity) context, (float) 0.5);
        } else {
            this.dismiss();
        }
    }

    /**
     * Same toggle, but it first stores the cancel listener, even when the call closes the popup.
     */
    public void toggleWithListener(Context context, View parent, View.OnClickListener listener) {
        this.clickListener = listener;

        if (!isShowing()) {
            //设置弹窗位于屏幕底部
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            setActivityAlpha((Activity) context, (float) 0.5);
        } else {
            this.dismiss();
        }
    }

    /**
     * Returns the adapter the list uses, so callers can hook item clicks on it.
     */
    public ItemAdapter getAdapter() {
        if (adapter != null) {
            return adapter;
        } else {
            return new ItemAdapter();
        }
    }

    /**
     * Renders each string as one centered row and reports taps with the row's position.
     */
    public static class ItemAdapter extends BaseRecyclerAdapter {

        ItemAdapter() {
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemHolder realHolder = (ItemHolder) holder;
            // Items are cast to String, so the data list must hold strings.
            realHolder.nameText.setText((String) dataList.get(position));
            realHolder.nameText.setGravity(Gravity.CENTER);

            // The position captured at bind time is what the item click reports.
            realHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, position);
                    }
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemAdapter.ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.readnote2_item_pop_bottom_rec, parent, false));
        }

        static class ItemHolder extends RecyclerView.ViewHolder {
            TextView nameText;

            ItemHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.name_textview);
            }
        }
    }
}

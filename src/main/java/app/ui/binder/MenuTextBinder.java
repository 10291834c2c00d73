/*
 * Binds plain strings as tappable menu rows and routes every row's tap to a single listener held
 * by the binder.
 */
package app.ui.binder;

import android.view.View;
import android.widget.TextView;

import app.reader.core.AppRes;

import com.pritedor.appbase.view.BaseAdapter;
import com.pritedor.appbase.view.ItemViewHolder;

public class MenuTextBinder extends BaseAdapter<String> {
    private View.OnClickListener onItemClickListener;

    public MenuTextBinder() {
        super(AppRes.layout.readnote2_binder_menu_dialog_text);
    }

    @Override
    public void bindData(ItemViewHolder holder, String text) {
        TextView textView = (TextView) holder.getView(AppRes.id.text);
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, not when the row is bound. Taps
                // before setOnItemClickListener is called are ignored, and setting or replacing it
                // later applies to rows already shown.
                if (onItemClickListener != null) {
                    // pass the clicked row's position to the listener via the view tag
                    v.setTag(Integer.valueOf(holder.getAdapterPosition()));
                    onItemClickListener.onClick(v);
                }
            }
        });
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

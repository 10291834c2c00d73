/*
 * Builds a separate, non-cancelable Dialog from the agreement layout and drives it. The setters
 * write into that dialog's text views, show displays it, and the two link views open bundled HTML
 * pages through the router's common web view. Both buttons report to the one listener given to the
 * constructor and then dismiss, so that listener must tell the two choices apart by its argument.
 */
package com.pritedor.module.home.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.router.RouterHub;

import com.pritedor.module.home.ResourceIds;

//协议
public class UserAgreementDialog extends Dialog {
    private TextView infoTv;
    private Context context;
    private Dialog dialog;
    private TextView descTv;
    private TextView okTv;
    private TextView cancelTv;
    /**
     * Receives both button clicks: cancel passes null and OK passes the clicked view, so a null
     * argument means the user declined.
     */
    private View.OnClickListener clickListener;

    public UserAgreementDialog(Context context, View.OnClickListener clickListener) {
        super(context);
        this.context = context;
        this.clickListener = clickListener;
        // Runs inside the constructor, so every text-view field is set before any setter or show
        // can be called.
        initView();
    }

    public void setInfo(String str) {
        infoTv.setText(str);
    }

    // 显示内部创建的对话框，且不可取消
    @Override
    public void show() {
        dialog.setCancelable(false);
        dialog.show();
    }

    public void setCancelText(String str) {
        cancelTv.setText(str);
    }

    public void setDesc(String str) {
        descTv.setText(str);
    }

    public void setOkText(String str) {
        okTv.setText(str);
    }

    private void initView() {
        // Every view lives in this inner dialog, which is what show displays and what the button
        // handlers dismiss.
        dialog = new Dialog(context, ResourceIds.style.dialogNoSoft);
        dialog.setContentView(ResourceIds.layout.readnote2_dialog_user_agreement);
        infoTv = dialog.findViewById(ResourceIds.id.infoTv);
        descTv = dialog.findViewById(ResourceIds.id.desTv);
        TextView to_user_agreement_tv = dialog.findViewById(ResourceIds.id.to_user_agreement_tv);
        TextView to_private_agreement_tv = dialog.findViewById(ResourceIds.id.to_private_agreement_tv);
        cancelTv = dialog.findViewById(ResourceIds.id.cancelTv);
        okTv = dialog.findViewById(ResourceIds.id.OkTv);
        to_user_agreement_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RouterHub().getReadNote2Router().openCommonWebView(context, "file:///android_asset/service.html", "用户协议");
            }
        });
        to_private_agreement_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RouterHub().getReadNote2Router().openCommonWebView(context, "file:///android_asset/privacy.html", "隐私政策");
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(null);
                }
                // Dismisses after notifying, whether or not a listener was given.
                dialog.dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }
}

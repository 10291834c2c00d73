/*
 * Offers a bottom sheet of share targets for one title, text and link, all held in fields that
 * start with defaults. The targets are WeChat chat, WeChat Moments, QQ, and QQ with an image.
 * showShareDialog builds the inner dialog on first use and reuses it after that. setShareData
 * takes effect even after the sheet is built, because each click handler reads the fields when it
 * runs. Every target closes the sheet and builds a share helper from the context cast to Activity;
 * any exception on that path is printed and swallowed, so a failed share shows no error to the
 * user.
 */
package com.bratenor.readnote2.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import b.r.a.R;

import com.pritedor.core.utils.ToastUtils;
import com.pritedor.core.utils.AppUtils;
import com.bratenor.readnote2.utils.qq.QqShareHelper;
import com.bratenor.readnote2.utils.wxapi.WxShareHelper;

public class ShareDialog extends Dialog {

    private Dialog dialog;
    Context context;

    private String shareContent = "阅读统计、拍照识别、图书管理、读书辅助工具。";
    private String shareTitle = "读书笔记-让阅读成为一种习惯";
    private String shareUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.shuyou.book";

    public ShareDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setShareData(String shareTitle, String shareContent, String shareUrl){
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
    }

    /**
     * 显示弹框
     */
    public void showShareDialog() {
        // The sheet is built once; later calls show the same dialog with the same listeners.
        if (dialog == null) {
            initDialog();
        }
        dialog.show();

    }

    /**
     * 初始化分享弹框
     */
    public void initDialog() {
        // Each call creates a new dialog and new listeners; showShareDialog calls this only when
        // no dialog exists yet.
        dialog = new Dialog(context, R.style.readnote2_dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.readnote2_popwin_anim_style);
        View contentView = View.inflate(context, R.layout.readnote2_dialog_share, null);

        // 取消按钮
        contentView.findViewById(R.id.cancelTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        });

        // 微信分享
        contentView.findViewById(R.id.weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler dismisses outside the try, unlike the other three targets.
                dialog.dismiss();
                try {
                    // Without the WeChat client installed, the user gets a toast and no helper is
                    // created.
                    boolean isInstallApp = AppUtils.isAppInstalled(context, "com.tencent.mm");
                    if (!isInstallApp) {
                        ToastUtils.show("请安装微信客户端");
                        return;
                    }
                    WxShareHelper helper = new WxShareHelper((Activity) context, shareUrl);
                    // The two WeChat targets differ only in this last argument: 0 here and 1 for
                    // the Moments button.
                    helper.shareWebpage(shareTitle, shareContent, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 微信朋友圈分享
        contentView.findViewById(R.id.pengyouquan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                    boolean isInstallApp = AppUtils.isAppInstalled(context, "com.tencent.mm");
                    if (!isInstallApp) {
                        ToastUtils.show("请安装微信客户端");
                        return;
                    }
                    WxShareHelper helper = new WxShareHelper((Activity) context, shareUrl);
                    helper.shareWebpage(shareTitle, shareContent, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // QQ分享
        contentView.findViewById(R.id.qqIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                    // QQ targets skip the installed-client check. A context that is not an
                    // Activity ends in a ClassCastException, which the catch below handles.
                    QqShareHelper helper = new QqShareHelper((Activity) context);
                    helper.shareWebpage("", shareTitle, shareContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // QQ分享（带图片）
        contentView.findViewById(R.id.qqCenterIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                    QqShareHelper helper = new QqShareHelper((Activity) context);
                    // Shares the same title and text as the QQ button above, but calls shareNews
                    // with a fixed image address.
                    helper.shareNews("https://assets.example/app_icon.png", shareTitle, shareContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The content is attached last, after every button listener is wired on the inflated view.
        window.setContentView(contentView);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }
}

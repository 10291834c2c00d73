/*
 * Records privacy-policy consent as granted with the share SDK and opens a one-key share dialog
 * filled with a fixed title, text, image and link.
 */
package com.mimemex.social;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.mob.MobSDK;

public class ShareHelper {

    public static void grantPrivacyPolicy(){
        MobSDK.submitPolicyGrantResult(true, null);
    }

    public static void showShareDialog() {
        final OnekeyShare oks = new OnekeyShare();
        oks.setTitle("分享标题");
        oks.setTitleUrl("http://sharesdk.cn");
        oks.setText("我是分享文本");
        oks.setImageUrl("https://static.example/app-api/9.png");
        oks.setUrl("http://sharesdk.cn");
        // 启动分享GUI
        oks.show(MobSDK.getContext());
    }
}

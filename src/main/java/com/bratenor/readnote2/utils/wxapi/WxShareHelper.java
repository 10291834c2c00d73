/*
 * Sends WeChat share requests for a web page, a bitmap or an image file, each with a small JPEG
 * thumbnail. The thumbnail is made by scaling the image and passing it to BitmapUtil.toThumbBytes.
 * Constructing a helper creates and registers an API instance with ApiConstants.APP_ID and stores
 * it in the static api field, so every helper sends through the one built most recently.
 * Registration also passes the activity's current intent to eventHandler, which shows a toast for
 * the result code.
 */
package com.bratenor.readnote2.utils.wxapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bratenor.readnote2.utils.StringUtils;
import com.bratenor.readnote2.utils.config.ApiConstants;

import java.io.File;

import base.module.app.AppRes;

public class WxShareHelper {

    /**
     * Edge length in pixels of the square thumbnails; shareImageOrFile uses 200 instead.
     */
    private static final int THUMB_SIZE = 150;

    private Activity activity;

    /**
     * Web page link for shareWebpage and file path for shareImageFile. It stays null when the
     * one-argument constructor is used.
     */
    private String url;


    /**
     * Static, so all instances share it and each construction overwrites it.
     */
    public static IWXAPI api;

    private IWXAPIEventHandler eventHandler = new IWXAPIEventHandler() {
        @Override
        public void onReq(BaseReq baseReq) {
            baseReq.getType();
        }

        @Override
        public void onResp(BaseResp resp) {
            int result = 0;
            // Maps the result code to a string resource. Any code not listed here shows the
            // unknown-error text.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = AppRes.string.readnote2_errcode_success;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = AppRes.string.readnote2_errcode_cancel;
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = AppRes.string.readnote2_errcode_deny;
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    result = AppRes.string.readnote2_errcode_unsupported;
                    break;
                default:
                    result = AppRes.string.readnote2_errcode_unknown;
                    break;
            }
            // Given an int, Toast.makeText treats it as a string resource ID, so result must hold
            // one of the IDs set above.
            Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
        }
    };

    public WxShareHelper(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
        registerApi();
    }

    private void registerApi() {
        api = createApi();
        api.registerApp(ApiConstants.APP_ID);
        try {
            // A failure while reading the intent is only logged and does not stop construction.
            api.handleIntent(activity.getIntent(), eventHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public IWXAPI createApi() {
        // Signature checking is off here, unlike WXEntryActivity.
        return WXAPIFactory.createWXAPI(activity, ApiConstants.APP_ID, false);
    }

    public WxShareHelper(Activity activity) {
        this.activity = activity;
        registerApi();
    }

    /**
     * 分享网页
     *
     * @param title       网页标题
     * @param description 描述
     * @param flag        场景。朋友圈，好友，收藏
     */
    public void shareWebpage(String title, String description, int flag) {
        // A null or empty title sends nothing.
        if (title == null || title.length() == 0) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        // Falls back to ApiConstants.SHARE_URL when StringUtils.isEmpty reports url as empty.
        if (!StringUtils.isEmpty(url)) {
            webpage.webpageUrl = url;
        } else {
            webpage.webpageUrl = ApiConstants.SHARE_URL;

        }
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), AppRes.drawable.ic_launcher);


        // Example: a 192x192 icon scales to 150x150. toThumbBytes then finds the image already
        // square and keeps all of it, recycling thumbBmp too.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        msg.thumbData = BitmapUtil.toThumbBytes(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // flag goes straight into req.scene, so it must be one of the scene constants of
        // SendMessageToWX.Req.
        req.scene = flag;
        api.sendReq(req);
    }


    /**
     * 分享图片，bitmap
     *
     * @param scene  场景。朋友圈，好友，收藏
     */
    public void shareBitmap(Bitmap bitmap, int scene) {
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        // The caller's bitmap is recycled here, so the caller must not draw or reuse it after this
        // call.
        bitmap.recycle();
        msg.thumbData = BitmapUtil.toThumbBytes(thumbBmp, true);


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("imgshareappdata");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * 分享图片，文件
     *
     * @param scene    场景。朋友圈，好友，收藏
     */
    public void shareImageFile(int scene) {

        // this.url is read as a local file path. If no file exists there, the method sends
        // nothing.
        File file = new File(this.url);
        if (file.exists()) {

            //初始化WXImageObject和WXMediaMessage对象
            WXImageObject imgObj = new WXImageObject();
            imgObj.setImagePath(this.url);
            //设置Image数据
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            //设置缩略图
            Bitmap bmp = BitmapFactory.decodeFile(this.url);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            bmp.recycle();
            msg.thumbData = BitmapUtil.toThumbBytes(thumbBmp, true);

            SendMessageToWX.Req reqSession = new SendMessageToWX.Req();
            reqSession.transaction = buildTransaction("img");
            reqSession.message = msg;
            reqSession.scene = scene;
            api.sendReq(reqSession);
        }
    }

    //类型加时间戳生成的标识
    private String buildTransaction(final String type) {
        // Example: type "img" at millisecond count 12345 gives "img12345", and a null type gives
        // just "12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 分享图片或文件
     *
     * @param toSession  分享到会话
     */
    public void shareImageOrFile(boolean toSession, Bitmap bitmap, String imagePath) {
        WXImageObject imgObj = null;
        // A non-empty imagePath supplies the image itself, while the thumbnail below prefers the
        // bitmap when one is given.
        if (!StringUtils.isEmpty(imagePath)) {
            imgObj = new WXImageObject();
            imgObj.setImagePath(imagePath);
        } else {
            imgObj = new WXImageObject(bitmap);

        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        //设置缩略图
        Bitmap thumbSrc = bitmap != null ? bitmap : BitmapFactory.decodeFile(imagePath);
        // When thumbSrc is null, for example because the file could not be decoded, no thumbData
        // is set and the request still goes out.
        if (thumbSrc != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumbSrc, 200, 200, true);
            // Recycles the thumbnail source, which may be the caller's bitmap.
            thumbSrc.recycle();
            msg.thumbData = BitmapUtil.toThumbBytes(thumbBmp, true);
        }


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("imgshareappdata");
        req.message = msg;
        // true sends to a chat session, false to the timeline.
        req.scene = toSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}

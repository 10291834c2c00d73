/*
 * Activity that the WeChat SDK calls back into. On creation and on each new intent it hands the
 * intent to the SDK, which routes results to onReq and onResp. onResp closes the activity on
 * denial, cancel or any other error code and reports a finished share. For a login result it saves
 * the returned code and exchanges it through UserApi, closing once the reply is handled.
 * sendAuthRequest starts a login from another activity.
 */
package com.bratenor.readnote2.utils.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.pritedor.data.bean.UserInfo;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bratenor.readnote2.net.base.DataCallback;
import com.bratenor.readnote2.utils.DialogUtils;
import com.bratenor.readnote2.utils.GsonUtil;
import com.bratenor.readnote2.utils.SpUtils;
import com.bratenor.readnote2.utils.ToastUtils;

import app.api.UserApi;

/**
 * 微信登录入口
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private String TAG = WXEntryActivity.class.getSimpleName();
    private IWXAPI wxApi;
    public static String LOGIN_ACTION = "login";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Signature checking is on here, unlike WxShareHelper's instance.
        wxApi = WXAPIFactory.createWXAPI(this, WXConstants.APP_ID, true);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the SDK reads the fresh callback
        // instead of the one that started the activity.
        setIntent(intent);
        wxApi.handleIntent(getIntent(), this);
    }

    public void sendAuthRequest(Activity activity) {
        // Replaces this instance's wxApi with one bound to the given activity and registers the
        // app ID before anything is sent.
        wxApi = WXAPIFactory.createWXAPI(activity, WXConstants.APP_ID, true);
        wxApi.registerApp(WXConstants.APP_ID);
        boolean isWXAppInstalled = wxApi.isWXAppInstalled();
        // Without WeChat installed, only a toast is shown and no request goes out.
        if (!isWXAppInstalled) {
            ToastUtils.showToastLong(activity, "您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // Asks for user-profile scope; the state string is sent along with the request.
        req.scope = "snsapi_userinfo";
        req.state = "book_wx_login";
        wxApi.sendReq(req);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        String baseReqMsg = "BaseReq:" + baseReq;
        baseReq.getType();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String baseRespMsg = "baseResp:" + baseResp.errStr + "," + baseResp.openId + "," + baseResp.transaction + "," + baseResp.errCode;
        // Only ERR_OK falls through to the type checks. Every other code finishes the activity,
        // and denial and cancel also show a toast first.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "操作失败", Toast.LENGTH_SHORT).show();
                finish();
                return;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "取消操作", Toast.LENGTH_SHORT).show();
                finish();
                return;
            case BaseResp.ErrCode.ERR_OK:
                break;
            default:
                finish();
                return;
        }
        String typeMsg = "resp.getType()===================" + baseResp.getType();
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
            finish();
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The cast holds because this branch is entered only for a COMMAND_SENDAUTH response.
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            String code = resp.code;
            String codeMsg = "code===================" + code;
            DialogUtils.showLoading(this);
            // LOGIN_ACTION is public and not final, so other code can change it. Any value other
            // than "login" closes the loading dialog and ends the flow here.
            if (!LOGIN_ACTION.equals("login")) {
                DialogUtils.hideLoading();
                finish();
                return;
            }
            // The authorization code from the response is what gets saved under the "openId" key.
            SpUtils.put(this, "openId", code);
            // Passes the code, the TAG and true. The callback below decides when the loading
            // dialog closes and when the activity finishes.
            UserApi.getInstance().queryBackupUrls(this, code, TAG,true, new DataCallback<String>() {
                @Override
                public void onSuccess(String urls) {
                    ToastUtils.showToast(WXEntryActivity.this, "登录成功");
                    UserInfo userInfo = GsonUtil.GsonToBean(urls, UserInfo.class);
                    // The loading dialog is hidden and the activity closed only when the reply
                    // parses to a UserInfo.
                    if (userInfo!=null) {
                        DialogUtils.hideLoading();
                        WXEntryActivity.this.finish();
                    }

                }
                @Override
                public void onFailure(String code, String msg) {
                    // On failure, the callback's message is shown as a long toast before the
                    // activity closes.
                    DialogUtils.hideLoading();
                    ToastUtils.showToastLong(WXEntryActivity.this, msg);
                    WXEntryActivity.this.finish();
                }
            });
        }
    }
}

/*
 * Sends user requests that carry a token: each sending method posts a one-entry JSON map {"token":
 * value} through the shared NetManager. logout answers through a NetManager.ResultListener.
 * queryBackupUrls takes a DataCallback and relays NetManager's success body and error pair to it
 * unchanged. The account, password and verification-code methods share that DataCallback parameter
 * style.
 */
package app.api;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.bratenor.readnote2.net.base.DataCallback;
import com.bratenor.readnote2.net.base.NetManager;

import java.util.HashMap;
import java.util.Map;

public class UserApi {
    private static UserApi instance;
    private String tag = UserApi.class.getSimpleName();

    public static UserApi getInstance() {

        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    /**
     * The userId argument is what the server receives as "token", so callers must pass the value
     * the endpoint expects there.
     */
    public void logout(Activity activity, String userId,
                       String tag, boolean showProgress,
                       final NetManager.ResultListener listener) {
        Map<String, String> map = new HashMap<>(1);
        map.put("token", userId);
        NetManager.getInstance().postJson(activity, ApiUrls.UserUrls.logoutUrl, tag, JSON.toJSONString(map), showProgress, new NetManager.ResultListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(String error, String msg) {
                listener.onFailure(error, msg);
            }

        });
    }

    public void registerAccount(Activity activity, String account, String pwd, String rePwd, String code,
                                String tag, boolean showProgress,
                                final DataCallback callback) {

    }

    public void changePassword(Activity activity, String account, String pwd, String rePwd,
                               boolean showProgress,
                               final DataCallback callback) {

    }

    public void sendVerifyCode(Activity activity, String account,
                               String tag, boolean showProgress, final DataCallback callback) {

    }

    public void verifyCode(String account, String code,
                           String tag, boolean showProgress,
                           DataCallback callback) {

    }

    /**
     * Sends OrderApi.queryBackupUrls's request, with the value the caller passes as userId under
     * the key "token".
     */
    public void queryBackupUrls(Activity activity, String userId,
                                String tag, boolean showProgress,
                                DataCallback callback) {
        Map<String, String> map = new HashMap<>(1);
        map.put("token", userId);
        // An anonymous ResultListener adapts NetManager's listener type to the caller's
        // DataCallback by calling its onSuccess(String) and onFailure(String, String) with the
        // same arguments.
        NetManager.getInstance().postJson(activity, ApiUrls.UserUrls.queryBackupUrlList, tag, JSON.toJSONString(map), showProgress, new NetManager.ResultListener() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(String error, String msg) {
                callback.onFailure(error, msg);
            }

        });
    }

}

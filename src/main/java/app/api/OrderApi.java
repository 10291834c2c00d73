/*
 * Wraps the account, order, member-item, backup-address and profile endpoints from
 * ApiUrls.UserUrls. Each call with parameters puts them in a string map and turns it into JSON
 * with fastjson. Calls with nothing to send post an empty string as the body instead. Every
 * request goes through the shared NetManager with the caller's tag and progress flag. Nothing is
 * parsed here: the success body and the error pair pass straight to the caller's listener. One
 * instance is created lazily and shared through getInstance.
 */
package app.api;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.bratenor.readnote2.net.base.NetManager;

import java.util.HashMap;
import java.util.Map;

public class OrderApi {
    private static OrderApi instance;
    /**
     * Each method's own tag parameter shadows this field, so requests carry the tag the caller
     * passes.
     */
    private String tag = OrderApi.class.getSimpleName();

    public static OrderApi getInstance() {

        if (instance == null) {
            instance = new OrderApi();
        }
        return instance;
    }


    /**
     * Posts a one-entry body, e.g. orderId "A1" becomes {"orderId":"A1"}, to the order-info
     * endpoint.
     */
    public void queryOrderInfo(Activity activity, String orderId,
                               String tag, boolean showProgress,
                               final NetManager.ResultListener listener) {
        Map<String, String> map = new HashMap<>(1);
        map.put("orderId", orderId);

        NetManager.getInstance().postJson(activity, ApiUrls.UserUrls.queryOrderInfoUrl, tag, JSON.toJSONString(map), showProgress, new NetManager.ResultListener() {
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

    /**
     * The body is an empty string rather than a JSON object, so the request carries no parameters.
     */
    public void queryMemberItems(Activity activity,
                                 String tag, boolean showProgress,
                                 final NetManager.ResultListener callback) {
        NetManager.getInstance().postJson(activity, ApiUrls.UserUrls.queryMemberItemUrl, tag, "", showProgress, new NetManager.ResultListener() {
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

    /**
     * Posts {"userId": userId} to the user query endpoint and hands back the raw response.
     */
    public void queryUser(Activity activity, String userId,
                          String tag, boolean showProgress,
                          final NetManager.ResultListener callback) {
        Map<String, String> map = new HashMap<>(1);
        map.put("userId", userId);
        NetManager.getInstance().postJson(activity, ApiUrls.UserUrls.queryUrl, tag, JSON.toJSONString(map), showProgress, new NetManager.ResultListener() {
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

    /**
     * The pay channel is fixed to "alipay", so callers choose only the item; item "7" produces a
     * body holding "itemId":"7" and "payChannel":"alipay".
     */
    public void createPingppOrder(Activity activity, String itemId,
                                  String tag, boolean showProgress,
                                  final NetManager.ResultListener callback) {
        Map<String, String> map = new HashMap<>(2);
        map.put("itemId", itemId);
        map.put("payChannel", "alipay");
        NetManager.getInstance().postJson(activity, ApiUrls.UserUrls.createPingppOrderUrl, tag, JSON.toJSONString(map), showProgress, new NetManager.ResultListener() {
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

    /**
     * Posts an empty body to the same endpoint that UserApi.queryBackupUrls uses, where that
     * method sends the user value under "token" instead.
     */
    public void queryBackupUrls(Activity activity,
                                String tag, boolean showProgress,
                                final NetManager.ResultListener callback) {
        NetManager.getInstance().postJson(activity, ApiUrls.UserUrls.queryBackupUrlList, tag, "", showProgress, new NetManager.ResultListener() {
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

    /**
     * Targets the logoutUser endpoint with an empty body, whereas UserApi.logout targets the
     * separate logout endpoint and sends a token.
     */
    public void logoutUser(Activity activity,
                           String tag, boolean showProgress,
                           final NetManager.ResultListener listener) {
        NetManager.getInstance().postJson(activity, ApiUrls.UserUrls.logoutUserUrl, tag, "", showProgress, new NetManager.ResultListener() {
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

    /**
     * The headIcon argument goes out under the key "avatar", and sex is sent as a string like the
     * other two fields.
     */
    public void updateProfile(Activity activity, String headIcon, String nickName, String sex,
                              String tag, boolean showProgress, final NetManager.ResultListener listener) {
        Map<String, String> map = new HashMap<>(3);
        map.put("avatar", headIcon);
        map.put("nickName", nickName);
        map.put("sex", sex);
        NetManager.getInstance().postJson(activity, ApiUrls.UserUrls.updateUrl, tag, JSON.toJSONString(map), showProgress, new NetManager.ResultListener() {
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
}

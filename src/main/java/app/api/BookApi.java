/*
 * Wraps the two book lookup endpoints. Each method builds a small string map, serializes it to
 * JSON with fastjson and posts it through the shared NetManager. The success body, or the error
 * code and message, is relayed unchanged to the caller's listener without parsing. The caller's
 * tag and showProgress flag go straight to NetManager.
 */
package app.api;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.bratenor.readnote2.net.base.NetManager;

import java.util.HashMap;
import java.util.Map;

public class BookApi {
    private static BookApi instance;
    private String tag = UserApi.class.getSimpleName();

    public static BookApi getInstance() {

        if (instance == null) {
            instance = new BookApi();
        }
        return instance;
    }

    /**
     * Sends a one-entry body keyed "isbn"; the listener receives the raw response string.
     */
    public void queryBookByIsbn(Activity activity, String isbn, String tag, boolean showProgress, final NetManager.ResultListener listener) {
        Map<String, String> map = new HashMap<>(1);
        map.put("isbn", isbn);
        NetManager.getInstance().postJson(activity, ApiUrls.BookUrls.queryIsbnUrl, tag, JSON.toJSONString(map), showProgress, new NetManager.ResultListener() {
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
     * Paging values are turned into strings before serializing, so page 2 of size 20 goes out as
     * "pageNo":"2" and "pageSize":"20" next to "bookName".
     */
    public void searchBooksByName(Activity activity, String bookName, int page_no, int page_size, String tag, boolean showProgress, final NetManager.ResultListener listener) {
        Map<String, String> map = new HashMap<>(3);
        map.put("bookName", bookName);
        map.put("pageNo", page_no + "");
        map.put("pageSize", page_size + "");
        NetManager.getInstance().postJson(activity, ApiUrls.BookUrls.queryNameUrl, tag, JSON.toJSONString(map), showProgress, new NetManager.ResultListener() {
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

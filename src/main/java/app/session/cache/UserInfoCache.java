/*
 * Keeps the current user and login token in static fields and persists both to a private file in
 * the app's files directory as one JSON object. loadUserInfo restores them from that file.
 * saveUserInfo writes them back only when the user reports being logged in, and otherwise empties
 * the file. clear swaps in an empty user, which rewrites the file, and then resets the token in
 * memory. saveUserInfo reads the userInfo field directly, so setUserInfo, getUserInfo or
 * loadUserInfo must have filled it first.
 */
package app.session.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.pritedor.core.utils.FileUtils;
import com.pritedor.data.bean.UserInfo;

import app.common.base.AppContext;

/**
 * 用户信息缓存
 */
public class UserInfoCache {
    private static String token;
    private static UserInfo userInfo;
    private static final String CACHE_FILE_NAME = "sunframe_user_info_cache";//缓存文件名

    /**
     * With a null argument the field is replaced before the cache file is rewritten, so
     * saveUserInfo reads the new empty instance, not the one previously held.
     */
    public static void setUserInfo(UserInfo userInfo) {
        if (userInfo==null){
            userInfo = new UserInfo();
            UserInfoCache.userInfo = userInfo;
            saveUserInfo();
        }
        UserInfoCache.userInfo = userInfo;
    }

    public static void setToken(String token) {
        UserInfoCache.token = token;
    }

    public static UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    private static String readCacheFile() {
        String filePath = AppContext.getInstance().getFilesDir().getAbsolutePath() + "/" + CACHE_FILE_NAME;
        String cache = FileUtils.readFile(filePath);
        return cache;
    }

    /**
     * Expects {"userInfo": <user as a JSON string>, "token": ...}, so the user is parsed twice.
     * InitStringFieldAsEmpty gives absent String fields "" instead of null. A missing or empty
     * file leaves memory untouched, and any parse error is printed and swallowed.
     */
    public static void loadUserInfo() {
        try {
            String cache = readCacheFile();
            if (TextUtils.isEmpty(cache))
                return;
            JSONObject jsonObject = JSON.parseObject(cache);
            UserInfo userInfo = JSON.parseObject(jsonObject.getString("userInfo"),
                    UserInfo.class, Feature.InitStringFieldAsEmpty);
            setUserInfo(userInfo);
            String token = jsonObject.getString("token");
            setToken(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * clearUserInfo saves the empty user before the token changes; setToken only updates memory,
     * so the file is not rewritten afterwards.
     */
    public static void clear() {
        clearUserInfo();
        setToken("");
    }

    public static void saveUserInfo() {
        if (!userInfo.isUserLogin()) {
            writeCacheFile(null);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        // The user is stored as a string value rather than a nested object, which matches the
        // second parse in loadUserInfo.
        jsonObject.put("userInfo", JSON.toJSONString(userInfo));
        jsonObject.put("token", token);
        writeCacheFile(jsonObject.toJSONString());
    }

    public static String getToken() {
        return token;
    }

    /**
     * A null argument becomes an empty file, which loadUserInfo treats as nothing to restore.
     */
    private static void writeCacheFile(String cache) {
        if (cache == null) {
            cache = "";
        }
        String filePath = AppContext.getInstance().getFilesDir() + "/" + CACHE_FILE_NAME;
        FileUtils.createFile(AppContext.getInstance().getFilesDir().getAbsolutePath(),
                CACHE_FILE_NAME);
        FileUtils.writeFile(filePath, cache);
    }
    public static void clearUserInfo() {
        setUserInfo(null);
    }
}

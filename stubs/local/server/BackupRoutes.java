/*
 * The backend's backup records (see LocalServer): the signed-in user (the "token" header) adds the
 * storage key of a backup file and lists the ones added, newest first. Kept in memory per user.
 */
package local.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackupRoutes {
    private static final Map<String, List<JSONObject>> RECORDS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private BackupRoutes() {
    }

    static void register() {
        LocalServer.route("/union/app/user/addBackUpUrl", BackupRoutes::add);
        LocalServer.route("/union/app/user/queryBackUpUrlList", BackupRoutes::list);
    }

    /** The user's backup records, newest first. */
    public static List<JSONObject> of(String userId) {
        return RECORDS.getOrDefault(userId, List.of());
    }

    private static LocalServer.Reply add(LocalServer.Request request) {
        String userId = AccountRoutes.userIdOf(request);
        String url = request.params().getString("backUpUrl");
        if (userId == null) return LocalServer.Reply.envelope(401, "请先登录", null);
        if (url == null || url.isEmpty()) return LocalServer.Reply.envelope(1002, "备份地址为空", null);
        JSONObject record = new JSONObject(true);
        record.put("id", NEXT_ID.getAndIncrement());
        record.put("userId", userId);
        record.put("app", "readnote");
        record.put("backUpUrl", url);
        record.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        RECORDS.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>()).add(0, record);
        return LocalServer.Reply.ok(record);
    }

    private static LocalServer.Reply list(LocalServer.Request request) {
        String userId = AccountRoutes.userIdOf(request);
        if (userId == null) return LocalServer.Reply.envelope(401, "请先登录", null);
        JSONObject data = new JSONObject();
        data.put("userBackUpList", new JSONArray(new java.util.ArrayList<>(of(userId))));
        return LocalServer.Reply.ok(data);
    }
}

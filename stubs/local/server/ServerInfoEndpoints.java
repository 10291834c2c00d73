/*
 * Stands in for the backend's server-info call (app.habit.common.api.ApiService.getServerInfo):
 * answers this server's own clock.
 */
package local.server;

import com.alibaba.fastjson.JSONObject;

public final class ServerInfoEndpoints {
    private ServerInfoEndpoints() {
    }

    public static void register() {
        LocalServer.route("/union/app/getServerInfo", request -> {
            JSONObject info = new JSONObject();
            info.put("serverTime", System.currentTimeMillis());
            return LocalServer.Reply.ok(info);
        });
    }
}

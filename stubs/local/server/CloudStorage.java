/*
 * Stand-in for the cloud object storage (Aliyun OSS) and its credentials URL (see LocalServer),
 * as the OSS Android SDK 2.9.21 calls them when its endpoint is this server: GET /oss/ answers the
 * temporary credentials OSSAuthCredentialsProvider reads; objects of the bucket are put and got
 * path-style (/<bucket>/<key>). A put must carry a security token this server issued; objects are
 * public to read, as the app's https links to them expect. Kept in memory.
 */
package local.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class CloudStorage {
    public static final String BUCKET = "readingnote";
    private static final Map<String, byte[]> OBJECTS = new ConcurrentHashMap<>();
    private static final Set<String> SECURITY_TOKENS = ConcurrentHashMap.newKeySet();

    private CloudStorage() {
    }

    static void register() {
        LocalServer.route("/oss/", CloudStorage::credentials);
        LocalServer.route("/" + BUCKET + "/", CloudStorage::object);
    }

    /** The stored object under this key (the path after the bucket), or null. */
    public static byte[] get(String key) {
        return OBJECTS.get(key);
    }

    private static LocalServer.Reply credentials(LocalServer.Request request) {
        String token = UUID.randomUUID().toString();
        SECURITY_TOKENS.add(token);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONObject json = new JSONObject(true);
        json.put("StatusCode", 200);
        json.put("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        json.put("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        json.put("SecurityToken", token);
        json.put("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
        return new LocalServer.Reply(200, "application/json", json.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static LocalServer.Reply object(LocalServer.Request request) throws java.io.IOException {
        String key = request.path.substring(BUCKET.length() + 2);
        if ("PUT".equals(request.method)) {
            if (!SECURITY_TOKENS.contains(String.valueOf(request.headers.get("x-oss-security-token")))) {
                return error(403, "InvalidAccessKeyId", "The security token you provided is invalid.");
            }
            OBJECTS.put(key, request.body);
            return new LocalServer.Reply(200, "text/plain", new byte[0]);
        }
        byte[] body = OBJECTS.get(key);
        return body == null ? error(404, "NoSuchKey", "The specified key does not exist.")
                : new LocalServer.Reply(200, "application/octet-stream", body);
    }

    private static LocalServer.Reply error(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        return new LocalServer.Reply(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }
}

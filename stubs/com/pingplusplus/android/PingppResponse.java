/* Stand-in for the Ping++ SDK's HTTP response holder (see PingppLog). */
package com.pingplusplus.android;

import java.util.List;
import java.util.Map;

public class PingppResponse {
    private final Integer statusCode;
    private final String body;
    private final Map<String, List<String>> headers;
    private final PingppHttpCallback callback;

    public PingppResponse(Integer statusCode, String body, Map<String, List<String>> headers, PingppHttpCallback callback) {
        this.statusCode = statusCode;
        this.body = body;
        this.headers = headers;
        this.callback = callback;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public PingppHttpCallback getCallback() {
        return callback;
    }
}

/*
 * Stand-in for OkGo's HttpLoggingInterceptor (see com.lzy.okgo.OkGo): logs each request and answer
 * through java.util.logging, as much as the print level asks for.
 */
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {
    public enum Level { NONE, BASIC, HEADERS, BODY }

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        okhttp3.Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        logger.log(colorLevel, "--> " + request.method() + " " + request.url()
                + (printLevel.compareTo(Level.HEADERS) >= 0 ? "\n" + request.headers() : ""));
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1_000_000;
        // Only the answer body is logged, peeked at up to 1 MiB. OkGo's logger at BODY level
        // prints the request body as well.
        String body = printLevel == Level.BODY ? "\n" + response.peekBody(1024 * 1024).string() : "";
        logger.log(colorLevel, "<-- " + response.code() + " " + request.url() + " (" + ms + "ms)" + body);
        return response;
    }
}

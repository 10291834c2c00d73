/*
 * Maps any Throwable to one ApiException. ApiExceptions, ResponseException included, pass through
 * unchanged. I/O failures and HTTP error statuses get code -1 and a fixed message. Anything else
 * gets code -2 and its own message, which may be null. t must not be null, since getMessage is
 * called on it.
 */
package app.habit.net.exception;

import java.io.IOException;

/**
 * Turns any error of a request into an ApiException; server answers keep their code and message.
 */
public final class ExceptionConverter {
    public static final int NETWORK_ERROR = -1;
    public static final int UNKNOWN_ERROR = -2;

    private ExceptionConverter() {
    }

    public static ApiException convert(Throwable t) {
        if (t instanceof ApiException) {
            return (ApiException) t;
        }
        if (t instanceof IOException || t instanceof retrofit2.HttpException) {
            return new ApiException(NETWORK_ERROR, "网络请求失败，请稍后重试", t);
        }
        return new ApiException(UNKNOWN_ERROR, t.getMessage(), t);
    }
}

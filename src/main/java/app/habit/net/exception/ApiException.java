/*
 * Unchecked exception carrying an int code next to its message. The constructor that takes a cause
 * keeps the original error reachable through getCause.
 */
package app.habit.net.exception;

/**
 * A failed request as the observers report it: a code and a message to show.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

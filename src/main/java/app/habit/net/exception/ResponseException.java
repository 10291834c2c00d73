/*
 * An ApiException that also holds the reply's data as a plain Object; callers must cast it to the
 * type they expect.
 */
package app.habit.net.exception;

/**
 * The server answered, but not with success: its code, message and data.
 */
public class ResponseException extends ApiException {
    private final Object data;

    public ResponseException(int code, String message, Object data) {
        super(code, message);
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}

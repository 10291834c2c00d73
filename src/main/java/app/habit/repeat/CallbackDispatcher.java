/*
 * Keeps one lazily created, process-wide dispatcher holding a single Callback: setCallback
 * replaces any earlier one, and fire later runs whichever is registered.
 */
package app.habit.repeat;

public class CallbackDispatcher {
    private static CallbackDispatcher instance;
    private Callback callback;

    private CallbackDispatcher() {
    }

    public static CallbackDispatcher getInstance() {
        if (null == instance) {
            synchronized (CallbackDispatcher.class) {
                if (null == instance) {
                    instance = new CallbackDispatcher();
                }
            }
        }
        return instance;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Returns silently when nothing is registered, so fire may be called before setCallback.
     */
    public synchronized void fire() {
        if (null == callback)
            return;
        callback.run();
    }
}

/*
 * A no-argument action with no result, for CallbackDispatcher to invoke.
 */
package app.habit.repeat;

/**
 * The callback CallbackDispatcher fires.
 */
public interface Callback {
    void run();
}

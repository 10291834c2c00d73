package app.habit.repeat;

/**
 * The callback CallbackDispatcher fires.
 */
public interface Callback2 {
    void run();
}

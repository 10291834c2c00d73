/*
 * Holds one constant, the app name sent to the backend.
 */
package app.habit.repeat.config;

/**
 * The app's name as the backend knows it (header "app" of signed requests).
 */
public final class AppConstants {
    public static final String APP_NAME = "readnote";

    private AppConstants() {
    }
}

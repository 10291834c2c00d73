package app.habit.repeat.config;

/**
 * The app's name as the backend knows it (the "app" header of signed requests).
 */
public final class AppConstants {
    public static final String APP_NAME = "readnote2";

    private AppConstants() {
    }
}

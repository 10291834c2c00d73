/*
 * Holds two fixed strings for user feedback: an email address and a contact ID.
 */
package shared.core.data.constants;

/**
 * Where users send feedback.
 */
public final class AppConstants {
    public static final String FEEDBACK_EMAIL = "feedback@readnote.example";
    public static final String FEEDBACK_CONTACT = "feedback_wx_01";

    private AppConstants() {
    }
}

package app.lib.base.event;

/** Posted when a user has logged in. */
public class LoginSuccessEvent {
}

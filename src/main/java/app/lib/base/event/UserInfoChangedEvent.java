package app.lib.base.event;

/** Posted when the signed-in user changed or logged out. */
public class UserInfoChangedEvent {
}

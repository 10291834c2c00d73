package com.mimemex.readnote2.h;

/**
 * Event without payload.
 */
public class UserRefreshEvent {
}

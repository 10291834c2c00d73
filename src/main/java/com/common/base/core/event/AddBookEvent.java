package com.common.base.core.event;

/**
 * Posted by the add-book buttons of the home tabs; its subscriber opens the add-book screen.
 */
public class AddBookEvent {
}

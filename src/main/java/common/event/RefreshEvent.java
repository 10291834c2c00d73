package common.event;

/**
 * Posted by the shelves tab's add-book buttons; its subscriber (the home screen) opens the add-book screen.
 */
public class RefreshEvent {
}

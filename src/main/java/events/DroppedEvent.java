package events;

/**
 * An event that was dropped without being sent, and why.
 */
public interface DroppedEvent {
    enum Reason {
        MESSAGE_TOO_OLD
    }
}

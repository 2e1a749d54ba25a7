package persistence;

import events.DroppedEvent;

/**
 * Keeps the events waiting to be sent, and the count of those dropped.
 */
public interface EventStore {
    void recordDroppedEvent(long id, DroppedEvent.Reason reason, String name);

    interface Function {
        Object apply(Object input);
    }
}

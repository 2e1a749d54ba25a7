package tasks;

/**
 * A task that is scheduled and not yet done.
 */
public interface PendingTask {
}

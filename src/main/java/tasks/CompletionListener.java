package tasks;

/**
 * Told when a pending task is to be cancelled.
 */
public interface CompletionListener {
    void cancelFuture(PendingTask task);
}

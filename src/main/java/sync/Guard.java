package sync;

/**
 * Runs actions under a guard.
 */
public interface Guard {
    interface Action {
        Object getResult();
    }
}

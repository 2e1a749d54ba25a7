package persistence;

/**
 * Work run against the store, giving its result.
 */
public interface StoreAction {
    Object run();
}

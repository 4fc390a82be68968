package unnamed;

/**
 * A key that goes back to its pool on offer() once the grouped map no longer needs it.
 */
public interface PoolableKey {
    void offer();
}

package unnamed;

/**
 * Picks the keys to remove from a cache.
 */
public interface KeyFilter extends KeyPredicate {
}

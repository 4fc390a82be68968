/*
 * A test on one cache key; MapMemoryCache applies it to each stored key.
 */
package unnamed;

public interface KeyPredicate {
    boolean test(Object key);
}

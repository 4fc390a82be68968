package unnamed;

/**
 * A memory cache of CachedRef values by key.
 */
public interface KeyedMemoryCache {
    CachedRef get(Object key);

    CachedRef put(Object key, CachedRef ref);

    boolean contains(KeyPredicate predicate);

    int removeMatching(KeyFilter filter);
}

package unnamed;

import java.util.HashMap;

/**
 * A KeyedMemoryCache kept in a map.
 */
public class MapMemoryCache implements KeyedMemoryCache {
    private final HashMap<Object, CachedRef> entries = new HashMap<>();

    @Override
    public CachedRef get(Object key) {
        return entries.get(key);
    }

    /**
     * Returns the reference that the key held before, or null.
     */
    @Override
    public CachedRef put(Object key, CachedRef ref) {
        return entries.put(key, ref);
    }

    @Override
    public boolean contains(KeyPredicate predicate) {
        return entries.keySet().stream().anyMatch(predicate::test);
    }

    @Override
    public int removeMatching(KeyFilter filter) {
        int before = entries.size();
        entries.keySet().removeIf(filter::test);
        return before - entries.size();
    }
}

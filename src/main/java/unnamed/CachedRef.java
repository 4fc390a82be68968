package unnamed;

/**
 * Holds a cached value.
 */
public class CachedRef {
    public final Object value;

    public CachedRef(Object value) {
        this.value = value;
    }
}

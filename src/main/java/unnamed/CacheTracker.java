package unnamed;

/**
 * Which cache is tracked (variant) and who is told of its use.
 */
public class CacheTracker {
    public final int variant;
    public final Object listener;

    public CacheTracker(int variant, Object listener) {
        this.variant = variant;
        this.listener = listener;
    }
}

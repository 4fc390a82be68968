package unnamed;

import java.util.ArrayDeque;

/**
 * Spare objects kept for reuse.
 */
public class ObjectPool {
    public final ArrayDeque<Object> queue;

    public ObjectPool(int initialCapacity) {
        this.queue = new ArrayDeque<>(initialCapacity);
    }
}

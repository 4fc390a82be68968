package unnamed;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A per-key write lock and the number of threads that want it.
 */
public class WriteLock {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}

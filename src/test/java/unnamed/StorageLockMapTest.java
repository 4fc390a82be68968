/*
 * Plain JUnit tests cover three StateHolder roles. The first is a directory listener that collects
 * content entries under a DiskFileStorage root. The second is a map of write locks, each released
 * once per interested thread and then pooled. The third is a grouped linked map that keeps values
 * per key and polls them by key or from the back. Each test fills the holder's primary and
 * secondary fields directly where setup is needed and checks them afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StorageLockMapTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void onlyContentFilesUnderTheRootAreListed() throws IOException {
        // The root holds a.cnt, b.tmp and notes.txt, while c.cnt sits outside it in the temporary
        // folder. Only a.cnt is listed, with id "a". The files are never written to disk, so only
        // their paths matter.
        File root = folder.newFolder("storage");
        File content = new File(root, "a.cnt");
        File[] files = {content, new File(root, "b.tmp"), new File(root, "notes.txt"), folder.newFile("c.cnt")};
        DiskFileStorage storage = new DiskFileStorage(root);
        StateHolder listener = new StateHolder(storage);
        listener.beforeDirectory(root);
        for (File file : files) {
            listener.visitFile(file);
        }
        listener.afterDirectory(root);

        ArrayList<StorageEntry> entries = (ArrayList<StorageEntry>) listener.primary;
        assertEquals(1, entries.size());
        assertEquals(content, entries.get(0).file);
        assertEquals("a", entries.get(0).resourceId);
        // parseFileInfo gives the suffix followed by the id in parentheses, for .cnt and .tmp
        // names alike.
        assertEquals(".cnt(a)", DiskFileStorage.parseFileInfo(storage, content).toString());
        assertEquals(".tmp(b)", DiskFileStorage.parseFileInfo(storage, files[1]).toString());
    }

    /**
     * The ReentrantLock is taken once per interested thread on the test thread, so its hold count
     * equals interestedThreads.
     */
    private static WriteLock heldLock(StateHolder locks, String key, int interestedThreads) {
        WriteLock lock = new WriteLock();
        for (int i = 0; i < interestedThreads; i++) {
            lock.lock.lock();
        }
        lock.interestedThreads = interestedThreads;
        ((HashMap) locks.primary).put(key, lock);
        return lock;
    }

    @Test
    public void lockIsReleasedOncePerInterestedThreadThenPooled() {
        // The first release lowers the count from 2 to 1 and keeps the mapping. The second reaches
        // 0, removes the key, pools the lock and leaves it unlocked, so each release unlocks one
        // hold.
        StateHolder locks = new StateHolder(8);
        WriteLock lock = heldLock(locks, "k", 2);
        locks.releaseLock("k");
        assertEquals(1, lock.interestedThreads);
        assertTrue(((HashMap) locks.primary).containsKey("k"));
        locks.releaseLock("k");
        assertFalse(((HashMap) locks.primary).containsKey("k"));
        assertTrue(((ObjectPool) locks.secondary).queue.contains(lock));
        assertFalse(((ReentrantLock) lock.lock).isLocked());

        // After the pool is filled to 10, the next freed lock is not added, so the pool stays
        // capped at 10.
        ObjectPool pool = (ObjectPool) locks.secondary;
        while (pool.queue.size() < 10) {
            pool.queue.add(new WriteLock());
        }
        WriteLock eleventh = heldLock(locks, "m", 1);
        locks.releaseLock("m");
        assertEquals(10, pool.queue.size());
        assertFalse(pool.queue.contains(eleventh));
    }

    @Test
    public void overReleaseFailsBeforeAnyCountChanges() {
        StateHolder locks = new StateHolder(8);
        // An unknown key fails with NullPointerException. A count already at 0 fails with
        // IllegalStateException and leaves both the count and the mapping unchanged.
        assertThrows(NullPointerException.class, () -> locks.releaseLock("never taken"));
        WriteLock lock = heldLock(locks, "k", 0);
        assertThrows(IllegalStateException.class, () -> locks.releaseLock("k"));
        assertEquals(0, lock.interestedThreads);
        assertTrue(((HashMap) locks.primary).containsKey("k"));
    }

    /**
     * Counts offer calls, and its name is the key's text in the map's toString.
     */
    private static final class Key implements PoolableKey {
        final String name;
        int offers;

        Key(String name) {
            this.name = name;
        }

        @Override
        public void offer() {
            offers++;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    @Test
    public void groupedMapKeepsValuesPerKeyAndDropsEmptyEntries() {
        StateHolder map = new StateHolder(24);
        assertEquals("GroupedLinkedMap(  )", map.toString());
        Key a = new Key("a");
        Key b = new Key("b");
        map.putValueForKey(a, 1);
        map.putValueForKey(a, 2);
        map.putValueForKey(b, 3);
        assertEquals(1, a.offers);
        // Groups print as key:value count: two puts under a give a:2, and a's second put offers a
        // once.
        assertEquals("GroupedLinkedMap( {a:2}, {b:1} )", map.toString());
        assertEquals(3, map.pollForKey(b));
        // Polling by key returns b's value and moves its group to the front, where it stays listed
        // with 0 values.
        assertEquals("GroupedLinkedMap( {b:0}, {a:2} )", map.toString());
        // Polling from the back takes a's group, last-put value first: 2, then 1. The next poll
        // finds only the empty b group, returns null, and leaves the map empty; by then each key
        // has been offered twice.
        assertEquals(2, map.pollLeastRecent());
        assertEquals(1, map.pollLeastRecent());
        assertNull(map.pollLeastRecent());
        assertEquals(2, a.offers);
        assertEquals(2, b.offers);
        assertEquals("GroupedLinkedMap(  )", map.toString());
        assertNull(map.pollForKey(new Key("c")));
    }
}

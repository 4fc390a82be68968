/*
 * Robolectric tests check that a lifecycle event dispatched from a child coordinator also reaches
 * the callback entries of its ancestor coordinators. Each notified entry is counted as one log
 * line under the entry's tag. The fields build a two-level tree: a root coordinator with no parent
 * fragment, a child coordinator owned by parentFragment, and the fragment whose events are sent.
 * Each test links fragments to coordinators itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FragmentDispatchTest {
    private final FragmentHost host = new FragmentHost(new HostContext());
    private final FragmentCoordinator root = new FragmentCoordinator(null, host);
    private final FragmentNode parentFragment = new FragmentNode();
    private final FragmentCoordinator child = new FragmentCoordinator(parentFragment, host);
    private final FragmentNode fragment = new FragmentNode();

    /**
     * Adds the entry straight into the dispatcher's secondary list, cast to CopyOnWriteArrayList;
     * that list accepts null, which the failure test relies on.
     */
    private static void register(FragmentCoordinator coordinator, LifecycleCallbackEntry entry) {
        ((CopyOnWriteArrayList) coordinator.lifecycleDispatcher.secondary).add(entry);
    }

    /**
     * The count adds up over every dispatch in a test, so the expected numbers grow by one per
     * notified entry.
     */
    private static int dispatchLogs() {
        return ShadowLog.getLogsForTag(LifecycleCallbackEntry.TAG).size();
    }

    @Test
    public void eventReachesEveryLevelWithAnEntry() {
        parentFragment.coordinator = root;
        fragment.coordinator = child;
        register(root, new LifecycleCallbackEntry());
        register(child, new LifecycleCallbackEntry());
        // Create logs once at the root and once at the child, for 2; start adds two more, for 4.
        child.lifecycleDispatcher.dispatchCreate(fragment, false);
        assertEquals(2, dispatchLogs());
        child.lifecycleDispatcher.dispatchStart(fragment, false);
        assertEquals(4, dispatchLogs());
    }

    @Test
    public void nullEntryAndDetachedParentFail() {
        parentFragment.coordinator = root;
        register(root, new LifecycleCallbackEntry());
        register(child, null);
        // The null entry at the child level ends the dispatch with a NullPointerException.
        assertThrows(NullPointerException.class, () -> child.lifecycleDispatcher.dispatchResume(fragment, false));
        // the root was notified before the local entry was looked at
        assertEquals(1, dispatchLogs());

        // With parentFragment no longer linked to a coordinator, the child cannot reach a parent
        // level, and dispatch fails with IllegalStateException.
        parentFragment.coordinator = null;
        assertThrows(IllegalStateException.class, () -> child.lifecycleDispatcher.dispatchStop(fragment, false));
    }
}

/*
 * Tests cover several StateHolder constructors and helpers, each checked through the primary and
 * secondary fields it fills or through its return value. They cover gradient colors with stop
 * positions, group counting, queued pending actions, a count table, a lazy value, animator
 * wrapping and a null-name check.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StateHolderTest {
    @Test
    public void gradientStops() {
        // Evenly spaced stops are i/(n-1): two colors give 0 and 1, and three give 0, 0.5 and 1.
        StateHolder two = new StateHolder(1, 2);
        assertArrayEquals(new int[]{1, 2}, (int[]) two.primary);
        assertArrayEquals(new float[]{0f, 1f}, (float[]) two.secondary, 0f);
        StateHolder three = new StateHolder(1, 2, 3);
        assertArrayEquals(new int[]{1, 2, 3}, (int[]) three.primary);
        assertArrayEquals(new float[]{0f, 0.5f, 1f}, (float[]) three.secondary, 0f);
        // The positions list has one entry more than the colors list; 0.9 is dropped, so the
        // positions are cut to the color count.
        StateHolder listed = new StateHolder(new ArrayList<>(Arrays.asList(7, 8)), new ArrayList<>(Arrays.asList(0.2f, 0.6f, 0.9f)));
        assertArrayEquals(new int[]{7, 8}, (int[]) listed.primary);
        assertArrayEquals(new float[]{0.2f, 0.6f}, (float[]) listed.secondary, 0f);
    }

    @Test
    public void countGroupsRoundsDown() {
        // Integer division rounds down: 7/3 and 6/3 both give 2, and 2/3 gives 0.
        assertEquals(2, StateHolder.countGroups(7, 3));
        assertEquals(2, StateHolder.countGroups(6, 3));
        assertEquals(0, StateHolder.countGroups(2, 3));
    }

    @Test
    public void applyOrQueueQueuesWithoutTargetAndRunsWithOne() {
        // While secondary is null, the action is queued in primary without running. Once secondary
        // is set, the next call runs the action with "target" as its argument, and the queue still
        // holds one entry.
        StateHolder holder = new StateHolder(6);
        ArrayList<Object> applied = new ArrayList<>();
        PendingAction action = applied::add;
        holder.applyOrQueue(action);
        assertTrue(applied.isEmpty());
        assertEquals(Arrays.asList(action), holder.primary);
        holder.secondary = "target";
        holder.applyOrQueue(action);
        assertEquals(Arrays.asList("target"), applied);
        assertEquals(1, ((LinkedList) holder.primary).size());
    }

    @Test
    public void clearCountsEmptiesTheCounts() {
        // Key 4 with count 2 is put in first, so the emptied size shows clearCounts removed a real
        // entry.
        StateHolder holder = new StateHolder(23);
        ((SparseIntArray) holder.primary).put(4, 2);
        holder.clearCounts();
        assertEquals(0, ((SparseIntArray) holder.primary).size());
    }

    @Test
    public void lazyValueGivesTheValue() {
        StateValue value = new StateValue();
        // The lazy value is the same StateValue instance handed to the constructor.
        assertSame(value, new StateHolder(new StateOwner(), value).getLazyValue());
    }

    @Test
    public void animatorIsWrappedInASet() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // The animator goes into an AnimatorSet in secondary as its only child, and primary stays
        // null.
        StateHolder holder = new StateHolder(animator);
        assertNull(holder.primary);
        assertEquals(Arrays.asList(animator), ((AnimatorSet) holder.secondary).getChildAnimations());
    }

    @Test
    public void nullNameFails() {
        // A null name fails at construction with NullPointerException.
        assertThrows(NullPointerException.class, () -> new StateHolder((String) null, (Function1) null));
    }
}

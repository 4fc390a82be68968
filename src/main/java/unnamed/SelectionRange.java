/*
 * Unpacks a range from one long, with start in the high 32 bits and end in the low 32 bits.
 * Ordered bounds, direction and text are derived from these two, and the static methods take raw
 * packed longs.
 */
package unnamed;

/**
 * A text range packed by RangePacking.pack; start may lie after end.
 */
public final class SelectionRange {
    public final long packed;

    public SelectionRange(long packed) {
        this.packed = packed;
    }

    private static int start(long packed) {
        // The arithmetic shift and the int cast bring back a negative start: pack(-1, 0) gives -1.
        return (int) (packed >> 32);
    }

    private static int end(long packed) {
        return (int) packed;
    }

    public static int min(long packed) {
        return Math.min(start(packed), end(packed));
    }

    public static int max(long packed) {
        return Math.max(start(packed), end(packed));
    }

    public static boolean isReversed(long packed) {
        // pack(3, 1) is reversed; min gives 1 and max gives 3.
        return start(packed) > end(packed);
    }

    public static String describe(long packed) {
        return "TextRange(" + start(packed) + ", " + end(packed) + ')';
    }

    @Override
    public String toString() {
        return describe(packed);
    }
}

package unnamed;

public final class LazyValues {
    private LazyValues() {
    }

    /**
     * A LazyValue that already holds value.
     */
    public static LazyValue of(StateValue value) {
        return () -> value;
    }
}

/*
 * Throws a NullPointerException carrying the given message when the argument is null, and
 * otherwise does nothing.
 */
package unnamed;

public final class Checks {
    private Checks() {
    }

    public static void checkNotNull(Object argument, String message) {
        if (argument == null) {
            throw new NullPointerException(message);
        }
    }
}

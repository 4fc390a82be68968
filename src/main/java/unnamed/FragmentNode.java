package unnamed;

/**
 * A fragment; coordinator is the one it is attached to, null while it is not attached.
 */
public class FragmentNode {
    public FragmentCoordinator coordinator;

    public FragmentCoordinator requireCoordinator() {
        if (coordinator == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment coordinator.");
        }
        return coordinator;
    }
}

package unnamed;

/**
 * Manages the fragments of one host. parent is the fragment that holds this coordinator's
 * fragments, null at the root.
 */
public class FragmentCoordinator {
    public final FragmentNode parent;
    public final FragmentHost host;
    public final StateHolder lifecycleDispatcher = new StateHolder(this);

    public FragmentCoordinator(FragmentNode parent, FragmentHost host) {
        this.parent = parent;
        this.host = host;
    }
}

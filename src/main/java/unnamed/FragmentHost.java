package unnamed;

/**
 * What a FragmentCoordinator's fragments live in.
 */
public class FragmentHost {
    public final HostContext context;

    public FragmentHost(HostContext context) {
        this.context = context;
    }
}

package unnamed;

/**
 * The host's context value.
 */
public class HostContext {
}

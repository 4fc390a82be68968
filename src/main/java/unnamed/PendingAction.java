package unnamed;

/**
 * An action to run on a target once there is one.
 */
public interface PendingAction {
    void apply(Object target);
}

package unnamed;

/**
 * Waits for one result; result is what resumeWith gave.
 */
public class PendingContinuation {
    public Object result;

    public void resumeWith(Object result) {
        this.result = result;
    }
}

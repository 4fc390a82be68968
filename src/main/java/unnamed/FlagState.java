/*
 * A mutable boolean that callers read and set directly.
 */
package unnamed;

public class FlagState {
    public boolean value;

    public FlagState(boolean value) {
        this.value = value;
    }
}

/*
 * Immutable holder of an EditorValue's text as a plain String.
 */
package unnamed;

public final class StyledText {
    public final String text;

    public StyledText(String text) {
        this.text = text;
    }
}

package unnamed;

/**
 * The editor's text, its selection packed by RangePacking.pack, and its composition (null when
 * there is none).
 */
public final class EditorValue {
    public final StyledText text;
    public final long selection;
    public final SelectionRange composition;

    public EditorValue(StyledText text, long selection, SelectionRange composition) {
        this.text = text;
        this.selection = selection;
        this.composition = composition;
    }
}

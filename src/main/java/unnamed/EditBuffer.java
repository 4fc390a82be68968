package unnamed;

/**
 * The text being edited, its selection and its composition (-1 when there is none), which
 * TextEditCommands change.
 */
public class EditBuffer {
    public final StringBuilder text;
    public int selectionStart;
    public int selectionEnd;
    public int compositionStart = -1;
    public int compositionEnd = -1;

    public EditBuffer(String text, int selectionStart, int selectionEnd) {
        this.text = new StringBuilder(text);
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
    }

    public SelectionRange composition() {
        if (compositionStart == -1) {
            return null;
        }
        return new SelectionRange(RangePacking.pack(compositionStart, compositionEnd));
    }
}

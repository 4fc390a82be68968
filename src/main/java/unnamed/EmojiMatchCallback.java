package unnamed;

/**
 * Receives each emoji found in a text, with its range.
 */
public interface EmojiMatchCallback {
    boolean handleMatch(CharSequence text, int start, int end, EmojiGlyph glyph);

    Object getResult();
}

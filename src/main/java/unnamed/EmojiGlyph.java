package unnamed;

/**
 * One emoji: its code point and flags. Bit 4 of flags leaves it to the system to render.
 */
public class EmojiGlyph {
    public final int codePoint;
    public final int flags;

    public EmojiGlyph(int codePoint, int flags) {
        this.codePoint = codePoint;
        this.flags = flags;
    }
}

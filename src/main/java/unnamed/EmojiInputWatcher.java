package unnamed;

import android.icu.lang.UCharacter;
import android.icu.lang.UProperty;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Marks each emoji that a change brings into the text of the field that it is installed on with a
 * GlyphSpan.
 */
public class EmojiInputWatcher implements TextWatcher {
    private final SpanFactory spanFactory = new SpanFactory();

    public EmojiInputWatcher(EditText editText) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    /**
     * Hands each emoji in the changed range to a StateHolder used as an EmojiMatchCallback, which
     * sets the spans on the text.
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        EmojiMatchCallback callback = new StateHolder(0, null, spanFactory);
        int end = start + count;
        for (int i = start; i < end; ) {
            int codePoint = Character.codePointAt(text, i);
            int next = i + Character.charCount(codePoint);
            if (UCharacter.hasBinaryProperty(codePoint, UProperty.EMOJI_PRESENTATION)) {
                callback.handleMatch(text, i, next, new EmojiGlyph(codePoint, 0));
            }
            i = next;
        }
    }

    @Override
    public void afterTextChanged(Editable text) {
    }
}

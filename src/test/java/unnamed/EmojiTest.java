/*
 * Checks the emoji support built by StateHolder. Constructing it over an EditText installs the
 * shared WatcherEditableFactory, and emoji set as text get GlyphSpans. A match callback skips a
 * glyph whose flags are 4.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.text.Editable;
import android.text.SpannableString;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EmojiTest {
    private static EditText emojiField() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        // The holder is not kept; constructing it is what sets up the field.
        new StateHolder(editText);
        return editText;
    }

    @Test
    public void fieldsShareTheOneFactory() {
        EditText first = emojiField();
        EditText second = emojiField();
        assertNotNull(WatcherEditableFactory.instance);
        // Reads the EditText's private editable factory to check that both fields share the single
        // instance.
        assertSame(WatcherEditableFactory.instance, ReflectionHelpers.getField(first, "mEditableFactory"));
        assertSame(WatcherEditableFactory.instance, ReflectionHelpers.getField(second, "mEditableFactory"));
    }

    @Test
    public void typedEmojiAreMarked() {
        EditText editText = emojiField();
        editText.setText("hi \uD83D\uDE00 there \uD83C\uDF89!");
        Editable text = editText.getText();
        GlyphSpan[] spans = text.getSpans(0, text.length(), GlyphSpan.class);
        assertEquals(2, spans.length);
        // After "hi " the surrogate pair for U+1F600 covers 3..5; the second emoji follows " there
        // " at 12..14.
        assertEquals(3, text.getSpanStart(spans[0]));
        assertEquals(5, text.getSpanEnd(spans[0]));
        assertEquals(0x1F600, spans[0].glyph.codePoint);
        assertEquals(12, text.getSpanStart(spans[1]));
        assertEquals(14, text.getSpanEnd(spans[1]));

        editText.setText("plain words");
        // Text with no emoji gets no spans.
        assertEquals(0, editText.getText().getSpans(0, 11, GlyphSpan.class).length);
    }

    @Test
    public void systemRenderedGlyphsGetNoSpanAndPlainTextIsCopied() {
        StateHolder callback = new StateHolder(0, null, new SpanFactory());
        // A glyph with flags 4 is left to the system, so no copy is made and the result stays
        // null.
        callback.handleMatch("a\uD83D\uDE00", 1, 3, new EmojiGlyph(0x1F600, 4));
        assertNull(callback.getResult());
        callback.handleMatch("a\uD83D\uDE00", 1, 3, new EmojiGlyph(0x1F600, 0));
        // The plain string is copied into a SpannableString inside a WrappedSpannable, and the
        // span is set on that copy.
        SpannableString copy = (SpannableString) ((WrappedSpannable) callback.getResult()).spannable;
        assertEquals(1, copy.getSpans(0, 3, GlyphSpan.class).length);
    }
}

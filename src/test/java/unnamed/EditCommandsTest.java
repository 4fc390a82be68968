/*
 * Checks StateHolder.applyEditCommands. Commands in a batch run in order on the EditBuffer, and
 * the new selection keeps the direction of the previous value's selection. When a command fails,
 * the old value stays in place and the error message names the failing command.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.junit.Test;

public class EditCommandsTest {
    private static final class Insert implements TextEditCommand {
        @Override
        public void applyTo(EditBuffer buffer) {
            // Inserts "c" at the cursor and moves the collapsed cursor past it.
            buffer.text.insert(buffer.selectionStart, "c");
            buffer.selectionStart = buffer.selectionEnd = buffer.selectionStart + 1;
        }

        @Override
        public String toString() {
            return "Insert";
        }
    }

    private static final class Select implements TextEditCommand {
        @Override
        public void applyTo(EditBuffer buffer) {
            buffer.selectionStart = 1;
            buffer.selectionEnd = 3;
        }

        @Override
        public String toString() {
            return "Select";
        }
    }

    /**
     * Kind 0 with an EditorValue over "ab" as primary and a buffer with its cursor at 2 as
     * secondary.
     */
    private static StateHolder editor(long selection) {
        return new StateHolder(0, new EditorValue(new StyledText("ab"), selection, null), new EditBuffer("ab", 2, 2));
    }

    @Test
    public void commandsApplyInOrderAndKeepTheSelectionDirection() {
        EditorValue value = editor(RangePacking.pack(2, 2)).applyEditCommands(Arrays.asList(new Insert(), new Select()));
        assertEquals("abc", value.text.text);
        // Insert gives "abc" with the cursor at 3, then Select sets 1..3; the forward prior
        // selection keeps this as (1, 3).
        assertEquals(RangePacking.pack(1, 3), value.selection);
        assertNull(value.composition);

        StateHolder reversed = editor(RangePacking.pack(2, 0));
        value = reversed.applyEditCommands(Arrays.asList(new Insert(), new Select()));
        // With the prior selection (2, 0) reversed, the same edits come back as (3, 1), and the
        // new value becomes primary.
        assertEquals(RangePacking.pack(3, 1), value.selection);
        assertSame(value, reversed.primary);
    }

    @Test
    public void failedCommandIsNamedInTheMessage() {
        StateHolder holder = editor(RangePacking.pack(2, 2));
        Object before = holder.primary;
        IllegalStateException failure = new IllegalStateException("no");
        TextEditCommand fail = buffer -> {
            throw failure;
        };
        RuntimeException e = assertThrows(RuntimeException.class, () -> holder.applyEditCommands(Arrays.asList(new Insert(), fail)));
        // The message shows the buffer after Insert, with length 3 and selection (3, 3), then one
        // line per command, where EditCommandLabel marks the failed one with " > ".
        assertEquals("Error while applying EditCommand batch to buffer (length=3, composition=null, selection=TextRange(3, 3)):\n"
                + "   Insert\n > " + fail, e.getMessage());
        assertSame(failure, e.getCause());
        // primary keeps the earlier value, while the buffer keeps the edits made before the
        // failure.
        assertSame(before, holder.primary);
        assertEquals("abc", ((EditBuffer) holder.secondary).text.toString());
    }
}

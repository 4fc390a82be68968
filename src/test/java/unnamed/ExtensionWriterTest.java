/*
 * Builds a message whose ExtensionSet was filled out of order, then checks that writing emits
 * fields by ascending number with the group framed by start and end tags. It also checks that
 * StateHolder.writeFieldsUntil writes only the fields below its bound and resumes where it
 * stopped.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class ExtensionWriterTest {
    /**
     * Fields 4 (a group holding field 1 = 5), 2 ("hi"), 1 (150) and 3 (repeated fixed32 1, 2),
     * put in that order.
     */
    private static MessageWithExtensions message() {
        ExtensionSet inner = new ExtensionSet();
        inner.fields.put(new ExtensionField(1, FieldKind.INT64, false), 5L);
        ExtensionSet set = new ExtensionSet();
        set.fields.put(new ExtensionField(4, FieldKind.GROUP, false), new MessageWithExtensions(inner));
        set.fields.put(new ExtensionField(2, FieldKind.STRING, false), "hi");
        set.fields.put(new ExtensionField(1, FieldKind.INT64, false), 150L);
        set.fields.put(new ExtensionField(3, FieldKind.FIXED32, true), Arrays.asList(1, 2));
        return new MessageWithExtensions(set);
    }

    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    /**
     * Field 1 is tag 0x08 and varint 150 as 96 01; field 2 is tag 0x12, length 2, then "hi".
     */
    private static final byte[] FIELDS_1_2 = bytes(0x08, 0x96, 0x01, 0x12, 0x02, 'h', 'i');
    /**
     * Each repeated fixed32 element gets its own tag 0x1D and four little-endian bytes. The group
     * is start tag 0x23 (4<<3|3), the inner field 1 = 5 as 08 05, then end tag 0x24.
     */
    private static final byte[] FIELDS_3_4 = bytes(0x1D, 1, 0, 0, 0, 0x1D, 2, 0, 0, 0, 0x23, 0x08, 0x05, 0x24);

    @Test
    public void messageWritesItsExtensionsInFieldOrder() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        message().writeTo(new CodedWriter(out));
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.writeBytes(FIELDS_1_2);
        expected.writeBytes(FIELDS_3_4);
        assertArrayEquals(expected.toByteArray(), out.toByteArray());
    }

    @Test
    public void writeFieldsUntilStopsBelowTheBoundAndResumes() {
        StateHolder writer = new StateHolder(message());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writer.writeFieldsUntil(3, new CodedWriter(out));
        // A second call with the same bound writes nothing, because the fields below 3 are already
        // written.
        writer.writeFieldsUntil(3, new CodedWriter(out));
        assertArrayEquals(FIELDS_1_2, out.toByteArray());
        out.reset();
        writer.writeFieldsUntil(5, new CodedWriter(out));
        assertArrayEquals(FIELDS_3_4, out.toByteArray());
        // secondary is null once every field has been written.
        assertNull(writer.secondary);

        out.reset();
        // An empty set writes no bytes.
        new MessageWithExtensions(new ExtensionSet()).writeTo(new CodedWriter(out));
        assertEquals(0, out.size());
    }
}

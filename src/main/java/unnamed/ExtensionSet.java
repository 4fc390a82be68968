package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The extension fields of a message and their values, kept in ascending field-number order. A
 * repeated field's value is a List of its elements.
 */
public final class ExtensionSet {
    public final TreeMap<ExtensionField, Object> fields = new TreeMap<ExtensionField, Object>(Comparator.comparingInt(field -> field.number)) {
        @Override
        public Set<Map.Entry<ExtensionField, Object>> entrySet() {
            return new FieldEntrySet(super.entrySet());
        }
    };

    /**
     * Writes one value of the given kind, without its tag. The caller writes groups itself, between
     * their start and end tags.
     */
    public static void writeElement(CodedWriter output, FieldKind type, Object value) {
        switch (type) {
            case INT64:
                output.writeVarint(((Number) value).longValue());
                break;
            case FIXED64:
                output.writeFixed64(((Number) value).longValue());
                break;
            case STRING:
                output.writeBytes(((String) value).getBytes(StandardCharsets.UTF_8));
                break;
            case FIXED32:
                output.writeFixed32(((Number) value).intValue());
                break;
        }
    }
}

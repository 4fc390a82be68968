package unnamed;

/**
 * The kinds of field value, each with the wire type that its tag carries.
 */
public enum FieldKind {
    INT64(0),
    FIXED64(1),
    STRING(2),
    GROUP(3),
    FIXED32(5);

    public final int wireType;

    FieldKind(int wireType) {
        this.wireType = wireType;
    }
}

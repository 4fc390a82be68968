/*
 * One extension field: its number, which ExtensionSet orders by, its value kind, and whether its
 * value is a List.
 */
package unnamed;

public final class ExtensionField {
    public final int number;
    public final FieldKind type;
    public final boolean repeated;

    public ExtensionField(int number, FieldKind type, boolean repeated) {
        this.number = number;
        this.type = type;
        this.repeated = repeated;
    }
}

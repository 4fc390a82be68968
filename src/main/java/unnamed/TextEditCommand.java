package unnamed;

/**
 * One edit from the input connection.
 */
public interface TextEditCommand {
    void applyTo(EditBuffer buffer);
}

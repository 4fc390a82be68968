package unnamed;

/**
 * A message whose fields are all extension fields.
 */
public class MessageWithExtensions extends MessageBase {
    public final ExtensionSet extensions;

    public MessageWithExtensions(ExtensionSet extensions) {
        this.extensions = extensions;
    }

    /**
     * Field numbers stay below 2^29, so every extension field is written.
     */
    @Override
    public void writeTo(CodedWriter output) {
        new StateHolder(this).writeFieldsUntil(Integer.MAX_VALUE, output);
    }
}

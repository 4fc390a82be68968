package unnamed;

/**
 * A message that writes itself in protobuf wire format.
 */
public abstract class MessageBase {
    public abstract void writeTo(CodedWriter output);
}

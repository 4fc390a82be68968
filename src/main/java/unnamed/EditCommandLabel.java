package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Labels one command of a failed batch for the error message, marking the one that failed.
 */
public final class EditCommandLabel implements Function1<Object, CharSequence> {
    private final TextEditCommand failed;

    public EditCommandLabel(TextEditCommand failed, StateHolder holder) {
        this.failed = failed;
    }

    @Override
    public CharSequence invoke(Object command) {
        return (command == failed ? " > " : "   ") + command;
    }
}

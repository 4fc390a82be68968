package unnamed;

import kotlin.jvm.functions.Function1;

public final class CollectionText {
    private CollectionText() {
    }

    /**
     * Appends at most limit elements, each as transform gives it, between separators; prefix and
     * postfix are appended when not null.
     */
    public static StringBuilder joinTo(Iterable elements, StringBuilder builder, String separator, CharSequence prefix, CharSequence postfix, Function1 transform, int limit) {
        if (prefix != null) {
            builder.append(prefix);
        }
        int count = 0;
        for (Object element : elements) {
            if (count == limit) {
                break;
            }
            if (count++ > 0) {
                builder.append(separator);
            }
            builder.append((CharSequence) transform.invoke(element));
        }
        if (postfix != null) {
            builder.append(postfix);
        }
        return builder;
    }
}

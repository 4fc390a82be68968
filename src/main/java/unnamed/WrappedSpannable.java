package unnamed;

import android.text.Spannable;

/**
 * The text that emoji spans are set on.
 */
public class WrappedSpannable {
    public final Spannable spannable;

    public WrappedSpannable(Spannable spannable) {
        this.spannable = spannable;
    }

    public void setSpan(Object span, int start, int end, int flags) {
        spannable.setSpan(span, start, end, flags);
    }
}

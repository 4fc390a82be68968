package unnamed;

/**
 * Holds an android.view.autofill.AutofillId without naming the class, which older APIs lack.
 */
public class AutofillIdWrapper {
    public final Object value;

    public AutofillIdWrapper(Object value) {
        this.value = value;
    }
}

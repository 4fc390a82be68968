/*
 * Reads a view's autofill id and returns it wrapped in an AutofillIdWrapper.
 */
package unnamed;

import android.view.View;

public final class ViewSupport {
    private ViewSupport() {
    }

    public static AutofillIdWrapper getAutofillId(View view) {
        return new AutofillIdWrapper(view.getAutofillId());
    }
}

package unnamed;

import android.util.Log;

/**
 * A lifecycle callback registered in a coordinator's lifecycleDispatcher.
 */
public class LifecycleCallbackEntry {
    public static final String TAG = "FragmentLifecycle";

    /**
     * Where a registered callback runs for a dispatched event.
     */
    public static void dispatch() {
        Log.d(TAG, "lifecycle callback dispatched");
    }
}

package unnamed;

import android.text.Editable;

/**
 * The one editable factory that every emoji field shares. changeWatcherClass is the layout's
 * change watcher class where the platform has it.
 */
public class WatcherEditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile WatcherEditableFactory instance;
    public static Class changeWatcherClass;
}

/*
 * Log levels mapped to android.util.Log priorities, which ModuleLogger passes to Log.println.
 */
package unnamed;

import android.util.Log;

public enum LogLevel {
    Warn(Log.WARN);

    public final int priority;

    LogLevel(int priority) {
        this.priority = priority;
    }
}

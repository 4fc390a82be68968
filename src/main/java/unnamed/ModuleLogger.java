package unnamed;

import android.util.Log;

/**
 * Writes a module's messages to the Android log.
 */
public class ModuleLogger {
    public static final String TAG = "ModuleLogger";

    public void log(LogLevel level, String message, Throwable throwable) {
        Log.println(level.priority, TAG, message + '\n' + Log.getStackTraceString(throwable));
    }
}

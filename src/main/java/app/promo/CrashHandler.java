/*
 * Chains into the process's uncaught-exception handling: it captures whichever default handler
 * exists at construction, logs each crash with the thread name and stack trace, then passes it on
 * so the usual crash handling still runs.
 */
package app.promo;

import android.util.Log;

import com.galdabex.gujaratisuvichar.Activity.MainActivity;

/**
 * Logs an uncaught exception and hands it on to the handler that was set before this one.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler(MainActivity activity) {
        // Whatever is the default at construction is captured, so building one of these after
        // installing another chains the two.
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "Uncaught exception in " + thread.getName(), throwable);
        // With no earlier handler the exception is only logged.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}

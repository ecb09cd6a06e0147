/*
 * Once planted in Timber, every log call at any priority becomes a Crashlytics log line, and the
 * priority and tag are dropped.
 */
package app.common;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

/** Sends Timber's log lines and errors to Crashlytics. */
public class CrashlyticsTree extends Timber.Tree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log(message);
        // Only calls that carry a Throwable record an exception as well.
        if (t != null) {
            crashlytics.recordException(t);
        }
    }
}

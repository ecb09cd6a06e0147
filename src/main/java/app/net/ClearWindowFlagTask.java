/*
 * Shared Runnable that re-enables touch on the window of ApiCallback.currentContext and does
 * nothing when that context is null.
 */
package app.net;

import android.app.Activity;
import android.content.Context;

public final class ClearWindowFlagTask implements Runnable {
    public static final ClearWindowFlagTask instance = new ClearWindowFlagTask();

    public final void run() {
        // The cast below requires the stored context to be an Activity, or it throws
        // ClassCastException.
        Context activityContext = ApiCallback.currentContext;
        if(activityContext != null) {
            // 16 = FLAG_NOT_TOUCHABLE: makes the window accept touches again
            ((Activity)activityContext).getWindow().clearFlags(16);
            return;
        }
    }
}

/*
 * Two static logging methods that each only check that tag and message are non-null, throwing if
 * either is null, and do nothing else.
 */
package app.common.base;

import kotlin.jvm.internal.Intrinsics;

public final class DebugLog {
    public static final void logDebug(String tag, String msg) {

        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");


    }

    public static final void logInfo(String tag, String msg) {

        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");


    }
}

// Stand-in for the Amazon Chime SDK logger (not served here): only the members this app calls.
package com.amazonaws.services.chime.sdk.meetings.utils.logger;

import android.util.Log;

public class ConsoleLogger implements Logger {
    private final LogLevel level;

    public ConsoleLogger(LogLevel level) {
        this.level = level;
    }

    @Override public void info(String tag, String msg) { log(LogLevel.INFO, Log.INFO, tag, msg); }
    @Override public void error(String tag, String msg) { log(LogLevel.ERROR, Log.ERROR, tag, msg); }

    private void log(LogLevel at, int priority, String tag, String msg) {
        if (level != LogLevel.OFF && at.compareTo(level) >= 0) Log.println(priority, tag, msg);
    }
}

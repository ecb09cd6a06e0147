// Stand-in for the Amazon Chime SDK logger (not served here): only the members this app calls.
package com.amazonaws.services.chime.sdk.meetings.utils.logger;

public interface Logger {
    void verbose(String tag, String msg);

    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);
}

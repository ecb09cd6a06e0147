// Stand-in for the Amazon Chime SDK logger (not served here): only the members this app calls.
package com.amazonaws.services.chime.sdk.meetings.utils.logger;

public interface Logger {
    void info(String tag, String msg);

    void error(String tag, String msg);
}

// Stand-in for the Amazon Chime SDK logger (not served here): only the members this app calls.
package com.amazonaws.services.chime.sdk.meetings.utils.logger;

public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, OFF
}

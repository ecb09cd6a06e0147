/*
 * Names four look-back ranges, each with an int value, and turns a chosen range into the formatted
 * start date counted back from a given day.
 */
package com.garlevio.rebless.models.common;

import app.net.ApiClient;

import java.util.Calendar;
import java.util.Date;

public enum AnalysisDateRangeType {
    TODAY(0),
    WEEK(1),
    MONTH(2),
    THREEMONTH(3);

    public static final Companion Companion = new Companion();
    public int value;

    AnalysisDateRangeType(int value) {
        this.value = value;
    }

    /**
     * Each constant has a case, so the date is always set before formatting: TODAY keeps the given
     * day, WEEK goes back 7 days, MONTH one calendar month and THREEMONTH three.
     */
    public String beforeDateString(Date today) {
        Date yesterday = null;
        switch(this) {
            case TODAY:
                yesterday = ApiClient.addToDate(today, Calendar.DAY_OF_MONTH, 0);
                break;
            case WEEK:
                yesterday = ApiClient.addToDate(today, Calendar.DAY_OF_MONTH, -7);
                break;
            case MONTH:
                yesterday = ApiClient.addToDate(today, Calendar.MONTH, -1);
                break;
            case THREEMONTH:
                yesterday = ApiClient.addToDate(today, Calendar.MONTH, -3);
                break;
        }

        return ApiClient.formatDate(yesterday);
    }

    static public HistoryDateRangeType from(int value) {
        return Companion.from(value);
    }

    static public HistoryDateRangeType invoke(int value) {
        return Companion.invoke(value);
    }

    public static final class Companion {
        /**
         * Searches the constants of HistoryDateRangeType, not this enum, for a matching value
         * field and returns null when none matches; invoke does the same lookup.
         */
        public HistoryDateRangeType from(int value) {
            for (HistoryDateRangeType enumValue : HistoryDateRangeType.values()) {
                if (enumValue.value == value) {
                    return enumValue;
                }
            }
            return null;
        }

        public HistoryDateRangeType invoke(int value) {
            return from(value);
        }
    }
}

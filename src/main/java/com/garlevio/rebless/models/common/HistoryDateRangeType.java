/*
 * Maps an integer code to one of four history ranges and turns a given end day into the formatted
 * start date of that range. Lookup from a code scans the constants in order and yields null when
 * none matches. The date step shifts the day through ApiClient.addToDate and then formats the
 * result with ApiClient.formatDate.
 */
package com.garlevio.rebless.models.common;

import java.util.Calendar;
import java.util.Date;

import kotlin.NoWhenBranchMatchedException;

import app.net.ApiClient;

public enum HistoryDateRangeType {

    TODAY(0),
    WEEK(1),
    MONTH(2),
    YEAR(3);

    public static final Companion Companion = new Companion();
    /**
     * Codes 0 to 3 follow declaration order, and from and invoke compare against this field.
     */
    public int value;

    private HistoryDateRangeType(int value){
        this.value = value;
    }

    public static final class Companion {
        public final HistoryDateRangeType from(int value) {
            for (HistoryDateRangeType it : HistoryDateRangeType.values()) {
                if (it.value == value) {
                    return it;
                }
            }
            // Any code outside 0 to 3, such as 4 or -1, falls through to null, so callers must
            // check the result before use.
            return null;
        }

        public final HistoryDateRangeType invoke(int value) {
            for (HistoryDateRangeType it : HistoryDateRangeType.values()) {
                if (it.value == value) {
                    return it;
                }
            }
            return null;
        }
    }

    public static final HistoryDateRangeType from(int value) {
        return HistoryDateRangeType.Companion.from(value);
    }

    public static final HistoryDateRangeType invoke(int value) {
        return HistoryDateRangeType.Companion.invoke(value);
    }

    // Formatted start date of the range that ends at the given day.
    public final String beforeDateString(Date today) {
        Date addedDate;
        // WEEK steps back seven calendar days, MONTH and YEAR step back one whole month or year
        // field, and TODAY passes an offset of 0 so the given day itself is formatted.
        switch (this) {
            case TODAY:
                addedDate = ApiClient.addToDate(today, Calendar.DATE, 0);
                break;
            case WEEK:
                addedDate = ApiClient.addToDate(today, Calendar.DATE, -7);
                break;
            case MONTH:
                addedDate = ApiClient.addToDate(today, Calendar.MONTH, -1);
                break;
            case YEAR:
                addedDate = ApiClient.addToDate(today, Calendar.YEAR, -1);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return ApiClient.formatDate(addedDate);
    }

}

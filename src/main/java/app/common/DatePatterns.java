/*
 * These are mutable static patterns whose US-style month-then-day defaults stay in effect until
 * they are reassigned.
 */
package app.common;

/** Date patterns for the device language, set by ReblessApplication at start. */
public final class DatePatterns {
    public static String ymd = "MMM. dd, yyyy";
    public static String monthDay = "MMM/dd";
    public static String fullDateTime = "E MM-dd-yyyy hh:mm a";
    public static String fullDateTimeNewline = "E MM-dd-yyyy\nhh:mm a";
    /**
     * HH gives 24-hour time here, unlike the hh-with-a patterns, which use 12-hour time with an
     * AM/PM marker.
     */
    public static String monthDayTime = "MMM. dd HH:mm";
    public static String fullDateTimeAlt = "E-MM-dd-yyyy";
    public static String dayTitle = "E MMM. dd";
    public static String outputDatePattern = "E MM-dd-yyyy hh:mm a";

    private DatePatterns() {
    }
}

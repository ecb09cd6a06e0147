/*
 * Names three pages and converts between them and their int values.
 */
package com.garlevio.rebless.models.common;

public enum FragmentPageType {
    Today(0),
    Analysis(1),
    /**
     * MyPage uses 3 and leaves 2 unassigned, so from(2) returns null.
     */
    MyPage(3);

    public static final Companion Companion = new Companion();
    public int value;

    FragmentPageType(int value) {
        this.value = value;
    }

    static public FragmentPageType from(int value) {
        return Companion.from(value);
    }

    static public FragmentPageType invoke(int value) {
        return Companion.invoke(value);
    }

    public static final class Companion {
        /**
         * Scans all constants for an equal value and returns null when none matches.
         */
        public FragmentPageType from(int value) {
            for (FragmentPageType enumValue : FragmentPageType.values()) {
                if (enumValue.value == value) {
                    return enumValue;
                }
            }
            return null;
        }

        public FragmentPageType invoke(int value) {
            return from(value);
        }
    }
}

/*
 * Names four pages with the contiguous values 0 to 3 and converts an int back to its page.
 */
package com.garlevio.rebless.models.common;

// 치료사용 Fragment Type
public enum FragmentPageTypeClinic {
    Today(0),
    Analysis(1),
    /**
     * Takes value 2, which FragmentPageType leaves free; Today, Analysis and MyPage keep the same
     * values as in that enum.
     */
    Telemedicine(2),
    MyPage(3);

    public static final Companion Companion = new Companion();
    public int value;

    FragmentPageTypeClinic(int value) {
        this.value = value;
    }

    static public FragmentPageTypeClinic from(int value) {
        return Companion.from(value);
    }

    static public FragmentPageTypeClinic invoke(int value) {
        return Companion.invoke(value);
    }

    public static final class Companion {
        /**
         * Returns null for any value outside 0 to 3.
         */
        public FragmentPageTypeClinic from(int value) {
            for (FragmentPageTypeClinic enumValue : FragmentPageTypeClinic.values()) {
                if (enumValue.value == value) {
                    return enumValue;
                }
            }
            return null;
        }

        public FragmentPageTypeClinic invoke(int value) {
            return from(value);
        }
    }
}

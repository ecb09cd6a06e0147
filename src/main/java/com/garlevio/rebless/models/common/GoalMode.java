/*
 * Tells apart no goal action, adding and editing by the values 0 to 2, with lookup from an int.
 */
package com.garlevio.rebless.models.common;

// 목표 관리
public enum GoalMode {
    NONE(0),
    ADD(1),
    EDIT(2);

    /**
     * Single shared instance that the static from and invoke delegate to.
     */
    public static final Companion Companion = new Companion();
    public int value;

    GoalMode(int value) {
        this.value = value;
    }

    static public GoalMode from(int value) {
        return Companion.from(value);
    }
    static public GoalMode invoke(int value) {
        return Companion.invoke(value);
    }

    public static final class Companion {
        /**
         * Returns null for any value other than 0, 1 or 2.
         */
        public GoalMode from(int value) {
            for (GoalMode enumValue : GoalMode.values()) {
                if (enumValue.value == value) {
                    return enumValue;
                }
            }
            return null;
        }

        public GoalMode invoke(int value) {
            return from(value);
        }
    }
}

/*
 * Lists the states of an exercise session as values 0 to 4, with lookup from an int.
 */
package com.garlevio.rebless.models.common;

public enum ExcerciseStatus {
    INIT(0),
    NOT_ATTACHED(1),
    STARTED(2),
    PAUSE(3),
    END(4);

    public static final Companion Companion = new Companion();
    public int value;

    ExcerciseStatus(int value) {
        this.value = value;
    }

    static public ExcerciseStatus from(int value) {
        return Companion.from(value);
    }
    static public ExcerciseStatus invoke(int value) {
        return Companion.invoke(value);
    }

    public static final class Companion {
        /**
         * Returns the constant whose value matches, or null for anything outside 0 to 4, so
         * callers must handle null; invoke gives the same result.
         */
        public ExcerciseStatus from(int value) {
            for (ExcerciseStatus enumValue : ExcerciseStatus.values()) {
                if (enumValue.value == value) {
                    return enumValue;
                }
            }
            return null;
        }

        public ExcerciseStatus invoke(int value) {
            return from(value);
        }
    }
}

/*
 * Lists active, passive and measure exercise modes with values 0 to 2, beside a separate set of
 * mode codes 1 to 5, and converts a mode to its code or to a label.
 */
package com.garlevio.rebless.models.common;

import android.content.res.Resources;

import com.garlevio.rebless.R;

import app.common.ApiHeaders;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public enum ExcerciseMode {
    ACTIVE(0),
    PASSIVE(1),
    MEASURE(2);

    public static final Companion Companion = new Companion();
    /**
     * These codes use a different numbering from the enum values; for example, ACTIVE has value 0
     * but code 2.
     */
    public static final int modeACTIVE = 2;
    public static final int modePASSIVE = 1;
    public static final int modeASSIST = 3;
    public static final int modePASSIVE_M = 4;
    public static final int modeASSIST_M = 5;

    public int value;

    ExcerciseMode(int value) {
        this.value = value;
    }

    /**
     * Translates the value to a code: ACTIVE (0) gives modeACTIVE 2, PASSIVE (1) gives modePASSIVE
     * 1, and MEASURE has no code and gives 0.
     */
    public int getMeasureModeValue() {
        if (this.value == ACTIVE.value) {
            return ExcerciseMode.modeACTIVE;
        }
        else if (this.value == PASSIVE.value) {
            return ExcerciseMode.modePASSIVE;
        }
        return 0;
    }

    /**
     * Uses value as the position in exercise_mode_list and returns an empty string when the array
     * is empty.
     */
    public String getText(@NotNull Resources res){
        ArrayList<String> list = ApiHeaders.getStringList(res, R.array.exercise_mode_list);
        if (list.size() >0){
            return list.get(this.value);
        }
        else{
            return "";
        }
    }

    static public ExcerciseMode from(int value) {
        return Companion.from(value);
    }
    static public ExcerciseMode invoke(int value) {
        return Companion.invoke(value);
    }

    public static final class Companion {
        /**
         * Searches the three constants in order and returns null when nothing matches.
         */
        public ExcerciseMode from(int value) {
            for (ExcerciseMode enumValue : ExcerciseMode.values()) {
                if (enumValue.value == value) {
                    return enumValue;
                }
            }
            return null;
        }

        public ExcerciseMode invoke(int value) {
            return from(value);
        }
    }
}

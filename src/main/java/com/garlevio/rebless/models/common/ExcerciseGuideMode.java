/*
 * Lists four exercise guide modes, two of them measuring variants of active and passive, and maps
 * each to its base mode, a measuring flag and labels from two string arrays indexed by value.
 */
package com.garlevio.rebless.models.common;

import android.content.res.Resources;

import com.garlevio.rebless.R;

import app.common.ApiHeaders;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

// 운동 모드 선택
public enum ExcerciseGuideMode {
    ACTIVE(0),
    PASSIVE(1),
    PASSIVE_MEASURE(2),
    ACTIVE_MEASURE(3);

    public static final Companion Companion = new Companion();
    public int value;

    ExcerciseGuideMode(int value) {
        this.value = value;
    }

    /**
     * Folds each measuring variant onto its base: ACTIVE_MEASURE (3) gives 0 and PASSIVE_MEASURE
     * (2) gives 1. No constant reaches the final 0, since all four are matched above.
     */
    public int getMeasureModeValue() {
        if (this.value == ACTIVE.value || this.value == ACTIVE_MEASURE.value) {
            return ACTIVE.value;
        }
        else if (this.value == PASSIVE.value || this.value == PASSIVE_MEASURE.value) {
            return PASSIVE.value;
        }
        return 0;
    }

    /**
     * The value is also the array position, so the array order must follow the values 0 to 3; an
     * empty array gives an empty string.
     */
    public String getText(@NotNull Resources res){
        ArrayList<String> list = ApiHeaders.getStringList(res, R.array.exercise_guide_mode_list);
        if (list.size() >0){
            return list.get(this.value);
        }
        else{
            return "";
        }
    }

    /**
     * Same lookup, against the second label array.
     */
    public String getText2(@NotNull Resources res){
        ArrayList<String> list = ApiHeaders.getStringList(res, R.array.exercise_guide_mode_list2);
        if (list.size() >0){
            return list.get(this.value);
        }
        else{
            return "";
        }
    }

    /**
     * True only for PASSIVE_MEASURE (2) and ACTIVE_MEASURE (3).
     */
    public boolean isMeasureMode() {
        if (this.value == PASSIVE_MEASURE.value || this.value == ACTIVE_MEASURE.value) {
            return true;
        }
        return false;
    }

    static public ExcerciseGuideMode from(int value) {
        return Companion.from(value);
    }
    static public ExcerciseGuideMode invoke(int value) {
        return Companion.invoke(value);
    }

    public static final class Companion {
        /**
         * Returns null for any value outside 0 to 3.
         */
        public ExcerciseGuideMode from(int value) {
            for (ExcerciseGuideMode enumValue : ExcerciseGuideMode.values()) {
                if (enumValue.value == value) {
                    return enumValue;
                }
            }
            return null;
        }

        public ExcerciseGuideMode invoke(int value) {
            return from(value);
        }
    }
}

/*
 * Maps left and right to 1-based values and to localized labels read from a string array by
 * 0-based position.
 */
package com.garlevio.rebless.models.common;

import android.content.res.Resources;

import com.garlevio.rebless.R;

import app.common.ApiHeaders;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public enum DirectionType {
    LEFT(1),
    RIGHT(2);

    public static final Companion Companion = new Companion();
    public int value;

    DirectionType(int value) {
        this.value = value;
    }

    /**
     * Converts the 1-based value to a 0-based array position, so RIGHT (2) gives 1.
     */
    public int getIndex() {
        return this.value-1;
    }

    /**
     * An empty array gives an empty string; otherwise the label at getIndex is returned, which
     * throws if the array has fewer entries.
     */
    public String getText(@NotNull Resources res){
        ArrayList<String> list = ApiHeaders.getStringList(res, R.array.string_array_direction);
        if (list.size() >0){
            return list.get(this.getIndex());
        }
        else{
            return "";
        }
    }

    static public DirectionType fromIndex(int index) {
        return Companion.fromIndex(index);
    }

    static public DirectionType invoke(int value) {
        return Companion.invoke(value);
    }

    public static final class Companion {
        /**
         * Takes a 0-based position, so fromIndex(0) gives LEFT, while invoke(0) finds no value 0
         * and returns null.
         */
        public DirectionType fromIndex(int index) {
            for (DirectionType enumValue : DirectionType.values()) {
                if (enumValue.value == index + 1) {
                    return enumValue;
                }
            }
            return null;
        }

        public DirectionType invoke(int value) {
            for (DirectionType enumValue : DirectionType.values()) {
                if (enumValue.value == value) {
                    return enumValue;
                }
            }
            return null;
        }
    }
}

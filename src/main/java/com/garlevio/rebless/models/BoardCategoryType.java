/*
 * Lists the board categories with fixed integer codes, maps a code back to its constant, and looks
 * up a display label in a string-array resource indexed by that code.
 */
package com.garlevio.rebless.models;

import android.content.res.Resources;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.garlevio.rebless.R;

import app.common.ApiHeaders;

import java.util.ArrayList;

/**
 * Volume : BoardCategoryType Enum
 *
 * **/
public enum BoardCategoryType {
    ALL(0),
    USEGUIDE(1),
    SERVICE(2),
    EVENT(3);

    public int value;

    BoardCategoryType(int value) {
        this.value = value;
    }

    public final String getText(Resources res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        // The label is the array entry at position value, so the resource must keep its entries in
        // code order, with ALL at 0 and USEGUIDE at 1. An empty list yields an empty string.
        ArrayList<String> stringList = ApiHeaders.getStringList(res, R.array.string_array_board_category_type);
        if (stringList.size() > 0)
            return stringList.get(value);
        else
            return "";
    }

    /**
     * Delegates to the companion and returns null when no constant has the given code, for example
     * from(7).
     */
    public static final BoardCategoryType from(int value) {
        return Companion.from(value);
    }

    public static final BoardCategoryType invoke(int value) {
        return Companion.invoke(value);
    }

    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        /**
         * Scans values() in declaration order and returns the first constant whose code matches,
         * or null.
         */
        public final BoardCategoryType from(int value) {
            for (BoardCategoryType _enum : BoardCategoryType.values()) {
                if (_enum.value == value) {
                    return _enum;
                }
            }
            return null;
        }

        /**
         * Uses the same linear scan as from, so both methods give identical results.
         */
        public final BoardCategoryType invoke(int value) {
            for (BoardCategoryType _enum : BoardCategoryType.values()) {
                if (_enum.value == value) {
                    return _enum;
                }
            }
            return null;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

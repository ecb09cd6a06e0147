/*
 * Names four body joints with codes starting at 1. It converts between those codes, zero-based
 * indexes and display labels read from a string array resource. getIndex subtracts one from the
 * code and getText uses that index, so the array order must follow code order. fromIndex adds the
 * one back, and each lookup returns null when nothing matches.
 */
package com.garlevio.rebless.models.common;

import android.content.res.Resources;

import com.garlevio.rebless.R;

import app.common.ApiHeaders;

import java.util.ArrayList;

public enum PositionPartsType {
    ELBOW(1),
    WRIST(2),
    KNEE(3),
    ANKLE(4);

    public static final Companion Companion = new Companion();
    /**
     * Codes run 1 to 4, so no constant has code 0.
     */
    public int value;

    PositionPartsType(int value) {
        this.value = value;
    }

    public static final class Companion {
        public final PositionPartsType from(int value) {
            for (PositionPartsType it : PositionPartsType.values()) {
                if (it.value == value) {
                    return it;
                }
            }
            return null;
        }

        // Index is zero-based while values start at 1.
        public final PositionPartsType fromIndex(int index) {
            for (PositionPartsType it : PositionPartsType.values()) {
                // For example, index 2 matches code 3 and gives KNEE, while index 4 or -1 finds
                // nothing and returns null.
                if (it.value == index + 1) {
                    return it;
                }
            }
            return null;
        }

        public final PositionPartsType invoke(int value) {
            for (PositionPartsType it : PositionPartsType.values()) {
                if (it.value == value) {
                    return it;
                }
            }
            return null;
        }
    }

    public static final PositionPartsType from(int value) {
        return PositionPartsType.Companion.from(value);
    }

    public static final PositionPartsType fromIndex(int index) {
        return PositionPartsType.Companion.fromIndex(index);
    }

    public static final PositionPartsType invoke(int value) {
        return PositionPartsType.Companion.invoke(value);
    }

    public final int getIndex() {
        // ELBOW gives 0 and ANKLE gives 3.
        return value - 1;
    }

    public final String getText(Resources res) {
        String str = "";
        ArrayList<String> list = ApiHeaders.getStringList(res, R.array.string_array_position);
        // An empty array returns an empty string; a non-empty one needs at least four items in
        // joint order.
        if(list.size() > 0) {
            str = (String) list.get(getIndex());
        }
        return str;
    }

}

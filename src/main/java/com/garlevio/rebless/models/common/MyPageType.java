/*
 * Lists the twelve my-page menu entries with codes 0 to 11. It finds each entry's label in a
 * string array resource by using its code as the index. Lookup from a code scans the constants and
 * yields null when none matches.
 */
package com.garlevio.rebless.models.common;

import android.content.res.Resources;

import com.garlevio.rebless.R;

import app.common.ApiHeaders;

import java.util.ArrayList;

public enum MyPageType {

    MANAGE_DEVICE(0),
    TUTORIAL_APP(1),
    TUTORIAL_DEVICE(2),
    CHANGE_PASSWORD(3),
    NOTICE(4),
    QNA(5),
    FAQ(6),
    TERM_SERVICE(7),
    TERM_PRIVACY(8),
    INFO(9),
    LEAVE(10),
    LOGOUT(11);

    public static final Companion Companion = new Companion();
    public int value;

    private MyPageType(int value){
        this.value = value;
    }

    public final String getText(Resources res) {
        String str = "";
        // The value is used directly as the index, so the array must list labels in code order. A
        // non-empty array with fewer than twelve items throws for the higher codes.
        ArrayList<String> list = ApiHeaders.getStringList(res, R.array.string_array_mypage);
        // An empty array yields an empty string instead of an index error.
        if(list.size() > 0) {
            str = (String) list.get(value);
        }
        return str;
    }

    public static final MyPageType from(int value) {
        return MyPageType.Companion.from(value);
    }

    public static final MyPageType invoke(int value) {
        return MyPageType.Companion.invoke(value);
    }

    public static final class Companion {
        public final MyPageType from(int value) {
            for (MyPageType it : MyPageType.values()) {
                if (it.value == value) {
                    return it;
                }
            }
            // Codes outside 0 to 11 return null.
            return null;
        }

        public final MyPageType invoke(int value) {
            for (MyPageType it : MyPageType.values()) {
                if (it.value == value) {
                    return it;
                }
            }
            return null;
        }
    }
}

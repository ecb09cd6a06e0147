/*
 * Holds a key and value string pair that can be written to an Android Parcel and rebuilt from one.
 * writeToParcel writes key then value, and the Creator reads them back in that same order, so the
 * two must change together.
 */
package com.garlevio.rebless.models.common;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyValueModel implements Parcelable{
    public String key;
    public String value;

    public KeyValueModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.key);
        parcel.writeString(this.value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds the Creator through this field name when it rebuilds the object.
     */
    public static final Parcelable.Creator CREATOR = new KeyValueModel.Creator();

    /**
     * A missing value defaults to the empty string.
     */
    public KeyValueModel(String key) {
        this(key, "");
    }

    public KeyValueModel() {
        this("", "");
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            return new KeyValueModel(in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new KeyValueModel[i];
        }
    }

}

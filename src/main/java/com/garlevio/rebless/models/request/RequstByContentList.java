/*
 * Holds a paging window, a start index and a size, on top of the user sequence number inherited
 * from RequstBySeqUser. Constructors that omit values go through the defaults-mask constructor,
 * where each omitted field becomes 0. The parcel form is just the two ints.
 */
package com.garlevio.rebless.models.request;

import android.os.Parcel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class RequstByContentList extends RequstBySeqUser {

    public int startIndex;
    public int size;

    public RequstByContentList(int startIndex, int size) {
        // Mask 1 defaults the inherited seqUser to 0.
        super(0, 1, null);
        this.startIndex = startIndex;
        this.size = size;
    }

    public RequstByContentList() {
        // Mask 3 sets both bits, so startIndex and size are both 0.
        this(0, 0, 3, null);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.startIndex);
        parcel.writeInt(this.size);
    }

    // Each set bit in flags replaces the matching argument with its default value.
    public RequstByContentList(int startIndex, int size, int flags, DefaultConstructorMarker defaultsmarker) {
        this((flags & 1) != 0 ? 0 : startIndex, (flags & 2) != 0 ? 0 : size);
    }

    public RequstByContentList(int startIndex) {
        // Mask 2 defaults only size, so new RequstByContentList(20) gives startIndex 20 and size
        // 0.
        this(startIndex, 0, 2, null);
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return new RequstByContentList(in.readInt(), in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new RequstByContentList[size];
        }
    }

    public static final android.os.Parcelable.Creator CREATOR = new Creator();

}

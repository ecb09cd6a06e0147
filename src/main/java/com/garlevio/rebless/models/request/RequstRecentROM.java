/*
 * Carries an exercise position and direction on top of RequstBySeqUser, whose seqUser the
 * constructor sets to 0. Shorter constructors pass a defaults mask, so omitted values become 0.
 * writeToParcel and the Creator move the two ints as position, then direction.
 */
package com.garlevio.rebless.models.request;

import android.os.Parcel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class RequstRecentROM extends RequstBySeqUser {


    public int exercisePosition;
    public int exerciseDirection;

    public RequstRecentROM(int exercisePosition, int exerciseDirection) {
        // Mask 1 defaults the inherited seqUser to 0, so no user number is taken here.
        super(0, 1, null);
        this.exercisePosition = exercisePosition;
        this.exerciseDirection = exerciseDirection;
    }

    public RequstRecentROM() {
        // Mask 3 sets both bits, so position and direction are both 0.
        this(0, 0, 3, null);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.exercisePosition);
        parcel.writeInt(this.exerciseDirection);
    }

    // Each set bit in flags replaces the matching argument with its default value.
    public RequstRecentROM(int exercisePosition, int exerciseDirection, int flags, DefaultConstructorMarker defaultsmarker) {
        this((flags & 1) != 0 ? 0 : exercisePosition, (flags & 2) != 0 ? 0 : exerciseDirection);
    }

    public RequstRecentROM(int exercisePosition) {
        // Mask 2 defaults only exerciseDirection; for example, new RequstRecentROM(3) gives
        // position 3 and direction 0.
        this(exercisePosition, 0, 2, null);
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return new RequstRecentROM(in.readInt(), in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new RequstRecentROM[size];
        }
    }

    public static final android.os.Parcelable.Creator CREATOR = new Creator();
}

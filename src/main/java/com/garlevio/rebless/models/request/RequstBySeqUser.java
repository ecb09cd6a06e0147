/*
 * Base request model holding one user sequence number, which the other request classes in this
 * package extend. The defaults-mask constructor turns a set bit 0 into seqUser 0. The parcel form
 * is that single int, written by writeToParcel and read back by the Creator.
 */
package com.garlevio.rebless.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class RequstBySeqUser implements Parcelable {
    public int seqUser;

    public RequstBySeqUser(int seqUser) {
        this.seqUser = seqUser;
    }

    public RequstBySeqUser() {
        // Mask 1 defaults seqUser to 0.
        this(0, 1, null);
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Subclasses override this method without calling it, and each writes its own field layout
        // instead.
        parcel.writeInt(this.seqUser);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Each set bit in flags replaces the matching argument with its default value.
    public RequstBySeqUser(int seqUser, int flags, DefaultConstructorMarker defaultsmarker) {
        this((flags & 1) != 0 ? 0 : seqUser);
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return new RequstBySeqUser(in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new RequstBySeqUser[size];
        }
    }

    public static final android.os.Parcelable.Creator CREATOR = new Creator();
}

/*
 * Requests data for one user over a date range given as two strings. The three-argument
 * constructor rejects null dates. The shorter constructors pass nulls together with a defaults
 * mask, so each omitted date becomes an empty string before that check runs. The parcel holds
 * seqUser, startDate and endDate in that order, and the Creator reads them back the same way.
 */
package com.garlevio.rebless.models.request;

import android.os.Parcel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class RequstByDate extends RequstBySeqUser {

    public String startDate;
    public String endDate;

    public RequstByDate(int seqUser, String startDate, String endDate) {
        super(seqUser);
        Intrinsics.checkParameterIsNotNull(startDate, "startDate");
        Intrinsics.checkParameterIsNotNull(endDate, "endDate");
        this.seqUser = seqUser;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public RequstByDate() {
        // Mask 7 covers all three bits, so seqUser is 0 and both dates are empty.
        this(0, null, null, 7, null);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.seqUser);
        parcel.writeString(this.startDate);
        parcel.writeString(this.endDate);
    }

    // Each set bit in flags replaces the matching argument with its default value.
    public RequstByDate(int seqUser, String startDate, String endDate, int flags, DefaultConstructorMarker defaultsmarker) {
        this((flags & 1) != 0 ? 0 : seqUser, (flags & 2) != 0 ? "" : startDate, (flags & 4) != 0 ? "" : endDate);
    }

    public RequstByDate(int seqUser) {
        // Mask 6 defaults both dates to empty strings and keeps the given seqUser.
        this(seqUser, null, null, 6, null);
    }

    public RequstByDate(int seqUser, String startDate) {
        // Mask 4 defaults only endDate, which becomes the empty string.
        this(seqUser, startDate, null, 4, null);
    }

    /**
     * Reads the seqUser field inherited from RequstBySeqUser; the setter below writes the same
     * field.
     */
    public int getSeqUser() {
        return seqUser;
    }

    public void setSeqUser(int seqUser) {
        this.seqUser = seqUser;
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return new RequstByDate(in.readInt(), in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new RequstByDate[size];
        }
    }

    public static final android.os.Parcelable.Creator CREATOR = new Creator();
}

/*
 * Identifies a tutorial by device type and tutorial type, extending RequstBySeqUser, whose seqUser
 * the constructor fixes at 0. Omitted arguments become 0 through the defaults-mask constructor.
 * The parcel stores just the two ints, seqDeviceType then tutorialType, and the Creator reads them
 * back in the same order.
 */
package com.garlevio.rebless.models.request;

import android.os.Parcel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class RequstDeviceTutorial extends RequstBySeqUser {

    public int seqDeviceType;
    public int tutorialType;

    public RequstDeviceTutorial(int seqDeviceType, int tutorialType) {
        // Mask 1 sets the inherited seqUser to 0.
        super(0, 1, null);
        this.seqDeviceType = seqDeviceType;
        this.tutorialType = tutorialType;
    }

    public RequstDeviceTutorial() {
        // Mask 3 defaults both fields to 0.
        this(0, 0, 3, null);
    }

    // Each set bit in flags replaces the matching argument with its default value.
    public RequstDeviceTutorial(int seqDeviceType, int tutorialType, int flags, DefaultConstructorMarker defaultsmarker) {
        this((flags & 1) != 0 ? 0 : seqDeviceType, (flags & 2) != 0 ? 0 : tutorialType);
    }

    public RequstDeviceTutorial(int seqDeviceType) {
        // Mask 2 keeps seqDeviceType and sets tutorialType to 0.
        this(seqDeviceType, 0, 2, null);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // This write order must match the two readInt calls in the Creator.
        parcel.writeInt(this.seqDeviceType);
        parcel.writeInt(this.tutorialType);
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return new RequstDeviceTutorial(in.readInt(), in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new RequstDeviceTutorial[size];
        }
    }

    public static final android.os.Parcelable.Creator CREATOR = new Creator();
}

/*
 * Parcelable set of nine int guide values for one assigned exercise history entry. CREATOR creates
 * an instance with the no-argument constructor and reads the fields back one by one. Because every
 * field is an int, a reordering on either side still reads without error but puts each value in
 * the wrong field.
 */
package com.garlevio.rebless.models.response.excercise;

import android.os.Parcel;
import android.os.Parcelable;

public class ExerciseGuideForUser implements Parcelable {
    public int seqUserAssignedExerciseHistory;
    public int exerciseGuideMode;
    public int exerciseGuideCount;
    public int exerciseGuideTime;
    public int exerciseGuideSpeed;
    public int exerciseGuideExtension;
    public int exerciseGuideFlexion;
    public int exerciseGuidePosition;
    public int exerciseGuideDirection;

    /**
     * Android finds this public static CREATOR field when it reads the object back from a Parcel.
     */
    public static final Parcelable.Creator<ExerciseGuideForUser> CREATOR = new Parcelable.Creator<ExerciseGuideForUser>() {
        @Override
        public ExerciseGuideForUser createFromParcel(Parcel parcel) {
            ExerciseGuideForUser guide = new ExerciseGuideForUser();
            guide.seqUserAssignedExerciseHistory = parcel.readInt();
            guide.exerciseGuideMode = parcel.readInt();
            guide.exerciseGuideCount = parcel.readInt();
            guide.exerciseGuideTime = parcel.readInt();
            guide.exerciseGuideSpeed = parcel.readInt();
            guide.exerciseGuideExtension = parcel.readInt();
            guide.exerciseGuideFlexion = parcel.readInt();
            guide.exerciseGuidePosition = parcel.readInt();
            guide.exerciseGuideDirection = parcel.readInt();
            return guide;
        }

        @Override
        public ExerciseGuideForUser[] newArray(int size) {
            return new ExerciseGuideForUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Keep this order identical to the reads in createFromParcel; a new field goes at the same
        // position in both.
        parcel.writeInt(this.seqUserAssignedExerciseHistory);
        parcel.writeInt(this.exerciseGuideMode);
        parcel.writeInt(this.exerciseGuideCount);
        parcel.writeInt(this.exerciseGuideTime);
        parcel.writeInt(this.exerciseGuideSpeed);
        parcel.writeInt(this.exerciseGuideExtension);
        parcel.writeInt(this.exerciseGuideFlexion);
        parcel.writeInt(this.exerciseGuidePosition);
        parcel.writeInt(this.exerciseGuideDirection);
    }
}

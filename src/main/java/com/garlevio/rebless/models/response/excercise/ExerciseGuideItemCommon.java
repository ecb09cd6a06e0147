/*
 * Holds the settings of one exercise guide item and moves them through an Android Parcel: two
 * sequence numbers, three text fields, one flag and ten more integer settings. Each shorter public
 * constructor supplies a leading run of arguments and passes a bit mask to the masked constructor.
 * That constructor swaps in defaults for the omitted arguments before the full sixteen-argument
 * constructor stores them. A second group of constructors builds an item from a
 * SelfAssignedExerciseHistoryForUser by copying values out of its exerciseGuide. writeToParcel and
 * Creator.createFromParcel must handle the sixteen fields in the same order.
 */
package com.garlevio.rebless.models.response.excercise;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ExerciseGuideItemCommon
        implements Parcelable {
    public int seqExerciseGuide;
    public int seqUserAssignedExerciseHistory;
    /**
     * The three text fields become an empty string when the masked constructor defaults them. They
     * can still be null when set through the full constructor or read back from a Parcel.
     */
    public String exerciseGuideTitle;
    public String exerciseGuideContext;
    public String exerciseGuideEvent;
    public int exerciseGuideMode;
    public int exerciseGuideCount;
    public int exerciseGuideTime;
    /**
     * Travels through the Parcel as int 1 or 0 and comes back as true for any non-zero value.
     */
    public boolean exerciseGuideUseAbsRom;
    public int exerciseGuideMinRom;
    public int exerciseGuideMaxRom;
    public int exerciseGuideSpeed;
    public int exerciseGuideExtension;
    public int exerciseGuideFlexion;
    public int exerciseGuidePosition;
    public int exerciseGuideDirection;
    /**
     * Rebuilds instances by reading the sixteen fields in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    public ExerciseGuideItemCommon() {
        // Mask 65535 has all sixteen bits set, so every field takes its default: 0 for the ints,
        // an empty string for the texts and false for the flag. The nulls passed here never reach
        // the fields.
        this(0, 0, null, null, null, 0, 0, 0, false, 0, 0, 0, 0, 0, 0, 0, 65535, null);
    }

    public ExerciseGuideItemCommon(int seqExerciseGuide) {
        // Mask 65534 clears only the lowest bit, so seqExerciseGuide is kept and the other fifteen
        // fields are defaulted. Each longer constructor below clears one more low bit for each
        // argument it supplies.
        this(seqExerciseGuide, 0, null, null, null, 0, 0, 0, false, 0, 0, 0, 0, 0, 0, 0, 65534, null);
    }

    public ExerciseGuideItemCommon(int seqExerciseGuide, int seqUserAssignedExerciseHistory) {
        // For example, 65532 is 65535 minus 1 and 2, which keeps the first two arguments. In the
        // same way 65528 keeps three and 65520 keeps four, down to 32768.
        this(seqExerciseGuide, seqUserAssignedExerciseHistory, null, null, null, 0, 0, 0, false, 0, 0, 0, 0, 0, 0, 0, 65532, null);
    }

    public ExerciseGuideItemCommon(int seqExerciseGuide, int seqUserAssignedExerciseHistory, String exerciseGuideTitle) {
        this(seqExerciseGuide, seqUserAssignedExerciseHistory, exerciseGuideTitle, null, null, 0, 0, 0, false, 0, 0, 0, 0, 0, 0, 0, 65528, null);
    }

    public ExerciseGuideItemCommon(int seqExerciseGuide, int seqUserAssignedExerciseHistory, String exerciseGuideTitle, String exerciseGuideContext) {
        this(seqExerciseGuide, seqUserAssignedExerciseHistory, exerciseGuideTitle, exerciseGuideContext, null, 0, 0, 0, false, 0, 0, 0, 0, 0, 0, 0, 65520, null);
    }

    public ExerciseGuideItemCommon(int seqExerciseGuide, int seqUserAssignedExerciseHistory, String exerciseGuideTitle, String exerciseGuideContext, String exerciseGuideEvent) {
        this(seqExerciseGuide, seqUserAssignedExerciseHistory, exerciseGuideTitle, exerciseGuideContext, exerciseGuideEvent, 0, 0, 0, false, 0, 0, 0, 0, 0, 0, 0, 65504, null);
    }

    public ExerciseGuideItemCommon(int seqExerciseGuide, int seqUserAssignedExerciseHistory, String exerciseGuideTitle, String exerciseGuideContext, String exerciseGuideEvent, int exerciseGuideMode) {
        this(seqExerciseGuide, seqUserAssignedExerciseHistory, exerciseGuideTitle, exerciseGuideContext, exerciseGuideEvent, exerciseGuideMode, 0, 0, false, 0, 0, 0, 0, 0, 0, 0, 65472, null);
    }

    public ExerciseGuideItemCommon(int seqExerciseGuide, int seqUserAssignedExerciseHistory, String exerciseGuideTitle, String exerciseGuideContext, String exerciseGuideEvent, int exerciseGuideMode, int exerciseGuideCount) {
        this(seqExerciseGuide, seqUserAssignedExerciseHistory, exerciseGuideTitle, exerciseGuideContext, exerciseGuideEvent, exerciseGuideMode, exerciseGuideCount, 0, false, 0, 0, 0, 0, 0, 0, 0, 65408, null);
    }

    public ExerciseGuideItemCommon(int seqExerciseGuide, int seqUserAssignedExerciseHistory, String exerciseGuideTitle, String exerciseGuideContext, String exerciseGuideEvent, int exerciseGuideMode, int exerciseGuideCount, int exerciseGuideTime) {
        // Mask 65280 sets the bits from 256 through 32768, which keeps the eight arguments up to
        // exerciseGuideTime and defaults the flag to false.
        this(seqExerciseGuide, seqUserAssignedExerciseHistory, exerciseGuideTitle, exerciseGuideContext, exerciseGuideEvent, exerciseGuideMode, exerciseGuideCount, exerciseGuideTime, false, 0, 0, 0, 0, 0, 0, 0, 65280, null);
    }

    public ExerciseGuideItemCommon(int seqExerciseGuide, int seqUserAssignedExerciseHistory, String exerciseGuideTitle, String exerciseGuideContext, String exerciseGuideEvent, int exerciseGuideMode, int exerciseGuideCount, int exerciseGuideTime, boolean exerciseGuideUseAbsRom) {
        // Mask 65024 starts at bit value 512, so exerciseGuideMinRom and every later int default
        // to 0 while the flag is kept.
        this(seqExerciseGuide, seqUserAssignedExerciseHistory, exerciseGuideTitle, exerciseGuideContext, exerciseGuideEvent, exerciseGuideMode, exerciseGuideCount, exerciseGuideTime, exerciseGuideUseAbsRom, 0, 0, 0, 0, 0, 0, 0, 65024, null);
    }

    public ExerciseGuideItemCommon(int seqExerciseGuide, int seqUserAssignedExerciseHistory, String exerciseGuideTitle, String exerciseGuideContext, String exerciseGuideEvent, int exerciseGuideMode, int exerciseGuideCount, int exerciseGuideTime, boolean exerciseGuideUseAbsRom, int exerciseGuideMinRom) {
        this(seqExerciseGuide, seqUserAssignedExerciseHistory, exerciseGuideTitle, exerciseGuideContext, exerciseGuideEvent, exerciseGuideMode, exerciseGuideCount, exerciseGuideTime, exerciseGuideUseAbsRom, exerciseGuideMinRom, 0, 0, 0, 0, 0, 0, 64512, null);
    }

    public ExerciseGuideItemCommon(int seqExerciseGuide, int seqUserAssignedExerciseHistory, String exerciseGuideTitle, String exerciseGuideContext, String exerciseGuideEvent, int exerciseGuideMode, int exerciseGuideCount, int exerciseGuideTime, boolean exerciseGuideUseAbsRom, int exerciseGuideMinRom, int exerciseGuideMaxRom) {
        this(seqExerciseGuide, seqUserAssignedExerciseHistory, exerciseGuideTitle, exerciseGuideContext, exerciseGuideEvent, exerciseGuideMode, exerciseGuideCount, exerciseGuideTime, exerciseGuideUseAbsRom, exerciseGuideMinRom, exerciseGuideMaxRom, 0, 0, 0, 0, 0, 63488, null);
    }

    public ExerciseGuideItemCommon(int seqExerciseGuide, int seqUserAssignedExerciseHistory, String exerciseGuideTitle, String exerciseGuideContext, String exerciseGuideEvent, int exerciseGuideMode, int exerciseGuideCount, int exerciseGuideTime, boolean exerciseGuideUseAbsRom, int exerciseGuideMinRom, int exerciseGuideMaxRom, int exerciseGuideSpeed) {
        this(seqExerciseGuide, seqUserAssignedExerciseHistory, exerciseGuideTitle, exerciseGuideContext, exerciseGuideEvent, exerciseGuideMode, exerciseGuideCount, exerciseGuideTime, exerciseGuideUseAbsRom, exerciseGuideMinRom, exerciseGuideMaxRom, exerciseGuideSpeed, 0, 0, 0, 0, 61440, null);
    }

    public ExerciseGuideItemCommon(int seqExerciseGuide, int seqUserAssignedExerciseHistory, String exerciseGuideTitle, String exerciseGuideContext, String exerciseGuideEvent, int exerciseGuideMode, int exerciseGuideCount, int exerciseGuideTime, boolean exerciseGuideUseAbsRom, int exerciseGuideMinRom, int exerciseGuideMaxRom, int exerciseGuideSpeed, int exerciseGuideExtension) {
        this(seqExerciseGuide, seqUserAssignedExerciseHistory, exerciseGuideTitle, exerciseGuideContext, exerciseGuideEvent, exerciseGuideMode, exerciseGuideCount, exerciseGuideTime, exerciseGuideUseAbsRom, exerciseGuideMinRom, exerciseGuideMaxRom, exerciseGuideSpeed, exerciseGuideExtension, 0, 0, 0, 57344, null);
    }

    public ExerciseGuideItemCommon(int seqExerciseGuide, int seqUserAssignedExerciseHistory, String exerciseGuideTitle, String exerciseGuideContext, String exerciseGuideEvent, int exerciseGuideMode, int exerciseGuideCount, int exerciseGuideTime, boolean exerciseGuideUseAbsRom, int exerciseGuideMinRom, int exerciseGuideMaxRom, int exerciseGuideSpeed, int exerciseGuideExtension, int exerciseGuideFlexion) {
        this(seqExerciseGuide, seqUserAssignedExerciseHistory, exerciseGuideTitle, exerciseGuideContext, exerciseGuideEvent, exerciseGuideMode, exerciseGuideCount, exerciseGuideTime, exerciseGuideUseAbsRom, exerciseGuideMinRom, exerciseGuideMaxRom, exerciseGuideSpeed, exerciseGuideExtension, exerciseGuideFlexion, 0, 0, 49152, null);
    }

    public ExerciseGuideItemCommon(int seqExerciseGuide, int seqUserAssignedExerciseHistory, String exerciseGuideTitle, String exerciseGuideContext, String exerciseGuideEvent, int exerciseGuideMode, int exerciseGuideCount, int exerciseGuideTime, boolean exerciseGuideUseAbsRom, int exerciseGuideMinRom, int exerciseGuideMaxRom, int exerciseGuideSpeed, int exerciseGuideExtension, int exerciseGuideFlexion, int exerciseGuidePosition) {
        // Mask 32768 sets only the top bit, so exerciseGuideDirection alone is defaulted to 0.
        this(seqExerciseGuide, seqUserAssignedExerciseHistory, exerciseGuideTitle, exerciseGuideContext, exerciseGuideEvent, exerciseGuideMode, exerciseGuideCount, exerciseGuideTime, exerciseGuideUseAbsRom, exerciseGuideMinRom, exerciseGuideMaxRom, exerciseGuideSpeed, exerciseGuideExtension, exerciseGuideFlexion, exerciseGuidePosition, 0, 32768, null);
    }

    public ExerciseGuideItemCommon(SelfAssignedExerciseHistoryForUser historyForUser) {
        // Mask 6 sets the bits with values 2 and 4, so exerciseGuideMinRom and exerciseGuideMaxRom
        // both become 0.
        this(historyForUser, 0, 0, 6, null);
    }

    public ExerciseGuideItemCommon(SelfAssignedExerciseHistoryForUser historyForUser, int exerciseGuideMinRom) {
        // Mask 4 defaults only exerciseGuideMaxRom to 0 and keeps the given exerciseGuideMinRom.
        this(historyForUser, exerciseGuideMinRom, 0, 4, null);
    }

    public ExerciseGuideItemCommon(SelfAssignedExerciseHistoryForUser historyForUser, int exerciseGuideMinRom, int exerciseGuideMaxRom) {
        // Starts from the all-defaults item, so any field not set afterwards stays 0, empty or
        // false. seqExerciseGuide, the three texts and exerciseGuideUseAbsRom are never taken from
        // historyForUser.
        this(0, 0, null, null, null, 0, 0, 0, false, 0, 0, 0, 0, 0, 0, 0, 65535, null);
        // The two range arguments are set before the copy and survive it, because the copy below
        // never writes exerciseGuideMinRom or exerciseGuideMaxRom.
        this.exerciseGuideMinRom = exerciseGuideMinRom;
        this.exerciseGuideMaxRom = exerciseGuideMaxRom;
        // historyForUser must be non-null because its field is read directly. When exerciseGuide
        // is null, the item keeps its defaults apart from the two range values.
        ExerciseGuideForUser exerciseGuide = historyForUser.exerciseGuide;
        if (exerciseGuide != null) {
            this.seqUserAssignedExerciseHistory = exerciseGuide.seqUserAssignedExerciseHistory;
            this.exerciseGuideMode = exerciseGuide.exerciseGuideMode;
            this.exerciseGuideCount = exerciseGuide.exerciseGuideCount;
            this.exerciseGuideTime = exerciseGuide.exerciseGuideTime;
            this.exerciseGuideSpeed = exerciseGuide.exerciseGuideSpeed;
            this.exerciseGuideExtension = exerciseGuide.exerciseGuideExtension;
            this.exerciseGuideFlexion = exerciseGuide.exerciseGuideFlexion;
            this.exerciseGuidePosition = exerciseGuide.exerciseGuidePosition;
            this.exerciseGuideDirection = exerciseGuide.exerciseGuideDirection;
        }
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public ExerciseGuideItemCommon(SelfAssignedExerciseHistoryForUser historyForUser, int exerciseGuideMinRom, int exerciseGuideMaxRom, int mask, DefaultConstructorMarker marker) {
        // Only the bits with values 2 and 4 are checked, so historyForUser is always passed
        // through unchanged.
        this(historyForUser, (mask & 2) != 0 ? 0 : exerciseGuideMinRom, (mask & 4) != 0 ? 0 : exerciseGuideMaxRom);
    }

    public ExerciseGuideItemCommon(int seqExerciseGuide, int seqUserAssignedExerciseHistory, String exerciseGuideTitle, String exerciseGuideContext, String exerciseGuideEvent, int exerciseGuideMode, int exerciseGuideCount, int exerciseGuideTime, boolean exerciseGuideUseAbsRom, int exerciseGuideMinRom, int exerciseGuideMaxRom, int exerciseGuideSpeed, int exerciseGuideExtension, int exerciseGuideFlexion, int exerciseGuidePosition, int exerciseGuideDirection) {
        super();
        this.seqExerciseGuide = seqExerciseGuide;
        this.seqUserAssignedExerciseHistory = seqUserAssignedExerciseHistory;
        this.exerciseGuideTitle = exerciseGuideTitle;
        this.exerciseGuideContext = exerciseGuideContext;
        this.exerciseGuideEvent = exerciseGuideEvent;
        this.exerciseGuideMode = exerciseGuideMode;
        this.exerciseGuideCount = exerciseGuideCount;
        this.exerciseGuideTime = exerciseGuideTime;
        this.exerciseGuideUseAbsRom = exerciseGuideUseAbsRom;
        this.exerciseGuideMinRom = exerciseGuideMinRom;
        this.exerciseGuideMaxRom = exerciseGuideMaxRom;
        this.exerciseGuideSpeed = exerciseGuideSpeed;
        this.exerciseGuideExtension = exerciseGuideExtension;
        this.exerciseGuideFlexion = exerciseGuideFlexion;
        this.exerciseGuidePosition = exerciseGuidePosition;
        this.exerciseGuideDirection = exerciseGuideDirection;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public ExerciseGuideItemCommon(int seqExerciseGuide, int seqUserAssignedExerciseHistory, String exerciseGuideTitle, String exerciseGuideContext, String exerciseGuideEvent, int exerciseGuideMode, int exerciseGuideCount, int exerciseGuideTime, boolean exerciseGuideUseAbsRom, int exerciseGuideMinRom, int exerciseGuideMaxRom, int exerciseGuideSpeed, int exerciseGuideExtension, int exerciseGuideFlexion, int exerciseGuidePosition, int exerciseGuideDirection, int mask, DefaultConstructorMarker marker) {
        // Bit values follow declaration order, from 1 for seqExerciseGuide to 32768 for
        // exerciseGuideDirection. For example, mask 65528 keeps the first three arguments and
        // defaults the other thirteen to 0, an empty string or false.
        this((mask & 1) != 0 ? 0 : seqExerciseGuide, (mask & 2) != 0 ? 0 : seqUserAssignedExerciseHistory, (mask & 4) != 0 ? "" : exerciseGuideTitle, (mask & 8) != 0 ? "" : exerciseGuideContext, (mask & 16) != 0 ? "" : exerciseGuideEvent, (mask & 32) != 0 ? 0 : exerciseGuideMode, (mask & 64) != 0 ? 0 : exerciseGuideCount, (mask & 128) != 0 ? 0 : exerciseGuideTime, (mask & 256) != 0 ? false : exerciseGuideUseAbsRom, (mask & 512) != 0 ? 0 : exerciseGuideMinRom, (mask & 1024) != 0 ? 0 : exerciseGuideMaxRom, (mask & 2048) != 0 ? 0 : exerciseGuideSpeed, (mask & 4096) != 0 ? 0 : exerciseGuideExtension, (mask & 8192) != 0 ? 0 : exerciseGuideFlexion, (mask & 16384) != 0 ? 0 : exerciseGuidePosition, (mask & 32768) != 0 ? 0 : exerciseGuideDirection);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the contract with Creator.createFromParcel. Any field added, removed
        // or moved must be changed in both places, or later fields are read into the wrong slots.
        parcel.writeInt(this.seqExerciseGuide);
        parcel.writeInt(this.seqUserAssignedExerciseHistory);
        parcel.writeString(this.exerciseGuideTitle);
        parcel.writeString(this.exerciseGuideContext);
        parcel.writeString(this.exerciseGuideEvent);
        parcel.writeInt(this.exerciseGuideMode);
        parcel.writeInt(this.exerciseGuideCount);
        parcel.writeInt(this.exerciseGuideTime);
        // The flag is written as an int: 1 for true and 0 for false.
        parcel.writeInt(this.exerciseGuideUseAbsRom ? 1 : 0);
        parcel.writeInt(this.exerciseGuideMinRom);
        parcel.writeInt(this.exerciseGuideMaxRom);
        parcel.writeInt(this.exerciseGuideSpeed);
        parcel.writeInt(this.exerciseGuideExtension);
        parcel.writeInt(this.exerciseGuideFlexion);
        parcel.writeInt(this.exerciseGuidePosition);
        parcel.writeInt(this.exerciseGuideDirection);
    }

    /**
     * Creator has no fields, so the single CREATOR instance can serve any number of reads.
     */
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Java evaluates constructor arguments left to right, so these reads run in the exact
            // order writeToParcel wrote the fields. The ninth read is turned back into the boolean
            // by comparing it with 0.
            return new ExerciseGuideItemCommon(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0, parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public final Object[] newArray(int i) {
            // Returns an array of nulls of the requested length for the caller to fill.
            return new ExerciseGuideItemCommon[i];
        }
    }
}

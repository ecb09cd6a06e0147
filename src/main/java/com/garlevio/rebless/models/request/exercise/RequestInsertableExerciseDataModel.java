/*
 * Holds a device MAC, a device type number, a serial number and a list of StatisticExerciseModel
 * entries, and moves them through an Android Parcel and back. Every constructor ends in the
 * four-argument one. writeToParcel and the nested Creator must handle the fields in the same
 * order, with the list sent as a count followed by each entry.
 */
package com.garlevio.rebless.models.request.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlevio.rebless.models.request.StatisticExerciseModel;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class RequestInsertableExerciseDataModel
        implements Parcelable {
    /**
     * The Android framework uses this to rebuild instances, and its read order mirrors
     * writeToParcel.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    public String deviceMac;
    public int seqDeviceType;
    public String serialNum;
    public ArrayList<StatisticExerciseModel> exerciseList;

    @Override
    public int describeContents() {
        return 0;
    }

    public RequestInsertableExerciseDataModel(String deviceMac) {
        // Omitted arguments default to device type 1, an empty serial number and a new empty list.
        this(deviceMac, 1, "", new ArrayList());
    }

    public RequestInsertableExerciseDataModel(String deviceMac, int seqDeviceType) {
        this(deviceMac, seqDeviceType, "", new ArrayList());
    }

    public RequestInsertableExerciseDataModel(String deviceMac, int seqDeviceType, String serialNum) {
        this(deviceMac, seqDeviceType, serialNum, new ArrayList());
    }

    public RequestInsertableExerciseDataModel(String deviceMac, int seqDeviceType, String serialNum, ArrayList<StatisticExerciseModel> exerciseList) {
        super();
        this.deviceMac = deviceMac;
        this.seqDeviceType = seqDeviceType;
        this.serialNum = serialNum;
        this.exerciseList = exerciseList;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public RequestInsertableExerciseDataModel(String deviceMac, int seqDeviceType, String serialNum, ArrayList exerciseList, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : deviceMac, (mask & 2) != 0 ? 1 : seqDeviceType, (mask & 4) != 0 ? "" : serialNum, (mask & 8) != 0 ? new ArrayList() : exerciseList);
    }

    public RequestInsertableExerciseDataModel() {
        // Mask 15 sets all four bits, so the result has an empty MAC, device type 1, an empty
        // serial and a new empty list, and the null and 0 arguments passed here are ignored.
        this(null, 0, null, null, 15, null);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.deviceMac);
        parcel.writeInt(this.seqDeviceType);
        parcel.writeString(this.serialNum);
        Collection collection = this.exerciseList;
        // exerciseList must be non-null here because its size is read directly. The count written
        // first tells Creator how many entries follow.
        parcel.writeInt(collection.size());
        for (StatisticExerciseModel model : (Collection<StatisticExerciseModel>) collection) {
            parcel.writeParcelable(model, i);
        }
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            String deviceMac = parcel.readString();
            int seqDeviceType = parcel.readInt();
            String serialNum = parcel.readString();
            int count = parcel.readInt();
            ArrayList arrayList = new ArrayList(count);
            while (count != 0) {
                // Reads count entries in the order they were written, using this class's class
                // loader to load each StatisticExerciseModel. A count of 0 yields an empty list.
                arrayList.add((StatisticExerciseModel) parcel.readParcelable(RequestInsertableExerciseDataModel.class.getClassLoader()));
                --count;
            }
            return new RequestInsertableExerciseDataModel(deviceMac, seqDeviceType, serialNum, arrayList);
        }

        @Override
        public final Object[] newArray(int i) {
            return new RequestInsertableExerciseDataModel[i];
        }
    }
}

/*
 * Pairs a message type string with an optional DataModel payload. It builds a JSON object with
 * type and data properties, and passes itself between Android components as a Parcelable, writing
 * a presence flag before the payload.
 */
package com.garlevio.rebless.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class WebSocketDataModel implements Parcelable {
    public String type;
    public DataModel data;

    /**
     * Throws a NullPointerException when data is null. If data exists but its toJson returns null,
     * the data property is written as JsonNull.
     */
    public final JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        DataModel datamodel = data;
        if (datamodel == null)
            Intrinsics.throwNpe();
        JsonElement element = datamodel.toJson();
        json.add("data", element!=null ? element : JsonNull.INSTANCE);
        return json;
    }

    public WebSocketDataModel(String type, DataModel model) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.type = type;
        this.data = model;
    }

    // Fills in the default of each argument whose bit is set in mask
    public WebSocketDataModel(String type, DataModel model, int mask, DefaultConstructorMarker marker) {
        // Bit 1 turns type into "" and bit 2 leaves model null. Unlike type, the payload may be
        // null.
        this((mask & 1) != 0 ? "" : type, (mask & 2) != 0 ? null : model);
    }

    public WebSocketDataModel(String type) {
        this(type, null, 2, null);
    }

    public WebSocketDataModel() {
        // Mask 3 sets both bits, so type is "" and data is null.
        this(null, null, 3, null);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.type);
        DataModel dataModel = this.data;
        if (dataModel != null) {
            // The 1 or 0 marker tells createFromParcel whether payload data follows. Without it, a
            // missing payload could not be told apart from whatever comes next in the parcel.
            parcel.writeInt(1);
            dataModel.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }

    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator CREATOR = new WebSocketDataModel.Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Reads the marker first and only then asks DataModel.CREATOR to read the payload,
            // mirroring the write order.
            return new WebSocketDataModel(in.readString(),
                    in.readInt() != 0 ? (DataModel) DataModel.CREATOR.createFromParcel(in) : null);
        }

        @Override
        public final Object[] newArray(int size) {
            return new WebSocketDataModel[size];
        }
    }


}

/*
 * Holds one reply on a board, an integer sequence number plus userName, title, context text and
 * creation time strings, and passes it between Android components as a Parcelable. The checked
 * constructor rejects null strings. Shorter constructors drop trailing arguments and pass a
 * bitmask, so the masked constructor fills the gaps with 0 or empty strings. writeToParcel and the
 * Creator share one field order.
 */
package com.garlevio.rebless.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Volume : Reply Item
 *
 * **/

public class ReplyItem implements Parcelable {
    public int seqBoardReply;
    public String userName;
    public String boardReplyTitle;
    public String boardReplyContext;
    public String createDatetime;

    public ReplyItem(int seqBoardReply, String userName, String boardReplyTitle, String boardReplyContext, String createDatetime) {
        Intrinsics.checkParameterIsNotNull(userName, "userName");
        Intrinsics.checkParameterIsNotNull(boardReplyTitle, "boardReplyTitle");
        Intrinsics.checkParameterIsNotNull(boardReplyContext, "boardReplyContext");
        Intrinsics.checkParameterIsNotNull(createDatetime, "createDatetime");
        this.seqBoardReply = seqBoardReply;
        this.userName = userName;
        this.boardReplyTitle = boardReplyTitle;
        this.boardReplyContext = boardReplyContext;
        this.createDatetime = createDatetime;
    }

    // Fills in the default of each argument whose bit is set in mask
    public ReplyItem(int seqBoardReply, String userName, String boardReplyTitle, String boardReplyContext, String createDatetime, int mask, DefaultConstructorMarker marker) {
        // The bits 1, 2, 4, 8 and 16 map to the five arguments in order. A set bit replaces its
        // argument with 0 or "", so the nulls passed by shorter constructors never reach the null
        // checks.
        this((mask & 1) != 0 ? 0 : seqBoardReply,
                (mask & 2) != 0 ? "" : userName,
                (mask & 4) != 0 ? "" : boardReplyTitle,
                (mask & 8) != 0 ? "" : boardReplyContext,
                (mask & 16) != 0 ? "" : createDatetime);
    }

    public ReplyItem(int seqBoardReply, String userName, String boardReplyTitle, String boardReplyContext) {
        // Mask 16 defaults only createDatetime.
        this(seqBoardReply, userName, boardReplyTitle, boardReplyContext, null, 16, null);
    }

    public ReplyItem(int seqBoardReply, String userName, String boardReplyTitle) {
        // 24 is 16 + 8, so boardReplyContext and createDatetime become empty strings.
        this(seqBoardReply, userName, boardReplyTitle, null, null, 24, null);
    }

    public ReplyItem(int seqBoardReply, String userName) {
        // 28 is 16 + 8 + 4, which defaults the title and everything after it.
        this(seqBoardReply, userName, null, null, null, 28, null);
    }

    public ReplyItem(int seqBoardReply) {
        // 30 is 16 + 8 + 4 + 2, which covers every string while seqBoardReply is kept.
        this(seqBoardReply, null, null, null, null, 30, null);
    }

    public ReplyItem() {
        // Mask 31 sets all five bits, giving sequence 0 and four empty strings.
        this(0, null, null, null, null, 31, null);
    }


    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.seqBoardReply);
        parcel.writeString(this.userName);
        parcel.writeString(this.boardReplyTitle);
        parcel.writeString(this.boardReplyContext);
        parcel.writeString(this.createDatetime);
    }

    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator CREATOR = new ReplyItem.Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Reads the int and then four strings, in the same order writeToParcel wrote them,
            // because arguments are evaluated left to right.
            return new ReplyItem(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ReplyItem[size];
        }
    }


}

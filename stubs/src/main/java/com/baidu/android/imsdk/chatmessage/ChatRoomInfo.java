/*
 * Stand-in for the IM library's chat room description (com.baidu.android.imsdk): the room a
 * client entered, handed over by the host's chat service.
 */
package com.baidu.android.imsdk.chatmessage;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatRoomInfo implements Parcelable {
    public long roomId;

    public ChatRoomInfo() {
    }

    public ChatRoomInfo(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(roomId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatRoomInfo> CREATOR = new Creator<ChatRoomInfo>() {
        @Override
        public ChatRoomInfo createFromParcel(Parcel in) {
            return new ChatRoomInfo(in.readLong());
        }

        @Override
        public ChatRoomInfo[] newArray(int size) {
            return new ChatRoomInfo[size];
        }
    };
}

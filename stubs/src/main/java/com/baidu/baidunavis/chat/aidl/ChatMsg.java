/*
 * Stand-in for the host app's chat contract: the parcelable message its chat service hands over.
 */
package com.baidu.baidunavis.chat.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatMsg implements Parcelable {
    public long msgId;
    public long msgTime;
    public int msgType;
    public long fromUser;
    public long contacter;
    public int category;
    public int status;
    public String content;
    public String msgKey;

    public ChatMsg() {
    }

    protected ChatMsg(Parcel in) {
        msgId = in.readLong();
        msgTime = in.readLong();
        msgType = in.readInt();
        fromUser = in.readLong();
        contacter = in.readLong();
        category = in.readInt();
        status = in.readInt();
        content = in.readString();
        msgKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(msgId);
        dest.writeLong(msgTime);
        dest.writeInt(msgType);
        dest.writeLong(fromUser);
        dest.writeLong(contacter);
        dest.writeInt(category);
        dest.writeInt(status);
        dest.writeString(content);
        dest.writeString(msgKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatMsg> CREATOR = new Creator<ChatMsg>() {
        @Override
        public ChatMsg createFromParcel(Parcel in) {
            return new ChatMsg(in);
        }

        @Override
        public ChatMsg[] newArray(int size) {
            return new ChatMsg[size];
        }
    };
}

package com.baidu.navisdk.im.common;

import com.baidu.android.imsdk.chatmessage.ChatRoomInfo;

/**
 * The chat session the screens work in, set by the host once it has logged in and entered a room.
 */
public class ImConfig {
    /** The room the chat screen shows. */
    public static ChatRoomInfo chatRoom = new ChatRoomInfo();

    /** The logged-in user; messages from this user are the user's own. */
    public static long currentUid;

    /** Where image and audio files are uploaded (HTTP POST of the file, answered with its url). */
    public static String uploadUrl;
}

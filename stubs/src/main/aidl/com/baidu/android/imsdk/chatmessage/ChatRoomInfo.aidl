// Stand-in for the IM library: declares its ChatRoomInfo for the host's chat contract.
package com.baidu.android.imsdk.chatmessage;

parcelable ChatRoomInfo;

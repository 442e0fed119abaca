// Stand-in for the host app's chat contract: the message it hands over.
package com.baidu.baidunavis.chat.aidl;

parcelable ChatMsg;

/*
 * Stand-in for the IM library's audio message (com.baidu.android.imsdk), type 2: the audio's url
 * in the content and its local file.
 */
package com.baidu.android.imsdk.chatmessage.messages;

public class AudioMsg extends ChatMsg {

    public AudioMsg() {
        setMsgType(2);
    }

    public String getRemoteUrl() {
        return getContentField("url");
    }

    public void setRemoteUrl(String url) {
        setContentField("url", url);
    }
}

/*
 * Stand-in for the IM library's image message (com.baidu.android.imsdk), type 1: the image's url
 * in the content, its local file, its load progress.
 */
package com.baidu.android.imsdk.chatmessage.messages;

public class ImageMsg extends ChatMsg {
    private int progress;

    public ImageMsg() {
        setMsgType(1);
    }

    public String getRemoteUrl() {
        return getContentField("url");
    }

    public void setRemoteUrl(String url) {
        setContentField("url", url);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}

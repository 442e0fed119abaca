/*
 * Stand-in for the IM library's single graphic-text message (com.baidu.android.imsdk), type 8: an
 * article's title, its url and an optional command url, in the content.
 */
package com.baidu.android.imsdk.chatmessage.messages;

public class SignleGraphicTextMsg extends ChatMsg {

    public SignleGraphicTextMsg() {
        setMsgType(8);
    }

    public String getTitle() {
        return getContentField("title");
    }

    public String getArticleUrl() {
        return getContentField("articleUrl");
    }

    public String getCommandUrl() {
        return getContentField("commandUrl");
    }
}

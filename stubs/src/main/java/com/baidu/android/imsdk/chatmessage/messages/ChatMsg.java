/*
 * Stand-in for the IM library's chat message (com.baidu.android.imsdk). Typed messages keep their
 * fields as JSON in the content.
 */
package com.baidu.android.imsdk.chatmessage.messages;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMsg {
    private long msgId;
    private long msgTime;
    private int msgType;
    private long fromUser;
    private long contacter;
    private int category;
    private int status;
    private int msgReaded;
    private boolean reSend;
    private String msgContent = "";
    private String msgKey = "";
    private String localUrl = "";

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getFromUser() {
        return fromUser;
    }

    public void setFromUser(long fromUser) {
        this.fromUser = fromUser;
    }

    public long getContacter() {
        return contacter;
    }

    public void setContacter(long contacter) {
        this.contacter = contacter;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /** 0 sent, 1 sending, 2 failed. */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsgReaded(int msgReaded) {
        this.msgReaded = msgReaded;
    }

    public void setReSend() {
        reSend = true;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent == null ? "" : msgContent;
    }

    public String getMsgKey() {
        return msgKey;
    }

    public void setMsgKey(String msgKey) {
        this.msgKey = msgKey == null ? "" : msgKey;
    }

    /** The sender's id of the message, which the room keeps as its key. */
    public String getSendMsgId() {
        return msgKey;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl == null ? "" : localUrl;
    }

    protected String getContentField(String name) {
        try {
            return new JSONObject(msgContent).optString(name, "");
        } catch (JSONException e) {
            return "";
        }
    }

    protected void setContentField(String name, String value) {
        JSONObject json;
        try {
            json = new JSONObject(msgContent);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        try {
            json.put(name, value);
        } catch (JSONException e) {
            return;
        }
        msgContent = json.toString();
    }

    @Override
    public String toString() {
        return "ChatMsg{id=" + msgId + ", time=" + msgTime + ", type=" + msgType + ", from=" + fromUser
                + ", status=" + status + ", content=" + msgContent + "}";
    }
}

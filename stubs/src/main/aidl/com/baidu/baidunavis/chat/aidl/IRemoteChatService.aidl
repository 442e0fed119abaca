// Stand-in for the host app's chat contract: the calls its chat service (BNChatService) answers.
package com.baidu.baidunavis.chat.aidl;

import com.baidu.baidunavis.chat.aidl.IRemoteChatRoomEnterListener;
import com.baidu.baidunavis.chat.aidl.IRemoteChatRoomExitListener;
import com.baidu.baidunavis.chat.aidl.IRemoteChatRoomMsgReceiveListener;
import com.baidu.baidunavis.chat.aidl.IRemoteConnectListener;
import com.baidu.baidunavis.chat.aidl.IRemoteFetchMsgListener;
import com.baidu.baidunavis.chat.aidl.IRemoteLoginListener;
import com.baidu.baidunavis.chat.aidl.IRemoteSendMessageListener;

interface IRemoteChatService {
    void initIM(IRemoteLoginListener listener);

    void logout(IRemoteLoginListener listener);

    boolean isCuidLogin();

    long getUK();

    void enterChatRoom(long roomId, IRemoteChatRoomEnterListener listener);

    void exitChatRoom(long roomId, IRemoteChatRoomExitListener listener);

    // count > 0: the oldest count messages with msgId <= id <= endMsgId; count < 0: the newest -count.
    void fetchChatRoomMsgRequest(long roomId, long msgId, long endMsgId, int count, IRemoteFetchMsgListener listener);

    // A null listener in the unregister calls removes every listener this client registered.
    void registerConnectListenerToList(IRemoteConnectListener listener);

    void unregisterConnectListenerFromList(IRemoteConnectListener listener);

    void registerChatRoomMsgReceiveListener(long roomId, IRemoteChatRoomMsgReceiveListener listener);

    void unregisterChatRoomMsgReceiveListener(long roomId, IRemoteChatRoomMsgReceiveListener listener);

    // extra is the message type (0 text, 1 image, 2 audio, 8 graphic text); messageId is the
    // sender's key for the message, kept as its msgKey.
    void sendMsgToChatRoom(long roomId, String content, long extra, String messageId, String extraJson, String kv, IRemoteSendMessageListener listener);
}

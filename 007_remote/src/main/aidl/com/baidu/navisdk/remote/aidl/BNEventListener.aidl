package com.baidu.navisdk.remote.aidl;

interface BNEventListener {
    // messageType: a BNRemoteConstants.MessageType value; data: what goes with it
    void onEvent(int messageType, String data);
}

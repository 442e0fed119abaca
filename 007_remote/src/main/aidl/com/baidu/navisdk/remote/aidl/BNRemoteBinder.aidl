package com.baidu.navisdk.remote.aidl;

import com.baidu.navisdk.remote.aidl.BNEventListener;

interface BNRemoteBinder {
    String createSession(String packageName, String appKey);

    void setBNEventListener(String session, BNEventListener listener);

    void removeBNEventListener(String session, BNEventListener listener);
}

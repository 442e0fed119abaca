/*
 * Implementations fill themselves from the context when init is called.
 */
package com.baidu.platform.comapi.util.os;

import android.content.Context;

/**
 * A piece of device information, filled from the context.
 */
public interface Info {
    void init(Context context);
}

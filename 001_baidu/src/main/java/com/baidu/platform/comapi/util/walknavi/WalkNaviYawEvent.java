/*
 * An immutable event that exposes the engine's result through a public final field and has no
 * getter, so subscribers read the field directly.
 */
package com.baidu.platform.comapi.util.walknavi;

import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;

/**
 * Posted on the EventBus when the walk navigation engine reports a yaw (leaving the route).
 */
public class WalkNaviYawEvent {
    public final AbstractSearchResult result;

    public WalkNaviYawEvent(AbstractSearchResult result) {
        this.result = result;
    }
}

package com.baidu.mapframework.nirvana.looper;

/**
 * A task run on the main looper by {@link LooperManager}.
 */
public abstract class LooperTask extends BaseLooperTask {
}

package com.baidu.mapframework.nirvana;

/**
 * Base of every task the nirvana managers run: looper tasks, concurrent tasks and callables,
 * scheduled tasks.
 */
public abstract class NirvanaTask {
}

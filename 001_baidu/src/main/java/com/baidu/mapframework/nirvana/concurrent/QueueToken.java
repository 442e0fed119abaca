/*
 * An opaque handle around one ConcurrentQueueRunner. Only package code can create it or reach the
 * runner; callers just pass it to setQueueToken.
 */
package com.baidu.mapframework.nirvana.concurrent;

/**
 * 该对象用以保证多个任务串行执行的一个Token，持有该token的任务将不被并发调度
 * @see ConcurrentTask#setQueueToken(QueueToken)
 * @see ConcurrentCallable#setQueueToken(QueueToken)
 */
public class QueueToken {
    private final ConcurrentQueueRunner runner;
    QueueToken(ConcurrentQueueRunner runner){
        this.runner = runner;
    }

    ConcurrentQueueRunner getRunner() {
        return runner;
    }
}

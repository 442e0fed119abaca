/*
 * An opaque handle around one DiscreteRunner, created and read only inside the looper package.
 */
package com.baidu.mapframework.nirvana.looper;

/**
 * 间断性的串行执行任务队列
 */
public class DiscreteQueueToken {
    private final DiscreteRunner runner;
    DiscreteQueueToken(DiscreteRunner runner){
        this.runner = runner;
    }

    DiscreteRunner getRunner() {
        return runner;
    }
}

package com.baidu.mapframework.nirvana.looper;

/**
 * 间断性的串行执行任务队列
 */
public class DiscreteQueueToken {
    private final DiscreteRunner runner;
    /**
     * Package-private, so tokens are created only inside the looper package; each holds one
     * runner.
     */
    DiscreteQueueToken(DiscreteRunner runner){
        this.runner = runner;
    }

    DiscreteRunner getRunner() {
        return runner;
    }
}

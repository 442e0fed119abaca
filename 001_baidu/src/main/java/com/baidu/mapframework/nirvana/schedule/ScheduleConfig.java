/*
 * One shared instance stands for data scheduling, and the private constructor makes forData the
 * only way to get one.
 */
package com.baidu.mapframework.nirvana.schedule;

/**
 * How a task is scheduled; data tasks run as soon as their thread is free.
 */
public class ScheduleConfig {
    private static final ScheduleConfig DATA = new ScheduleConfig();

    private ScheduleConfig() {
    }

    public static ScheduleConfig forData() {
        return DATA;
    }
}

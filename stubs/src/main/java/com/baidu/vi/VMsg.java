/*
 * Stand-in for the native engine's message system: it is brought up before the engine and torn
 * down with it.
 */
package com.baidu.vi;

public class VMsg {

    private static final VMsg instance = new VMsg();

    private boolean running;

    public static VMsg getInstance() {
        return instance;
    }

    public synchronized void init() {
        running = true;
    }

    public synchronized void destroy() {
        running = false;
    }
}

package com.velnetro.frame.util;

import java.util.concurrent.ThreadFactory;

/**
 * Threads are named prefix-thread-0, prefix-thread-1 and so on, in creation order for each factory
 * instance.
 */
public class SimpleThreadFactory implements ThreadFactory {
    int threadNum = 0;
    private String namePrefix = null;

    /**
     * constructor
     *
     * @param prefix prefix of the created thread names
     */
    public SimpleThreadFactory(String prefix) {
        namePrefix = prefix;
    }

    /**
     * create a new thread for executor
     *
     * @param runnable a runnable to be executed by new thread instance
     * @return constructed thread
     */
    @Override
    public Thread newThread(Runnable runnable) {
        Thread result = new Thread(runnable, namePrefix + "-thread-" + threadNum);
        ++threadNum;
        return result;
    }
}

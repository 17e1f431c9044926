/*
 * Runs submitted tasks on one process-wide cached thread pool that reuses idle threads and grows
 * when all are busy.
 */
package com.altelor.send;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {

    private static ExecutorService mThreadPool = Executors.newCachedThreadPool();

    public static void execute(Runnable task){
        mThreadPool.execute(task);
    }
}

/*
 * Creates named daemon threads for a pool, numbering them in creation order.
 */
package app.net;

import ads.log.AdLogger;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Starts at 1 and is atomic, so threads created at the same time still get distinct numbers.
     */
    public final AtomicInteger threadCounter = new AtomicInteger(1);
    public final String namePrefix;

    public NamedThreadFactory(String prefix) {
        this.namePrefix = prefix;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // Priority 9 is one below Thread.MAX_PRIORITY.
        thread.setPriority(9);
        // With prefix "Work" the first two threads are named wgt-work-pool-1 and wgt-work-pool-2.
        thread.setName("wgt-" + this.namePrefix.toLowerCase() + "-pool-" + this.threadCounter.getAndIncrement());
        // Daemon threads don't keep the JVM alive; an uncaught error is logged with the thread's
        // name.
        thread.setDaemon(true);
        thread.setUncaughtExceptionHandler((t, e) -> AdLogger.errorWithTag("ThreadFactory", "Thread [" + t.getName() + "] with error [" + e.getMessage() + "]"));
        return thread;
    }
}

/*
 * Runs tasks one at a time, in submission order, on a single worker thread named by
 * NamedThreadFactory.
 */
package app.net;

import ads.log.AdLogger;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SingleThreadExecutor implements Executor {
    /**
     * At most 128 tasks wait behind the running one. A task beyond that goes to the rejection
     * handler, which logs it instead of throwing to the caller, and the task does not run.
     */
    public final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(128), new NamedThreadFactory("Work"), (r, executor) -> AdLogger.error("Runnable [%s] rejected from [%s] ", r.toString(), "Work"));

    @Override
    public final void execute(Runnable runnable) {
        this.threadPool.execute(runnable);
    }
}

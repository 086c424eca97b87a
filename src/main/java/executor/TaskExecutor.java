package executor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's one place for threads: post/postDelayed run on the main looper, execute on one
 * background thread, one task at a time in order, so a load queued after init runs after the
 * device info load that init queues.
 */
public final class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    /**
     * A single thread runs tasks one at a time in submission order; the ordering described above
     * depends on it.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ads-sdk-worker");
        // Daemon, so a queued task never keeps the process from exiting.
        thread.setDaemon(true);
        return thread;
    });

    private volatile Handler mainHandler;

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void post(@NonNull Runnable runnable) {
        handler().post(runnable);
    }

    public void postDelayed(@NonNull Runnable runnable, long delayMillis) {
        handler().postDelayed(runnable, delayMillis);
    }

    public void execute(@NonNull Runnable runnable) {
        background.execute(runnable);
    }

    private Handler handler() {
        // Two threads may each build a handler here, but both post to the main looper, so either
        // one works.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}

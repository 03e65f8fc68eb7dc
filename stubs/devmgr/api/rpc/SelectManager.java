/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.rpc;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The I/O thread on which the replies of its clients are read and their callbacks run.
 */
public class SelectManager {

    private final ExecutorService ioThread = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "select-manager");
        thread.setDaemon(true);
        return thread;
    });

    void execute(Runnable task) {
        ioThread.execute(task);
    }
}

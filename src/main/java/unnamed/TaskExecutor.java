/*
 * Holds a static instance field and an executor built from a cached thread pool.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
    public static TaskExecutor instance;

    ExecutorService executor = Executors.newCachedThreadPool();
}

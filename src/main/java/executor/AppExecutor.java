package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The background thread that start-up tasks run on.
 */
public final class AppExecutor {
    public final Executor executor = Executors.newSingleThreadExecutor();
}

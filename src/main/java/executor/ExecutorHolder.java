package executor;

/**
 * Holds the one AppExecutor; its creator locks on this class.
 */
public final class ExecutorHolder {
    public static volatile AppExecutor instance;

    private ExecutorHolder() {
    }
}

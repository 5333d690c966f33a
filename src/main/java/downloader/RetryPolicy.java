package downloader;

/**
 * Timeout and retries of one download: each retry after a network error lengthens the timeout by
 * backoffMultiplier times the current one.
 */
public final class RetryPolicy {
    public int currentTimeout;
    public final int maxRetries;
    public final float backoffMultiplier;
    public int retryCount;

    public RetryPolicy(int initialTimeoutMs, int maxRetries, float backoffMultiplier) {
        this.currentTimeout = initialTimeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    /**
     * Counts one retry and returns true, or returns false when no retry is left.
     */
    public boolean retry() {
        if (retryCount >= maxRetries) {
            return false;
        }
        retryCount++;
        currentTimeout += (int) (currentTimeout * backoffMultiplier);
        return true;
    }
}

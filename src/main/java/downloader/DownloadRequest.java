package downloader;

import android.net.Uri;

/**
 * One file to fetch from uri into destinationUri (a local path). downloadContext travels with it
 * for the listener; a higher priority is taken first from a Downloader's queue.
 */
public final class DownloadRequest {
    public final Uri uri;
    public Uri destinationUri;
    public int priority = 1;
    public RetryPolicy retryPolicy = new RetryPolicy(10000, 1, 1f);
    public Object downloadContext;
    public DownloadListener statusListener;
    public int downloadId;
    /** Bytes written to the destination so far; the file's size once complete. */
    public volatile long transferredBytes;
    public volatile boolean cancelled;
    long sequence;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }
}

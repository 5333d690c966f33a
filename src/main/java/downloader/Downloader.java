/*
 * enqueue numbers a request, records it in requests and puts it on the priority queue. A single
 * daemon worker takes requests in turn and runs transfer, which calls fetch until it succeeds,
 * hits a hard error or runs out of retries. Outcomes go to the main thread through mainHandler,
 * and a complete or failed outcome is reported only while the id is still in requests. cancel
 * removes the id first, and calls holds the running OkHttp call so cancel can abort it mid-read.
 */
package downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import http.HttpClientFactory;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads queued requests one at a time on its own thread, highest priority first, and calls each
 * request's listener on the main thread. A file is written beside its destination and moved there
 * once complete, so the destination only ever holds a whole file.
 */
public final class Downloader {
    /**
     * Codes passed to onDownloadFailed. ERROR_HTTP_DATA_ERROR also covers network errors once
     * retries run out and any unexpected runtime exception.
     */
    public static final int ERROR_INSUFFICIENT_SPACE = 1001;
    public static final int ERROR_FILE_ERROR = 1002;
    public static final int ERROR_UNHANDLED_HTTP_CODE = 1003;
    public static final int ERROR_HTTP_DATA_ERROR = 1004;

    private final PriorityBlockingQueue<DownloadRequest> queue = new PriorityBlockingQueue<>(8, new Comparator<DownloadRequest>() {
        @Override
        public int compare(DownloadRequest a, DownloadRequest b) {
            // Higher priority goes first: priority 2 is taken before 1. At equal priority the
            // smaller sequence wins, so requests with sequence 3 and 5 run 3 then 5.
            return a.priority != b.priority ? Integer.compare(b.priority, a.priority) : Long.compare(a.sequence, b.sequence);
        }
    });
    /**
     * Ids that may still be reported; removal here, by cancel or by a delivery, keeps each
     * listener to at most one outcome.
     */
    private final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    /**
     * The OkHttp call of each running id, read by cancel to abort a transfer in progress.
     */
    private final Map<Integer, Call> calls = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Downloader() {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                // Loops until interrupted; setDaemon below keeps this thread from holding the
                // process open.
                while (true) {
                    try {
                        DownloadRequest request = queue.take();
                        // The flag catches a request the worker took before cancel could remove it
                        // from the queue.
                        if (!request.cancelled) {
                            transfer(request);
                        }
                        // Drops the finished call, so a later cancel of this id finds no call to
                        // abort.
                        calls.remove(request.downloadId);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "Downloader");
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * Queues the request and returns its id, which cancel takes.
     */
    public int enqueue(DownloadRequest request) {
        // Ids start at 1 and never repeat within one Downloader. The same number serves as
        // sequence, giving first-in, first-out order among equal priorities.
        int id = nextId.incrementAndGet();
        request.downloadId = id;
        request.sequence = id;
        requests.put(id, request);
        queue.add(request);
        return id;
    }

    /**
     * Stops the request, queued, running or finished but not yet reported, and removes what it
     * wrote; its listener hears nothing more.
     */
    public void cancel(int downloadId) {
        // Removing the id first means a result the worker already posted to the main thread finds
        // it gone and skips the listener.
        DownloadRequest request = requests.remove(downloadId);
        if (request != null) {
            request.cancelled = true;
            queue.remove(request);
            Call call = calls.get(downloadId);
            if (call != null) {
                call.cancel();
            }
            // Only the destination is deleted here; transfer deletes the .part file when the
            // aborted fetch throws.
            new File(request.destinationUri.getPath()).delete();
        }
    }

    public void pauseAll() {
        // Iterates a copy of the ids, because each cancel removes its own entry from requests.
        for (Integer id : new ArrayList<>(requests.keySet())) {
            cancel(id);
        }
    }

    private void transfer(DownloadRequest request) {
        File target = new File(request.destinationUri.getPath());
        // For a destination song.m4a the bytes go to song.m4a.part first.
        File partial = new File(target.getPath() + ".part");
        while (true) {
            try {
                fetch(request, partial);
                // Removes an earlier file at the destination before the rename.
                target.delete();
                if (!partial.renameTo(target)) {
                    throw new DownloadException(ERROR_FILE_ERROR, "Cannot write " + target);
                }
                // cancel may have run while the file was moved; it set the flag before deleting.
                if (request.cancelled) {
                    target.delete();
                    return;
                }
                deliverComplete(request);
                return;
            } catch (DownloadException e) {
                // Bad status, no space or an unwritable file fail at once, without retry.
                partial.delete();
                deliverFailed(request, e.code, e.getMessage());
                return;
            } catch (IOException e) {
                partial.delete();
                // A cancelled call surfaces as an IOException. It is dropped silently, since
                // cancel already took the request out.
                if (request.cancelled) {
                    return;
                }
                // Network errors retry with a longer timeout. Under the default policy (10000 ms,
                // 1 retry, multiplier 1) the second attempt waits 20000 ms, and a second failure
                // is reported.
                if (!request.retryPolicy.retry()) {
                    deliverFailed(request, ERROR_HTTP_DATA_ERROR, e.toString());
                    return;
                }
            } catch (RuntimeException e) {
                partial.delete();
                deliverFailed(request, ERROR_HTTP_DATA_ERROR, e.toString());
                return;
            }
        }
    }

    private void fetch(DownloadRequest request, File partial) throws IOException, DownloadException {
        // Read again on each attempt, so a retry uses the timeout RetryPolicy lengthened.
        int timeout = request.retryPolicy.currentTimeout;
        // Derives a client from the shared one for each attempt; it keeps the shared interceptors
        // but uses this attempt's timeouts.
        OkHttpClient client = HttpClientFactory.okHttpClient().newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
        Call call = client.newCall(new Request.Builder().url(request.uri.toString()).build());
        calls.put(request.downloadId, call);
        // Covers a cancel that ran after take but before the call was stored: cancel found no
        // call, so the call is cancelled here and execute fails at once.
        if (request.cancelled) {
            call.cancel();
        }
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new DownloadException(ERROR_UNHANDLED_HTTP_CODE, "Unhandled HTTP response: " + response.code());
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            File dir = partial.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            // Only a known length is checked. contentLength gives -1 when unknown, and writing
            // then goes ahead unchecked.
            if (total > 0 && dir != null && dir.getUsableSpace() < total) {
                throw new DownloadException(ERROR_INSUFFICIENT_SPACE, "Not enough free space");
            }
            OutputStream out;
            try {
                out = new FileOutputStream(partial);
            } catch (IOException e) {
                throw new DownloadException(ERROR_FILE_ERROR, e.toString());
            }
            try (InputStream in = body.byteStream()) {
                byte[] buffer = new byte[8192];
                long done = 0;
                // -2 matches no real progress value, so the first chunk always posts, including -1
                // for an unknown size.
                int lastProgress = -2;
                // Reset so that a retry counts from zero.
                request.transferredBytes = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    request.transferredBytes = done;
                    // Posted only when the percentage changes: 250 of 1000 bytes gives 25, so a
                    // file of known size sends at most 101 progress calls.
                    int progress = total > 0 ? (int) (done * 100 / total) : -1;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        deliverProgress(request, total, done, progress);
                    }
                }
            } finally {
                out.close();
            }
        }
    }

    private void deliverComplete(final DownloadRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only the first outcome for an id gets through; after cancel or an earlier
                // delivery the id is gone.
                if (requests.remove(request.downloadId) != null && request.statusListener != null) {
                    request.statusListener.onDownloadComplete(request);
                }
            }
        });
    }

    private void deliverFailed(final DownloadRequest request, final int errorCode, final String errorMessage) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (requests.remove(request.downloadId) != null && request.statusListener != null) {
                    request.statusListener.onDownloadFailed(request, errorCode, errorMessage);
                }
            }
        });
    }

    private void deliverProgress(final DownloadRequest request, final long total, final long done, final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Progress already posted checks the flag again, so none reaches the listener
                // after cancel.
                if (!request.cancelled && request.statusListener != null) {
                    request.statusListener.onProgress(request, total, done, progress);
                }
            }
        });
    }

    /**
     * Carries the error code of failures that are reported without retry.
     */
    private static final class DownloadException extends Exception {
        final int code;

        DownloadException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}

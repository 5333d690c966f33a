/*
 * A single callback object that serves many unrelated listener interfaces, each method treating
 * the stored source as the type it needs. The constructor records a source and a kind. invoke,
 * onComplete and then(Object) branch on kind, and every other method ignores it. Nothing checks
 * that the source matches the interface it is called through, so a callback built for one role and
 * used in another fails with ClassCastException. Its roles range from download progress and event
 * forwarding to input content handling, task chaining, remote config and user agent lookup.
 */
package compat.inputcontent;

import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.webkit.WebView;

import com.applovin.exoplayer2.c.i_2;
import com.applovin.exoplayer2.i.k_2;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.smaato.sdk.core.util.fi.BiFunction;
import com.smaato.sdk.core.util.fi.NullableSupplier;
import com.smaato.sdk.video.vast.tracking.macro.MacroInjector;

import config.RemoteConfig;
import configstore.ConfigContainer;
import crashevents.EventHandler;
import crashevents.EventSource;
import crashevents.PlaceholderEventSource;
import crashreport.EventSourceProxy;
import deferred.Deferred;
import deferred.Provider;
import downloader.DownloadQueue;
import downloader.Downloader;
import downloader.SegmentDownloader;
import guard.SyncGuard;
import intents.IntentHelper;
import jobs.JobRunner;
import listeners.ListenerList;
import media.MediaHelper;
import nativecrash.NativeComponent;
import nativecrash.NativeComponentProxy;
import player.ListenerSet;
import player.Player;
import subtitles.CueGroup;
import taskutil.TaskUtils;
import transfer.TransferTask;
import useragent.UserAgentProvider;
import viewcompat.ContentInfo;
import viewcompat.ViewHelper;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class MultiTypeCallback implements OnCommitContentListener, i_2.a_2, SyncGuard.CriticalSection, ListenerSet.Event, TransferTask.ProgressListener, ListenerList.Event, EventSource, Deferred.Handler, Continuation, OnCompleteListener, SuccessContinuation, NullableSupplier, BiFunction, MediaHelper.Callback {
    /**
     * Selects the branch in invoke (5), onComplete (12) and then(Object) (14); any other value
     * takes each switch's default.
     */
    public final int kind;
    /**
     * Cast on each call to the type the called method expects, and never reassigned.
     */
    public final Object source;

    public MultiTypeCallback(final Object source, final int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void onProgress(final long contentLength, final long bytesDone, final long newBytes) {
        // Progress is reported only when the SegmentDownloader has a listener, which is cast to
        // DownloadQueue.Task.
        final Downloader.ProgressListener listener = ((SegmentDownloader)this.source).progressListener;
        if (listener != null) {
            float percent;
            // an unknown or empty length reports -1 instead of a percentage
            if (contentLength != -1L && contentLength != 0L) {
                // Float math: 50 bytes done of 200 gives 50 * 100.0 / 200 = 25.0, and the 100.0f
                // factor avoids integer division.
                percent = bytesDone * 100.0f / contentLength;
            }
            else {
                percent = -1.0f;
            }
            ((DownloadQueue.Task)listener).onProgress(contentLength, bytesDone, percent);
        }
    }

    @Override
    public final void onResult(final EventHandler handler) {
        final EventSourceProxy proxy = (EventSourceProxy)this.source;
        // Holding the proxy's lock keeps the placeholder check and the forward together against
        // other code synchronized on the same proxy.
        synchronized (proxy) {
            // handlers registered before the real source exists are kept for later
            if (proxy.source instanceof PlaceholderEventSource) {
                proxy.pendingHandlers.add(handler);
            }
            // The handler also goes to the current source, placeholder or not.
            proxy.source.onResult(handler);
        }
    }

    public final boolean onCommitContent(final InputContentInfoCompat inputContentInfoCompat, final int flags, final Bundle bundle) {
        final View view = (View)this.source;
        final int sdkInt = Build.VERSION.SDK_INT;
        Bundle bundle2 = bundle;
        // Permission is requested only on API 25 and up when flag bit 0x1 is set; otherwise the
        // caller's bundle passes through unchanged.
        if (sdkInt >= 25 && (flags & 0x1) != 0x0) {
            try {
                inputContentInfoCompat.impl.requestPermission();
            }
            catch (final Exception ex) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex);
                // A failed permission request rejects the commit before the view sees anything.
                return false;
            }
            final InputContentInfo inputContentInfo = (InputContentInfo)inputContentInfoCompat.impl.getInfo();
            // The bundle is copied so that adding the extra never changes the caller's bundle.
            if (bundle == null) {
                bundle2 = new Bundle();
            }
            else {
                bundle2 = new Bundle(bundle);
            }
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        // The clip holds a single item, the content URI, under the input method's description.
        final ClipData clipData = new ClipData(inputContentInfoCompat.impl.getDescription(), new ClipData.Item(inputContentInfoCompat.impl.getContentUri()));
        ContentInfo.Builder builder;
        // API 31 and up use the platform-backed builder and older versions the compat one; both
        // get the same clip, source value 2, link URI and extras.
        if (sdkInt >= 31) {
            builder = new ContentInfo.PlatformBuilder(clipData, 2);
        }
        else {
            builder = new ContentInfo.CompatBuilder(clipData, 2);
        }
        builder.setLinkUri(inputContentInfoCompat.impl.getLinkUri());
        builder.setExtras(bundle2);
        // Reports success only when ViewHelper.performReceiveContent returns null.
        return ViewHelper.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public final void onCrashlyticsReady(final Provider provider) {
        final NativeComponentProxy proxy = (NativeComponentProxy)this.source;
        // Throws NullPointerException at once if the source is null.
        Objects.requireNonNull(proxy);
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // provider.get() is cast to NativeComponent and stored in the proxy's component holder.
        proxy.component.set((NativeComponent)provider.get());
    }

    @Override
    public final void invoke(final Object o) {
        // Kind 5 delivers the source as metadata and any other kind delivers it as cues, so a
        // source of the wrong type throws ClassCastException.
        switch (this.kind) {
            default: {
                ((Player.Listener)o).onCues((CueGroup)this.source);
                return;
            }
            case 5: {
                ((Player.Listener)o).onMetadata((Metadata)this.source);
                return;
            }
        }
    }

    @Override
    public final void onComplete(final Task task) {
        // The task's outcome is ignored: kind 12 hands the intent to IntentHelper.complete, and
        // any other kind cancels the ScheduledFuture without interrupting it if it is running.
        switch (this.kind) {
            default: {
                ((ScheduledFuture)this.source).cancel(false);
                return;
            }
            case 12: {
                IntentHelper.complete((Intent)this.source);
                return;
            }
        }
    }

    @Override
    public final Object then(final Task task) {
        // Copies the finished task into the completion source, its result on success and its
        // exception otherwise; the trySet calls return false instead of throwing if the source is
        // already complete.
        final TaskCompletionSource taskCompletionSource = (TaskCompletionSource)this.source;
        final ExecutorService executor = TaskUtils.executor;
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        }
        else {
            final Exception exception = task.getException();
            // A failed task must carry an exception; a null one throws NullPointerException here.
            Objects.requireNonNull(exception);
            taskCompletionSource.trySetException(exception);
        }
        // The outcome travels through the completion source, so the continuation's own value is
        // always null.
        return null;
    }

    @Override
    public final Task then(final Object o) {
        // The default kind returns an already completed task holding the source and ignores o;
        // kind 14 builds a task from the remote config caches.
        switch (this.kind) {
            default: {
                final com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3)this.source;
                final ConfigContainer container = (ConfigContainer)o;
                final int[] durations = com.google.firebase.remoteconfig.internal.a_2.k;
                return Tasks.forResult(response);
            }
            case 14: {
                final RemoteConfig remoteConfig = (RemoteConfig)this.source;
                final Void unused = (Void)o;
                final Task<ConfigContainer> fetched = remoteConfig.fetchedCache.get();
                final Task<ConfigContainer> activated = remoteConfig.activatedCache.get();
                // whenAllComplete finishes once both cache tasks end, whether they succeed or
                // fail, and the next step runs on the config's own executor.
                return Tasks.whenAllComplete(fetched, activated).continueWithTask(remoteConfig.executor, new com.applovin.exoplayer2.a.s_2(remoteConfig, fetched, activated, 7));
            }
        }
    }

    @Override
    public final Object apply(final Object entry, final Object value) {
        // Passes the source, the map entry and the value cast to String to MacroInjector.a and
        // returns its result.
        return MacroInjector.a((MacroInjector)this.source, (Map.Entry)entry, (String)value);
    }

    @Override
    public final Object execute() {
        // Runs the job and returns whatever runJob produces.
        return ((JobRunner)this.source).runJob();
    }

    @Override
    public final Object get() {
        final UserAgentProvider provider = (UserAgentProvider)this.source;
        Objects.requireNonNull(provider);
        // Builds a new WebView on every call just to read its default user agent string.
        return new WebView(provider.context).getSettings().getUserAgentString();
    }

    @Override
    public final void releaseOutputBuffer(final i_2 buffer) {
        // Passes the source and buffer, each cast to the type the static helper takes.
        com.applovin.exoplayer2.i.c_2.a((com.applovin.exoplayer2.i.c_2)this.source, (k_2)buffer);
    }
}

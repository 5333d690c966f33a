/*
 * Holds one session's crash metadata: a store of custom keys, a store flagged internal, and a user
 * id, with disk writes handed to a task queue. Each store and the user id sit in an
 * AtomicMarkableReference whose mark flags a change not yet written. Setters set the mark, and a
 * queued task later reads it and clears it, as BackgroundTask type 0 does for the user id.
 */
package crash.metadata;

import bd.FileSystem;

import com.airbnb.lottie.k_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import wc.TaskQueue;

public final class UserMetadata {
    public final KeyStore customKeys = new KeyStore(false);
    public final KeyStore internalKeys = new KeyStore(true);
    public final String sessionId;
    public final MetadataFileStore metadataStore;
    public final AtomicMarkableReference<String> userId;
    public final TaskQueue taskQueue;

    public UserMetadata(String sessionId, FileSystem fileSystem, TaskQueue taskQueue) {
        this.userId = new AtomicMarkableReference<>(null, false);
        this.sessionId = sessionId;
        this.metadataStore = new MetadataFileStore(fileSystem);
        this.taskQueue = taskQueue;
    }

    /**
     * Returns false and schedules nothing when put reports no change. Otherwise it marks the store
     * under its lock and schedules the write only after releasing the lock.
     */
    public final boolean setCustomKey(String key, String value) {
        KeyStore keyStore = this.customKeys;
        synchronized (keyStore) {
            if (!keyStore.entries.getReference().put(key, value)) {
                return false;
            }
            AtomicMarkableReference<CustomKeyRegistry> entries = keyStore.entries;
            entries.set(entries.getReference(), true);
        }
        keyStore.scheduleWrite();
        return true;
    }

    public final class KeyStore {
        public final boolean internal;
        public final AtomicMarkableReference<CustomKeyRegistry> entries;
        /**
         * A non-null value means a write task is already queued.
         */
        public final AtomicReference<Callable<Void>> pendingWrite = new AtomicReference<>(null);

        public KeyStore(boolean internal) {
            this.internal = internal;
            // Internal stores pass 8192 to the registry and custom stores pass 1024, and both
            // start unmarked.
            CustomKeyRegistry customKeyRegistry = new CustomKeyRegistry(internal ? 8192 : 1024);
            this.entries = new AtomicMarkableReference<>(customKeyRegistry, false);
        }

        public final Map<String, String> getKeys() {
            Map<String, String> unmodifiableMap;
            CustomKeyRegistry customKeyRegistry = this.entries.getReference();
            // The copy is made under the registry's own lock, so callers get a snapshot that later
            // puts do not change.
            synchronized (customKeyRegistry) {
                unmodifiableMap = Collections.unmodifiableMap(new HashMap<>(customKeyRegistry.keys));
            }
            return unmodifiableMap;
        }

        // Submits a write task only if none is already pending.
        public final void scheduleWrite() {
            k_2 writeTask = new k_2(this, 1);
            // Only the caller that swaps null for its task submits it, so a burst of changes
            // before the task runs queues a single write.
            if (this.pendingWrite.compareAndSet(null, writeTask)) {
                UserMetadata.this.taskQueue.submit(writeTask);
            }
        }
    }
}

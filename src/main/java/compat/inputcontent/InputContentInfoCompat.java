/*
 * Wraps content that an input method commits (a content URI, a clip description and an optional
 * link URI) behind one interface, picking the implementation by API level. From API 25, a platform
 * InputContentInfo holds the data and handles permission requests. Below that, plain fields hold
 * it, requestPermission does nothing and getInfo returns null. MultiTypeCallback.onCommitContent
 * reads the wrapper only through impl.
 */
package compat.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class InputContentInfoCompat {
    public final InputContentInfoImpl impl;

    /**
     * Uses the given implementation as is, with no API level check.
     */
    public InputContentInfoCompat(@NonNull InputContentInfoImpl impl) {
        this.impl = impl;
    }

    public InputContentInfoCompat(@NonNull Uri contentUri, @NonNull ClipDescription clipDescription, @Nullable Uri linkUri) {
        // the platform InputContentInfo is only used from API 25 on
        if (Build.VERSION.SDK_INT >= 25) {
            this.impl = new InputContentInfoApi25(contentUri, clipDescription, linkUri);
        }
        else {
            this.impl = new InputContentInfoLegacy(contentUri, clipDescription, linkUri);
        }
    }

    public static final class InputContentInfoApi25 implements InputContentInfoImpl
    {
        @NonNull
        public final InputContentInfo mObject;

        /**
         * Adopts an object the platform already built; the cast throws ClassCastException if it is
         * not an InputContentInfo.
         */
        public InputContentInfoApi25(@NonNull Object mObject) {
            this.mObject = (InputContentInfo)mObject;
        }

        public InputContentInfoApi25(@NonNull Uri contentUri, @NonNull ClipDescription clipDescription, @Nullable Uri linkUri) {
            this.mObject = new InputContentInfo(contentUri, clipDescription, linkUri);
        }

        @Override
        public final void requestPermission() {
            // The platform call may throw; onCommitContent catches that and rejects the content.
            this.mObject.requestPermission();
        }

        @Override
        @Nullable
        public final Uri getLinkUri() {
            return this.mObject.getLinkUri();
        }

        @Override
        @NonNull
        public final Object getInfo() {
            // Returns the platform object itself, which onCommitContent stores in the extras
            // bundle.
            return this.mObject;
        }

        @Override
        @NonNull
        public final Uri getContentUri() {
            return this.mObject.getContentUri();
        }

        @Override
        @NonNull
        public final ClipDescription getDescription() {
            return this.mObject.getDescription();
        }
    }

    /**
     * Holds the three values directly for devices below API 25, where the platform class does not
     * exist.
     */
    public static final class InputContentInfoLegacy implements InputContentInfoImpl
    {
        @NonNull
        public final Uri mContentUri;
        @NonNull
        public final ClipDescription mDescription;
        @Nullable
        public final Uri mLinkUri;

        public InputContentInfoLegacy(@NonNull Uri mContentUri, @NonNull ClipDescription mDescription, @Nullable Uri mLinkUri) {
            this.mContentUri = mContentUri;
            this.mDescription = mDescription;
            this.mLinkUri = mLinkUri;
        }

        @Override
        public final void requestPermission() {
        }

        @Override
        @Nullable
        public final Uri getLinkUri() {
            return this.mLinkUri;
        }

        @Override
        @Nullable
        public final Object getInfo() {
            return null;
        }

        @Override
        @NonNull
        public final Uri getContentUri() {
            return this.mContentUri;
        }

        @Override
        @NonNull
        public final ClipDescription getDescription() {
            return this.mDescription;
        }
    }

    /**
     * A shared surface for both implementations: the content URI and description are non-null,
     * while the link URI and platform info may be null.
     */
    public interface InputContentInfoImpl {
        @NonNull
        ClipDescription getDescription();

        @Nullable
        Uri getLinkUri();

        @Nullable
        Object getInfo();

        @NonNull
        Uri getContentUri();

        void requestPermission();
    }
}

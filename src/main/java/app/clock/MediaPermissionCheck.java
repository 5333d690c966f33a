/*
 * Runnable that checks the audio read permission for its host fragment; if the permission is
 * granted, it hides the header and builds the tabs. From API 33 on it checks READ_MEDIA_AUDIO,
 * below that READ_EXTERNAL_STORAGE. A result of 0 is PackageManager.PERMISSION_GRANTED, and when
 * the permission is denied nothing happens.
 */
package app.clock;

import android.Manifest;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class MediaPermissionCheck implements Runnable {
    public final HomeFragment2 owner;

    @Override
    public final void run() {
        String STORAGE_PERMISSION;
        if (Build.VERSION.SDK_INT >= 33) {
            STORAGE_PERMISSION = Manifest.permission.READ_MEDIA_AUDIO;
        } else {
            STORAGE_PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        final boolean isGranted = ContextCompat.checkSelfPermission(owner.getContext(), STORAGE_PERMISSION) == 0;
        if (isGranted) {
            owner.binding.header.root.setVisibility(View.GONE);
            owner.setupTabs();
        }
    }

    public MediaPermissionCheck(final HomeFragment2 owner) {
        this.owner = owner;
    }
}

package app.playlist;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * After the audio permission was denied, the footer button of the local songs list opens the app's
 * system settings; the fragment's settings launcher checks the permission again on return.
 */
public final class PermissionRetryClickListener implements View.OnClickListener {

    public final PlaylistFragment fragment;

    public PermissionRetryClickListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
        fragment.settingsLauncher.launch(intent);
    }
}

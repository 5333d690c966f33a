package app.playlist;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * After the audio permission was denied, the request button opens the app's system settings; the
 * answer comes back through the fragment's settings launcher, which checks the permission again.
 */
public final class RequestClickListener implements View.OnClickListener {

    public final PlaylistAddSongsFragment.PermissionResult owner;

    public RequestClickListener(PlaylistAddSongsFragment.PermissionResult owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        PlaylistAddSongsFragment fragment = owner.fragment;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
        fragment.settingsLauncher.launch(intent);
    }
}

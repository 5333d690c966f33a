/*
 * Makes the player page's download button clickable again when the cancel-download dialog closes,
 * whether it was confirmed or declined.
 */
package app.ui.controls;

import android.content.DialogInterface;

public final class CancelDownloadDismissListener implements DialogInterface.OnDismissListener {
    
    private final PlayControlFragment fragment;
    
    public CancelDownloadDismissListener(PlayControlFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.binding.loadingAnimation.setClickable(true);
    }
}

/*
 * Makes the player page's download button clickable again when the delete-local-copy dialog
 * closes, whether it was confirmed or declined.
 */
package app.ui.controls;

import android.content.DialogInterface;

public final class LocalCacheDismissListener implements DialogInterface.OnDismissListener {
    
    private final PlayControlFragment fragment;
    
    public LocalCacheDismissListener(PlayControlFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.binding.loadingAnimation.setClickable(true);
    }
}

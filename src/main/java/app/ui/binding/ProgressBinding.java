/*
 * Exposes a ContentLoadingProgressBar and a message TextView, both passed in by the caller
 * alongside a ConstraintLayout root; no view lookup happens here.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBinding {
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final TextView messageText;

    public ProgressBinding(@NonNull ConstraintLayout rootLayout, @NonNull ContentLoadingProgressBar progressBar, @NonNull TextView messageText) {
        this.progressBar = progressBar;
        this.messageText = messageText;
    }
}

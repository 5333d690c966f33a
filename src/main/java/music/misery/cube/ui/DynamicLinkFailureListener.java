/*
 * Failure callback for the Firebase dynamic-link lookup in MainActivity; it only writes the
 * exception to the warning log, nothing else.
 */
package music.misery.cube.ui;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/** {@link OnFailureListener} that logs the error. */
public final class DynamicLinkFailureListener implements OnFailureListener {

    @Override
    public final void onFailure(@NonNull Exception e) {
        Log.w("ttzzhh", "getDynamicLink:onFailure " + e);
    }
}

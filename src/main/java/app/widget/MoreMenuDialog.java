package app.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import musica.total.tube.snap.amerigo.com.R;

/**
 * The app's bottom sheet for menus and pickers (song menu, add to playlist, playlist menu): a
 * material bottom sheet on the app's sheet style, whose rounded content brings its own background.
 */
public class MoreMenuDialog extends BottomSheetDialog {

    public MoreMenuDialog(@NonNull Context context) {
        super(context, R.style.BottomSheetDialog);
    }
}

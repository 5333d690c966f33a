/*
 * Opens the settings screen on a tap, adding it through MainActivity under the tag
 * UserSettingFragment.
 */
package music.misery.zzyy.cube.ui.ui.library;

import android.view.View;

import app.settings.UserSettingFragment;
import music.misery.cube.ui.MainActivity;

/** The settings icon in the library's header opens the settings screen. */
public final class EmptyIconClickListener implements View.OnClickListener {
    public final LibraryFragment fragment;

    public EmptyIconClickListener(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment must be attached to a MainActivity, because getActivity() is cast to it.
     */
    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).addFragment(new UserSettingFragment(), "UserSettingFragment");
    }
}

package music.misery.zzyy.cube.ui.ui.home;

import android.view.View;

import app.settings.UserSettingFragment;
import music.misery.cube.ui.MainActivity;

/** The settings icon in the home header opens the settings screen. */
public final class SearchClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public SearchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).addFragment(new UserSettingFragment(), "UserSettingFragment");
    }
}

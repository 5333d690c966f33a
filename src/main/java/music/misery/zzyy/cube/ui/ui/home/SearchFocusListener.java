package music.misery.zzyy.cube.ui.ui.home;

import android.view.View;

import music.misery.cube.ui.MainActivity;

/** Focusing the home search box opens the search screen; the box gives its focus back. */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final HomeFragment fragment;

    public SearchFocusListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            v.clearFocus();
            ((MainActivity) fragment.getActivity()).openSearchFragment("", 0);
        }
    }
}

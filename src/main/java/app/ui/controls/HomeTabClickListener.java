/*
 * Tab click handler that switches the activity to the home fragment. It selects the back button
 * and title text, deselects the menu button and subtitle text, then shows home and hides library.
 * The library listener sets the opposite states.
 */
package app.ui.controls;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import music.misery.cube.ui.MainActivity;
import music.misery.zzyy.cube.ui.ui.home.HomeFragment;
import music.misery.zzyy.cube.ui.ui.library.LibraryFragment;

public final class HomeTabClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final HomeFragment homeFragment;
    public final LibraryFragment libraryFragment;

    public HomeTabClickListener(MainActivity activity, HomeFragment homeFragment, LibraryFragment libraryFragment) {
        this.activity = activity;
        this.homeFragment = homeFragment;
        this.libraryFragment = libraryFragment;
    }

    @Override
    public final void onClick(View v) {
        this.activity.binding.backButton.setSelected(true);
        this.activity.binding.titleText.setSelected(true);
        this.activity.binding.menuButton.setSelected(false);
        this.activity.binding.subtitleText.setSelected(false);

        FragmentManager manager = this.activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Show and hide run in one transaction, so home and library never appear together. Hidden
        // fragments stay attached and keep their views. commit is applied asynchronously and
        // throws if it is called after the activity has saved its state.
        transaction.show(this.homeFragment);
        transaction.hide(this.libraryFragment);
        transaction.commit();
    }
}

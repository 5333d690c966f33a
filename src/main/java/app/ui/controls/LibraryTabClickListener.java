/*
 * Tab click handler that switches the activity to the library fragment. It deselects the back
 * button and title text, selects the menu button and subtitle text, then shows library and hides
 * home. It mirrors the home tab listener exactly.
 */
package app.ui.controls;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import music.misery.cube.ui.MainActivity;
import music.misery.zzyy.cube.ui.ui.home.HomeFragment;
import music.misery.zzyy.cube.ui.ui.library.LibraryFragment;

public final class LibraryTabClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final LibraryFragment libraryFragment;
    public final HomeFragment homeFragment;

    public LibraryTabClickListener(MainActivity activity, LibraryFragment libraryFragment, HomeFragment homeFragment) {
        this.activity = activity;
        this.libraryFragment = libraryFragment;
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View v) {
        this.activity.binding.backButton.setSelected(false);
        this.activity.binding.titleText.setSelected(false);
        this.activity.binding.menuButton.setSelected(true);
        this.activity.binding.subtitleText.setSelected(true);

        FragmentManager manager = this.activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Show and hide run in one transaction, so the two fragments never appear together. Hidden
        // fragments keep their views. commit is applied asynchronously and throws if it is called
        // after the activity has saved its state.
        transaction.show(this.libraryFragment);
        transaction.hide(this.homeFragment);
        transaction.commit();
    }
}

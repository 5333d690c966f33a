package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import musica.total.tube.snap.amerigo.com.R;

import views.ViewFinder;

/**
 * The main screen: the home and library tab buttons with their titles, their two panels in the
 * nav bar, and a nested PlayBarBinding. The PlayBarBinding is kept as a binding, not as a view.
 */
public final class ControlBarBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageButton menuButton;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final LinearLayoutCompat leftPanel;
    @NonNull
    public final LinearLayoutCompat centerPanel;
    @NonNull
    public final LinearLayoutCompat navView;
    @NonNull
    public final PlayBarBinding toolbarState;

    /**
     * Wiring is positional. The three LinearLayoutCompat panels share a type, so their order fixes
     * which one becomes left, center or the nav bar that holds them.
     */
    public ControlBarBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageButton backButton, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageButton menuButton, @NonNull AppCompatTextView subtitleText, @NonNull LinearLayoutCompat leftPanel, @NonNull LinearLayoutCompat centerPanel, @NonNull LinearLayoutCompat navView, @NonNull PlayBarBinding toolbarState) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.titleText = titleText;
        this.menuButton = menuButton;
        this.subtitleText = subtitleText;
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.navView = navView;
        this.toolbarState = toolbarState;
    }

    /**
     * Inflates activity_main detached from any parent: the home and library tabs in the nav bar,
     * the play bar and the fragment container. The root must be a ConstraintLayout, or the cast
     * throws.
     */
    @NonNull
    public static ControlBarBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_main, null, false);
        int id;
        missingId: {
            id = R.id.home_tab_icon;
            AppCompatImageButton backButton = ViewFinder.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.home_tab_title;
            AppCompatTextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.library_tab_icon;
            AppCompatImageButton menuButton = ViewFinder.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }
            id = R.id.library_tab_title;
            AppCompatTextView subtitleText = ViewFinder.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.home_tab;
            LinearLayoutCompat leftPanel = ViewFinder.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }
            id = R.id.library_tab;
            LinearLayoutCompat centerPanel = ViewFinder.findChildViewById(rootView, id);
            if (centerPanel == null) {
                break missingId;
            }
            id = R.id.nav_view;
            LinearLayoutCompat navView = ViewFinder.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }
            id = R.id.play_bar;
            View playBar = ViewFinder.findChildViewById(rootView, id);
            if (playBar == null) {
                break missingId;
            }
            id = R.id.main_fragment_container;
            if (ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            return new ControlBarBinding((ConstraintLayout) rootView, backButton, titleText, menuButton,
                    subtitleText, leftPanel, centerPanel, navView, PlayBarBinding.bind(playBar));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}

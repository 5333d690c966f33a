/*
 * Inflates fragment_search_sub and builds a binding from four required children: an empty layout,
 * a header, a loading animation and a grid. Each child is looked up in turn with ViewBindings; a
 * found child leads on to the next lookup, and the first missing one ends the chain at the shared
 * throw. The root is never attached to the container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import musica.total.tube.snap.amerigo.com.R;

public final class SearchSubFragmentBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearRootBinding emptyState;
    @NonNull
    public final ToolbarBinding headerState;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final GridViewBinding gridState;

    public SearchSubFragmentBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearRootBinding emptyState, @NonNull ToolbarBinding headerState, @NonNull LottieAnimationView loadingAnimation, @NonNull GridViewBinding gridState) {
        this.rootLayout = rootLayout;
        this.emptyState = emptyState;
        this.headerState = headerState;
        this.loadingAnimation = loadingAnimation;
        this.gridState = gridState;
    }

    @NonNull
    public static SearchSubFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The container is passed only so its layout params apply; attachToRoot is false, so the
        // caller must add the root itself.
        View rootView = inflater.inflate(R.layout.fragment_search_sub, container, false);
        // id always holds the id last tried, so the thrown message names the view that was
        // missing. For example, if the header is absent, id is R.id.header_layout when the throw
        // runs.
        int id = R.id.empty_layout;
        View emptyStateView = ViewBindings.findChildViewById(rootView, id);
        if (emptyStateView != null) {
            // The cast throws ClassCastException if empty_layout is not a LinearLayout.
            LinearRootBinding emptyState = new LinearRootBinding((LinearLayout) emptyStateView);
            id = R.id.header_layout;
            View headerStateView = ViewBindings.findChildViewById(rootView, id);
            if (headerStateView != null) {
                ToolbarBinding headerState = ToolbarBinding.bind(headerStateView);
                id = R.id.loading_layout;
                LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                if (loadingAnimation != null) {
                    id = R.id.videos_gridview;
                    View gridStateView = ViewBindings.findChildViewById(rootView, id);
                    if (gridStateView != null) {
                        GridViewBinding gridState = GridViewBinding.bind(gridStateView);
                        // The root cast likewise requires the top view of the layout to be a
                        // ConstraintLayout.
                        return new SearchSubFragmentBinding((ConstraintLayout) rootView, emptyState, headerState, loadingAnimation, gridState);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

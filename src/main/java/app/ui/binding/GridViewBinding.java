/*
 * Binds a layout whose root is a LinearLayoutCompat holding a RecyclerView with id grid_view;
 * other bindings call bind to wrap an included grid.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import musica.total.tube.snap.amerigo.com.R;

public final class GridViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final RecyclerView gridView;

    public GridViewBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull RecyclerView gridView) {
        this.rootLayout = rootLayout;
        this.gridView = gridView;
    }

    @NonNull
    public static GridViewBinding bind(@NonNull View rootView) {
        // ViewBindings.findChildViewById searches only below rootView, not rootView itself, so the
        // grid must be a descendant; when it is absent, the id's resource name goes into the
        // NullPointerException.
        int id = R.id.grid_view;
        RecyclerView gridView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (gridView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
        return new GridViewBinding((LinearLayoutCompat) rootView, gridView);
    }
}

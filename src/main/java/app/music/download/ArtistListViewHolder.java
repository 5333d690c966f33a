/*
 * Holds a row with a nested RecyclerView under a tappable title. The view type passed in picks the
 * inner layout, and title taps report the row's current adapter position.
 */
package app.music.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListHeaderBinding;
import app.listener.ItemClickListener;

public final class ArtistListViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public ListHeaderBinding binding;
    public RecyclerView list;

    public ArtistListViewHolder(@NonNull ListHeaderBinding binding, int viewType, ItemClickListener listener,
                                Context context) {
        super(binding.rootLayout);
        this.context = context;
        this.binding = binding;
        this.list = binding.recyclerView;
        // Nested scrolling is turned off so the inner list does not pass its scroll events to a
        // scrolling parent.
        list.setNestedScrollingEnabled(false);

        // View type 1 gives a vertical grid with one span. Any other value, such as 0 or 2, gives
        // a horizontal linear list.
        if (viewType == 1) {
            list.setLayoutManager(new GridLayoutManager(context, 1));
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            list.setLayoutManager(manager);
        }
        binding.titleText.setOnClickListener(v -> listener.onItemClicked(getBindingAdapterPosition()));
    }
}

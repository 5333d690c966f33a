/*
 * Row holder wrapping a single-column grid list under a header; tapping the header reports this
 * row's adapter position to the given listener.
 */
package app.music.download;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;
import app.ui.binding.SearchResultsBinding;

public final class GridHolder extends RecyclerView.ViewHolder {
    public SearchResultsBinding binding;
    public Context context;
    public RecyclerView recyclerList;

    public GridHolder(@NonNull SearchResultsBinding binding, final ItemClickListener listener, Context context) { 
        super(binding.root);
        this.context = context;
        this.binding = binding;
        this.recyclerList = binding.recyclerList;
        // The inner list takes no part in nested scrolling, and a span count of 1 makes the grid
        // lay its items out as one column.
        this.recyclerList.setNestedScrollingEnabled(false);
        this.recyclerList.setLayoutManager(new GridLayoutManager(context, 1));
        this.binding.headerText.setOnClickListener(new View.OnClickListener() { 
            @Override
            public final void onClick(View v) {
                // The position is read at tap time and can be NO_POSITION (-1) if the row is
                // unbound when the tap arrives; the listener receives it unchanged.
                listener.onItemClicked(GridHolder.this.getBindingAdapterPosition());
            }
        });
    }
}

/*
 * RecyclerView holder for a StatsBinding item. It keeps the binding and context, lifts both icons
 * above their siblings, and passes a tap on the root to the listener as the item's adapter
 * position.
 */
package app.music.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.StatsBinding;
import app.listener.ItemClickListener;

import java.io.Serializable;

public final class FrameItemHolder extends RecyclerView.ViewHolder implements Serializable {

    public Context context;
    public StatsBinding binding;

    public FrameItemHolder(@NonNull StatsBinding binding, ItemClickListener listener, Context context) {
        super(binding.getRoot());
        this.binding = binding;
        // Setting Z to 100 draws each icon above sibling views with a lower Z in the same parent,
        // regardless of layout order.
        this.binding.iconOne.setZ(100);
        this.binding.iconTwo.setZ(100);
        this.context = context;

        // The position is read at click time and can be NO_POSITION while the item is being
        // removed.
        binding.getRoot().setOnClickListener(v -> listener.onItemClicked(getBindingAdapterPosition()));
    }

}

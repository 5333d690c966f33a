/*
 * Holds the caption binding of one search suggestion row and forwards taps to the given listener;
 * the holder keeps no suggestion data of its own.
 */
package app.music.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;
import app.ui.binding.ItemCaptionBinding;

/** One live search suggestion; a tap goes to the listener with its position. */
public final class SearchSuggestionHolder extends RecyclerView.ViewHolder {
    public final ItemCaptionBinding binding;
    public final Context context;

    public SearchSuggestionHolder(@NonNull ItemCaptionBinding binding, ItemClickListener listener, Context context) {
        super(binding.root);
        this.binding = binding;
        this.context = context;
        // The position is read when tapped, so after inserts or removals the listener gets the
        // row's current index, or NO_POSITION (-1) while the row is being removed.
        binding.root.setOnClickListener(v -> listener.onItemClicked(getBindingAdapterPosition()));
    }
}

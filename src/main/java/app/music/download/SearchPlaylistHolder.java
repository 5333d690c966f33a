package app.music.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;
import app.ui.binding.SongSummaryBinding;

/** One playlist of a search result list; a tap goes to the listener with its position. */
public final class SearchPlaylistHolder extends RecyclerView.ViewHolder {
    public final SongSummaryBinding binding;
    public final Context context;

    public SearchPlaylistHolder(@NonNull SongSummaryBinding binding, ItemClickListener listener, Context context) {
        super(binding.root);
        this.binding = binding;
        this.context = context;
        binding.root.setOnClickListener(v -> listener.onItemClicked(getBindingAdapterPosition()));
    }
}

package app.music.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;
import app.ui.binding.MetaRowBinding;

/** One of the library's playlists: cover, name and song count; a tap goes to the listener. */
public final class PlaylistHolder extends RecyclerView.ViewHolder {
    public final MetaRowBinding binding;
    public final Context context;

    public PlaylistHolder(@NonNull MetaRowBinding binding, ItemClickListener listener, Context context) {
        super(binding.rootLayout);
        this.binding = binding;
        this.context = context;
        binding.rootLayout.setOnClickListener(v -> listener.onItemClicked(getBindingAdapterPosition()));
    }
}

package app.music.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;
import app.ui.binding.IconTextRowBinding;

/** One of the library's playlists on the home screen; a tap goes to the listener. */
public final class HomePlaylistViewHolder extends RecyclerView.ViewHolder {
    public final IconTextRowBinding binding;
    public final Context context;

    public HomePlaylistViewHolder(@NonNull IconTextRowBinding binding, ItemClickListener listener, Context context) {
        super(binding.root);
        this.binding = binding;
        this.context = context;
        binding.root.setOnClickListener(v -> listener.onItemClicked(getBindingAdapterPosition()));
    }
}

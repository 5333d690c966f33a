package app.music.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;
import app.ui.binding.ThumbnailCellBinding;

/** A playlist row of the add-to-playlist sheet; a tap goes to the listener. */
public final class PlaylistViewHolder extends RecyclerView.ViewHolder {
    public final ThumbnailCellBinding binding;
    public final Context context;

    public PlaylistViewHolder(@NonNull ThumbnailCellBinding binding, ItemClickListener listener, Context context) {
        super(binding.root);
        this.binding = binding;
        this.context = context;
        binding.root.setOnClickListener(v -> listener.onItemClicked(getBindingAdapterPosition()));
    }
}

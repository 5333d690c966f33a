package app.music.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;
import app.ui.binding.CardItemBinding;

/** Album or playlist card; a tap goes to the listener with the card's position. */
public final class AlbumViewHolder extends RecyclerView.ViewHolder {
    public final CardItemBinding binding;
    public final Context context;

    public AlbumViewHolder(@NonNull CardItemBinding binding, ItemClickListener listener, Context context) {
        super(binding.root);
        this.binding = binding;
        this.context = context;
        binding.root.setOnClickListener(v -> listener.onItemClicked(getBindingAdapterPosition()));
    }
}

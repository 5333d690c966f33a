/*
 * RecyclerView holder for a SongRowBinding row. It keeps the binding and context, and forwards a
 * tap on the row root to the listener as the row's current adapter position.
 */
package app.music.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SongRowBinding;
import app.listener.ItemClickListener;

public final class SimpleItemHolder extends RecyclerView.ViewHolder {

    public Context context;
    public SongRowBinding binding;

    public SimpleItemHolder(@NonNull SongRowBinding itemBinding, final ItemClickListener listener, Context context) {
        super(itemBinding.getRoot());
        this.context = context;
        this.binding = itemBinding;

        // The position is read at tap time and can be NO_POSITION while the row is being removed.
        itemBinding.root.setOnClickListener(v -> listener.onItemClicked(getBindingAdapterPosition()));
    }

}

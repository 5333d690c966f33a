/*
 * RecyclerView holder for a ThumbnailCellBinding cell. It keeps the binding and context, and
 * forwards a tap anywhere on the cell to the listener as the cell's current adapter position.
 */
package app.music.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ThumbnailCellBinding;
import app.listener.ItemClickListener;

import java.io.Serializable;

public final class ItemHolderF extends RecyclerView.ViewHolder implements Serializable {

    public Context context;
    public ThumbnailCellBinding binding;

    public ItemHolderF(@NonNull ThumbnailCellBinding binding, ItemClickListener listener, Context context) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;

        // The position is resolved on each tap, so it follows moves. It can be NO_POSITION during
        // pending adapter updates.
        binding.getRoot().setOnClickListener(v -> listener.onItemClicked(getBindingAdapterPosition()));
    }

}

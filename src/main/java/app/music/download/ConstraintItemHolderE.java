/*
 * RecyclerView holder for an ArtistCellBinding cell. It keeps the binding and context, and passes
 * a tap on the cell root to the listener as the cell's current adapter position.
 */
package app.music.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ArtistCellBinding;
import app.listener.ItemClickListener;

import java.io.Serializable;

public final class ConstraintItemHolderE extends RecyclerView.ViewHolder implements Serializable {

    public Context context;
    public ArtistCellBinding binding;

    public ConstraintItemHolderE(@NonNull ArtistCellBinding binding, ItemClickListener listener, Context context) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;

        // The position is fetched at tap time. It can be NO_POSITION while the cell is being
        // removed.
        binding.getRoot().setOnClickListener(v -> listener.onItemClicked(getBindingAdapterPosition()));
    }

}

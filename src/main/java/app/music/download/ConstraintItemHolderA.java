/*
 * RecyclerView holder for a RowItemBinding row. It keeps the binding and context, and passes a tap
 * anywhere on the row to the listener as the row's adapter position.
 */
package app.music.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RowItemBinding;
import app.listener.ItemClickListener;

import java.io.Serializable;

public final class ConstraintItemHolderA extends RecyclerView.ViewHolder implements Serializable {

    public Context context;
    public RowItemBinding binding;

    public ConstraintItemHolderA(@NonNull RowItemBinding binding, ItemClickListener listener, Context context) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;

        // The position is read when the tap happens, not at construction. It can be
        // RecyclerView.NO_POSITION while the row is being removed or rebound.
        binding.getRoot().setOnClickListener(v -> listener.onItemClicked(getBindingAdapterPosition()));
    }
}

/*
 * RecyclerView holder for an ItemTitleBinding row. It stores the binding and context, and forwards
 * a tap on the root view to the listener with the row's adapter position.
 */
package app.music.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemTitleBinding;
import app.listener.ItemClickListener;

import java.io.Serializable;

public final class ConstraintItemHolderD extends RecyclerView.ViewHolder implements Serializable {

    public Context context;
    public ItemTitleBinding binding;

    public ConstraintItemHolderD(@NonNull ItemTitleBinding binding, ItemClickListener listener, Context context) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;

        // The position is read per click rather than cached. It can be NO_POSITION while the
        // adapter has pending updates.
        binding.getRoot().setOnClickListener(v -> listener.onItemClicked(getBindingAdapterPosition()));
    }
}

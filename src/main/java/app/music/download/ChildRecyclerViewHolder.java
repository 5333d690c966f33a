/*
 * Holds a row that exposes a ChildRecyclerView for the adapter to fill. Only taps on the title
 * text, not on the whole row, are sent to the shared ItemClickListener, along with the row's
 * current adapter position.
 */
package app.music.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ExpandableListBinding;
import app.listener.ItemClickListener;
import music.misery.zzyy.base.view.ChildRecyclerView;

public final class ChildRecyclerViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public ExpandableListBinding binding;
    public ChildRecyclerView childList;

    public ChildRecyclerViewHolder(@NonNull ExpandableListBinding binding, ItemClickListener listener,
                                   Context context) {
        super(binding.root);
        this.context = context;
        this.binding = binding;
        this.childList = binding.recyclerView;

        binding.titleText.setOnClickListener(v -> listener.onItemClicked(getBindingAdapterPosition()));
    }
}

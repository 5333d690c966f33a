package app.music.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.music.adapter.HomeAdapter;
import app.ui.binding.PlayerPanelBinding;

/**
 * One home section: its header and its own nested list. Tapping the section's refresh control is
 * passed to the home adapter's click listener as the section's position.
 */
public final class HomeSectionViewHolder extends RecyclerView.ViewHolder {
    public final PlayerPanelBinding binding;
    public final RecyclerView recyclerView;
    public final HomeAdapter adapter;
    public final Context context;

    public HomeSectionViewHolder(@NonNull PlayerPanelBinding binding, HomeAdapter adapter, Context context) {
        super(binding.root);
        this.binding = binding;
        this.recyclerView = binding.list;
        this.adapter = adapter;
        this.context = context;
        binding.container.setOnClickListener(v -> adapter.listener.onItemClicked(getBindingAdapterPosition()));
    }
}

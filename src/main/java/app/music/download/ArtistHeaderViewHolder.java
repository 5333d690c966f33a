/*
 * Holds one list row built from ItemInfoBinding and handles its two taps. A tap on the row sends
 * the current adapter position to the shared ItemClickListener. A tap on the primary icon opens
 * the more-options dialog for the row's music.
 */
package app.music.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;

import app.base.BaseListAdapter;
import app.ui.binding.ItemInfoBinding;
import app.dialog.MusicDialogs;
import app.listener.ItemClickListener;
import music.misery.zzyy.base.entity.keep.MusicData;

public final class ArtistHeaderViewHolder extends RecyclerView.ViewHolder
        implements Serializable {
    public Context context;
    public ItemInfoBinding binding;
    public MusicData music;

    public ArtistHeaderViewHolder(@NonNull ItemInfoBinding binding, ItemClickListener listener,
                                  Context context) {
        super(binding.root);
        this.binding = binding;
        this.context = context;

        binding.root.setOnClickListener(v -> listener.onItemClicked(getBindingAdapterPosition()));

        // music is read at tap time, so the adapter must set it while binding. The bound adapter
        // is cast to BaseListAdapter, so this holder only works inside that adapter type.
        binding.primaryIcon.setOnClickListener((view) -> MusicDialogs.showMusicMoreDialog(context, music, (BaseListAdapter) getBindingAdapter(),
                getBindingAdapterPosition(), false, false, true));
    }
}

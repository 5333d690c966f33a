/*
 * Row holder for a song card: tapping the card reports the row's position to the listener, and
 * tapping imageOne opens the song's more dialog for this adapter and position.
 */
package app.music.download;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;

import app.base.BaseListAdapter;
import app.dialog.MusicDialogs;
import app.listener.ItemClickListener;
import app.ui.binding.ImageCardBinding;
import music.misery.zzyy.base.entity.keep.MusicData;

public final class SerializableSongHolder extends RecyclerView.ViewHolder implements Serializable {
    public ImageCardBinding binding;
    public Context context;
    /**
     * Nothing here assigns song; it must be set before imageOne is tapped, since the dialog
     * receives whatever the field holds.
     */
    public MusicData song;

    public SerializableSongHolder(@NonNull ImageCardBinding binding, final ItemClickListener listener, final Context context) { 
        super(binding.rootLayout);
        this.binding = binding;
        this.context = context;
        binding.rootLayout.setOnClickListener(new View.OnClickListener() { 
            @Override
            public final void onClick(View v) {
                listener.onItemClicked(SerializableSongHolder.this.getBindingAdapterPosition());
            }
        });
        binding.imageOne.setOnClickListener(new View.OnClickListener() { 
            @Override
            public final void onClick(View v) {
                // The adapter is cast to BaseListAdapter, so hosting this row in another adapter
                // type makes this tap fail with ClassCastException.
                MusicDialogs.showMusicMoreDialog(context, SerializableSongHolder.this.song, (BaseListAdapter) SerializableSongHolder.this.getBindingAdapter(), SerializableSongHolder.this.getBindingAdapterPosition(), false, false, true);
            }
        });
    }
}

/*
 * Title-only row holder whose single behaviour is forwarding a tap on the row to the listener,
 * together with the row's adapter position.
 */
package app.music.download;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;

import app.listener.ItemClickListener;
import app.ui.binding.TitleRowBinding;

public final class SimpleSongHolder extends RecyclerView.ViewHolder implements Serializable {
    public TitleRowBinding binding;
    public Context context;

    public SimpleSongHolder(@NonNull TitleRowBinding binding, final ItemClickListener listener, Context context) { 
        super(binding.rootLayout);
        this.binding = binding;
        this.context = context;
        binding.rootLayout.setOnClickListener(new View.OnClickListener() { 
            @Override
            public final void onClick(View v) {
                // The position is read at tap time, so it reflects any moves since binding;
                // listener must be non-null because it is called unchecked.
                listener.onItemClicked(SimpleSongHolder.this.getBindingAdapterPosition());
            }
        });
    }
}

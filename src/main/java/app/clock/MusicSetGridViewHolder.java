/*
 * Wraps an ItemTextBinding cell for a music set and forwards taps on its root view to the given
 * ItemClickListener.
 */
package app.clock;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;
import app.ui.binding.ItemTextBinding;

import music.misery.zzyy.base.entity.LocalMusicSet;

public final class MusicSetGridViewHolder extends RecyclerView.ViewHolder {

    public LocalMusicSet musicSet;
    public Context context;
    public ItemTextBinding binding;


    public MusicSetGridViewHolder(@NonNull ItemTextBinding binding, ItemClickListener listener, Context context) {
        super(binding.root);
        this.context = context;
        this.binding = binding;
        this.binding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // 触发点击事件，传递当前项位置
                listener.onItemClicked(getBindingAdapterPosition());
            }
        });
    }
}

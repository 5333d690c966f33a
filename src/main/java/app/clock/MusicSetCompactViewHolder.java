/*
 * Holds an ItemSimpleBinding row for a music set and reports taps on its root view to an
 * ItemClickListener by adapter position.
 */
package app.clock;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;
import app.ui.binding.ItemSimpleBinding;

import music.misery.zzyy.base.entity.LocalMusicSet;

public final class MusicSetCompactViewHolder extends RecyclerView.ViewHolder {

    public LocalMusicSet musicSet;
    public ItemSimpleBinding binding;
    // 上下文对象
    public Context context;


    public MusicSetCompactViewHolder(@NonNull ItemSimpleBinding binding, ItemClickListener listener, Context context) {
        super(binding.root);
        this.context = context;
        this.binding = binding;

        // 设置点击监听，触发onItemClicked回调
        this.binding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // 传递当前项的bindingAdapterPosition
                listener.onItemClicked(getBindingAdapterPosition());
            }
        });
    }
}

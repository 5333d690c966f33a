/*
 * Holder for a music-set row built on ItemFrameBinding; the constructor keeps the binding and
 * context and wires a tap on the root view to the listener.
 */
package app.clock;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;
import app.ui.binding.ItemFrameBinding;

import music.misery.zzyy.base.entity.LocalMusicSet;

// 音乐集合的ViewHolder
public final class MusicSetViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public LocalMusicSet musicSet;
    public ItemFrameBinding binding;

    // 构造函数：初始化视图绑定和点击事件
    public MusicSetViewHolder(@NonNull ItemFrameBinding binding, ItemClickListener listener, Context context) {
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

/*
 * Shows MusicData items as fixed-height rows, creating a MusicViewHolder for every row and letting
 * it fill in the track's content. Before each bind the adapter replaces the row's layout params,
 * giving the track that PlayManager reports as current a different split between margin and
 * padding than the other rows. Items, context and the click listener come from BaseListAdapter.
 */
package app.clock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.dialog.PlayManager;
import app.ui.binding.VerifyMusicCellBinding;
import app.util.DimenUtils;

import music.misery.zzyy.base.entity.keep.MusicData;

public final class MusicAdapter extends BaseListAdapter<MusicData, RecyclerView.ViewHolder> {

    public boolean showCover;


    // 绑定数据到ViewHolder
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder != null && holder instanceof MusicViewHolder) {
            // New params are built on every bind because recycled views keep whatever layout the
            // previous item left; height is fixed at 80dp and width fills the parent.
            ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    DimenUtils.dp(80.0F));

            if (PlayManager.getInstance().currentMusic != null &&
                    getItem(position).getId().equals(PlayManager.getInstance().currentMusic.getId())) {
                // 正在播放的音乐项：设置整个项的边距和内边距，保持文字位置不变
                params.setMargins(0, 0, 0, DimenUtils.dp(8.0F));
                holder.itemView.setLayoutParams(params);
                // The side insets move from margin to padding, so this row spans the full width
                // while its text keeps the 24dp/14dp offset.
                holder.itemView.setPadding(DimenUtils.dp(24.0F), 0, DimenUtils.dp(14.0F), 0);
            } else {
                params.setMargins(DimenUtils.dp(24.0F), 0, DimenUtils.dp(14.0F), DimenUtils.dp(8.0F));
                holder.itemView.setLayoutParams(params);
                holder.itemView.setPadding(0, 0, 0, 0);
            }

            // 绑定音乐数据到ViewHolder
            ((MusicViewHolder) holder).bind(getItem(position));
        }
    }

    // 创建ViewHolder（使用视图绑定方式）
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // 通过视图绑定inflate布局
        VerifyMusicCellBinding itemBinding = VerifyMusicCellBinding.inflate(LayoutInflater.from(context), parent);
        return new MusicViewHolder(itemBinding, listener, context);
    }

    public MusicAdapter(Context context, boolean showCover) {
        super(context);
        this.showCover = showCover;
    }
}

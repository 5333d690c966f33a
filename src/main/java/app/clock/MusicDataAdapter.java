/*
 * Adapter for a flat list of tracks, each shown in a MusicViewHolder inflated from
 * VerifyMusicCellBinding. Binding first sets fixed 80 dp params and then hands the track to the
 * holder. The row whose id equals PlayManager.currentMusic's id moves its 24 and 14 dp side
 * spacing from margins into padding, so its background spans the full width.
 */
package app.clock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.ui.binding.VerifyMusicCellBinding;
import app.util.DimenUtils;

import app.dialog.PlayManager;

import music.misery.zzyy.base.entity.keep.MusicData;

public final class MusicDataAdapter extends BaseListAdapter<MusicData, RecyclerView.ViewHolder> {

    public MusicDataAdapter(final Context context) {
        super(context);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new MusicViewHolder(VerifyMusicCellBinding.inflate(LayoutInflater.from(context), parent), listener, context);
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder != null && holder instanceof MusicViewHolder) {
            final ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, DimenUtils.dp(80.0f));
            // currentMusic is null-checked first; with no current track every row takes the plain
            // branch.
            if (PlayManager.getInstance().currentMusic != null && getItem(position).getId().equals(PlayManager.getInstance().currentMusic.getId())) {
                holder.itemView.setLayoutParams(params);
                // With more than one item the last row gets a 108 dp bottom margin; for example,
                // with 3 items that is position 2.
                if (items.size() > 1 && position == getItemCount() - 1) {
                    params.setMargins(0, DimenUtils.dp(8.0f), 0, DimenUtils.dp(108.0f));
                    holder.itemView.setLayoutParams(params);
                } else {
                    params.setMargins(0, DimenUtils.dp(8.0f), 0, 0);
                    holder.itemView.setLayoutParams(params);
                }
                holder.itemView.setPadding(DimenUtils.dp(24.0f), 0, DimenUtils.dp(14.0f), 0);
            } else {
                if (items.size() > 1 && position == getItemCount() - 1) {
                    params.setMargins(DimenUtils.dp(24.0f), DimenUtils.dp(8.0f), DimenUtils.dp(14.0f), DimenUtils.dp(108.0f));
                    holder.itemView.setLayoutParams(params);
                } else {
                    params.setMargins(DimenUtils.dp(24.0f), DimenUtils.dp(8.0f), DimenUtils.dp(14.0f), 0);
                    holder.itemView.setLayoutParams(params);
                }
                // Padding is reset to zero so a recycled view that was the current row loses its
                // inset.
                holder.itemView.setPadding(0, 0, 0, DimenUtils.dp(0f));
            }
            ((MusicViewHolder)holder).bind(getItem(position));
        }
    }

    public boolean highlightEnabled = false;
}

/*
 * Binds album tracks from a MusicData list into grid rows and creates each row's view holder.
 * onCreateViewHolder inflates the cell, checks its required child views and wraps them in an
 * AlbumAudioBinding. onBindViewHolder fills a holder with a two-digit track number, the title and
 * description, a download indicator taken from DownloadManager's task for the track, and a
 * highlight when PlayManager's current track has the same id. Holders are recycled, so bind writes
 * the margin, the background and the playing icon in both branches.
 */
package app.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.base.BaseListAdapter;
import app.ui.binding.AlbumAudioBinding;
import music.download.DownloadUtils;
import app.download.DownloadManager;
import app.download.DownloadTask;
import app.music.download.AlbumAudioViewHolder;
import music.misery.zzyy.base.entity.keep.MusicData;
import app.dialog.PlayManager;
import util.LogMessageBuilder;
import app.util.DimenUtils;
import util.StringUtils;

import musica.total.tube.snap.amerigo.com.R;

public final class AlbumAudioAdapter extends BaseListAdapter {

    public AlbumAudioAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AlbumAudioViewHolder tempHolder = ((AlbumAudioViewHolder) holder);
        // The cast requires the list to use a GridLayoutManager.
        ViewGroup.MarginLayoutParams params = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        // With more than one track, the last row gets 88 dp (44 × 2) of bottom margin. Other rows,
        // and the only row of a one-track list, get zero, which clears a margin left on a recycled
        // row.
        if (items.size() > 1 && position == getItemCount() - 1) {
            params.setMargins(0, 0, 0, DimenUtils.dp(44F * 2));
            holder.itemView.setLayoutParams(params);
        } else {
            params.setMargins(0, 0, 0, 0);
            holder.itemView.setLayoutParams(params);
        }
        MusicData album = (MusicData) getItem(position);
        tempHolder.data = album;
        String param = "";
        // The shown number is one-based and padded to two digits from the holder's binding
        // position: position 4 gives "05", position 9 gives "10", and position 99 gives "100".
        if (tempHolder.getBindingAdapterPosition() + 1 < 10) {
            param = LogMessageBuilder.create("0")
                    .append(String.valueOf(tempHolder.getBindingAdapterPosition() + 1)).toString();
        } else {
            param = String.valueOf(tempHolder.getBindingAdapterPosition() + 1);
        }
        tempHolder.binding.index.setText(param);
        tempHolder.binding.title.setText(album.getTitle());
        // getTask returns null when the track has no task, and that case shows the normal icon
        // just like status -1. Statuses 0 and 1 show progress and 2 shows the selected icon. Any
        // other status keeps the icon and progress from the previous bind.
        DownloadTask task = DownloadManager.getInstance().getTask(album);
        if (task != null) {
            switch (task.status) {
                case 0:
                case 1:
                    tempHolder.showProgress();
                    break;
                case 2:
                    tempHolder.hideProgress();
                    tempHolder.binding.download.setImageResource(R.mipmap.icon_24_download_selected);
                    break;
                case -1:
                    tempHolder.hideProgress();
                    tempHolder.binding.download.setImageResource(R.mipmap.icon_20_download_normal);
                    break;
            }
        } else {
            tempHolder.hideProgress();
            tempHolder.binding.download.setImageResource(R.mipmap.icon_20_download_normal);
        }

        // Blocking hides both the download and downloaded views. Otherwise only the download view
        // is shown again, and the downloaded view keeps its previous visibility.
        if (DownloadUtils.isDownloadBlocked()) {
            tempHolder.binding.download.setVisibility(View.GONE);
            tempHolder.binding.downloaded.setVisibility(View.GONE);
        } else {
            tempHolder.binding.download.setVisibility(View.VISIBLE);
        }
        // The match calls equals on this track's id, so that id must be non-null whenever a track
        // is playing.
        if (PlayManager.getInstance().currentMusic != null
                && tempHolder.data.getId().equals(PlayManager.getInstance().currentMusic.getId())) {
            tempHolder.binding.root.setBackgroundColor(tempHolder.context.getColor(R.color.c_FFF8F8F8));
            tempHolder.binding.playing.setVisibility(View.VISIBLE);
        } else {
            tempHolder.binding.root.setBackgroundColor(tempHolder.context.getColor(R.color.transparent));
            tempHolder.binding.playing.setVisibility(View.GONE);
        }
        // An empty or missing description clears the text view.
        if (!StringUtils.isEmpty(album.getDescription())) {
            tempHolder.binding.description.setText(album.getDescription());
        } else {
            tempHolder.binding.description.setText("");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.album_sub_audio_cell, parent, false);
        // id always names the view looked up next, so when any lookup returns null the exception
        // below reports the first missing one. audio_like and title_layout are only checked for
        // presence; they are not passed to the binding.
        int id = R.id.audio_download;
        LottieAnimationView audioDownload = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.audio_download);
        if (audioDownload != null) {
            id = R.id.audio_icon;
            AppCompatTextView audioIcon = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.audio_icon);
            if (audioIcon != null) {
                id = R.id.audio_like;
                if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.audio_like) != null) {
                    id = R.id.audio_more;
                    AppCompatImageView audioMore = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.audio_more);
                    if (audioMore != null) {
                        id = R.id.audios_description;
                        AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.audios_description);
                        if (description != null) {
                            id = R.id.audios_title;
                            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.audios_title);
                            if (title != null) {
                                id = R.id.icon_playing;
                                AppCompatImageView iconPlaying = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon_playing);
                                if (iconPlaying != null) {
                                    id = R.id.iv_downloaded;
                                    AppCompatImageView ivDownloaded = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_downloaded);
                                    if (ivDownloaded != null) {
                                        id = R.id.title_layout;
                                        if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.title_layout) != null) {
                                            // The cell's root must be a ConstraintLayout.
                                            ConstraintLayout layout = (ConstraintLayout) view;
                                            AlbumAudioBinding binding = new AlbumAudioBinding(layout, audioDownload,
                                                    audioIcon, audioMore, description, title, iconPlaying,
                                                    ivDownloaded);
                                            return new AlbumAudioViewHolder(binding, listener, context);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing, so a layout mismatch fails when the
        // holder is created rather than during binding.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Turns a list of MusicData search results into three kinds of RecyclerView rows. getItemViewType
 * maps each item's media type to a view type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it by testing the holder's class. Song and video rows read download state
 * from the DownloadManager singleton and the playing track from the PlayManager singleton at bind
 * time; the adapter keeps neither. Every holder receives the adapter's itemClickListener and
 * context when it is created.
 */
package app.music.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.base.BaseListAdapter;
import app.dialog.PlayManager;
import app.download.DownloadManager;
import app.download.DownloadTask;
import media.MediaType;
import app.music.download.DownloadItemHolderD;
import app.music.download.SimpleItemHolder;
import app.music.download.SongDownloadHolder;
import app.ui.binding.AnimatedCardBinding;
import app.ui.binding.SearchMusicCellBinding;
import app.ui.binding.SongRowBinding;
import app.util.DimenUtils;
import util.StringUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import music.download.DownloadUtils;
import music.misery.zzyy.base.entity.keep.MusicData;

import musica.total.tube.snap.amerigo.com.R;

/**
 * Declares no fields of its own; rows come from the base class list through getItem.
 */
public final class MusicSearchAdapter extends BaseListAdapter<MusicData, RecyclerView.ViewHolder> {
    public MusicSearchAdapter(Context context) {
        super(context);
    }

    /**
     * The three instanceof checks are separate ifs, not an else-if chain, so a holder of any other
     * class is left untouched. Every branch sets each view it touches in both cases, because
     * recycled holders keep whatever the previous row left on them.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Video rows, built for view type 1.
        if (holder instanceof SongDownloadHolder) {
            SongDownloadHolder videoHolder = (SongDownloadHolder) holder;
            // Stores the bound item on the holder; the rest of this branch reads it through
            // videoHolder.song.
            videoHolder.song = getItem(position);
            try {
                // Loads the thumbnail with a 30-second timeout, center-cropped and then rounded to
                // 6dp corners. The placeholder shows while loading and the music cover mipmap
                // shows on failure. An exception thrown while starting the request is swallowed so
                // that the title and state below still bind.
                Glide.with(videoHolder.context)
                        .load(videoHolder.song.getThumbnail())
                        .timeout(30000)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(6.0F))))
                        .error(R.mipmap.placeholder_cover_music_64)
                        .placeholder(R.drawable.shape_round_f2f2f2_r6)
                        .into(videoHolder.binding.imageA);
            } catch (Exception ignored) {

            }
            videoHolder.binding.textB.setText(videoHolder.song.getTitle());

            // Status -1, or no task at all, shows the normal download icon with the animation
            // stopped. Statuses 0 and 1 run the animation, and 2 shows the selected icon. Any
            // other status leaves the icon exactly as the recycled view last had it.
            DownloadTask task = DownloadManager.getInstance().getTask(getItem(position));
            if (task != null) {
                switch (task.status) {
                    case -1:
                        videoHolder.stopDownloadAnimation();
                        videoHolder.binding.animation.setImageResource(R.mipmap.icon_20_download_normal);
                        break;
                    case 0:
                    case 1:
                        videoHolder.startDownloadAnimation();
                        break;
                    case 2:
                        videoHolder.stopDownloadAnimation();
                        videoHolder.binding.animation.setImageResource(R.mipmap.icon_24_download_selected);
                        break;
                }
            } else {
                videoHolder.stopDownloadAnimation();
                videoHolder.binding.animation.setImageResource(R.mipmap.icon_20_download_normal);
            }
            // The else is needed because a recycled row may still carry GONE from a bind made
            // while downloads were blocked.
            if (DownloadUtils.isDownloadBlocked()) {
                videoHolder.binding.animation.setVisibility(View.GONE);
            } else {
                videoHolder.binding.animation.setVisibility(View.VISIBLE);
            }

            // Highlights the row whose id equals the current track's id and shows its playing
            // icon. A null current track means no row is highlighted. INVISIBLE rather than GONE
            // keeps the icon's space, so the text does not shift between playing and idle rows.
            if (PlayManager.getInstance().currentMusic == null || (!videoHolder.song.getId().equals(PlayManager.getInstance().currentMusic.getId()))) {
                videoHolder.binding.root.setBackgroundColor(videoHolder.context.getColor(R.color.transparent));
                videoHolder.binding.imageC.setVisibility(View.INVISIBLE);

            } else {
                videoHolder.binding.root.setBackgroundColor(videoHolder.context.getColor(R.color.c_FFF8F8F8));
                videoHolder.binding.imageC.setVisibility(View.VISIBLE);
            }
            // Setting an empty string explicitly clears a description left behind by a recycled
            // row.
            if (!StringUtils.isEmpty(getItem(position).getDescription())) {
                videoHolder.binding.textA.setText(getItem(position).getDescription());
            } else {
                videoHolder.binding.textA.setText("");
            }
        }

        // Rows for view type 0, which covers every media type other than video and artist,
        // including playlists and albums.
        if (holder instanceof DownloadItemHolderD) {
            DownloadItemHolderD musicHolder = (DownloadItemHolderD) holder;
            musicHolder.music = getItem(position);
            try {
                Glide.with(musicHolder.context)
                        .load(musicHolder.music.getThumbnail())
                        .timeout(30000)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(6.0F))))
                        .error(R.mipmap.placeholder_cover_music_64)
                        .placeholder(R.drawable.shape_round_f2f2f2_r6)
                        .into(musicHolder.binding.thumbnail);
            } catch (Exception ignored) {

            }
            musicHolder.binding.subtitleText.setText(musicHolder.music.getTitle());


            // Playlists and albums get no download controls. The animation and icon are hidden,
            // and both texts get a 16dp end margin so they stop short of the edge. The else branch
            // resets the margins to 0, because a recycled view may still hold the 16dp from an
            // earlier playlist row.
            if (getItem(position).getDataType() == MediaType.youtube_music_playlist || getItem(position).getDataType() == MediaType.album) {
                musicHolder.binding.animation.setVisibility(View.GONE);
                musicHolder.binding.icon.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams subtitleLayoutParams = (ViewGroup.MarginLayoutParams) musicHolder.binding.subtitleText.getLayoutParams();
                subtitleLayoutParams.setMarginEnd(DimenUtils.dp(16.0F));
                musicHolder.binding.subtitleText.setLayoutParams(subtitleLayoutParams);
                ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) musicHolder.binding.titleText.getLayoutParams();
                titleLayoutParams.setMarginEnd(DimenUtils.dp(16.0F));
                musicHolder.binding.titleText.setLayoutParams(titleLayoutParams);
            } else {
                musicHolder.binding.animation.setVisibility(View.VISIBLE);
                musicHolder.binding.icon.setVisibility(View.VISIBLE);

                ViewGroup.MarginLayoutParams subtitleLayoutParams = (ViewGroup.MarginLayoutParams) musicHolder.binding.subtitleText.getLayoutParams();
                subtitleLayoutParams.setMarginEnd(0);
                musicHolder.binding.subtitleText.setLayoutParams(subtitleLayoutParams);

                ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) musicHolder.binding.titleText.getLayoutParams();
                titleLayoutParams.setMarginEnd(0);
                musicHolder.binding.titleText.setLayoutParams(titleLayoutParams);

                // Uses the same status mapping as video rows, but only for items that are neither
                // playlists nor albums.
                DownloadTask task = DownloadManager.getInstance().getTask(getItem(position));
                if (task != null) {
                    switch (task.status) {
                        case -1:
                            musicHolder.stopAnimation();
                            musicHolder.binding.animation.setImageResource(R.mipmap.icon_20_download_normal);
                            break;
                        case 0:
                        case 1:
                            musicHolder.playDownloadAnimation();
                            break;
                        case 2:
                            musicHolder.stopAnimation();
                            musicHolder.binding.animation.setImageResource(R.mipmap.icon_24_download_selected);
                            break;
                    }
                } else {
                    musicHolder.stopAnimation();
                    musicHolder.binding.animation.setImageResource(R.mipmap.icon_20_download_normal);
                }
            }


            // There is no else here. Visibility was already set in the branch above, so this only
            // forces GONE on top of it.
            if (DownloadUtils.isDownloadBlocked()) {
                musicHolder.binding.animation.setVisibility(View.GONE);
            }

            // Applies the same id-based highlight rule as video rows.
            if (PlayManager.getInstance().currentMusic == null || (!musicHolder.music.getId().equals(PlayManager.getInstance().currentMusic.getId()))) {
                musicHolder.binding.root.setBackgroundColor(musicHolder.context.getColor(R.color.transparent));
                musicHolder.binding.playingIcon.setVisibility(View.INVISIBLE);

            } else {
                musicHolder.binding.root.setBackgroundColor(musicHolder.context.getColor(R.color.c_FFF8F8F8));
                musicHolder.binding.playingIcon.setVisibility(View.VISIBLE);
            }

            // In this row the item's title fills subtitleText and its description fills titleText.
            if (!StringUtils.isEmpty(getItem(position).getDescription())) {
                musicHolder.binding.titleText.setText(getItem(position).getDescription());
            } else {
                musicHolder.binding.titleText.setText("");
            }
        }

        // Artist rows, built for view type 2.
        if (holder instanceof SimpleItemHolder) {
            SimpleItemHolder artistHolder = (SimpleItemHolder) holder;
            MusicData data = getItem(position);

            // Hides the divider on the last row. It asks the holder's bound adapter for its items
            // list and compares the holder's bound position, not the position argument, with size
            // - 1. With 5 items, only the row at position 4 loses its divider. A null adapter or
            // null list leaves the divider visible.
            if (artistHolder.getBindingAdapter() != null && ((BaseListAdapter<?, ?>) artistHolder.getBindingAdapter()).items != null && artistHolder.getBindingAdapterPosition() == ((BaseListAdapter<?, ?>) artistHolder.getBindingAdapter()).items.size() - 1) {
                artistHolder.binding.divider.setVisibility(View.GONE);
            } else {
                artistHolder.binding.divider.setVisibility(View.VISIBLE);
            }

            // Uses 28dp corners with its own placeholder and artist error image; the thumbnail is
            // otherwise loaded like the other row kinds.
            try {
                Glide.with(artistHolder.context)
                        .load(data.getThumbnail())
                        .timeout(30000)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(28.0F))))
                        .error(R.mipmap.placeholder_artist_60)
                        .placeholder(R.drawable.shape_round_f2f2f2_r28)
                        .into(artistHolder.binding.thumbnail);
            } catch (Exception ignored) {

            }
            artistHolder.binding.subtitleText.setText(data.getTitle());
            if (!StringUtils.isEmpty(getItem(position).getDescription())) {
                artistHolder.binding.titleText.setText(getItem(position).getDescription());
            } else {
                artistHolder.binding.titleText.setText("");
            }
        }
    }

    /**
     * The numbers returned here must match the branches in onCreateViewHolder. Video gives 1 and
     * artist gives 2, and every other media type falls to 0.
     */
    @Override
    public int getItemViewType(int position) {
        MusicData data = getItem(position);
        if (data.getDataType() == MediaType.video) {
            return 1;
        } else if (data.getDataType() == MediaType.artist) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the video cell and looks up each child in a fixed order. id is reassigned
        // before each lookup, so at the first missing view it still holds that view's id. For
        // example, if audio_more were absent, id would be R.id.audio_more when the loop of checks
        // stops.
        if (viewType == 1) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.search_music_video_cell, parent, false);
            int id;
            id = R.id.audio_download;
            LottieAnimationView audioDownload = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (audioDownload != null) {
                id = R.id.audio_icon;
                AppCompatImageView audioIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (audioIcon != null) {
                    id = R.id.audio_more;
                    AppCompatImageView audioMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (audioMore != null) {
                        id = R.id.audios_description;
                        AppCompatTextView audiosDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (audiosDescription != null) {
                            id = R.id.audios_title;
                            AppCompatTextView audiosTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (audiosTitle != null) {
                                id = R.id.icon_playing;
                                AppCompatImageView iconPlaying = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                if (iconPlaying != null) {
                                    // AnimatedCardBinding takes the root and six children in this
                                    // exact argument order.
                                    return new SongDownloadHolder(new AnimatedCardBinding((ConstraintLayout) rootView, audioDownload, audioIcon, audioMore, audiosDescription, audiosTitle, iconPlaying), itemClickListener, context) ;
                                }
                            }
                        }
                    }
                }
            }
            // This point is reached only when a lookup returned null. The exception message names
            // the resource held in id.
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else if (viewType == 2) {
            // The artist cell is checked with the same fixed-order lookup and error reporting as
            // the video cell.
            View rootView = LayoutInflater.from(context).inflate(R.layout.search_music_artist_cell, parent, false);
            int id;
            id = R.id.audio_icon;
            AppCompatImageView audioIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (audioIcon != null) {
                id = R.id.audio_more;
                AppCompatImageView audioMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (audioMore != null) {
                    id = R.id.audios_description;
                    AppCompatTextView audiosDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (audiosDescription != null) {
                        id = R.id.audios_title;
                        AppCompatTextView audiosTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (audiosTitle != null) {
                            id = R.id.divider_line;
                            View dividerLine = ViewBindings.findChildViewById(rootView, id);
                            if (dividerLine != null) {

                                return new SimpleItemHolder(new SongRowBinding((ConstraintLayout) rootView, audioIcon, audiosDescription, audiosTitle, dividerLine), itemClickListener, context);
                            }
                        }
                    }
                }
            }
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // Any view type other than 1 or 2 gets the search cell binding and a
            // DownloadItemHolderD.
            SearchMusicCellBinding binding = SearchMusicCellBinding.inflate(LayoutInflater.from(context), parent);
            return new DownloadItemHolderD(binding, itemClickListener, context);
        }
    }
}

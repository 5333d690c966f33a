/*
 * Turns a list of MusicData items into RecyclerView rows and picks a layout for each by media
 * type. getItemViewType maps each item's MediaType to an integer code. onCreateViewHolder inflates
 * a layout for that code and wraps its child views in a binding and a holder. onBindViewHolder
 * then fills the holder it receives with the item's title, description and thumbnail. At bind time
 * the rows also read two shared singletons: PlayManager's current music for the playing highlight,
 * and DownloadManager for liked and download state, so these only refresh when a row is rebound.
 * setItemMargins sets the gaps for rows laid out side by side, with different spacing for the
 * first, middle and last positions.
 */
package app.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.CardItemBinding;
import app.ui.binding.EmptyStateBinding;
import app.ui.binding.IconTextRowBinding;
import app.ui.binding.ImageCardBinding;
import app.ui.binding.LottieCellBinding;
import app.ui.binding.RowItemBinding;
import app.ui.binding.RowTextBinding;
import app.ui.binding.StatsBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import app.dialog.PlayManager;
import app.music.download.AlbumViewHolder;
import app.music.download.ConstraintItemHolderA;
import app.music.download.ConstraintItemHolderB;
import app.music.download.FrameItemHolder;
import app.music.download.HomePlaylistViewHolder;
import app.music.download.RadioViewHolder;
import app.music.download.RecommendMusicViewHolder;
import app.music.download.SerializableSongHolder;

import app.base.BaseListAdapter;
import app.download.DownloadManager;
import app.download.DownloadTask;
import media.MediaType;
import music.config.MusicDataProvider;
import music.download.DownloadUtils;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.entity.PlaylistData;
import musica.total.tube.snap.amerigo.com.R;
import app.util.DimenUtils;
import util.StringUtils;

/**
 * Items are read through the inherited getItem and items list, and the inherited context and
 * listener are passed to every holder built in onCreateViewHolder.
 */
public final class MusicResultAdapter extends BaseListAdapter<MusicData, RecyclerView.ViewHolder> {

    public MusicResultAdapter(Context context) {
        super(context);
    }


    /**
     * Each branch calls getItem(position).getDataType() again, and the first MediaType that
     * matches decides the code. For example, an album item returns 5, which onCreateViewHolder
     * serves with the same layout and holder as a playlist item (3).
     */
    @Override
    public int getItemViewType(int position) {
        if (getItem(position).getDataType() == MediaType.audio) {
            return 1;
        } else if (getItem(position).getDataType() == MediaType.video) {
            return 2;
        } else if (getItem(position).getDataType() == MediaType.youtube_music_playlist) {
            return 3;
        } else if (getItem(position).getDataType() == MediaType.artist) {
            return 4;
        } else if (getItem(position).getDataType() == MediaType.album) {
            return 5;
        } else if (getItem(position).getDataType() == MediaType.radio) {
            return 6;
        } else if (getItem(position).getDataType() == MediaType.big_radio) {
            return 7;
        } else if (getItem(position).getDataType() == MediaType.small_audio) {
            return 8;
        } else if (getItem(position).getDataType() == MediaType.home_rank_top) {
            return 11;
        } else if (getItem(position).getDataType() == MediaType.home_playlist) {
            return 12;
        } else if (getItem(position).getDataType() == MediaType.import_youtube_playlist) {
            return 13;
        } else if (getItem(position).getDataType() == MediaType.youtube_playlist) {
            return 14;
        }
        // Any type not listed above gives 0. Like codes 1, 7, 13 and 14, which onCreateViewHolder
        // has no branch for, it falls through to the big radio layout.
        return 0;
    }


    /**
     * Binding is chosen by the holder's runtime class, not by the view type, so which block runs
     * depends on the holder onCreateViewHolder built for the item's code. Every block rewrites
     * each field it touches on both branches, because RecyclerView reuses holders and a row would
     * otherwise keep state from the item it showed before.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SerializableSongHolder) {
            // Song rows get a 16dp trailing gap. setItemMargins explains how the first and last
            // positions differ from the rest.
            setItemMargins(holder, position, 16);
            SerializableSongHolder songHolder = (SerializableSongHolder) holder;
            MusicData music = getItem(position);
            // The item is stored on the holder because the playing check below reads the id from
            // songHolder.song, not from the local variable.
            songHolder.song = music;

            // Any exception while building the image request is swallowed, so the texts below are
            // still set. While loading, the placeholder is shown, and on a failed load the grey
            // shape with a 6dp radius is shown, matching the 6dp rounded corners on the cover.
            try {
                Glide.with(songHolder.context)
                        .load(music.getThumbnail())
                        .timeout(60 * 1000)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(6))))
                        .placeholder(R.mipmap.placeholder_cover_music_64)
                        .error(R.drawable.shape_round_f2f2f2_r6)
                        .into(songHolder.binding.imageTwo);//加载封面
            } catch (Exception e) {
            }


            //当前播放的音乐特殊样式
            if (PlayManager.getInstance().currentMusic != null && songHolder.song.getId().equals(PlayManager.getInstance().currentMusic.getId())) {
                // The highlight applies only when PlayManager has a current music and its id
                // equals this item's id. Because getId() is called on the item, a null item id
                // throws here. The else branch resets both the background and the icon so a
                // recycled row loses an earlier highlight.
                songHolder.binding.rootLayout.setBackgroundColor(songHolder.context.getColor(R.color.c_FFF8F8F8));
                songHolder.binding.imageThree.setVisibility(View.VISIBLE);
            } else {
                songHolder.binding.rootLayout.setBackgroundColor(songHolder.context.getColor(R.color.transparent));
                // INVISIBLE, not GONE, keeps the icon's space, so the text does not shift between
                // playing and non-playing rows.
                songHolder.binding.imageThree.setVisibility(View.INVISIBLE);
            }
            //歌曲名称
            songHolder.binding.subtitleText.setText(music.getTitle());
            //描述信息
            songHolder.binding.titleText.setText(music.getDescription());
        }
        if (holder instanceof ConstraintItemHolderA) {
            // Artist rows (code 4) use the same 16dp trailing gap, with a 64dp corner radius that
            // is matched by the r64 error shape.
            setItemMargins(holder, position, 16);
            ConstraintItemHolderA holderA = (ConstraintItemHolderA) holder;
            MusicData music = getItem(position);
            try {
                Glide.with(holderA.context)
                        .load(music.getThumbnail())
                        .timeout(60 * 1000)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(64))))
                        .placeholder(R.mipmap.placeholder_artist_60)
                        .error(R.drawable.shape_round_f2f2f2_r64)
                        .into(holderA.binding.image);
            } catch (Exception e) {
            }

            holderA.binding.title.setText(music.getTitle());
        }
        // Album rows serve both the playlist (3) and album (5) codes. As in the song row, the
        // title goes into the view named subtitle and the description into the view named title.
        if (holder instanceof AlbumViewHolder) {
            setItemMargins(holder, position, 16);
            AlbumViewHolder albumHolder = (AlbumViewHolder) holder;
            MusicData music = getItem(position);
            try {
                Glide.with(albumHolder.context)
                        .load(music.getThumbnail())
                        .timeout(60 * 1000)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(6))))
                        .placeholder(R.mipmap.placeholder_cover_playlist_200)
                        .error(R.drawable.shape_round_f2f2f2_r6)
                        .into(albumHolder.binding.image);
            } catch (Exception e) {
            }
            albumHolder.binding.subtitle.setText(music.getTitle());
            albumHolder.binding.title.setText(music.getDescription());
        }
        // This holder is built for every code that has no layout of its own (0, 1, 7, 13 and 14).
        // It uses a 4dp corner radius with the matching r4 error shape.
        if (holder instanceof ConstraintItemHolderB) {
            setItemMargins(holder, position, 16);
            ConstraintItemHolderB holderB = (ConstraintItemHolderB) holder;
            MusicData music = getItem(position);
            try {
                Glide.with(holderB.context)
                        .load(music.getThumbnail())
                        .timeout(60 * 1000)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(4))))
                        .placeholder(R.mipmap.placeholder_cover_playlist_200)
                        .error(R.drawable.shape_round_f2f2f2_r4)
                        .into(holderB.binding.image);
            } catch (Exception e) {
            }

            holderB.binding.subtitle.setText(music.getTitle());
            holderB.binding.title.setText(music.getDescription());
        }
        // Home playlist cells (code 12) set their text before the icon, so the name still shows if
        // the icon step throws and the catch absorbs it.
        if (holder instanceof HomePlaylistViewHolder) {
            setItemMargins(holder, position, 16);
            HomePlaylistViewHolder playlistHolder = (HomePlaylistViewHolder) holder;
            MusicData music = getItem(position);
            playlistHolder.binding.text.setText(music.getTitle());
            try {
                // mapTypeCode may be called up to three times. Codes 3, 2 and 1 each pick a
                // bundled cover with no network load, and any other code loads the thumbnail
                // through Glide, with no timeout set, unlike the other rows.
                if (PlaylistData.mapTypeCode(music.getPlaylistType()) == 3) {
                    playlistHolder.binding.icon.setImageResource(R.mipmap.playlist_cover_offline);
                } else if (PlaylistData.mapTypeCode(music.getPlaylistType()) == 2) {
                    playlistHolder.binding.icon.setImageResource(R.mipmap.home_playlist_local);
                } else if (PlaylistData.mapTypeCode(music.getPlaylistType()) == 1) {
                    playlistHolder.binding.icon.setImageResource(R.mipmap.playlist_cover_like);
                } else {
                    Glide.with(playlistHolder.context)
                            .load(music.getThumbnail())
                            .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(4))))
                            .placeholder(R.mipmap.placeholder_cover_playlist_200)
                            .error(R.drawable.shape_round_f2f2f2_r4)
                            .into(playlistHolder.binding.icon);
                }
            } catch (Exception e) {
            }
        }
        if (holder instanceof FrameItemHolder) {
            // Rank cells (code 11) use a 13dp trailing gap instead of 16dp, while the first and
            // last positions still follow setItemMargins.
            setItemMargins(holder, position, 13);
            FrameItemHolder frameHolder = (FrameItemHolder) holder;
            MusicData music = getItem(position);

            try {
                List<String> playlistIds = MusicDataProvider.PLAYLIST_IDS;
                // Each of the three fixed ids gets its own rank icon, and any other id gets the
                // default cover. Switching on a null String throws NullPointerException, which the
                // catch absorbs, so the icon is left as it was.
                switch (music.getId()) {
                    case "PLLdPJGHquctFjzE-jQaYbPYi50-OgZj4E":
                        frameHolder.binding.iconOne.setImageResource(R.mipmap.home_rank_local);
                        break;
                    case "PLgzTt0k8mXzEk586ze4BjvDXR7c-TUSnx":
                        frameHolder.binding.iconOne.setImageResource(R.mipmap.home_rank_weekly);
                        break;
                    case "PLOHoVaTp8R7dqEEhhaOG7yfDoj_y2BrZ4":
                        frameHolder.binding.iconOne.setImageResource(R.mipmap.home_rank_daily);
                        break;
                    default:
                        frameHolder.binding.iconOne.setImageResource(R.mipmap.ranking_cover_local);
                        break;
                }
            } catch (Exception e) {
            }

            // These texts are set outside the try, so they are always updated, even when choosing
            // the icon fails.
            frameHolder.binding.textTwo.setText(music.getTitle());
            frameHolder.binding.textOne.setText(music.getDescription());
        }
        // This row never calls setItemMargins, so it keeps the layout params it was inflated with.
        if (holder instanceof RecommendMusicViewHolder) {
            RecommendMusicViewHolder recommendHolder = (RecommendMusicViewHolder) holder;
            MusicData music = getItem(position);
            // The item is stored on the holder because the like flag and the playing check below
            // both go through recommendHolder.music.
            recommendHolder.music = music;
            try {
                Glide.with(recommendHolder.context)
                        .load(music.getThumbnail())
                        .timeout(30 * 1000)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(4))))
                        .placeholder(R.mipmap.placeholder_cover_music_64)
                        .error(R.drawable.shape_round_f2f2f2_r4)
                        .into(recommendHolder.binding.icon);
            } catch (Exception e) {

            }
            recommendHolder.binding.subtitle.setText(music.getTitle());
            //更新是否喜爱
            if (DownloadManager.getInstance().getCollect(music) != null) {
                recommendHolder.music.setCollect(true);
                recommendHolder.binding.actionIcon.setVisibility(View.VISIBLE);
            } else {
                recommendHolder.music.setCollect(false);
                recommendHolder.binding.actionIcon.setVisibility(View.GONE);
            }

            //更新下载按钮状态
            DownloadTask task = DownloadManager.getInstance().getTask(music);
            // With no task, or with status -1, the animation is stopped and the idle icon is
            // shown. Statuses 0 and 1 start the animation. Status 2 stops it and shows the
            // selected icon. Any other status changes nothing here.
            if (task != null) {
                //更新动画
                switch (task.status) {
                    case -1:
                        recommendHolder.stopDownloadAnimation();
                        recommendHolder.binding.loadingAnimation.setImageResource(R.mipmap.icon_20_download_normal);
                        break;
                    case 0:
                    case 1:
                        recommendHolder.startDownloadAnimation();
                        break;
                    case 2:
                        recommendHolder.stopDownloadAnimation();
                        recommendHolder.binding.loadingAnimation.setImageResource(R.mipmap.icon_24_download_selected);
                        break;
                    default:
                        break;
                }
            } else {
                recommendHolder.stopDownloadAnimation();
                recommendHolder.binding.loadingAnimation.setImageResource(R.mipmap.icon_20_download_normal);
            }

            // When downloads are blocked this button becomes INVISIBLE and keeps its space,
            // whereas the radio row uses GONE and removes it.
            if (DownloadUtils.isDownloadBlocked()) {
                recommendHolder.binding.loadingAnimation.setVisibility(View.INVISIBLE);
            } else {
                recommendHolder.binding.loadingAnimation.setVisibility(View.VISIBLE);
            }

            //当前在播放的音乐特殊样式
            if (PlayManager.getInstance().currentMusic != null && recommendHolder.music.getId().equals(PlayManager.getInstance().currentMusic.getId())) {
                recommendHolder.binding.root.setBackgroundColor(recommendHolder.context.getColor(R.color.c_FFF8F8F8));
                recommendHolder.binding.moreIcon.setVisibility(View.VISIBLE);
            } else {
                recommendHolder.binding.root.setBackgroundColor(recommendHolder.context.getColor(R.color.transparent));
                recommendHolder.binding.moreIcon.setVisibility(View.INVISIBLE);
            }


            // When the description is empty, the title view is cleared.
            if (!StringUtils.isEmpty(music.getDescription())) {
                // The text is set on both branches so a recycled row never keeps the previous
                // item's description.
                recommendHolder.binding.title.setText(music.getDescription());
            } else {
                recommendHolder.binding.title.setText("");
            }
        }
        if (holder instanceof RadioViewHolder) {
            //设置item之间的间距
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            // Only positions past index 2 that are also the last index get the 20dp end margin.
            // With 10 items only position 9 passes (9 > 2 and 9 > 8). With 3 items no position
            // passes, because position 2 fails the > 2 test. With 4 items, position 3 passes.
            if (position > 2 && position > (items.size() - 2)) {
                layoutParams.setMargins(DimenUtils.dp(16), 0, DimenUtils.dp(20), 0);
            } else {
                layoutParams.setMargins(DimenUtils.dp(16), 0, 0, 0);
            }
            // Fresh params are built on every bind, so the 16dp start margin here replaces
            // whatever a previous position set.
            holder.itemView.setLayoutParams(layoutParams);


            RadioViewHolder radioHolder = (RadioViewHolder) holder;
            MusicData music = getItem(position);
            // The item is stored for the id comparison in the playing check below.
            radioHolder.music = music;
            try {
                Glide.with(radioHolder.context)
                        .load(music.getThumbnail())
                        .timeout(30 * 1000)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(6))))
                        .placeholder(R.mipmap.placeholder_cover_music_64)
                        .error(R.drawable.shape_round_f2f2f2_r6)
                        .into(radioHolder.binding.image);
            } catch (Exception e) {
            }

            // The title is set before the download state is read, so the text updates even if a
            // later step throws.
            radioHolder.binding.subtitle.setText(music.getTitle());

            //更新下载按钮状态
            DownloadTask task = DownloadManager.getInstance().getTask(music);
            // This is the same status mapping as the recommend row, applied to the radio row's
            // animation view: -1 or no task shows idle, 0 and 1 animate, and 2 shows the selected
            // icon.
            if (task != null) {
                //更新动画
                switch (task.status) {
                    case -1:
                        radioHolder.stopDownloadAnimation();
                        radioHolder.binding.animation.setImageResource(R.mipmap.icon_20_download_normal);
                        break;
                    case 0:
                    case 1:
                        radioHolder.startDownloadAnimation();
                        break;
                    case 2:
                        radioHolder.stopDownloadAnimation();
                        radioHolder.binding.animation.setImageResource(R.mipmap.icon_24_download_selected);
                        break;
                    default:
                        break;
                }
            } else {
                radioHolder.stopDownloadAnimation();
                radioHolder.binding.animation.setImageResource(R.mipmap.icon_20_download_normal);
            }

            // GONE removes the download button's space entirely while downloads are blocked.
            if (DownloadUtils.isDownloadBlocked()) {
                radioHolder.binding.animation.setVisibility(View.GONE);
            } else {
                radioHolder.binding.animation.setVisibility(View.VISIBLE);
            }

            // Both the background and the action view are reset on the else branch, so a recycled
            // row does not keep an earlier highlight.
            if (PlayManager.getInstance().currentMusic != null && radioHolder.music.getId().equals(PlayManager.getInstance().currentMusic.getId())) {
                radioHolder.binding.root.setBackgroundColor(radioHolder.context.getColor(R.color.c_FFF8F8F8));
                radioHolder.binding.action.setVisibility(View.VISIBLE);
            } else {
                radioHolder.binding.root.setBackgroundColor(radioHolder.context.getColor(R.color.transparent));
                radioHolder.binding.action.setVisibility(View.INVISIBLE);
            }
            if (!StringUtils.isEmpty(music.getDescription())) {
                radioHolder.binding.title.setText(music.getDescription());
            } else {
                radioHolder.binding.title.setText("");
            }
        }
    }

    //设置item间距样式
    public final void setItemMargins(@NonNull RecyclerView.ViewHolder holder, int position, int margin) {
        // New WRAP_CONTENT params are created on every call and replace the row's current ones.
        // Example with 3 items and margin 16: position 0 gets 16dp start and 16dp end, position 1
        // gets 16dp end, and position 2 gets 20dp end and no start margin.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        if (position == 0) {
            layoutParams.setMargins(DimenUtils.dp(16), 0, DimenUtils.dp(margin), DimenUtils.dp(0));
            holder.itemView.setLayoutParams(layoutParams);
        } else if (items.size() > 1 && position == (getItemCount() - 1)) {
            layoutParams.setMargins(0, DimenUtils.dp(0), DimenUtils.dp(20), DimenUtils.dp(0));
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            layoutParams.setMargins(0, DimenUtils.dp(0), DimenUtils.dp(margin), DimenUtils.dp(0));
            holder.itemView.setLayoutParams(layoutParams);
        }
    }


    /**
     * Every branch inflates into parent without attaching, then looks up the child views one at a
     * time. The first id that is not found ends the chain, and its resource name goes into a
     * NullPointerException. The inflated root is cast to the binding's root type, so a layout with
     * a different root class fails with ClassCastException.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Video items (code 2) get the song holder that onBindViewHolder fills and highlights.
        if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.music_result_item_video, parent, false);
            int id;
            AppCompatImageView iconMore = ViewBindings.findChildViewById(view, R.id.audio_more);
            if (iconMore != null) {
                AppCompatImageView cover = ViewBindings.findChildViewById(view, R.id.cover);
                if (cover != null) {
                    AppCompatImageView iconPlaying = ViewBindings.findChildViewById(view, R.id.icon_playing);
                    if (iconPlaying != null) {
                        AppCompatTextView subtitle = ViewBindings.findChildViewById(view, R.id.subtitle);
                        if (subtitle != null) {
                            AppCompatTextView title = ViewBindings.findChildViewById(view, com.inmobi.ads.R.id.title);
                            if (title != null) {
                                ImageCardBinding binding = new ImageCardBinding((ConstraintLayout) view, iconMore, cover, iconPlaying, subtitle, title);
                                return new SerializableSongHolder(binding, listener, context);
                            } else {
                                id = com.inmobi.ads.R.id.title;
                            }
                        } else {
                            id = R.id.subtitle;
                        }
                    } else {
                        id = R.id.icon_playing;
                    }
                } else {
                    id = R.id.cover;
                }
            } else {
                id = R.id.audio_more;
            }
            // This is reached only when a lookup failed, and id holds the first missing view. For
            // example, if cover is absent, the later views are never looked up and the message
            // names cover.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Artist items (code 4) need only a cover and a title.
        if (viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.music_result_item_artist, parent, false);
            int id;
            AppCompatImageView cover = ViewBindings.findChildViewById(view, R.id.cover);
            if (cover != null) {
                AppCompatTextView title = ViewBindings.findChildViewById(view, com.inmobi.ads.R.id.title);
                if (title != null) {
                    RowItemBinding binding = new RowItemBinding((ConstraintLayout) view, cover, title);
                    return new ConstraintItemHolderA(binding, listener, context);
                } else {
                    id = com.inmobi.ads.R.id.title;
                }
            } else {
                id = R.id.cover;
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Playlist (3) and album (5) items share one layout and one holder type.
        if (viewType == 3 || viewType == 5) {
            View view = LayoutInflater.from(context).inflate(R.layout.music_result_item_album, parent, false);
            int id;
            AppCompatImageView cover = ViewBindings.findChildViewById(view, R.id.cover);
            if (cover != null) {
                AppCompatTextView subtitle = ViewBindings.findChildViewById(view, R.id.subtitle);
                if (subtitle != null) {
                    AppCompatTextView title = ViewBindings.findChildViewById(view, com.inmobi.ads.R.id.title);
                    if (title != null) {
                        CardItemBinding binding = new CardItemBinding((ConstraintLayout) view, cover, subtitle, title);
                        return new AlbumViewHolder(binding, listener, context);
                    } else {
                        id = com.inmobi.ads.R.id.title;
                    }
                } else {
                    id = R.id.subtitle;
                }
            } else {
                id = R.id.cover;
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Radio items (code 6) need all eight of these child views to exist before the holder is
        // built, and the download button is a LottieAnimationView.
        if (viewType == 6) {
            View view = LayoutInflater.from(context).inflate(R.layout.music_radio_cell, parent, false);
            int id;
            LottieAnimationView audioDownload = ViewBindings.findChildViewById(view, R.id.audio_download);
            if (audioDownload != null) {
                ImageView audioIcon = ViewBindings.findChildViewById(view, R.id.audio_icon);
                if (audioIcon != null) {
                    AppCompatImageView audioMore = ViewBindings.findChildViewById(view, R.id.audio_more);
                    if (audioMore != null) {
                        AppCompatTextView audiosDescription = ViewBindings.findChildViewById(view, R.id.audios_description);
                        if (audiosDescription != null) {
                            AppCompatTextView audiosTitle = ViewBindings.findChildViewById(view, R.id.audios_title);
                            if (audiosTitle != null) {
                                AppCompatImageView iconPlaying = ViewBindings.findChildViewById(view, R.id.icon_playing);
                                if (iconPlaying != null) {
                                    AppCompatImageView iconRadio = ViewBindings.findChildViewById(view, R.id.icon_radio);
                                    if (iconRadio != null) {
                                        LinearLayoutCompat titleLayout = ViewBindings.findChildViewById(view, R.id.title_layout);
                                        if (titleLayout != null) {
                                            EmptyStateBinding binding = new EmptyStateBinding((ConstraintLayout) view, audioDownload, audioIcon, audioMore, audiosDescription, audiosTitle, iconPlaying);
                                            return new RadioViewHolder(binding, listener, context);
                                        } else {
                                            id = R.id.title_layout;
                                        }
                                    } else {
                                        id = R.id.icon_radio;
                                    }
                                } else {
                                    id = R.id.icon_playing;
                                }
                            } else {
                                id = R.id.audios_title;
                            }
                        } else {
                            id = R.id.audios_description;
                        }
                    } else {
                        id = R.id.audio_more;
                    }
                } else {
                    id = R.id.audio_icon;
                }
            } else {
                id = R.id.audio_download;
            }
            // The message names the first of the eight lookups that returned null, in the order
            // they are nested above.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Small audio items (code 8) build the recommend holder, whose binding also carries the
        // liked icon.
        if (viewType == 8) {
            View view = LayoutInflater.from(context).inflate(R.layout.music_favrite_song_cell, parent, false);
            int id;
            LottieAnimationView audioDownload = ViewBindings.findChildViewById(view, R.id.audio_download);
            if (audioDownload != null) {
                ImageView audioIcon = ViewBindings.findChildViewById(view, R.id.audio_icon);
                if (audioIcon != null) {
                    AppCompatImageView audioMore = ViewBindings.findChildViewById(view, R.id.audio_more);
                    if (audioMore != null) {
                        AppCompatTextView audiosDescription = ViewBindings.findChildViewById(view, R.id.audios_description);
                        if (audiosDescription != null) {
                            AppCompatTextView audiosTitle = ViewBindings.findChildViewById(view, R.id.audios_title);
                            if (audiosTitle != null) {
                                AppCompatImageView iconLiked = ViewBindings.findChildViewById(view, R.id.icon_liked);
                                if (iconLiked != null) {
                                    AppCompatImageView iconPlaying = ViewBindings.findChildViewById(view, R.id.icon_playing);
                                    if (iconPlaying != null) {
                                        AppCompatImageView iconRadio = ViewBindings.findChildViewById(view, R.id.icon_radio);
                                        if (iconRadio != null) {
                                            LinearLayoutCompat titleLayout = ViewBindings.findChildViewById(view, R.id.title_layout);
                                            if (titleLayout != null) {
                                                LottieCellBinding binding = new LottieCellBinding((ConstraintLayout) view, audioDownload, audioIcon, audioMore, audiosDescription, audiosTitle, iconLiked, iconPlaying);
                                                return new RecommendMusicViewHolder(binding, listener, context);
                                            } else {
                                                id = R.id.title_layout;
                                            }
                                        } else {
                                            id = R.id.icon_radio;
                                        }
                                    } else {
                                        id = R.id.icon_playing;
                                    }
                                } else {
                                    id = R.id.icon_liked;
                                }
                            } else {
                                id = R.id.audios_title;
                            }
                        } else {
                            id = R.id.audios_description;
                        }
                    } else {
                        id = R.id.audio_more;
                    }
                } else {
                    id = R.id.audio_icon;
                }
            } else {
                id = R.id.audio_download;
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Rank items (code 11) are the only layout whose root is cast to FrameLayout, while every
        // other branch expects a ConstraintLayout root.
        if (viewType == 11) {
            View view = LayoutInflater.from(context).inflate(R.layout.rank_home_cell, parent, false);
            int id;
            ConstraintLayout artistCell = ViewBindings.findChildViewById(view, R.id.artist_cell);
            if (artistCell != null) {
                AppCompatImageView artistIcon = ViewBindings.findChildViewById(view, R.id.artist_icon);
                if (artistIcon != null) {
                    AppCompatImageView playIcon = ViewBindings.findChildViewById(view, R.id.play_icon);
                    if (playIcon != null) {
                        AppCompatTextView subTitle = ViewBindings.findChildViewById(view, R.id.sub_title);
                        if (subTitle != null) {
                            AppCompatTextView title = ViewBindings.findChildViewById(view, com.inmobi.ads.R.id.title);
                            if (title != null) {
                                StatsBinding binding = new StatsBinding((FrameLayout) view, artistIcon, playIcon, subTitle, title);
                                return new FrameItemHolder(binding, listener, context);
                            } else {
                                id = com.inmobi.ads.R.id.title;
                            }
                        } else {
                            id = R.id.sub_title;
                        }
                    } else {
                        id = R.id.play_icon;
                    }
                } else {
                    id = R.id.artist_icon;
                }
            } else {
                id = R.id.artist_cell;
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Home playlist items (code 12) need only an icon and a title.
        if (viewType == 12) {
            View view = LayoutInflater.from(context).inflate(R.layout.home_playlist_cell, parent, false);
            int id;
            AppCompatImageView icon = ViewBindings.findChildViewById(view, com.inmobi.ads.R.id.icon);
            if (icon != null) {
                AppCompatTextView title = ViewBindings.findChildViewById(view, com.inmobi.ads.R.id.title);
                if (title != null) {
                    IconTextRowBinding binding = new IconTextRowBinding((ConstraintLayout) view, icon, title);
                    return new HomePlaylistViewHolder(binding, listener, context);
                } else {
                    id = com.inmobi.ads.R.id.title;
                }
            } else {
                id = com.inmobi.ads.R.id.icon;
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        //其他类型使用大电台样式
        View view = LayoutInflater.from(this.context).inflate(R.layout.music_result_item_big_radio, parent, false);
        // Codes 0, 1, 7, 13 and 14 reach this layout, as does any other code without a branch
        // above.
        int id;
        AppCompatImageView cover = ViewBindings.findChildViewById(view, R.id.cover);
        if (cover != null) {
            AppCompatTextView subtitle = ViewBindings.findChildViewById(view, R.id.subtitle);
            if (subtitle != null) {
                AppCompatTextView title = ViewBindings.findChildViewById(view, com.inmobi.ads.R.id.title);
                if (title != null) {
                    RowTextBinding binding = new RowTextBinding((ConstraintLayout) view, cover, subtitle, title);
                    return new ConstraintItemHolderB(binding, listener, context);
                } else {
                    id = com.inmobi.ads.R.id.title;
                }
            } else {
                id = R.id.subtitle;
            }
        } else {
            id = R.id.cover;
        }
        // As in the other branches, the message names whichever of cover, subtitle or title was
        // not found first.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

    }

}

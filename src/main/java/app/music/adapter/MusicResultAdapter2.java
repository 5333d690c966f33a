/*
 * Renders a list of music entries in which each entry's media type selects one of four row
 * layouts: audio rows with a download indicator and now-playing highlight, video rows, album and
 * playlist cards, and artist cards. getItemViewType turns the media type into a number,
 * onCreateViewHolder inflates the layout for that number and wraps it in a holder, and
 * onBindViewHolder fills the holder by checking its class. Audio rows read DownloadManager and the
 * download-block flag, and audio and video rows compare against PlayManager's current track, so a
 * row reflects changes to that shared state only when it is rebound. Video, album, playlist and
 * artist rows also get their horizontal margins from applyItemMargins.
 */
package app.music.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.download.DownloadTask;
import app.download.DownloadManager;
import app.music.download.ArtistHeaderViewHolder;
import app.music.download.ConstraintItemHolderC;
import app.music.download.ConstraintItemHolderD;
import app.music.download.DownloadItemHolderB;
import media.MediaType;
import app.dialog.PlayManager;
import app.base.BaseListAdapter;
import app.ui.binding.ItemDetailBinding;
import app.ui.binding.ItemHeaderBinding;
import app.ui.binding.ItemInfoBinding;
import app.ui.binding.ItemTitleBinding;
import app.util.DimenUtils;
import util.StringUtils;
import music.download.DownloadUtils;

import com.airbnb.lottie.LottieAnimationView;

import music.misery.zzyy.base.entity.keep.MusicData;

import musica.total.tube.snap.amerigo.com.R;

public final class MusicResultAdapter2 extends BaseListAdapter<MusicData, RecyclerView.ViewHolder> {
    public MusicResultAdapter2(Context context) {
        super(context);
    }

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
        } else {
            return 0;
        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holder classes are tested with separate ifs rather than else-if, so the holder's class
        // alone decides which blocks run.
        if (holder instanceof DownloadItemHolderB) {
            DownloadItemHolderB itemHolder = (DownloadItemHolderB) holder;
            MusicData data = getItem(position);
            // Stored on the holder; the now-playing check below reads the id back from there.
            itemHolder.music = data;
            // image loading failures are ignored
            try {
                // The thumbnail is center-cropped, then given 6dp rounded corners, with a
                // 30-second timeout. The placeholder shape shows while loading and the music cover
                // image shows on failure.
                Glide.with(itemHolder.context)
                        .load(data.getThumbnail()).timeout(30000).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(6.0F))))
                        .error(R.mipmap.placeholder_cover_music_64).placeholder(R.drawable.shape_round_f2f2f2_r6).into(itemHolder.binding.imageView);
            } catch (Exception e) {}
            itemHolder.binding.secondaryText.setText(data.getTitle());
            // Looks up this item's download task. A missing task and status -1 both show the
            // normal download icon.
            DownloadTask task = DownloadManager.getInstance().getTask(data);
            if (task != null) {
                int state = task.status;
                if (state != -1) {
                    // states 0 and 1 animate the download icon, 2 marks it as downloaded
                    if (state != 0 && state != 1) {
                        if (state == 2) {
                            // The animation is stopped before a static icon is set, because a
                            // recycled holder may still be animating from an earlier row.
                            itemHolder.stopAnimation();
                            itemHolder.binding.animation.setImageResource(R.mipmap.icon_24_download_selected);
                        }
                    } else {
                        itemHolder.playDownloadAnimation();
                    }
                } else {
                    itemHolder.stopAnimation();
                    itemHolder.binding.animation.setImageResource(R.mipmap.icon_20_download_normal);
                }
            } else {
                itemHolder.stopAnimation();
                itemHolder.binding.animation.setImageResource(R.mipmap.icon_20_download_normal);
            }
            // The flag hides the icon after its state has been set above, and shows it otherwise.
            if (DownloadUtils.isDownloadBlocked()) {
                itemHolder.binding.animation.setVisibility(View.GONE);
            } else {
                itemHolder.binding.animation.setVisibility(View.VISIBLE);
            }
            // Highlights the row whose id matches the current track with a light background and
            // the visible playing icon. Other rows are reset to transparent with the icon
            // INVISIBLE, so a recycled row loses an old highlight. The bound item's getId must be
            // non-null for equals.
            if (PlayManager.getInstance().currentMusic != null && itemHolder.music.getId().equals(PlayManager.getInstance().currentMusic.getId())) {
                itemHolder.binding.root.setBackgroundColor(itemHolder.context.getColor(R.color.c_FFF8F8F8));
                itemHolder.binding.secondaryIcon.setVisibility(View.VISIBLE);
            } else {
                itemHolder.binding.root.setBackgroundColor(itemHolder.context.getColor(R.color.transparent));
                itemHolder.binding.secondaryIcon.setVisibility(View.INVISIBLE);
            }
            // An empty description clears the text view.
            if (!StringUtils.isEmpty(data.getDescription())) {
                itemHolder.binding.primaryText.setText(data.getDescription());
            } else {
                itemHolder.binding.primaryText.setText("");
            }
        }

        if (holder instanceof ArtistHeaderViewHolder) {
            applyItemMargins(holder, position, 16);

            ArtistHeaderViewHolder headerHolder = (ArtistHeaderViewHolder) holder;
            MusicData data = getItem(position);
            headerHolder.music = data;
            try {
                // Video covers use a 60-second timeout, double the audio rows', with the same crop
                // and 6dp corners.
                Glide.with(headerHolder.context)
                        .load(data.getThumbnail()).timeout(60000).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(6.0F))))
                        .error(R.mipmap.placeholder_cover_music_64).placeholder(R.drawable.shape_round_f2f2f2_r6).into(headerHolder.binding.secondaryIcon);
            } catch (Exception e) {}
            // The title uses the accent colour when this item is the current track and goes back
            // to the main text colour otherwise, so a reused holder does not keep the accent.
            if (PlayManager.getInstance().currentMusic != null && headerHolder.music.getId().equals(PlayManager.getInstance().currentMusic.getId())) {
                headerHolder.binding.secondaryText.setTextColor(headerHolder.context.getColor(R.color.c_5aeeee));
            } else {
                headerHolder.binding.secondaryText.setTextColor(headerHolder.context.getColor(R.color.main_text_color));
            }
            headerHolder.binding.secondaryText.setText(data.getTitle());
            // Set directly, unlike audio rows, which first test for an empty description.
            headerHolder.binding.primaryText.setText(data.getDescription());
        }


        if (holder instanceof ConstraintItemHolderD) {
            applyItemMargins(holder, position, 16);
            ConstraintItemHolderD itemHolder = (ConstraintItemHolderD) holder;
            MusicData data = getItem(position);
            try {
                // Artist images use a 50dp corner radius instead of 6dp, along with
                // artist-specific placeholder and error images. Only the title is shown beside the
                // image.
                Glide.with(itemHolder.context)
                        .load(data.getThumbnail()).timeout(30000).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(50.0F))))
                        .error(R.mipmap.placeholder_artist_60).placeholder(R.drawable.shape_round_f2f2f2_r64).into(itemHolder.binding.icon);
            } catch (Exception e) {}
            itemHolder.binding.text.setText(data.getTitle());
        }

        if (holder instanceof ConstraintItemHolderC) {
            applyItemMargins(holder, position, 16);
            ConstraintItemHolderC headerHolder = (ConstraintItemHolderC) holder;
            MusicData data = getItem(position);
            try {
                // Playlist and album cards use the 60-second timeout and the playlist cover as
                // their error image.
                Glide.with(headerHolder.context)
                        .load(data.getThumbnail()).timeout(60000).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(6.0F))))
                        .error(R.mipmap.placeholder_cover_playlist_200).placeholder(R.drawable.shape_round_f2f2f2_r6).into(headerHolder.binding.icon);
            } catch (Exception e) {}
            headerHolder.binding.titleText.setText(data.getTitle());
            headerHolder.binding.subtitleText.setText(data.getDescription());
        }
    }

    /**
     * Sets only the left and right margins, based on position: the first item gets 16dp on both
     * sides and every later item gets 16dp on the right only. For example, with three items
     * position 0 gets (16dp, 0, 16dp, 0) and positions 1 and 2 get (0, 0, 16dp, 0). The cast
     * throws ClassCastException if the item view carries another params type.
     */
    public void applyItemMargins(@NonNull RecyclerView.ViewHolder holder, int position, int i) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (position == 0) {
            params.setMargins(DimenUtils.dp(16.0F), 0, DimenUtils.dp(16), 0);
            holder.itemView.setLayoutParams(params);
        } else if (items.size() > 1 && position == getItemCount() - 1) {
            params.setMargins(0, 0, DimenUtils.dp(16.0F), 0);
            holder.itemView.setLayoutParams(params);
        } else {
            params.setMargins(0, 0, DimenUtils.dp(16), 0);
            holder.itemView.setLayoutParams(params);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2 (video) builds the info binding, 3 and 5 share the album layout, and 4 uses the
        // artist layout. All others, including 0 and 1, fall through to the audio layout.
        if (viewType == 2) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.music_channel_result_item_video, parent, false);
            // As in every branch, id follows the current lookup, so the exception below names the
            // first view not found in the inflated layout.
            int id = R.id.audio_more;
            AppCompatImageView audioMore = ViewBindings.findChildViewById(inflate, id);
            if (audioMore != null) {
                id = R.id.cover;
                AppCompatImageView cover = ViewBindings.findChildViewById(inflate, id);
                if (cover != null) {
                    id = R.id.subtitle;
                    AppCompatTextView subtitle = ViewBindings.findChildViewById(inflate, id);
                    if (subtitle != null) {
                        id = com.inmobi.ads.R.id.title;
                        AppCompatTextView title = ViewBindings.findChildViewById(inflate, id);
                        if (title != null) {
                            ItemInfoBinding bind = new ItemInfoBinding((ConstraintLayout) inflate, audioMore, cover, subtitle, title);

                            return new ArtistHeaderViewHolder(bind, listener, context);
                        }
                    }
                }
            } else {
                id = R.id.audio_more;
            }
            // Reached only after a failed lookup, because a missing view means the layout does not
            // match this binding. Creation fails at once rather than binding null views.
            String missingId = inflate.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else if (viewType == 3 || viewType == 5) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.music_channel_result_item_album, parent, false);
            int id = R.id.cover;
            AppCompatImageView cover = ViewBindings.findChildViewById(inflate, id);
            if (cover != null) {
                id = R.id.subtitle;
                AppCompatTextView subtitle = ViewBindings.findChildViewById(inflate, id);
                if (subtitle != null) {
                    id = com.inmobi.ads.R.id.title;
                    AppCompatTextView title = ViewBindings.findChildViewById(inflate, id);
                    if (title != null) {
                        ItemHeaderBinding bind = new ItemHeaderBinding((ConstraintLayout) inflate, cover, title, subtitle);
                        return new ConstraintItemHolderC(bind, listener, context);
                    }
                }
            } else {
                id = R.id.cover;
            }
            String missingId = inflate.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));

        } else if (viewType == 4) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.music_channel_result_item_artist, parent, false);
            int id = R.id.cover;
            AppCompatImageView cover = ViewBindings.findChildViewById(inflate, id);
            if (cover != null) {
                id = com.inmobi.ads.R.id.title;
                AppCompatTextView title = ViewBindings.findChildViewById(inflate, id);
                if (title != null) {
                    ItemTitleBinding bind = new ItemTitleBinding((ConstraintLayout) inflate, cover, title);
                    return new ConstraintItemHolderD(bind, listener, context);
                }
            } else {
                id = R.id.cover;
            }
            String missingId = inflate.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));

        } else {
            // The audio layout must contain seven views. title_layout is required to exist but is
            // not passed into the binding.
            View inflate = LayoutInflater.from(context).inflate(R.layout.music_channel_result_item_audio, parent, false);
            int id = R.id.audio_download;
            LottieAnimationView animation = ViewBindings.findChildViewById(inflate, id);
            if (animation != null) {
                id = R.id.audio_icon;
                ImageView audioIcon = ViewBindings.findChildViewById(inflate, id);
                if (audioIcon != null) {
                    id = R.id.audio_more;
                    AppCompatImageView audioMore = ViewBindings.findChildViewById(inflate, id);
                    if (audioMore != null) {
                        id = R.id.audios_description;
                        AppCompatTextView audiosDescription = ViewBindings.findChildViewById(inflate, id);
                        if (audiosDescription != null) {
                            id = R.id.audios_title;
                            AppCompatTextView audiosTitle = ViewBindings.findChildViewById(inflate, id);
                            if (audiosTitle != null) {
                                id = R.id.icon_playing;
                                AppCompatImageView iconPlaying = ViewBindings.findChildViewById(inflate, id);
                                if (iconPlaying != null) {
                                    id = R.id.title_layout;
                                    LinearLayoutCompat titleLayout = ViewBindings.findChildViewById(inflate, id);
                                    if (titleLayout != null) {
                                        ItemDetailBinding binding = new ItemDetailBinding((ConstraintLayout) inflate, animation, audioIcon, audioMore, audiosDescription, audiosTitle, iconPlaying);
                                        return new DownloadItemHolderB(binding, listener, context);
                                    } else {
                                        id = R.id.title_layout;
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
            // id here is the first view the nested checks found missing. For example, if
            // audios_title is absent, its resource name is reported even though the views after it
            // were never checked.
            String missingId = inflate.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }


}

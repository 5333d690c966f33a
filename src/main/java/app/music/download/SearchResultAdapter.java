/*
 * Adapter for search results that builds one of two row holders and fills it from each MusicData
 * item. getItemViewType maps audio items to 2, and onCreateViewHolder builds a DownloadItemHolderA
 * for that type and a VideoViewHolder for every other type. onBindViewHolder sets texts,
 * thumbnail, download-icon state and the highlight for the item now playing, reading the shared
 * DownloadManager and PlayManager instances. Binding a video row near the end starts one next-page
 * request, guarded by loadingMore and built from query and filter.
 */
package app.music.download;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import app.base.BaseListAdapter;
import app.ui.binding.LottieCardBinding;
import app.ui.binding.MediaItemBinding;
import app.dialog.PlayManager;
import app.download.DownloadManager;
import app.download.DownloadTask;
import media.MediaType;
import music.misery.zzyy.base.entity.keep.MusicData;
import musica.total.tube.snap.amerigo.com.R;
import music.download.DownloadUtils;
import app.util.DimenUtils;
import util.StringUtils;
import views.ViewFinder;
import app.youtube.YoutubeHeaders;

public final class SearchResultAdapter extends BaseListAdapter<MusicData, RecyclerView.ViewHolder> {
    /**
     * This flag is set to true when a next-page request starts. Nothing in this class sets it back
     * to false, so more pages load only after outside code clears it.
     */
    public boolean loadingMore = false;
    /**
     * query and filter are passed unchanged to each next-page request. Both start as empty
     * strings.
     */
    public String query = "";
    public String filter = "";

    public SearchResultAdapter(Context context) {
        super(context);
    }

    /**
     * An audio item gives 2 and gets the audio cell. A video item gives 1, and any other item
     * gives 0; both of those get the video cell.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItem(position).getDataType() == MediaType.video) {
            return 1;
        } else if (getItem(position).getDataType() == MediaType.audio) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Branches are chosen by holder class, not by view type. In each branch, no task or status -1
     * shows the normal icon, 0 or 1 runs the looping animation, and 2 shows the selected icon.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VideoViewHolder) {
            Log.i("ttzzhh", "YoutubeSearchResultItemAdapter onBindViewHolder position = " + position);
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            MusicData data = getItem(position);
            videoHolder.music = data;
            // Exceptions thrown while the thumbnail request is built are ignored, so binding
            // continues. The placeholder shows while loading and the error drawable shows if
            // loading fails.
            try {
                // The timeout is given in milliseconds, so 30 * 1000 is 30 seconds.
                Glide.with(videoHolder.context)
                        .load(data.getThumbnail())
                        .timeout(30 * 1000)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(6.0F))))
                        .error(R.drawable.shape_round_f2f2f2_r6)
                        .placeholder(R.drawable.shape_round_f2f2f2_r6)
                        .into(videoHolder.binding.iconLeft);
            } catch (Exception ignored) {
            }
            videoHolder.binding.secondaryText.setText(data.getTitle());

            // Rows are recycled, so every case sets the icon explicitly. Otherwise a row would
            // keep the previous item's state.
            DownloadTask task = DownloadManager.getInstance().getTask(data);
            if (task != null) {
                // A status outside these four cases changes nothing, so the icon stays as the
                // recycled row last showed it.
                switch (task.status) {
                    case -1:
                        videoHolder.stopAnimation();
                        videoHolder.binding.animation.setImageResource(R.mipmap.icon_20_download_normal);
                        break;
                    case 0:
                    case 1:
                        videoHolder.startAnimation();
                        break;
                    case 2:
                        videoHolder.stopAnimation();
                        videoHolder.binding.animation.setImageResource(R.mipmap.icon_24_download_selected);
                        break;
                }
            } else {
                videoHolder.stopAnimation();
                videoHolder.binding.animation.setImageResource(R.mipmap.icon_20_download_normal);
            }

            // A blocked download state removes the icon from the layout with GONE. The else branch
            // is needed to bring the icon back on reused rows.
            if (DownloadUtils.isDownloadBlocked()) {
                videoHolder.binding.animation.setVisibility(View.GONE);
            } else {
                videoHolder.binding.animation.setVisibility(View.VISIBLE);
            }

            // current playing item
            if (PlayManager.getInstance().currentMusic != null) {
                // The bound item's id must be non-null, because equals is called on it.
                // Non-playing rows use INVISIBLE, so the indicator keeps its space in the layout.
                if (videoHolder.music.getId().equals(PlayManager.getInstance().currentMusic.getId())) {
                    videoHolder.binding.root.setBackgroundColor(videoHolder.context.getColor(R.color.c_FFF8F8F8));
                    videoHolder.binding.iconExtra.setVisibility(View.VISIBLE);
                } else {
                    videoHolder.binding.root.setBackgroundColor(videoHolder.context.getColor(R.color.transparent));
                    videoHolder.binding.iconExtra.setVisibility(View.INVISIBLE);
                }
            } else {
                videoHolder.binding.root.setBackgroundColor(videoHolder.context.getColor(R.color.transparent));
                videoHolder.binding.iconExtra.setVisibility(View.INVISIBLE);
            }
            // Description, view count and duration are each written when non-empty and cleared otherwise.
            if (!StringUtils.isEmpty(data.getDescription())) {
                videoHolder.binding.primaryText.setText(data.getDescription());
            } else {
                videoHolder.binding.primaryText.setText("");
            }

            if (!StringUtils.isEmpty(data.getViewsCount())) {
                videoHolder.binding.titleText.setText(data.getViewsCount());
            } else {
                videoHolder.binding.titleText.setText("");
            }

            if (!StringUtils.isEmpty(data.getDurationTime())) {
                videoHolder.binding.labelText.setText(data.getDurationTime());
            } else {
                videoHolder.binding.labelText.setText("");
            }

            //Checking if bottom reached
            if (position >= getItemCount() - 10) {
                // With getItemCount() of 30, binding any position from 20 to 29 reaches this
                // point. Because that happens on many binds, loadingMore is what limits the
                // adapter to one request at a time.
                Log.d("ttzzhh", "Bottom Reached!!!,Load More");
                if (!loadingMore) {
                    // The flag is set before the request is made, so binds that follow at once do
                    // not send a second request.
                    loadingMore = true;
                    // The callback receives this adapter; filter holds the next page's token.
                    YoutubeHeaders.searchVideos(context, query, filter, new SearchResultCallback(this)).subscribe();
                }
            }
        }
        // A holder is only one of these two classes, so at most one branch runs for each bind.
        if (holder instanceof DownloadItemHolderA) {
            final DownloadItemHolderA audioHolder = (DownloadItemHolderA) holder;
            final MusicData data = getItem(position);
            audioHolder.music = data;

            audioHolder.binding.subtitleText.setText(data.getTitle());
            DownloadTask task = DownloadManager.getInstance().getTask(data);
            if (task != null) {
                switch (task.status) {
                    case -1:
                        audioHolder.stopAnimation();
                        audioHolder.binding.animationView.setImageResource(R.mipmap.icon_20_download_normal);
                        break;
                    case 0:
                    case 1:
                        audioHolder.playDownloadAnimation();
                        break;
                    case 2:
                        audioHolder.stopAnimation();
                        audioHolder.binding.animationView.setImageResource(R.mipmap.icon_24_download_selected);
                        break;
                }
            } else {
                audioHolder.stopAnimation();
                audioHolder.binding.animationView.setImageResource(R.mipmap.icon_20_download_normal);
            }

            if (DownloadUtils.isDownloadBlocked()) {
                audioHolder.binding.animationView.setVisibility(View.GONE);
            } else {
                audioHolder.binding.animationView.setVisibility(View.VISIBLE);
            }

            // current playing item
            if (PlayManager.getInstance().currentMusic != null) {
                if (audioHolder.music.getId().equals(PlayManager.getInstance().currentMusic.getId())) {
                    audioHolder.binding.rootLayout.setBackgroundColor(audioHolder.context.getColor(R.color.c_FFF8F8F8));
                } else {
                    audioHolder.binding.rootLayout.setBackgroundColor(audioHolder.context.getColor(R.color.transparent));
                }
            } else {
                audioHolder.binding.rootLayout.setBackgroundColor(audioHolder.context.getColor(R.color.transparent));
            }

            // Non-empty parts are joined with a bullet separator. For example, description "Live"
            // and duration "3:05" with no view count give "Live • 3:05", while a description alone
            // gives "Live • ".
            StringBuilder builder = new StringBuilder();
            if (!StringUtils.isEmpty(data.getDescription())) {
                builder.append(data.getDescription()).append(" • ");
            }
            if (!StringUtils.isEmpty(data.getViewsCount())) {
                builder.append(data.getViewsCount()).append(" • ");
            }
            if (!StringUtils.isEmpty(data.getDurationTime())) {
                builder.append(data.getDurationTime());
            }
            audioHolder.binding.titleText.setText(builder.toString());

            // last item
            if (position > 3 && position == getItemCount() - 1) {
                // With 5 items, the last row (position 4) hides its divider. With 4 items,
                // position 3 fails the position > 3 check and keeps its divider.
                holder.itemView.findViewById(R.id.divider_line).setVisibility(View.GONE);
            } else {
                holder.itemView.findViewById(R.id.divider_line).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The method inflates a layout and then looks up each required child in a fixed order, setting
     * id before each lookup. The first view not found ends the chain, and its id goes into the
     * thrown NullPointerException. The holder is built with the adapter's itemClickListener only
     * when every view is present.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 2 gets the audio cell. Types 0 and 1 both fall through to the video cell.
        if (viewType == 2) {
            View root = LayoutInflater.from(context).inflate(R.layout.youtube_search_audio_cell, parent, false);
            int id = R.id.audio_download;
            LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(root, id);
            if (animationView != null) {
                id = R.id.audio_more;
                AppCompatImageView more = (AppCompatImageView) ViewFinder.findChildViewById(root, id);
                if (more != null) {
                    id = R.id.audios_description;
                    AppCompatTextView desc = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
                    if (desc != null) {
                        id = R.id.audios_title;
                        AppCompatTextView title = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
                        if (title != null) {
                            id = R.id.divider_line;
                            View divider = ViewFinder.findChildViewById(root, id);
                            if (divider != null) {
                                id = R.id.title_layout;
                                LinearLayoutCompat titleLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(root, id);
                                if (titleLayout != null) {
                                    // The root is cast to LinearLayoutCompat, so the audio cell's
                                    // root view must be of that class.
                                    LottieCardBinding binding = new LottieCardBinding((LinearLayoutCompat) root, animationView, more, desc, title, divider);
                                    return new DownloadItemHolderA(binding, itemClickListener, context);
                                }
                            }
                        }
                    }
                }
            }
            // id still holds the last lookup tried, which is the view that was missing.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        Log.i("ttzzhh", "YoutubeSearchResultItemAdapter onCreateViewHolder ");
        View root = LayoutInflater.from(context).inflate(R.layout.search_result_cell, parent, false);
        int id = R.id.audio_count;
        AppCompatTextView counts = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
        if (counts != null) {
            id = R.id.audio_download;
            LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(root, id);
            if (animationView != null) {
                id = R.id.audio_duration;
                AppCompatTextView duration = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
                if (duration != null) {
                    id = R.id.audio_icon;
                    AppCompatImageView icon = (AppCompatImageView) ViewFinder.findChildViewById(root, id);
                    if (icon != null) {
                        id = R.id.audio_more;
                        AppCompatImageView more = (AppCompatImageView) ViewFinder.findChildViewById(root, id);
                        if (more != null) {
                            id = R.id.audios_description;
                            AppCompatTextView desc = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
                            if (desc != null) {
                                id = R.id.audios_title;
                                AppCompatTextView title = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
                                if (title != null) {
                                    id = R.id.icon_playing;
                                    AppCompatImageView icon_playing = (AppCompatImageView) ViewFinder.findChildViewById(root, id);
                                    if (icon_playing != null) {
                                        // The root is cast to ConstraintLayout, so the search
                                        // result cell's root view must be of that class.
                                        ConstraintLayout rootView = (ConstraintLayout) root;
                                        MediaItemBinding binding = new MediaItemBinding(rootView, counts, animationView, duration, icon, more, desc, title, icon_playing);
                                        return new VideoViewHolder(binding, itemClickListener, context);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

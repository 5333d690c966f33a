/*
 * Feeds a RecyclerView with the pages of MusicData behind one channel, and fetches more pages as
 * the user scrolls to the bottom. onCreateViewHolder picks one of three cell kinds from the
 * channel's dataType. onBindViewHolder fills each cell with its thumbnail, texts, a
 * download-status icon from DownloadManager and a highlight when the item matches PlayManager's
 * current track. Binding the last position while hasMore is set and nextToken is non-empty calls
 * loadMore. loadMore runs YoutubeFetchTask on an io thread, then on the main thread appends the
 * page and stores the next token. The loading flag is set before each fetch and cleared by both
 * callbacks, so a second fetch cannot start while one is pending.
 */
package app.music.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.callback.ResultCallback;
import app.dialog.PlayManager;
import app.music.download.AudioViewHolder;
import app.music.download.ConstraintItemHolderE;
import app.music.download.DownloadItemHolderC;
import app.ui.binding.ArtistCellBinding;
import app.ui.binding.ChannelSubAudioCellBinding;
import app.ui.binding.LoadingCellBinding;
import app.base.BaseListAdapter;
import app.download.DownloadManager;
import app.download.DownloadTask;
import media.MediaType;
import app.model.PageResult;
import app.youtube.YoutubeFetchTask;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import music.download.DownloadUtils;
import music.misery.zzyy.base.entity.YoutubeMusicData;
import music.misery.zzyy.base.entity.keep.MusicData;
import musica.total.tube.snap.amerigo.com.R;
import app.util.DimenUtils;
import util.StringUtils;

public final class MusicListAdapter extends BaseListAdapter<MusicData, RecyclerView.ViewHolder> {

    /**
     * Assigned from outside the adapter. loadMore only shows and starts it for an initial load,
     * and only when it has been set.
     */
    public LottieAnimationView loadingView;

    /**
     * Continuation token handed to the next fetch. Starts empty, and scroll-triggered loads run
     * only while StringUtils.isEmpty reports it non-empty, so a page that returns an empty token
     * ends paging.
     */
    public String nextToken = "";
    /**
     * True from the start of loadMore until either callback runs. The bottom-reached check reads
     * it so that a second fetch is not started while one is in flight.
     */
    public boolean loading = false;
    /**
     * Its dataType selects the cell layout and margins for every item, and its id is the key
     * passed to each page fetch.
     */
    public YoutubeMusicData channelData;

    public MusicListAdapter(Context context, YoutubeMusicData channelData) {
        super(context);
        this.channelData = channelData;
    }

    /**
     * 用于 刷新item
     */
    @Override
    public final void refresh() {
        super.refresh();
        if (this.items != null) {
            this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Fresh params on every bind, so margins chosen for one position never carry over to a
        // recycled view.
        ViewGroup.MarginLayoutParams style = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);

        // The last item gets an 88dp bottom margin, but only when the list holds more than one
        // item. Album cells also get 10dp on every other side; other cells have no side margins.
        if (items.size()>1&&position == getItemCount() - 1) {
            if(channelData.dataType == MediaType.album){
                style.setMargins(DimenUtils.dp(10),DimenUtils.dp(10),DimenUtils.dp(10),DimenUtils.dp(88));
            }else {
                style.setMargins(0, DimenUtils.dp(10), 0, DimenUtils.dp(88));
            }
        }
        else {
            // For a middle album cell with dp(n) = 3n, this gives 30px on the left, top and right,
            // and 18px at the bottom.
            if(channelData.dataType == MediaType.album){
                style.setMargins(DimenUtils.dp(10),DimenUtils.dp(10),DimenUtils.dp(10),DimenUtils.dp(6));
            }else {
                // The first non-album row has no top margin, and every later row gets 10dp above
                // and below.
                if(position == 0){
                    style.setMargins(0, 0, 0, DimenUtils.dp(10));
                }else {
                    style.setMargins(0, DimenUtils.dp(10), 0, DimenUtils.dp(10));
                }
            }
        }

        holder.itemView.setLayoutParams(style);

        if (holder instanceof DownloadItemHolderC) {
            DownloadItemHolderC downloadHolder = (DownloadItemHolderC) holder;
            MusicData data = this.getItem(position);
            downloadHolder.music = data;
            // Any exception thrown while starting the image load is ignored, so the title, status
            // and highlight are still bound.
            try {
                Glide.with(downloadHolder.context)
                        .load(data.getThumbnail())
                        .timeout(30000)
                        .apply(new RequestOptions()
                                .transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(2)))
                        )
                        .error(R.mipmap.placeholder_cover_music_64)
                        .placeholder(R.drawable.shape_round_f2f2f2_r2)
                        .into(downloadHolder.binding.audioIcon);
            } catch (Exception e) {

            }
            downloadHolder.binding.titleText.setText(data.getTitle());

            // Status -1, or no task at all, shows the normal icon. Status 0 or 1 plays the
            // animation, and status 2 stops it and shows the selected icon. Any other status
            // leaves the icon as the recycled view had it.
            DownloadTask task = DownloadManager.getInstance().getTask(data);
            if (task != null) {
                int status = task.status;
                if (status != -1) {
                    if (status != 0 && status != 1) {
                        if (status == 2) {
                            downloadHolder.stopAnimation();
                            downloadHolder.binding.downloadAnimation.setImageResource(R.mipmap.icon_20_download_selected);
                        }
                    } else {
                        downloadHolder.playDownloadAnimation();
                    }
                } else {
                    downloadHolder.stopAnimation();
                    downloadHolder.binding.downloadAnimation.setImageResource(R.mipmap.icon_20_download_normal);
                }
            }else {
                downloadHolder.stopAnimation();
                downloadHolder.binding.downloadAnimation.setImageResource(R.mipmap.icon_20_download_normal);
            }
            // When downloads are blocked, both the download animation and the downloaded icon are
            // hidden.
            if(DownloadUtils.isDownloadBlocked()){
                downloadHolder.binding.downloadAnimation.setVisibility(View.GONE);
                downloadHolder.binding.downloadedIcon.setVisibility(View.GONE);
            }

            // Only the row whose id equals the current track's id gets the accent title color;
            // every other row is reset to the main text color, since views are recycled.
            MusicData currentPlayMusic = PlayManager.getInstance().currentMusic;
            if(currentPlayMusic != null && downloadHolder.music.getId().equals(currentPlayMusic.getId())){
                downloadHolder.binding.titleText.setTextColor(downloadHolder.context.getColor(R.color.c_5aeeee));
            }else {
                downloadHolder.binding.titleText.setTextColor(downloadHolder.context.getColor(R.color.main_text_color));
            }
            // An empty description clears the text the view already held.
            if (!StringUtils.isEmpty(data.getDescription())) {
                downloadHolder.binding.descriptionText.setText(data.getDescription());
            } else {
                downloadHolder.binding.descriptionText.setText("");
            }


        }
        if (holder instanceof AudioViewHolder) {
            AudioViewHolder audioHolder = (AudioViewHolder) holder;
            MusicData data = this.getItem(position);
            audioHolder.music = data;
            try {
                Glide.with(audioHolder.context)
                        .load(data.getThumbnail())
                        .timeout(30000)
                        .apply(new RequestOptions()
                                .transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(6)))
                        )
                        .error(R.mipmap.placeholder_cover_music_64)
                        .placeholder(R.drawable.shape_round_f2f2f2_r6)
                        .into(audioHolder.binding.avatar);
            } catch (Exception e) {

            }
            audioHolder.binding.subtitleText.setText(data.getTitle());

            // Same status mapping as the cell above, except that status 2 uses the 24dp selected
            // icon and status 0 or 1 calls startAnimation.
            DownloadTask task = DownloadManager.getInstance().getTask(data);
            if (task != null) {
                int status = task.status;
                if (status != -1) {
                    if (status != 0 && status != 1) {
                        if (status == 2) {
                            audioHolder.stopAnimation();
                            audioHolder.binding.animation.setImageResource(R.mipmap.icon_24_download_selected);
                        }
                    } else {
                        audioHolder.startAnimation();
                    }
                } else {
                    audioHolder.stopAnimation();
                    audioHolder.binding.animation.setImageResource(R.mipmap.icon_20_download_normal);
                }
            }else {
                audioHolder.stopAnimation();
                audioHolder.binding.animation.setImageResource(R.mipmap.icon_20_download_normal);
            }
            if(DownloadUtils.isDownloadBlocked()){
                audioHolder.binding.animation.setVisibility(View.GONE);
            }
            MusicData currentPlayMusic = PlayManager.getInstance().currentMusic;
            // The playing row gets a light background and a visible action icon. Other rows get a
            // transparent background, and INVISIBLE keeps the icon's space so the row layout does
            // not shift.
            if(currentPlayMusic != null && audioHolder.music.getId().equals(currentPlayMusic.getId())){
                audioHolder.binding.root.setBackgroundColor(audioHolder.context.getColor(R.color.c_FFF8F8F8));
                audioHolder.binding.actionIcon.setVisibility(View.VISIBLE);
            }else {
                audioHolder.binding.root.setBackgroundColor(audioHolder.context.getColor(R.color.transparent));
                audioHolder.binding.actionIcon.setVisibility(View.INVISIBLE);
            }
            // In this cell the description goes into titleText and the title into subtitleText.
            if (!StringUtils.isEmpty(data.getDescription())) {
                audioHolder.binding.titleText.setText(data.getDescription());
            } else {
                audioHolder.binding.titleText.setText("");
            }


        }
        if (holder instanceof ConstraintItemHolderE) {
            ConstraintItemHolderE constraintHolder = (ConstraintItemHolderE) holder;
            MusicData data = this.getItem(position);
            ViewGroup.LayoutParams layoutParams = constraintHolder.binding.image.getLayoutParams();
            int width;
            int height;
            // Two square cells share the screen width minus 60dp. For example, with screenWidth
            // 1080 and dp(60) returning 180, each side is (1080 - 180) / 2 = 450.
            height = width = (DimenUtils.screenWidth - DimenUtils.dp(60)) / 2;
            layoutParams.width = width;
            layoutParams.height = height;
            constraintHolder.binding.image.setLayoutParams(layoutParams);


            try {
                Glide.with(constraintHolder.context)
                        .load(data.getThumbnail())
                        .timeout(30000)
                        .apply(new RequestOptions()
                                .transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(4)))
                        )
                        .error(R.mipmap.placeholder_cover_playlist_200)
                        .placeholder(R.drawable.shape_round_f2f2f2_r4)
                        .into(constraintHolder.binding.image);
            } catch (Exception e) {

            }
            constraintHolder.binding.title.setText(data.getTitle());

            // Unlike the other two cells, the description is set as-is, with no empty check.
            constraintHolder.binding.subtitle.setText(data.getDescription());


        }

        // The check runs on every bind of the last position, so this branch may be reached many
        // times. The token and loading checks below decide whether a fetch actually starts.
        if (position >= getItemCount() - 1 && hasMore) {
            Log.d("ttzzhh", "Bottom Reached!!!,Load More");
            // The token check and the loading check happen together under the adapter's monitor.
            synchronized (this) {
                if (!StringUtils.isEmpty(nextToken)) {
                    if (!loading) {
                        loadMore(false);
                    }
                }
            }
        }
    }

    /**
     * Pass isInit true for the first page, which shows the loading animation. Scroll-triggered
     * calls pass false.
     */
    public final void loadMore(boolean isInit) {
        loading = true;
        if (isInit) {
            if(loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.playAnimation();
            }
        }
        // The token is read once here, so the fetch uses the value current at call time, even if
        // nextToken changes before the request runs.
        String token = this.nextToken;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                PageResult<MusicData> result = (PageResult<MusicData>) o;
                loadingView.pauseAnimation();
                loadingView.setVisibility(View.GONE);
                // A page with no items adds nothing but still updates the token. An empty token
                // then stops further scroll loads.
                if (null != result.items&&result.items.size()>0) {
                    addItems(result.items);
                }
                // The loading flag is cleared after the token is updated, so the next
                // bottom-reached check sees the new token.
                nextToken = result.nextPageToken;
                loading = false;

            }

            @Override
            public void onFailure(Throwable t) {
                // On failure the token stays unchanged, so scrolling to the bottom again retries
                // the same page.
                loading = false;
                loadingView.pauseAnimation();
                loadingView.setVisibility(View.GONE);
                refresh();
            }
        };

        // The channel's list is the playlist behind its "more" link, paged by continuation token.
        YoutubeFetchTask request = new YoutubeFetchTask(token, channelData.id, 0);
        // The fetch runs on the io scheduler and both callbacks run on the main thread, where
        // touching the views and items is permitted.
        Disposable task = Single.fromCallable(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback::onSuccess, callback::onFailure);
        new CompositeDisposable().add(task);
    }


    @Override
    public final int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is not read. Every cell this adapter creates is the same kind, chosen by the
        // channel's dataType.
        RecyclerView.ViewHolder finalHolder = null;
        // ordinal 3 gets the video cell, ordinal 9 the album cell, anything else the audio cell
        switch (channelData.dataType.ordinal()) {

            default: {
                ChannelSubAudioCellBinding binding = ChannelSubAudioCellBinding.inflate(LayoutInflater.from(context), parent);
                finalHolder =  new DownloadItemHolderC(binding, listener, context);
                break;
            }
            case 9: {
                View inflate = LayoutInflater.from(context).inflate(R.layout.channel_sub_album_cell, parent, false);
                // i always holds the id of the view being looked up, so the exception names the
                // first required child that is missing.
                int i = R.id.cover;
                AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.cover);
                if (imageView != null) {
                    i = R.id.subtitle;
                    AppCompatTextView view = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.subtitle);
                    if (view != null) {
                        i = com.inmobi.ads.R.id.title;
                        // The title id comes from another package's R class, not the app's own.
                        AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, com.inmobi.ads.R.id.title);
                        if (textView != null) {
                            ArtistCellBinding binding2 =  new ArtistCellBinding((ConstraintLayout) inflate, imageView, textView, view);
                            finalHolder = new ConstraintItemHolderE(binding2, listener, context);
                            break;
                        }
                    }
                }
                // Reached only when a lookup returned null; a complete layout exits the switch by
                // the break above.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            }

            case 3: {
                View inflate2 = LayoutInflater.from(context).inflate(R.layout.channel_sub_video_cell, parent, false);
                // j plays the same role as i in the album case. The seven child views are checked
                // in order, and the first missing one aborts creation.
                int j = R.id.audio_count;
                AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(inflate2, R.id.audio_count);
                if (textView != null) {

                    j = R.id.audio_download;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(inflate2, R.id.audio_download);
                    if (lottieAnimationView != null) {

                        j = R.id.audio_duration;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate2, R.id.audio_duration);
                        if (appCompatTextView != null) {

                            j = R.id.audio_icon;
                            AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, R.id.audio_icon);
                            if (imageView2 != null) {

                                j = R.id.audio_more;
                                AppCompatImageView imageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, R.id.audio_more);
                                if (imageView3 != null) {

                                    j = R.id.audios_description;
                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate2, R.id.audios_description);
                                    if (appCompatTextView2 != null) {

                                        j = R.id.audios_title;
                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate2, R.id.audios_title);
                                        if (appCompatTextView3 != null) {

                                            j = R.id.icon_playing;
                                            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, R.id.icon_playing);
                                            if (imageView != null) {
                                                // The audio_count and audio_duration views are
                                                // checked for presence but are not passed to the
                                                // binding.
                                                LoadingCellBinding binding3 =  new LoadingCellBinding((ConstraintLayout) inflate2, lottieAnimationView, imageView2, imageView3, appCompatTextView2, appCompatTextView3, imageView);
                                                finalHolder = new AudioViewHolder(binding3, listener, context);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(j)));
            }

        }

        // Every path out of the switch either assigns a holder or throws, so the return value is
        // never null.
        return finalHolder;
    }


}

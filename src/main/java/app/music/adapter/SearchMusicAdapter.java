/*
 * Shows a paged list of song search results and fetches further pages on demand. onBindViewHolder
 * fills a row with thumbnail, texts, download state and playing highlight. When the last row is
 * bound while the base class reports hasMore, it calls loadMore, provided a nextPageToken exists
 * and no request is running. loadMore runs a search task for the next page on an I/O thread and
 * handles the result on the main thread. A result appends items, stores the next token and clears
 * loading; a failure clears loading and refreshes. The loading flag and nextPageToken together
 * gate every request.
 */
package app.music.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.callback.ResultCallback;
import music.download.DownloadUtils;
import app.dialog.PlayManager;
import app.download.DownloadManager;
import app.download.DownloadTask;
import app.model.PageResult;
import app.music.download.SearchMusicViewHolder;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.ui.binding.SearchMusicCellBinding;
import app.util.DimenUtils;
import util.StringUtils;
import app.youtube.YoutubeApi;
import app.youtube.YoutubeSearchMoreTask;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import music.misery.zzyy.base.entity.YoutubeSearchData;
import music.misery.zzyy.base.entity.keep.MusicData;

import musica.total.tube.snap.amerigo.com.R;

public final class SearchMusicAdapter extends BaseListAdapter {

    /**
     * Supplies the query and params for every page request, so it must be set before loadMore
     * runs.
     */
    public YoutubeSearchData searchData;
    /**
     * True from the start of loadMore until either callback runs; the bind-time check reads it so
     * a second request is not started while one is running.
     */
    public boolean loading;
    /**
     * Starts empty, so binding never triggers paging until a token has been stored. Each
     * successful page overwrites it, so a page that returns no token stops further automatic
     * loads.
     */
    public String nextPageToken;
    /**
     * Both callbacks use this view without a null check, so it must be set before any request
     * completes.
     */
    public LottieAnimationView loadingView;

    public SearchMusicAdapter(Context context) {
        super(context);
        this.loading = false;
        this.nextPageToken = "";
    }

    @Override
    public final void refresh() {
        // Delegates to the base refresh; the failure callback calls this to redraw the list.
        super.refresh();
        if (items != null) {
            int count = items.size();
        }

    }


    /**
     * withAnimation only decides whether the loading animation starts; the bind-time trigger
     * passes false. The request captures the query, params and token as they are at call time.
     */
    public final void loadMore(boolean withAnimation) {
        this.loading = true;
        if (withAnimation) {
            LottieAnimationView animationView = this.loadingView;
            if (animationView != null) {
                animationView.playAnimation();
            }
        }

        String[] apiConfig = YoutubeApi.apiConfig;
        String query = this.searchData.query;
        String params = this.searchData.params;
        String nextPageToken = this.nextPageToken;
        ResultCallback disposable = new ResultCallback() {
            @Override
            public void onSuccess(Object data) {

                loadingView.pauseAnimation();
                loadingView.setVisibility(View.GONE);
                // The task's result is expected to be a PageResult; its items are appended only
                // when the list is non-empty.
                PageResult list = (PageResult) data;

                if (list.items != null && list.items.size() > 0) {
                    addItems(list.items);
                }
                // The token is stored even when the page had no items, so the next trigger asks
                // for the page after this one.
                SearchMusicAdapter.this.nextPageToken = list.nextPageToken;
                loading = false;

            }

            @Override
            public void onFailure(Throwable e) {
                // loading is cleared first so that later binds can try again after the failure.
                loading = false;
                loadingView.pauseAnimation();
                loadingView.setVisibility(View.GONE);
                refresh();



            }
        };
        // fetches the next result page and reports it to the callback
        YoutubeSearchMoreTask searchTask = new YoutubeSearchMoreTask(nextPageToken, query, params, "music_songs");
        // Single.fromCallable runs the task on the I/O scheduler, and observeOn delivers either
        // callback on the main thread, so addItems and the view changes happen on the UI thread.
        Disposable subscription = Single.fromCallable(searchTask).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(disposable::onSuccess, disposable::onFailure);
        new CompositeDisposable().add(subscription);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        SearchMusicCellBinding binding = SearchMusicCellBinding.inflate(LayoutInflater.from(context), parent);
        return new SearchMusicViewHolder(binding,listener, context);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        SearchMusicViewHolder myHolder = (SearchMusicViewHolder) holder;

        // The cast expects GridLayoutManager.LayoutParams, which requires a GridLayoutManager on
        // the RecyclerView.
        ViewGroup.MarginLayoutParams params = (GridLayoutManager.LayoutParams) myHolder.itemView.getLayoutParams();

        // Only the last row of a list with at least two items gets an 88dp bottom margin; every
        // other row is reset to 0 because holders are recycled.
        if (items.size() > 1 && position == getItemCount() - 1) {
            params.bottomMargin = DimenUtils.dp(88.0F);
            myHolder.itemView.setLayoutParams(params);
        } else {
            params.bottomMargin = 0;
            myHolder.itemView.setLayoutParams(params);
        }

        final MusicData song = (MusicData) getItem(position);
        // The holder keeps the bound song; the playing check below compares its id.
        myHolder.music = song;


        try {
            Glide
                    .with(myHolder.context)
                    .load(song.getThumbnail())
                    .timeout(30000)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(6.0F))))
                    .error(R.mipmap.placeholder_cover_music_64)
                    .placeholder(R.drawable.shape_round_f2f2f2_r6)
                    .into(myHolder.binding.thumbnail);
        } catch (Exception e) {
        }
        myHolder.binding.subtitleText.setText(song.getTitle());


        // With no task, or status -1, the animation stops and the normal icon shows. Statuses 0
        // and 1 animate, and status 2 shows the selected icon. Other values leave the view as it
        // was.
        DownloadTask task = DownloadManager.getInstance().getTask(song);
        if (task != null) {
            switch (task.status) {
                case -1:

                    myHolder.stopDownloadAnimation();
                    myHolder.binding.animation.setImageResource(R.mipmap.icon_20_download_normal);
                    break;
                case 0:
                    myHolder.startDownloadAnimation();

                    break;
                case 1:
                    myHolder.startDownloadAnimation();

                    break;

                case 2:
                    myHolder.stopDownloadAnimation();
                    myHolder.binding.animation.setImageResource(R.mipmap.icon_24_download_selected);

                    break;
            }
        } else {
            myHolder.stopDownloadAnimation();
            myHolder.binding.animation.setImageResource(R.mipmap.icon_20_download_normal);

        }

        // Visibility is set in both branches, so a recycled row shows the control again once
        // downloads are no longer blocked.
        if (DownloadUtils.isDownloadBlocked()) {
            myHolder.binding.animation.setVisibility(View.GONE);
        } else {
            myHolder.binding.animation.setVisibility(View.VISIBLE);
        }

        // The row is highlighted when its song id equals PlayManager's current track id; otherwise
        // the background is transparent and the icon invisible but still taking space.
        if (PlayManager.getInstance().currentMusic != null && myHolder.music.getId().equals(PlayManager.getInstance().currentMusic.getId())) {

            myHolder.binding.root.setBackgroundColor(myHolder.context.getColor(R.color.c_FFF8F8F8));
            myHolder.binding.playingIcon.setVisibility(View.VISIBLE);
        } else {
            myHolder.binding.root.setBackgroundColor(myHolder.context.getColor(R.color.transparent));
            myHolder.binding.playingIcon.setVisibility(View.INVISIBLE);

        }



        // An empty description clears the previous text in a recycled row.
        if (!StringUtils.isEmpty(song.getDescription())) {
            myHolder.binding.titleText.setText(song.getDescription());
        } else {
            myHolder.binding.titleText.setText("");
        }


        // Fires only while binding the final row. The check on the token and the loading flag runs
        // under the adapter's lock. Example: with 20 items, binding position 19 with a stored
        // token and loading false calls loadMore(false), which shows no animation.
        if (position >= getItemCount() - 1 && this.hasMore) {
            Log.d("SearchPager", "Bottom Reached!!!,Load More");
            synchronized (this) {
                if (!StringUtils.isEmpty(nextPageToken) && !loading) {
                    loadMore(false);
                }
            }
        }
    }
}

/*
 * Shows a paged list of playlist search results and loads further pages as the user reaches the
 * end. Rows are built by hand from an inflated layout that must contain four named children, and
 * are bound with cover, title and description. Binding the last row while hasMore is true starts
 * loadMore if a nextPageToken exists and no request is running. The request runs on an I/O thread
 * and reports on the main thread. Success appends items and stores the next token. Failure clears
 * the loading flag, and refreshes the list only when the error is not a network one.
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
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.base.BaseListAdapter;
import app.callback.ResultCallback;
import app.model.PageResult;
import app.music.download.SearchPlaylistHolder;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.ui.binding.SongSummaryBinding;
import app.util.DimenUtils;
import util.StringUtils;
import app.youtube.YoutubeApi;
import app.youtube.YoutubeSearchMoreTask;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import music.misery.zzyy.base.entity.YoutubeSearchData;
import music.misery.zzyy.base.entity.keep.MusicData;

import musica.total.tube.snap.amerigo.com.R;

public final class SearchPlaylistAdapter extends BaseListAdapter {

    /**
     * Provides the query and params for each page request and must be set before loadMore.
     */
    public YoutubeSearchData searchData;
    /**
     * Set by loadMore and cleared by both callbacks; the bind-time trigger skips paging while it
     * is true.
     */
    public boolean loading;
    /**
     * Begins empty, so no automatic page load happens until a successful page has stored a token;
     * each success replaces it.
     */
    public String nextPageToken;
    /**
     * Used by both callbacks without a null check, so it has to be assigned before a request
     * finishes.
     */
    public LottieAnimationView loadingView;


    public SearchPlaylistAdapter(Context context) {
        super(context);
        this.loading = false;
        this.nextPageToken = "";
    }

    @Override
    public final void refresh() {
        // Defers to the base refresh, which the non-network failure path uses.
        super.refresh();

        if (items != null) {
            int count = items.size();
        }

    }


    /**
     * Starts the animation only when withAnimation is true; scrolling to the end calls this with
     * false. The token, query and params are read now and passed to the task.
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
                // The result is cast to PageResult; an empty or null item list appends nothing.
                PageResult list = (PageResult) data;

                if (list.items != null && list.items.size() > 0) {
                    addItems(list.items);
                }
                // Stored even when no items came back, so paging continues from the new token.
                SearchPlaylistAdapter.this.nextPageToken = list.nextPageToken;
                loading = false;

            }

            @Override
            public void onFailure(Throwable e) {
                loading = false;
                loadingView.pauseAnimation();
                loadingView.setVisibility(View.GONE);
                // Unknown host, socket timeout and connection refused are treated as network
                // failures and skip the refresh. Any other error, including a null one, refreshes
                // the list.
                if (e != null && (e instanceof UnknownHostException
                        || e instanceof SocketTimeoutException
                        || e instanceof ConnectException)) {

                    // network failures leave the list as it is
                } else {


                    refresh();

                }
            }
        };
        // fetches the next result page and reports it to the callback
        YoutubeSearchMoreTask searchTask = new YoutubeSearchMoreTask(nextPageToken, query, params, "music_playlists");
        // The task runs on Schedulers.io(), and both callbacks run on the Android main thread,
        // where touching the adapter is allowed.
        Disposable subscription = Single.fromCallable(searchTask).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(disposable::onSuccess, disposable::onFailure);
        new CompositeDisposable().add(subscription);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.search_music_sub_playlist, parent, false);

        // each required child is looked up below the inflated root; viewId names the one that is missing
        int viewId = R.id.audio_icon;

        // audio_icon is looked up as a plain ImageView, unlike the text children.
        ImageView audioIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.audio_icon);
        if (audioIcon != null) {
            viewId = R.id.audios_description;

            AppCompatTextView audiosDescription = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.audios_description);
            if (audiosDescription != null) {
                viewId = R.id.audios_title;

                AppCompatTextView audiosTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.audios_title);
                if (audiosTitle != null) {
                    viewId = R.id.title_layout;

                    // title_layout must exist but is not passed to SongSummaryBinding.
                    if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.title_layout) != null) {

                        // The root must be a ConstraintLayout for this cast.
                        ConstraintLayout rootView2 = (ConstraintLayout) view;
                        SongSummaryBinding binding = new SongSummaryBinding(rootView2, audioIcon, audiosDescription, audiosTitle);

                        return new SearchPlaylistHolder(binding,listener, context);
                    }
                }
            }
        }
        // Reached when a lookup fails; viewId then names the first missing child. For example, if
        // audios_title is absent, the message names audios_title.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        SearchPlaylistHolder myHolder = (SearchPlaylistHolder) holder;
        // Every bind installs fresh params: full width, wrapped height, 20dp on the left, top and
        // right, and no bottom margin. No last-row spacing is added here.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DimenUtils.dp(20.0F), DimenUtils.dp(20.0F), DimenUtils.dp(20.0F), 0);
        myHolder.itemView.setLayoutParams(params);
        // Items are MusicData even though each one is shown as a playlist; its thumbnail, title
        // and description fill the row.
        final MusicData playlist = (MusicData) getItem(position);


        try {
            // A failed load shows the playlist cover placeholder, and the 30000 ms timeout and 6dp
            // rounded centre crop match the song rows.
            Glide
                    .with(myHolder.context)
                    .load(playlist.getThumbnail())
                    .timeout(30000)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(6.0F))))
                    .error(R.mipmap.placeholder_cover_playlist_200)
                    .placeholder(R.drawable.shape_round_f2f2f2_r6)
                    .into(myHolder.binding.image);
        } catch (Exception e) {
        }


        myHolder.binding.subtitleText.setText(playlist.getTitle());

        // An empty description clears the previous text in a recycled row.
        if (!StringUtils.isEmpty(playlist.getDescription())) {
            myHolder.binding.titleText.setText(playlist.getDescription());
        } else {
            myHolder.binding.titleText.setText("");
        }

        // Triggers only on the last row. The token and loading checks run while holding the
        // adapter's lock. Example: with 10 rows, binding position 9 with a stored token and no
        // running request calls loadMore(false).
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

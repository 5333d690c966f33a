/*
 * Lists search result sections; each row holds a title, a nested track list with its own child
 * adapter, and an optional "more" footer. Child adapters are kept in childAdapters by row
 * position. The loading view, page tokens, pendingMusic and callback are shared with
 * SearchResultCallback, which fills them when a search completes and must set childAdapters before
 * any row is bound. onCreateViewHolder records the layout's default margin, height and container
 * background so that onBindViewHolder can restore them on recycled rows.
 */
package app.music.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.base.BaseListAdapter;
import app.ui.binding.ExpandableListBinding;
import app.callback.ResultCallback;
import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import app.music.download.ChildRecyclerViewHolder;
import media.MediaType;
import music.misery.zzyy.base.entity.YoutubeSearchData;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.base.view.ChildRecyclerView;
import app.util.DimenUtils;

import musica.total.tube.snap.amerigo.com.R;

public final class SearchResultAdapter extends BaseListAdapter {

    /**
     * Parallel to items: the child adapter at index i feeds the nested list of row i, so it needs
     * at least as many entries as there are rows.
     */
    public List<app.music.download.SearchResultAdapter> childAdapters;
    public LottieAnimationView loadingView;
    /**
     * Set back to false by SearchResultCallback when a load succeeds or fails.
     */
    public boolean loading = false;
    public String pageToken = "";
    public String lastPageToken = "";
    /**
     * The tracks of an audio section beyond its first three, shown when the footer is tapped.
     */
    public List<MusicData> pendingMusic;
    /**
     * Outer callback that SearchResultCallback notifies after it has updated this adapter.
     */
    public ResultCallback callback;
    /**
     * These defaults are read from a freshly inflated layout in onCreateViewHolder, before any
     * bind changes its params. They stay zero or null until the first holder is created.
     */
    private int itemBottomMargin;
    private int itemHeight;
    private int containerTopMargin;
    /**
     * Stored as a ConstantState so that each bind gets its own drawable through newDrawable
     * instead of sharing one instance between rows.
     */
    private Drawable.ConstantState containerBackground;

    public SearchResultAdapter(Activity context) {
        super(context);
    }

    @Override
    public void refresh() {
        super.refresh();
        ArrayList items = this.items;
        if (items != null) {
            items.size();
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChildRecyclerViewHolder tempHolder = ((ChildRecyclerViewHolder) holder);
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // The last row gets 88 dp (44 × 2) of bottom margin, and other rows get the layout's own
        // margin. The height is then written into the same params object: the video height for
        // video sections and the layout height for all others.
        if (position == getItemCount() - 1) {
            params.bottomMargin = DimenUtils.dp(44F * 2);
            holder.itemView.setLayoutParams(params);
        } else {
            params.bottomMargin = itemBottomMargin;
            holder.itemView.setLayoutParams(params);
        }
        if (((YoutubeSearchData) getItem(position)).type == MediaType.video) {
            params.height = DimenUtils.videoHeight;
        } else {
            params.height = itemHeight;
        }
        YoutubeSearchData data = (YoutubeSearchData) getItem(position);
        // Audio sections get a translucent rounded background and a 12 dp top margin on the track
        // container. Other sections get the layout's original background and top margin back, so a
        // recycled row does not keep audio styling.
        if (data.type == MediaType.audio) {
            tempHolder.binding.recycleContainer.setBackground(tempHolder.context.getDrawable(R.drawable.shape_round_0affffff_r12));
            LinearLayoutCompat.LayoutParams container = (LinearLayoutCompat.LayoutParams) tempHolder.binding.recycleContainer.getLayoutParams();
            container.setMargins(container.leftMargin, DimenUtils.dp(12), container.rightMargin, container.bottomMargin);
            tempHolder.binding.recycleContainer.setLayoutParams(container);
        } else {
            tempHolder.binding.recycleContainer.setBackground(containerBackground == null ? null : containerBackground.newDrawable());
            LinearLayoutCompat.LayoutParams container = (LinearLayoutCompat.LayoutParams) tempHolder.binding.recycleContainer.getLayoutParams();
            container.setMargins(container.leftMargin, containerTopMargin, container.rightMargin, container.bottomMargin);
            tempHolder.binding.recycleContainer.setLayoutParams(container);
        }
        tempHolder.binding.footerText.setText(data.title);
        // showMore is set by SearchResultCallback for audio sections with more than three tracks
        // and cleared by FooterClickListener.
        if (data.showMore) {
            tempHolder.binding.footerLayout.setVisibility(View.VISIBLE);
        } else {
            tempHolder.binding.footerLayout.setVisibility(View.GONE);
        }
        // Throws if childAdapters is null or has fewer than position + 1 entries.
        tempHolder.childList.setAdapter(childAdapters.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_youtube_item, parent, false);
        // id tracks the view looked up next, so the exception below names the first missing child.
        int id = R.id.footer_layout;
        LinearLayoutCompat footerLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.footer_layout);
        if (footerLayout != null) {
            id = R.id.recycle_container;
            LinearLayoutCompat recycleContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.recycle_container);
            if (recycleContainer != null) {
                id = R.id.songs_more;
                TextView songsMore = (TextView) ViewBindings.findChildViewById(view, R.id.songs_more);
                if (songsMore != null) {
                    id = R.id.songs_recycle;
                    ChildRecyclerView songsRecycle = (ChildRecyclerView) ViewBindings.findChildViewById(view, R.id.songs_recycle);
                    if (songsRecycle != null) {
                        id = R.id.songs_title;
                        TextView songsTitle = (TextView) ViewBindings.findChildViewById(view, R.id.songs_title);
                        if (songsTitle != null) {
                            ExpandableListBinding binding = new ExpandableListBinding((LinearLayoutCompat) view,
                                    footerLayout, recycleContainer, songsMore, songsRecycle, songsTitle);
                            ViewGroup.MarginLayoutParams itemParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                            itemBottomMargin = itemParams.bottomMargin;
                            itemHeight = itemParams.height;
                            containerTopMargin = ((ViewGroup.MarginLayoutParams) recycleContainer.getLayoutParams()).topMargin;
                            Drawable background = recycleContainer.getBackground();
                            containerBackground = background == null ? null : background.getConstantState();
                            // A one-column grid makes the nested track list a vertical list.
                            songsRecycle.setLayoutManager(new GridLayoutManager(context, 1));
                            // The footer listener is attached once per holder and works on the
                            // adapter's shared state rather than on one particular row.
                            footerLayout.setOnClickListener(new FooterClickListener(this, binding));
                            return new ChildRecyclerViewHolder(binding, listener, context);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

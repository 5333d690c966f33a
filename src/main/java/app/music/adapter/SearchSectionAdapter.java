/*
 * Shows search results as a vertical list of sections, each with its own nested RecyclerView. Item
 * i is a YoutubeSearchData supplying the section's title and more-link visibility. sections[i] is
 * the MusicSearchAdapter set on that section's inner list, so both lists must stay aligned by
 * position.
 */
package app.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.SearchResultsBinding;
import app.music.download.GridHolder;

import java.util.List;

import music.misery.zzyy.base.entity.YoutubeSearchData;

import musica.total.tube.snap.amerigo.com.R;

import app.base.BaseListAdapter;
import app.util.DimenUtils;

public final class SearchSectionAdapter extends BaseListAdapter {

    /**
     * Indexed by the same position as the items, with one inner adapter per section.
     */
    public List<MusicSearchAdapter> sections;
    public SearchSectionAdapter(Context context, List<MusicSearchAdapter> sections) {
        super(context);
        this.sections = sections;
    }


    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GridHolder gridHolder = (GridHolder) holder;
        ViewGroup.MarginLayoutParams style = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Every section gets 20dp above it. The last section also gets 88dp below it, but only
        // when there is more than one section.
        if (items.size()>1&&position == getItemCount() - 1) {
            style.setMargins(0, DimenUtils.dp(20), 0, DimenUtils.dp(88));
            gridHolder.itemView.setLayoutParams(style);
        }
        else {
            style.setMargins(0, DimenUtils.dp(20), 0, 0);
            gridHolder.itemView.setLayoutParams(style);
        }

        YoutubeSearchData  data = (YoutubeSearchData) getItem(position);
        gridHolder.binding.footerText.setText(data.title);
            // INVISIBLE rather than GONE keeps the header's space, so sections without more
            // results stay the same height.
            if(data.showMore){
                gridHolder.binding.headerText.setVisibility(View.VISIBLE);
            }else {
                gridHolder.binding.headerText.setVisibility(View.INVISIBLE);
            }

        // An index past the end of sections throws here, so it needs at least as many entries as
        // the item count.
        gridHolder.recyclerList.setAdapter(sections.get(position));
    }


    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.search_music_item, parent, false);
        // i tracks the id being looked up, so the exception names the first missing child of
        // search_music_item.
        int i = R.id.songs_more;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.songs_more);
        if (textView != null) {
            i = R.id.songs_recycle;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.songs_recycle);
            if (recyclerView != null) {
                i = R.id.songs_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.songs_title);
                if (textView2 != null) {
                    SearchResultsBinding binding = new SearchResultsBinding((LinearLayoutCompat) inflate, textView, recyclerView, textView2);
                    return new GridHolder(binding , listener, context);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}

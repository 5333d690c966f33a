/*
 * Shows a list of channel sections in which each row is either an expandable description text or a
 * titled block holding its own nested list. getItemViewType turns an item's media type into a
 * number, onCreateViewHolder uses that number to choose between the description layout and the
 * section layout, and onBindViewHolder fills whichever holder it receives. A section row at a
 * given position shows sections.get(position), so the sections list must line up index by index
 * with the item list and reach at least the last section's position.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.music.download.ArtistListViewHolder;
import app.music.download.PlainItemHolder;
import media.MediaType;
import app.base.BaseListAdapter;
import app.ui.binding.ExpandItemBinding;
import app.ui.binding.ListHeaderBinding;
import app.util.DimenUtils;

import java.util.List;

import music.misery.zzyy.base.entity.YoutubeMusicData;
import music.misery.zzyy.cube.ui.view.ExpandTextView;

import musica.total.tube.snap.amerigo.com.R;

public final class ChannelSectionAdapter extends BaseListAdapter<YoutubeMusicData, RecyclerView.ViewHolder> {

    /**
     * Indexed by the same adapter position as the outer items. An entry at a description item's
     * index is never read, but it must still exist so that later indices line up.
     */
    public List<MusicResultAdapter2> sections;

    public ChannelSectionAdapter(Context context, List<MusicResultAdapter2> sections) {
        super(context);
        this.sections = sections;
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position).dataType == MediaType.audio) {
            return 1;
        } else if (getItem(position).dataType == MediaType.video) {
            return 2;
        } else if (getItem(position).dataType == MediaType.youtube_music_playlist) {
            return 3;
        } else if (getItem(position).dataType == MediaType.video) {
            return 4;
        } else if (getItem(position).dataType == MediaType.album) {
            return 5;
        } else if (getItem(position).dataType == MediaType.description) {
            return 6;
        } else {
            return 0;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders come only from onCreateViewHolder, so anything that is not a section holder is
        // the description holder created for type 6.
        if (holder instanceof ArtistListViewHolder) {
            ArtistListViewHolder viewHolder = (ArtistListViewHolder) holder;

            YoutubeMusicData data = getItem(position);
            // The item title goes into the view bound as countText, and the title view is shown
            // only when isCollect is set. INVISIBLE keeps the view's space, so rows do not shift
            // height.
            viewHolder.binding.countText.setText(data.title);
            if (data.isCollect) {
                viewHolder.binding.titleText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.titleText.setVisibility(View.INVISIBLE);
            }

            // The nested list takes the adapter whose index matches this row.
            viewHolder.list.setAdapter(sections.get(position));
            // The cast holds only while the outer RecyclerView uses a GridLayoutManager; params
            // from another layout manager would throw ClassCastException.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // The first row sits flush at the top, and every later row gets 20dp above it.
            if (position == 0) {
                params.topMargin = 0;
            } else {
                params.topMargin = DimenUtils.dp(20);
            }
            // With more than one item, the last row gets 88dp below it. For example, with 4 items
            // position 3 gets 88dp and positions 0 to 2 get 0, while a single-item list keeps 0
            // because the size check fails.
            if (items.size() > 1 && position == getItemCount() - 1) {
                params.bottomMargin = DimenUtils.dp(88);
            } else {
                params.bottomMargin = 0;
            }
            // Setting the params again requests a new layout, so the changed margins take effect.
            holder.itemView.setLayoutParams(params);
        } else {
            PlainItemHolder itemHolder = (PlainItemHolder) holder;

            YoutubeMusicData data = getItem(position);
            itemHolder.binding.songsTitle.setText(data.title);
            ExpandTextView description = itemHolder.binding.description;
            // An expanded description keeps its current text when the row is rebound, so a rebind
            // does not replace the text of an expanded view.
            if (!description.expanded) {
                description.setOriginalText(data.description);
            }
            // New params with full width and wrapped height, applied only to the last row of a
            // multi-item list, with 20dp left and top and 88dp bottom.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

            if (items.size() > 1 && position == getItemCount() - 1) {
                params.setMargins(DimenUtils.dp(20), DimenUtils.dp(20), 0, DimenUtils.dp(88));
                itemHolder.itemView.setLayoutParams(params);
            }
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 6 inflates the description layout, and every other type gets the section layout.
        if (viewType == 6) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.music_decription_item, parent, false);
            // id always holds the view looked up last, so when a lookup fails the exception names
            // that view's resource.
            int id = R.id.description;
            ExpandTextView description = ViewBindings.findChildViewById(inflate, id);
            if (description != null) {
                id = R.id.songs_title;
                TextView text = ViewBindings.findChildViewById(inflate, id);
                if (text != null) {
                    ExpandItemBinding binding = new ExpandItemBinding((LinearLayoutCompat) inflate, description, text);

                    // Text width is screen width minus 40dp. For example, if dp(40) gives
                    // 120px on a 1080px screen, the width is 960px.
                    description.textWidth = DimenUtils.screenWidth - DimenUtils.dp(40);
                    // Configures the view with a 6-line maximum, no animation, and the expand and
                    // unexpand strings in the main text colour as its suffixes.
                    description.setMaxLines(6);
                    description.setHasAnimation(false);
                    description.setCloseSuffix(context.getString(R.string.unexpand));
                    description.setOpenSuffix(context.getString(R.string.expand));

                    description.setOpenSuffixColor(context.getColor(R.color.main_text_color));
                    description.setCloseSuffixColor(context.getColor(R.color.main_text_color));


                    return new PlainItemHolder(binding, context);
                }
            } else {
                id = R.id.description;
            }
            // Reached only after a lookup returned null, in which case creation fails with a
            // NullPointerException naming the missing view.
            String missingId = inflate.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            View inflate = LayoutInflater.from(context).inflate(R.layout.artist_music_item, parent, false);
            // Lookups run in order: more, recycler, title. Each success moves id to the next view,
            // so the first missing view is the one reported.
            int id = R.id.songs_more;
            TextView songsMore = ViewBindings.findChildViewById(inflate, id);
            if (songsMore != null) {
                id = R.id.songs_recycle;
                RecyclerView songsRecycle = ViewBindings.findChildViewById(inflate, id);
                if (songsRecycle != null) {
                    id = R.id.songs_title;
                    TextView songsTitle = ViewBindings.findChildViewById(inflate, id);
                    if (songsTitle != null) {
                        ListHeaderBinding binding = new ListHeaderBinding((LinearLayoutCompat) inflate, songsMore, songsRecycle, songsTitle);

                        // The section holder also receives the view type and the inherited
                        // listener.
                        return new ArtistListViewHolder(binding, viewType, listener, context);
                    }
                }
            }
            String missingId = inflate.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }


    }

}

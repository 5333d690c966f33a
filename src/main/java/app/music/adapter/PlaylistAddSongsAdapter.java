/*
 * Backs a RecyclerView of songs that can be added to one playlist. onCreateViewHolder inflates a
 * row layout, requires five child views in it, and wraps the four it keeps in an InfoRowBinding
 * inside a PlaylistSongHolder, together with the base adapter's listener and context.
 * onBindViewHolder sets the row margins by position and hands each song, plus the shared target
 * playlist, to the holder's bind.
 */
package app.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.base.BaseListAdapter;
import app.music.download.PlaylistSongHolder;
import app.ui.binding.InfoRowBinding;
import app.util.DimenUtils;

import java.util.List;

import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.entity.PlaylistData;

import musica.total.tube.snap.amerigo.com.R;

public final class PlaylistAddSongsAdapter extends BaseListAdapter {

    /**
     * Every bind passes this same playlist to the holder; if it is replaced, only rows bound after
     * that point receive the new value.
     */
    public PlaylistData playlist;

    public PlaylistAddSongsAdapter(Context context, PlaylistData playlistData) {
        super(context);
        this.playlist = playlistData;
    }

    @Override
    public final void addItems(List models) {
        // Only delegates to the base list; adding nothing here keeps the base behaviour for this
        // adapter.
        super.addItems(models);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        PlaylistSongHolder myHolder = (PlaylistSongHolder) holder;
        // The last row gets 8dp above and 88dp below only when there are at least two items. Any
        // other row, or a single item, is set back to zero so a recycled holder loses an earlier
        // last-row margin. Example: with 5 items, position 4 gets the margins; with 1 item,
        // position 0 gets none.
        if (items.size() > 1 && position == getItemCount() - 1) {
            // The cast expects GridLayoutManager.LayoutParams, so the RecyclerView must use a
            // GridLayoutManager or this throws ClassCastException.
            ViewGroup.MarginLayoutParams params = (GridLayoutManager.LayoutParams)myHolder.itemView.getLayoutParams();
            params.setMargins(0,DimenUtils.dp(8.0F),0,DimenUtils.dp(88.0F));
            myHolder.itemView.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = (GridLayoutManager.LayoutParams)myHolder.itemView.getLayoutParams();
            params.setMargins(0,0,0,0);
            myHolder.itemView.setLayoutParams(params);
        }
        // Items are expected to be MusicData; any other type fails on this cast.
        final MusicData song = (MusicData) getItem(position);

        myHolder.bind(song,playlist);}

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.playlist_add_songs_sub, parent, false);

        // each required child is looked up below the inflated root; viewId names the one that is missing
        int viewId = R.id.audio_add;

        AppCompatImageView audioAdd = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.audio_add);
        if (audioAdd != null) {
            viewId = R.id.audios_description;

            AppCompatTextView audiosDescription = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.audios_description);
            if (audiosDescription != null) {
                viewId = R.id.audios_title;

                AppCompatTextView audiosTitle = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.audios_title);
                if (audiosTitle != null) {
                    viewId = R.id.music_icon;

                    AppCompatImageView musicIcon = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.music_icon);
                    if (musicIcon != null) {
                        viewId = R.id.title_layout;

                        // title_layout is only checked for presence; the binding does not keep it.
                        if ((LinearLayoutCompat)ViewBindings.findChildViewById(view, R.id.title_layout) != null) {

                            // The inflated root must be a ConstraintLayout for this cast to work.
                            ConstraintLayout rootView2 = (ConstraintLayout) view;
                            InfoRowBinding binding = new InfoRowBinding(rootView2, audioAdd, audiosDescription, audiosTitle, musicIcon);

                            return new PlaylistSongHolder(binding,listener, context); }}}}}

        // Reached when any lookup returns null. viewId then holds the id of the first child that
        // was not found; for example, if audio_add exists but audios_description does not, the
        // message names audios_description.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Shows PlaylistData rows, each with a cover image, description text and a count line. There is
 * one view type: onCreateViewHolder builds a PlaylistHolder from playlist_cell, and
 * onBindViewHolder fills it. Both the holder and the item are cast without checks, so the list
 * must hold only PlaylistData.
 */
package app.music.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.base.BaseListAdapter;
import app.music.download.PlaylistHolder;
import app.ui.binding.MetaRowBinding;
import app.util.DimenUtils;

import com.bumptech.glide.Glide;

import music.misery.zzyy.cube.entity.PlaylistData;

import musica.total.tube.snap.amerigo.com.R;

/**
 * Extends the raw BaseListAdapter, so getItem returns an untyped value and bind casts it.
 */
public final class PlaylistAdapter2 extends BaseListAdapter {
    public PlaylistAdapter2(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlaylistHolder playlistHolder = (PlaylistHolder) holder;
        PlaylistData item = (PlaylistData) getItem(position);
        // Failures while starting the image request are ignored, so the text fields below are
        // still set.
        try {
            Glide.with(playlistHolder.context)
                    .load(item.coverUrl)
                    .timeout(30000)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(6.0F))))
                    .error(R.mipmap.placeholder_cover_playlist_200)
                    .placeholder(R.drawable.shape_round_f2f2f2_r6)
                    .into(playlistHolder.binding.iconImage);
        } catch (Exception ignored) {

        }
        playlistHolder.binding.valueText.setText(item.description);
        // Substitutes item.position, as a string, into the audio_num_str format. A value of 12 is
        // passed as "12".
        playlistHolder.binding.titleText.setText(String.format(playlistHolder.context.getString(R.string.audio_num_str), String.valueOf(item.position)));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Looks up each child in turn. id holds the id of the lookup being tried, so a failure
        // reports the first view that is missing.
        View rootView = LayoutInflater.from(context).inflate(R.layout.playlist_cell, parent, false);
        int id;
        id = R.id.audio_icon_bg;
        AppCompatImageView audioIconBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (audioIconBg != null) {
            id = R.id.playlist_count;
            AppCompatTextView playlistCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (playlistCount != null) {
                id = R.id.playlist_icon;
                AppCompatImageView playlistIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (playlistIcon != null) {
                    id = R.id.playlist_name;
                    AppCompatTextView playlistName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (playlistName != null) {
                        return new PlaylistHolder(new MetaRowBinding((ConstraintLayout) rootView, playlistCount, playlistIcon, playlistName), itemClickListener, context);
                    }
                }
            }
        }
        // This point is reached only when some lookup returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Shows playlists as rows with a rounded cover image, a title and a track count.
 * onCreateViewHolder inflates the bottom playlist cell, checks its required children and wraps
 * them in a ThumbnailCellBinding held by an ItemHolderF. onBindViewHolder loads the cover with
 * Glide and fills the two text views from the PlaylistData at that position.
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

import com.bumptech.glide.Glide;

import java.util.Objects;

import app.base.BaseListAdapter;
import app.ui.binding.ThumbnailCellBinding;
import app.music.download.ItemHolderF;
import music.misery.zzyy.cube.entity.PlaylistData;
import app.util.DimenUtils;

import musica.total.tube.snap.amerigo.com.R;

public final class PlaylistAdapter extends BaseListAdapter {
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolderF h = (ItemHolderF) holder;
        PlaylistData data = (PlaylistData) getItem(position);
        // Fails with a NullPointerException if the holder is null, before any of its fields is
        // read.
        Objects.requireNonNull(h);
        try {
            // Glide crops the cover to fill the icon and rounds it with a 6 dp corner radius. A
            // grey rounded shape shows while loading, and the album placeholder shows after a
            // failure or after the 30 second timeout.
            Glide.with(h.context)
                    .load(data.coverUrl).timeout(30000).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(6.0F))))
                    .error(R.mipmap.placeholder_album_64).placeholder(R.drawable.shape_round_f2f2f2_r6).into(h.binding.icon);
        } catch (Exception e) {
            // a failed cover load leaves the row without an image
        }
        // The row title comes from the playlist's description field, and the second line formats
        // its position field into the audio count string.
        h.binding.title.setText(data.description);
        h.binding.description.setText(String.format(h.context.getString(R.string.audio_num_str),
                String.valueOf(data.position)));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_playlist_cell, parent, false);
        // id tracks the view looked up next, so the exception below names the first missing one.
        // audio_icon_bg is only checked for presence and is not part of the binding.
        int id = R.id.audio_icon;
        AppCompatImageView audioIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.audio_icon);
        if (audioIcon != null) {
            id = R.id.audio_icon_bg;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.audio_icon_bg) != null) {
                id = R.id.audios_description;
                AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.audios_description);
                if (description != null) {
                    id = R.id.audios_title;
                    AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.audios_title);
                    if (title != null) {
                        ConstraintLayout layout = (ConstraintLayout) view;
                        ThumbnailCellBinding binding = new ThumbnailCellBinding(layout, audioIcon, description, title);
                        return new ItemHolderF(binding, listener, context);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public PlaylistAdapter(Context context) {
        super(context);
    }
}

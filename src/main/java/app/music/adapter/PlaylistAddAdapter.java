/*
 * Shows PlaylistData rows with a cover, description and count, plus a margin rule for the last
 * row. onCreateViewHolder records the margins the inflated layout declares into two fields.
 * onBindViewHolder restores those recorded margins on ordinary rows and gives the final row wider
 * ones. Because the fields are filled at creation, a bind reads values that an earlier creation
 * stored.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.base.BaseListAdapter;
import app.music.download.SimpleSongHolder;
import app.ui.binding.TitleRowBinding;
import app.util.DimenUtils;

import com.bumptech.glide.Glide;

import music.misery.zzyy.cube.entity.PlaylistData;

import musica.total.tube.snap.amerigo.com.R;

public final class PlaylistAddAdapter extends BaseListAdapter {
    /**
     * Refilled on every holder creation from the same layout, so each creation stores the same
     * pair.
     */
    private int inflatedTopMargin;
    private int inflatedBottomMargin;

    public PlaylistAddAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SimpleSongHolder playlistHolder = (SimpleSongHolder) holder;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) playlistHolder.itemView.getLayoutParams();
        // Only lists with more than one item give the last row a 16dp top and 88dp bottom margin.
        // With 3 items, position 2 gets them. A single item keeps the layout's own margins.
        if (items.size() > 1 && position == getItemCount() - 1) {
            layoutParams.setMargins(0, DimenUtils.dp(16.0F), 0, DimenUtils.dp(88.0F));
            playlistHolder.itemView.setLayoutParams(layoutParams);
        } else {
            // Restoring the recorded margins undoes the last-row margins that a recycled view may
            // still carry.
            layoutParams.topMargin = inflatedTopMargin;
            layoutParams.bottomMargin = inflatedBottomMargin;
            playlistHolder.itemView.setLayoutParams(layoutParams);
        }

        PlaylistData item = (PlaylistData) getItem(position);

        // Uses 4dp rounded corners with a matching placeholder; load failures at this step are
        // ignored.
        try {
            Glide.with(playlistHolder.context)
                    .load(item.coverUrl)
                    .timeout(30000)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(4.0F))))
                    .error(R.mipmap.placeholder_cover_music_64)
                    .placeholder(R.drawable.shape_round_f2f2f2_r4)
                    .into(playlistHolder.binding.iconImage);
        } catch (Exception ignored) {

        }
        playlistHolder.binding.valueText.setText(item.description);
        // Fills the count line with item.position through the audio_num_str format, written as its
        // decimal string.
        playlistHolder.binding.labelText.setText(String.format(playlistHolder.context.getString(R.string.audio_num_str), String.valueOf(item.position)));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.playlist_add_cell, parent, false);
        // Inflating with a parent and attach false gives the root layout params from its
        // RecyclerView parent, which are margin params, so this cast holds.
        ViewGroup.MarginLayoutParams inflatedParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        inflatedTopMargin = inflatedParams.topMargin;
        inflatedBottomMargin = inflatedParams.bottomMargin;
        int id;
        // Looks up each child in order, leaving id on the first one found missing for the error
        // below.
        id = R.id.audio_icon_bg;
        AppCompatImageView audioIconBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (audioIconBg != null) {
            id = R.id.content_layout;
            LinearLayoutCompat contentLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = R.id.ic_irrow;
                AppCompatImageView icIrrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (icIrrow != null) {
                    id = R.id.playlist_count;
                    AppCompatTextView playlistCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (playlistCount != null) {
                        id = R.id.playlist_icon;
                        AppCompatImageView playlistIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (playlistIcon != null) {
                            id = R.id.playlist_name;
                            AppCompatTextView playlistName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (playlistName != null) {
                                return new SimpleSongHolder(
                                        new TitleRowBinding((ConstraintLayout) rootView, playlistCount, playlistIcon, playlistName), itemClickListener, context);
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when a lookup returned null. The message names that view's
        // resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

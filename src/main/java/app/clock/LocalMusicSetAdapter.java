/*
 * Adapter for grouped track sets, drawn as album, artist or folder rows. getItemViewType maps the
 * constructor's musicType through IntEnumConverter.ordinal to a view type of 2, 3 or 4.
 * onCreateViewHolder turns that view type into an inflated cell with a matching holder, and
 * onBindViewHolder fills the cell according to the holder's class. Album and artist rows load a
 * cover through Glide with rounded corners and a placeholder on error, while folder rows show text
 * only. Every row gets a fixed height and side margins, and the last row of a list with more than
 * one item gets extra bottom space.
 */
package app.clock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.base.BaseListAdapter;
import app.support.AlbumArtLoader;
import app.ui.binding.ItemFrameBinding;
import app.ui.binding.ItemSimpleBinding;
import app.ui.binding.ItemTextBinding;
import app.util.DimenUtils;

import util.StringUtils;

import util.IntEnumConverter;

import music.misery.zzyy.base.entity.LocalMusicSet;

import musica.total.tube.snap.amerigo.com.R;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import views.ViewFinder;

public final class LocalMusicSetAdapter extends BaseListAdapter<LocalMusicSet, RecyclerView.ViewHolder> {
    /**
     * Read on every getItemViewType call, so all rows of one adapter share the single view type
     * derived from this value.
     */
    public int musicType;

    public LocalMusicSetAdapter(Context context, int musicType) {
        super(context);
        this.musicType = musicType;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Starts as the title id, so that when only the final title lookup fails the exception
        // below still names the right view.
        int missingId = R.id.music_title;
        switch (viewType) {
            // Album cell: needs cover_layout, icon, subtitle and title, checked in that order; the
            // first failed lookup records its id and falls through to the throw.
            case 2: {
                View view = LayoutInflater.from(context).inflate(R.layout.verify_album_cell, parent, false);
                FrameLayout coverLayout = (FrameLayout) ViewFinder.findChildViewById(view, R.id.cover_layout);
                if (coverLayout != null) {
                    ImageView icon = (ImageView) ViewFinder.findChildViewById(view, R.id.music_icon);
                    if (icon != null) {
                        AppCompatTextView subtitle = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.music_subtitle);
                        if (subtitle != null) {
                            AppCompatTextView title = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.music_title);
                            if (title != null) {
                                final ItemFrameBinding albumBinding = new ItemFrameBinding((ConstraintLayout) view, coverLayout, icon, subtitle, title);
                                // The holder keeps the adapter's listener and context, used later
                                // for taps and for Glide in onBindViewHolder.
                                return new MusicSetViewHolder(albumBinding, listener, context);
                            }
                        } else {
                            missingId = R.id.music_subtitle;
                        }
                    } else {
                        missingId = R.id.music_icon;
                    }
                } else {
                    missingId = R.id.cover_layout;
                }
                // Reached only after a failed lookup; the message carries the full resource name
                // of the first missing view in check order.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Artist cell: the same chain of checks as the album cell, but without a cover frame.
            case 3: {
                View view = LayoutInflater.from(context).inflate(R.layout.verify_artist_cell, parent, false);
                ImageView icon = (ImageView) ViewFinder.findChildViewById(view, R.id.music_icon);
                if (icon != null) {
                    AppCompatTextView subtitle = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.music_subtitle);
                    if (subtitle != null) {
                        AppCompatTextView title = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.music_title);
                        if (title != null) {
                            final ItemSimpleBinding artistBinding = new ItemSimpleBinding((ConstraintLayout) view, icon, subtitle, title);
                            return new MusicSetCompactViewHolder(artistBinding, listener, context);
                        }
                    } else {
                        missingId = R.id.music_subtitle;
                    }
                } else {
                    missingId = R.id.music_icon;
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Folder cell: the icon and arrow are checked for presence only and are not kept,
            // since the binding holds just the subtitle and title.
            case 4: {
                View view = LayoutInflater.from(context).inflate(R.layout.verify_folder_cell, parent, false);
                if ((ImageView) ViewFinder.findChildViewById(view, R.id.music_icon) != null) {
                    if ((AppCompatImageView) ViewFinder.findChildViewById(view, R.id.music_irrow) != null) {
                        AppCompatTextView subtitle = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.music_subtitle);
                        if (subtitle != null) {
                            AppCompatTextView title = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.music_title);
                            if (title != null) {
                                final ItemTextBinding folderCellBinding = new ItemTextBinding((ConstraintLayout) view, subtitle, title);
                                return new MusicSetGridViewHolder(folderCellBinding, listener, context);
                            }
                        } else {
                            missingId = R.id.music_subtitle;
                        }
                    } else {
                        missingId = R.id.music_irrow;
                    }
                } else {
                    missingId = R.id.music_icon;
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        return null;
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder != null ) {
            // The branch is picked by the holder's class, which onCreateViewHolder chose from the
            // view type.
            if (holder instanceof MusicSetViewHolder) {
                final MusicSetViewHolder albumHolder = (MusicSetViewHolder) holder;
                LocalMusicSet loadedMusicSet = getItem(position);
                albumHolder.musicSet = loadedMusicSet;
                // The cover is fetched by set id through AlbumArtLoader, with a 30000 ms timeout,
                // a center crop, then 2 dp rounded corners, and the album placeholder on failure.
                Glide.with(albumHolder.context)
                        .load(AlbumArtLoader.getSetCover(albumHolder.context, loadedMusicSet.id)).timeout(30000)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(2.0f)))).error(R.mipmap.placeholder_album_64)
                        .into(albumHolder.binding.image);
                // The set title goes into secondaryText and the thumbnail field into primaryText;
                // an empty thumbnail sets "" so a recycled row does not keep the previous set's
                // text.
                albumHolder.binding.secondaryText.setText(loadedMusicSet.title);
                if (!StringUtils.isEmpty(albumHolder.musicSet.thumbnail))
                    albumHolder.binding.primaryText.setText(loadedMusicSet.thumbnail);
                else
                    albumHolder.binding.primaryText.setText("");
                // Album rows are 96 units high.
                applyItemMargins(holder, position, 96);
            }
            if (holder instanceof MusicSetCompactViewHolder) {
                final MusicSetCompactViewHolder artistHolder = (MusicSetCompactViewHolder) holder;
                LocalMusicSet loadedMusicSet = getItem(position);
                artistHolder.musicSet = loadedMusicSet;
                // Same pipeline as the album branch, but with a 30 dp corner radius and the artist
                // placeholder.
                Glide.with(artistHolder.context)
                        .load(AlbumArtLoader.getSetCover(artistHolder.context, loadedMusicSet.id)).timeout(30000)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(30.0f)))).error(R.mipmap.placeholder_artist_60)
                        .into(artistHolder.binding.image);
                artistHolder.binding.secondaryText.setText(loadedMusicSet.title);
                if (!StringUtils.isEmpty(artistHolder.musicSet.thumbnail))
                    artistHolder.binding.primaryText.setText(loadedMusicSet.thumbnail);
                // Artist rows are 88 units high.
                applyItemMargins(holder, position, 88);
            }
            // Folder rows set text only; no image is loaded for them.
            if (holder instanceof MusicSetGridViewHolder) {
                final MusicSetGridViewHolder gridHolder = (MusicSetGridViewHolder) holder;
                LocalMusicSet loadedMusicSet = getItem(position);
                gridHolder.musicSet = loadedMusicSet;
                gridHolder.binding.secondaryText.setText(loadedMusicSet.title);
                if (!StringUtils.isEmpty(gridHolder.musicSet.thumbnail))
                    gridHolder.binding.primaryText.setText(loadedMusicSet.thumbnail);
                // Folder rows are 80 units high.
                applyItemMargins(holder, position, 80);
            }
        }
    }

    /**
     * Builds new ConstraintLayout params on every bind, so height and margins left on a recycled
     * view are always replaced. The last row gets a 108 dp bottom margin only when the list has at
     * least two items. For example, with 5 items position 4 gets it, while a one-item list gets
     * none.
     */
    public final void applyItemMargins(@NonNull final RecyclerView.ViewHolder holder, final int position, final int height) {
        final ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, DimenUtils.dp(height));
        if (items.size() > 1 && position == getItemCount() - 1) {
            params.setMargins(DimenUtils.dp(24.0f), 0, DimenUtils.dp(14.0f), DimenUtils.dp(108.0f));
            holder.itemView.setLayoutParams(params);
        } else {
            params.setMargins(DimenUtils.dp(24.0f), 0, DimenUtils.dp(14.0f), 0);
            holder.itemView.setLayoutParams(params);
        }
    }

    /**
     * Every position returns the same value, so one adapter only ever inflates one cell kind; an
     * ordinal outside 1 to 3 gives 1.
     */
    @Override
    public final int getItemViewType(final int position) {
        // 2 = album cell, 3 = artist cell, 4 = folder cell
        switch (IntEnumConverter.ordinal(musicType)) {
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
        }
        return 1;
    }
}

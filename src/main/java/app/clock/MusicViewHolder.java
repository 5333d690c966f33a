/*
 * Row holder for one track. It wires both click targets once at construction and fills the views
 * on each bind. Root taps go through ItemClickHandler to the adapter's listener, and the more
 * button goes through MoreClickHandler, which reads music and binding from this holder. A tap on
 * the more button relies on bind having run, since music is set only there.
 */
package app.clock;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.dialog.PlayManager;
import app.listener.ItemClickListener;
import app.support.AlbumArtLoader;
import app.ui.binding.VerifyMusicCellBinding;
import app.util.DimenUtils;
import util.StringUtils;

import music.misery.zzyy.base.entity.keep.MusicData;

import musica.total.tube.snap.amerigo.com.R;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class MusicViewHolder extends RecyclerView.ViewHolder {

    /**
     * Track last passed to bind; null until the first bind.
     */
    public MusicData music;

    public VerifyMusicCellBinding binding;

    public Context context;

    public MusicViewHolder(@NonNull final VerifyMusicCellBinding binding, ItemClickListener listener, Context context) {
        super(binding.root);
        this.context = context;
        this.binding = binding;
        binding.root.setOnClickListener(new ItemClickHandler(this, listener, binding));
        this.binding.musicMore.setOnClickListener(new MoreClickHandler(this, context));
    }

    public final void bind(MusicData music) {
        this.music = music;
        // Local tracks load their art through AlbumArtLoader with the id parsed as a long, so a
        // non-numeric local id makes Long.parseLong throw NumberFormatException. Other tracks load
        // their thumbnail directly, without the 30000 ms timeout.
        if (music.getSourceType() == MusicData.MusicSourceType.local) {
            Glide.with(context)
                    .load(AlbumArtLoader.loadAlbumArt(context, Long.parseLong(music.getId()), music.getAlbumId(), false, false)).timeout(30000)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(2.0f)))).placeholder(R.drawable.shape_round_f2f2f2_r4).error(R.mipmap.placeholder_cover_music_64)
                    .into(binding.musicIcon);
        } else {
            Glide.with(context).load(music.getThumbnail())
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(2.0f)))).placeholder(R.drawable.shape_round_f2f2f2_r4).error(R.mipmap.placeholder_cover_music_64)
                    .into(binding.musicIcon);
        }

        binding.musicTitle.setText(music.getTitle());

        // The current track gets a light background and a visible playing icon; other rows get a
        // transparent background and an INVISIBLE icon, which still keeps its layout space.
        if (PlayManager.getInstance().currentMusic != null && this.music.getId().equals(PlayManager.getInstance().currentMusic.getId())) {
            binding.root.setBackgroundColor(context.getColor(R.color.c_f8f8f8));
            binding.iconPlaying.setVisibility(View.VISIBLE);
        } else {
            binding.root.setBackgroundColor(context.getColor(R.color.transparent));
            binding.iconPlaying.setVisibility(View.INVISIBLE);
        }

        // The else branch clears subtitle text left over from a recycled row.
        if (!StringUtils.isEmpty(this.music.getDescription())) {
            binding.musicSubtitle.setText(music.getDescription());
        } else {
            binding.musicSubtitle.setText("");
        }
    }
}

/*
 * Shows one album from its fragment arguments, then fills the page from a background fetch.
 * onCreate reads the album and registers for download and playback changes, which onDestroy drops
 * again, so both listeners outlive any single view. onCreateView fills the header from the
 * arguments at once and starts the fetch, whose result reaches showAlbum on the main thread and
 * replaces the header, cover and rows. A row tap hands the adapter's whole list to PlayManager,
 * records the play, logs it, opens the next screen and asks for an ad.
 */
package album;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import ads.AdManager;
import analytics.Analytics;
import app.base.BaseFragment;
import app.dialog.PlayManager;
import app.dialog.PlaybackListener;
import app.download.DownloadManager;
import app.listener.DataChangeListener;
import app.music.adapter.AlbumAudioAdapter;
import app.util.DimenUtils;
import app.youtube.YoutubeFetchTask;
import artist.SongInterstitialEvent;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import music.misery.cube.ui.MainActivity;
import music.misery.zzyy.base.entity.AlbumData;
import music.misery.zzyy.base.entity.YoutubeMusicAlbumData;
import music.misery.zzyy.base.entity.keep.MusicData;

import musica.total.tube.snap.amerigo.com.R;

/**
 * Album page that MainActivity.openAlbumFragment pushes: the album's cover, title and artist, then
 * its tracks in an AlbumAudioAdapter. A tap plays the album from that track and opens the player.
 */
public class AlbumFragment extends BaseFragment {

    /**
     * Read in onCreate, so every later step assumes onCreate has run with an album under the
     * expected argument key.
     */
    public AlbumData album;
    public AlbumAudioAdapter adapter;
    public TextView titleView;
    public TextView artistView;
    public ImageView coverView;
    /**
     * Holds the album fetch so onDestroy can cancel it and showAlbum is not called after the
     * fragment is gone.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /** Download and playback changes redraw the rows' download and playing marks. */
    public final DataChangeListener dataListener = data -> refreshList();
    /**
     * Every playing-state change redraws all rows, whatever the value of isPlaying.
     */
    public final PlaybackListener playbackListener = new PlaybackListener() {
        @Override
        public void onPlayingChanged(boolean isPlaying) {
            refreshList();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getParcelable gives null when the key is absent, and onCreateView would then throw at
        // album.getTitle().
        album = requireArguments().getParcelable("PlaylistData.PlaylistData");
        // Registered here rather than in onCreateView, so a change can arrive before the adapter
        // exists; refreshList checks for that.
        DownloadManager.getInstance().addListener(dataListener);
        PlayManager.getInstance().addListener(playbackListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album, container, false);
        titleView = view.findViewById(R.id.header_title);
        artistView = view.findViewById(R.id.playlist_description);
        coverView = view.findViewById(R.id.playlist_cover);
        view.findViewById(R.id.header_back).setOnClickListener(v -> requireActivity().onBackPressed());
        // These argument values stay on screen if the fetch fails, and showAlbum replaces them
        // when it succeeds.
        titleView.setText(album.getTitle());
        artistView.setText(album.artist);

        RecyclerView list = view.findViewById(R.id.recyclerview);
        // One span makes the grid a single-column list.
        list.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        adapter = new AlbumAudioAdapter(getContext());
        adapter.itemClickListener = position -> {
            // -1 is RecyclerView's "no position", given when the row has left the adapter by the
            // time of the click.
            if (position == -1) {
                return;
            }
            MusicData music = (MusicData) adapter.getItem(position);
            PlayManager.getInstance().pendingUrl = album.getTitle();
            // The full item list goes with the tapped index, so tapping the third row passes
            // position 2 and the whole album becomes the playlist.
            PlayManager.getInstance().setPlaylist(adapter.items, position);
            // Type 3 is saved as "3" in the played songs; addRecord also notifies the data
            // listeners, which redraws this list through dataListener.
            DownloadManager.getInstance().addRecord(music, 3);
            Analytics.logPlay(music.getId(), "album");
            ((MainActivity) getActivity()).openVerifyFragment();
            AdManager.getInstance().showPlayAd(new SongInterstitialEvent());
        };
        list.setAdapter(adapter);

        // The fetch runs on the io scheduler and delivers on the main thread, so showAlbum may
        // touch views; an error is only logged, leaving the header from the arguments and an empty
        // list.
        disposables.add(Single.fromCallable(new YoutubeFetchTask(album.getId(), album.getHttpPlayUri(), 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showAlbum, e -> Log.e("ttzzhh", "album load failed", e)));
        return view;
    }

    public final void showAlbum(Object result) {
        YoutubeMusicAlbumData data = (YoutubeMusicAlbumData) result;
        titleView.setText(data.title);
        artistView.setText(data.artist);
        // A failure while starting the Glide load is logged and skipped, so the tracks below are
        // still set.
        try {
            Glide.with(this).load(data.thumbnail)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(8.0F))))
                    .error(R.mipmap.placeholder_cover_playlist_200)
                    .placeholder(R.drawable.shape_round_f2f2f2_r8)
                    .into(coverView);
        } catch (Exception e) {
            Log.e("ttzzhh", e.getMessage(), e);
        }
        // setItems copies the list, and a null list gives an empty one.
        adapter.setItems(data.musics);
    }

    public final void refreshList() {
        // Null until onCreateView has run, while the listeners may already fire.
        if (adapter != null) {
            adapter.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposed first so a fetch still in flight cannot reach showAlbum after the fragment is
        // destroyed.
        disposables.dispose();
        DownloadManager.getInstance().removeListener(dataListener);
        PlayManager.getInstance().removeListener(playbackListener);
    }
}

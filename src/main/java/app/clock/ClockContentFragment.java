/*
 * One tab page of a list screen, where the integer position argument decides which list it shows
 * and how rows react to taps. Position 0 shows single tracks through MusicDataAdapter, and
 * positions 1 and 2 show grouped sets through LocalMusicSetAdapter with type 2 or 3. Each list is
 * filled by SongLoader through a callback that writes back into the adapter. While the fragment
 * exists it listens to PlayManager, to restyle rows when the playlist or current track changes,
 * and to DownloadManager, to rename or drop tracks in place. onCreate must run before
 * onCreateView, because position is read there.
 */
package app.clock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.dialog.PlayManager;
import app.dialog.PlaybackListener;
import app.download.DownloadManager;
import app.listener.DataChangeListener;
import app.music.SongLoader;
import app.ui.binding.RecyclerContainerBinding;


import music.misery.zzyy.base.entity.LocalMusicSet;
import music.misery.zzyy.base.entity.keep.MusicData;

import musica.total.tube.snap.amerigo.com.R;

import views.ViewFinder;

public class ClockContentFragment extends BaseFragment {

    public static final int DEFAULT_TYPE = 0;

    /**
     * Built on the first onCreateView and kept; the null check below makes later calls return the
     * same root without inflating or loading again.
     */
    public RecyclerContainerBinding binding;

    /**
     * Set only for position 0 and null otherwise, which is why every listener below null-checks it
     * before use.
     */
    public MusicDataAdapter musicAdapter;

    /**
     * Set for positions 1 to 3 and null for position 0; it receives the musicType that
     * getItemViewType maps to a cell kind.
     */
    public LocalMusicSetAdapter localSetAdapter;


    /**
     * Tab index copied from the "position" argument in onCreate; it selects the branch in
     * onCreateView and is forwarded as music_type when a set is opened.
     */
    public int position;

    /**
     * A tab page for the given position, passed as the "position" argument.
     */
    public static ClockContentFragment newInstance(int position) {
        ClockContentFragment fragment = new ClockContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reacts to DownloadManager updates by matching on MusicData id; payloads of any other type
     * are ignored by both methods.
     */
    public final DataChangeListener dataChangeListener = new DataChangeListener() {
        @Override
        public final void onDataChanged(Object data) {
            // Updates the title in the flat track list and redraws only that row; for example, a
            // match at index 3 leads to notifyItemChanged(3) alone.
            if (musicAdapter != null && data instanceof MusicData) {
                for (MusicData music : musicAdapter.items) {
                    if (((MusicData) data).getId().equals(music.getId())) {
                        music.setTitle(((MusicData) data).getTitle());
                        musicAdapter.notifyItemChanged(musicAdapter.items.indexOf(music));
                        break;
                    }
                }
            }
            // In the set lists only the first matching track in the first matching set is renamed,
            // in place, with no adapter notification.
            if (localSetAdapter == null) return;
            if (data instanceof MusicData) {
                for (LocalMusicSet musicSet : localSetAdapter.items) {
                    for (MusicData music : musicSet.musics) {
                        if (((MusicData) data).getId().equals(music.getId())) {
                            music.setTitle(((MusicData) data).getTitle());
                            return;
                        }
                    }
                }
            }
        }

        @Override
        public final void onItemRemoved(Object data) {
            // The removal happens inside the for-each, so the break right after it keeps the loop
            // from going on over the changed list.
            if (musicAdapter != null && data instanceof MusicData) {
                for (MusicData music : musicAdapter.items) {
                    if (((MusicData) data).getId().equals(music.getId())) {
                        musicAdapter.removeItem(musicAdapter.items.indexOf(music));
                        break;
                    }
                }
            }
            if (localSetAdapter == null) return;
            if (data instanceof MusicData) {
                for (LocalMusicSet musicSet : localSetAdapter.items) {
                    for (MusicData music : musicSet.musics) {
                        if (((MusicData) data).getId().equals(music.getId())) {
                            // The return right after the removal leaves both loops before
                            // iteration resumes over the shortened list; only the first match is
                            // removed.
                            musicSet.musics.remove(musicSet.musics.indexOf(music));
                            return;
                        }
                    }
                }
            }
        }
    };

    /**
     * Only list changes matter here: refresh is called whenever the playlist or current track
     * changes, because each row's highlight depends on PlayManager's current track.
     */
    public final PlaybackListener clockListener = new PlaybackListener() {
        @Override
        public final void onPlayingChanged(boolean playing) {

        }

        @Override
        public final void onPlaylistChanged() {
            if (musicAdapter != null)
                musicAdapter.refresh();
        }

        @Override
        public final void onCurrentChanged() {
            if (musicAdapter != null)
                musicAdapter.refresh();
        }
    };

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; instances built through newInstance always carry
        // the "position" key.
        position = getArguments().getInt("position");
        // Registered per fragment rather than per view, and removed only in onDestroy, so updates
        // keep arriving while the view is torn down.
        PlayManager.getInstance().addListener(clockListener);
        DownloadManager.getInstance().addListener(dataChangeListener);
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        if (binding == null) {
            View view = inflater.inflate(R.layout.fragment_clock_content_layout, container, false);
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recyclerview);
            // Reports a layout mismatch at inflation, with the full resource name of the missing
            // list view in the message.
            if (recyclerView == null) {
                String missingId = view.getResources().getResourceName(R.id.recyclerview);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            binding = new RecyclerContainerBinding((LinearLayout) view, recyclerView);

            // A span count of 1 makes the grid behave as a single vertical column.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
            binding.list.setLayoutManager(layoutManager);

            switch (position) {
                case 0:
                    // Position 0 is the flat track list; a tap starts playback from that row
                    // through ClockItemListener.
                    musicAdapter = new MusicDataAdapter(getContext());
                    musicAdapter.itemClickListener = new ClockItemListener(this);
                    binding.list.setAdapter(musicAdapter);

                    SongLoader loader1 = new SongLoader();
                    // The adapter is attached before loading starts, so the callback only has to
                    // set items whenever results arrive.
                    loader1.loadSongs(getContext(), new ListLoadCallback(this), position);
                    break;
                case 1:
                    // The 2 is the adapter's musicType, which getItemViewType converts into a view
                    // type, not a view type itself.
                    localSetAdapter = new LocalMusicSetAdapter(getContext(), 2);
                    localSetAdapter.itemClickListener = new OpenSubFragmentListener(this);
                    binding.list.setAdapter(localSetAdapter);

                    SongLoader loader2 = new SongLoader();
                    loader2.loadSongs(getContext(), new ListLoadCallback2(this), position);
                    break;
                case 2:
                    localSetAdapter = new LocalMusicSetAdapter(getContext(), 3);
                    // Position 2 uses the same set adapter with type 3 and its own click and load
                    // callbacks.
                    localSetAdapter.itemClickListener = new ArtistItemClickListener(this);
                    binding.list.setAdapter(localSetAdapter);

                    SongLoader loader = new SongLoader();
                    loader.loadSongs(getContext(), new ListRefreshCallback(this), position);
                    break;
                case 3:
                    // Only the adapter is created here; it is neither attached nor loaded.
                    if (position == 1) {
                        localSetAdapter = new LocalMusicSetAdapter(getContext(), 2);
                    }
                    if (position == 2) {
                        localSetAdapter = new LocalMusicSetAdapter(getContext(), 3);
                    }
                    if (position == 3) {
                        localSetAdapter = new LocalMusicSetAdapter(getContext(), 4);
                    }
                    break;
            }
        }
        return binding.root;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate; without it the singletons would keep calling into
        // this destroyed fragment.
        PlayManager.getInstance().removeListener(clockListener);
        DownloadManager.getInstance().removeListener(dataChangeListener);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}

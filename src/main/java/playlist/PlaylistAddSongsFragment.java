/*
 * Shows the sources a playlist can take songs from: three fixed lists with their song counts, and
 * every other saved playlist. onCreate reads the target playlist from the arguments. onCreateView
 * builds the views only once, but on every call it starts background loads that run on the io
 * scheduler and set their results on the main thread. Choosing a source passes both source and
 * target to the second step. All loads are held in one CompositeDisposable, which is disposed in
 * onDestroy.
 */
package playlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.base.BaseFragment;
import app.listener.ItemClickListener;
import app.music.LikeSource;
import app.music.LocalAudioSource;
import app.music.OfflineSource;
import app.music.adapter.PlaylistAddAdapter;
import app.ui.binding.RecyclerScreenBinding;
import app.ui.binding.ToolbarBinding;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import music.misery.cube.ui.MainActivity;
import music.misery.zzyy.cube.entity.PlaylistData;
import musica.total.tube.snap.amerigo.com.R;
import sources.PlaylistSource;

/**
 * First step of adding songs to a playlist. The playlist to fill comes in the arguments; the user
 * picks where the songs come from (liked, device or downloaded songs, or another playlist), and the
 * pick opens app.playlist.PlaylistAddSongsFragment with that source and this target. Its done
 * button pops back past this screen by this screen's tag.
 */
public class PlaylistAddSongsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Read from the arguments, and compared by id to leave it out of the source list.
     */
    public PlaylistData targetPlaylistData;
    public View root;
    public RecyclerScreenBinding binding;
    public PlaylistAddAdapter adapter;
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments() throws if the fragment was created without arguments.
        targetPlaylistData = requireArguments().getParcelable("PlaylistData.PlaylistData");
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view tree is kept when the view is recreated, so the listeners and the adapter are
        // set up only the first time.
        if (binding == null) {
            root = inflater.inflate(R.layout.fragment_playlist_add_songs, container, false);
            binding = new RecyclerScreenBinding((ConstraintLayout) root, ToolbarBinding.bind(root.findViewById(R.id.header_layout)),
                    root.findViewById(R.id.liked_songs_count), root.findViewById(R.id.local_songs_count),
                    root.findViewById(R.id.offline_songs_count), root.findViewById(R.id.liked_songs),
                    root.findViewById(R.id.lcoal_songs), root.findViewById(R.id.offline_songs),
                    root.findViewById(R.id.new_playlist_recyclerview));
            binding.headerState.backButton.setOnClickListener(this);
            binding.sectionOne.setOnClickListener(this);
            binding.sectionTwo.setOnClickListener(this);
            binding.sectionThree.setOnClickListener(this);
            // A one-column grid, so the playlists stack as a plain list.
            binding.listView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            adapter = new PlaylistAddAdapter(getContext());
            adapter.itemClickListener = new ItemClickListener() {
                @Override
                public final void onItemClicked(int position) {
                    // A tapped playlist becomes the source exactly as the adapter holds it.
                    openSource((PlaylistData) adapter.getItem(position));
                }
            };
            binding.listView.setAdapter(adapter);
        }
        // The counts refresh each time the view is created. titleText, subtitleText and countText
        // hold the liked, device and downloaded counts.
        count(LikeSource.INSTANCE, binding.titleText);
        count(new LocalAudioSource(getContext()), binding.subtitleText);
        count(new OfflineSource(), binding.countText);
        // Every playlist but the one being filled.
        disposables.add(Single.fromCallable(PlaylistSource.PLAYLISTS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(playlists -> {
                    List<PlaylistData> others = new ArrayList<>();
                    for (Object item : playlists) {
                        // Matches by id, so the target is left out even when it is a different
                        // object from targetPlaylistData.
                        if (!((PlaylistData) item).id.equals(targetPlaylistData.id)) {
                            others.add((PlaylistData) item);
                        }
                    }
                    // Replaces the whole list on each load; a failed load is ignored and leaves
                    // the earlier list in place.
                    adapter.setItems(others);
                }, error -> { }));
        return root;
    }

    /** Shows how many songs a source holds, in audio_num_str. */
    public final void count(Callable<? extends List<?>> source, TextView view) {
        // Runs the source's call on the io scheduler and sets the size on the main thread, and a
        // failure leaves the text unchanged. For example, a source of 12 songs shows audio_num_str
        // filled with "12".
        disposables.add(Single.fromCallable(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> view.setText(getString(R.string.audio_num_str, String.valueOf(list.size()))), error -> { }));
    }

    public final void openSource(PlaylistData source) {
        Bundle bundle = new Bundle();
        // The source goes under the same key the target arrived with, and the target goes under
        // its own key.
        bundle.putParcelable("PlaylistData.PlaylistData", source);
        bundle.putParcelable("Target.PlaylistData.PlaylistData", targetPlaylistData);
        // The fully qualified class is the second step, a different class from this one.
        app.playlist.PlaylistAddSongsFragment fragment = new app.playlist.PlaylistAddSongsFragment();
        fragment.setArguments(bundle);
        ((MainActivity) getActivity()).addFragment(fragment, "playlist_add_songs_sub_fragment_tag");
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // The fixed lists go as the library opens them: liked (type 1), device (2), downloaded (3).
        if (id == R.id.header_back) {
            // The back button leaves this screen through the activity's back handling.
            getActivity().onBackPressed();
        } else if (id == R.id.liked_songs) {
            openSource(new PlaylistData(0L, "", getString(R.string.liked_songs), "", 1));
        } else if (id == R.id.lcoal_songs) {
            openSource(new PlaylistData(0L, "", getString(R.string.local_songs), "", 2));
        } else if (id == R.id.offline_songs) {
            openSource(new PlaylistData(0L, "", getString(R.string.offline_songs), "", 3));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops any loads still running, so no result reaches the views of a destroyed fragment.
        disposables.dispose();
    }
}

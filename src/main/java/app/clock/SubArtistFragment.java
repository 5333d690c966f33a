/*
 * Lists the songs of one LocalMusicSet, which ArtistItemClickListener passes in as an argument.
 * onCreate reads the set and registers playback, download and ad listeners, and onDestroy removes
 * them, so they last for the whole life of the fragment, not of its view. onCreateView builds the
 * list once and sends row clicks to SubArtistPlayListener. onClick handles back, play-all and
 * shuffled play of the set. The listeners keep the adapter in sync with title changes, removals
 * and play-state changes.
 */
package app.clock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ads.AdManager;
import ads.SmallNativeAdAdapter;
import app.dialog.PlayManager;
import app.dialog.PlaybackListener;
import app.ui.binding.ListScreenBinding2;
import app.download.DownloadManager;
import app.listener.DataChangeListener;
import app.base.BaseFragment;

import java.util.ArrayList;
import java.util.Objects;

import ads.AdEventListener;
import music.misery.zzyy.base.entity.LocalMusicSet;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.clock.ClockActivity;

import musica.total.tube.snap.amerigo.com.R;

public class SubArtistFragment extends BaseFragment implements View.OnClickListener {
    public ListScreenBinding2 binding;
    /**
     * Matches items by id and touches only the first match. onDataChanged copies the new title
     * into that row and redraws only that position.
     */
    public DataChangeListener dataChangeListener = new DataChangeListener() {
        public final void onDataChanged(Object obj) {
            if (SubArtistFragment.this.adapter != null && (obj instanceof MusicData)) {
                for (int i = 0; i < SubArtistFragment.this.adapter.items.size(); i++) {
                    MusicData musicData = (MusicData) obj;
                    if (musicData.getId().equals(SubArtistFragment.this.adapter.getItem(i).getId())) {
                        SubArtistFragment.this.adapter.getItem(i).setTitle(musicData.getTitle());
                        SubArtistFragment.this.adapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }

        // Removes the first row whose id matches the removed item. Later duplicates stay, and a
        // missing id changes nothing.
        public final void onItemRemoved(Object obj) {
            if (SubArtistFragment.this.adapter != null && (obj instanceof MusicData)) {
                for (int i = 0; i < SubArtistFragment.this.adapter.items.size(); i++) {
                    if (((MusicData) obj).getId().equals(SubArtistFragment.this.adapter.getItem(i).getId())) {
                        SubArtistFragment.this.adapter.removeItem(i);
                        return;
                    }
                }
            }
        }
    };
    public MusicDataAdapter adapter;
    public SmallNativeAdAdapter nativeAdAdapter;
    public AdEventListener musicEventListener = new AdEventListener() {
        public final void onLoaded(Object obj) {
            Objects.requireNonNull(SubArtistFragment.this);
            if (AdManager.getInstance().libraryNativeAd != null) {
                Object nativeAd = AdManager.getInstance().libraryNativeAd.loadedAd;
            }
        }
    };
    public LocalMusicSet musicSet;
    /**
     * A play-state change redraws every row through refresh, whatever the track.
     */
    public PlaybackListener playbackListener = new PlaybackListener() {
        public final void onPlayingChanged(boolean z) {
            if (SubArtistFragment.this.adapter != null) {
                SubArtistFragment.this.adapter.refresh();
            }
        }
    };

    /**
     * Used as the start index for "play all", so the queue always begins at the first row.
     */
    public static final int DEFAULT_CODE = 0;

    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Dispatches a click by view id: the header back button, play-all, or shuffled play.
     */
    public final void onClick(View view) {
        int id = view.getId();
        if (id != R.id.header_back) {
            if (id != R.id.play_all) {
                if (id == R.id.player_random) {
                    // Shuffled play sets the same header text as the other play paths, then starts
                    // from the adapter's items.
                    PlayManager.getInstance().pendingUrl = this.musicSet.title;
                    PlayManager.getInstance().playShuffled(this.adapter.items);
                    this.adapter.refresh();
                    AdManager.getInstance().showPlayAd(new PlayRandomEvent());
                }
            } else {
                // Play-all starts the queue only when the list has items. The ad below is
                // requested even when it is empty.
                ArrayList items = this.adapter.items;
                if (items != null && items.size() > 0) {
                    PlayManager.getInstance().pendingUrl = this.musicSet.title;
                    PlayManager.getInstance().setPlaylist(this.adapter.items, DEFAULT_CODE);
                    this.adapter.refresh();
                }
                AdManager.getInstance().showPlayAd(new PlayAllEvent());
            }
        } else {
            ((ClockActivity) getActivity()).onBackPressed();
        }
    }

    /**
     * The arguments hold the set under "music_data". onCreateView reads musicSet.title, so the
     * fragment needs these arguments before its view is built.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.musicSet = (LocalMusicSet) getArguments().getParcelable("music_data");
            getArguments().getInt("music_type");
        }
        // Registered here and removed in onDestroy. Because of this, callbacks can arrive while no
        // view exists, and each one checks that the adapter is set.
        PlayManager.getInstance().addListener(this.playbackListener);
        DownloadManager.getInstance().addListener(this.dataChangeListener);
        AdManager.getInstance().addNativeHomeListener(this.musicEventListener);
    }

    public void onDestroy() {
        super.onDestroy();
        PlayManager.getInstance().removeListener(this.playbackListener);
        DownloadManager.getInstance().removeListener(this.dataChangeListener);
        AdManager.getInstance().removeNativeHomeListener(this.musicEventListener);
    }

    /**
     * Builds the list once. Later calls return the stored root without re-running the setup below.
     */
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (this.binding == null) {
            View view = layoutInflater.inflate(R.layout.verify_fragment_sub_artist_content, viewGroup, false);
            // Bind the views; on failure report the first id that is missing from the layout.
            int missingId = R.id.empty_text;
            // Each lookup sets missingId before it runs, so the exception below names the first
            // view the layout lacks.
            if (ViewBindings.findChildViewById(view, R.id.empty_text) != null) {
                missingId = R.id.header_back;
                AppCompatImageView headerBack = ViewBindings.findChildViewById(view, R.id.header_back);
                if (headerBack != null) {
                    missingId = R.id.header_layout;
                    if (ViewBindings.findChildViewById(view, R.id.header_layout) != null) {
                        missingId = R.id.header_more;
                        if (ViewBindings.findChildViewById(view, R.id.header_more) != null) {
                            missingId = R.id.header_title;
                            AppCompatTextView headerTitle = ViewBindings.findChildViewById(view, R.id.header_title);
                            if (headerTitle != null) {
                                missingId = R.id.recyclerview;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerview);
                                if (recyclerView != null) {
                                    this.binding = new ListScreenBinding2((ConstraintLayout) view, headerBack, headerTitle, recyclerView);
                                    headerBack.setOnClickListener(this);
                                    // A grid with one span lays the rows out as a single column.
                                    this.binding.list.setLayoutManager(new GridLayoutManager(getContext(), 1));
                                    this.adapter = new MusicDataAdapter(getContext());
                                    if (this.nativeAdAdapter == null) {
                                        this.nativeAdAdapter = new SmallNativeAdAdapter(getContext());
                                    }
                                    this.binding.title.setText(this.musicSet.title);
                                    this.binding.list.setAdapter(this.adapter);
                                    // The click listener is set before the items, and row clicks
                                    // go to SubArtistPlayListener with the row index.
                                    this.adapter.itemClickListener = new SubArtistPlayListener(this);
                                    this.adapter.setItems(this.musicSet.musics);
                                    return this.binding.root;
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Reached only when a binding from an earlier call already exists.
        return this.binding.root;
    }
}

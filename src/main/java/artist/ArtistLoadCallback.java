/*
 * Applies the artist fetch result to ArtistFragment on the main thread. It stops the loading
 * animation, fills the header through bindArtist, and builds one MusicResultAdapter2 per entry in
 * data.songs, wrapped in a ChannelSectionAdapter on the list. A row click inside a section plays,
 * queues or opens a screen, chosen by the item's data type ordinal. A click on a whole section
 * opens a sub-list fragment. onFailure, also reached from any exception in onSuccess, ends loading
 * and shows the empty text.
 */
package artist;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.callback.ResultCallback;
import app.dialog.PlayManager;
import app.music.adapter.ChannelSectionAdapter;
import app.music.adapter.MusicResultAdapter2;

import ads.AdManager;

import analytics.Analytics;

import app.download.DownloadManager;

import app.listener.ItemClickListener;

import music.misery.cube.ui.MainActivity;

import music.misery.zzyy.base.entity.AlbumData;
import music.misery.zzyy.base.entity.MusicArtistData;
import music.misery.zzyy.base.entity.YoutubeMusicData;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.entity.PlaylistData;


import app.playlist.PlaylistFragment;

import app.base.BaseListAdapter;

import java.util.ArrayList;

public final class ArtistLoadCallback implements ResultCallback {

  /**
   * Fragment whose binding, adapter and loaded flag this callback updates.
   */
  public final ArtistFragment f_fragment;

  public ArtistLoadCallback(ArtistFragment fragment) {
    f_fragment = fragment;
  }

  @Override
  public final void onSuccess(Object r) {
    // Any exception here, such as a failed cast of the result, is logged and handled as a failure.
    try {
      f_fragment.binding.animation.cancelAnimation();
      f_fragment.binding.animation.setVisibility(View.GONE);
      MusicArtistData data = (MusicArtistData) r;
      // Set before binding, so from now on AppBarStateListener may show the bottom frame.
      f_fragment.loaded = true;
      ArtistFragment.bindArtist(f_fragment, data);
      // Play-all becomes usable only after a successful load.
      f_fragment.binding.icon.setClickable(true);
      f_fragment.binding.subtitle.setText(data.name);
      f_fragment.binding.toolbar.setTitle(data.name);
      ArrayList<MusicResultAdapter2> sections = new ArrayList<>();
      // A null songs list throws here and is handled as a failure, which shows the empty text.
      for (YoutubeMusicData part : data.songs) {
        MusicResultAdapter2 adapter = new MusicResultAdapter2(f_fragment.getContext());
        // Each section's listener captures its own adapter and its entry part, so a click knows
        // which section it came from.
        adapter.itemClickListener = new ItemClickListener() {

          @Override
          public final void onItemClicked(int position) {
            // A click at position -1, or in a section without items, is ignored.
            if ((adapter.items != null) && (position != -1)) {
              ArtistFragment fragment = ArtistLoadCallback.this.f_fragment;
              MusicData t = adapter.getItem(position);
              // dispatch on the ordinal of the item's data type
              int ordinal = t.getDataType().ordinal();
              if (ordinal == 1) {
                // Plays from the clicked section, found by identity in the outer adapter.
                BaseListAdapter channelAdapter = fragment.adapter;
                if (channelAdapter != null) {
                  ArrayList items = channelAdapter.items;
                  if (items != null) {
                    for (Object item : items) {
                      YoutubeMusicData album = (YoutubeMusicData) item;
                      if (album == part) {
                        PlayManager.getInstance().pendingUrl = album.description;
                        // Plays the whole section starting at the clicked row: clicking the third
                        // row starts album.musics at index 2.
                        PlayManager.getInstance().setPlaylist(album.musics, position);
                        // The position must be valid in that section's musics list, or get
                        // throws.
                        DownloadManager.getInstance().addRecord(album.musics.get(position), 3);
                        Analytics.logPlay(album.musics.get(position).getId(), "artist");
                        ((MainActivity) fragment.getActivity()).openVerifyFragment();
                        AdManager.getInstance().showPlayAd(new SongInterstitialEvent());
                        break;
                      }
                    }
                  }
                }
              } else if (ordinal == 3) {
                // A single track is queued and played directly, without replacing the playlist.
                PlayManager.getInstance().addToQueueAndPlay(t);
                DownloadManager.getInstance().addRecord(t, 3);
                Analytics.logPlay(t.getId(), "artist");
                ((MainActivity) fragment.getActivity()).openVerifyFragment();
                AdManager.getInstance().showPlayAd(new ArtistInterstitialEvent());
              } else if (ordinal == 9) {
                // Requires ordinal-9 items to be AlbumData instances, or the cast throws.
                AlbumData album = (AlbumData) t;
                ((MainActivity) fragment.getActivity()).openAlbumFragment(album);
                AdManager.getInstance().showOtherAd("playlist_interstitial_ad", new AlbumInterstitialEvent());
              } else if (ordinal == 6) {
                // The descriptor carries the item's id, title and thumbnail so the playlist screen
                // can load it.
                PlaylistData playlistData = new PlaylistData(0L, t.getId(),
                    t.getTitle(), t.getThumbnail(), 7);
                ((MainActivity) fragment.getActivity()).openPlaylistFragment(playlistData);
                AdManager.getInstance().showOtherAd("playlist_interstitial_ad", new PlaylistInterstitialEvent());
              } else if (ordinal == 7) {
                ((MainActivity) fragment.getActivity()).openArtistFragment(t);
              }
            }
          }
        };
        // The section lists the entry's musics; part itself is kept for the identity match in the
        // row click handler.
        adapter.setItems(part.musics);
        sections.add(adapter);
      }
      // Once set, the fragment's refresh listeners act, and with a non-empty result onCreateView
      // stops fetching again.
      f_fragment.adapter = new ChannelSectionAdapter(f_fragment.getContext(), sections);
      f_fragment.adapter.itemClickListener = new ItemClickListener() {
        @Override
        public final void onItemClicked(int position) {
          if (data != null) {
            ArtistFragment fragment = ArtistLoadCallback.this.f_fragment;
            // The outer position indexes data.songs directly, matching the items set below.
            YoutubeMusicData s = data.songs.get(position);
            int ordinal = s.dataType.ordinal();
            // Ordinals 1 and 3 open a song list, 9 opens a playlist screen with the entry as its
            // argument, and other types do nothing.
            if (ordinal == 1 || ordinal == 3) {
              SongListFragment songFragment = new SongListFragment();
              Bundle args = new Bundle();
              args.putParcelable("Search.music.data", s);
              songFragment.setArguments(args);
              ((MainActivity) fragment.getActivity()).addFragment(songFragment, "artist_sub_fragment_tag");
            } else if (ordinal == 9) {
              PlaylistFragment playlistFragment = new PlaylistFragment();
              Bundle bundle = new Bundle();
              bundle.putParcelable("PlaylistData.PlaylistData", s);
              playlistFragment.setArguments(bundle);
              ((MainActivity) fragment.getActivity()).addFragment(playlistFragment, "artist_sub_fragment_tag");
            }
          }
        }
      };
      // The same list as the sections, so outer row i is data.songs entry i.
      f_fragment.adapter.setItems(data.songs);
      f_fragment.binding.list.setAdapter(f_fragment.adapter);
      f_fragment.adapter.notifyDataSetChanged();
      // An artist with no entries shows the empty text instead of the list.
      if (data.songs == null || data.songs.size() == 0) {
        f_fragment.binding.title.setVisibility(View.VISIBLE);
      } else {
        f_fragment.binding.title.setVisibility(View.GONE);
      }
    } catch (Exception ex) {
      // Reuses the failure path so the screen always leaves the loading state.
      Log.e("ddeevv", ex.getMessage(), ex);
      onFailure(ex);
    }
  }

  @Override
  public final void onFailure(Throwable r) {
    f_fragment.binding.animation.cancelAnimation();
    f_fragment.binding.animation.setVisibility(View.GONE);
    // Play-all stays disabled; a new fetch happens only on the next onCreateView while nothing is
    // loaded.
    f_fragment.binding.icon.setClickable(false);
    f_fragment.binding.title.setVisibility(View.VISIBLE);
  }
}

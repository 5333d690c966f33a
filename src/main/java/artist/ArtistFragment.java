/*
 * Shows an artist's detail screen. onCreate reads the playlist argument and registers download and
 * playback listeners that refresh every section list. onCreateView builds the view binding once.
 * While no sections are loaded, it starts a background fetch whose result ArtistLoadCallback
 * applies on the main thread, calling bindArtist for the cover image and play-icon visibility. A
 * click on channel_play starts the first audio section from its first track. onDestroy unregisters
 * both listeners.
 */
package artist;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.dialog.PlayManager;
import app.dialog.PlaybackListener;
import app.music.adapter.ChannelSectionAdapter;
import app.music.adapter.MusicResultAdapter2;
import app.ui.binding.DetailScreenBinding2;
import app.youtube.MusicFetchTask;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ads.AdManager;

import app.download.DownloadManager;

import app.listener.DataChangeListener;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;

import music.misery.cube.ui.MainActivity;

import music.misery.zzyy.base.entity.MusicArtistData;
import music.misery.zzyy.base.entity.YoutubeMusicData;
import music.misery.zzyy.base.entity.keep.MusicData;

import musica.total.tube.snap.amerigo.com.R;

import media.MediaType;

import base.BaseActivity;
import app.base.BaseFragment;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class ArtistFragment extends BaseFragment implements View.OnClickListener {

  /**
   * Created once in onCreateView and never cleared, so later onCreateView calls reuse the same
   * views and listeners.
   */
  public DetailScreenBinding2 binding;
  /**
   * Outer list adapter with one section per artist entry; it stays null until a load succeeds, so
   * every use checks it first.
   */
  public ChannelSectionAdapter adapter;
  /**
   * Only its id is used, as the key for the fetch.
   */
  public MusicData playlistData;
  public DataChangeListener dataListener;
  public PlaybackListener settingsListener;
  /**
   * Set by ArtistLoadCallback on success; AppBarStateListener reads it to decide whether expanding
   * may show the bottom frame.
   */
  public boolean loaded = false;

  @Override
  public final void onCreate(@Nullable Bundle savedInstance) {
    super.onCreate(savedInstance);
    // requireArguments throws if the fragment was created without arguments.
    Bundle args = requireArguments();
    playlistData = args.getParcelable("PlaylistData.PlaylistData");
    // Refreshes each section on download changes; before the first load adapter is null and the
    // event is ignored.
    dataListener = new DataChangeListener() {

      @Override
      public final void onDataChanged(Object data) {
        if (adapter != null) {
          for (MusicResultAdapter2 adapter2 : adapter.sections) {
            adapter2.refresh();
          }
        }
      }
    };
    // Registered here and removed in onDestroy, so the listener follows the fragment's lifetime
    // rather than its view's.
    DownloadManager.getInstance().addListener(dataListener);
    settingsListener = new PlaybackListener() {
      @Override
      public final void onPlayingChanged(boolean isPlaying) {
        if (adapter != null) {
          for (MusicResultAdapter2 adapter2 : adapter.sections) {
            adapter2.refresh();
          }
        }
      }
    };
    // Paired with the removal in onDestroy, like the download listener.
    PlayManager.getInstance().addListener(settingsListener);
  }

  @Nullable
  @Override
  public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstance) {
    // Inflate and bind only on the first call; a later call returns the same root view.
    if (binding == null) {
      View view = inflater.inflate(R.layout.fragment_artist_layout, container, false);
      // missingId is set before each lookup, so after a break it names the first view not found.
      // For example, if grid_view is absent it still holds R.id.grid_view when the block is left.
      int missingId = R.id.appbar_layout;
      // Any missing view breaks out of this labeled block with binding still null.
      lookup: {
        AppBarLayout appBar = ViewBindings.findChildViewById(view, R.id.appbar_layout);
        if (appBar == null) break lookup;
        missingId = R.id.bottom_layout;
        FrameLayout frame = ViewBindings.findChildViewById(view, R.id.bottom_layout);
        if (frame == null) break lookup;
        missingId = R.id.channel_cover;
        AppCompatImageView image = ViewBindings.findChildViewById(view, R.id.channel_cover);
        if (image == null) break lookup;
        missingId = R.id.channel_play;
        AppCompatImageView icon = ViewBindings.findChildViewById(view, R.id.channel_play);
        if (icon == null) break lookup;
        missingId = R.id.empty_text;
        AppCompatTextView title = ViewBindings.findChildViewById(view, R.id.empty_text);
        if (title == null) break lookup;
        missingId = R.id.grid_view;
        RecyclerView list = ViewBindings.findChildViewById(view, R.id.grid_view);
        if (list == null) break lookup;
        missingId = R.id.pag_view;
        LottieAnimationView animation = ViewBindings.findChildViewById(view, R.id.pag_view);
        if (animation == null) break lookup;
        missingId = R.id.playlist_name;
        AppCompatTextView subtitle = ViewBindings.findChildViewById(view, R.id.playlist_name);
        if (subtitle == null) break lookup;
        missingId = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) break lookup;
        binding = new DetailScreenBinding2((CoordinatorLayout) view, appBar, frame, image, icon,
            title, list, animation, subtitle, toolbar);
      }
      // binding is null only when a lookup broke out, and the exception then names the missing
      // resource.
      if (binding == null) {
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      binding.icon.setOnClickListener(this);
      // The play icon stays unclickable until ArtistLoadCallback enables it on success.
      binding.icon.setClickable(false);
      // A one-column grid, so each section takes a full row.
      binding.list.setLayoutManager(new GridLayoutManager(getActivity(), 1));
      binding.toolbar.setNavigationOnClickListener(new BackClickListener(this));
      binding.appBar.addOnOffsetChangedListener(new AppBarStateListener(this));
      binding.list.addOnScrollListener(new ScrollLogListener());
    }

    // Fetches only while nothing is loaded. A loaded artist is reused when the view is recreated,
    // while an empty result fetches again on the next onCreateView.
    if (adapter == null || adapter.items.size() == 0) {
      binding.animation.setVisibility(View.VISIBLE);
      binding.animation.playAnimation();
      String id = playlistData.getId();
      ArtistLoadCallback callback = new ArtistLoadCallback(this);
      // The fetch runs on an IO thread and the callback runs on the main thread, where it may
      // update views.
      Single.fromCallable((Callable<Object>) new MusicFetchTask(id, 1))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(callback::onSuccess, callback::onFailure);
    }

    return binding.root;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (dataListener != null) {
      DownloadManager.getInstance().removeListener(dataListener);
    }

    PlayManager.getInstance().removeListener(settingsListener);
  }

  @Override
  public final void onStart() {
    // The host must be a BaseActivity, or the cast throws; it receives the window on both start
    // and stop.
    super.onStart();
    ((BaseActivity) getActivity()).onFragmentStart(getActivity().getWindow());
  }

  @Override
  public final void onStop() {
    super.onStop();
    ((BaseActivity) getActivity()).onFragmentStop(getActivity().getWindow());
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public final void onClick(View v) {
    int vid = v.getId();
    // channel_play plays the first audio section in adapter order and stops there; header_back
    // instead goes back through the activity.
    if (vid == R.id.channel_play) {
      if (adapter != null) {
        ArrayList data = adapter.items;
        if (data != null) {
          // Every outer item is cast to YoutubeMusicData; only audio entries qualify.
          for (Object a : data) {
            YoutubeMusicData album = (YoutubeMusicData) a;
            if (album.dataType == MediaType.audio) {
              PlayManager.getInstance().pendingUrl = album.description;
              PlayManager.getInstance().setPlaylist(album.musics, 0);
              // Requires the audio section to have at least one track, since get(0) throws on an
              // empty list.
              DownloadManager.getInstance().addRecord(album.musics.get(0), 3);
              adapter.notifyDataSetChanged();
              ((MainActivity) getActivity()).openVerifyFragment();
              AdManager.getInstance().showPlayAd(new PlayAllEvent());
              break;
            }
          }
        }
      }
    } else if (vid == R.id.header_back) {
      ((MainActivity) getActivity()).onBackPressed();
    }
  }

  /**
   * Called from ArtistLoadCallback after a successful load, so binding is already set.
   */
  public static void bindArtist(ArtistFragment fragment, MusicArtistData data) {
    // Image-loading failures are only logged, so the rest of the binding still runs. The avatar
    // mipmap shows while loading and on error.
    try {
      Glide.with(fragment.getContext()).load(data.thumbnail)
          .apply(new RequestOptions().transform(new CenterCrop())).error(R.mipmap.ic_artist_avatar).placeholder(R.mipmap.ic_artist_avatar)
          .into(fragment.binding.image);
    } catch (Exception e) {
      Log.e("dev", e.getMessage(), e);
    }
    // Shown here whatever the app bar state; collapsing hides it again.
    fragment.binding.frame.setVisibility(View.VISIBLE);
    boolean audio = false;
    // With null songs the play icon keeps its current visibility. Otherwise it is visible only if
    // at least one entry is audio: entries [non-audio, audio] make it visible.
    if (data.songs != null) {
      for (YoutubeMusicData part : data.songs) {
        if (part.dataType == MediaType.audio) {
          audio = true;
          break;
        }
      }
      if (audio) {
        fragment.binding.icon.setVisibility(View.VISIBLE);
      } else {
        fragment.binding.icon.setVisibility(View.INVISIBLE);
      }
    }
  }
}

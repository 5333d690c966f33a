package artist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import ads.AdManager;
import analytics.Analytics;
import app.base.BaseFragment;
import app.dialog.PlayManager;
import app.download.DownloadManager;
import app.listener.ItemClickListener;
import app.music.adapter.MusicListAdapter;
import app.ui.binding.SearchSubFragmentBinding;
import music.misery.cube.ui.MainActivity;
import music.misery.zzyy.base.entity.YoutubeMusicData;
import musica.total.tube.snap.amerigo.com.R;

/**
 * The list behind one artist section's "more": the section comes in the arguments under
 * "Search.music.data", its title heads the screen, and MusicListAdapter pages what its link
 * browses. A tapped song plays the list from there, as the artist page plays a section.
 */
public class SongListFragment extends BaseFragment implements View.OnClickListener {
  public SearchSubFragmentBinding binding;
  public YoutubeMusicData musicData;
  public MusicListAdapter adapter;

  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    musicData = requireArguments().getParcelable("Search.music.data");
  }

  @Nullable
  @Override
  public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
    // Built once; a view re-created from the back stack keeps the pages already loaded.
    if (binding == null) {
      binding = SearchSubFragmentBinding.inflate(inflater, container);
      binding.gridState.gridView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
      binding.headerState.title.setText(musicData.title);
      binding.headerState.backButton.setOnClickListener(this);
      adapter = new MusicListAdapter(getContext(), musicData);
      adapter.loadingView = binding.loadingAnimation;
      adapter.itemClickListener = new ItemClickListener() {
        @Override
        public final void onItemClicked(int position) {
          if (position != -1) {
            PlayManager.getInstance().pendingUrl = musicData.description;
            PlayManager.getInstance().setPlaylist(adapter.items, position);
            DownloadManager.getInstance().addRecord(adapter.getItem(position), 3);
            Analytics.logPlay(adapter.getItem(position).getId(), "artist");
            ((MainActivity) getActivity()).openVerifyFragment();
            AdManager.getInstance().showPlayAd(new SongInterstitialEvent());
          }
        }
      };
      binding.gridState.gridView.setAdapter(adapter);
      adapter.loadMore(true);
    }
    return binding.rootLayout;
  }

  @Override
  public final void onClick(View view) {
    if (view.getId() == R.id.header_back) {
      ((MainActivity) getActivity()).onBackPressed();
    }
  }
}

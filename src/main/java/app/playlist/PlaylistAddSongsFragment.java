/*
 * Screen for picking songs to add to a target playlist. onCreate reads two PlaylistData arguments:
 * the source whose songs are listed, and the target that is handed to the adapter. onCreateView
 * binds the layout, then starts one background load chosen by the source type. Each load runs on
 * the io scheduler and delivers its list on the main thread into the adapter, and each is held in
 * a shared CompositeDisposable that is cleared in onDestroyView. Local songs need the audio read
 * permission, so that path goes through the permission launcher and its callback, and the settings
 * callback repeats the same check.
 */
package app.playlist;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBindings;

import app.music.adapter.PlaylistAddSongsAdapter;
import app.base.BaseFragment;
import app.callback.ResultCallback;
import util.IntEnumConverter;
import jm.ItemsListener;
import app.music.LocalAudioSource;
import app.music.OfflineSource;
import app.music.PlaylistSongSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import app.music.LikeSource;
import app.ui.binding.DetailScreenBinding;
import app.ui.binding.GridViewBinding;
import app.ui.binding.LinearRootBinding;
import app.ui.binding.RequestPermissionBinding;


import java.util.List;

import music.misery.zzyy.cube.entity.PlaylistData;
import music.misery.cube.ui.MainActivity;

import musica.total.tube.snap.amerigo.com.R;

public class PlaylistAddSongsFragment extends BaseFragment {
    /**
     * Source of the songs to list: its description becomes the header title and its sourceType
     * picks the loader. Set in onCreate from the arguments.
     */
    public PlaylistData playlistData;
    /**
     * Playlist that songs will be added to; here it is only passed to the adapter.
     */
    public PlaylistData targetPlaylistData;

    /**
     * Set in onCreateView and read by both result callbacks, so those callbacks expect the view to
     * exist.
     */
    public DetailScreenBinding binding;
    /**
     * Created in onCreateView; every loader writes its result here through setItems, and
     * PermissionResult reads its item count.
     */
    public PlaylistAddSongsAdapter adapter;
    /**
     * Holds every in-flight load so that onDestroyView can dispose of them before the views they
     * update go away.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ActivityResultLauncher<Intent> settingsLauncher;
    public ActivityResultLauncher<String> permissionLauncher;

    /**
     * Both launchers are registered in the constructor because AndroidX only allows
     * registerForActivityResult before the fragment reaches the created state; registering later
     * throws IllegalStateException.
     */
    public PlaylistAddSongsFragment() {
        // Handled by SettingsResult, which rechecks the audio permission when the launched
        // activity returns.
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SettingsResult(this));

        // The Boolean result is true when the permission was granted; PermissionResult then loads
        // the local songs.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResult(this));
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when the fragment has no arguments bundle.
        // The key evaluates to PlaylistData.PlaylistData, and playlistData must be present because
        // onCreateView reads its description and sourceType.
        playlistData = requireArguments().getParcelable("PlaylistData" + "." + "PlaylistData");
        targetPlaylistData = requireArguments().getParcelable("Target.PlaylistData.PlaylistData");
    }

    @Override
    public final @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment framework attaches the
        // returned view itself.
        final View view = inflater.inflate(R.layout.fragment_playlist_add_songs_sub, container, false);
        // Required children are looked up in turn: empty layout, grid, back icon, done text,
        // header layout, title and permission footer. The first one missing throws
        // NullPointerException naming its resource, so binding is only assigned once all are
        // found.
        final int id = R.id.empty_layout;
        View emptyLayout = ViewBindings.findChildViewById(view, id);
        if (emptyLayout != null) {
            LinearRootBinding emptyState = new LinearRootBinding((LinearLayout) emptyLayout);
            final int id2 = R.id.grid_view;
            View gridView = ViewBindings.findChildViewById(view, id2);
            if (gridView != null) {
                GridViewBinding gridState = GridViewBinding.bind(gridView);
                final int id3 = R.id.header_back;
                AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id3);
                if (iconImage != null) {
                    final int id4 = R.id.header_done;
                    AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, id4);
                    if (textView != null) {
                        final int id5 = R.id.header_layout;
                        LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(view, id5);
                        if (header != null) {
                            final int id6 = R.id.header_title;
                            AppCompatTextView headerTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id6);
                            if (headerTitle != null) {
                                final int id7 = R.id.permission_layout;
                                View footerLayout = ViewBindings.findChildViewById(view, id7);
                                if (footerLayout != null) {
                                    RequestPermissionBinding footerState = RequestPermissionBinding.bind(footerLayout);
                                    binding = new DetailScreenBinding((ConstraintLayout) view, emptyState, gridState, iconImage, textView, headerTitle, footerState);
                                    // The header shows the source playlist's description, not the
                                    // target's.
                                    headerTitle.setText(playlistData.description);
                                    // A span count of 1 makes the grid a single-column list.
                                    binding.gridState.gridView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                                    adapter = new PlaylistAddSongsAdapter(getContext(), targetPlaylistData);
                                    binding.gridState.gridView.setAdapter(adapter);
                                    // Sets the empty layout from the list it receives: VISIBLE for
                                    // a null or zero-size list, INVISIBLE otherwise, which hides
                                    // it while keeping its space in the layout.
                                    adapter.itemsListener = new ItemsListener() {
                                        @Override
                                        public final void onItemsLoaded(List items) {
                                            if (items == null || items.size() == 0) {
                                                binding.emptyState.root.setVisibility(View.VISIBLE);
                                            } else {
                                                binding.emptyState.root.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                    };

                                    // The ordinal of the source type picks exactly one loader: 0
                                    // the liked songs, 1 local songs behind the audio read
                                    // permission, 2 the downloaded songs, 3 the songs of
                                    // playlistData itself. Any other ordinal loads nothing and
                                    // leaves the list empty.
                                    switch (IntEnumConverter.ordinal(playlistData.sourceType)) {
                                        case 0:
                                            getContext();
                                            ResultCallback libraryCallback = new ResultCallback() {
                                                @Override
                                                public final void onSuccess(Object value) {
                                                    adapter.setItems((List) value);
                                                }

                                                @Override
                                                public final void onFailure(Throwable throwable) {
                                                    // NO operation.
                                                }
                                            };
                                            // LikeSource is used directly as the Callable.
                                            // fromCallable runs it on an io thread when
                                            // subscribed, and observeOn brings the list back to
                                            // the main thread, where the adapter may be touched. A
                                            // failed load leaves the adapter unchanged.
                                            disposables.add(Single.fromCallable(LikeSource.INSTANCE)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(libraryCallback::onSuccess, libraryCallback::onFailure));
                                            break;
                                        case 1:
                                            // API 33 (TIRAMISU) and later read audio through
                                            // READ_MEDIA_AUDIO, while older releases use
                                            // READ_EXTERNAL_STORAGE; on an API 34 device, for
                                            // example, READ_MEDIA_AUDIO is checked.
                                            String strings = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_AUDIO: Manifest.permission.READ_EXTERNAL_STORAGE;

                                            // checkSelfPermission only reports the current grant;
                                            // it does not prompt the user.
                                            boolean allowed = ContextCompat.checkSelfPermission(getContext(), strings) == PackageManager.PERMISSION_GRANTED;

                                            if (allowed) {
                                                ResultCallback localCallback = new ResultCallback() {
                                                    @Override
                                                    public final void onSuccess(Object value) {
                                                        adapter.setItems((List) value);
                                                    }

                                                    @Override
                                                    public final void onFailure(Throwable throwable) {
                                                        // NO operation.
                                                    }
                                                };
                                                // A new LocalAudioSource is built with the context
                                                // each time, and its list reaches the adapter on the
                                                // main thread.
                                                disposables.add(Single.fromCallable(new LocalAudioSource(getContext()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(localCallback::onSuccess, localCallback::onFailure));
                                            } else {
                                                // Without the grant, the permission is requested
                                                // instead, and loading continues in PermissionResult
                                                // if the user accepts.
                                                String strings2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_AUDIO: Manifest.permission.READ_EXTERNAL_STORAGE;
                                                permissionLauncher.launch(strings2);
                                            }
                                            break;
                                        case 2:
                                            getContext();
                                            ResultCallback offlineCallback = new ResultCallback() {
                                                @Override
                                                public final void onSuccess(Object value) {
                                                    adapter.setItems((List) value);
                                                }

                                                @Override
                                                public final void onFailure(Throwable throwable) {
                                                    // NO operation.
                                                }
                                            };
                                            // Downloaded songs come from OfflineSource, loaded and
                                            // delivered the same way as the other sources.
                                            disposables.add(Single.fromCallable(new OfflineSource())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(offlineCallback::onSuccess, offlineCallback::onFailure));
                                            break;
                                        case 3:
                                            getContext();
                                            ResultCallback playlistCallback = new ResultCallback() {
                                                @Override
                                                public final void onSuccess(Object value) {
                                                    adapter.setItems((List) value);
                                                }

                                                @Override
                                                public final void onFailure(Throwable throwable) {
                                                    // NO operation.
                                                }
                                            };
                                            // The source playlist itself is passed in so that its
                                            // own songs are read.
                                            disposables.add(Single.fromCallable(new PlaylistSongSource(playlistData))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(playlistCallback::onSuccess, playlistCallback::onFailure));
                                            break;
                                    }

                                    // The back icon acts as a Back press, while the done text pops
                                    // the whole add-songs entry off the back stack.
                                    binding.iconImage.setOnClickListener(new BackClickListener(this));
                                    binding.textView.setOnClickListener(new CloseClickListener(this));

                                    return binding.rootLayout;
                                }
                                else {
                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id7)));
                                }
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id6)));
                            }
                        }
                        else {
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id5)));
                        }
                    }
                    else {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id4)));
                    }
                }
                else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id3)));
                }
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
            }
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so loads still running are disposed and their callbacks do not
        // reach the adapter or binding of a destroyed view. clear() rather than dispose() leaves
        // the container usable for the next onCreateView.
        disposables.clear();
        super.onDestroyView();
    }

    // Result of returning from the system settings screen.
    static final class SettingsResult implements ActivityResultCallback<ActivityResult> {
        /**
         * The fragment whose views and disposables this callback updates;
         * LibrarySongsSuccessObserver also reads it.
         */
        final PlaylistAddSongsFragment fragment;

        SettingsResult(PlaylistAddSongsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onActivityResult(ActivityResult result) {
            int resultCode = result.getResultCode();
            // OK and CANCELED are treated alike, since only the current grant decides what happens
            // next; any other result code does nothing.
            if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {

                String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;

                // The grant is read again here rather than taken from the result code.
                boolean allowed = ContextCompat.checkSelfPermission(fragment.getContext(), permission) == PackageManager.PERMISSION_GRANTED;

                if (allowed) {
                    // With the grant in place, the permission footer is removed with GONE so it
                    // takes no space, and the local songs are loaded into the adapter through
                    // LibrarySongsSuccessObserver.
                    fragment.binding.footerState.root.setVisibility(View.GONE);

                    LibrarySongsSuccessObserver observer = new LibrarySongsSuccessObserver(this);
                    fragment.disposables.add(Single.fromCallable(new LocalAudioSource(fragment.getContext()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer::onSuccess, observer::onFailure));
                } else {
                    String strings = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;

                    // Still not granted, so the system request is launched again and its answer
                    // arrives in PermissionResult.
                    fragment.permissionLauncher.launch(strings);
                }
            }
        }
    }

    // Result of the audio permission request.
    static final class PermissionResult implements ActivityResultCallback<Boolean> {
        /**
         * Shared with PlaylistSongsSuccessObserver and the request button's listener, which reach
         * the fragment through it.
         */
        final PlaylistAddSongsFragment fragment;

        PermissionResult(PlaylistAddSongsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onActivityResult(Boolean result) {
            // true means the audio permission was granted; the local songs are then loaded in the
            // background and set on the adapter by PlaylistSongsSuccessObserver.
            if (result) {
                PlaylistSongsSuccessObserver observer = new PlaylistSongsSuccessObserver(this);
                fragment.disposables.add(Single.fromCallable(new LocalAudioSource(fragment.getContext()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer::onSuccess, observer::onFailure));
            } else {
                ((MainActivity) fragment.getActivity()).showBottomView(false);
                // The footer is shown only when the adapter holds no items; when items are
                // present, its visibility is left as it was.
                if (fragment.adapter.items.size() == 0) {
                    fragment.binding.footerState.root.setVisibility(View.VISIBLE);
                }
                // The footer's request button is wired to a RequestClickListener that holds this
                // callback, which gives it access to the fragment.
                fragment.binding.footerState.requestButton.setOnClickListener(new RequestClickListener(this));
            }
        }
    }
}

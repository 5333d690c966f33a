/*
 * Builds the music-related bottom-sheet dialogs as static methods that inflate a layout, wire
 * click handlers and show the dialog. Most of them check each required child view first. A missing
 * view throws NullPointerException naming the first absent id, which is tracked in missingId as
 * the lookups proceed. The handlers connect the dialogs to two shared singletons: DownloadManager
 * for playlists, favourites, downloads and the local audio table, and PlayManager for the play
 * queue and the current track. showMusicMoreDialog is the hub: it opens the add-to-playlist, video
 * detail and rename dialogs and a delete confirmation, and closes itself after opening the first
 * three.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.RenderMode;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;
import java.util.Random;

import app.callback.ResultCallback;
import app.clock.MusicAdapter;
import app.music.adapter.PlaylistAdapter;
import app.support.TextUtil;
import app.support.ToastHelper;
import app.ui.binding.DialogYoutubeMoreBinding;
import app.ui.binding.DualBarBinding;
import app.ui.binding.InputDialogBinding;
import ads.AdEventListener;
import ads.AdManager;
import app.base.BaseListAdapter;
import callback.ActionCallback;
import app.listener.ItemClickListener;
import app.download.DownloadManager;
import app.download.DownloadTask;
import db.LocalAudioInfo;
import app.data.PlaylistSongInfo;
import music.download.DownloadUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import sources.PlaylistSource;
import app.widget.MoreMenuDialog;
import analytics.Analytics;
import toast.ToastMessage;
import app.util.DimenUtils;
import util.StringUtils;
import views.ViewFinder;

import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.MyApplication;
import music.misery.zzyy.cube.db.genarate.LocalAudioInfoDao;
import music.misery.zzyy.cube.db.genarate.PlaylistSongInfoDao;
import music.misery.zzyy.cube.entity.PlaylistData;

import musica.total.tube.snap.amerigo.com.R;

/**
 * 播放列表对话框工厂类
 * 负责创建各种与播放列表相关的对话框：
 * 1. 添加到播放列表对话框 - 选择将音乐添加到哪个播放列表
 * 2. 本地音乐更多操作 - 显示本地音乐的更多选项（重命名、删除等）
 * 3. 验证播放列表 - 显示当前播放列表内容并支持切换播放
 * 4. 重命名、视频详情和音乐更多操作对话框
 */
public final class MusicDialogs {

    /**
     * 显示添加到播放列表对话框
     * 展示所有播放列表，允许用户选择一个播放列表添加音乐
     * 同时提供创建新播放列表的入口
     *
     * @param context 上下文环境
     * @param music 要添加到播放列表的音乐数据
     * @return 创建的对话框对象
     */
    public static MoreMenuDialog showAddToPlaylistDialog(final Context context, final MusicData music) {
        // Created first so that every click handler below can capture it and dismiss it.
        final MoreMenuDialog dialog = new MoreMenuDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_playlist, null, false);
        // missingId is set to each id just before that id is looked up. If, for example,
        // new_playlist is absent, the exception at the end names new_playlist rather than
        // header_layout.
        int missingId = R.id.header_layout;
        // header_layout is only checked for presence; the view itself is not used afterwards.
        if ((LinearLayoutCompat) ViewFinder.findChildViewById(view, R.id.header_layout) != null) {
            missingId = R.id.new_playlist;
            LinearLayoutCompat newPlaylist = (LinearLayoutCompat) ViewFinder.findChildViewById(view, R.id.new_playlist);
            if (newPlaylist != null) {
                missingId = R.id.playlist_recyclerview;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.playlist_recyclerview);
                if (recyclerView != null) {
                    missingId = R.id.title;
                    if ((AppCompatTextView) ViewFinder.findChildViewById(view, R.id.title) != null) {
                        // The inflated root must be a ConstraintLayout, otherwise this cast throws
                        // ClassCastException.
                        dialog.setContentView((ConstraintLayout) view);

                        // 设置对话框的高度
                        FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                        // The fixed 610 dp height goes on the sheet frame that wraps the content,
                        // not on the inflated view. The sheet keeps this height however many
                        // playlists load.
                        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                        // 设置固定高度为610dp
                        layoutParams.height = DimenUtils.dp(610.0f);

                        // 设置对话框初始展开状态
                        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

                        // 创建适配器并设置到RecyclerView
                        final PlaylistAdapter adapter = new PlaylistAdapter(context);
                        // 设置布局管理器为单列网格布局
                        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
                        // A one-column grid lays the playlists out as a vertical list. The adapter
                        // is attached before any data exists, so it starts empty until the
                        // asynchronous load below delivers items.
                        recyclerView.setAdapter(adapter);

                        // 设置"新建播放列表"按钮点击事件
                        newPlaylist.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 显示创建播放列表对话框
                                PlaylistDialogs.showCreatePlaylistDialog(context, music, null);
                                // The picker closes right after the create-playlist dialog is
                                // requested, and music is passed on unchanged, even when it is
                                // null.
                                dialog.dismiss();
                            }
                        });

                        // 设置适配器的item点击事件
                        adapter.itemClickListener = new ItemClickListener() {
                            @Override
                            public void onItemClicked(int index) {
                                // With no music to add, a tap only closes the dialog.
                                if (music != null) {
                                    // 检查歌曲是否已存在于目标播放列表中
                                    PlaylistSongInfo playlistSongInfo = DownloadManager.getInstance().playlistSongInfoDao.queryBuilder()
                                            .where(PlaylistSongInfoDao.Properties.PlaylistId.eq(((PlaylistData) adapter.getItem(index)).id))
                                            .where(PlaylistSongInfoDao.Properties.PId.eq(music.getId()))
                                            .unique();

                                    // The query matches both the tapped playlist's id and the song
                                    // id. A non-null row means the song is already in that
                                    // playlist, so nothing is written and only a notice is shown.
                                    if (playlistSongInfo != null) {
                                        // 如果歌曲已存在，则显示提示
                                        String message = context.getString(R.string.song_already_exist);
                                        // The duplicate notice is posted to the main handler as a
                                        // ToastMessage, while the success path below calls the
                                        // toast helper directly.
                                        ToastHelper.mainHandler.post(new ToastMessage(message, 0, 2));
                                    } else {
                                        // 将歌曲添加到选中的播放列表
                                        DownloadManager.getInstance().addToPlaylist(music, ((PlaylistData) adapter.getItem(index)).id);
                                        // Success path order: addToPlaylist writes the link first,
                                        // then the success toast shows, then notifyDataChanged
                                        // tells other views that this track changed.
                                        ToastHelper.showCharSequenceToast(context.getString(R.string.add_to_playlist_success));
                                        // 通知音乐数据变化
                                        DownloadManager.getInstance().notifyDataChanged(music);
                                    }
                                }
                                // Dismisses on every tap, whether the song was added, was already
                                // present or music was null.
                                dialog.dismiss();
                            }
                        };

                        // 异步加载播放列表数据
                        ResultCallback resultCallback = new ResultCallback() {
                            @Override
                            public void onFailure(Throwable e) {

                            }

                            // data is cast to a raw List. Item clicks cast entries to
                            // PlaylistData, so the PLAYLISTS source has to produce PlaylistData
                            // items.
                            @Override
                            public void onSuccess(Object data) {
                                // 成功获取数据后更新适配器
                                adapter.setItems((List) data);
                            }
                        };

                        // 在后台线程加载，在主线程回调结果
                        // The load runs on the IO scheduler and its result is delivered on the
                        // main thread. The dialog is shown straight away with an empty list that
                        // fills in when the data arrives, and it stays empty if the load fails.
                        Single.fromCallable(PlaylistSource.PLAYLISTS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(resultCallback::onSuccess, resultCallback::onFailure);

                        // 显示对话框
                        dialog.show();
                        // Returned after show, so the caller gets a visible dialog whose list may
                        // still be loading.
                        return dialog;
                    }
                }
            }
        }
        // Reached only when a required view was not found; getResourceName turns missingId into
        // its full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 显示本地音乐的更多操作对话框
     * 提供重命名、删除等操作选项
     *
     * @param context 上下文环境
     * @param music 音乐数据
     * @param adapter 列表适配器，用于删除或重命名后更新列表
     * @param index 音乐在列表中的位置
     * @param callback 操作回调接口
     * @return 创建的对话框对象
     */
    public static MoreMenuDialog showLocalMoreDialog(Context context, final MusicData music,
                                                        final BaseListAdapter adapter, final int index, final ActionCallback callback) {
        final MoreMenuDialog dialog = new MoreMenuDialog(context);
        // The sheet is set to expanded before any content is attached.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        // 加载本地音乐更多操作布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_local_more, null, false);
        // Same missingId scheme as above: delete_layout is checked first, then rename_layout.
        int missingId = R.id.delete_layout;
        LinearLayoutCompat deleteLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(view, R.id.delete_layout);
        if (deleteLayout != null) {
            missingId = R.id.rename_layout;
            LinearLayoutCompat renameLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(view, R.id.rename_layout);
            if (renameLayout != null) {
                // The root must be a LinearLayoutCompat. DualBarBinding bundles the root and both
                // rows so that the two listeners share one view set.
                LinearLayoutCompat rootView = (LinearLayoutCompat) view;
                // Rename receives the adapter and index so that a list row can be updated. Delete
                // receives the caller's callback instead. Both listeners hold the dialog so that
                // they can close it.
                DualBarBinding binding = new DualBarBinding(rootView, deleteLayout, renameLayout);

                // 设置"重命名"按钮点击事件
                renameLayout.setOnClickListener(new CloudMenuClickListener(binding, context, music, adapter, index, dialog));
                // 设置"删除"按钮点击事件
                deleteLayout.setOnClickListener(new LocalDeleteCallbackClickListener(binding, context, music, callback, dialog));
                // 设置对话框内容
                dialog.setContentView(rootView);
                // Shown only after the content is set; the returned dialog is already visible.
                dialog.show();
                return dialog;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 显示验证播放列表对话框
     * 展示当前播放列表内容，支持选择歌曲播放
     *
     * @param context 上下文环境
     * @param isFavorite 传给适配器的显示标志
     * @param anchor 锚点视图，对话框消失时恢复其可点击状态
     * @return 创建的对话框对象
     */
    public static MoreMenuDialog showVerifyPlaylistDialog(Context context, boolean isFavorite, final View anchor) {
        // anchor must not be null, because the dismiss listener below calls setClickable on it.
        final MoreMenuDialog dialog = new MoreMenuDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_verify_playlist, null, false);
        // Same missingId scheme: recyclerview is checked first, then title.
        int missingId = R.id.recyclerview;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recyclerview);
        if (recyclerView != null) {
            missingId = R.id.title;
            TextView title = (TextView) ViewFinder.findChildViewById(view, R.id.title);
            if (title != null) {
                dialog.setContentView((ConstraintLayout) view);

                // 设置对话框高度为屏幕高度的78%
                FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                // The height is 78 percent of DimenUtils.screenHeight, truncated to int. A
                // screenHeight of 2000 gives 1560.
                layoutParams.height = (int) (DimenUtils.screenHeight * 0.78);

                // 设置对话框初始展开状态
                dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

                // 显示当前播放列表的标题和歌曲数量
                title.setText(((Object) context.getText(R.string.playlist)) + " (" + PlayManager.getInstance().playlist.size() + ")");

                // 创建适配器并设置数据
                final MusicAdapter adapter = new MusicAdapter(context, isFavorite);
                // isFavorite only reaches MusicAdapter; this method reads it nowhere else.
                adapter.setItems(PlayManager.getInstance().playlist);

                // 创建播放状态监听器，用于更新列表项状态
                final PlaybackListener playbackListener = new PlaybackListener() {
                    @Override
                    public void onPlaylistChanged() {
                        adapter.setItems(PlayManager.getInstance().playlist);  // 重新载入播放列表数据
                    }

                    @Override
                    public void onPlayingChanged(boolean state) {
                        adapter.notifyDataSetChanged();  // 播放状态变化时刷新列表
                    }
                };

                // 添加播放状态监听器
                PlayManager.getInstance().addListener(playbackListener);

                // 设置适配器的item点击事件
                adapter.itemClickListener = new ItemClickListener() {
                    @Override
                    public void onItemClicked(int index) {
                        // 切换播放列表中的歌曲
                        PlayManager playManager = PlayManager.getInstance();
                        // Locking on PlayManager makes the index check, stop, index update and
                        // play one step with respect to any other code that synchronizes on the
                        // same instance.
                        synchronized (playManager) {
                            // A tap on the current track, or on an index past the end of the
                            // queue, changes nothing. With 5 songs and currentIndex 2, tapping 2
                            // is ignored, while tapping 4 stops playback, sets the index to 4 and
                            // plays that entry.
                            if (playManager.currentIndex != index && playManager.playlist.size() > index) {
                                playManager.stopPlayer();
                                playManager.currentIndex = index;
                                playManager.playMusic(playManager.playlist.get(index));
                            }
                        }
                        // The refresh and the ad request happen on every tap, including taps that
                        // did not switch tracks.
                        adapter.refresh();
                        // 显示交互广告
                        AdManager.getInstance().showPlayAd(new AdEventListener() {
                            @Override
                            public void onHidden() {

                            }
                        });
                        // Nothing runs when the ad is hidden, so the dialog closes right after the
                        // ad is requested rather than after the ad closes.
                        dialog.dismiss();
                    }
                };

                // 设置RecyclerView
                recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
                // The adapter is attached before the scan below, so scrollToPosition targets a
                // list that already holds the items.
                recyclerView.setAdapter(adapter);

                // 定位到当前播放歌曲
                if (adapter.items.size() > 0) {
                    // Scrolls to the first row whose id equals the current track's id. When there
                    // is no current track, nothing matches and the list stays at the top.
                    for (int i = 0; i < adapter.items.size(); i++) {
                        if (PlayManager.getInstance().currentMusic != null &&
                                adapter.getItem(i).getId().equals(PlayManager.getInstance().currentMusic.getId())) {
                            recyclerView.scrollToPosition(i);  // 滚动到当前播放项
                            break;
                        }
                    }
                }

                // 设置对话框消失监听器
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    // Runs on every way of closing. Removing the listener here stops PlayManager
                    // from calling into this adapter once the dialog is gone.
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // 移除播放状态监听器
                        PlayManager.getInstance().removeListener(playbackListener);
                        // 恢复锚点视图的可点击状态
                        anchor.setClickable(true);
                    }
                });

                dialog.show();
                return dialog;
            }
        }
        // Reached only when recyclerview or title is missing from the layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 显示重命名对话框
     * 用于修改音乐的标题
     *
     * @param context 上下文环境
     * @param musicData 要重命名的音乐数据
     * @param adapter 列表适配器，用于重命名后更新列表
     * @param index 音乐在列表中的位置
     * @return 创建的Dialog对象
     */
    public static BottomSheetDialog showRenameDialog(final Context context, final MusicData musicData,
                                                     final BaseListAdapter adapter, final int index) {
        // A plain BottomSheetDialog with its own style. It is returned so that callers can attach
        // their own dismiss listener; this method sets none.
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.bottomSheetStyleWrapper);

        // 加载重命名对话框布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rename, null, false);
        // Seven ids are checked in order, from dialog_confirm to text_limit. header_layout and
        // main_content are only checked for presence.
        int missingId = R.id.dialog_confirm;
        AppCompatTextView confirmView = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.dialog_confirm);
        if (confirmView != null) {
            missingId = R.id.dialog_content;
            AppCompatEditText contentInput = (AppCompatEditText) ViewFinder.findChildViewById(view, R.id.dialog_content);
            if (contentInput != null) {
                missingId = R.id.header_back;
                AppCompatImageView headerBack = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.header_back);
                if (headerBack != null) {
                    missingId = R.id.header_layout;
                    if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.header_layout) != null) {
                        missingId = R.id.header_title;
                        AppCompatTextView headerTitle = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.header_title);
                        if (headerTitle != null) {
                            missingId = R.id.main_content;
                            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.main_content) != null) {
                                missingId = R.id.text_limit;
                                AppCompatEditText limitInput = (AppCompatEditText) ViewFinder.findChildViewById(view, R.id.text_limit);
                                if (limitInput != null) {
                                    ConstraintLayout rootView = (ConstraintLayout) view;
                                    // The watcher and the confirm handler read and write the views
                                    // through this binding.
                                    final InputDialogBinding binding = new InputDialogBinding(rootView, confirmView, contentInput, headerBack, headerTitle, limitInput);

                                    dialog.setContentView(rootView);

                                    // 获取输入法管理器，用于控制键盘显示
                                    final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

                                    // 设置对话框高度为全屏
                                    FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                                    // The sheet frame takes the full DimenUtils.screenHeight, so
                                    // the rename screen covers the display.
                                    layoutParams.height = DimenUtils.screenHeight;
                                    View decorView = dialog.getWindow().getDecorView();
                                    // ORs the light-status-bar flag into the existing flags, so
                                    // the other flags already set stay in place.
                                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                                    // 设置对话框初始展开状态
                                    dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

                                    // 设置状态变化监听器，防止用户拖动关闭对话框
                                    dialog.getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                                        @Override
                                        public void onSlide(@NonNull View view, float slideOffset) {
                                        }

                                        @Override
                                        public void onStateChanged(@NonNull View view, int newState) {
                                            // 1 and 3 are BottomSheetBehavior.STATE_DRAGGING and
                                            // STATE_EXPANDED. Every drag is answered by snapping
                                            // back to expanded, so the sheet cannot be dragged
                                            // shut.
                                            if (newState == 1) {
                                                dialog.getBehavior().setState(3);
                                            }

                                        }
                                    });

                                    // Even with dragging blocked, back presses and outside taps
                                    // still close the dialog.
                                    dialog.setCancelable(true);
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.show();
                                    // 设置状态栏颜色
                                    dialog.getWindow().setStatusBarColor(context.getColor(R.color.c_f8f8f8));

                                    // 设置标题
                                    headerTitle.setText(R.string.rename);
                                    // 设置返回按钮点击事件
                                    headerBack.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The header arrow only dismisses; nothing typed so
                                            // far is saved.
                                            dialog.dismiss();
                                        }
                                    });

                                    // 监听输入框内容变化，控制确定按钮的可用性和字符计数
                                    contentInput.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            // Runs on every edit, and also once when the initial
                                            // title is set below, because the watcher is
                                            // registered first. Non-empty text enables
                                            // binding.titleText and empty text disables it.
                                            if (s.toString().length() > 0) {
                                                binding.titleText.setEnabled(true);
                                            } else {
                                                binding.titleText.setEnabled(false);
                                            }

                                            // The counter shows the length over 100; a 7-character
                                            // title shows 7/100.
                                            binding.limitInput.setText(s.toString().length() + "/100");
                                            // Text over 100 characters is cut to the first 100.
                                            // That setText re-enters this watcher, which then
                                            // finds exactly 100, so a 101-character paste briefly
                                            // shows 101/100, settles at 100/100 and does not loop.
                                            if (s.toString().length() > 100) {
                                                binding.contentInput.setText(s.toString().substring(0, 100));
                                            }
                                        }
                                    });

                                    // 设置输入框的初始内容为原标题
                                    contentInput.setText(musicData.getTitle());

                                    // 设置确定按钮点击事件
                                    confirmView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Reads through the binding, which gives the text
                                            // after any cut to 100 characters by the watcher.
                                            String newTitle = binding.contentInput.getText().toString();
                                            // 检查输入是否为空
                                            if (StringUtils.isEmpty(newTitle)) {
                                                // Empty input shows a hint and returns: nothing is
                                                // written and the dialog stays open.
                                                ToastHelper.showResourceToast(R.string.not_empty_hint, 0);
                                                return;
                                            }

                                            // 更新数据库记录并同步内存数据
                                            try {
                                                // The database and memory steps share one try block.
                                                // An exception at any step skips the steps after it
                                                // inside the block, while the code following the
                                                // block still runs.
                                                DownloadManager downloadManager = DownloadManager.getInstance();
                                                MusicData targetMusic = musicData;
                                                String title = newTitle;

                                                // 1. 更新数据库中的本地音频信息表(localaudioinfo)
                                                LocalAudioInfo musicDBData = DownloadManager.getInstance().localAudioInfoDao
                                                        .queryBuilder()
                                                        .where(LocalAudioInfoDao.Properties.Id.eq(targetMusic.getId()))
                                                        .build()
                                                        .unique();

                                                // Keeps one local audio row per track id. An
                                                // existing row gets the new title; otherwise a new
                                                // row is inserted with the id, the title and false.
                                                if (musicDBData != null) {
                                                    // 更新已存在的记录
                                                    musicDBData.title = title;
                                                    // The update goes through the same localAudioInfoDao
                                                    // instance the query used.
                                                    downloadManager.localAudioInfoDao.update(musicDBData);
                                                } else {
                                                    // 插入新记录
                                                    LocalAudioInfo newMusicData = new LocalAudioInfo(targetMusic.getId(), title, false);
                                                    downloadManager.localAudioInfoDao.insert(newMusicData);
                                                }

                                                // 2. 更新内存中的音乐对象
                                                targetMusic.setTitle(title);

                                                // 3. 更新播放列表(playlist)中的标题
                                                if (PlayManager.getInstance().playlist != null) {
                                                    for (MusicData data : PlayManager.getInstance().playlist) {
                                                        // Only the first queue entry with a matching id is
                                                        // renamed.
                                                        if (targetMusic.getId().equals(data.getId())) {
                                                            data.setTitle(title);
                                                            break;
                                                        }
                                                    }
                                                }

                                                // 4. 通知音乐数据更新
                                                downloadManager.notifyDataChanged(targetMusic);

                                            } catch (Exception e) {
                                                // Failures are only logged and the user is not told;
                                                // the steps below still run and the dialog still
                                                // closes.
                                                Log.e("ttzzhh", e.getMessage(), e);
                                            }

                                            // This pass runs whether or not the try block
                                            // finished. It copies musicData's current title into
                                            // the first matching queue entry, and savePlaylist
                                            // then persists the queue.
                                            PlayManager playtaskManager = PlayManager.getInstance();
                                            MusicData modifiedMusic = musicData;

                                            // 遍历当前播放任务中的所有音乐数据
                                            for (MusicData data : playtaskManager.playlist) {
                                                // 通过ID匹配找到目标音乐
                                                if (data.getId().equals(modifiedMusic.getId())) {
                                                    // 更新播放任务中的音乐标题
                                                    data.setTitle(modifiedMusic.getTitle());
                                                    break;
                                                }
                                            }

                                            // 保存更新后的播放任务
                                            playtaskManager.savePlaylist();

                                            // 通知适配器数据已更改
                                            if (adapter != null) {
                                                // Only the given row is redrawn, and only when an
                                                // adapter was passed. index must be musicData's
                                                // position in that adapter.
                                                adapter.notifyItemChanged(index);
                                            }

                                            // 更新当前音乐对象的标题
                                            musicData.setTitle(newTitle);
                                            // Dismissed only on this path, after every update; the
                                            // empty-input return keeps the dialog open.
                                            dialog.dismiss();
                                        }
                                    });

                                    // 设置对话框消失监听器，隐藏键盘
                                    // The field leaves the window whichever way the dialog closes,
                                    // and callers set their own dismiss listener, so the keyboard
                                    // is hidden when the field detaches.
                                    contentInput.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                                        @Override
                                        public void onViewAttachedToWindow(View view) {
                                        }

                                        @Override
                                        public void onViewDetachedFromWindow(View view) {
                                            if (inputMethodManager != null) {
                                                // Uses the field's window token at the moment it
                                                // detaches.
                                                inputMethodManager.hideSoftInputFromWindow(binding.contentInput.getWindowToken(), 0);
                                            }
                                        }
                                    });

                                    // 设置输入框可获取焦点
                                    contentInput.setFocusableInTouchMode(true);
                                    contentInput.setFocusable(true);
                                    // Focus is requested first so that the delayed keyboard
                                    // request below targets a focused field.
                                    contentInput.requestFocus();

                                    // 延迟显示键盘
                                    if (inputMethodManager != null) {
                                        // Delayed 200 ms after show so that the field is attached
                                        // and focused when the keyboard is requested. Skipped
                                        // entirely when no InputMethodManager was obtained.
                                        contentInput.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                inputMethodManager.showSoftInput(binding.contentInput, 0);
                                            }
                                        }, 200L);
                                    }

                                    // Returned already shown, possibly with the keyboard request
                                    // still pending.
                                    return dialog;
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * 显示视频详情对话框
     * 展示视频标题、时长、大小和描述等信息
     *
     * @param context 上下文环境
     * @param musicData 视频数据
     */
    public static void showVideoDetailDialog(Context context, final MusicData musicData) {
        // Nothing is returned, so callers have no handle to attach a dismiss listener to.
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);

        // 加载视频详情布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vedio_detail, null, false);
        // Seven ids are checked. audio_contentType, music_title and title_layout only have to
        // exist; the other four are filled in below.
        int missingId = R.id.audio_contentType;
        if ((AppCompatTextView) ViewFinder.findChildViewById(view, R.id.audio_contentType) != null) {
            missingId = R.id.audio_description;
            TextView audioDescription = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.audio_description);
            if (audioDescription != null) {
                missingId = R.id.audio_duration;
                TextView audioDuration = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.audio_duration);
                if (audioDuration != null) {
                    missingId = R.id.audio_name;
                    TextView audioName = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.audio_name);
                    if (audioName != null) {
                        missingId = R.id.audio_size;
                        TextView audioSize = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.audio_size);
                        if (audioSize != null) {
                            missingId = R.id.music_title;
                            if ((AppCompatTextView) ViewFinder.findChildViewById(view, R.id.music_title) != null) {
                                missingId = R.id.title_layout;
                                if ((LinearLayoutCompat) ViewFinder.findChildViewById(view, R.id.title_layout) != null) {
                                    // The inflated root must be a FrameLayout, or this cast
                                    // throws.
                                    dialog.setContentView((FrameLayout) view);

                                    // 获取底部表单布局
                                    FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);

                                    dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

                                    // Shown before the fields are filled; the texts are set on the
                                    // views right after.
                                    dialog.show();

                                    // 设置视频信息
                                    audioName.setText(musicData.getTitle());
                                    audioDescription.setText(musicData.getDescription());
                                    // 处理文件大小，如果为0则随机生成一个大小
                                    long size = musicData.getSize();
                                    // A size of 0 is replaced by a random value. nextInt(12737418
                                    // - 1248576 = 11488842) gives 0 to 11488841, so size ends up
                                    // between 1248576 and 12737417.
                                    if (size == 0) {
                                        Random random = new Random();
                                        size = (1248576L + random.nextInt((int) 12737418L - (int) 1248576L));
                                    }
                                    // 格式化文件大小显示
                                    audioSize.setText(TextUtil.formatFileSize(size));
                                    // 设置视频时长
                                    audioDuration.setText(musicData.getDurationTime());
                                    // Normal exit; only a missing view reaches the throw below.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 显示音乐更多操作对话框
     * 根据不同参数显示不同的操作选项
     *
     * @param context 上下文环境
     * @param musicData 音乐数据
     * @param adapter 列表适配器
     * @param position 音乐在列表中的位置
     * @param canDelete 是否显示重命名和删除选项
     * @param canRename 是否显示详情选项
     * @param canPlayNow 是否显示下一首播放选项
     * @return 创建的对话框对象
     */
    public static MoreMenuDialog showMusicMoreDialog(final Context context, final MusicData musicData,
                                                        final BaseListAdapter adapter, final int position, final boolean canDelete, final boolean canRename, final  boolean canPlayNow) {
        // Inflates through DialogYoutubeMoreBinding, so this method has no missing-view check and
        // no throw.
        MoreMenuDialog dialog = new MoreMenuDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        // 加载音乐更多操作布局
        DialogYoutubeMoreBinding binding = DialogYoutubeMoreBinding.inflate(LayoutInflater.from(context));

        // 默认隐藏从播放列表移除选项
        binding.removeFromPlaylistLayout.setVisibility(View.GONE);
        // 根据参数显示/隐藏重命名和删除选项
        if (canDelete) {
            // canDelete shows or hides the rename and delete rows together.
            binding.renameLayout.setVisibility(View.VISIBLE);
            binding.deleteLayout.setVisibility(View.VISIBLE);
        } else {
            binding.renameLayout.setVisibility(View.GONE);
            binding.deleteLayout.setVisibility(View.GONE);
        }

        // 根据参数显示/隐藏查看详情选项
        if (canRename){
            // canRename controls only the detail row, not the rename row.
            binding.detailLayout.setVisibility(View.VISIBLE);
        }else{
            binding.detailLayout.setVisibility(View.GONE);
        }

        // 根据参数显示/隐藏下一首播放选项
        if (canPlayNow){
            // 如果当前正在播放该音乐，则隐藏该选项
            if (PlayManager.getInstance().currentMusic != null && PlayManager.getInstance().currentMusic.getId().equals(musicData.getId())){
                // The next-play row is hidden when musicData is the track playing now, matched by
                // id. It shows only when canPlayNow is true and a different track, or no track, is
                // current.
                binding.nextplayLayout.setVisibility(View.GONE);
            }else{
                binding.nextplayLayout.setVisibility(View.VISIBLE);
            }
        }else{
            binding.nextplayLayout.setVisibility(View.GONE);
        }

        // 使用Glide加载音乐封面图
        try {
            // Center-crops the thumbnail, then rounds its corners, with a 30000 ms timeout. A
            // failed load shows the error image, and exceptions thrown while building the request
            // are swallowed so that the menu still opens.
            Glide.with(context)
                    .load(musicData.getThumbnail())
                    .timeout(30000)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(2.0f))))
                    .error(R.mipmap.placeholder_cover_music_64)
                    .placeholder(R.drawable.shape_round_write_r4)
                    .into(binding.audioIcon);
        } catch (Exception e) {
        }

        // 设置音乐标题和描述
        binding.musicTitle.setText(musicData.getTitle());
        // An empty description leaves the layout's own text in place.
        if(!StringUtils.isEmpty(musicData.getDescription())) {
            binding.audiosDescription.setText(musicData.getDescription());
        }

        // 检查音乐是否已收藏
        if(DownloadManager.getInstance().getCollect(musicData) != null) {
            // The collect flag on musicData is refreshed from DownloadManager each time the menu
            // opens. The icon below and the like toggle then act on the stored state.
            musicData.setCollect(true);
        } else {
            musicData.setCollect(false);
        }

        // 根据收藏状态设置图标
        if (musicData.isCollect()) {
            binding.icLike.setImageResource(R.mipmap.icon_24_like_selected);
        } else {
            binding.icLike.setImageResource(R.mipmap.icon_24_like_normal);
        }

        // 检查是否为本地文件，本地文件不显示下载按钮
        if (PlayManager.getInstance().isLocalSource(musicData)) {
            // Local sources get no download row. For other tracks, the icon and label follow the
            // status of any existing task.
            binding.downloadLayout.setVisibility(View.GONE);
        } else {
            // 设置下载按钮状态
            DownloadTask existed = DownloadManager.getInstance().getTask(musicData);
            if (existed != null) {
                // Statuses other than -1, 0, 1 and 2 leave the icon and label as they were
                // inflated.
                switch (existed.status) {
                    case -1: // 待下载
                        binding.icDownload.setImageResource(R.mipmap.icon_24_download_normal);
                        binding.tvDownload.setText(R.string.download);
                        if (binding.icDownload.isAnimating()) {
                            binding.icDownload.cancelAnimation();
                        }
                        break;
                    case 0:
                    case 1: // 正在下载或等待下载
                        // A repeat count of -1 loops the downloading animation until a later state
                        // cancels it.
                        binding.icDownload.setRepeatCount(-1);
                        binding.icDownload.setRenderMode(RenderMode.HARDWARE);
                        binding.icDownload.setAnimation("downloading_anim.zip");
                        binding.icDownload.playAnimation();
                        binding.tvDownload.setText(R.string.downloading);
                        break;
                    case 2: // 下载完成
                        binding.icDownload.setImageResource(R.mipmap.icon_24_download_selected);
                        binding.tvDownload.setText(R.string.cancel_download);
                        if (binding.icDownload.isAnimating()) {
                            binding.icDownload.cancelAnimation();
                        }
                        break;
                }
            } else {
                // No task exists yet, so the plain download icon and label are shown.
                binding.icDownload.setImageResource(R.mipmap.icon_24_download_normal);
                binding.tvDownload.setText(R.string.download);
            }
        }

        // 检查下载功能是否被阻止
        boolean canDownload = !DownloadUtils.isDownloadBlocked();
        // Runs after the status setup, so a blocked state hides the row whatever was chosen above.
        if (!canDownload) {
            binding.downloadLayout.setVisibility(View.GONE);
        }

        // 设置下载按钮点击事件
        binding.downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task is fetched again on each tap, because its status may have changed since
                // the menu opened.
                DownloadTask existed = DownloadManager.getInstance().getTask(musicData);
                if (existed != null) {
                    switch (existed.status) {
                        case -1: // 待下载
                            // Without a network, the tap only shows a toast and the menu stays
                            // open.
                            if (!Analytics.isNetworkAvailable(MyApplication.getAppContext())) {
                                ToastHelper.showResourceToast(R.string.network_invalable, 0);
                                return;
                            }
                            // 开始下载
                            DownloadUtils.startDownload(context, musicData);
                            Analytics.logDownload(musicData.getId(), "more");
                            dialog.dismiss();
                            break;
                        case 0:
                        case 1: // 正在下载或等待下载
                            // The row stays unclickable while the confirmation is up, and the
                            // confirmation's dismiss listener re-enables it. Repeated taps
                            // therefore cannot stack several confirmations.
                            binding.downloadLayout.setClickable(false);
                            // 显示取消下载确认对话框
                            PlaylistDialogs.createConfirmDialog(context, context.getString(R.string.cancel_download_hint), new ActionCallback() {
                                @Override
                                public void onConfirm() {
                                    // 取消下载
                                    if (musicData != null) {
                                        DownloadUtils.cancelDownload(musicData);
                                        ToastHelper.showResourceToast(R.string.cancel_download_success, 0);
                                        // The menu closes only when the user confirms; cancelling
                                        // the confirmation leaves it open.
                                        dialog.dismiss();
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    binding.downloadLayout.setClickable(true);
                                }
                            });
                            break;
                        case 2: // 下载完成
                            // Same disable-until-dismissed guard as the in-progress case. Here,
                            // confirming removes the download record instead of cancelling a
                            // download.
                            binding.downloadLayout.setClickable(false);
                            // 显示删除确认对话框
                            PlaylistDialogs.createConfirmDialog(context, context.getString(R.string.local_cache_delete_hint), new ActionCallback() {
                                @Override
                                public void onConfirm() {
                                    // 删除下载的音乐
                                    if (musicData != null) {
                                        // Removes the record through DownloadUtils, then toasts
                                        // and closes the menu.
                                        DownloadUtils.removeDownloadRecord(musicData);
                                        ToastHelper.showResourceToast(R.string.local_cache_delete_success, 0);
                                        dialog.dismiss();
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    binding.downloadLayout.setClickable(true);
                                }
                            });
                            break;
                    }
                } else {
                    // No task exists: the same network check applies, then a new download starts
                    // and is logged with the source "more".
                    if (!Analytics.isNetworkAvailable(MyApplication.getAppContext())) {
                        ToastHelper.showResourceToast(R.string.network_invalable, 0);
                        return;
                    }
                    DownloadUtils.startDownload(context, musicData);
                    // 统计下载事件
                    Analytics.logDownload(musicData.getId(), "more");
                    dialog.dismiss();
                }
            }
        });

        // 设置收藏按钮点击事件
        binding.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles against the flag refreshed when the menu opened. Only removal shows a
                // toast, and the menu closes either way.
                if (musicData.isCollect()) {
                    // 取消收藏
                    DownloadManager.getInstance().removeCollect(musicData);
                    musicData.setCollect(false);
                    binding.icLike.setImageResource(R.mipmap.icon_24_like_normal);
                    ToastHelper.showCharSequenceToast(context.getString(R.string.collect_cancel_hint));
                } else {
                    // 添加收藏
                    DownloadManager.getInstance().addCollect(musicData);
                    musicData.setCollect(true);
                    binding.icLike.setImageResource(R.mipmap.icon_24_like_selected);
                }
                dialog.dismiss();
            }
        });

        // 设置添加到播放列表按钮点击事件
        binding.addToPlaylistLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the playlist picker first and then closes this menu, so the picker
                // replaces it on screen.
                showAddToPlaylistDialog(context, musicData);
                dialog.dismiss();
            }
        });

        // 设置添加到下一首播放按钮点击事件
        binding.nextplayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands musicData to PlayManager.addNext and closes the menu.
                PlayManager.getInstance().addNext(musicData);
                dialog.dismiss();
            }
        });

        // 设置视频详情按钮点击事件
        binding.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail sheet, then closes this menu.
                showVideoDetailDialog(context,musicData);
                dialog.dismiss();
            }
        });

        // 设置重命名按钮点击事件
        binding.renameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // renameLayout stays unclickable until the rename dialog's dismiss listener
                // re-enables it. showRenameDialog sets no dismiss listener of its own, so this one
                // is the only one on that dialog.
                binding.renameLayout.setClickable(false);
                showRenameDialog(context, musicData, adapter, position).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        binding.renameLayout.setClickable(true);
                    }
                });
                dialog.dismiss();
            }
        });

        // 设置删除按钮点击事件
        binding.deleteLayout.setOnClickListener(new LocalDeleteClickListener(binding, context, musicData, adapter, position, dialog));
        // 设置关闭按钮点击事件
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button only dismisses; it changes no state.
                dialog.dismiss();
            }
        });

        // 设置对话框内容并显示
        dialog.setContentView(binding.root);
        // Content is set only after every handler is wired. The delete row's
        // LocalDeleteClickListener gets the binding, adapter, position and this dialog, and
        // LocalDeleteConfirmCallback later reads its music, adapter and position.
        dialog.show();

        // Returned already shown.
        return dialog;
    }

}

package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import music.misery.zzyy.base.entity.keep.MusicData;

import musica.total.tube.snap.amerigo.com.R;

import app.ui.binding.DialogYoutubeMoreBinding;
import app.base.BaseListAdapter;
import app.widget.MoreMenuDialog;

/**
 * 本地音乐删除点击监听器
 * 当用户点击删除按钮时，显示确认对话框并处理删除操作
 * Deletes the local copy of a track after confirmation and drops its row from the adapter (any
 * BaseListAdapter, e.g. a PlaylistSongAdapter; a null adapter changes only storage).
 */
public final class LocalDeleteClickListener implements View.OnClickListener {
    /**
     * The fields are public because LocalDeleteConfirmCallback reads music, adapter and position
     * from this listener after the bottom sheet is gone.
     */
    public final DialogYoutubeMoreBinding binding; // 视图绑定对象
    public final Context context; // 上下文
    public final MusicData music; // 要删除的音乐数据
    public final BaseListAdapter adapter; // 列表适配器
    public final int position; // 音乐在列表中的位置
    public final MoreMenuDialog dialog; // 底部弹窗

    /**
     * 点击事件处理方法
     * 禁用删除按钮防止重复点击，显示确认对话框
     * @param v 被点击的视图
     */
    @Override
    public final void onClick(View v) {
        // 禁用删除按钮防止重复点击
        this.binding.deleteLayout.setClickable(false);
        // 显示确认对话框，用户确认后执行删除；对话框关闭时重新启用删除按钮
        PlaylistDialogs.createConfirmDialog(this.context, this.context.getString(R.string.local_delete_hint), new LocalDeleteConfirmCallback(this))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
            // This runs however the confirm dialog closes, confirm or cancel, so the delete entry
            // is always re-enabled. The bottom sheet is dismissed at once, and the confirm dialog
            // outlives it.
            @Override
            public void onDismiss(DialogInterface dialog) {
                LocalDeleteClickListener.this.binding.deleteLayout.setClickable(true);
            }
        });
        // 关闭底部弹窗
        dialog.dismiss();
    }

    /**
     * 构造函数
     * @param binding 视图绑定对象
     * @param context 上下文
     * @param music 要删除的音乐数据
     * @param adapter 列表适配器
     * @param position 音乐在列表中的位置
     * @param dialog 底部弹窗
     */
    public LocalDeleteClickListener(DialogYoutubeMoreBinding binding, Context context, MusicData music, BaseListAdapter adapter, int position, MoreMenuDialog dialog) {
        // Only stores references; nothing is shown or checked until the click.
        this.binding = binding;
        this.context = context;
        this.music = music;
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }
}

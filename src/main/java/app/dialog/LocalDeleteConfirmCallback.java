/*
 * Deletes a local track once the user confirms. onConfirm reads the music, adapter and position
 * held by the LocalDeleteClickListener passed in. It asks DownloadManager to delete the track,
 * then drops that row from the list and refreshes it.
 */
package app.dialog;

import callback.ActionCallback;
import app.download.DownloadManager;

/**
 * 本地音乐删除确认回调接口实现类
 * 当用户确认删除操作时，执行实际的删除逻辑
 */
public final class LocalDeleteConfirmCallback implements ActionCallback {
    public final LocalDeleteClickListener listener; // 删除点击监听器引用

    /**
     * 确认操作回调
     * 执行实际的删除操作，包括从下载管理器删除音乐和从列表中移除项
     */
    @Override
    public final void onConfirm() {
        // 调用下载管理器删除本地音频文件
        DownloadManager.getInstance().deleteLocalMusic(listener.music);
        // 如果适配器不为空，从列表中移除项并刷新
        if (listener.adapter != null) {
            // Skipped when no adapter was given, but the track is still deleted above.
            listener.adapter.removeItem(listener.position);
            listener.adapter.refresh();
        }
    }

    /**
     * 构造函数
     * @param listener 本地删除点击监听器对象
     */
    public LocalDeleteConfirmCallback(LocalDeleteClickListener listener) {
        this.listener = listener;
    }

    /**
     * 取消操作回调
     * 空实现，不需要处理取消逻辑
     */
    @Override
    public final void onCancel() {

    }
}

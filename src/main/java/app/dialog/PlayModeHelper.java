/*
 * Keeps the shuffle and repeat settings in default shared preferences and rearranges the shared
 * PlayManager playlist when shuffle changes. Turning shuffle on shuffles the list, moves the
 * current track to index 0 and saves the list. Turning it off sorts by order value and relocates
 * the current index. Repeat mode cycles through 0, 1 and 2. Each write is committed synchronously.
 * Stored shuffle defaults to 0 and repeat to 2.
 */
package app.dialog;

import android.preference.PreferenceManager;

import java.util.Collections;

import app.support.ToastHelper;
import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.MyApplication;

import musica.total.tube.snap.amerigo.com.R;

public final class PlayModeHelper {

    /**
     * getRepeatMode reads preferences, not this field, so before the first cycle this holds 0
     * whatever value is stored.
     */
    public static int repeatMode = 0;

    public static void toggleRandomMode() {
        int rand = isRandomMode();
        // Any stored value other than 0 counts as on and flips to 0; only 0 becomes 1.
        int nextRandom = rand == 0 ? 1 : 0;

        PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext())
                .edit()
                .putInt("play_rand_mode", nextRandom)
                .commit();

        if (nextRandom != 0) {
            PlayManager manager = PlayManager.getInstance();
            Collections.shuffle(manager.playlist);
            for (MusicData data : manager.playlist) {
                // After the shuffle, the entry with the current track's id is found and the
                // current track is moved to index 0, with currentIndex set to match. The loop
                // breaks right after changing the list.
                if (manager.currentMusic != null && data.getId().equals(manager.currentMusic.getId())) {
                    manager.playlist.remove(manager.currentMusic);
                    manager.currentMusic.setPlaying(true);
                    manager.currentIndex = 0;
                    manager.playlist.add(0, manager.currentMusic);
                    break;
                }
            }

            manager.savePlaylist();

            ToastHelper.showCharSequenceToast(MyApplication.getAppContext().getString(R.string.random_mode));
        } else {
            PlayManager manager = PlayManager.getInstance();
            if (manager.playlist.size() > 0) {
                manager.playlist.sort(new MusicDataOrderComparator());

                // Linear search by id. If the current track is null or absent, currentIndex keeps
                // its old value.
                for (int i = 0; i < manager.playlist.size(); ++i) {
                    if (manager.currentMusic != null && manager.playlist.get(i).getId().equals(manager.currentMusic.getId())) {
                        manager.currentIndex = i;
                        break;
                    }
                }
                manager.savePlaylist();
            }
            ToastHelper.showCharSequenceToast(MyApplication.getAppContext().getString(R.string.repeat_all));
        }
    }

    public static int cycleRepeatMode() {
        // Example: a stored 2 gives (2+1)%3 = 0, then 0 becomes 1 and 1 becomes 2.
        repeatMode = (getRepeatMode() + 1) % 3;

        PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext())
                .edit()
                .putInt("play_repeat_mode", repeatMode)
                .commit();

        if (repeatMode == 0) {
            ToastHelper.showCharSequenceToast(MyApplication.getAppContext().getString(R.string.loop_mode_none));
        }
        if (repeatMode == 1) {
            ToastHelper.showCharSequenceToast(MyApplication.getAppContext().getString(R.string.loop_mode_one));
        }
        if (repeatMode == 2) {
            ToastHelper.showCharSequenceToast(MyApplication.getAppContext().getString(R.string.loop_mode_all));
        }

        return repeatMode;
    }

    public static int isRandomMode() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext())
                .getInt("play_rand_mode", 0);
    }

    public static int getRepeatMode() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext())
                .getInt("play_repeat_mode", 2);
    }

}

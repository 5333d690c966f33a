/*
 * Click handler for the play and pause control: it toggles playback, logs the current track and an
 * event, and requests a play ad only when playback ends up running.
 */
package app.ui.controls;

import android.view.View;

import app.dialog.PlayManager;

import ads.AdEventListener;
import ads.AdManager;

import analytics.Analytics;

import music.misery.zzyy.base.entity.keep.MusicData;

public final class PlayPauseClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        PlayManager.getInstance().playPause();

        MusicData music = PlayManager.getInstance().currentMusic;
        if (music != null) {
            Analytics.logPlay(music.getId(), "play_bar");
        }

        Analytics.logEvent("float_play_and");

        // playing is read after playPause, so an ad is requested only when the press left the
        // player playing; a press that pauses shows no ad.
        if (PlayManager.getInstance().playing) {
            AdManager.getInstance().showPlayAd(new PlayPauseEvent());
        }
    }

    /**
     * Adds no members to AdEventListener.
     */
    public static final class PlayPauseEvent extends AdEventListener {}
}

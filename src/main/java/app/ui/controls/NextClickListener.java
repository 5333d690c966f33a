/*
 * Click handler for the next control: it advances the player, logs the current track and an event,
 * then asks the ad manager to show a play ad.
 */
package app.ui.controls;

import android.view.View;

import app.dialog.PlayManager;

import ads.AdEventListener;
import ads.AdManager;

import analytics.Analytics;

import music.misery.zzyy.base.entity.keep.MusicData;

public final class NextClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        PlayManager.getInstance().playNext();

        // currentMusic is read after playNext, so the logged id is the track just advanced to;
        // when it is null, the play log is skipped.
        MusicData music = PlayManager.getInstance().currentMusic;
        if (music != null) {
            Analytics.logPlay(music.getId(), "play_bar");
        }

        Analytics.logEvent("float_next_and");
        AdManager.getInstance().showPlayAd(new NextEvent());
    }

    /**
     * Adds no members to AdEventListener.
     */
    public static final class NextEvent extends AdEventListener {}
}

/*
 * Requests audio focus for music playback and pauses or resumes the shared PlayManager when focus
 * changes. A transient or permanent loss pauses playback only when it is active, and records that
 * in pausedForFocus. A later gain resumes only if that flag is set, so a pause the user made is
 * not undone by a regained focus. The listener is registered through requestFocus, so changes
 * arrive only after that call.
 */
package app.dialog;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import music.misery.zzyy.cube.MyApplication;

public final class AudioFocusManager {

    public boolean pausedForFocus = false;

    public AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.i("ttzzhh", "onAudioFocusChange focusChange = " + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    // Lost focus: pause if playing and remember that the pause came from a focus loss
                    PlayManager.getInstance();
                    if (PlayManager.getInstance().playing) {
                        pausedForFocus = true;
                        PlayManager.getInstance().pause();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    // Gained focus, resume playback paused by a focus loss
                    if (pausedForFocus) {
                        pausedForFocus = false;
                        PlayManager.getInstance().play();
                    }
                    break;
            }
        }
    };
    public AudioManager audioManager;

    public AudioFocusManager() {
        // The service comes from the application context, so the manager can be built without a
        // caller's context.
        audioManager = (AudioManager)MyApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 获取音频焦点
     */
    public void requestFocus() {
        if (focusChangeListener != null) {
            // Asks for lasting focus on the music stream. The result is only logged, so nothing
            // else changes whether focus is granted or refused.
            boolean result = audioManager.requestAudioFocus(focusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;

            Log.i("ttzzhh", "requestAudioFocus=" + result);
        }
    }

}

/*
 * Handles Firebase Cloud Messaging callbacks. Each new registration token is only logged. For each
 * incoming message it logs the sender and any data payload. Only when a notification payload is
 * present does it pass that notification, with the message's data map, to the music notifier for
 * display.
 */
package music.misery.zzyy.cube.service;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import music.notify.MusicNotifier;

public class MyFirebaseMessageService extends FirebaseMessagingService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onNewToken(@NonNull String s) {
        Log.d("ttzzhh", String.format("onNewToken token: %s", s));
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Log.d("ttzzhh", String.format("From: %s", remoteMessage.getFrom()));

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("ttzzhh", "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("ttzzhh", "Message Notification Body: " + remoteMessage.getNotification().getBody());
            // A message with only a data payload is logged above but never reaches the notifier.
            MusicNotifier.getInstance().showRemoteMessage(this, remoteMessage.getNotification(), remoteMessage.getData());
        }
    }
}

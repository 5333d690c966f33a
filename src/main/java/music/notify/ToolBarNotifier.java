/*
 * Posts a persistent notification bar with a search shortcut, only outside clock mode and only
 * when the user allows notifications. showToolBar builds a custom RemoteViews layout and sets the
 * whole notification to open MainActivity. The search area opens it with a jump_to_search_fragment
 * extra. It then posts the bar under a fixed id and logs an analytics event. The singleton keeps
 * the NotificationManager and the last RemoteViews between calls.
 */
package music.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import analytics.Analytics;

import music.misery.zzyy.cube.MyApplication;
import music.misery.cube.ui.MainActivity;

import musica.total.tube.snap.amerigo.com.R;

public final class ToolBarNotifier {
    /**
     * Created by the first getInstance call and reused afterwards.
     */
    public static ToolBarNotifier instance;
    public NotificationManager notificationManager;
    public RemoteViews remoteViews;

    public static ToolBarNotifier getInstance() {
        if (instance == null) {
            MyApplication.getAppContext();
            instance = new ToolBarNotifier();
        }
        return instance;
    }

    public final void showToolBar(Context context) {
        if (!MyApplication.isClockMode) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // When the user has turned notifications off, nothing is built, posted or logged.
            if (notificationManager.areNotificationsEnabled()) {
                Notification.Builder builder = new Notification.Builder(context);
                builder.setOngoing(true);
                builder.setWhen(0L);
                builder.setPriority(0);
                int i = Build.VERSION.SDK_INT;
                builder.setGroup(ToolBarNotifier.class.getSimpleName());
                // From API 26 a notification must name a channel, so the channel is created and
                // its id is set on the builder.
                if (i >= 26) {
                    NotificationChannel notificationChannel = new NotificationChannel("total_tool_bar_notify_channel", ToolBarNotifier.class.getSimpleName(), 2);
                    notificationChannel.setShowBadge(false);
                    NotificationManager notificationManager = this.notificationManager;
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    builder.setChannelId("total_tool_bar_notify_channel");
                }
                if (i >= 31) {
                    this.remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_bar_layout2);
                } else {
                    this.remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_bar_layout);
                }
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(68157440);
                Intent intent2 = new Intent(context, MainActivity.class);
                intent2.putExtra("jump_to_search_fragment", true);
                intent2.setFlags(68157440);
                // Both PendingIntents target MainActivity, and PendingIntent matching ignores
                // extras, so the distinct request codes 8 and 9 keep the search intent from being
                // merged with the plain one.
                PendingIntent activity = PendingIntent.getActivity(context, 8, intent, 201326592);
                PendingIntent activity2 = PendingIntent.getActivity(context, 9, intent2, 201326592);
                this.remoteViews.setOnClickPendingIntent(R.id.search_layout, activity2);
                builder.setContentIntent(activity);
                builder.setSmallIcon(R.mipmap.icon_logo_28);
                builder.setCustomContentView(this.remoteViews);
                builder.setCustomContentView(this.remoteViews);
                builder.setCustomBigContentView(this.remoteViews);
                Notification build = builder.build();
                // FLAG_ONGOING_EVENT | FLAG_NO_CLEAR
                build.flags = 34;
                // The fixed id 3526 makes each call replace the bar instead of stacking copies.
                this.notificationManager.notify(3526, build);
                // Logged on every successful post, including repeated calls that only replace the
                // bar.
                Analytics.logEvent("notification_search_expose_and");
            }
        }
    }
}

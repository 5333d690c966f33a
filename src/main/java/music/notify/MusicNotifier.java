/*
 * Builds and updates the playback notification that keeps the music service in the foreground, and
 * posts a separate notification for incoming push messages. startForegroundNotification reads the
 * current track and play state from PlayManager, builds a media-style notification with previous,
 * play/pause and next actions, stores the builder and posts it under id 1. loadCover fetches
 * artwork with Glide in the background. When a bitmap arrives, it is kept in cover, set on the
 * stored builder and reposted through refreshNotification under the same id. The singleton's
 * cover, builder and notificationManager fields are shared by all of these calls.
 */
package music.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import app.support.AlbumArtLoader;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.MyApplication;
import music.misery.zzyy.cube.clock.ClockActivity;
import music.misery.cube.ui.MainActivity;

import musica.total.tube.snap.amerigo.com.R;

import app.dialog.PlayManager;

import app.util.DimenUtils;
import util.StringUtils;

public final class MusicNotifier {
    /**
     * Set by the first getInstance call and returned by every later one.
     */
    public static MusicNotifier instance;
    /**
     * The last artwork bitmap, starting as a placeholder decoded in startForegroundNotification
     * until a Glide load replaces it. It is reused as the large icon of every rebuilt
     * notification, so a new track shows the previous cover until its own art loads.
     */
    public Bitmap cover;
    /**
     * The builder of the most recent playback notification. refreshNotification and the cover
     * callbacks rebuild from it, so startForegroundNotification must have set it before they run.
     */
    public NotificationCompat.Builder builder;
    /**
     * Fetched the first time either posting method needs it, then shared by both.
     */
    public NotificationManager notificationManager;

    public static MusicNotifier getInstance() {
        if (instance == null) {
            instance = new MusicNotifier();
        }
        return instance;
    }

    /**
     * Starts an asynchronous Glide load of the track's artwork when shouldLoad is true and returns
     * at once; when it is false, nothing happens and the current cover stays. The thumbnail picks
     * the source: a numeric string is a drawable resource id, a string starting with "/" means
     * local audio whose art comes from AlbumArtLoader using the track and album ids, and anything
     * else is passed to Glide as is. Each branch requests 256 by 256, center-crops, then rounds
     * the corners by 2 dp.
     */
    public final void loadCover(Service service, MusicData musicData, boolean shouldLoad) {
        RequestBuilder request;
        if (shouldLoad) {
            try {
                String thumbnail = musicData.getThumbnail();
                // a purely numeric thumbnail is a drawable resource id
                boolean isResourceId = true;
                // An empty or non-numeric thumbnail is not treated as a resource id and falls
                // through to the path and string branches.
                if (StringUtils.isEmpty(thumbnail)) {
                    isResourceId = false;
                } else if (!StringUtils.NUMBER_PATTERN.matcher(thumbnail).matches()) {
                    isResourceId = false;
                }
                if (isResourceId) {
                    // Integer.parseInt throws for a numeric string beyond int range, for example
                    // 99999999999; the catch below logs it and no load starts.
                    request = ((RequestBuilder) com.bumptech.glide.Glide.with(service).asBitmap().override(256, 256)).load(Integer.parseInt(musicData.getThumbnail()));
                    request = (RequestBuilder) request.apply(
                            new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(2.0f)))).error(R.mipmap.placeholder_cover_music_64);
                    // On success the bitmap becomes the new cover, is set on the shared builder
                    // and is reposted under id 1, replacing the shown notification in place.
                    request.into(new CustomTarget<Bitmap>() {
                        @Override
                        public final void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            cover = bitmap;
                            builder.setLargeIcon(bitmap);
                            MusicNotifier.this.refreshNotification();
                        }

                        @Override
                        public final void onLoadCleared(@Nullable Drawable drawable) {
                        }
                    });
                } else if (thumbnail.startsWith("/")) {
                    // The track id must parse as a long, or the NumberFormatException is caught
                    // and logged. Unlike the other branches, this one caches both source and
                    // result on disk.
                    request = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(service).asBitmap().load(AlbumArtLoader.loadAlbumArt(service, Long.parseLong(musicData.getId()), musicData.getAlbumId(), true, true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).override(256, 256)).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(2.0f)))).error(R.mipmap.placeholder_cover_music_64);
                    request.into(new CustomTarget<Bitmap>() {
                        @Override
                        public final void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            cover = bitmap;
                            builder.setLargeIcon(bitmap);
                            MusicNotifier.this.refreshNotification();
                        }

                        @Override
                        public final void onLoadCleared(@Nullable Drawable drawable) {
                        }
                    });
                } else {
                    // Here the thumbnail string itself, such as a URL, is handed straight to
                    // Glide.
                    request = (RequestBuilder) com.bumptech.glide.Glide.with(service).asBitmap().load(thumbnail).override(256, 256);
                    request = (RequestBuilder) request.apply(
                            new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(2.0f)))).error(R.mipmap.placeholder_cover_music_64);
                    request.into(new CustomTarget<Bitmap>() {
                        @Override
                        public final void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            cover = bitmap;
                            builder.setLargeIcon(bitmap);
                            MusicNotifier.this.refreshNotification();
                        }

                        @Override
                        public final void onLoadCleared(@Nullable Drawable drawable) {
                        }
                    });
                }
            } catch (Exception e) {
                // A failure while setting up a request is only logged; cover and the notification
                // keep their current values.
                Log.e("Notification", e.getMessage(), e);
            }
        }
    }

    /**
     * Builds the playback notification for the current track and makes the service foreground with
     * it under id 1. If PlayManager has no current music, it returns without posting anything. The
     * cover load starts before the builder is created, and its callback later reposts through the
     * stored builder. updateCover is passed on to loadCover, so false rebuilds the notification
     * with the existing cover and skips the artwork load.
     */
    public final void startForegroundNotification(Service service, boolean updateCover) {
        try {
            int prevIcon;
            // The placeholder is decoded while no cover is held, so the first notification has a
            // large icon before any load finishes.
            if (notificationManager == null) {
                notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            if (cover == null) {
                cover = BitmapFactory.decodeResource(service.getResources(), R.mipmap.placeholder_cover_music_64);
            }
            MusicData musicData = PlayManager.getInstance().currentMusic;
            if (musicData != null) {
                // 67108864 = PendingIntent.FLAG_IMMUTABLE
                PendingIntent prevIntent = PendingIntent.getBroadcast(service, 1, new Intent("musica.total.tube.snap.amerigo.com.notify.prev"), 67108864);
                PendingIntent nextIntent = PendingIntent.getBroadcast(service, 2, new Intent("musica.total.tube.snap.amerigo.com.notify.next"), 67108864);
                PendingIntent playPauseIntent = PendingIntent.getBroadcast(service, 3, new Intent("musica.total.tube.snap.amerigo.com.notify.play_pause"), 67108864);
                // Channels exist from API 26; re-creating the same channel id on later calls
                // updates the existing channel rather than adding a second one.
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel notificationChannel = new NotificationChannel(service.getString(R.string.channelId), MusicNotifier.class.getSimpleName(), 4);
                    notificationChannel.setShowBadge(false);
                    NotificationManager notificationManager = this.notificationManager;
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                }
                // When there is no previous or next track, a greyed icon is shown, but the action
                // is still added with the same intent.
                if (PlayManager.getInstance().hasPrevious()) {
                    prevIcon = R.mipmap.notificationbar_icon_28_previous_normal;
                } else {
                    prevIcon = R.mipmap.icon_28_previous_disable_gray;
                }
                int nextIcon;
                if (PlayManager.getInstance().hasNext()) {
                    nextIcon = R.mipmap.notificationbar_icon_28_next_normal;
                } else {
                    nextIcon = R.mipmap.notificationbar_icon_28_next_disable;
                }
                int playPauseIcon;
                if (PlayManager.getInstance().playing) {
                    playPauseIcon = R.mipmap.notificationbar_icon_28_pause_normal;
                } else {
                    playPauseIcon = R.mipmap.notificationbar_icon_28_play_normal;
                }
                loadCover(service, musicData, updateCover);
                PendingIntent activity;
                Notification notification;
                // Normal mode and clock mode build the same notification and differ only in the
                // activity opened on tap: MainActivity here, ClockActivity below.
                if (!MyApplication.isClockMode) {
                    Intent intent = new Intent(service, MainActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                    intent.setFlags(603979776);
                    activity = PendingIntent.getActivity(service, 4, intent, 67108864);
                    PendingIntent.getBroadcast(service, 5, new Intent("musica.total.tube.snap.amerigo.com.notify.like"), 67108864);
                    NotificationCompat.Builder mainBuilder = new NotificationCompat.Builder(service, service.getString(R.string.channelId));
                    mainBuilder.setContentTitle(musicData.getTitle());
                    mainBuilder.setContentText(musicData.getDescription());
                    mainBuilder.setLargeIcon(cover);
                    mainBuilder.setContentIntent(activity);
                    mainBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                    mainBuilder.setSmallIcon(R.mipmap.icon_logo_28);
                    mainBuilder.setTicker(service.getResources().getString(com.inmobi.ads.R.string.app_name));
                    // Actions are added in the order previous, play/pause, next, which is what
                    // indices 0, 1 and 2 in setShowActionsInCompactView refer to; reordering them
                    // changes the compact view.
                    mainBuilder.addAction(prevIcon, "Pre", prevIntent);
                    mainBuilder.addAction(playPauseIcon, "Play", playPauseIntent);
                    mainBuilder.addAction(nextIcon, "Next", nextIntent);
                    // Silent, so rebuilding the notification on each call makes no sound.
                    mainBuilder.setNotificationSilent();
                    mainBuilder.setShowWhen(false);
                    mainBuilder.setLights(4, 3000, 3000);
                    mainBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                    // Ties the notification to the player's media session token. A null
                    // mediaSession throws here and lands in the catch below, so no notification is
                    // posted.
                    androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle()
                            .setMediaSession(PlayManager.getInstance().mediaSession.getSessionToken())
                            .setShowActionsInCompactView(0, 1, 2);
                    mainBuilder.setStyle(mediaStyle);
                    // Stored so the cover callbacks and refreshNotification can rebuild this exact
                    // notification.
                    builder = mainBuilder;
                    notification = builder.build();
                    notification.flags = 1;
                    // Id 1 is the same id that refreshNotification posts to, so later reposts
                    // replace this notification instead of adding another.
                    service.startForeground(1, notification);
                    return;
                }
                Intent clockIntent = new Intent(service, ClockActivity.class);
                clockIntent.setFlags(603979776);
                activity = PendingIntent.getActivity(service, 4, clockIntent, 67108864);
                NotificationCompat.Builder clockBuilder = new NotificationCompat.Builder(service, service.getString(R.string.channelId));
                clockBuilder.setContentTitle(musicData.getTitle());
                clockBuilder.setContentText(musicData.getDescription());
                clockBuilder.setLargeIcon(cover);
                clockBuilder.setContentIntent(activity);
                clockBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                clockBuilder.setSmallIcon(R.mipmap.icon_logo_28);
                clockBuilder.setTicker(service.getResources().getString(com.inmobi.ads.R.string.app_name));
                clockBuilder.addAction(prevIcon, "Pre", prevIntent);
                clockBuilder.addAction(playPauseIcon, "Play", playPauseIntent);
                clockBuilder.addAction(nextIcon, "Next", nextIntent);
                clockBuilder.setNotificationSilent();
                clockBuilder.setShowWhen(false);
                clockBuilder.setLights(4, 3000, 3000);
                clockBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                androidx.media.app.NotificationCompat.MediaStyle clockStyle = new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(PlayManager.getInstance().mediaSession.getSessionToken())
                        .setShowActionsInCompactView(0, 1, 2);
                clockBuilder.setStyle(clockStyle);
                // As in the other branch, this builder becomes the one that the cover callbacks
                // and refreshNotification repost.
                builder = clockBuilder;
                notification = builder.build();
                notification.flags = 1;
                service.startForeground(1, notification);
                return;
            }
            // With no current track, nothing is posted and startForeground is not called.
            return;
        } catch (Exception e) {
            // Errors from building or posting are logged and swallowed, so the caller gets no
            // signal that the service did not go foreground.
            Log.e("ttzzhh", e.getMessage(), e);
        }
    }

    /**
     * Shows a push message as a separate notification with id 5 on its own channel, and only
     * outside clock mode. The text-only notification is posted at once. If the message has an
     * image URL, Glide loads it and the callback reposts the same builder under id 5 with the
     * image as the large icon. map supplies optional "link" and "type" extras for MainActivity,
     * and a missing key puts null.
     */
    public final void showRemoteMessage(Context context, RemoteMessage.Notification remoteNotification, Map<String, String> map) {
        if (!MyApplication.isClockMode) {
            Intent intent = new Intent(context, MainActivity.class);
            if (map != null) {
                Bundle bundle = new Bundle();
                bundle.putString("link", map.get("link"));
                bundle.putString("type", map.get("type"));
                intent.putExtras(bundle);
            }
            intent.addFlags(603979776);
            // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
            PendingIntent activity = PendingIntent.getActivity(context, 1, intent, 201326592);
            // Uses the remote-message channel id, separate from the playback channel, so the two
            // kinds of notification can be muted independently.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, context.getString(R.string.remote_message_channelId));
            notificationBuilder.setSmallIcon(R.mipmap.icon_logo_28);
            notificationBuilder.setContentTitle(remoteNotification.getTitle());
            notificationBuilder.setContentText(remoteNotification.getBody());
            notificationBuilder.setNotificationSilent();
            notificationBuilder.setShowWhen(false);
            // Auto-cancel removes it when tapped; the playback notification does not set this.
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(activity);
            // The image request is made only when remoteNotification.getImageUrl() is non-null
            // and its text is non-empty.
            if (!(remoteNotification.getImageUrl() == null || StringUtils.isEmpty(remoteNotification.getImageUrl().toString()))) {
                RequestBuilder<Bitmap> request = (RequestBuilder) com.bumptech.glide.Glide.with(context).asBitmap().load(remoteNotification.getImageUrl())
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DimenUtils.dp(2.0f)))).error(R.mipmap.placeholder_cover_music_64);
                request.into(new CustomTarget<Bitmap>() {
                    @Override
                    public final void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        notificationBuilder.setLargeIcon(bitmap);
                        // Reposting under id 5 replaces the text-only version posted below with
                        // one that carries the image.
                        MusicNotifier.this.notificationManager.notify(5, notificationBuilder.build());
                    }

                    @Override
                    public final void onLoadCleared(@Nullable Drawable drawable) {
                    }
                });
            }
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            if (Build.VERSION.SDK_INT >= 26) {
                // Named with the full class name, while the playback channel uses the simple name.
                NotificationChannel notificationChannel = new NotificationChannel(context.getString(R.string.remote_message_channelId), MusicNotifier.class.getName(), 4);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // Posted immediately without the image; a later image load replaces it under the same
            // id.
            notificationManager.notify(5, notificationBuilder.build());
        }
    }

    /**
     * Reposts the stored builder under id 1 so a changed large icon appears in place. It does
     * nothing until notificationManager has been fetched by one of the posting methods.
     */
    public final void refreshNotification() {
        NotificationManager notificationManager = this.notificationManager;
        if (notificationManager != null) {
            notificationManager.notify(1, this.builder.build());
        }
    }
}

/*
 * Runs one of three blocking jobs, chosen by kind, when call() is invoked. Kind 0 builds a
 * URL-encoded GET query from install, locale, device and advertising identifiers and returns the
 * response body. Kind 1 reads downloads, playlist songs and liked songs from the database and
 * returns one random track from the source named by a stored preference. Any other kind returns
 * the advertising id. The call does network and database I/O, and
 * AdvertisingIdClient.getAdvertisingIdInfo must not run on the main thread, so callers run it in
 * the background.
 */
package app.music;

import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.ArrayMap;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import app.support.AppPrefs;

import app.data.PlaylistSongInfo;
import app.download.DownloadManager;
import app.download.DownloadTask;
import db.LocalAudioInfo;
import entity.MyLikeInfo;

import util.LogMessageBuilder;

import locale.LocaleManager;

import http.HttpClientFactory;
import http.HttpRequest;
import http.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import music.misery.zzyy.base.entity.keep.MusicData;
import music.misery.zzyy.cube.MyApplication;
import music.misery.zzyy.cube.db.genarate.DownloadInfoDao;
import music.misery.zzyy.cube.db.genarate.LocalAudioInfoDao;
import music.misery.zzyy.cube.db.genarate.MyLikeInfoDao;
import music.misery.zzyy.cube.db.genarate.PlaylistSongInfoDao;

public final class BackgroundTask implements Callable {
    public static final BackgroundTask CLOCK_MODE;
    public static final BackgroundTask recommendTask;
    public static final BackgroundTask ADVERTISE_ID;

    /**
     * Selects the branch in call(). Any value other than 0 or 1 falls through to the default
     * branch.
     */
    public final int kind;

    static {
        CLOCK_MODE = new BackgroundTask(0);
        recommendTask = new BackgroundTask(1);
        ADVERTISE_ID = new BackgroundTask(2);
    }

    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    /**
     * Declares the checked exceptions of the Play services advertising id lookup and of the HTTP
     * execute. Both propagate to the caller unhandled.
     */
    @Override
    public final Object call() throws GooglePlayServicesNotAvailableException,
            GooglePlayServicesRepairableException, IOException {
        switch (kind) {
            case 0: {
                // Requests the server clock; returns the response body, or "" on a non-200 status
                long paramsStartTime = System.currentTimeMillis();
                // Every value is URL-encoded before it goes into the query string, so spaces or
                // symbols in device names cannot break the URL.
                String installIdParam = Uri.encode(AppPrefs.getOrCreateInstallId());
                String languageParam = Uri.encode(LocaleManager.getInstance().getConfig().languageTag);
                String clientTimeParam = Uri.encode(String.valueOf(System.currentTimeMillis()));
                String modelParam = Uri.encode(Build.MODEL);
                String packageParam = Uri.encode("app.player.example");
                String osVersionParam = Uri.encode(Build.VERSION.RELEASE);
                // This lookup blocks on Play services and throws the declared exceptions when they
                // are missing or need repair.
                String id = AdvertisingIdClient.getAdvertisingIdInfo(MyApplication.getAppContext()).getId();
                String advertisingIdParam = Uri.encode(id);
                String androidIdParam = Uri.encode(Settings.System.getString(MyApplication.getAppContext().getContentResolver(), "android_id"));
                String str7 = Uri.encode("nh");
                String appVersionParam = Uri.encode("1.6.0");
                String manufacturerParam = Uri.encode(Build.MANUFACTURER);
                long paramsEndTime = System.currentTimeMillis();

                HttpClientFactory httpclient = HttpClientFactory.create();
                // Parameters are appended in a fixed order. The first follows the question mark in
                // the base URL and each later one is introduced by an ampersand.
                StringBuilder sb = new StringBuilder("https://api.host.example/menlo/connors?waist=");
                sb.append(installIdParam);
                sb.append("&bolton=");
                sb.append(languageParam);
                sb.append("&pinniped=");
                sb.append(clientTimeParam);
                sb.append("&playtime=");
                sb.append(modelParam);
                sb.append("&atoll=");
                sb.append(packageParam);
                sb.append("&version=");
                sb.append(osVersionParam);
                sb.append("&usher=");
                sb.append(advertisingIdParam);
                sb.append("&nausea=");
                sb.append(androidIdParam);
                sb.append("&fain=");
                sb.append(str7);
                sb.append("&promote=");
                sb.append(appVersionParam);
                sb.append("&ammonium=");
                sb.append(manufacturerParam);
                final String url = sb.toString();
                // The header map stays empty, so the request carries no extra headers.
                final ArrayMap<String, List<String>> headers = new ArrayMap<>();

                // Fails with NullPointerException if the factory returned null, before any request
                // is built.
                Objects.requireNonNull(httpclient);
                HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
                requestBuilder.method = "GET";
                requestBuilder.url = url;
                requestBuilder.headers(headers);
                HttpResponse response = httpclient.execute(new HttpRequest(requestBuilder));
                // Only exactly 200 counts as success. Any other code, including another 2xx such
                // as 204, is logged and yields an empty string.
                if (response.code == 200) {
                    String resultJson = response.body;
                    // Logs how long parameter collection and the request each took. For example,
                    // if parameters took 15 ms and the request 300 ms, the message carries 15 and
                    // 300.
                    long requestEndTime = System.currentTimeMillis();
                    StringBuilder logInfo = LogMessageBuilder.create("clock参数时间 = ");
                    logInfo.append(paramsEndTime - paramsStartTime);
                    logInfo.append(" 请求时间 = ");
                    logInfo.append(requestEndTime - paramsEndTime);
                    Log.i("ttzzhh", logInfo.toString());
                    Log.e("ttzzhh", "clock = " + response.body);
                    return resultJson;
                } else {
                    Log.e("ttzzhh", LogMessageBuilder.create("reponse code = ").append(response.code).toString());
                    return "";
                }
            }
            case 1: {
                // Picks a random track from the source chosen by the recommend mode preference
                ArrayList<MusicData> resultList = new ArrayList<>();
                // All three queries run whatever the mode is, even though only one list is used.
                // Downloads are filtered to status 2 and ordered by id descending, but the later
                // shuffle discards that order.
                List<DownloadTask> downlist = DownloadManager.getInstance().downloadInfoDao.queryBuilder().where(DownloadInfoDao.Properties.Status.eq(2)).orderDesc(DownloadInfoDao.Properties.Id).list();
                DownloadManager downloadManager = DownloadManager.getInstance();
                Objects.requireNonNull(downloadManager);
                List<PlaylistSongInfo> listsonglist;
                // Only the playlist query is guarded. On failure it logs the error and leaves the
                // list null, which the mode 1 branch treats as empty. Exceptions from the other
                // two queries propagate out of call().
                try {
                    listsonglist = downloadManager.playlistSongInfoDao.queryBuilder().orderDesc(PlaylistSongInfoDao.Properties.Id).build().list();
                } catch (Exception e) {
                    listsonglist = null;
                    Log.e("ttzzhh", e.getMessage(), e);
                }
                List<MyLikeInfo> mylikelist = DownloadManager.getInstance().myLikeInfoDao.queryBuilder().orderDesc(MyLikeInfoDao.Properties.Id).list();
                // The default of 0 selects downloads. Values other than 0, 1 or 2 match no branch,
                // leave the list empty and make call() return null.
                int recommendMode = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).getInt("sp_push_recommond_mode", 0);
                // Downloaded entries are marked offline and downloaded, and they carry duration
                // and size.
                if (recommendMode == 0) {
                    if (downlist != null && downlist.size() > 0) {
                        for (DownloadTask downItem : downlist) {
                            MusicData musicData = new MusicData(downItem.pId, downItem.title, downItem.description, downItem.thumbnailUrl, downItem.playUri);
                            musicData.setDurationTime(downItem.duration);
                            musicData.setSourceType(MusicData.MusicSourceType.offline);
                            musicData.setSize(downItem.size);
                            musicData.setDownloaded(true);
                            resultList.add(musicData);
                        }
                    }
                }
                // Playlist entries keep their local playlist id and are marked ownlist. No
                // duration is set on them.
                if (recommendMode == 1) {
                    if (listsonglist != null && listsonglist.size() > 0) {
                        for (PlaylistSongInfo playlistSong : listsonglist) {
                            MusicData playlistMusic = new MusicData(playlistSong.pId, playlistSong.title, playlistSong.description, playlistSong.thumbnailUrl, playlistSong.playUri);
                            playlistMusic.setLocalPlaylistId(playlistSong.playlistId);
                            playlistMusic.setSourceType(MusicData.MusicSourceType.ownlist);
                            resultList.add(playlistMusic);
                        }
                    }
                }
                if (recommendMode == 2) {
                    if (mylikelist != null && mylikelist.size() > 0) {
                        for (MyLikeInfo likeInfo : mylikelist) {
                            MusicData likedMusic = new MusicData(likeInfo.pId, likeInfo.title, likeInfo.description, likeInfo.thumbnailUrl, likeInfo.playUri);
                            // When type is 0 (a song of the device), a local audio row with the same id, if present,
                            // replaces the title and can exclude the track. Both branches mark the
                            // source as likelist.
                            if (likeInfo.type == 0) {
                                likedMusic.setSourceType(MusicData.MusicSourceType.likelist);
                                LocalAudioInfo localAudioInfo = DownloadManager.getInstance().localAudioInfoDao.queryBuilder().where(LocalAudioInfoDao.Properties.Id.eq(likedMusic.getId())).unique();
                                if (localAudioInfo != null) {
                                    likedMusic.setTitle(localAudioInfo.title);
                                    // Hidden local tracks are skipped
                                    if (localAudioInfo.hidden) {
                                        // continue skips the add, so a hidden local track is never
                                        // a candidate.
                                        continue;
                                    }
                                }
                            } else {
                                likedMusic.setSourceType(MusicData.MusicSourceType.likelist);
                            }
                            likedMusic.setDurationTime(likeInfo.duration);
                            resultList.add(likedMusic);
                        }
                    }
                }
                // Shuffling and then taking the first element gives a uniform random pick, and an
                // empty list yields null. For example, with three liked tracks of which one is
                // hidden, the two remaining tracks are each returned with equal chance.
                Collections.shuffle(resultList);
                return resultList.size() > 0 ? resultList.get(0) : null;
            }
            // Reached for kind 2 and for any other unlisted kind.
            default:
                return AdvertisingIdClient.getAdvertisingIdInfo(MyApplication.getAppContext()).getId();
        }
    }
}

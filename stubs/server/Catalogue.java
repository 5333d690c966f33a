package server;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonParser;
import com.grack.nanojson.JsonParserException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * The stand-in server's music catalogue (stubs/catalogue.json): artists, albums, tracks and
 * playlists, with the lookups and searches the server's answers are computed from.
 */
final class Catalogue {
    final Map<String, JsonObject> artists = new LinkedHashMap<>();
    final Map<String, JsonObject> albums = new LinkedHashMap<>();
    final Map<String, JsonObject> tracks = new LinkedHashMap<>();
    final Map<String, JsonObject> playlists = new LinkedHashMap<>();
    /** The charts the home screen names by their fixed ids: browsed like playlists, listed nowhere. */
    final Map<String, JsonObject> charts = new LinkedHashMap<>();
    final JsonObject clockMode;
    final JsonArray geoip;

    Catalogue(InputStream in) throws JsonParserException {
        JsonObject root = JsonParser.object().from(in);
        index(root.getArray("artists"), artists);
        index(root.getArray("albums"), albums);
        index(root.getArray("tracks"), tracks);
        index(root.getArray("playlists"), playlists);
        index(root.getArray("charts", new JsonArray()), charts);
        clockMode = root.getObject("clockMode");
        geoip = root.getArray("geoip");
    }

    static Catalogue load(String path) throws IOException, JsonParserException {
        try (InputStream in = new FileInputStream(path)) {
            return new Catalogue(in);
        }
    }

    private static void index(JsonArray list, Map<String, JsonObject> map) {
        for (Object o : list) {
            JsonObject item = (JsonObject) o;
            map.put(item.getString("id"), item);
        }
    }

    static boolean isVideo(JsonObject track) {
        return track.getBoolean("video", false);
    }

    String artistName(JsonObject item) {
        JsonObject artist = artists.get(item.getString("artist"));
        return artist == null ? "" : artist.getString("name");
    }

    String albumTitle(JsonObject track) {
        JsonObject album = albums.get(track.getString("album", ""));
        return album == null ? "" : album.getString("title");
    }

    List<JsonObject> tracksWhere(java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject track : tracks.values()) {
            if (test.test(track)) {
                result.add(track);
            }
        }
        return result;
    }

    List<JsonObject> artistTracks(String artistId) {
        return tracksWhere(t -> !isVideo(t) && artistId.equals(t.getString("artist")));
    }

    List<JsonObject> albumTracks(String albumId) {
        return tracksWhere(t -> albumId.equals(t.getString("album", "")));
    }

    /** A playlist's tracks; an artist's id stands for the list of all its songs. */
    List<JsonObject> playlistTracks(String playlistId) {
        if (artists.containsKey(playlistId)) {
            return artistTracks(playlistId);
        }
        List<JsonObject> result = new ArrayList<>();
        JsonObject playlist = playlists.getOrDefault(playlistId, charts.get(playlistId));
        if (playlist != null) {
            for (Object id : playlist.getArray("tracks")) {
                result.add(tracks.get((String) id));
            }
        }
        return result;
    }

    List<JsonObject> artistAlbums(String artistId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject album : albums.values()) {
            if (artistId.equals(album.getString("artist"))) {
                result.add(album);
            }
        }
        return result;
    }

    /** Albums, newest first. */
    List<JsonObject> newestAlbums() {
        List<JsonObject> result = new ArrayList<>(albums.values());
        result.sort(Comparator.comparing((JsonObject a) -> a.getString("year")).reversed());
        return result;
    }

    /** The genres of the catalogue's tracks, in order of first appearance. */
    List<String> genres() {
        List<String> result = new ArrayList<>();
        for (JsonObject track : tracks.values()) {
            String genre = track.getString("genre");
            if (!result.contains(genre)) {
                result.add(genre);
            }
        }
        return result;
    }

    /**
     * The tracks that go with seed, best first: same artist scores 2, same album and same genre 1
     * each; ties keep catalogue order. The seed itself and unrelated tracks are left out.
     */
    List<JsonObject> related(JsonObject seed) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject track : tracks.values()) {
            if (track != seed && !isVideo(track) && score(seed, track) > 0) {
                result.add(track);
            }
        }
        result.sort(Comparator.comparingInt((JsonObject t) -> -score(seed, t)));
        return result;
    }

    private static int score(JsonObject seed, JsonObject track) {
        int score = 0;
        if (seed.getString("artist").equals(track.getString("artist"))) {
            score += 2;
        }
        if (!seed.getString("album", "").isEmpty() && seed.getString("album").equals(track.getString("album", ""))) {
            score += 1;
        }
        if (seed.getString("genre").equals(track.getString("genre"))) {
            score += 1;
        }
        return score;
    }

    static boolean matches(String text, String query) {
        return text.toLowerCase(Locale.ROOT).contains(query.trim().toLowerCase(Locale.ROOT));
    }

    boolean trackMatches(JsonObject track, String query) {
        return matches(track.getString("title"), query) || matches(artistName(track), query) || matches(albumTitle(track), query);
    }

    /** The search results of one kind: songs, videos, albums, artists or playlists. */
    List<JsonObject> search(String kind, String query) {
        List<JsonObject> result = new ArrayList<>();
        switch (kind) {
            case "songs":
                return tracksWhere(t -> !isVideo(t) && trackMatches(t, query));
            case "videos":
                return tracksWhere(t -> isVideo(t) && trackMatches(t, query));
            case "albums":
                for (JsonObject album : albums.values()) {
                    if (matches(album.getString("title"), query) || matches(artistName(album), query)) {
                        result.add(album);
                    }
                }
                return result;
            case "artists":
                for (JsonObject artist : artists.values()) {
                    if (matches(artist.getString("name"), query)) {
                        result.add(artist);
                    }
                }
                return result;
            case "playlists":
                for (JsonObject playlist : playlists.values()) {
                    boolean any = matches(playlist.getString("title"), query);
                    for (JsonObject track : playlistTracks(playlist.getString("id"))) {
                        any |= trackMatches(track, query);
                    }
                    if (any) {
                        result.add(playlist);
                    }
                }
                return result;
            default:
                return result;
        }
    }

    /**
     * Up to ten suggestions for a typed prefix: the titles and names of the catalogue that start
     * with it or have a word that does, lower-cased, in alphabetical order.
     */
    List<String> suggest(String prefix) {
        String p = prefix.trim().toLowerCase(Locale.ROOT);
        TreeSet<String> names = new TreeSet<>();
        List<String> all = new ArrayList<>();
        for (JsonObject t : tracks.values()) {
            all.add(t.getString("title"));
        }
        for (JsonObject a : artists.values()) {
            all.add(a.getString("name"));
        }
        for (JsonObject a : albums.values()) {
            all.add(a.getString("title"));
        }
        for (String name : all) {
            String lower = name.toLowerCase(Locale.ROOT);
            if (!p.isEmpty() && (lower.startsWith(p) || lower.contains(" " + p))) {
                names.add(lower);
            }
        }
        List<String> result = new ArrayList<>(names);
        return result.size() > 10 ? result.subList(0, 10) : result;
    }
}

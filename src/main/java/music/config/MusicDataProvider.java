/*
 * Supplies fixed, in-code music content: six playlist ids, a mapping from a ranking playlist id to
 * a cover drawable resource, and a choice between two hardcoded song lists selected by one string
 * code. Nothing is loaded from storage or the network, and every value is a literal here.
 * getMusicDataList builds a fresh list on each call, while PLAYLIST_IDS is a single list shared by
 * all readers.
 */
package music.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import music.misery.zzyy.base.entity.keep.MusicData;

import musica.total.tube.snap.amerigo.com.R;

public final class MusicDataProvider {

    /**
     * Arrays.asList gives a fixed-size list backed by an array. set() works and is seen by every
     * reader of this shared field, but add() or remove() throw UnsupportedOperationException. None
     * of these six ids matches either case in getRankingCover, so each of them resolves to the
     * local cover.
     */
    public static final List<String> PLAYLIST_IDS = Arrays.asList("PLLdPJGHquctFjzE-jQaYbPYi50-OgZj4E", "PLSJkIg_k31H92tDIbGCSK1x2eRqPoVJV-", "PLDzVECoc2lpQf5yGP_8gvzI2BINQxSowz", "PLdpBGt9Vk1yEkyShl_vF3BNLi2uH9E9dr", "PLFcGX84jKOu5_K-w5jo9KkmrVvWzBMv-F", "PL4fGSI1pDJn40WjZ6utkIuj2rNg-7iGsq");

    // Weekly and daily ranking playlists have their own covers, all others use the local one
    public static int getRankingCover(String str) {
        // A null id fails here with NullPointerException instead of falling through to the local
        // cover; the string switch below would also throw on null.
        Objects.requireNonNull(str);
        // Matching is exact and case-sensitive. Any id other than the two cases, including an
        // empty string, reaches the final return.
        switch(str) {
            case "PLOHoVaTp8R7dqEEhhaOG7yfDoj_y2BrZ4":
                return R.mipmap.ranking_cover_daily;
            case "PLgzTt0k8mXzEk586ze4BjvDXR7c-TUSnx":
                return R.mipmap.ranking_cover_weekly;
        }
        return R.mipmap.ranking_cover_local;
    }

    /**
     * Returns a new mutable ArrayList on every call, so callers may add, remove or reorder entries
     * without affecting later calls. Both branches add twelve entries.
     */
    public static List<MusicData> getMusicDataList(String str) {
        List<MusicData> arrayList = new ArrayList<>();
        // Null is mapped to the empty string so equals() can run. Only the exact string "PH" picks
        // the second list, while null, "", "ph" or any other code get the first one.
        if (!(str == null ? "" : str).equals("PH")) {
            // Every entry in both lists passes five strings in the same order, and the fifth is
            // always empty.
            arrayList.add(new MusicData("H5v3kku4y6Q", "As It Was ", "Harry Styles ", "https://i.ytimg.com/vi/H5v3kku4y6Q/sddefault.jpg?sqp=-oaymwEWCJADEOEBIAQqCghqEJQEGHgg6AJIWg&rs=AOn4CLAxVzDeAUMcp909TCCHYDJGnp9KlA", ""));
            arrayList.add(new MusicData("VuNIsY6JdUw", "You Belong With Me", "Taylor Swift", "https://i.ytimg.com/vi/VuNIsY6JdUw/sddefault.jpg?sqp=-oaymwEWCJADEOEBIAQqCghqEJQEGHgg6AJIWg&rs=AOn4CLA1QZyyxxuDEDFL5K9JWMzJZ3dSMw", ""));
            arrayList.add(new MusicData("4zAThXFOy2c", "Tennessee Whiskey", "Chris Stapleton", "https://lh3.googleusercontent.com/nEkBfOAc02tKzDZ1m-jLwgT0udQxJld0qI6dFy1BW2ff5B0dHBYALAP6rtjKledbdGpZybh6fZK0QoeDKw=w120-h120-l90-rj", ""));
            arrayList.add(new MusicData("4D89Qr5vH6U", "Favorite Song", "Toosii", "https://lh3.googleusercontent.com/mSCIpxqsSLlSsOCHIAUjnJYpgxqbZ_cgL9nHx-phGAPG_ce7U0cagJnSq0d5TjhxjmKvAH-tcz320VZYqQ=w120-h120-l90-rj", ""));
            arrayList.add(new MusicData("A_g3lMcWVy0", "QUEVEDO || BZRP Music Sessions #52", "Quevedo", "https://i.ytimg.com/vi/A_g3lMcWVy0/sddefault.jpg?sqp=-oaymwEWCJADEOEBIAQqCghqEJQEGHgg6AJIWg&rs=AOn4CLDQxlHwz7mQgQnw5AtZNrUtbAhptg", ""));
            arrayList.add(new MusicData("hqDinxaPUK4", "Murder on My Mind", "YNW Melly", "https://lh3.googleusercontent.com/rGgTrAkSuXHKvPBFOt-MpykjEAdg3bBQQsuA1wNAPMdwh9BPIn6hcCIeXvoeRwgVnY0Q5QSJV2P6tGk=w120-h120-l90-rj", ""));
            arrayList.add(new MusicData("Z4N8lzKNfy4", "All My Life", "Lil Durk", "https://lh3.googleusercontent.com/JjylM8kqGU1lGzRIGa952h9svToNXwERpYTBHq_4zCqLaDQOzkMspeZgO1uU0H6QKm_dbyE0_3fiQ1I=w120-h120-l90-rj", ""));
            arrayList.add(new MusicData("saGYMhApaH8", "Me Porto Bonito| Un Verano Sin Ti", "Bad Bunny", "https://i.ytimg.com/vi/saGYMhApaH8/sddefault.jpg?sqp=-oaymwEWCJADEOEBIAQqCghqEJQEGHgg6AJIWg&rs=AOn4CLBT8FpeFdoZk6R_qgyShLiihbh_zw", ""));
            arrayList.add(new MusicData("kiB9qk4gnt4", "Super Gremlin", "Kodak Black", "https://lh3.googleusercontent.com/BQk5G8kndJs91qHEYU7TtuqGpsCrZkmUC7I6ieTDIASyiE4OUBBlfbxmeJyi5bXKYMBayGipXANvWaJZ=w120-h120-l90-rj", ""));
            arrayList.add(new MusicData("hLQl3WQQoQ0", "Someone Like You", "Adele", "https://i.ytimg.com/vi/hLQl3WQQoQ0/sddefault.jpg?sqp=-oaymwEWCJADEOEBIAQqCghqEJQEGHgg6AJIWg&rs=AMzJL3nFWvQkERCVNMramH8adEvLZh3Y2A", ""));
            arrayList.add(new MusicData("Il0S8BoucSA", "Shivers", "Ed Sheeran", "https://i.ytimg.com/vi/Il0S8BoucSA/sddefault.jpg?sqp=-oaymwEWCJADEOEBIAQqCghqEJQEGHgg6AJIWg&rs=AOn4CLD4a6PfRFbjqCINzCsShwdd6BbD1g", ""));
            arrayList.add(new MusicData("8ttz1wdViys", "Peso Pluma - Bye (Video Oficial)", "Peso Pluma", "https://i.ytimg.com/vi/8ttz1wdViys/sddefault.jpg?sqp=-oaymwEWCJADEOEBIAQqCghqEJQEGHgg6AJIWg&rs=AMzJL3liNLA7ndoInfTMVF32y9TC3-Rw_A", ""));
        } else {
            // Several first arguments here also occur in the first list, so the same items can
            // appear under either code, sometimes with different title, artist or cover text.
            arrayList.add(new MusicData("VuNIsY6JdUw", "You Belong With Me", "Taylor Swift", "https://i.ytimg.com/vi/VuNIsY6JdUw/sddefault.jpg?sqp=-oaymwEWCJADEOEBIAQqCghqEJQEGHgg6AJIWg&rs=AOn4CLA1QZyyxxuDEDFL5K9JWMzJZ3dSMw", ""));
            arrayList.add(new MusicData("9tLglpFAyIg", "Mahika", "Adie,Janine Berdin", "https://i.ytimg.com/vi/9tLglpFAyIg/sddefault.jpg?sqp=-oaymwEWCJADEOEBIAQqCghqEJQEGHgg6AJIWg&rs=AOn4CLAoNr-6kWV8SCgJjZZObbajcHu9pQ", ""));
            arrayList.add(new MusicData("1s9hESyHwnM", "Uhaw (Tayong Lahat)", "Dilaw", "https://lh3.googleusercontent.com/c8PU7u6rZg5OzlnpzMJDcayxTA-yXnMnYK-Cec6kdaD9Y38Q8vHdL4z_edwYdTCOXOsP4Cso5gomSBI-=w120-h120-l90-rj", ""));
            arrayList.add(new MusicData("DmxuL9h8foQ", "Angels Like You", "", "https://i.ytimg.com/vi/DmxuL9h8foQ/sddefault.jpg?sqp=-oaymwEWCJADEOEBIAQqCghqEJQEGHgg6AJIWg&rs=AMzJL3kxWlmKe3uwNE98ZJm1iQ8pOmsNGw", ""));
            arrayList.add(new MusicData("Il0S8BoucSA", "Shivers", "Ed Sheeran", "https://i.ytimg.com/vi/Il0S8BoucSA/sddefault.jpg?sqp=-oaymwEWCJADEOEBIAQqCghqEJQEGHgg6AJIWg&rs=AOn4CLD4a6PfRFbjqCINzCsShwdd6BbD1g", ""));
            arrayList.add(new MusicData("RxPF0WqjVP0", "Cupid (Twin Ver.)", "FIFTY FIFTY   ", "https://lh3.googleusercontent.com/aNYwueKXyXRauPqG7yd2m7ORbu18oJfE41tjt4mk6YkKrgtTlTl_dtD-9Jncl4MSg8xVG5IjAzcoSwI=w120-h120-l90-rj", ""));
            // Here both the third and fourth arguments are empty, so code displaying this list
            // must cope with blank fields.
            arrayList.add(new MusicData("saGYMhApaH8", "Bad Bunny (ft. Chencho Corleone) - Me Porto Bonito (Video Oficial) | Un Verano Sin Ti", "", "", ""));
            arrayList.add(new MusicData("A_g3lMcWVy0", "QUEVEDO || BZRP Music Sessions #52", "Quevedo", "https://i.ytimg.com/vi/A_g3lMcWVy0/sddefault.jpg?sqp=-oaymwEWCJADEOEBIAQqCghqEJQEGHgg6AJIWg&rs=AOn4CLDQxlHwz7mQgQnw5AtZNrUtbAhptg", ""));
            arrayList.add(new MusicData("Vn1eW9grhLc", "Pasilyo", "SunKissed Lola", "https://lh3.googleusercontent.com/Tboleq3y5ryogV3cDA3p33nYARXVCnzWDVig9ZnQZlS5lMFSCUdGoU_sW5Y7WbhEDunu3D-v747mrRU=w120-h120-l90-rj", ""));
            arrayList.add(new MusicData("qH_S_IF24LY", "Rapstar", "Flow G", "https://lh3.googleusercontent.com/_hosy8tuYIBGd2RZjdfljGLlJ6HqGPAzuEsVqIcwsWilt5WGowxwNfF1Aj-nuSIF8w7wANoLUEYgi1iU=w120-h120-l90-rj", ""));
            arrayList.add(new MusicData("p38WgakuYDo", "Moscow Mule| Un Verano Sin Ti", "Bad Bunny", "https://i.ytimg.com/vi/p38WgakuYDo/sddefault.jpg?sqp=-oaymwEWCJADEOEBIAQqCghqEJQEGHgg6AJIWg&rs=AOn4CLAAyiuZ3UMJrJGkAxp3gbjq9lqUbw", ""));
            arrayList.add(new MusicData("vv3um0BlygY", "Enchanted-taylor", "Taylor Swift", "https://lh3.googleusercontent.com/OICG5zzUkk6OK-ro622nIOGOqkwpuXXV1jp_KhWRDOpjYUJnXYOq3jaoQfk1boZF2fJvdchnTvjdp3MA=w120-h120-l90-rj", ""));
        }
        return arrayList;
    }
}

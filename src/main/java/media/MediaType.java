package media;

/**
 * Kind of an item in the music service's lists; it picks the cell that shows the item.
 * Parceled by ordinal, so new constants go at the end. The artist page and MusicListAdapter
 * dispatch on ordinals: audio 1, video 3, youtube_music_playlist 6, artist 7, album 9; the home
 * screen's click dispatch (HomeAdapter) was written on them too: small_audio 2 plays like audio,
 * radio 4 and big_radio 5 as radio, home_rank_top 11 opens a chart, home_playlist 13 a library list.
 */
public enum MediaType {
    none, audio, small_audio, video, radio, big_radio, youtube_music_playlist, artist,
    import_youtube_playlist, album, youtube_playlist, home_rank_top, description, home_playlist
}

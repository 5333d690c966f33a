package media;

/**
 * Kind of an item in the music service's lists; it picks the cell that shows the item.
 * Parceled by ordinal, so new constants go at the end. The artist page and MusicListAdapter
 * dispatch on ordinals: audio 1, video 3, youtube_music_playlist 6, artist 7, album 9.
 */
public enum MediaType {
    none, audio, radio, video, big_radio, small_audio, youtube_music_playlist, artist,
    home_rank_top, album, home_playlist, import_youtube_playlist, youtube_playlist, description
}

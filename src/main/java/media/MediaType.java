package media;

/**
 * Kind of an item in the music service's lists; it picks the cell that shows the item.
 * Parceled by ordinal, so new constants go at the end.
 */
public enum MediaType {
    none, audio, video, youtube_music_playlist, artist, album, radio, big_radio, small_audio,
    home_rank_top, home_playlist, import_youtube_playlist, youtube_playlist, description
}

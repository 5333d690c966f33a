package streaminfo;

/**
 * The stream of one track, as the service's player endpoint gives it: a direct audio url (or an
 * HLS or DASH manifest), how long the url stays valid, and the track's length, description and
 * thumbnail.
 */
public final class PlayUrlResponse {
    public String playUrl;
    public String hlsUrl;
    public String dashUrl;
    /** Milliseconds the url stays valid after it was fetched. */
    public long expireTime;
    /** The track's length as m:ss. */
    public String durationTime;
    public String description;
    public String thumbnail;
}

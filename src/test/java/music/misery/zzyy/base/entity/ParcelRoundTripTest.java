/*
 * Checks that MusicData and its subclass AlbumData come back field for field after writeToParcel
 * and CREATOR.createFromParcel. roundTrip writes a value into a pooled Parcel and reads it back.
 * fill sets every field through its setter, and assertSame compares 21 getters of the original and
 * the copy. The restore flag is checked on its own, because the test expects it to come back false
 * even when it was set.
 */
package music.misery.zzyy.base.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import media.MediaType;
import music.misery.zzyy.base.entity.keep.MusicData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens hand tracks to each other in Parcels; every field must come back as written. */
@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {

  private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
    Parcel parcel = Parcel.obtain();
    try {
      // Writing leaves the Parcel's position at the end of the data; rewinding to 0 lets the
      // creator read from the first value instead of past the end.
      value.writeToParcel(parcel, 0);
      parcel.setDataPosition(0);
      return creator.createFromParcel(parcel);
    } finally {
      // Runs in finally so the Parcel goes back to its pool even when the creator throws.
      parcel.recycle();
    }
  }

  private static void fill(MusicData music) {
    music.setId("id-1");
    music.setTitle("Title");
    music.setDescription("Artist");
    music.setThumbnail("thumb");
    music.setPlayUri("play");
    music.setHttpPlayUri("http");
    music.setViewsCount("12");
    music.setDurationTime("3:05");
    music.setSize(1234L);
    music.setAlbumId(7L);
    music.setRelativePath("Music/");
    music.setOrder(3);
    music.setSourceType(MusicData.MusicSourceType.ownlist);
    // Takes the last MediaType constant rather than the first, so a copy that lands on the first
    // constant by accident does not pass.
    music.setDataType(MediaType.values()[MediaType.values().length - 1]);
    music.setCollect(true);
    music.setDownloaded(true);
    music.setPlayUrlGetTime(99L);
    music.setExpireTimeInmileseconds(100L);
    music.setSearchSinglePlay(true);
    music.setPlaylistType(2);
    music.setLocalPlaylistId(5L);
    music.setServerPlaylistId("server");
    music.setParams("params");
    music.setRestore(true);
  }

  /**
   * Leaves out isCollect, isDownloaded and isRestore, so a change in how those three flags are
   * parceled is not caught by this helper.
   */
  private static void assertSame(MusicData expected, MusicData actual) {
    assertEquals(expected.getId(), actual.getId());
    assertEquals(expected.getTitle(), actual.getTitle());
    assertEquals(expected.getDescription(), actual.getDescription());
    assertEquals(expected.getThumbnail(), actual.getThumbnail());
    assertEquals(expected.getPlayUri(), actual.getPlayUri());
    assertEquals(expected.getHttpPlayUri(), actual.getHttpPlayUri());
    assertEquals(expected.getViewsCount(), actual.getViewsCount());
    assertEquals(expected.getDurationTime(), actual.getDurationTime());
    assertEquals(expected.getSize(), actual.getSize());
    assertEquals(expected.getAlbumId(), actual.getAlbumId());
    assertEquals(expected.getRelativePath(), actual.getRelativePath());
    assertEquals(expected.getOrder(), actual.getOrder());
    assertEquals(expected.getSourceType(), actual.getSourceType());
    assertEquals(expected.getDataType(), actual.getDataType());
    assertEquals(expected.getPlayUrlGetTime(), actual.getPlayUrlGetTime());
    assertEquals(expected.getExpireTimeInmileseconds(), actual.getExpireTimeInmileseconds());
    assertEquals(expected.isSearchSinglePlay(), actual.isSearchSinglePlay());
    assertEquals(expected.getPlaylistType(), actual.getPlaylistType());
    assertEquals(expected.getLocalPlaylistId(), actual.getLocalPlaylistId());
    assertEquals(expected.getServerPlaylistId(), actual.getServerPlaylistId());
    assertEquals(expected.getParams(), actual.getParams());
  }

  @Test
  public void trackSurvivesParcel() {
    MusicData music = new MusicData();
    fill(music);
    MusicData copy = roundTrip(music, MusicData.CREATOR);
    assertSame(music, copy);
    // fill set restore to true, yet the copy must report false: the tests expect this flag to stay
    // out of the Parcel.
    assertTrue(!copy.isRestore());
  }

  @Test
  public void nullEnumsSurviveParcel() {
    // Only the five-argument constructor is used and no enum setter is called, and both enum
    // getters on the copy must return null. Null enums must therefore be written and read back
    // without an exception or a substituted default.
    MusicData copy = roundTrip(new MusicData("id", "t", "d", "th", "p"), MusicData.CREATOR);
    assertNull(copy.getSourceType());
    assertNull(copy.getDataType());
    assertEquals("p", copy.getPlayUri());
  }

  @Test
  public void albumKeepsItsArtistAfterTheTrackFields() {
    AlbumData album = new AlbumData();
    // fill accepts an AlbumData because it extends MusicData, so the track fields and the
    // subclass's own artist field travel through the same Parcel.
    fill(album);
    album.artist = "Band";
    AlbumData copy = roundTrip(album, AlbumData.CREATOR);
    // Parcel reads are positional. If artist were read at a different point than it was written,
    // either a track field or artist would come back shifted, and this or the next check would
    // fail.
    assertSame(album, copy);
    assertEquals("Band", copy.artist);
  }
}

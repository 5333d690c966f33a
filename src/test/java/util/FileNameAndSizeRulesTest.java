/*
 * Pins StringUtils.toFileName and TextUtil.formatFileSize to fixed examples.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.support.TextUtil;

import org.junit.Test;

/** Downloads and the cache find a track's file by its name; settings shows sizes. */
public class FileNameAndSizeRulesTest {

  @Test
  public void aTrackIsStoredAndLookedUpUnderOneFileName() {
    assertEquals("a-b_C.9", StringUtils.toFileName("a-b_C.9"));
    // '/' and ':' each become '_', while letters, digits, '-', '_' and '.' are kept, as the first
    // line shows.
    assertEquals("x_y_z", StringUtils.toFileName("x/y:z"));
    assertNull(StringUtils.toFileName(""));
    assertNull(StringUtils.toFileName(null));
  }

  @Test
  public void sizesAreShownInBinaryUnits() {
    assertEquals("0 B", TextUtil.formatFileSize(0));
    assertEquals("1023 B", TextUtil.formatFileSize(1023));
    assertEquals("1.0 KB", TextUtil.formatFileSize(1024));
    // 1024 * 1024 * 3 / 2 is 1,572,864 bytes, which is 1.5 in 1024-based megabytes, shown with one
    // decimal.
    assertEquals("1.5 MB", TextUtil.formatFileSize(1024 * 1024 * 3 / 2));
    // The 2L keeps the product in long; as int, 2 * 1024^3 would overflow.
    assertEquals("2.0 GB", TextUtil.formatFileSize(2L * 1024 * 1024 * 1024));
  }
}

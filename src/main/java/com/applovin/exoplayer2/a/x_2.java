/*
 * Captures two objects and an int type, then routes callbacks from seven interfaces to static
 * handlers. Each method switches on the type independently, so a value that only one method uses
 * falls into the default branch of the others. The track-list method does the real work. For type
 * 7 it wraps every track of a group together with the string in e. Otherwise it first finds the
 * smallest format that still nearly fills the maximum video viewport, then marks each track as
 * inside or outside that pixel limit. The remaining methods only cast the captured objects and
 * forward them with the callback argument.
 */
package com.applovin.exoplayer2.a;

import android.graphics.Point;

import cb.m0_2;

import com.applovin.exoplayer2.ak_2;
import com.chartboost.sdk.impl.q1_2;
import com.chartboost.sdk.impl.sa_2;
import com.google.common.collect.g0_2;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastResult;
import com.smaato.sdk.video.vast.buildlight.VastTreeBuilder;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.VideoClicks;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;

import e9.j0_2;

import fa.l0_2;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import ya.e_2;

public final class x_2 implements com.applovin.exoplayer2.l.p_2.a_2, sa_2.b_2, b9.b_2.a_2, cb.s_2.a_2, e_2.g_2.a_2, CheckedFunction,
  NonNullConsumer {
  /**
   * c picks the branch: 7 in the track-list method, 0, 1, 2 and 5 in invoke, and 10 to 14 in
   * accept; the no-argument a, apply and execute ignore it.
   */
  public final int c;
  public final Object d;
  public final Object e;

  @Override
  public final List a(int groupIndex, l0_2 group, int[] variantTrackIndexes) {
    switch (c) {
      case 7:
        {
          e_2.c_2 defaultTrackSelectionARelationship = (e_2.c_2) d;
          String selectionA = (String) e;
          g0_2<Integer> integerOrder = e_2.j;
          com.google.common.collect.t_2.b_2 listConstant = com.google.common.collect.t_2.d;
          com.google.common.collect.l_2.b(4, "initialCapacity");
          Object[] objects = new Object[4];
          int i = 0;

          int size = 0;

          // Builds one entry per track and pairs track i with variantTrackIndexes[i], so that
          // array must be at least group.c long.
          while (i < group.c) {
            int trackIndex = variantTrackIndexes[i];
            e_2.f_2 trackAWithMimeType = new e_2.f_2(groupIndex, group, i, defaultTrackSelectionARelationship, trackIndex, selectionA);
            int newAdditionalCapacity = size + 1;
            // The array starts with four slots and is replaced by a larger copy only when the next
            // entry would not fit.
            if (objects.length < newAdditionalCapacity) {
              objects = Arrays.copyOf(objects, com.google.common.collect.r_2.b_2.a(objects.length, newAdditionalCapacity));
            }
            objects[size] = trackAWithMimeType;
            ++i;
            size = newAdditionalCapacity;
          }

          // The count is passed with the array because slots past size are still null.
          return com.google.common.collect.t_2.p(objects, size);
        }
      default:
      {
        e_2.c_2 selectionA = (e_2.c_2) d;
        int[] withinGroupIndex = (int[]) e;
        g0_2<Integer> integerOrder = e_2.j;
        // The renderer index comes from e indexed by group, not by track, so every track in the
        // group shares it.
        int rendererIndex = withinGroupIndex[groupIndex];
        int maxVideoWidth = selectionA.k;
        int maxVideoHeight = selectionA.l;
        boolean viewportOrientationMayChange = selectionA.m;
        int maxVideoPixelsToRetainForViewport;
        // Without a finite width and height limit every track counts as within the viewport.
        // Otherwise the loop looks for the smallest pixel count among formats that nearly fill the
        // viewport.
        if (maxVideoWidth != Integer.MAX_VALUE && maxVideoHeight != Integer.MAX_VALUE) {
          maxVideoPixelsToRetainForViewport = Integer.MAX_VALUE;
          for (int j = 0; j < group.c; ++j) {
            j0_2 format = group.f[j];
            int width = format.s;
            // Formats with unknown or non-positive sides cannot fill the viewport and are skipped
            // here.
            if (width > 0) {
              int height = format.t;
              if (height > 0) {
                int viewportHeight;
                int viewportWidth;
                // Swap the viewport axes when the format and viewport orientations differ
                if (viewportOrientationMayChange && (width > height) != (maxVideoWidth > maxVideoHeight)) {
                  // For example, a 1080x1920 portrait format with a 1920x1080 limit and
                  // orientation change allowed is compared against a viewport 1080 wide and 1920
                  // high.
                  viewportHeight = maxVideoWidth;
                  viewportWidth = maxVideoHeight;
                } else {
                  viewportWidth = maxVideoWidth;
                  viewportHeight = maxVideoHeight;
                }
                int widthTimesViewportHeight = width * viewportHeight;
                int heightTimesViewportWidth = height * viewportWidth;
                Point maxVideoSizeInViewport;
                // The video is scaled to fit. If it is relatively wider than the viewport, its
                // width fills the viewport and its height is rounded up by ceiling division;
                // otherwise the reverse applies. For 1280x720 in 1920x1080 both products are
                // 1382400, so the point is (1920, (1382400+1279)/1280) = (1920, 1080).
                if (widthTimesViewportHeight >= heightTimesViewportWidth) {
                  int utilConstant = m0_2.a_5;
                  int scaledHeight = (heightTimesViewportWidth + width - 1) / width;
                  maxVideoSizeInViewport = new Point(viewportWidth, scaledHeight);
                } else {
                  int utilConstant = m0_2.a_5;
                  int scaledWidth = (widthTimesViewportHeight + height - 1) / height;
                  maxVideoSizeInViewport = new Point(scaledWidth, viewportHeight);
                }
                int pixelCount = format.s * format.t;
                // A format qualifies when each side reaches 98% of the fitted size, truncated to
                // int. 1920x1080 passes against 1881 and 1058 but 1280x720 does not, so the limit
                // becomes 2073600.
                if (format.s >= (int) (maxVideoSizeInViewport.x * 0.98F)
                  && format.t >= (int) (maxVideoSizeInViewport.y * 0.98F) && pixelCount < maxVideoPixelsToRetainForViewport) {
                  maxVideoPixelsToRetainForViewport = pixelCount;
                }
              }
            }
          }
        } else {
          maxVideoPixelsToRetainForViewport = Integer.MAX_VALUE;
        }

        com.google.common.collect.t_2.b_2 listConstant = com.google.common.collect.t_2.d;
        com.google.common.collect.l_2.b(4, "initialCapacity");
        Object[] objects = new Object[4];
        int index = 0;
        int size = 0;

        while (index < group.c) {
          j0_2 format = group.f[index];
          int width = format.s;
          int height;
          int pixels;
          // A side of -1 marks an unknown size, which makes pixels -1.
          if (width != -1 && (height = format.t) != -1) {
            pixels = width * height;
          } else {
            pixels = -1;
          }

          // Unknown sizes fall outside a finite limit. With the 2073600 limit, 1920x1080 is inside
          // and 3840x2160 is outside. If no format qualified, the limit stays at MAX_VALUE and
          // every track is inside.
          boolean withinViewport = maxVideoPixelsToRetainForViewport == Integer.MAX_VALUE
            || pixels != -1 && pixels <= maxVideoPixelsToRetainForViewport;
          int localRendererIndex = variantTrackIndexes[index];
          e_2.h_2 capabilityA = new e_2.h_2(groupIndex, group, index, selectionA, localRendererIndex, rendererIndex, withinViewport);
          int newAdditionalCapacity = size + 1;
          if (objects.length < newAdditionalCapacity) {
            objects = Arrays.copyOf(objects, com.google.common.collect.r_2.b_2.a(objects.length, newAdditionalCapacity));
          }
          objects[size] = capabilityA;
          ++index;
          size = newAdditionalCapacity;
        }

        return com.google.common.collect.t_2.p(objects, size);
      }
    }
  }

  @Override
  public final void invoke(Object obj) {
    switch (c) {
      case 0:
        a_2.g0((b_2.a_2) d, (ak_2) e, (b_2) obj);
        return;
      case 1:
        a_2.x((b_2.a_2) d, (Exception) e, (b_2) obj);
        return;
      case 2:
        a_2.c((b_2.a_2) d, (String) e, (b_2) obj);
        return;
      case 5:
        ((f9.b_2) obj).R();
        return;
      // Any type other than 0, 1, 2 and 5 calls V and then z on the argument, in that order.
      default:
        f9.b_2 session = (f9.b_2) obj;
        session.V();
        session.z();
    }
  }

  /**
   * First becomes d and second becomes e, matching the casts in each method; mismatched types fail
   * only when a method runs.
   */
  public x_2(Object first, Object second, int type) {
    this.c = type;
    this.d = first;
    this.e = second;
  }

  @Override
  public final void a() {
    com.chartboost.sdk.impl.z_2.a((com.chartboost.sdk.impl.z_2) this.d, (q1_2) this.e);
  }

  @Override
  public final void accept(Object obj) {
    switch (c) {
      // Types 11 to 14 and the default branch pass a builder, the list in e and the parse result
      // to a parser's static handler; type 10 passes a set and a consumer instead.
      case 14:
        LinearParser.b((Linear.Builder) d, (List) e, (ParseResult) obj);
        return;
      case 10:
        VastTreeBuilder.a((Set) d, (NonNullConsumer) e, (VastResult) obj);
        return;
      case 11:
        CompanionParser.c((Companion.Builder) d, (List) e, (ParseResult) obj);
        return;
      case 12:
        CreativeParser.d((Creative.Builder) d, (List) e, (ParseResult) obj);
        return;
      case 13:
        ExtensionParser.c((Extension.Builder) d, (List) e, (ParseResult) obj);
        return;
      default:
        VideoClicksParser.c((VideoClicks.Builder) d, (List) e, (ParseResult) obj);
    }
  }

  @Override
  public final Object apply(Object obj) {
    // Hands both captured functions and the input to CheckedFunctionUtils.b without consulting the
    // type.
    return CheckedFunctionUtils.b((CheckedFunction) this.d, (CheckedFunction) this.e, obj);
  }

  @Override
  public final Object execute() {
    // Calls K with the captured content on field c of the captured object and returns its result.
    z8.i_2 nativeGetInAppMessagesRequestAsMessage = (z8.i_2) this.d;
    t8.q_2 content = (t8.q_2) this.e;
    return nativeGetInAppMessagesRequestAsMessage.c.K(content);
  }
}

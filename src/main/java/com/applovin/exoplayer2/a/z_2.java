/*
 * A stateless callback object whose only field is a type code; thirty shared instances, one per
 * code from 0 to 29, are created up front. Each interface method switches on the code
 * independently to pick an extractor set, a bundle decoder, a listener notification or a consumer
 * action. Any code not listed goes to that method's default branch. The flags-taking invoke and
 * the db-open apply ignore the code.
 */
package com.applovin.exoplayer2.a;

import android.net.Uri;
import android.os.Bundle;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.am_2;
import com.applovin.exoplayer2.ax;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.h.ad_2;
import com.google.android.exoplayer2.drm.e_2;
import com.google.common.collect.h0_2;

import e9.c1_2;
import e9.g1_2;
import e9.i0_2;
import e9.j1_2;
import e9.q0_2;
import e9.r1_2;
import e9.t1;

import java.util.ArrayList;

import r9.d_2;

public final class z_2 implements com.applovin.exoplayer2.l.p_2.b_2, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.e.l_2, a9.o_2.a_2, e9.h_2.a_2, cb.s_2.a_2, cb.i_2, k9.l_2 {
  /**
   * Instances d through G map to codes 0 through 29 in declaration order, so callers choose a
   * behavior by choosing the instance.
   */
  public static final z_2 d = new z_2(0);
  public static final z_2 e = new z_2(1);
  public static final z_2 f = new z_2(2);
  public static final z_2 g = new z_2(3);
  public static final z_2 h = new z_2(4);
  public static final z_2 i = new z_2(5);
  public static final z_2 j = new z_2(6);
  public static final z_2 k = new z_2(7);
  public static final z_2 l = new z_2(8);
  public static final z_2 m = new z_2(9);
  public static final z_2 n = new z_2(10);
  public static final z_2 o = new z_2(11);
  public static final z_2 p = new z_2(12);
  public static final z_2 q = new z_2(13);
  public static final z_2 r = new z_2(14);
  public static final z_2 s = new z_2(15);
  public static final z_2 t = new z_2(16);
  public static final z_2 u = new z_2(17);
  public static final z_2 v = new z_2(18);
  public static final z_2 w = new z_2(19);
  public static final z_2 x = new z_2(20);
  public static final z_2 y = new z_2(21);
  public static final z_2 z = new z_2(22);
  public static final z_2 A = new z_2(23);
  public static final z_2 B = new z_2(24);
  public static final z_2 C = new z_2(25);
  public static final z_2 D = new z_2(26);
  public static final z_2 E = new z_2(27);
  public static final z_2 F = new z_2(28);
  public static final z_2 G = new z_2(29);
  public final int c;

  @Override
  public final k9.h_2[] createExtractors_2() {
    // Each call builds a fresh array: code 27 gives l9.a_2, 28 gives r9.d_2, and every other code
    // gives s9.g_2 with argument 0.
    switch (c) {
      case 27:
        return new k9.h_2[] {new l9.a_2()};
      case 28:
        return new k9.h_2[] {new d_2()};
      default:
        return new k9.h_2[] {new s9.g_2(0)};
    }
  }

  @Override
  public final e9.h_2 fromBundle_2(Bundle bundle) {
    switch (c) {
      case 18:
        return new e9.o_2(bundle);

      case 21:
        {
          q0_2.i_2.a_2 builder = new q0_2.i_2.a_2();
          builder.a = (Uri) bundle.getParcelable(q0_2.i_2.g);
          builder.b = bundle.getString(q0_2.i_2.h);
          builder.c = bundle.getBundle(q0_2.i_2.i);
          return new q0_2.i_2(builder);
        }

      case 22:
        {
          String key = c1_2.f;
          // The value passed to cb.a_2.a is whether the bundle's j1_2.c int equals 1; a missing
          // entry reads as -1.
          cb.a_2.a(bundle.getInt(j1_2.c, -1) == 1);
          float value = bundle.getFloat(c1_2.f, -1.0F);
          // -1 is both the default for a missing float and the marker for the no-argument
          // constructor, so a stored -1.0 decodes the same as an absent value.
          return value == -1.0F ? new c1_2() : new c1_2(value);
        }

      case 23:
        {
          int index = bundle.getInt(g1_2.d_2.l, 0);
          Bundle itemBundle = bundle.getBundle(g1_2.d_2.m);
          // An absent item bundle leaves the item null instead of failing. Absent indices and
          // positions read 0, and the two group indices read -1.
          q0_2 item = itemBundle == null ? null : (q0_2) q0_2.o.fromBundle_2(itemBundle);
          int secondIndex = bundle.getInt(g1_2.d_2.n, 0);
          long position = bundle.getLong(g1_2.d_2.o, 0L);
          long contentPosition = bundle.getLong(g1_2.d_2.p, 0L);
          int groupIndex = bundle.getInt(g1_2.d_2.q, -1);
          int indexInGroup = bundle.getInt(g1_2.d_2.r, -1);
          return new g1_2.d_2(null, index, item, null, secondIndex, position, contentPosition, groupIndex, indexInGroup);
        }

      case 24:
        {
          String key = r1_2.g;
          cb.a_2.a(bundle.getInt(j1_2.c, -1) == 3);
          // The flag under r1_2.g chooses the constructor, and r1_2.h is read only when that flag
          // is true.
          return bundle.getBoolean(r1_2.g, false) ? new r1_2(bundle.getBoolean(r1_2.h, false))
            : new r1_2();
        }

      default:
        {
          ArrayList parcelableArrayList = bundle.getParcelableArrayList(t1.e);
          // A missing list decodes to h0_2.g; otherwise the list and t1.a_2.l are passed to
          // cb.d_2.a.
          com.google.common.collect.t_2 groups = parcelableArrayList == null ? h0_2.g
            : cb.d_2.a(t1.a_2.l, parcelableArrayList);
          return new t1(groups);
        }
    }
  }

  @Override
  public final void invoke(Object obj) {
    // Code 19 reports an error built from i0_2(1) with code 1003; every other code calls
    // onSeekProcessed.
    switch (c) {
      case 19:
        {
          g1_2.c_2 listener = (g1_2.c_2) obj;
          int playerConstant = e9.c0_2.m0;
          listener.onPlayerError(e9.o_2.b(new i0_2(1), 1003));
          return;
        }
      default:
        ((g1_2.c_2) obj).onSeekProcessed();
    }
  }

  public z_2(int type) {
    this.c = type;
  }

  @Override
  public final void accept(Object obj) {
    switch (c) {
      case 5:
        ((com.applovin.exoplayer2.d.g_2.a_2) obj).b();
        return;
      default:
        ((e_2.a_2) obj).a();
    }
  }

  @Override
  public final Object apply(Object obj) {
    // Never returns: whatever the code, the incoming throwable becomes the cause of a b9.a_2
    // thrown with a timeout message.
    Throwable dbOpenTimeoutException = (Throwable) obj;
    q8.b_2 storeConstant = a9.o_2.h;
    throw new b9.a_2("Timed out while trying to open db.", dbOpenTimeoutException);
  }

  @Override
  public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
    // Codes 6 to 9 each map to their own factory; code 10 and any other unlisted code use
    // com.applovin.exoplayer2.e.i.w_2.b.
    switch (c) {
      case 6:
        return com.applovin.exoplayer2.e.a.a_2.e();

      case 7:
        return com.applovin.exoplayer2.e.e.d_2.i();

      case 8:
        return com.applovin.exoplayer2.e.g.e_2.e();

      case 9:
        return com.applovin.exoplayer2.e.i.a_2.b();

      default:
        return com.applovin.exoplayer2.e.i.w_2.b();
    }
  }

  @Override
  public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
    // Codes 1 to 4 and 11 to 15 each select one static decoder; any other code, such as 16, falls
    // through to com.applovin.exoplayer2.x_2.c.
    switch (c) {
      case 1:
        return ab_2.b(bundle);

      case 2:
        return am_2.b(bundle);

      case 3:
        return ax.c(bundle);

      case 4:
        return ba_2.a_2.b(bundle);

      case 11:
        return com.applovin.exoplayer2.h.a.a_2.b(bundle);

      case 12:
        return ad_2.b(bundle);

      case 13:
        return com.applovin.exoplayer2.i.a_2.b(bundle);

      case 14:
        return com.applovin.exoplayer2.j.i_2.b(bundle);

      case 15:
        return com.applovin.exoplayer2.o_2.b(bundle);

      default:
        return com.applovin.exoplayer2.x_2.c(bundle);
    }
  }

  @Override
  public final void invoke(Object obj, com.applovin.exoplayer2.l.m_2 flags) {
    // Passes the flags through unchanged with the argument cast to b_2, ignoring the code.
    a_2.i0((b_2) obj, flags);
  }
}

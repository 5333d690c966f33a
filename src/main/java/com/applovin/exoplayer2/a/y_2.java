/*
 * Holds a b_2.a_2 and an e_2, and when invoke receives a b_2 it forwards all three to one of three
 * static a_2 methods chosen by c: 0, 1 or any other value.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e_2;

public final class y_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
  public final int c;
  public final b_2.a_2 d;
  public final e_2 e;

  public y_2(b_2.a_2 first, e_2 second, int type) {
    this.c = type;
    this.d = first;
    this.e = second;
  }

  @Override
  public final void invoke(Object obj) {
    switch (c) {
      case 0:
        a_2.G(this.d, this.e, (b_2) obj);
        return;
      case 1:
        a_2.s(this.d, this.e, (b_2) obj);
        return;
      default:
        a_2.j0(this.d, this.e, (b_2) obj);
    }
  }
}

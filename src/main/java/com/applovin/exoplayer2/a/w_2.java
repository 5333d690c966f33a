/*
 * Captures up to three objects and an int type, then forwards them to a static handler along with
 * each callback's argument, so one class serves four callback interfaces. Only invoke reads the
 * type; accept and onActivityCreated always call the same target.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerCreator;

public final class w_2 implements com.applovin.exoplayer2.l.p_2.a_2, com.applovin.impl.sdk.utils.b_2.a_2, cb.s_2.a_2, NonNullConsumer {
  /**
   * Type 0 sends invoke to a_2.J; with any other value, invoke ignores d, e and f.
   */
  public final int c;
  public final Object d;
  public final Object e;
  public final Object f;

  public w_2(Object first, Object second, Object third, int type) {
    this.c = type;
    this.d = first;
    this.e = second;
    this.f = third;
  }

  @Override
  public final void accept(Object obj) {
    // The casts require the constructor arguments in this order; arguments of other types throw
    // ClassCastException here, not at construction.
    VastVideoPlayerCreator.a((VastVideoPlayerCreator) this.d, (Logger) this.e, (NonNullConsumer) this.f, (Either) obj);
  }

  @Override
  public final void invoke(Object obj) {
    switch (c) {
      case 0:
        a_2.J((b_2.a_2) d, (com.applovin.exoplayer2.h.j_2) e, (com.applovin.exoplayer2.h.m_2) f, (b_2) obj);
        return;
      default:
        ((f9.b_2) obj).p0();
        return;
    }
  }

  @Override
  public final void onActivityCreated(Activity activity) {
    com.applovin.impl.mediation.debugger.ui.a.c_2.c((com.applovin.impl.mediation.debugger.b.a.a_2) d, (com.applovin.impl.mediation.debugger.ui.d.a_2) e, (com.applovin.impl.sdk.o_2) f, (MaxDebuggerAdUnitDetailActivity) activity);
  }
}

/*
 * Holds up to three objects, an IOException, a cancel flag and a kind, and replays one event on
 * the listener passed to invoke.
 */
package com.applovin.exoplayer2.callbacks;

import java.io.IOException;

public final class o_2 implements com.applovin.exoplayer2.l.p_2.a_2, cb.s_2.a_2 {
    public final int c;
    public final Object f;
    public final Object g;
    public final Object h;
    public final IOException d;
    public final boolean e;

    public o_2(Object target, Object request, Object payload, IOException error, boolean wasCanceled, int kind) {
        this.c = kind;
        this.f = target;
        this.g = request;
        this.h = payload;
        this.d = error;
        this.e = wasCanceled;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                // Kind 0 casts the target, request and payload to their expected types. A wrong
                // type throws ClassCastException here at dispatch, not at construction.
                a_2.B((b_2.a_2) this.f, (com.applovin.exoplayer2.h.j_2) this.g,
                        (com.applovin.exoplayer2.h.m_2) this.h, this.d, this.e, (b_2) obj);
                return;
            default:
                // Other kinds use only the payload. The target, request, error and flag are
                // ignored.
                fa.r_2 mediaItem = (fa.r_2) this.h;
                ((f9.b_2) obj).c0(mediaItem);
                return;
        }
    }
}

/*
 * Defers one listener call: the constructor stores a target, an int and a kind, and invoke later
 * applies them to the listener object the dispatcher passes in.
 */
package com.applovin.exoplayer2.callbacks;

import e9.e1_2;
import e9.g1_2;

public final class i_2 implements com.applovin.exoplayer2.l.p_2.a_2, cb.s_2.a_2 {
    public final int c;
    public final Object e;
    public final int d;

    public i_2(Object target, int index, int kind) {
        this.c = kind;
        this.e = target;
        this.d = index;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        // Kind 0 forwards to a static helper. Every other kind reports the stored playback info's
        // timeline, with the int as the change reason.
        switch (this.c) {
            case 0:
                a_2.X((b_2.a_2) this.e, this.d, (b_2) obj);
                return;
            default:
                e1_2 playbackInfo = (e1_2) this.e;
                int reason = this.d;
                g1_2.c_2 listener = (g1_2.c_2) obj;
                // only read; the value is not used
                int ignored = e9.c0_2.m0;
                listener.onTimelineChanged(playbackInfo.a, reason);
                return;
        }
    }
}

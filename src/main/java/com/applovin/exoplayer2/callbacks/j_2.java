/*
 * Stores a target, an int and a kind so that invoke can later replay one event on a listener
 * object handed in by the dispatcher.
 */
package com.applovin.exoplayer2.callbacks;

import e9.g1_2;
import e9.q0_2;

public final class j_2 implements com.applovin.exoplayer2.l.p_2.a_2, cb.s_2.a_2 {
    public final int c;
    public final Object e;
    public final int d;

    public j_2(Object target, int index, int kind) {
        this.c = kind;
        this.e = target;
        this.d = index;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        // Kind 0 forwards to a static helper. Kind 1 reports a media item transition with the int
        // as the reason. Any other kind ignores the stored fields and calls M on the listener.
        switch (this.c) {
            case 0:
                a_2.w((b_2.a_2) this.e, this.d, (b_2) obj);
                return;
            case 1:
                q0_2 mediaItem = (q0_2) this.e;
                int reason = this.d;
                g1_2.c_2 listener = (g1_2.c_2) obj;
                // only read; the value is not used
                int ignored = e9.c0_2.m0;
                listener.onMediaItemTransition(mediaItem, reason);
                return;
            default:
                ((f9.b_2) obj).M();
                return;
        }
    }
}

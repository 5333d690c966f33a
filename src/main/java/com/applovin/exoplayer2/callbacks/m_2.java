/*
 * Replays one of two events on a listener, chosen by the constructor that built the instance. Each
 * constructor fixes the kind, so the shared fields e, f and d hold different types per kind.
 */
package com.applovin.exoplayer2.callbacks;

import com.applovin.exoplayer2.ab_2;

import e9.g1_2;

public final class m_2 implements com.applovin.exoplayer2.l.p_2.a_2, cb.s_2.a_2 {
    public final int c;
    public final Object e;
    public final Object f;
    public final int d;

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.e0((b_2.a_2) this.e, (ab_2) this.f, this.d, (b_2) obj);
                return;
            default:
                int reason = this.d;
                g1_2.d_2 oldPosition = (g1_2.d_2) this.e;
                g1_2.d_2 newPosition = (g1_2.d_2) this.f;
                g1_2.c_2 listener = (g1_2.c_2) obj;
                // only read; the value is not used
                int ignored = e9.c0_2.m0;
                // Both overloads of the callback run, the reason-only one first, each with the
                // same reason.
                listener.onPositionDiscontinuity(reason);
                listener.onPositionDiscontinuity(oldPosition, newPosition, reason);
                return;
        }
    }

    public m_2(b_2.a_2 target, ab_2 item, int index) {
        this.c = 0;
        this.e = target;
        this.f = item;
        this.d = index;
    }

    /**
     * For kind 1, the reason goes to d and the old and new positions go to e and f, matching the
     * casts in invoke.
     */
    public m_2(int reason, g1_2.d_2 oldPosition, g1_2.d_2 newPosition) {
        this.c = 1;
        this.d = reason;
        this.e = oldPosition;
        this.f = newPosition;
    }
}

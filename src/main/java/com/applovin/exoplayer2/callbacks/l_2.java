/*
 * Captures a target, a long, an int and a kind, then replays one event on the listener given to
 * invoke.
 */
package com.applovin.exoplayer2.callbacks;

public final class l_2 implements com.applovin.exoplayer2.l.p_2.a_2, cb.s_2.a_2 {
    public final int c;
    public final Object f;
    public final long d;
    public final int e;

    /**
     * The position arrives before the index, and the helper call for kind 0 keeps that order. Any
     * other kind only calls J on the listener.
     */
    public l_2(Object target, long position, int index, int kind) {
        this.c = kind;
        this.f = target;
        this.d = position;
        this.e = index;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.C((b_2.a_2) this.f, this.d, this.e, (b_2) obj);
                return;
            default:
                ((f9.b_2) obj).J();
                return;
        }
    }
}

/*
 * Holds a target, an index, a long position and a kind so that invoke can replay one event on a
 * listener later.
 */
package com.applovin.exoplayer2.callbacks;

public final class k_2 implements com.applovin.exoplayer2.l.p_2.a_2, cb.s_2.a_2 {
    public final int c;
    public final Object f;
    public final int d;
    public final long e;

    public k_2(Object target, int index, long position, int kind) {
        this.c = kind;
        this.f = target;
        this.d = index;
        this.e = position;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        // Kind 0 passes all three stored values to a static helper. Other kinds ignore them and
        // call U on the listener.
        switch (this.c) {
            case 0:
                a_2.U((b_2.a_2) this.f, this.d, this.e, (b_2) obj);
                return;
            default:
                ((f9.b_2) obj).U();
                return;
        }
    }
}

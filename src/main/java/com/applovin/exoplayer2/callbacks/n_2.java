/*
 * Wraps a target and a kind. invoke routes the target and the incoming listener to one of three
 * static helpers.
 */
package com.applovin.exoplayer2.callbacks;

public final class n_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final b_2.a_2 d;
    public final int c;

    public n_2(b_2.a_2 target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        // Kinds 0 and 1 have their own helpers. Kind 2 and every other value share the last one.
        switch (this.c) {
            case 0:
                a_2.q(this.d, (b_2) obj);
                return;
            case 1:
                a_2.I(this.d, (b_2) obj);
                return;
            default:
                a_2.P(this.d, (b_2) obj);
                return;
        }
    }
}

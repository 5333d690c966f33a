/*
 * Serves both as a deferred listener call and as a view action on a side sheet. As an action,
 * a(View) applies the stored state to the SideSheetBehavior held in e, either at once or by
 * posting the change to the sheet view. As an event, invoke dispatches on the kind.
 */
package com.applovin.exoplayer2.callbacks;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import e9.e1_2;
import e9.g1_2;

import java.lang.ref.Reference;
import java.util.Objects;
import java.util.WeakHashMap;

import m0.j0_2;

public final class p_2 implements com.applovin.exoplayer2.l.p_2.a_2, cb.s_2.a_2, n0.j_2 {
    public final int c;
    public final Object e;
    public final int d;

    @Override // n0.j_2
    public final boolean a(View view) {
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.e;
        int state = this.d;
        Objects.requireNonNull(sideSheetBehavior);
        // States 1 and 2 are rejected, with a message naming DRAGGING or SETTLING. Any other value
        // goes through.
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException(a.a_2.t(a.b_2.k("STATE_"), state == 1 ? "DRAGGING" : "SETTLING",
                    " should not be set externally."));
        }
        Reference viewRef = sideSheetBehavior.n;
        // With no sheet view reference, or one whose view has been collected, the state is set
        // directly through s.
        if (viewRef == null || viewRef.get() == null) {
            sideSheetBehavior.s(state);
            return true;
        }
        View sheet = (View) sideSheetBehavior.n.get();
        d0.h_2 runnable = new d0.h_2(sideSheetBehavior, state, 1);
        ViewParent parent = sheet.getParent();
        boolean postToSheet = false;
        // Posting is considered only while the parent has a layout pending. Otherwise the runnable
        // runs now, on the caller's thread.
        if (parent != null && parent.isLayoutRequested()) {
            // only read; the value is not used
            WeakHashMap<View, j0_2> ignored = m0.d0_2.a_5;
            postToSheet = m0.d0_2.g_2.b(sheet);
        }
        if (postToSheet) {
            sheet.post(runnable);
        } else {
            runnable.run();
        }
        // The action reports itself handled whether it ran the change, posted it or set the state
        // directly.
        return true;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                com.applovin.exoplayer2.a.a_2.n((com.applovin.exoplayer2.a.b_2.a_2) this.e, this.d,
                        (com.applovin.exoplayer2.a.b_2) obj);
                return;
            case 1:
                e1_2 playbackInfo = (e1_2) this.e;
                int reason = this.d;
                g1_2.c_2 listener = (g1_2.c_2) obj;
                // only read; the value is not used
                int ignored = e9.c0_2.m0;
                listener.onPlayWhenReadyChanged(playbackInfo.l, reason);
                return;
            default:
                ((f9.b_2) obj).d0();
                return;
        }
    }

    public p_2(Object target, int index, int kind) {
        this.c = kind;
        this.e = target;
        this.d = index;
    }
}

/*
 * Forwards a Whatever argument, together with the stored presenter, to one of two
 * MraidPresenterImpl static methods: l when kind is 0, and g for any other kind. The argument is
 * cast before the call, so any other type throws ClassCastException.
 */
package ads.mraid.callbacks;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;

public final class MraidPresenterConsumer implements Consumer {
    public final int kind;
    public final MraidPresenterImpl presenter;

    public MraidPresenterConsumer(MraidPresenterImpl impl, int i) {
        this.kind = i;
        this.presenter = impl;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                MraidPresenterImpl.l(presenter, (Whatever) obj);
                return;
            default:
                MraidPresenterImpl.g(presenter, (Whatever) obj);
                return;
        }

    }
}

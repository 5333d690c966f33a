/*
 * Adapts two MraidPresenterImpl static methods to the Consumer interface. When kind is 0, the
 * stored presenter and the argument cast to Whatever go to m. For any other kind, the argument is
 * cast to RichMediaAdContentView and goes to c.
 */
package ads.mraid.callbacks;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public final class MraidContentConsumer implements Consumer {
    public final int kind;
    public final MraidPresenterImpl presenter;

    public MraidContentConsumer(MraidPresenterImpl impl, int i) {
        this.kind = i;
        this.presenter = impl;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                MraidPresenterImpl.m(presenter, (Whatever) obj);
                return;
            default:
                MraidPresenterImpl.c(presenter, (RichMediaAdContentView) obj);
                return;
        }
    }
}

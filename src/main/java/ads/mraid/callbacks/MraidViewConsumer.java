/*
 * Routes a consumed value to MraidPresenterImpl along with the stored presenter. Kind 0 casts it
 * to RichMediaAdContentView and calls e; any other kind casts it to Boolean and calls b. The
 * caller must pass the type that matches the kind it chose.
 */
package ads.mraid.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public final class MraidViewConsumer implements Consumer {
    public final int kind;
    public final MraidPresenterImpl presenter;

    public MraidViewConsumer(MraidPresenterImpl impl, int i) {
        this.kind = i;
        this.presenter = impl;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                MraidPresenterImpl.e(presenter, (RichMediaAdContentView) obj);
                return;
            default:
                MraidPresenterImpl.b(presenter, (Boolean) obj);
                return;
        }
    }
}

/*
 * Adapts two static callbacks that take a stored key and value to the Consumer interface. When
 * kind is 0, the argument is cast to BiConsumer and passed to MraidPresenterImpl.h. Any other kind
 * casts it to DiRegistry and calls DiPlayerLayer.v, so one class serves both targets.
 */
package ads.mraid.callbacks;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class MraidDiConsumer implements Consumer {
    public final int kind;
    public final String key;
    public final String value;

    public MraidDiConsumer(String str, String str2, int i) {
        this.kind = i;
        this.key = str;
        this.value = str2;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                MraidPresenterImpl.h(key, value, (BiConsumer) obj);
                return;
            default:
                DiPlayerLayer.v(key, value, (DiRegistry) obj);
                return;
        }
    }
}

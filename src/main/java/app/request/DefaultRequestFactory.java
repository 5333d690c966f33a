/*
 * Implements the request factory by returning a new Request2, built from the config and options
 * or, for the empty case, built with no arguments.
 */
package app.request;

import data.Loadable;

import androidx.annotation.Nullable;

public final class DefaultRequestFactory implements RequestFactory {
    @Override
    public final Loadable.Parser<Response> create(Config config, @Nullable Options options) {
        // Options may be null, and it is passed to Request2 unchanged.
        return new Request2(config, options);
    }

    @Override
    public final Loadable.Parser<Response> createEmpty() {
        return new Request2();
    }
}

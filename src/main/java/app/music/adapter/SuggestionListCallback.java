/*
 * Replaces the suggestion adapter's items with each successful result list; failures are ignored,
 * so the previous suggestions stay.
 */
package app.music.adapter;

import app.callback.ResultCallback;

import java.util.List;

public final class SuggestionListCallback implements ResultCallback {
    public final SearchSuggestionAdapter adapter;


    public SuggestionListCallback(SearchSuggestionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object cells) {
        adapter.setItems((List)cells);
    }

    @Override
    public void onFailure(Throwable e) {

    }
}

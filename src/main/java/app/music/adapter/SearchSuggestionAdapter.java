/*
 * Shows search suggestion strings and styles each one against the current query. The query field
 * is set by the caller. When it is non-empty and no longer than the suggestion, the suggestion's
 * leading characters, as many as the query has, are wrapped in a font tag and rendered as HTML.
 * Otherwise the suggestion is shown as plain text. Rows are built from an inflated layout that
 * must contain the suggestion text view.
 */
package app.music.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.base.BaseListAdapter;
import app.music.download.SearchSuggestionHolder;
import app.ui.binding.ItemCaptionBinding;
import util.StringUtils;

import musica.total.tube.snap.amerigo.com.R;

public final class SearchSuggestionAdapter extends BaseListAdapter {

    /**
     * Read on every bind; changing it affects only rows bound afterwards.
     */
    public String query;

    public SearchSuggestionAdapter(Context context) {
        super(context);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        SearchSuggestionHolder myHolder = (SearchSuggestionHolder) holder;

        // Items are expected to be Strings.
        String suggestion = (String) getItem(position);
        String keyword = query;
        if (StringUtils.isEmpty(keyword)) {
            myHolder.binding.contentText.setText(suggestion);
        } else if (suggestion.length() >= keyword.length()) {
            // colours the leading part of the suggestion that is as long as the query
            StringBuilder builder = new StringBuilder("<font color='#03011A'>")
                    .append(TextUtils.htmlEncode(suggestion.substring(0, keyword.length())))
                    .append("</font>")
                    .append(TextUtils.htmlEncode(suggestion.substring(keyword.length())));
            // Both halves are HTML-escaped before parsing, so characters such as < or & inside a
            // suggestion show as text instead of becoming markup. Flag 0 selects legacy HTML
            // parsing.
            myHolder.binding.contentText.setText(Html.fromHtml(builder.toString(), 0));
        } else {
            myHolder.binding.contentText.setText(suggestion);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context).inflate(R.layout.search_suggestion_cell, parent, false);


        // The resource name for the exception message is resolved only when the lookup fails.
        int viewId = R.id.search_suggsition_content;
        AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.search_suggsition_content);
        if (text == null) {
            String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));

        }
        // The inflated root must be a LinearLayout for this cast.
        LinearLayout rootView = (LinearLayout) view;

        ItemCaptionBinding binding = new ItemCaptionBinding(rootView,text);

        // The holder receives the adapter's listener and context.
        return new SearchSuggestionHolder(binding,listener, context);
    }
}

/*
 * Holds a LinearLayoutCompat root, a RecyclerView and a text view on either side of it. All four
 * are passed in and stored unchanged. There is no lookup method, and any adapter or layout manager
 * for the list must be set by the caller.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchResultsBinding {
	@NonNull public final LinearLayoutCompat root;
	@NonNull public final TextView headerText;
	@NonNull public final RecyclerView recyclerList;
	@NonNull public final TextView footerText;

	public SearchResultsBinding(@NonNull LinearLayoutCompat root, @NonNull TextView headerText, @NonNull RecyclerView recyclerList, @NonNull TextView footerText) {
		this.root = root;
		this.headerText = headerText;
		this.recyclerList = recyclerList;
		this.footerText = footerText;
	}
}

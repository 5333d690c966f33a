/*
 * Expands a collapsed search section when its footer is tapped. It hides the footer and clears
 * showMore on the first section, so later binds keep the footer hidden. It then hands the
 * adapter's pendingMusic to the first child adapter when both exist.
 */
package app.music.adapter;

import android.view.View;

import app.ui.binding.ExpandableListBinding;

import java.util.List;

import music.misery.zzyy.base.entity.YoutubeSearchData;

public final class FooterClickListener implements View.OnClickListener {

    public final SearchResultAdapter adapter;
    public final ExpandableListBinding binding;

    public FooterClickListener(SearchResultAdapter adapter, ExpandableListBinding binding) {
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        binding.footerLayout.setVisibility(View.GONE);
        YoutubeSearchData data = (YoutubeSearchData) adapter.getItem(0);
        data.showMore = false;
        if (adapter.pendingMusic != null) {
            List<app.music.download.SearchResultAdapter> childAdapters = adapter.childAdapters;
            if (childAdapters != null && childAdapters.size() > 0) {
                adapter.childAdapters.get(0).setItems(adapter.pendingMusic);
            }
        }
    }
}

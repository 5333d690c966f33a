/*
 * List adapter that shows a large native ad in a single row. A placeholder item is added only when
 * the list is empty, which makes the RecyclerView create a holder; onCreateViewHolder keeps the
 * binding. Both holder creation and every bind ask AdManager to fill the right frame only while it
 * has no children, so an ad already placed is not replaced.
 */
package ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.ui.binding.DoubleFrameBinding;
import musica.total.tube.snap.amerigo.com.R;
import app.base.BaseListAdapter;

public final class BigNativeAdAdapter extends BaseListAdapter {
    public DoubleFrameBinding binding;

    public BigNativeAdAdapter(Context context) {
        super(context);
    }

    // 列表为空时放入一个占位项，用于显示广告
    public void addPlaceholder(Object ad) {
        if (items.size() == 0) {
            items.add("");
            notifyDataSetChanged();
        }
    }

    public void attachAdIfEmpty() {
        if (binding != null && binding.rightFrame.getChildCount() == 0) {
            AdManager.getInstance().showBigNativeAd(binding.rightFrame);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ad_big_native_container, parent, false);
        Objects.requireNonNull(view, "rootView");
        FrameLayout layout = (FrameLayout) view;
        // The binding is built with the same root layout passed for both arguments.
        binding = new DoubleFrameBinding(layout, layout);
        attachAdIfEmpty();
        return new BigNativeViewHolder(binding.leftFrame);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (binding != null && binding.rightFrame.getChildCount() == 0) {
            AdManager.getInstance().showBigNativeAd(binding.rightFrame);
        }
    }
}

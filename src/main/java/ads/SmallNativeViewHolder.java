/*
 * Plain holder wrapping the small native ad row's view, with no state of its own.
 */
package ads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SmallNativeViewHolder extends RecyclerView.ViewHolder {
    public SmallNativeViewHolder(View itemView) {
        super(itemView);
    }
}

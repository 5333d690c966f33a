/*
 * Plain holder wrapping the big native ad row's view; it adds no state.
 */
package ads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BigNativeViewHolder extends RecyclerView.ViewHolder {
    public BigNativeViewHolder(View itemView) {
        super(itemView);
    }
}

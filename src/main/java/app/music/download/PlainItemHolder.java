/*
 * RecyclerView holder that only keeps an ExpandItemBinding and its context. Unlike the other
 * holders here, it takes no listener and installs no click handling.
 */
package app.music.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ExpandItemBinding;

public final class PlainItemHolder extends RecyclerView.ViewHolder {

    public Context context;
    public ExpandItemBinding binding;

    public PlainItemHolder(@NonNull ExpandItemBinding itemBinding, Context context) {
        super(itemBinding.getRoot());
        this.context = context;
        this.binding = itemBinding;
    }

}

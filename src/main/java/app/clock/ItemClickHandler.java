/*
 * Forwards a tap on a track row to an ItemClickListener with the holder's binding-adapter
 * position, read at click time so moves since binding count. It may be -1 (NO_POSITION) while the
 * row is being removed, and is passed on as is.
 */
package app.clock;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listener.BaseClickListener;
import app.listener.ItemClickListener;
import app.ui.binding.VerifyMusicCellBinding;

public final class ItemClickHandler extends BaseClickListener {
    public final MusicViewHolder holder;
    public final ItemClickListener listener;
    public final VerifyMusicCellBinding binding;

    @Override
    public final void onClicked() {
        ConstraintLayout root = binding.root;
        listener.onItemClicked(holder.getBindingAdapterPosition());
    }

    public ItemClickHandler(final MusicViewHolder holder, final ItemClickListener listener, final VerifyMusicCellBinding binding) {
        this.holder = holder;
        this.listener = listener;
        this.binding = binding;
    }
}

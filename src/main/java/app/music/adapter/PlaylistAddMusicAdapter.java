/*
 * Supplies rows inflated from playlist_add_music_layout that report clicks to the base class
 * itemClickListener. The row binds no item data; binding only attaches the click handler.
 */
package app.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.ui.binding.LinearContainerBinding;

import java.util.Objects;

import musica.total.tube.snap.amerigo.com.R;

public final class PlaylistAddMusicAdapter extends BaseListAdapter {
    public PlaylistAddMusicAdapter(Context context) {
        super(context);
    }

    /**
     * A plain holder that wraps the row's container view.
     */
    public static final class Holder extends RecyclerView.ViewHolder {


        public Holder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Overwritten on every holder creation, so it refers only to the most recently created row.
     */
    public LinearContainerBinding binding;

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.playlist_add_music_layout, parent, false);
        // Throws a NullPointerException with the message "rootView" if inflation returned null.
        Objects.requireNonNull(rootView, "rootView");

        binding = new LinearContainerBinding((LinearLayout) rootView);

        return new Holder(binding.container);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position is read when the click happens, not captured at bind time, so it stays
        // current after rows move.
        holder.itemView.setOnClickListener(v -> itemClickListener.onItemClicked(holder.getBindingAdapterPosition()));
    }
}

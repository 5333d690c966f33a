/*
 * Holds a LinearLayoutCompat root with a title TextView, a RecyclerView and a count TextView, all
 * passed to the constructor.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class ListHeaderBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull

    public final TextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView countText;

    /**
     * titleText and countText share a type, so only their order in the call keeps them apart.
     */
    public ListHeaderBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull TextView titleText, @NonNull RecyclerView recyclerView, @NonNull TextView countText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.countText = countText;
    }
}

package app.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.listener.ItemClickListener;
import jm.ItemsListener;

/**
 * A RecyclerView adapter over a list of items, with a row click listener and a listener told when
 * the items are set or added to. Subclasses make and bind the rows.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public Context context;
    public ArrayList<T> items = new ArrayList<>();
    public ItemClickListener itemClickListener;
    /**
     * What the rows' holders get: it hands each click to the itemClickListener of the moment, so
     * the listener may be set after the rows exist.
     */
    public ItemClickListener listener = position -> {
        if (itemClickListener != null) {
            itemClickListener.onItemClicked(position);
        }
    };
    public ItemsListener itemsListener;
    /**
     * Whether binding the last row may ask for another page.
     */
    public boolean hasMore = true;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the items (null empties the list) and tells the itemsListener.
     */
    public void setItems(List<T> list) {
        items = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
        if (itemsListener != null) {
            itemsListener.onItemsLoaded(items);
        }
    }

    /**
     * Appends a page of items and tells the itemsListener of all the items held.
     */
    public void addItems(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
        if (itemsListener != null) {
            itemsListener.onItemsLoaded(items);
        }
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size() - position);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}

package com.velnetro.risense.common.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over one live list of items (items and list are the same list);
 * subclasses create and bind the rows.
 */
public abstract class BaseRcAdapterEx<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items = new ArrayList<>();
    protected List<T> list = items;

    /**
     * context may be null, or an activity not yet created (an adapter made in a field
     * initialiser), when the subclass inflates from the parent's context.
     */
    public BaseRcAdapterEx(Context context) {
        this.context = context;
        this.inflater = context == null || context instanceof ContextWrapper
                && ((ContextWrapper) context).getBaseContext() == null ? null : LayoutInflater.from(context);
    }

    public List<T> getItems() {
        return items;
    }

    /** Shows the given list itself (null shows none) and redraws. */
    public void setList(List<T> data) {
        items = data != null ? data : new ArrayList<T>();
        list = items;
        notifyDataSetChanged();
    }

    /** Shows a copy of the given items (null shows none) and redraws. */
    public void setItems(List<? extends T> data) {
        setList(data != null ? new ArrayList<T>(data) : null);
    }

    /** Appends one item and redraws. */
    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /** Appends the items (null adds none) and redraws. */
    public void addItems(List<? extends T> more) {
        if (more != null) {
            items.addAll(more);
        }
        notifyDataSetChanged();
    }

    /** Empties the list and redraws. */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

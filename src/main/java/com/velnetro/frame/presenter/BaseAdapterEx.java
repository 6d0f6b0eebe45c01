package com.velnetro.frame.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one live list of items (the fields list and items are the same list);
 * subclasses give the rows.
 */
public abstract class BaseAdapterEx<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> list = new ArrayList<>();
    protected List<T> items = list;

    public BaseAdapterEx(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /** Shows a copy of the given list (null shows none) and redraws: the caller's list and the adapter's change apart, as the photo grids that add to and remove from both expect. */
    public void setData(List<T> data) {
        list = data != null ? new ArrayList<T>(data) : new ArrayList<T>();
        items = list;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return list;
    }

    public List<T> getItems() {
        return list;
    }

    public void addItem(T item) {
        list.add(item);
    }

    public void addItems(List<T> more) {
        list.addAll(more);
    }

    public void clear() {
        list.clear();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

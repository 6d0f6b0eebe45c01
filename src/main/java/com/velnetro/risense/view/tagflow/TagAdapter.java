/*
 * Base adapter for TagFlowLayout: it holds the item list and a list of selected positions, and
 * subclasses build a view for each item given its selected state. The layout reads and changes the
 * selection through isSelected, setSelected and clearSelected.
 */
package com.velnetro.risense.view.tagflow;

import android.view.View;

import com.velnetro.risense.view.FlowLayoutNew;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {
    private List<T> mData;
    private List<Integer> selectedPositions = new ArrayList<Integer>();

    public TagAdapter(List<T> data) {
        mData = data;
    }

    public abstract View getView(com.velnetro.risense.view.FlowLayoutNew parent, int position, boolean selected, T t);

    public void clearSelected() {
        selectedPositions.clear();
    }

    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
    }

    public T getItem(int index) {
        return mData.get(index);
    }

    public List<Integer> getSelectedPositions() {
        // Returns the live list, so callers see and change the selection directly.
        return selectedPositions;
    }

    public boolean isSelected(int position) {
        return selectedPositions.contains(position);
    }

    public void setSelected(int position, boolean isSelect) {

        if (isSelect) {
            selectedPositions.add(position);
        } else {
            // Boxing the position makes remove delete that value, not the element at that index.
            selectedPositions.remove(Integer.valueOf(position));
        }
    }

    public interface OnDataChangeListener {
    }
}

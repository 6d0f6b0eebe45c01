/*
 * Lays out tag views from a TagAdapter and manages their selection. setAdapter calls initViews,
 * which wraps each tag view in a LinearLayout tagged with its position and wires a click handler.
 * On a click the OnSelectListener decides: a true return selects the tag under the maxSelectCount
 * rule, false deselects it. Only the affected views are rebuilt. The selection lives in the
 * adapter and is saved as a "|"-separated string in the instance-state Bundle.
 */
package com.velnetro.risense.view.tagflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velnetro.risense.R;
import com.velnetro.risense.view.FlowLayoutNew;

import java.util.Collections;
import java.util.List;

public class TagFlowLayout extends FlowLayoutNew {

    private TagAdapter adapter;

    private int maxSelectCount;
    /**
     * 单个条目的margins
     */
    private float itemMargin = 2;
    private MarginLayoutParams itemMarginParams = null;
    private OnSelectListener onEventListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxSelectCount = -1;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        // Styleable indices 2, 1 and 0 give the selection limit (default -1), the item margin
        // (default 2dp in pixels) and the inherited mode.
        maxSelectCount = a.getInt(2, -1);
        itemMargin = a.getDimension(1, dp2px(context, 2));
        mode = a.getInt(0, -1);
        a.recycle();

        itemMarginParams = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This single params object is shared by every wrapper whose tag view has no params of its
        // own.
        itemMarginParams.setMargins(dp2px(getContext(), itemMargin), dp2px(getContext(), itemMargin), dp2px(getContext(), itemMargin), dp2px(getContext(), itemMargin));

    }

    private void initViews() {
        // Every call discards and recreates all wrappers, which the single-select branch relies on
        // to redraw the previously selected tag.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final boolean selected = adapter.isSelected(i);
            final View tagView = adapter.getView(this, i, selected, adapter.getItem(i));
            LinearLayout view = new LinearLayout(this.getContext());
            view.setTag(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Clicks do nothing without a listener; the listener's return value, not
                        // the previous state, decides selection.
                        if (onEventListener != null) {
                            LinearLayout tempView = (LinearLayout) v;
                            Integer pos = (Integer) v.getTag();
                            boolean hasChecked = adapter.isSelected(pos);
                            if (onEventListener.onTagSelected(tagView, pos, hasChecked, TagFlowLayout.this)) {
                                // A limit of 0 blocks new selections, and a limit of 1 replaces
                                // any previous selection with this one.
                                if (maxSelectCount == 0) {
                                    return;
                                } else if (maxSelectCount == 1) {
                                    adapter.clearSelected();
                                    adapter.setSelected(pos, true);
                                    // The views are rebuilt only when the state actually changes.
                                    if (!hasChecked) {
                                        initViews();
                                    }
                                } else if (maxSelectCount <= 0 || adapter.getSelectedPositions().size() < maxSelectCount) {
                                    // A non-positive limit means unlimited; otherwise a tag is
                                    // added only while fewer than maxSelectCount are selected.
                                    // Example: with limit 3 and 3 selected, a fourth tag is
                                    // ignored. On success only this wrapper's content is rebuilt.
                                    adapter.setSelected(pos, true);
                                    if (!hasChecked) {
                                        View newView = adapter.getView(TagFlowLayout.this, pos, true, adapter.getItem(pos));
                                        tempView.removeAllViews();
                                        tempView.addView(newView);
                                    }
                                }
                            } else {
                                // A false return deselects the tag, and its wrapper is redrawn
                                // only if the tag was selected before.
                                adapter.setSelected(pos, false);
                                if (hasChecked) {
                                    View newView = adapter.getView(TagFlowLayout.this, pos, false, adapter.getItem(pos));
                                    tempView.removeAllViews();
                                    tempView.addView(newView);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            if (tagView.getLayoutParams() != null)
                view.setLayoutParams(tagView.getLayoutParams());
            else
                view.setLayoutParams(itemMarginParams);
            view.addView(tagView);
            addView(view);
        }
    }

    private static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 2dp at density 2.75 gives 5.5 + 0.5, which truncates to 6.
        return (int) (dpValue * scale + 0.5f);
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public float getItemMargin() {
        return itemMargin;
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public List<Integer> getSelectedList() {
        // Returns the adapter's live list, or an immutable empty list before any adapter is set.
        return adapter != null ? adapter.getSelectedPositions() : Collections.<Integer>emptyList();
    }


    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            String valuePos = bundle.getString("key_choose_pos");
            try {
                // Positions are restored only if the adapter was set first, and they are added to
                // any current selection before all views are rebuilt. A non-numeric entry stops
                // the loop, keeping earlier positions but skipping the rebuild.
                if (adapter != null && !TextUtils.isEmpty(valuePos)) {
                    String[] positions = valuePos.split("\\|");
                    for (String posStr : positions) {
                        int pos = Integer.parseInt(posStr);
                        adapter.setSelected(pos, true);
                    }
                    initViews();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The superclass state was nested under "key_default" when saved and is unwrapped
            // before delegating.
            state = bundle.getParcelable("key_default");
            super.onRestoreInstanceState(state);
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        Parcelable superState = super.onSaveInstanceState();
        bundle.putParcelable("key_default", superState);
        String selectPosString = "";
        try {
            if (adapter != null && adapter.getSelectedPositions().size() > 0) {
                for (Object pos : adapter.getSelectedPositions()) {
                    // Example: selections [0, 3, 5] build "0|3|5|", and the trailing separator is
                    // then cut to give "0|3|5"; with no selection "" is saved.
                    selectPosString += ((Integer) pos).intValue() + "|";
                }
                selectPosString = selectPosString.substring(0, selectPosString.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bundle.putString("key_choose_pos", selectPosString);
        return bundle;
    }


    public void setAdapter(TagAdapter adapter) {
        // A null adapter is ignored, so any existing adapter stays in place.
        if (adapter == null) {
            return;
        }
        this.adapter = adapter;
        this.adapter.setOnDataChangeListener(new TagAdapter.OnDataChangeListener() {
        });

        initViews();
    }

    public void setItemMargin(int item_margin) {
        // Only the stored value changes; wrappers keep the margin params computed in the
        // constructor.
        this.itemMargin = item_margin;
    }

    public void setMaxSelectCount(int count) {
        // Exceeding the new limit clears the whole selection rather than trimming it, and no views
        // are rebuilt here. Example: 3 selected with the limit set to 2 leaves none.
        if (null != adapter && adapter.getSelectedPositions().size() > count) {
            adapter.clearSelected();
        }
        this.maxSelectCount = count;
    }

    public void setOnEventListener(OnSelectListener onEventListener) {
        this.onEventListener = onEventListener;
    }

    public interface OnSelectListener {

        boolean onTagSelected(View v, int postion, boolean isSelect, FlowLayoutNew parent);

    }
}

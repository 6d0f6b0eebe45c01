/*
 * Lists point amounts, each with a checkbox. The text at a position is (position + 1) × 1000, and
 * the checkbox mirrors the Boolean item at that position, so the item list holds only check
 * states.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseAdapterEx;

public class PointSelectAdapter extends BaseAdapterEx<Boolean> {

    public PointSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PointViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_point_select, parent, false);
            viewHolder = new PointViewHolder();
            viewHolder.pointText = (TextView) convertView.findViewById(R.id.point);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PointViewHolder) convertView.getTag();
        }
        // Position 0 shows 1000 and position 2 shows 3000; the amount comes from the position, not
        // from the item.
        viewHolder.pointText.setText((position + 1) * 1000 + "");
        // Setting the check state on every bind keeps recycled rows from showing another row's
        // state.
        viewHolder.checkBox.setChecked(getItem(position));
        return convertView;
    }

    public class PointViewHolder {
        TextView pointText;
        CheckBox checkBox;

    }
}

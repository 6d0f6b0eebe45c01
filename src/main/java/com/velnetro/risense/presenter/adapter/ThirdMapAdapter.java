/*
 * Shows the name of each ThirdMapBean as one row, reusing inflated rows through a holder kept in
 * the view's tag. Every call reads the list passed to the constructor, not a copy.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.bean.ThirdMapBean;

import java.util.List;

/**
 * 选择地图的adapter
 */

public class ThirdMapAdapter extends BaseAdapter {

    private Context context;
    private List<ThirdMapBean> mapList;


    public ThirdMapAdapter(Context context, List<ThirdMapBean> mapList) {
        this.context = context;
        this.mapList = mapList;
    }

    @Override
    public ThirdMapBean getItem(int position) {
        return mapList.get(position);
    }

    @Override
    public int getCount() {
        return mapList.size();
    }

    @Override
    public long getItemId(int position) {
        // The beans have no ids here, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MapNameHolder holder = null;

        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_thirdmap, parent, false);
            holder = new MapNameHolder();
            holder.mapNameText = (TextView) convertView.findViewById(R.id.mapname);
            convertView.setTag(holder);

        } else {

            holder = (MapNameHolder) convertView.getTag();

        }

        // The text is set on every bind, so a recycled row never keeps the previous map name.
        holder.mapNameText.setText(mapList.get(position).getMapName());
        return convertView;

    }

    public class MapNameHolder {

        private TextView mapNameText;//地图名称

    }

}

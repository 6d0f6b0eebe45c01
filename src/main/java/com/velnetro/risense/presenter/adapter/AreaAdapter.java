/*
 * Binds store area records to list rows, each showing the area's name from getName in one text
 * view. Rows are reused through a view holder kept in the row's tag.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytaza.server.packet.user.dto.StoreAreaDto;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseAdapterEx;

public class AreaAdapter extends BaseAdapterEx<StoreAreaDto> {

    public AreaAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a null convertView inflates the layout and looks up the text view; a recycled row
        // already carries its holder in its tag.
        AreaViewHolder viewHolder;
        View retormView;
        if (convertView == null) {
            viewHolder = new AreaViewHolder();
            retormView = inflater.inflate(R.layout.item_addressdialog, parent, false);
            viewHolder.cityText = (TextView) retormView.findViewById(R.id.tv_city);
            retormView.setTag(viewHolder);
        } else {
            viewHolder = (AreaViewHolder) convertView.getTag();
            retormView = convertView;
        }
        StoreAreaDto storeAreaDto = list.get(position);
        viewHolder.cityText.setText(storeAreaDto.getName());
        return retormView;
    }

    class AreaViewHolder {
        TextView cityText;
    }
}

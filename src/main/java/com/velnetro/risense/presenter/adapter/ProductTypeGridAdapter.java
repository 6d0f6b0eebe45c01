/*
 * Shows product types as a single-choice grid of text cells, with the selection kept in each
 * ProductTypeBean's select flag. A tap clears every flag, sets the tapped one, redraws the grid
 * and then notifies the optional ItemClickListener. singeSelect does the same from code without
 * the callback, and returns false when the index is already selected.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseAdapterEx;
import com.cytaza.server.packet.user.dto.ProductTypeDto;

import java.io.Serializable;

public class ProductTypeGridAdapter extends BaseAdapterEx<ProductTypeGridAdapter.ProductTypeBean> implements View.OnClickListener {

    private ItemClickListener itemClickListener;

    public ProductTypeGridAdapter(Context c) {
        super(c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder v;
        if (convertView == null) {
            v = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_popgrid, parent, false);
            v.tv = (TextView) convertView.findViewById(R.id.tv_style);
            convertView.setTag(v);
        } else {
            v = (ViewHolder) convertView.getTag();
        }
        // Uses the base class's list and inflater fields. Each bean needs a non-null
        // ProductTypeDto, since its type name is read directly.
        ProductTypeBean popNsGridBean = list.get(position);
        ProductTypeDto productTypeDto = popNsGridBean.getProductTypeDto();
        String typeName = productTypeDto.getTypeName();
        v.tv.setText(typeName);
        v.tv.setFocusable(true);
        // The cell's selected state mirrors the bean's flag on every bind, so a recycled cell
        // never keeps an old selection.
        v.tv.setSelected(popNsGridBean.select);
        v.tv.setTag(position);
        v.tv.setOnClickListener(this);
        return convertView;
    }


    @Override
    public void onClick(View v) {
        // The position comes from the tag set in getView, so it matches the tapped cell even after
        // recycling.
        int postion = (int) v.getTag();
        for (ProductTypeBean bean : list) {
            bean.setSelect(false);
        }
        list.get(postion).setSelect(true);
        notifyDataSetChanged();
        // The listener is optional; the selection still updates when none is set.
        if (itemClickListener != null) {
            itemClickListener.itemClick(postion);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * @param index
     * 单选
     */
    public boolean singeSelect(int index) {
        boolean ischeedk =false;
        ProductTypeBean popNsGridBean = list.get(index);
        // An index that is already selected returns false without touching any flag. For example,
        // calling with 2 while 2 is selected yields false, while calling with 3 clears all flags,
        // sets 3 and yields true.
        if (!popNsGridBean.select) {
            for (ProductTypeBean bean : list) {
                bean.setSelect(false);
            }
            list.get(index).setSelect(true);
            notifyDataSetChanged();
            ischeedk=true;
        }
        return ischeedk;
    }

    public interface ItemClickListener {
        void itemClick(int postion);
    }

    public static class ProductTypeBean implements Serializable {

        private ProductTypeDto productTypeDto;

        /**
         * Has no getter; the adapter reads this field directly, which Java allows because the bean
         * is nested inside it.
         */
        private boolean select;

        public ProductTypeDto getProductTypeDto() {
            return productTypeDto;
        }

        public void setProductTypeDto(ProductTypeDto productTypeDto) {
            this.productTypeDto = productTypeDto;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    class ViewHolder {
        TextView tv;
    }
}

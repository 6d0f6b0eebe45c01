/*
 * Shows product types as tappable tags with a single choice. Each CategoryItem pairs a
 * ProductTypeDto with a selected flag. A tap, or a call to selectItem, clears every flag, sets the
 * chosen one and refreshes the views, so exactly one item ends up flagged. A tap also reports the
 * position to the registered OnTagClickListener, while selectItem reports nothing.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytaza.server.packet.user.dto.ProductTypeDto;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseAdapterEx;

import java.io.Serializable;

public class CategoryFilterContract extends BaseAdapterEx<CategoryFilterContract.CategoryItem> implements View.OnClickListener{

    /**
     * Serializable item whose selected flag has no getter and is read directly by the enclosing
     * adapter.
     */
    public static class CategoryItem implements Serializable{
        private ProductTypeDto productType;
        private boolean selected;

        public ProductTypeDto getProductType() {
            return productType;
        }

        public void setProductType(ProductTypeDto productType) {
            this.productType = productType;
        }


        public void setSelected(boolean selected) {
            this.selected = selected;
        }


    }

    private CategoryFilterContract.OnTagClickListener listener;


    public void setListener(CategoryFilterContract.OnTagClickListener listener) {
        this.listener = listener;
    }

    public CategoryFilterContract(Context context) {
        super(context);
    }


    /**
     * Returns true and moves the selection to index only when that item was not already selected.
     * A repeated choice leaves state and views untouched and returns false.
     */
    public boolean selectItem(int index){
        boolean result;
        if (!list.get(index).selected){
            result=true;
            for (CategoryItem i : list) {
                i.setSelected(false);
            }
            list.get(index).setSelected(true);
            this.notifyDataSetChanged();
        }else {
            result =false;
        }
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TypeViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new TypeViewHolder();
            view = inflater.inflate(R.layout.item_popgrid, parent, false);
            viewHolder.typeText = view.findViewById(R.id.tv_style);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TypeViewHolder) convertView.getTag();
            view = convertView;
        }
        CategoryItem item = list.get(position);
        String displayName = item.getProductType().getTypeName();
        viewHolder.typeText.setText(displayName);
        viewHolder.typeText.setFocusable(true);
        viewHolder.typeText.setSelected(item.selected);
        // The position is stored on the text view so onClick can find which item was tapped. It is
        // reset on every bind because recycled views move between positions.
        viewHolder.typeText.setTag(position);
        viewHolder.typeText.setOnClickListener(this::onClick);

        return view;
    }


    @Override
    public void onClick(View v) {
        // Unlike selectItem, a tap on the tag that is already selected still refreshes the views
        // and notifies the listener.
        int position = (int) v.getTag();
        for (CategoryItem t : list) {
            t.setSelected(false);
        }
        list.get(position).setSelected(true);
        this.notifyDataSetChanged();
        if (listener != null){
            listener.onTypeSelected(position);
        }
    }


    class TypeViewHolder {
        TextView typeText;

    }

    public interface OnTagClickListener {
        void onTypeSelected(int position);
    }
}

/*
 * Fills order line rows from OrderItem objects: product name, quantity as x plus the count,
 * discounted and original prices, model, and a small main picture. The original price is struck
 * through and shown only when it differs from the discount price. Tapping a row opens
 * ShopDetailsActivity for the item's product id, but only when ClientTempManager reports the store
 * as enabled.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytaza.server.packet.user.dto.OrderItem;
import com.velnetro.frame.presenter.BaseItemAdapter;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.common.weight.SWImageView;
import com.velnetro.risense.presenter.activity.ShopDetailsActivity;

public class OrderItemAdapter extends BaseItemAdapter<OrderItem> implements View.OnClickListener{

    private Long selectedId;

    private String selectedName;

    public OrderItemAdapter(Context context) {
        super(context);
    }

    public void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderItemViewHolder viewHolder;
        // New rows are inflated without a parent. The holder with all looked-up views is then kept
        // in the row's tag for reuse.
        if (convertView == null) {
            viewHolder = new OrderItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.new_child_sureorder, null, false);
            viewHolder.photoView = convertView.findViewById(R.id.iv_photo);
            viewHolder.shopNameText = (TextView) convertView.findViewById(R.id.tv_shopname);
            viewHolder.modelText = (TextView) convertView.findViewById(R.id.tv_modle);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.oldPriceText = (TextView) convertView.findViewById(R.id.priceOld);
            viewHolder.pointAddText = (TextView) convertView.findViewById(R.id.pointAdd);
            viewHolder.quantityText = (TextView) convertView.findViewById(R.id.textView3);
            viewHolder.itemLayout = convertView.findViewById(R.id.itemLayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderItemViewHolder) convertView.getTag();
        }
        // The points text is hidden on every bind, including recycled rows.
        viewHolder.pointAddText.setVisibility(View.GONE);
        OrderItem proItem = getItems().get(position);
        viewHolder.shopNameText.setText(proItem.getProductName());
        viewHolder.quantityText.setText("x" + proItem.getProductNum());
        // Both prices pass through Arith.getmoney and Arith.getFormattedMoneyForYuan and get the
        // yuan sign as a prefix.
        viewHolder.priceText.setText("¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(proItem.getDiscountPrice()).doubleValue(),0));
        viewHolder.oldPriceText.setText("¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(proItem.getPrice()).doubleValue(),0));
        // Visibility is set in both branches because a recycled row may still carry a previous
        // item's state. Equal discount and original prices hide the old-price line.
        if (proItem.getDiscountPrice().equals(proItem.getPrice())){
            viewHolder.oldPriceText.setVisibility(View.GONE);
        }else {
            viewHolder.oldPriceText.setVisibility(View.VISIBLE);
        }
        // setFlags replaces the paint flags with the strike-through flag alone, which crosses out
        // the original price.
        viewHolder.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.modelText.setText("规格: " + (TextUtils.isEmpty(proItem.getProductModel())?"无":proItem.getProductModel()));
        GlidImageUtil.baseLoadImageSmall(proItem.getProductMainPic(), viewHolder.photoView);
        // The position stored on the row layout lets onClick find the tapped item. It is rewritten
        // on each bind for recycled rows.
        viewHolder.itemLayout.setTag(position);
        viewHolder.itemLayout.setOnClickListener(this::onClick);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The id check matches the row layout, the only view this class wires to onClick. The
        // product id is passed as the shopId extra.
        if (v.getId()==R.id.itemLayout){
            int position=(int)v.getTag();
            Long shopid=items.get(position).getProductId();
            if (ClientTempManager.self().getisenableStore()) {
                Intent intent = new Intent(context, ShopDetailsActivity.class);
                intent.putExtra("shopId", shopid);
                context.startActivity(intent);
            }
        }

    }

    private class OrderItemViewHolder {
        SWImageView photoView;
        TextView shopNameText;
        TextView priceText;
        TextView oldPriceText;
        TextView pointAddText;
        TextView modelText;
        TextView quantityText;
        RelativeLayout itemLayout;

    }

}

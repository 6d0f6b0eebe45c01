package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.dto.v2.BackProductItemDTO;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseRcAdapterEx;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.common.weight.SWImageView;
import com.velnetro.risense.presenter.activity.RefundActivity;

public class OrderRefundAdapter extends BaseRcAdapterEx<BackProductItemDTO, OrderRefundAdapter.OrderRefundHolder> {
    private LayoutInflater inflater;
    private long orderId;

    public OrderRefundAdapter(Context context,long orderId) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.orderId = orderId;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderRefundHolder holder, int position) {
        BackProductItemDTO item = getItems().get(position);
        holder.shopName.setText(item.getProductName());
        if (TextUtils.isEmpty(item.getProductModel())){
            holder.model.setText("规格:无");
        }else holder.model.setText("规格:"+item.getProductModel());
        holder.price.setText("¥"+ Arith.sclae2(Arith.getmoney(item.getDiscountPrice()).doubleValue()));
        GlidImageUtil.baseLoadImageSmall(item.getProductMainPic(), holder.image);
        holder.refundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RefundActivity.class);
                if (item.getProductId()!=null)
                    intent.putExtra("proid",item.getProductId());
                intent.putExtra("order=",orderId);
                context.startActivity(intent);
                ((BaseActivity) context).finish();

            }
        });
    }

    @NonNull
    @Override
    public OrderRefundHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_refund, parent, false);
        OrderRefundHolder pointHolder = new OrderRefundHolder(view);
        return pointHolder;
    }

    public class OrderRefundHolder extends RecyclerView.ViewHolder {
        SWImageView image;
        TextView shopName;
        TextView model;
        TextView price;
        TextView oldPrice;
        TextView pointAdd;
        TextView extraLabel;
        TextView refundButton;

        public OrderRefundHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_photo);
            shopName = itemView.findViewById(R.id.tv_shopname);
            model = itemView.findViewById(R.id.tv_modle);
            price = itemView.findViewById(R.id.tv_price);
            oldPrice = itemView.findViewById(R.id.priceOld);
            pointAdd = itemView.findViewById(R.id.pointAdd);
            extraLabel = itemView.findViewById(R.id.textView3);
            refundButton = itemView.findViewById(R.id.btnRefund);

            // Hide the views not used in the refund list
            oldPrice.setVisibility(View.GONE);
            extraLabel.setVisibility(View.GONE);
            pointAdd.setVisibility(View.GONE);
        }
    }
}

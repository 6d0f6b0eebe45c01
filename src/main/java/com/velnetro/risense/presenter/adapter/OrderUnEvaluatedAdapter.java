package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.dto.OrderNoCommentItemDto;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.base.BaseRcAdapterEx;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.presenter.activity.EvaluateActivity;
import com.velnetro.risense.presenter.activity.ShopDetailsActivity;

import java.io.Serializable;

public class OrderUnEvaluatedAdapter extends BaseRcAdapterEx<OrderNoCommentItemDto, OrderUnEvaluatedAdapter.UnEvaluatedHolder> {
    private LayoutInflater inflater;

    public OrderUnEvaluatedAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(UnEvaluatedHolder baseAdapter, int position) {
        try {
            UnEvaluatedHolder holder = baseAdapter;
            holder.itemLayout.setTag(position);
            holder.evaluateButton.setTag(position);
            OrderNoCommentItemDto evaluationProductDto = getItems().get(position);
            holder.nameText.setText(evaluationProductDto.getProductName());
            GlidImageUtil.baseLoadImageSmall(evaluationProductDto.getProductMainPic(), holder.image);
            holder.modelText.setText("规格: " + ((TextUtils.isEmpty(evaluationProductDto.getProductModel())) ? "无" : evaluationProductDto.getProductModel()));
            holder.numText.setText("数量：" + evaluationProductDto.getProductNum());
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    Long proid = getItems().get(pos).getProductId();
                    // Only navigate to product detail when the store is enabled
                    if (ClientTempManager.self().getisenableStore()) {
                        Intent in = new Intent(context, ShopDetailsActivity.class);
                        in.putExtra("shopId", proid);
                        context.startActivity(in);
                    }
                }
            });
            holder.evaluateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    AppLogger.d("去评价:::" + pos);
                    EvaluateActivity.start(context, (Serializable) getItems().get(pos));
                }
            });
        } catch (Exception e) {
            AppLogger.d("UnEvaluatedAdapter::" + e.getMessage());
        }
    }

    @Override
    public UnEvaluatedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_unevaluated, parent, false);
        UnEvaluatedHolder pointHolder = new UnEvaluatedHolder(view);
        return pointHolder;
    }

    class UnEvaluatedHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView nameText;
        TextView evaluateButton;
        LinearLayout itemLayout;
        TextView modelText;
        TextView numText;

        public UnEvaluatedHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            nameText = itemView.findViewById(R.id.text);
            evaluateButton = itemView.findViewById(R.id.btnEvaluate);
            itemLayout = itemView.findViewById(R.id.item);
            modelText = itemView.findViewById(R.id.model);
            numText = itemView.findViewById(R.id.num);
        }
    }

}

/*
 * Lists payment methods (PayCellDTO) with single selection. The selected row is kept as an index
 * that starts at 0, so the first method shows as selected before any tap. A tap stores the tapped
 * index, rebinds all rows so only that row shows as selected, and passes its PayCellDTO to
 * PayMethodListener. A row shows a balance note for BALANCE or a discount badge for a flagged
 * CP_UNION_PAY. Its icon is either a local drawable chosen by pay style or an image loaded from
 * the cell's icon value, depending on showPayStyleIcon.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.base_common.log.AppLogger;
import com.velnetro.risense.R;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.repertory.bean.response.PayCellDTO;

import java.util.List;

public class CarWashRechargeAdapter extends RecyclerView.Adapter<CarWashRechargeAdapter.PayOrderMethedHolder> implements View.OnClickListener {

    private static final String TAG = CarWashRechargeAdapter.class.getSimpleName();

    private Context context;
    /**
     * Used without a null check in getItemCount and binding, so the list passed in must be
     * non-null.
     */
    private List<PayCellDTO> payCells;
    /**
     * Not checked against the list size, so if the list shrinks below this index, no row shows as
     * selected.
     */
    private int selectedIndex = 0;
    private PayMethodListener listener;
    // 控制是否按支付方式显示本地图标，否则按 icon 加载图片
    private boolean showPayStyleIcon = false;

    public CarWashRechargeAdapter(Context context, List<PayCellDTO> payCells, PayMethodListener listener, boolean showPayStyleIcon) {
        this.context = context;
        this.payCells = payCells;
        this.listener = listener;
        this.showPayStyleIcon = showPayStyleIcon;
    }

    @Override
    public void onBindViewHolder(@NonNull PayOrderMethedHolder holder, int position) {
        PayCellDTO payCellDTO = payCells.get(position);
        AppLogger.debug("onBindViewHolder: " + payCellDTO.getIcon());
        holder.nameView.setText(payCellDTO.getDes());
        holder.itemView.setTag(position);
        // The tag carries the position that onClick reads back, since the adapter is the one
        // listener for every row.
        holder.itemView.setOnClickListener(this);

        Integer unionDiscountExist = payCellDTO.getUnionDiscountExist();
        // Both extra views get an explicit visibility in every branch, so a recycled row never
        // keeps another row's balance note or badge. The balance is formatted with 2 as the second
        // argument.
        if ("BALANCE".equals(payCellDTO.getPayStyle())) {
            holder.balanceView.setVisibility(View.VISIBLE);
            holder.discountIconView.setVisibility(View.GONE);
            holder.balanceView.setText("(余额" + Arith.getFormattedMoneyForYuan(Arith.getmoney(payCellDTO.getYue()).doubleValue(), 2) + "元)");
        } else if ("CP_UNION_PAY".equals(payCellDTO.getPayStyle()) && unionDiscountExist != null && 1 == unionDiscountExist) {
            holder.balanceView.setVisibility(View.GONE);
            holder.discountIconView.setVisibility(View.VISIBLE);
        } else {
            holder.balanceView.setVisibility(View.GONE);
            holder.discountIconView.setVisibility(View.GONE);
        }

        // The selected state is set explicitly on each bind because holders are reused between
        // rows.
        if (position == selectedIndex) {
            holder.selectView.setSelected(true);
        } else {
            holder.selectView.setSelected(false);
        }

        // When showPayStyleIcon is false, the icon loads from the cell's icon value with
        // head_default as the fallback. When it is true, a background drawable is chosen by pay
        // style, and a style not listed leaves the view's background unchanged.
        if (!showPayStyleIcon) {
            GlidImageUtil.baseLoadImageSmallWithDefaultLogoThird(payCellDTO.getIcon(), holder.iconView, R.drawable.head_default);
        } else {
            String payStyle = payCellDTO.getPayStyle();
            // Each plain style and its CP_-prefixed variant share one drawable, so both show the
            // same icon.
            if ("ALIPAY_APP".equals(payStyle) || "CP_ZFB_APP".equals(payStyle)) {
                holder.iconView.setBackgroundResource(R.drawable.alipay);
            } else if ("WECHAT_APP".equals(payStyle) || "CP_WX_APP".equals(payStyle)) {
                holder.iconView.setBackgroundResource(R.drawable.wechatpay);
            } else if ("UNION_PAY".equals(payStyle)) {
                holder.iconView.setBackgroundResource(R.drawable.bankpay);
            } else if ("CP_UNION_PAY".equals(payStyle)) {
                holder.iconView.setBackgroundResource(R.drawable.ic_union_pay);
            } else if ("ALIPAY_OFFLINE_POS".equals(payStyle)) {
                holder.iconView.setBackgroundResource(R.drawable.alipayofflinepay);
            } else if ("WECHAT_OFFLINE_POS".equals(payStyle)) {
                holder.iconView.setBackgroundResource(R.drawable.wechatofflinepay);
            } else if ("BALANCE".equals(payStyle)) {
                holder.iconView.setBackgroundResource(R.drawable.yuepay);
            }
        }
    }

    @NonNull
    @Override
    public PayOrderMethedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recharge_method, parent, false);
        return new PayOrderMethedHolder(view);
    }

    @Override
    public int getItemCount() {
        return payCells.size();
    }


    @Override
    public void onClick(View v) {
        // Example: with row 0 selected, tapping row 2 sets selectedIndex to 2, the full refresh
        // clears row 0's selected state, and the listener receives the cell at index 2. The
        // listener is called without a null check, so one must be supplied.
        selectedIndex = (int) v.getTag();
        notifyDataSetChanged();

        listener.onPayCellSelected(payCells.get(selectedIndex));
    }


    public class PayOrderMethedHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView balanceView;
        private TextView selectView;
        private ImageView discountIconView;

        public PayOrderMethedHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.pay_image);
            nameView = itemView.findViewById(R.id.pay_name);
            balanceView = itemView.findViewById(R.id.yue);
            selectView = itemView.findViewById(R.id.cx_zhifu);
            discountIconView = itemView.findViewById(R.id.iv_union_discount);
        }

    }

    public interface PayMethodListener {

        /**
         * 支付方式被点击
         *
         * @param payCell 被选中的支付方式
         */
        void onPayCellSelected(PayCellDTO payCell);
    }

}

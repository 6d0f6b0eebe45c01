/*
 * Shows a list of PayCellDTO payment options in one shared row layout and reports the tapped
 * option to a PayMethodListener. onCreateViewHolder inflates the row, and onBindViewHolder fills
 * it from the cell at that position and stores the cell itself as the row's view tag. The
 * adapter's own onClick reads that tag back and hands the cell to the listener. Each icon comes
 * either from the cell's icon URL or from a local drawable chosen by payStyle, depending on the
 * useLocalIcons flag fixed in the constructor.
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

import com.velnetro.risense.R;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.repertory.bean.response.PayCellDTO;

import java.util.List;

/**
 * <p>支付方式 adapter</p>
 * <p>每一种支付方式都有一个类型标识，根据PayCellDTO来展示</p>
 * <p>UI需要将类型标识和特定Item UI绑定</p>
 */
public class PayOrderMethodAdapter extends RecyclerView.Adapter<PayOrderMethodAdapter.PayOrderMethedHolder> implements View.OnClickListener{


    private static final String TAG = PayOrderMethodAdapter.class.getSimpleName();

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;
    //支付方式
    private List<PayCellDTO> payCells;

    //支付选项点击 listener
    private PayMethodListener listener;

    /**
     * When true, icons are picked from local drawables by payStyle; when false, they are loaded
     * from the cell's icon URL.
     */
    private boolean useLocalIcons;

    /**
     * The list is kept by reference, so later changes to it show only after the caller notifies
     * the adapter. The listener must be non-null because onClick calls it without a check.
     */
    public PayOrderMethodAdapter(Context context, List<PayCellDTO> payCells, PayMethodListener listener, boolean useLocalIcons) {
        this.context = context;
        this.payCells = payCells;
        this.listener = listener;
        this.useLocalIcons = useLocalIcons;
    }

    @Override
    public void onBindViewHolder(@NonNull PayOrderMethedHolder holder, int i) {
        PayCellDTO payCell = payCells.get(i);
        holder.payName.setText(payCell.getDes());
        // The tag holds the whole PayCellDTO, so onClick can recover the tapped option without
        // looking up a position. Rebinding a recycled row overwrites the tag.
        holder.itemView.setTag(payCell);
        //item click listener
        holder.itemView.setOnClickListener(this);
        //针对余额支付 特殊处理
        Integer unionDiscountExist = payCell.getUnionDiscountExist();
        // Every branch sets the visibility of both the balance text and the discount icon, because
        // a recycled row keeps whatever its previous option left.
        if( "BALANCE".equals(payCell.getPayStyle()) ){
            holder.balanceText.setVisibility(View.VISIBLE);
            holder.unionDiscountIcon.setVisibility(View.GONE);
            // The value from getYue goes through Arith.getmoney, then
            // Arith.getFormattedMoneyForYuan with 2 as the second argument, and is wrapped in the
            // surrounding literal text.
            holder.balanceText.setText("(余额" +  Arith.getFormattedMoneyForYuan(Arith.getmoney(payCell.getYue()).doubleValue(),2) +"元)");
        }
        //银联优惠
        else if( "CP_UNION_PAY".equals(payCell.getPayStyle()) && unionDiscountExist != null && 1 == unionDiscountExist ){
            // Reached only when payStyle is "CP_UNION_PAY" and getUnionDiscountExist is exactly 1.
            // A null or any other value falls through to the else branch.
            holder.balanceText.setVisibility(View.GONE);
            holder.unionDiscountIcon.setVisibility(View.VISIBLE);
        }
        else{
            holder.balanceText.setVisibility(View.GONE);
            holder.unionDiscountIcon.setVisibility(View.GONE);
        }

        // Remote loading uses head_default as the fallback drawable.
        if(!useLocalIcons) {
            //图片加载
            GlidImageUtil.baseLoadImageSmallWithDefaultLogoThird(payCell.getIcon(),holder.payImage, R.drawable.head_default);
        }else {
            String payStyle = payCell.getPayStyle();
            // The drawable is applied as the view background, not as its image content. An app
            // style and its CP_ variant share one drawable; for example, "ALIPAY_APP" and
            // "CP_ZFB_APP" both get R.drawable.alipay. A payStyle that matches none of these
            // strings gets no background in this pass.
            if ("ALIPAY_APP".equals(payStyle) || "CP_ZFB_APP".equals(payStyle)) {
                holder.payImage.setBackgroundResource(R.drawable.alipay);
            } else if ("WECHAT_APP".equals(payStyle) || "CP_WX_APP".equals(payStyle)) {
                holder.payImage.setBackgroundResource(R.drawable.wechatpay);
            } else if ("UNION_PAY".equals(payStyle)) {
                holder.payImage.setBackgroundResource(R.drawable.bankpay);
            } else if ("CP_UNION_PAY".equals(payStyle)) {
                holder.payImage.setBackgroundResource(R.drawable.ic_union_pay);
            } else if ("ALIPAY_OFFLINE_POS".equals(payStyle)) {
                holder.payImage.setBackgroundResource(R.drawable.alipayofflinepay);
            } else if ("WECHAT_OFFLINE_POS".equals(payStyle)) {
                holder.payImage.setBackgroundResource(R.drawable.wechatofflinepay);
            } else if ("BALANCE".equals(payStyle)) {
                holder.payImage.setBackgroundResource(R.drawable.yuepay);
            } else if("WECHAT_JSAPI".equals(payStyle)){
                holder.payImage.setBackgroundResource(R.drawable.ic_wx_scan);
            } else if("ALIPAY_JSAPI".equals(payStyle)){
                holder.payImage.setBackgroundResource(R.drawable.ic_ali_face_pay);
            }
        }

    }

    @NonNull
    @Override
    public PayOrderMethedHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //布局都是相同的 只需要动态加载即可
        View view = LayoutInflater.from(context).inflate(R.layout.item_payorder_method, viewGroup, false);
        return new PayOrderMethedHolder(view);
    }

    @Override
    public int getItemCount() {
        // payCells must be non-null, and the count follows its current size.
        return payCells.size();
    }

    //点击支付方式，通知 listener
    @Override
    public void onClick(View v) {
        // The cast relies on onBindViewHolder having stored a PayCellDTO as the tag of every row
        // that uses this listener.
        PayCellDTO payCell = (PayCellDTO) v.getTag();
        listener.onPayCellSelected(payCell);
    }

    /**
     * Holds the four views of one row so that binding does not repeat findViewById.
     */
    public class PayOrderMethedHolder extends RecyclerView.ViewHolder{

        //图片
        private ImageView payImage;
        //左标题
        private TextView payName;
        //余额文字 目前只有余额支付属性会用到此字段
        private TextView balanceText;

        //银联优惠标签，只有银联支付可能展示此字段
        private ImageView unionDiscountIcon;

        public PayOrderMethedHolder(View itemView) {
            super(itemView);
            payImage = itemView.findViewById(R.id.pay_image);
            payName = itemView.findViewById(R.id.pay_name);
            balanceText = itemView.findViewById(R.id.yue);
            unionDiscountIcon = itemView.findViewById(R.id.iv_union_discount);
        }
    }

    /**
     * 支付方式选择回调
     */
    public interface PayMethodListener{
        /**
         * Receives the PayCellDTO that was stored on the tapped row.
         */
        void onPayCellSelected(PayCellDTO payCellDTO);
    }

}

/*
 * Lists PayCellDTO payment methods, each with an icon, a description and a check icon marking the
 * selected row. The selection starts at position 0. A tap on a row stores its position as the
 * selection and passes it to onPayMethodSelected. Depending on the useLocalIcons flag fixed at
 * construction, icons are either loaded from each cell's icon URL or chosen locally from its
 * payStyle code.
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
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.repertory.bean.response.PayCellDTO;

import java.util.List;

public class SdgsPayOrderMethodAdapter extends RecyclerView.Adapter<SdgsPayOrderMethodAdapter.PayOrderMethedHolder> implements View.OnClickListener {
    private Context context;
    private List<PayCellDTO> payMethods;
    private OnPayMethodClickListener listener;

    private static final String TAG = SdgsPayOrderMethodAdapter.class.getSimpleName();
    private boolean useLocalIcons;//是否使用本地图标

    /**
     * Starts at 0, so the first row is shown as chosen before any tap.
     */
    private int selectedPosition = 0;

    public interface OnPayMethodClickListener {
        void onPayMethodSelected(int position);
    }

    public class PayOrderMethedHolder extends RecyclerView.ViewHolder {
        private ImageView payImage;
        private TextView payName;
        private TextView balanceText;
        private ImageView choiceIcon;

        public PayOrderMethedHolder(View itemView) {
            super(itemView);
            payImage = itemView.findViewById(R.id.pay_image);
            payName = itemView.findViewById(R.id.pay_name);
            balanceText = itemView.findViewById(R.id.yue);
            choiceIcon = itemView.findViewById(R.id.iv_choice);
        }
    }

    public SdgsPayOrderMethodAdapter(Context context, List<PayCellDTO> list, OnPayMethodClickListener listener, boolean useLocalIcons) {
        this.context = context;
        // The caller's list is kept by reference and must be non-null, since getItemCount calls
        // size on it.
        this.payMethods = list;
        this.listener = listener;
        this.useLocalIcons = useLocalIcons;
    }

    @Override
    public void onBindViewHolder(@NonNull PayOrderMethedHolder holder, int position) {
        PayCellDTO payCellDTO = payMethods.get(position);
        holder.payName.setText(payCellDTO.getDes());
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);

        // Remote mode loads getIcon through GlidImageUtil, with head_default as the fallback.
        if (!useLocalIcons) {
            GlidImageUtil.baseLoadImageSmallWithDefaultLogoThird(payCellDTO.getIcon(), holder.payImage, R.drawable.head_default);
        } else {
            // Local mode matches payStyle against six known codes and sets the matching
            // background. An unrecognised code leaves the background untouched. getPayStyle must
            // be non-null here because equals is called on it.
            if (payCellDTO.getPayStyle().equals("ALIPAY_APP")) {
                holder.payImage.setBackgroundResource(R.drawable.alipay);
            } else if (payCellDTO.getPayStyle().equals("WECHAT_APP")) {
                holder.payImage.setBackgroundResource(R.drawable.wechatpay);
            } else if (payCellDTO.getPayStyle().equals("UNION_PAY")) {
                holder.payImage.setBackgroundResource(R.drawable.bankpay);
            } else if (payCellDTO.getPayStyle().equals("ALIPAY_OFFLINE_POS")) {
                holder.payImage.setBackgroundResource(R.drawable.alipayofflinepay);
            } else if (payCellDTO.getPayStyle().equals("WECHAT_OFFLINE_POS")) {
                holder.payImage.setBackgroundResource(R.drawable.wechatofflinepay);
            } else if (payCellDTO.getPayStyle().equals("BALANCE")) {
                holder.payImage.setBackgroundResource(R.drawable.yuepay);
            }
        }

        // The row whose position equals selectedPosition gets icon_choose; every other row gets
        // btn_unchoose.
        if (selectedPosition == position) {
            holder.choiceIcon.setImageResource(R.drawable.icon_choose);
        } else {
            holder.choiceIcon.setImageResource(R.drawable.btn_unchoose);
        }
    }

    @NonNull
    @Override
    public PayOrderMethedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_sdgs_payorder_method, parent, false);
        return new PayOrderMethedHolder(view);
    }

    @Override
    public int getItemCount() {
        return payMethods.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // Only the field changes here; the check icons reflect the new value when rows are next
        // bound.
        selectedPosition = position;

        listener.onPayMethodSelected(position);
    }

}

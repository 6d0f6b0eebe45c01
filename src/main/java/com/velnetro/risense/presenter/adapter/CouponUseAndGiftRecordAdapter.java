/*
 * Shows coupon use and gift log entries as a paged list: setItems replaces the data, addItems
 * appends a page, and each row shows a time, a status and a content text. Row margins depend on
 * position, and the content height depends on a flag carried by each DTO. Both are set on every
 * bind because holders are recycled.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavik.widget.marqueeview.DensityUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.repertory.bean.VirtualCardUseLogItemV3DTO;

import java.util.ArrayList;
import java.util.List;

public class CouponUseAndGiftRecordAdapter extends RecyclerView.Adapter<CouponUseAndGiftRecordAdapter.CouponUseAndGiftRecordViewHolder> {

    /**
     * Public, and reassigned by setItems, so outside code may hold or swap this list. Binding and
     * counting always read the current field.
     */
    public List<VirtualCardUseLogItemV3DTO> items = new ArrayList<>();

    public Context context;

    /**
     * Example: with 20 rows and a page of 10, the size becomes 30, so the reported insert starts
     * at 30 - 10 = 20 with a count of 10. A null page is ignored.
     */
    public void addItems(List<VirtualCardUseLogItemV3DTO> items){
        if(items != null){
            this.items.addAll(items);
            notifyItemRangeInserted(this.items.size() - items.size(),items.size());
        }
    }

    public int getSize(){
        return items.size();
    }

    public CouponUseAndGiftRecordAdapter(Context context){
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull CouponUseAndGiftRecordViewHolder holder, int position) {
        //设置数据
        //间隔
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        int top = DensityUtil.dp2px(context,10);
        int left = DensityUtil.dp2px(context,8);
        int bottom = DensityUtil.dp2px(context,5);

        // The first row gets 10 dp top, 8 dp sides and 5 dp bottom. Other rows use 5 dp top and
        // bottom, so adjacent rows sit 10 dp apart.
        if(position == 0){
            params.setMargins(left,top,left,bottom);
        }else{
            params.setMargins(left,bottom,left,bottom);
        }
        holder.itemView.setLayoutParams(params);

       //修改item中的数据
        VirtualCardUseLogItemV3DTO dto = items.get(position);
        holder.timeView.setText(dto.getShowTime());
        holder.stateView.setText(dto.getShowStatus());
        holder.contentView.setText(dto.getInfo());

        // Collapsed content is held at 90 dp high, and isClickMore switches it to wrap content.
        // Both branches set the height so a recycled row never keeps the other state.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.contentView.getLayoutParams();
        // isClickMore is read only here, so a change to it shows only after this row is rebound,
        // for example through notifyItemChanged.
        if(dto.isClickMore()){
            params1.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }else{
            params1.height = DensityUtil.dp2px(context,90);
        }
        holder.contentView.setLayoutParams(params1);

    }

    @NonNull
    @Override
    public CouponUseAndGiftRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_use_gift_record, parent, false);
        CouponUseAndGiftRecordViewHolder holder = new CouponUseAndGiftRecordViewHolder(view);
        return holder;
    }

    //重新设置数据(刷新)
    public void setItems(List<VirtualCardUseLogItemV3DTO> items){
        // The old list is emptied and the passed list becomes the backing list by reference, so
        // later addItems calls append into it. A null argument changes nothing.
        if(items != null){
            this.items.clear();
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class CouponUseAndGiftRecordViewHolder extends RecyclerView.ViewHolder{
        //时间
        private TextView timeView;

        //状态
        private TextView stateView;

        //内容
        private TextView contentView;


        /**
         * The three views are looked up once, so each bind only sets texts and layout parameters.
         */
        public CouponUseAndGiftRecordViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.time);
            stateView = itemView.findViewById(R.id.state);
            contentView = itemView.findViewById(R.id.content);
        }
    }







}

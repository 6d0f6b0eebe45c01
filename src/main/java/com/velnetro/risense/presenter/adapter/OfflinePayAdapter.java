/*
 * Lists POS terminals with their waiters in a RecyclerView and reports the tapped one to an
 * OnPosSelectListener. The list is kept as passed in and must be non-null, since getItemCount
 * reads its size. Each row stores its PosListSimpleDTO as the view tag, and the adapter's onClick
 * reads it back.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.response.v2.order.PosListSimpleDTO;
import com.velnetro.risense.R;

import java.util.List;

public class OfflinePayAdapter extends RecyclerView.Adapter<OfflinePayAdapter.OfflinePayViewHolder> implements View.OnClickListener{

    private Context context;
    private List<PosListSimpleDTO> posList;
    private OnPosSelectListener listener;

    public OfflinePayAdapter(Context context, List<PosListSimpleDTO> posList,OnPosSelectListener listener) {
        this.context = context;
        this.posList = posList;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull OfflinePayViewHolder offlinePayViewHolder, int position) {
        PosListSimpleDTO posListSimpleDTO = posList.get(position);
        // The label is built as "posName(waiterName)", and either null name becomes "未知". For
        // example, POS "A" with no waiter shows "A(未知)".
        offlinePayViewHolder.posNameView.setText((posListSimpleDTO.getPosName() == null ? "未知" : posListSimpleDTO.getPosName()) + "("+(posListSimpleDTO.getWaiterName() == null ? "未知" : posListSimpleDTO.getWaiterName())+")");
        offlinePayViewHolder.itemView.setTag(posListSimpleDTO);
        offlinePayViewHolder.itemView.setOnClickListener(this);
    }

    @NonNull
    @Override
    public OfflinePayViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_offlinepos_item, viewGroup, false);
        return new OfflinePayViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return posList.size();
    }

    @Override
    public void onClick(View v) {
        // The tag set during binding is read back here, so the callback gets the DTO that the row
        // showed most recently.
        PosListSimpleDTO posListSimpleDTO = (PosListSimpleDTO) v.getTag();
        listener.onPosSelected(posListSimpleDTO);
    }

    public class OfflinePayViewHolder extends RecyclerView.ViewHolder {
        private TextView posNameView;
        public OfflinePayViewHolder(@NonNull View itemView) {
            super(itemView);
            posNameView = itemView.findViewById(R.id.posname);
        }
    }

    public static interface OnPosSelectListener{
        void onPosSelected(PosListSimpleDTO pos);
    }
}

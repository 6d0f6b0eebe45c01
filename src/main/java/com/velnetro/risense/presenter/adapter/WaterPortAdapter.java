/*
 * Shows water-purifier ports as a list. Each row shows a port name and, unless the port is OK, a
 * busy or maintenance badge, and the selected port is highlighted in red. The list comes from the
 * constructor and is exposed by getPorts, so callers change a port's select flag on that same list
 * and then refresh the adapter. Taps are forwarded as positions through PortClickListener.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.dto.ZyWpPortStatusDTO;
import com.velnetro.risense.R;

import java.util.ArrayList;
import java.util.List;

public class WaterPortAdapter extends RecyclerView.Adapter<WaterPortAdapter.PortViewHolder> {

    private PortClickListener listener;
    private List<ZyWpPortStatusDTO> ports = new ArrayList<>();
    private Context context;

    public WaterPortAdapter(Context context, List<ZyWpPortStatusDTO> ports, PortClickListener listener){
        // A null list keeps the empty list created at the field, so getItemCount returns 0 instead
        // of failing.
        if (ports != null)
            this.ports = ports;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns the adapter's own list, so edits by the caller show on the next bind.
     */
    public List<ZyWpPortStatusDTO> getPorts() {
        return ports;
    }

    @Override
    public void onBindViewHolder(@NonNull final PortViewHolder holder, final int position) {
        final ZyWpPortStatusDTO dto = ports.get(position);
        holder.portView.setText(dto.getPortName());
        holder.stateView.setText(dto.getPortStatus());
        // OK hides the badge. PAUSING and WORKING show 使用中 and dim the port name, and any other
        // status shows 维修中. Whenever the badge is visible, its label replaces the raw status text
        // set just above.
        switch (dto.getPortStatus()) {
            case "OK":
                holder.stateView.setVisibility(View.GONE);
                break;
            case "PAUSING":
            case "WORKING":
                holder.stateView.setVisibility(View.VISIBLE);
                holder.stateView.setText("使用中");
                // In #AARRGGBB form the 4d prefix is the alpha, so this is #333333 at roughly 30%
                // opacity.
                holder.portView.setTextColor(Color.parseColor("#4d333333"));
                holder.stateView.setTextColor(Color.parseColor("#4DE62D4F"));
                holder.stateView.setBackgroundResource(R.drawable.bg_water_state_gray);
                break;
            default:
                holder.stateView.setVisibility(View.VISIBLE);
                holder.stateView.setText("维修中");
                holder.stateView.setTextColor(Color.parseColor("#4DE62D4F"));
                holder.stateView.setBackgroundResource(R.drawable.bg_water_state_gray);
                break;
        }
        // 选中
        if(dto.getSelect()) {
            holder.portView.setTextColor(-1);
            holder.portView.setBackgroundResource(R.drawable.bg_6dp_red);
        } else {
            // Unselected ports reset the name color: full #333333 only for OK ports, the faded
            // form for every other status.
            if (dto.getPortStatus().equals("OK")){
                holder.portView.setTextColor(Color.parseColor("#333333"));
            }else {
                holder.portView.setTextColor(Color.parseColor("#4d333333"));
            }
            holder.portView.setBackgroundResource(R.drawable.bg_shadow_6dp_e1);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the position this row had when it was bound; the listener can look the
                // port up with getPorts().get(position).
                listener.onPortClick(position);
            }
        });

    }

    @NonNull
    @Override
    public PortViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PortViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_water_port, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return ports.size();
    }

    class PortViewHolder extends RecyclerView.ViewHolder{

        private TextView portView;

        private TextView stateView;

        public PortViewHolder(@NonNull View itemView) {
            super(itemView);
            portView = itemView.findViewById(R.id.tv_port);
            stateView = itemView.findViewById(R.id.tv_state);
        }
    }

    public interface PortClickListener{
        void onPortClick(int position);
    }

}

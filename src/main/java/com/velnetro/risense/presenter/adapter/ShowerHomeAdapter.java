/*
 * Lists shower rooms with a status badge and lets the user pick only a free one. Each
 * ShowerRoomStatusDTO's status string chooses the badge: "OK" is free, "WORKING" is in use, and
 * any other value, null included, falls into the third style. Tapping a room whose status is "OK"
 * passes it to the ShowerRoomListener given at construction; any other room calls T.show instead.
 * The list passed in is held as given and must not be null, since getItemCount calls size() on it.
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

import com.cytaza.server.packet.user.response.v2.carWasher.ShowerRoomStatusDTO;
import com.velnetro.risense.R;
import com.velnetro.risense.common.utils.T;

import java.util.List;

public class ShowerHomeAdapter extends RecyclerView.Adapter<ShowerHomeAdapter.ShowerHomeHolder> {

    private List<ShowerRoomStatusDTO> items;
    private Context context;
    private ShowerRoomListener listener;

    public ShowerHomeAdapter(Context context, List<ShowerRoomStatusDTO> items, ShowerRoomListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ShowerHomeHolder holder, int p) {
        final ShowerRoomStatusDTO room = items.get(p);
        holder.nameText.setText(room.getRoomName());
        // equals is called on the literal so a null status reaches the final branch instead of
        // throwing.
        if ("OK".equals(room.getRoomStatus())) {
            holder.stateText.setBackgroundResource(R.drawable.back_shower_home_state);
            // 空闲中 means "idle", shown in green with dark room-name text.
            holder.stateText.setText("空闲中");
            holder.stateText.setTextColor(Color.parseColor("#09B47A"));
            holder.nameText.setTextColor(Color.parseColor("#333333"));
        } else if ("WORKING".equals(room.getRoomStatus())) {
            holder.stateText.setBackgroundResource(R.drawable.back_shower_home_state_error);
            // 使用中 means "in use"; the badge and name take the muted and red colors.
            holder.stateText.setText("使用中");
            holder.stateText.setTextColor(Color.parseColor("#E62D4F"));
            holder.nameText.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.stateText.setBackgroundResource(R.drawable.back_shower_home_state_error);
            // 维护中 means "under maintenance", used for every status that is neither "OK" nor
            // "WORKING".
            holder.stateText.setText("维护中");
            holder.stateText.setTextColor(Color.parseColor("#E62D4F"));
            holder.nameText.setTextColor(Color.parseColor("#999999"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is checked again on the captured room when tapped, and only "OK"
                // reaches the listener, which must be non-null.
                if ("OK".equals(room.getRoomStatus())) {
                    listener.onRoomSelected(room);
                } else {
                    T.show("该房间使用中");
                }

            }
        });
    }

    @NonNull
    @Override
    public ShowerHomeHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_shower_scheme_home, viewGroup, false);
        ShowerHomeHolder holder = new ShowerHomeHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Throws if the adapter was built with a null list.
        return items.size();
    }

    public class ShowerHomeHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView stateText;

        public ShowerHomeHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.tv_shower_home_name);
            stateText = v.findViewById(R.id.tv_shower_home_state);
        }
    }

    public interface ShowerRoomListener {
        void onRoomSelected(ShowerRoomStatusDTO room);
    }
}

/*
 * Shows RollBulletinListDTO bulletins as cards with an image, hot mark, title, author and
 * formatted time. A tap on a card is forwarded to OnHeadClickListener with that card's DTO. Items
 * arrive through setItems, which adopts the caller's list, or addItems, which appends. During
 * bind, isToday and isSameYear decide how much of the timestamp is printed. The last card gets a
 * bottom margin that the others lack.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvavik.widget.marqueeview.DensityUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.repertory.bean.RollBulletinListDTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RiderHeadAdapter extends RecyclerView.Adapter<RiderHeadAdapter.RiderHeadHolder> implements View.OnClickListener {
    /**
     * Starts empty, so getItemCount is 0 before any data arrives. setItems may replace this
     * reference with the caller's list.
     */
    private List<RollBulletinListDTO> items = new ArrayList<>();
    private Context context;
    private OnHeadClickListener listener;

    public RiderHeadAdapter(Context context, OnHeadClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface OnHeadClickListener{
        void onItemClick(RollBulletinListDTO rollBulletinListDTO);
    }

    public class RiderHeadHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView tagView;
        private TextView titleView;
        private TextView contentView;
        private TextView timeView;
        private TextView numberView;
        private CardView cardView;

        public RiderHeadHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            tagView = itemView.findViewById(R.id.tag);
            titleView = itemView.findViewById(R.id.title);
            contentView = itemView.findViewById(R.id.content);
            timeView = itemView.findViewById(R.id.time);
            numberView = itemView.findViewById(R.id.number);
            cardView = itemView.findViewById(R.id.back_cardview);
        }
    }

    /**
     * Compares only the calendar year of the epoch-millisecond value with the current year, in the
     * default time zone. Any time in the current year returns true, future times included.
     */
    public boolean isSameYear(long date) {
        try {
            Calendar todayCal = Calendar.getInstance();
            todayCal.setTime(new Date(System.currentTimeMillis()));
            Calendar otherCal = Calendar.getInstance();
            otherCal.setTime(new Date(date));
            int subYear = otherCal.get(Calendar.YEAR)
                    - todayCal.get(Calendar.YEAR);
            if (subYear == 0) {
                return true;
            }  else
                return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isToday(long time)
    {
        try
        {
            Calendar pre = Calendar.getInstance();
            Date predate = new Date(System.currentTimeMillis());
            pre.setTime(predate);

            Calendar cal = Calendar.getInstance();
            Date date = new Date(time);
            cal.setTime(date);


            // Same year and same DAY_OF_YEAR means today. Checking the year first stops the same
            // day number in another year from matching.
            if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR)))
            {
                int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);

                if (diffDay == 0)
                {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Appends to whatever list items currently references, which may be the caller's list from
     * setItems. A null list is ignored.
     */
    public void addItems(List<RollBulletinListDTO> list){
        if (list != null) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RiderHeadHolder holder, int position) {
        Glide.with(context)
                .load(items.get(position).getImgUrl())
                .placeholder(R.drawable.bg_riders_headlines_empty)
                .centerCrop()
                .into(holder.imageView);
        holder.tagView.setText(items.get(position).getHotMark());
        holder.titleView.setText(items.get(position).getTitle());
        holder.contentView.setText(items.get(position).getAuthor());
        // The DTO itself is the tag and the adapter is the shared click listener, so onClick
        // recovers the item without a position.
        holder.itemView.setTag(items.get(position));
        holder.itemView.setOnClickListener(this);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(items.get(position).getTime()));

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Today shows HH:mm, the current year shows MM-dd HH:mm, and any other year shows the full
        // date. Fields under 10 get a leading zero, so 9:05 on 3 March of this year, not today,
        // gives 03-03 09:05. Calendar.MONTH is zero-based, hence month+1.
        if(isToday(items.get(position).getTime())){
            long hours = (new Date(System.currentTimeMillis()).getTime()- items.get(position).getTime())/(3600*1000);
            holder.timeView.setText((hour<10?"0"+hour:hour) +":"+(minute<10?"0"+minute:minute));
        }else if(isSameYear(items.get(position).getTime())){
            holder.timeView.setText((month+1<10?"0"+(month+1):month+1)+"-"+(day<10?"0"+day:day)+" "+(hour<10?"0"+hour:hour) +":"+(minute<10?"0"+minute:minute));
        }
        else{
            // Older times use the full pattern, with two spaces between date and time.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            String time = sdf.format(new Date(items.get(position).getTime()));
            holder.timeView.setText(time);
        }

        // The cast assumes the card's parent in the row layout is a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();

        int margin = DensityUtil.dp2px(context, 10);
        // Every card gets a 10dp margin on its top and sides, and only the last card also gets one
        // at the bottom. Params are set on each bind because a holder can be recycled between last
        // and non-last positions.
        if (position == items.size() - 1) {
            params.setMargins(margin, margin, margin, margin);
            holder.cardView.setLayoutParams(params);
        } else {
            params.setMargins(margin, margin, margin, 0);
            holder.cardView.setLayoutParams(params);
        }
    }

    @NonNull
    @Override
    public RiderHeadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.activity_main_fragment_home_ridershead,parent,false);
        return new RiderHeadHolder(view);
    }

    /**
     * The caller's list is kept by reference, not copied, and later addItems calls append to it.
     * A previous, different list object is cleared first. A null argument changes nothing.
     */
    public void setItems(List<RollBulletinListDTO> list) {
        if (list != null) {
            if (items != list) {
                items.clear();
            }
            items = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is the DTO set in onBindViewHolder.
        RollBulletinListDTO rollBulletinListDTO = (RollBulletinListDTO) v.getTag();
        listener.onItemClick(rollBulletinListDTO);
    }
}

/*
 * Shows message list rows as one of two kinds, decided by each item's message show type: a full
 * message row or a fixed "a month ago" row that binds no data. The type from getItemViewType
 * drives both onCreateViewHolder, which picks the layout, and onBindViewHolder, which fills only
 * full rows. Binding stores the row position as the view tag. onClick and onLongClick read that
 * tag back and pass the position to the OnMessageClickListener given at construction.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavik.core.image.ImageLoader;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseRcAdapterEx;
import com.velnetro.risense.common.weight.MyTextView;
import com.velnetro.risense.repertory.db.MessageItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MessageAdapter extends BaseRcAdapterEx<MessageItem, RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    private static final String TAG = MessageAdapter.class.getSimpleName();
    private Context context;
    private OnMessageClickListener listener;
    /**
     * Compares the calendar year and day-of-year of the timestamp with those of the current time,
     * both in the default Calendar time zone. Any exception leaves the result false.
     */
    public boolean isToday(long sdate) {
        boolean b = false;
        try {
            Calendar now = Calendar.getInstance();
            now.setTime(new Date(System.currentTimeMillis()));
            Calendar date = Calendar.getInstance();
            date.setTime(new Date(sdate));
            // Both the year and the day-of-year must match, so the same day number in a different
            // year counts as not today.
            if (date.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && date.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR) == 0) {
                b = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    @Override
    public int getItemViewType(int position) {
        // The type string is switched on directly. Only "MESSAGE_A_MONTH_AGO" gives view type 1.
        String msgType = getItems().get(position).getMessageShowType();
        int type = 0;
        switch (msgType) {
            case "MESSAGE_CHAT":
                type = 4;
                break;
            case "MESSAGE_A_MONTH_AGO":
                type = 1;
                break;
        }
        // The interim value 4 for chats is never returned, so every type other than the month-ago
        // marker becomes 2. For example, "MESSAGE_CHAT" gives 4 here and then 2.
        if(type!=1){
            return 2;
        }
        return 1;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // View type 2 is the only kind that is bound. Month-ago rows show their inflated layout
        // unchanged.
        if(getItemViewType(position)==2){
            MyViewHolder my = (MyViewHolder)holder;
            // onClick and onLongClick read this position back to report which row was touched.
            my.itemView.setTag(position);
            my.itemView.setOnClickListener(this);
            my.itemView.setOnLongClickListener(this);
            Calendar cal =Calendar. getInstance();
            cal.setTime(new Date(items.get(position).getPublishTime()));
            int year = cal.get(Calendar.YEAR);
            int month= cal.get(Calendar.MONTH );
            int day =cal.get(Calendar.DATE);
            int time1 = cal.get(Calendar.HOUR_OF_DAY);
            int time2 = cal.get(Calendar.MINUTE);
            int time3 = cal.get(Calendar.SECOND);
            // An empty icon shows the default store drawable directly. Otherwise the rounded
            // cached load uses that same drawable as its placeholder.
            if(TextUtils.isEmpty(items.get(position).getIcon())){
                my.storeImage.setImageResource(R.drawable.icon_store_default);
            }else {
                ImageLoader.loadRoundedUrlCached(items.get(position).getIcon(),my.storeImage,R.drawable.icon_store_default);
            }
            my.storeName.setText(items.get(position).getTitle());
            my.describe.setText(items.get(position).getDescribe());
            if(isToday(items.get(position).getPublishTime())){
                // Hour and minute are zero-padded by hand into HH:mm. For example, hour 9 and
                // minute 5 give "09:05".
                my.time.setText((time1<10?"0"+time1:time1)  +":"+(time2<10?"0"+time2:time2));
            }else {
                // Messages from any other day show a two-digit year, then month and day, separated
                // by slashes.
                SimpleDateFormat formatter = new SimpleDateFormat("yy/MM/dd");
                String dateString = formatter.format(new Date(items.get(position).getPublishTime()));
                my.time.setText(dateString);
            }
            // The badge is hidden for zero or negative counts and shows the number for 1 to 99.
            // Anything above 99 is capped to "99+", so 150 shows "99+".
            if(items.get(position).getUnReadNum()<=0){
                my.redDot.setVisibility(View.GONE);
            }else if(items.get(position).getUnReadNum()>0&&items.get(position).getUnReadNum()<=99){
                my.redDot.setText(""+items.get(position).getUnReadNum());
                my.redDot.setVisibility(View.VISIBLE);
            }else if(items.get(position).getUnReadNum()>99){
                my.redDot.setVisibility(View.VISIBLE);
                my.redDot.setText("99+");
            }
            // Visibility is set in both branches because a recycled holder may still carry the
            // pinned state of an earlier row.
            if (items.get(position).isTopGroup()) {
                my.topImage.setVisibility(View.VISIBLE);
            } else {
                my.topImage.setVisibility(View.GONE);
            }
        }else {
            AMonthAgoHolder amonth = (AMonthAgoHolder)holder;
        }
    }


    /**
     * Holds only the month-ago layout. No fields are looked up and nothing is bound.
     */
    public class AMonthAgoHolder extends RecyclerView.ViewHolder {

        public AMonthAgoHolder(View itemView) {
            super(itemView);
        }
    }

    public  class  MyViewHolder extends RecyclerView.ViewHolder {
        ImageView storeImage, topImage;
        TextView storeName, describe, time;
        MyTextView redDot;
        public MyViewHolder(View view) {
            super(view);
            storeImage=view.findViewById(R.id.store_image);
            storeName = view.findViewById(R.id.store_name);
            describe = view.findViewById(R.id.describe);
            time = view.findViewById(R.id.time);
            redDot = view.findViewById(R.id.red_dot);
            topImage= view.findViewById(R.id.top_image);
        }
    }

    @Override
    public void onClick(View view) {
            // The tag is the Integer position stored during binding. If no listener was supplied,
            // the tap is ignored.
            int position  = (int)view.getTag();
            if(listener!=null){
                listener.onItemClick(position);
            }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Only view type 2 inflates the full message layout. Any other type gets the month-ago
        // layout, which matches getItemViewType returning only 1 or 2.
        if(viewType==2){
            View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent,false);
            holder = new MyViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_messagefragment_one_month_item, parent,false);
            holder = new AMonthAgoHolder(view);
        }
        return holder;
    }


    @Override
    public boolean onLongClick(View view) {
        // Uses the same position tag as onClick.
        int position  = (int)view.getTag();
        if(listener!=null){
            listener.onItemLongClick(position);
        }
        return true;//false时长按与点击事件同时触发，true只触发长按事件
    }

    /**
     * Passes null to the base adapter and leaves context and listener unset.
     */
    protected MessageAdapter() {
        super(null);
    }

    /**
     * The context goes to the base adapter and is also kept for inflating row layouts. The
     * listener may be null, because both click handlers check it.
     */
    public MessageAdapter(Context context, OnMessageClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Both callbacks receive the adapter position that was bound to the touched row.
     */
    public interface OnMessageClickListener{
        void onItemClick(int position);
        void onItemLongClick(int position);
    }
}

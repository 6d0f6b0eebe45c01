/*
 * Shows message items in two row layouts, chosen by each item's messageShowType, and formats each
 * publish time according to how recent it is. getItemViewType maps "MESSAGE_SYSTEM" and
 * "MESSAGE_ORDER" to 2 and every other value to 0. onCreateViewHolder builds a BusinessViewHolder
 * for 0 and an OrderViewHolder for anything else, and onBindViewHolder casts to match. The adapter
 * owns its list, which setMessages or addMessages fill. A tap on a row reports the position stored
 * in its tag to the optional MessageClickListener.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavik.core.image.ImageLoader;
import com.velnetro.risense.R;
import com.velnetro.risense.common.weight.MyTextView;
import com.velnetro.risense.repertory.db.MessageItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PublicMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Created in the constructor and never replaced. getMessages returns this same list, so edits
     * made through it show only after a notify call.
     */
    private List<MessageItem> messages;
    private LayoutInflater inflater;
    private MessageClickListener  listener;
    public PublicMessageAdapter(Context context,MessageClickListener listener ) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        messages = new ArrayList<>();
    }

    /**
     * Compares the year and day-of-year of time with the current moment, using the default
     * Calendar. A time on the same calendar day of last year gives false, because the years are
     * compared first. Any exception is caught and gives false.
     */
    public boolean isToday(long time) {
        boolean b = false;


        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis()));
            Calendar temp = Calendar.getInstance();
            temp.setTime(new Date(time));
            int year = temp.get(Calendar.YEAR);
            int year1 = calendar.get(Calendar.YEAR);
            if (year == year1) {
                // A difference of zero means the same day. Any other value, earlier or later,
                // leaves b false.
                int day = temp.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR);

                if (day ==0){
                    // 今天
                    b = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return b;
    }

    /**
     * 判断是不是今年
     * @param time
     * @return
     */
    public boolean isThisYear(long time) {
        //是不是今年
        int year = 0;
        int year1 = 0;
        try {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        Calendar temp = Calendar.getInstance();
        temp.setTime(new Date(time));
         year = temp.get(Calendar.YEAR);
            year1 = calendar.get(Calendar.YEAR);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Only the calendar year is compared, so a later time within the current year also counts.
        boolean flag = year==year1;
        return flag;

    }

    /**
     * Appends to the end, then rebinds every visible row.
     */
    public void addMessages(List<MessageItem> list){
        messages.addAll(list);
        notifyDataSetChanged();
    }
    public List<MessageItem> getMessages(){
        return messages;
    }

    /**
     * Copies the given elements into the adapter's own list after clearing it, so the caller's
     * list object is not kept.
     */
    public void setMessages(List<MessageItem> messages){
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null messageShowType would throw in the String switch below.
        String messageShowType = messages.get(position).getMessageShowType();
        switch (messageShowType){
            case "MESSAGE_SYSTEM":

                // System and order messages share the order layout, type 2. No value here produces
                // type 1.
                return 2;
            case "MESSAGE_ORDER":

                return 2;
            case "MESSAGE_ARTICLE":

                return 0;
        }
        // "MESSAGE_ARTICLE" and any unlisted value use the business layout, type 0.
        return 0;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The adapter itself handles clicks for every row. The tag is the position at bind time,
        // which onClick reads back.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(position);
        // The date fields are read once so that both layouts can build the same short time
        // strings. MONTH is zero-based, which is why month+1 is used below.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(messages.get(position).getPublishTime()));
        calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int sec = calendar.get(Calendar.SECOND);

        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0:
                BusinessViewHolder businessViewHolder = (BusinessViewHolder)holder;
                ImageLoader.loadRoundedUrl(messages.get(position).getIcon(),businessViewHolder.storeImage,R.drawable.icon_store_default);
                businessViewHolder.storeName.setText(messages.get(position).getTitle());
                businessViewHolder.describeText.setText(Html.fromHtml(messages.get(position).getDescribe()));
                // The business layout always hides this dot, and only the unread badge below can
                // show.
                businessViewHolder.newsDot.setVisibility(View.GONE);
                if (isToday(messages.get(position).getPublishTime())){
                    // Today's format is hour and minute with zero-padding; for example, 9:05
                    // becomes "09:05".
                    businessViewHolder.timeText.setText((hours<10?("0"+hours):hours)+":"+(min<10?("0"+min):min));
                }else if (isThisYear(messages.get(position).getPublishTime())){
                    // This year's format is month-day and time; for example, 7 March at 14:30 has
                    // a MONTH field of 2, which becomes "03", giving "03-07 14:30".
                    businessViewHolder.timeText.setText((month+1<10?("0"+(month+1)):(month+1))+"-"+(day<10?("0"+day):day)+" "+(hours<10?("0"+hours):hours)+":"+(min<10?("0"+min):min));
                }else{
                    // Older times show the full date and seconds, with two spaces between the date
                    // and the time, as in the pattern.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
                    String time = sdf.format(new Date(messages.get(position).getPublishTime()));
                    businessViewHolder.timeText.setText(time);
                }
                int unReadNum = messages.get(position).getUnReadNum();
                // The badge shows the plain count only when it is above zero.
                if (unReadNum>0){
                    businessViewHolder.redDot.setVisibility(View.VISIBLE);
                    businessViewHolder.redDot.setText(""+unReadNum);
                }else {
                    businessViewHolder.redDot.setVisibility(View.GONE);
                }
                break;

            case 2:
                OrderViewHolder orderViewHolder = (OrderViewHolder)holder;
                orderViewHolder.stateText.setText(messages.get(position).getTitle());
                orderViewHolder.describeText.setText(Html.fromHtml(messages.get(position).getDescribe()));
                if (isToday(messages.get(position).getPublishTime())){
                    orderViewHolder.timeText.setText((hours<10?("0"+hours):hours)+":"+(min<10?("0"+min):min));
                }else if (isThisYear(messages.get(position).getPublishTime())){
                    orderViewHolder.timeText.setText((month+1<10?("0"+(month+1)):(month+1))+"-"+(day<10?("0"+day):day)+" "+(hours<10?("0"+hours):hours)+":"+(min<10?("0"+min):min));
                }else{
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
                    String time = sdf.format(new Date(messages.get(position).getPublishTime()));
                    orderViewHolder.timeText.setText(time);
                }
                break;
        }

    }
    @Override
    public void onClick(View v) {
        // The cast relies on onBindViewHolder having stored an Integer position as the tag.
        int tag = (int) v.getTag();
        if (listener!=null){
            listener.onMessageClick(tag);
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Only type 0 gets the business layout. Type 2, or any other value, gets the order layout.
        switch (viewType) {
            case 0:
                View view = inflater.inflate(R.layout.item_message, viewGroup, false);
                viewHolder = new BusinessViewHolder(view);
                break;
            default:
                View view1 = inflater.inflate(R.layout.item_order, viewGroup, false);
                viewHolder = new OrderViewHolder(view1);
        }
        return viewHolder;
    }

    /**
     * 商家消息
     */
    public class BusinessViewHolder extends RecyclerView.ViewHolder {
        private ImageView storeImage;
        private TextView storeName;
        private TextView describeText;
        private MyTextView redDot;
        private TextView timeText;
        private View newsDot;

        public BusinessViewHolder(@NonNull View itemView) {
            super(itemView);
            storeImage = itemView.findViewById(R.id.store_image);
            storeName = itemView.findViewById(R.id.store_name);
            describeText = itemView.findViewById(R.id.describe);
            redDot = itemView.findViewById(R.id.red_dot);
            timeText = itemView.findViewById(R.id.time);
            newsDot = itemView.findViewById(R.id.news_dot);
        }
    }

    /**
     * 订单消息
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        private TextView stateText;
        private TextView describeText;
        private TextView timeText;


        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);

            stateText = itemView.findViewById(R.id.order_state);
            describeText = itemView.findViewById(R.id.order_describe);
            timeText = itemView.findViewById(R.id.time);
        }
    }

    /**
     * Receives the position that was tagged on the row at its last bind.
     */
    public interface MessageClickListener{
        void onMessageClick(int postion);
    }
}

/*
 * Shows a paged feed of articles (PageArticleDTO), each with a cover image, title, HTML summary
 * and push time. The adapter owns its list: addArticles appends a page and replaceArticles swaps
 * in a new one, and both end with a full refresh. getArticles exposes that same list so a click
 * handler can look up the article at a reported position. The adapter itself is the shared click
 * listener: it reads the row position stored in the item view's tag and passes it to
 * MessageClickListener.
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

import com.cytaza.server.packet.user.dto.v2.PageArticleDTO;
import com.elvavik.core.image.ImageLoader;
import com.velnetro.risense.R;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BusinessMessageAdapter extends RecyclerView.Adapter<BusinessMessageAdapter.BusinessMessageHolder> implements View.OnClickListener{
    private Context context;
    /**
     * Created empty in the constructor and never reassigned, so the reference returned by
     * getArticles stays current across add and replace.
     */
    private List<PageArticleDTO> articles;
    private MessageClickListener listener;

    public BusinessMessageAdapter(Context context,MessageClickListener listener){
        this.context = context;
        articles = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Appends to the end, so rows already shown keep their positions. The argument must not be
     * null, because addAll would throw.
     */
    public void addArticles(List<PageArticleDTO> articles1){
        articles.addAll(articles1);
        notifyDataSetChanged();
    }


    /**
     * Clears before adding, so passing an empty list empties the feed.
     */
    public void replaceArticles(List<PageArticleDTO> articles1){
        articles.clear();
        articles.addAll(articles1);
        notifyDataSetChanged();
    }

    public List<PageArticleDTO> getArticles() {
        return articles;
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessMessageHolder holder, int position) {
        PageArticleDTO pageArticleDTO=articles.get(position);

        // Parses the push time with the pattern yyyy-MM-dd HH:mm:ss into a Calendar and splits it
        // into fields. The time label further down shows the raw push time string.
        Calendar cl = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        cl.setTime(formatter.parse(articles.get(position).getPushTime(), pos));
        int year = cl.get(Calendar.YEAR);// 获取年
        int month = cl.get(Calendar.MONTH);// 获取月
        int day = cl.get(Calendar.DAY_OF_MONTH);// 获取日
        int hour = cl.get(Calendar.HOUR_OF_DAY);// 获取时
        int minute = cl.get(Calendar.MINUTE);// 获取分
        int second = cl.get(Calendar.SECOND);// 获取秒

        // The cover is loaded through ImageLoader, with banner_fenlei passed as the placeholder
        // drawable.
        ImageLoader.loadWithCache(articles.get(position).getCover(), holder.imageView, R.drawable.banner_fenlei,true);
        holder.titleView.setText(articles.get(position).getTitle());
        // The summary may carry HTML markup, which Html.fromHtml turns into styled text.
        holder.contentView.setText(Html.fromHtml(articles.get(position).getSummary()));
        holder.timeView.setText(pageArticleDTO.getPushTime());

        // One listener serves every row. The tag is reset on each bind, so a recycled view reports
        // its current position.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(position);
    }

    @NonNull
    @Override
    public BusinessMessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_business_message, parent, false);
        BusinessMessageHolder businessMessageHolder = new BusinessMessageHolder(itemView);
        return businessMessageHolder;
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public void onClick(View view) {
        // The tag was stored as a boxed int during binding, so the cast unboxes it back into the
        // position.
        int position = (int) view.getTag();
        if (listener != null) {
            listener.onMessageClick(position);
        }
    }


    public interface MessageClickListener {

        /**
         * 消息点击
         * @param position 点击消息索引
         */
        void onMessageClick(int position);
    }

    public class BusinessMessageHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView titleView;
        private TextView contentView;
        private TextView timeView;


        public BusinessMessageHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.message_image);
            titleView = itemView.findViewById(R.id.message_title);
            contentView = itemView.findViewById(R.id.message_content);
            timeView = itemView.findViewById(R.id.time);
        }
    }
}

/*
 * Binds article comment beans into item_article_comment rows for a list, reusing row views through
 * a tag-stored ViewHolder. Each call sets the reply area, which is shown only when the bean has
 * reply text. Name, body and avatar are rebound only when the holder last showed a different bean
 * object.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetro.frame.presenter.BaseAdapterEx;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ImageLoaderManager;

/**
 * 资讯页评论适配器
 */

public class ArticleCommentAdapter extends BaseAdapterEx<ArticleCommentAdapter.ArticleCommentBean> {

    public ArticleCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views looked up once; recycled rows get their cached
        // holder back from the tag.
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_article_comment,parent,false);
            holder = new ViewHolder();
            holder.ac_head = (ImageView) convertView.findViewById(R.id.ac_head);
            holder.ac_name = (TextView) convertView.findViewById(R.id.ac_name);
            holder.ac_content = (TextView) convertView.findViewById(R.id.ac_content);
            holder.ac_reply = (TextView) convertView.findViewById(R.id.ac_reply);
            holder.reply_layout = (LinearLayout) convertView.findViewById(R.id.reply_layout);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        ArticleCommentBean bean = getItem(position);
        // Only null hides the reply area; an empty string still shows the area with blank text.
        if (bean.getReplyText() == null){
            holder.reply_layout.setVisibility(View.GONE);
        }else{
            holder.reply_layout.setVisibility(View.VISIBLE);
              holder.ac_reply.setText(bean.replyText);
        }

        // ArticleCommentBean does not override equals, so this is an identity check. Rebinding the
        // same instance skips resetting text and reloading the avatar, while the reply area above
        // is refreshed every time.
        if (!bean.equals(holder.bean)){
            holder.ac_name.setText(bean.userNickName);
            holder.ac_content.setText(bean.text);
            ImageLoaderManager.loadImageSU(bean.userAvatar,holder.ac_head,R.drawable.dynamicimg);
            holder.bean  = bean;
        }
        return convertView;
    }

    private static class ViewHolder{
        ImageView ac_head;
        TextView ac_name;
        TextView ac_reply;
        LinearLayout reply_layout;
        TextView ac_content;
        /**
         * Bean last drawn into this row, used by getView to skip redundant rebinding.
         */
        ArticleCommentBean bean;
    }

    public static class ArticleCommentBean{
        private String userNickName;
        private String userAvatar;
        private String createDate;
        private String replyDate;
        private String text;
        private String replyText;

        /**
         * Reply text starts null, so a new comment shows no reply area until setReplyText is
         * called.
         */
        public ArticleCommentBean(String userNickName, String userAvatar, String createDate, String text) {
            this.userNickName = userNickName;
            this.userAvatar = userAvatar;
            this.createDate = createDate;
            this.text = text;
        }

        public String getReplyText() {
            return replyText;
        }

        public void setReplyText(String replyText) {
            this.replyText = replyText;
        }

        public String getReplyDate() {
            return replyDate;
        }

        public void setReplyDate(String replyDate) {
            this.replyDate = replyDate;
        }
    }
}

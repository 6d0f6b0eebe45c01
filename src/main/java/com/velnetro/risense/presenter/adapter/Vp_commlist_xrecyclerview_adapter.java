/*
 * Shows a contact list in a RecyclerView where each CommunucationlistBean is either a letter
 * header row (type 0, showing its pinyin) or a person row (type 1, showing remark or name plus an
 * avatar). The bean's type drives both getItemViewType and the layout chosen in
 * onCreateViewHolder, and onBindViewHolder casts the holder to the matching class, so a bean's
 * type must be 0 or 1 and must not change between creation and binding. The adapter is its own
 * click listener: binding stores the row position in view tags, and onClick reads it back to open
 * a user detail screen for an avatar tap or hand any other tap to an ItemClickListener.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.utils.PinYinUtils;
import com.velnetro.risense.presenter.activity.UserDetaltiesActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class Vp_commlist_xrecyclerview_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before setList is called.
     */
    private List<CommunucationlistBean> list = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public Vp_commlist_xrecyclerview_adapter(Context context) {
        this.context = context;
    }

    public void setList(List<CommunucationlistBean> list) {
        // Keeps the caller's list object rather than a copy, so later changes to it appear only
        // after another notify call; getlistdate returns this same list.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater from = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            View view = from.inflate(R.layout.commuiction_item_layout1, parent, false);
            viewHolder = new Myviewhodler1(view);
        }

        if (viewType == 1) {
            View view = from.inflate(R.layout.commuiction_item_layout2, parent, false);
            viewHolder = new Myviewhodler2(view);

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type picks the branch below and must equal the type reported by getItemViewType when
        // this holder was created, or the casts fail.
        int type = list.get(position).getType();
        CommunucationlistBean bean = list.get(position);
        String name = bean.getName();
        String header = bean.getPinyin();
        if (type == 0) {
            ((Myviewhodler1) holder).textView.setText(header);
        } else {
            // A non-null, non-empty remark takes the place of the name; for example remark "Mom"
            // with name "Li" shows "Mom", while remark "" shows "Li".
            if (bean.getRemark() != null && !"".equals(bean.getRemark())) {
                ((Myviewhodler2) holder).textView.setText(bean.getRemark());
            } else {
                ((Myviewhodler2) holder).textView.setText(name);
            }
            ((Myviewhodler2) holder).crileImageView.setTag(position);
            ImageLoaderManager.loadImageSU(bean.getPhotourl(), ((Myviewhodler2) holder).crileImageView, R.drawable.group4);
            // The text view's direct parent is the click target for the rest of the row; it gets
            // the same position tag, and its taps reach the else branch of onClick.
            ViewGroup group = ((ViewGroup) (((Myviewhodler2) holder).textView.getParent()));
            group.setTag(position);
            group.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }


    class Myviewhodler1 extends RecyclerView.ViewHolder {

        private TextView textView;

        public Myviewhodler1(View itemView) {
            super(itemView);
            textView = ((TextView) itemView.findViewById(R.id.tv_pinyin));
        }
    }


    class Myviewhodler2 extends RecyclerView.ViewHolder {

        private TextView textView;
        private CircleImageView crileImageView;
        public Myviewhodler2(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.coomuiction_item_tv);
            crileImageView = (CircleImageView) itemView.findViewById(R.id.coomuiction_item_ceimagview);
            // Attached here rather than in onBindViewHolder because the listener never changes;
            // only the tag set during binding varies.
            crileImageView.setOnClickListener(Vp_commlist_xrecyclerview_adapter.this);
        }
    }

    public static class CommunucationlistBean {

        private String phone;
        private String remark;
        private String friendConfirmation;
        private String userId;
        private String photourl;
        private String name;
        private String pinyin;
        private String headerWord;
        private int type;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getFriendConfirmation() {
            return friendConfirmation;
        }

        public void setFriendConfirmation(String friendConfirmation) {
            this.friendConfirmation = friendConfirmation;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }


        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Derives pinyin from the name and takes its first character as the header letter, so
         * PinYinUtils must return at least one character for the name. The type stays at the int
         * default 0, making a new bean a header row until setType(1) is called.
         */
        public CommunucationlistBean(String name) {
            this.name = name;
            this.pinyin = PinYinUtils.getPinyin(name);
            headerWord = pinyin.substring(0, 1);
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getHeaderWord() {
            return headerWord;
        }

        public void setHeaderWord(String headerWord) {
            this.headerWord = headerWord;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhotourl() {
            return photourl;
        }

        public void setPhotourl(String photourl) {
            this.photourl = photourl;
        }
    }

    public List<CommunucationlistBean> getlistdate() {
        return list;
    }

    @Override
    public void onClick(View v) {
        // Each view that reaches here was tagged with an Integer position in onBindViewHolder.
        int postion = (int) v.getTag();
        if (v.getId() == R.id.coomuiction_item_ceimagview) {
            CommunucationlistBean info = list.get(postion);
            String userId = info.getUserId();
            // The user id string is parsed as a decimal long and sent under the "UID" extra.
            Long userid1 = new Long(userId);
            Intent intent = new Intent(context, UserDetaltiesActivity.class);
            intent.putExtra("UID", userid1);
            context.startActivity(intent);
        } else {
            // With no listener set, taps on the row body are ignored.
            if (itemClickListener != null) {
                itemClickListener.onitemclicklistener(v, postion);
            }
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onitemclicklistener(View v, int position);
    }

}

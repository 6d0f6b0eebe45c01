/*
 * Shows a contact picker list that mixes letter header rows (type 0) and checkable friend rows
 * (type 1), with both kinds kept in one flat list in display order. The caller fills the list with
 * setList and reads the user's choices back with getlistdate, because each friend's check state is
 * stored on its CommunucationlistBean rather than in the views. onCreateViewHolder picks a layout
 * by the row's type. onBindViewHolder stores the row position in the checkbox tag, and
 * onCheckedChanged later reads that tag to find the bean to update. Tapping anywhere on a friend
 * row toggles its checkbox, which goes through the same path.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.utils.PinYinUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人（通信录）列表适配器
 *
 */

public class CreatGroup_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {
    /**
     * Starts as an empty list so getItemCount and getItemViewType work before setList is called.
     */
    private List<CreatGroup_adapter.CommunucationlistBean> items = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;

    public CreatGroup_adapter(Context context) {
        this.context = context;
    }

    /** Shows these rows (letter headers and friends, in order) and redraws. */
    public void setList(List<CreatGroup_adapter.CommunucationlistBean> list) {
        // Keeps the caller's list itself rather than a copy, so check-state changes made here also
        // show up in the caller's list.
        items = list;
        notifyDataSetChanged();
    }

    /** The rows, with the check state the user chose. */
    public List<CreatGroup_adapter.CommunucationlistBean> getlistdate() {
        // Returns the same list the adapter uses, so callers can filter the type 1 rows whose
        // ischecked() is true to get the chosen friends.
        return items;
    }

    //设置回调接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is used directly as the view type, so onCreateViewHolder has to handle
        // every type value that appears in the list.
        return items.get(position).getType();
    }

    /**
     * 对RecyclerView进行赋值当前条目的数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = items.get(position).getType();
        CreatGroup_adapter.CommunucationlistBean item = items.get(position);
        String title = item.getName();
        String subtitle = item.getPinyin();
        // Header rows show the bean's pinyin field, not its name; for a bean built from a name,
        // that field holds PinYinUtils.getPinyin(name).
        if (type == 0) {
            CreatGroup_adapter.TitleViewHolder titleViewHolder = (CreatGroup_adapter.TitleViewHolder) holder;
            titleViewHolder.pinyinView.setText(subtitle);
        } else {
            CreatGroup_adapter.ItemViewHolder itemViewHolder = (CreatGroup_adapter.ItemViewHolder) holder;
            itemViewHolder.titleView.setText(title);
            // Loads the avatar from the photo URL, with R.drawable.dynamicimg passed as the
            // placeholder.
            ImageLoaderManager.loadImageSU(item.getPhotourl(), itemViewHolder.avatarView, R.drawable.dynamicimg);
            boolean isChecked = item.ischecked();
            // 复用的条目先解除监听，避免把勾选状态写回上一次绑定的条目
            itemViewHolder.checkBox.setOnCheckedChangeListener(null);
            itemViewHolder.checkBox.setChecked(isChecked);
            // onCheckedChanged reads this tag to find the bean to update; it must be set again on
            // every bind because recycled holders move between positions.
            itemViewHolder.checkBox.setTag(position);
            // The adapter is attached only after setChecked, so restoring the saved state on the
            // line above does not call back into onCheckedChanged.
            itemViewHolder.checkBox.setOnCheckedChangeListener(this);
            // Stores the position on the row view so the adapter's onClick can read it back.
            itemViewHolder.itemView.setTag(position);
        }
    }

    /**
     * 监听多选框的操作
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The position comes from the tag set at bind time, so this works only for checkboxes that
        // have gone through onBindViewHolder.
        int position =(int) buttonView.getTag();
        // Writes the new state into the bean, which is where getlistdate callers read the
        // selection from.
        items.get(position).setIschecked(isChecked);
    }

    /**
     * 给条目设置点击事件
     */
    @Override
    public void onClick(View v) {
        // Reads the row position that onBindViewHolder stored on the row view, and calls the item
        // click callback only when one has been set.
        int position = (int) v.getTag();
        if (listener != null) {
            listener.onItemClick(v, position);
        }
    }


    /**
     * 创建RecyclerView.ViewHolder即创建自己定制的Holder
     */

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType other than 0 or 1, and in that case null is what the method
        // returns.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.commuiction_item_layout1, parent, false);
            holder = new CreatGroup_adapter.TitleViewHolder(view);
        }

        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_creatgroup, parent, false);
            holder = new CreatGroup_adapter.ItemViewHolder(view);  //这是每一个item通信录联系人的自定义的ViewHolder
        }
        return holder;
    }


    /**
     * 列表条目数据，type 区分首字母标题(0)与联系人(1)
     */
    public static class CommunucationlistBean {
        /**
         * The constructor sets only name and pinyin; the other fields keep their defaults (null,
         * 0, false) until their setters are called, so a new bean has type 0 and counts as a
         * header row.
         */
        private String name;
        private String pinyin;
        private String photourl;
        private String phone;
        private String friendConfirmation;
        private String userId;
        private int type;
        private boolean ischecked;

        public CommunucationlistBean(String name) {
            this.name = name;
            // Pinyin is computed once here; a later setName does not recompute it, so a header or
            // sort order based on pinyin keeps the value from construction.
            this.pinyin = PinYinUtils.getPinyin(name);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getPhotourl() {
            return photourl;
        }

        public void setPhotourl(String photourl) {
            this.photourl = photourl;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setFriendConfirmation(String friendConfirmation) {
            this.friendConfirmation = friendConfirmation;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean ischecked(){return ischecked;}

        public void setIschecked(boolean ischecked) {
            this.ischecked = ischecked;
        }
    }

    //这是根据通信录是联系人首字母分类的属性ViewHolder
    class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView pinyinView;

        //获取每一个通信录首字母的ID值
        public TitleViewHolder(View itemView) {
            super(itemView);
            // Binds the TextView that onBindViewHolder fills with the header row's pinyin.
            pinyinView = (TextView) itemView.findViewById(R.id.tv_pinyin);
        }
    }

    //这是每一个item通信录联系人的自定义的ViewHolder
    class ItemViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
        private TextView titleView;
        private CircleImageView avatarView;
        private CheckBox checkBox;
        public ItemViewHolder(View itemView) {
            super(itemView);
            // The holder itself handles taps on the whole row, and the tap toggles the checkbox.
            itemView.setOnClickListener(this);
            titleView = (TextView) itemView.findViewById(R.id.coomuiction_item_tv);
            avatarView = (CircleImageView) itemView.findViewById(R.id.coomuiction_item_ceimagview);
            checkBox=(CheckBox)itemView.findViewById(R.id.creatgroup_cx);

        }

        @Override
        public void onClick(View v) {
            View checkBoxView = v.findViewById(R.id.creatgroup_cx);
            CheckBox checkBox =   (CheckBox)checkBoxView;
            boolean ischeck =checkBox.isChecked();
            // Flipping the checkbox fires the adapter's onCheckedChanged, attached at bind time,
            // so a tap on the row updates the bean the same way a tap on the box does.
            checkBox.setChecked(!ischeck);

        }
    }
}

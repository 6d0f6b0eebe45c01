/*
 * Lists stores, each row with logo, name, summary, a half-step star rating and a checkbox that can
 * be shown or hidden. Rows are ShopCollectionItem wrappers kept by the BaseRcAdapterEx base and
 * read through getItems. The adapter itself listens to every checkbox and writes the checked state
 * back to the item at the row position stored in the checkbox tag. Taps and long presses report
 * the store id, read from view tags, to the ShopCollectionListener.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.dto.StoreInfoDto;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseRcAdapterEx;
import com.velnetro.risense.common.weight.starview.RatingStarView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShopCollectionAdapter extends BaseRcAdapterEx<ShopCollectionAdapter.ShopCollectionItem,RecyclerView.ViewHolder>
        implements CompoundButton.OnCheckedChangeListener {
    private final LayoutInflater inflater;

    private Context context;
    private ShopCollectionListener listener;

    public ShopCollectionAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Rounds a score to the half steps the star view draws, using the digits after the last '.' of
     * its decimal string. A fraction from 0.1 to 0.9 gives the whole part plus 0.5, and anything
     * else gives the whole part alone: 4.3 gives 4.5, 3.9 gives 3.5, and both 4.0 and 4.95 give 4.
     */
    private float toRating(double star){
        String starNum = String.valueOf(star);
        float result = 0;
        if(starNum.contains(".")){
            double num = Float.parseFloat("0" + starNum.substring(starNum.lastIndexOf(".")));
            if(num >= 0.1 && num <= 0.9 ){
                result = (int)star + 0.5f; // 0.5分
            }else {
                result = (int)star;
            }
        }else {
            result = (float)star;
        }
        return result;
    }


    /**
     * One row's state: the store, whether its checkbox is shown, and whether it is checked. Each
     * bind rebuilds the view from these values, so the selection survives recycling.
     */
    public static class ShopCollectionItem {
        private StoreInfoDto storeInfo;
        private boolean selectable;
        private boolean checked;

        public StoreInfoDto getStoreInfo() {
            return storeInfo;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isSelectable() {
            return selectable;
        }

        public void setSelectable(boolean selectable) {
            this.selectable = selectable;
        }

        public void setStoreInfo(StoreInfoDto storeInfo) {
            this.storeInfo = storeInfo;
        }
    }


    public interface ShopCollectionListener{
        /**
         * Gets the store id and the row position captured when the row was bound.
         */
        void onStoreLongPress(long storeId, long position);
        void onStoreClick(long id);
    }

    public void setListener(ShopCollectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ShopViewHolder viewHolder = (ShopViewHolder) holder;
        viewHolder.itemView.setTag(position);
        ShopCollectionItem item = getItems().get(position);
        StoreInfoDto storeInfoB = item.getStoreInfo();
        String storeName = storeInfoB.getStoreName();
        if (!TextUtils.isEmpty(storeName)) {
            viewHolder.nameText.setText(storeName);
        }else {
            viewHolder.nameText.setText("");
        }
        // The tag must be set before setChecked below. setChecked can fire onCheckedChanged, which
        // writes into the item at the tagged position; set later, a recycled view would write this
        // row's state into the previous row's item.
        viewHolder.checkBox.setTag(position);
        String storeSummary = storeInfoB.getSummary();
        String followNum = storeInfoB.getStoreFollowNum() + "" ;
        if(TextUtils.isEmpty(storeSummary)){
            storeSummary = "无";
        }
        viewHolder.modelText.setText("简介:" + storeSummary);
        boolean isChecked = item.isChecked();
        viewHolder.checkBox.setChecked(isChecked);
        /****
         * 记录当前的Url,防止图片重复加载
         */
        if (viewHolder.photo.getTag() == null || !viewHolder.photo.getTag().equals(storeInfoB.getStoreLogo())) {
            // The logo URL kept in the view tag lets a rebind with the same URL skip reloading the
            // image.
            viewHolder.photo.setTag(storeInfoB.getStoreLogo());
            ImageLoaderManager.loadImageSU(storeInfoB.getStoreLogo(),viewHolder.photo,R.drawable.icon_store_default);
        }
        //设置是否展示选择框
        if (getItems().get(position).isSelectable()) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        //设置ID
        viewHolder.container.setTag(storeInfoB.getId());
        //item的长按事件
        viewHolder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(listener !=null){
                    listener.onStoreLongPress( storeInfoB.getId(), position);
                }
                // Returning true consumes the press, so releasing it does not also fire the
                // container's click.
                return true;
            }
        });
        // A null score shows zero stars and the no-score string. Otherwise the text shows the raw
        // score while the stars are rounded, so 4.3 reads "4.3分" next to four and a half stars.
        if(storeInfoB.getStoreStar() != null){
            double star = storeInfoB.getStoreStar();
            viewHolder.ratingView.setRating(toRating(star));
            viewHolder.starNumText.setText(star + "分");
        }else {
            viewHolder.ratingView.setRating(0);
            viewHolder.starNumText.setText(context.getResources().getString(R.string.store_no_star));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Shared by every row's checkbox; the tag holds the bound row position as an Integer, set
        // in onBindViewHolder before any check change can reach here.
        int position = (int) compoundButton.getTag();
        getItems().get(position).setChecked(b);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_shopcollection, parent, false);
        return new ShopViewHolder(view);
    }

    class ShopViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView modelText;
        CircleImageView photo;
        CheckBox checkBox;
        private RatingStarView ratingView;
        private RelativeLayout container;
        private TextView starNumText;

        public ShopViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            container = itemView.findViewById(R.id.rl_all_container);
            // Set once per holder, it reads the container tag when clicked, which onBindViewHolder
            // sets to the store id, so a recycled view reports the store it now shows.
            container.setOnClickListener((v) -> {
                long storeId = (long) container.getTag();
                if(listener != null){
                    listener.onStoreClick(storeId);
                }
            });
            modelText = itemView.findViewById(R.id.tv_modle);
            photo = itemView.findViewById(R.id.iv_shop_photo);
            checkBox = itemView.findViewById(R.id.cx);
            ratingView = itemView.findViewById(R.id.rb_shop_comment);
            starNumText = itemView.findViewById(R.id.tv_star_num);
            // The adapter is the single checkbox listener for all rows and finds the row through
            // the checkbox tag.
            checkBox.setOnCheckedChangeListener(ShopCollectionAdapter.this);

        }

    }


}

/*
 * Shows the user's browsing history as a mix of date header rows and product rows, picking the row
 * kind from each BrowserRecord's type. It keeps its own records list of BrowserRecordItem
 * wrappers, which add a checked flag and an edit-mode flag to each record. In edit mode, product
 * rows show a check box whose changes are written back into the wrapper through the adapter's
 * onCheckedChanged; otherwise they show an add-to-cart button that calls ShopCartWebService.
 * Tapping the product area opens ShopDetailsActivity with the product id, but only when
 * ClientTempManager reports the store as enabled.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.base_common.log.AppLogger;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.base.BaseRcAdapterEx;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.weight.SWImageView;
import com.velnetro.risense.presenter.activity.ShopDetailsActivity;
import com.velnetro.risense.repertory.db.BrowserRecord;
import com.velnetro.risense.repertory.webservice.service.ShopCartWebService;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户浏览记录
 */
public class UserBrowserRecordAdapter extends BaseRcAdapterEx<UserBrowserRecordAdapter.BrowserRecordItem,
        RecyclerView.ViewHolder> implements CompoundButton.OnCheckedChangeListener {

    /**
     * This list, not the base class's storage, drives the count, the view types and binding;
     * getRecords hands out the live list so callers can read the checked flags.
     */
    private List<BrowserRecordItem> records = new ArrayList<>();

    public UserBrowserRecordAdapter(Context context) {
        super(context);
    }

    public List<BrowserRecordItem> getRecords() {
        return records;
    }

    /**
     * A null argument keeps the current records; anything else replaces them and redraws every
     * row.
     */
    public void setRecords(List<BrowserRecordItem> items) {
        if (items != null) {
            this.records.clear();
            this.records.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public int getItemViewType(int position) {
        BrowserRecordItem item = records.get(position);
        // Type 0 makes a date header and any other value a product row, matching
        // onCreateViewHolder.
        return item.getRecord().getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BrowserRecordItem item = records.get(position);
        BrowserRecord record = item.getRecord();
        if (holder instanceof DateHolder) {
            DateHolder dateHolder = (DateHolder) holder;
            dateHolder.dateView.setText(record.getDatename());
        } else if (holder instanceof RecordHolder) {
            RecordHolder recordHolder = (RecordHolder) holder;

            recordHolder.nameView.setText(record.getName());

            // An empty or null spec is shown as 无.
            String model = record.getModle();
            if (TextUtils.isEmpty(model)) {
                model = "无";
            }
            recordHolder.modelView.setText("规格：" + model);
            recordHolder.priceView.setText("¥" + Arith.sclae2(record.getPrice()));

            GlidImageUtil.baseLoadImageSmall(record.getImg(), recordHolder.photoView);

            boolean isChecked = item.isChecked();
            // The tag must be set before setChecked. setChecked fires onCheckedChanged on the
            // shared listener, which uses the tag to find the item, so a stale tag from a recycled
            // view would write this row's state into another item.
            recordHolder.checkBox.setTag(position);
            recordHolder.checkBox.setChecked(isChecked);

            boolean isEditMode = item.isEditMode();
            // Edit mode shows the check box and hides the add-to-cart button; outside edit mode it
            // is the other way round.
            recordHolder.checkBox.setVisibility(isEditMode ? View.VISIBLE : View.GONE);

            recordHolder.addCartView.setVisibility(!isEditMode ? View.VISIBLE : View.GONE);

            recordHolder.shopLayout.setTag(position);

            recordHolder.addCartView.setOnClickListener(v -> {
                // The product id is read at tap time using the position captured at bind time;
                // each tap adds one unit.
                long proId = records.get(position).getRecord().getProid();
                WebServiceManage.getService(ShopCartWebService.class)
                        .addToShopCart(proId, 1)
                        .setCallback((isSuccess, msg, response) -> {
                            T.show(msg);
                            // On success, the logged-in user's cart count is raised by one in
                            // memory; the message is shown whether or not the call succeeded.
                            if(isSuccess){
                                AppContext.self().CURRENT_LOGIN_USER.setCartNum(AppContext.self().CURRENT_LOGIN_USER.getCartNum() + 1);
                            }
                        });
            });

            recordHolder.detailLayout.setOnClickListener(v -> {
                // The tap does nothing while the store is disabled.
                if (ClientTempManager.self().getisenableStore()) {
                    Intent goods = new Intent(context, ShopDetailsActivity.class);
                    goods.putExtra("shopId", records.get(position).getRecord().getProid());
                    context.startActivity(goods);
                }
            });
            recordHolder.shopLayout.setOnClickListener(v -> {
                // Forwarding to detailLayout gives the whole shop area the same store check and
                // the same target.
                recordHolder.detailLayout.performClick();
            });
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Tags are positions set in onBindViewHolder; a missing tag, or one past the end of the
        // list, is ignored, so a check change on an unbound or stale row does nothing.
        if (buttonView.getTag() != null) {
            int tag = (int) buttonView.getTag();
            AppLogger.log("onCheckedChanged tag = " + tag);
            if (records.size() > tag) {
                records.get(tag).setChecked(isChecked);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            // Any type other than 0 falls through to the product layout.
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_browserecord1, parent, false);
                return new DateHolder(view);
            default:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_browserecord, parent, false);
                return new RecordHolder(view1);
        }
    }

    class DateHolder extends RecyclerView.ViewHolder {
        private TextView dateView;

        public DateHolder(@NonNull View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    class RecordHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        private TextView modelView;

        private TextView priceView;
        private TextView subtitleView;

        SWImageView photoView;

        RelativeLayout shopLayout;

        CheckBox checkBox;

        LinearLayout detailLayout;


        ImageView addCartView;

        public RecordHolder(@NonNull View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            modelView = (TextView) itemView.findViewById(R.id.tv_modle);
            subtitleView = itemView.findViewById(R.id.textView4);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            photoView = (SWImageView) itemView.findViewById(R.id.iv_photo);
            shopLayout = (RelativeLayout) itemView.findViewById(R.id.lin_shop);
            checkBox = itemView.findViewById(R.id.cb_record);
            addCartView = itemView.findViewById(R.id.iv_add_shop_car);
            detailLayout = itemView.findViewById(R.id.ll_good_detail);
            // The adapter is the single check listener for all rows and is attached once here;
            // each row's identity comes from the tag set at bind time.
            checkBox.setOnCheckedChangeListener(UserBrowserRecordAdapter.this);
        }
    }

    /**
     * Wraps a stored record with state used only by the list: whether it is ticked and whether its
     * row is in edit mode.
     */
    public static class BrowserRecordItem {

        private BrowserRecord record;

        private boolean checked;

        private boolean editMode;

        public BrowserRecord getRecord() {
            return record;
        }

        public boolean isChecked() {
            return checked;
        }

        public boolean isEditMode() {
            return editMode;
        }

        public void setRecord(BrowserRecord record) {
            this.record = record;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }
    }

}

/*
 * Shows browsing history as a list that mixes date header rows and product rows, chosen by each
 * BrowserRecord's type. Product rows show name, price, model and image. Each has two add-to-cart
 * controls and a row area that opens ShopDetailsActivity. All clicks go to one onClick, which
 * reads the row position from the view tag. The add-to-cart controls call
 * ShopCartWebService.addToShopCart for one unit. Other tapped views open product details when the
 * store is enabled.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.base.BaseAdapterEx;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.weight.SWImageView;
import com.velnetro.risense.presenter.activity.ShopDetailsActivity;
import com.velnetro.risense.repertory.db.BrowserRecord;
import com.velnetro.risense.repertory.webservice.service.ShopCartWebService;

public class RecordAdapter extends BaseAdapterEx<BrowserRecord> implements View.OnClickListener {

    public RecordAdapter(Context context) {
        super(context);
    }

    /**
     * Two layouts are used, so BrowserRecord.getType must return 0 or 1, and the list recycles
     * rows only within the same type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View retormView;
        // Type 0 is a date header showing getDatename; any other type is treated as a product row.
        // Because convertView comes from the same type, the casts of the stored holders match.
        if (getItemViewType(position) == 0) {
            DateViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new DateViewHolder();
                retormView = inflater.inflate(R.layout.item_browserecord1, parent, false);
                viewHolder.dateText = (TextView) retormView.findViewById(R.id.tv_name);
                retormView.setTag(viewHolder);
            } else {
                viewHolder = (DateViewHolder) convertView.getTag();
                retormView = convertView;
            }
            BrowserRecord browserRecord = list.get(position);
            viewHolder.dateText.setText(browserRecord.getDatename());

        } else {
            ProductViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ProductViewHolder();
                retormView = inflater.inflate(R.layout.item_browserecord, parent, false);
                viewHolder.photoView = retormView.findViewById(R.id.iv_photo);
                viewHolder.modelText = (TextView) retormView.findViewById(R.id.tv_modle);
                viewHolder.nameText = (TextView) retormView.findViewById(R.id.tv_name);
                viewHolder.priceText = (TextView) retormView.findViewById(R.id.tv_price);
                viewHolder.addCartText = (TextView) retormView.findViewById(R.id.textView4);
                viewHolder.shopLayout = retormView.findViewById(R.id.lin_shop);
                viewHolder.checkBox = (CheckBox) retormView.findViewById(R.id.cb_record);
                viewHolder.addCartIcon = (ImageView) retormView.findViewById(R.id.iv_add_shop_car);
                retormView.setTag(viewHolder);
            } else {
                viewHolder = (ProductViewHolder) convertView.getTag();
                retormView = convertView;
            }
            BrowserRecord browserRecord = list.get(position);
            String shopName = browserRecord.getName();
            double price = browserRecord.getPrice();

            String model = browserRecord.getModle();
            String img = browserRecord.getImg();
            // Positions are rewritten on every bind so recycled rows report the item they now
            // show.
            viewHolder.addCartText.setTag(position);
            viewHolder.addCartText.setOnClickListener(this);
            viewHolder.addCartIcon.setTag(position);
            viewHolder.addCartIcon.setOnClickListener(this::onClick);
            // The price is formatted through Arith.sclae2 and gets the yuan sign as a prefix. An
            // empty model shows as 无.
            viewHolder.priceText.setText("¥" + Arith.sclae2(price));
            viewHolder.modelText.setText("规格:" + (TextUtils.isEmpty(model) ? "无" : model));
            viewHolder.nameText.setText(shopName);
            GlidImageUtil.baseLoadImageSmall(img, viewHolder.photoView);
            viewHolder.shopLayout.setTag(position);
            viewHolder.shopLayout.setOnClickListener(this);
        }
        return retormView;
    }


    @Override
    public void onClick(View v) {
        // Each clickable view here carries its position in the tag, so the cast succeeds for all
        // three click targets.
        int position = (int) v.getTag();
        // Both add-to-cart controls add one unit of the record's product id and return early, so
        // the details screen is not opened.
        if (v.getId() == R.id.textView4 || v.getId() == R.id.iv_add_shop_car) {
            long shopId = list.get(position).getProid();
            WebServiceManage.getService(ShopCartWebService.class).addToShopCart(shopId, 1).setCallback((success, msg, object) -> {
                T.show(msg);
                // On success the current user's cart count is raised by one locally. The reply
                // message goes to T.show either way.
                if (success) {
                    AppContext.self().CURRENT_LOGIN_USER.setCartNum(AppContext.self().CURRENT_LOGIN_USER.getCartNum() + 1);
                }
            });
            return;
        }
        // The remaining clicks come from the shop layout and open details with the product id as
        // the shopId extra, unless the store is disabled.
        if (ClientTempManager.self().getisenableStore()) {
            Intent intent = new Intent(context, ShopDetailsActivity.class);
            intent.putExtra("shopId", list.get(position).getProid());
            context.startActivity(intent);
        }
    }

    class ProductViewHolder {
        TextView modelText;
        SWImageView photoView;
        TextView nameText;
        TextView priceText;
        TextView addCartText;
        RelativeLayout shopLayout;
        CheckBox checkBox;
        ImageView addCartIcon;
    }


    class DateViewHolder {
        private TextView dateText;
    }

}

/*
 * Lists the items of one order in a list adapter and routes two kinds of taps from each row.
 * getView recycles rows through a ViewHolder tag and fills in product name, count, prices and
 * model. It shows the return/exchange button only when the order status set through setStatus is
 * FINISHED or RATED. onClick serves both the button and the row body, using the position stored in
 * each view's tag to find its OrderItem. setOrderid and setStatus should run before rows are
 * shown, since getView and onClick read those fields.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetro.frame.presenter.BaseAdapterEx;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.packet.user.constant.AppOrderProductStatus;
import com.velnetro.risense.packet.user.constant.AppOrderStatus;
import com.cytaza.server.packet.user.dto.OrderItem;
import com.velnetro.risense.presenter.activity.ShopDetailsActivity;

public class OrderDetailsAdapter extends BaseAdapterEx<OrderItem> implements View.OnClickListener {
    /**
     * Order id attached to the refund Intent; it is null until setOrderid is called.
     */
    private Long orderid;//订单id
    /**
     * Null until setStatus is called. A null status matches neither FINISHED nor RATED, so the
     * return button stays hidden.
     */
    private AppOrderStatus appOrderStatus;//订单状态
    public OrderDetailsAdapter(Context context) {
        super(context);
    }


    public void setOrderid(Long orderid) {
        this.orderid = orderid;
    }

    public void setStatus(AppOrderStatus appOrderStatus) {
        this.appOrderStatus = appOrderStatus;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // Listeners and the holder are attached only when a row is first inflated. Because onClick
        // finds the item by tag, a rebind only needs to refresh the tags further down.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the layout_ params on the row's root are not applied
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_childtow, null, false);
            viewHolder.img =  convertView.findViewById(R.id.child_img);
            viewHolder.name =  convertView.findViewById(R.id.child_name);
            viewHolder.num =  convertView.findViewById(R.id.child_num);
            viewHolder.price_now =  convertView.findViewById(R.id.child_price_now);
            viewHolder.price_org =  convertView.findViewById(R.id.child_price_org);
            viewHolder.child_guige =  convertView.findViewById(R.id.child_guige);
            viewHolder.tv_modle =  convertView.findViewById(R.id.tv_modle);
            viewHolder.lin_view_all =  convertView.findViewById(R.id.lin_view_all);
            viewHolder.lin_view_all.setOnClickListener(this);
            viewHolder.tv_modle.setOnClickListener(this);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderItem bean = getItems().get(position);
        viewHolder.name.setText(bean.getProductName());
        // For example, a productNum of 2 shows ×2.
        viewHolder.num.setText("×" + bean.getProductNum());
        viewHolder.price_now.setText("￥" + Arith.sclae2(Arith.getmoney(bean.getDiscountPrice()).doubleValue()));
        viewHolder.price_org.setText("￥" + Arith.sclae2(Arith.getmoney(bean.getPrice()).doubleValue()));
        viewHolder.child_guige.setText("规格: " + (TextUtils.isEmpty(bean.getProductModel()) ? "无" : bean.getProductModel()));
        // Draws the original price struck through, next to the discount price.
        viewHolder.price_org.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ImageLoaderManager.loadImageSU(bean.getProductMainPic(), viewHolder.img, R.drawable.dynamicimg);
        // Position tags are reset on every bind because views are recycled; onClick reads them to
        // find the item.
        viewHolder.tv_modle.setTag(position);
        AppOrderProductStatus status = bean.getStatus();
        viewHolder.lin_view_all.setTag(position);
        //订单已完成或已评价时显示退换货按钮，否则隐藏
        if(appOrderStatus==AppOrderStatus.FINISHED||appOrderStatus==AppOrderStatus.RATED){
            viewHolder.tv_modle.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tv_modle.setVisibility(View.GONE);
        }
        // The button label follows the item's own status, e.g. APPLY_BACK shows 退货中 ("return in
        // progress"). A value outside these four cases leaves the text the view already had.
        switch (status) {
            case NORMAL://普通状态
                viewHolder.tv_modle.setText("退换货");
                break;
            case APPLY_BACK://申请退货
                viewHolder.tv_modle.setText("退货中");
                break;
            case BACK_FINISH://退货完成
                viewHolder.tv_modle.setText("退货完成");
                break;
            case BACK_FAIL://退货失败
                viewHolder.tv_modle.setText("退货失败");
                break;
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_modle:
                // The button's text doubles as its state. Only the NORMAL label 退换货
                // ("return/exchange") opens the refund screen; the other labels do nothing on tap.
                String string = ((TextView) v).getText().toString().trim();
                if ("退换货".equals(string)) {
                    int postion = (Integer) v.getTag();
                    OrderItem orderItem = items.get(postion);
                    // The order id goes under the key "order=" and the item under "order". Request
                    // code 256 sends the result to the hosting activity, so context must be a
                    // BaseActivity or the cast throws.
                    Intent intent = new Intent(context, RefundActivity.class);
                    intent.putExtra("order=",orderid);
                    intent.putExtra("order",orderItem);
                    ((BaseActivity) context).startActivityForResult(intent, 256);
                }
                break;
            case R.id.lin_view_all:
                int tag = (Integer) v.getTag();
                OrderItem orderItem = items.get(tag);
                Long productId = orderItem.getProductId();
                // Product details open only when ClientTempManager reports the store as enabled;
                // otherwise the tap does nothing. The product id is passed under the key shopId.
                boolean isStore = ClientTempManager.self().getisenableStore();
                if (isStore) {
                    Intent intent2 = new Intent(context, ShopDetailsActivity.class);
                    intent2.putExtra("shopId", productId);
                    context.startActivity(intent2);
                }
                break;
        }
    }

    private class ViewHolder {
        TextView price_now, price_org, child_guige, tv_modle;
        ImageView img;
        TextView name;
        TextView num;
        LinearLayout lin_view_all;
    }
}

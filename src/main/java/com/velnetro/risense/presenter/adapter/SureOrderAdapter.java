/*
 * Binds each ProductOrder of the order-confirmation list into one row: a service section chosen by
 * several flags, a coupon or discount line, a delivery switch, a point-deduction section, the
 * store name and address, and one inflated child view per product. Taps on the invoice, note,
 * point-count and coupon views and changes to either switch carry the row position as a tag back
 * to onClick and onCheckedChanged. Those start InvoiceActivity or SureOrderNoteActivity for a
 * result, update the order's point fields, or forward the row to the registered listeners. The
 * shared ignoreSwitch flag lets getView move the point switch without that move being handled as a
 * user change.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.dto.ShopCartListDto;
import com.cytaza.server.packet.user.response.v2.order.ProductItem;
import com.velnetro.risense.R;
import com.velnetro.risense.carwash.ProductOrder;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseAdapterEx;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.FuelUtil;
import com.velnetro.risense.common.weight.SWImageView;
import com.velnetro.risense.presenter.activity.InvoiceActivity;
import com.velnetro.risense.presenter.activity.SureOrderNoteActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 确认订单界面的
 */

public class SureOrderAdapter extends BaseAdapterEx<ProductOrder> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Receives both switch events; while it is unset, the point switch still updates the order but
     * no one is told.
     */
    private OnSwitchChangeListener switchListener;//switch
    private OnPointSelectListener pointListener;//积分按钮
    /**
     * Called for coupon taps only when the order's getProductCount is not 0.
     */
    private OnCouponClickListener couponListener;//优惠券按钮

    public void setCouponListener(OnCouponClickListener couponListener) {

        this.couponListener = couponListener;

    }

    public void setPointListener(OnPointSelectListener pointListener) {
        this.pointListener = pointListener;
    }

    public void setSwitchListener(OnSwitchChangeListener switchListener) {
        this.switchListener = switchListener;
    }

    public SureOrderAdapter(Context context, boolean husk) {
        super(context);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * 代码改变积分开关状态时，忽略一次回调
     */
    private boolean ignoreSwitch = false;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SureOrderHolder holder = null;
        if (convertView == null) {
            holder = new SureOrderHolder();

            convertView = inflater.inflate(R.layout.item_sureordert, parent, false);

            holder.noteLayout = (LinearLayout) convertView.findViewById(R.id.linearNote);
            holder.noteText = (TextView) convertView.findViewById(R.id.note);
            holder.storeNameText = (TextView) convertView.findViewById(R.id.storeName);
            holder.invoiceText = (TextView) convertView.findViewById(R.id.invoiceName);
            holder.freightText = (TextView) convertView.findViewById(R.id.tv_yunfei);
            holder.discountText = (TextView) convertView.findViewById(R.id.youhui);
            holder.discountValueText = (TextView) convertView.findViewById(R.id.tv_youhui);
            holder.productListLayout = (LinearLayout) convertView.findViewById(R.id.lin_shoplist);
            holder.virtualText = (TextView) convertView.findViewById(R.id.virtual);
            holder.pointLayout = (LinearLayout) convertView.findViewById(R.id.linearPoint);
            holder.pointSelectText = (TextView) convertView.findViewById(R.id.pointSelect);
            holder.pointOffText = (TextView) convertView.findViewById(R.id.pointOff);
            holder.pointDescText = (TextView) convertView.findViewById(R.id.pointDesc);
            holder.pointUseText = (TextView) convertView.findViewById(R.id.pointUse);
            holder.pointDeductionText = (TextView) convertView.findViewById(R.id.pointDeduction);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_address);
            holder.noteSwitch = (Switch) convertView.findViewById(R.id.sw);
            holder.pointSwitch = (Switch) convertView.findViewById(R.id.switchPoint);
            holder.invoiceLayout = (RelativeLayout) convertView.findViewById(R.id.rela_fapiao);
            holder.storeLayout = (RelativeLayout) convertView.findViewById(R.id.menDianLayout);
            holder.washFuelLayout = (LinearLayout) convertView.findViewById(R.id.washAndFuel);
            holder.washPhoto = (SWImageView) convertView.findViewById(R.id.washPhoto);
            holder.washTypeText = (TextView) convertView.findViewById(R.id.washType);
            holder.washNameText = (TextView) convertView.findViewById(R.id.washName);
            holder.washPriceText = (TextView) convertView.findViewById(R.id.washPrice);
            holder.couponLayout = (RelativeLayout) convertView.findViewById(R.id.couponLayout);
            holder.couponLineView = convertView.findViewById(R.id.couponLayout_line);
            holder.couponText = (TextView) convertView.findViewById(R.id.juan);
            convertView.setTag(holder);

        } else {
            holder = (SureOrderHolder) convertView.getTag();

        }
        ProductOrder productOrder = list.get(position);

        // All binding runs inside this try; an exception anywhere ends the bind and the row is
        // returned as far as it was filled.
        try {
            // Any of these five values equal to 1 hides the store and note sections and fills the
            // service section below; the blocks run in order, so when several are 1 a later block
            // overwrites the icon, name, type and price of an earlier one, and the getStoreId
            // block wins over all of them.
            if (productOrder.getStoreId() == 1 || productOrder.getRefundStatus() == 1 || productOrder.getOrderType()==1 ||productOrder.getPayStatus()==1 ||productOrder.getScore() == 1) {

                //门店信息隐藏
                holder.storeLayout.setVisibility(View.GONE);
                //备注信息隐藏
                holder.noteLayout.setVisibility(View.GONE);

                if (productOrder.getOrderType() == 1) {
                    holder.washFuelLayout.setVisibility(View.VISIBLE);
                    // The icon is looked up by key in the map from ClientTempManager.getMapIcons;
                    // each service block uses its own key.
                    holder.washPhoto.setImageBitmap(ClientTempManager.self().getMapIcons().get(15));
                    holder.washNameText.setText("加油：");

                    // The pattern "#.00" always gives two decimals but drops a leading zero: 12.3
                    // formats as "12.30" while 0.5 formats as ".50", which the branch below turns
                    // into "0.50" before "L" is appended.
                    DecimalFormat df = new DecimalFormat("#.00");

                    String d1 = df.format(productOrder.getAmount());

                    if (d1.startsWith(".")) {

                        // The fuel type name is taken from getPaymentChannel.
                        holder.washTypeText.setText(FuelUtil.getFuelTypeName(productOrder.getPaymentChannel()) + "0" + d1 + "L");

                    } else {

                        holder.washTypeText.setText(FuelUtil.getFuelTypeName(productOrder.getPaymentChannel()) + d1 + "L");

                    }

                    // The price for this case comes from getCouponId.
                    Arith.setPriceTwoPoint(holder.washPriceText, productOrder.getCouponId());
                }

                if (productOrder.getPayStatus() == 1) {
                    holder.invoiceLayout.setVisibility(View.GONE);
                    holder.washFuelLayout.setVisibility(View.VISIBLE);
                    holder.invoiceLayout.setVisibility(View.GONE);
                    holder.washPhoto.setImageBitmap(ClientTempManager.self().getMapIcons().get(16));
                    holder.washNameText.setText("洗车方案：");
                    holder.washTypeText.setText(productOrder.getExpressNo());
                    // The other service blocks take their type text from getExpressNo and their
                    // price from getExpressCompanyId.
                    Arith.setPriceTwoPoint(holder.washPriceText, productOrder.getExpressCompanyId());
                }

                if (productOrder.getRefundStatus() == 1) {
                    holder.invoiceLayout.setVisibility(View.GONE);
                    holder.washFuelLayout.setVisibility(View.VISIBLE);
                    holder.invoiceLayout.setVisibility(View.GONE);

                    holder.washPhoto.setImageBitmap(ClientTempManager.self().getMapIcons().get(33));
                    holder.washNameText.setText("净水方案：");
                    holder.washTypeText.setText(productOrder.getExpressNo());
                    Arith.setPriceTwoPoint(holder.washPriceText, productOrder.getExpressCompanyId());
                }

                if (productOrder.getStoreId() == 1) {
                    holder.invoiceLayout.setVisibility(View.GONE);
                    holder.washFuelLayout.setVisibility(View.VISIBLE);
                    holder.invoiceLayout.setVisibility(View.GONE);
                    holder.washPhoto.setImageBitmap(ClientTempManager.self().getMapIcons().get(34));
                    holder.washNameText.setText("淋浴方案：");
                    holder.washTypeText.setText(productOrder.getExpressNo());
                    Arith.setPriceTwoPoint(holder.washPriceText, productOrder.getExpressCompanyId());
                }

                // This case only hides the invoice section and shows the virtual label; the
                // service section keeps whatever an earlier block set.
                if (productOrder.getScore() == 1) {
                    holder.invoiceLayout.setVisibility(View.GONE);
                    holder.virtualText.setVisibility(View.VISIBLE);
                }
            }

            //优惠券不显示了
            if (productOrder.getProductCount() <= 0) {

                // A count of 0 or less hides the coupon row and its divider, so it cannot be
                // tapped; onClick also checks for 0.
                holder.couponLayout.setVisibility(View.GONE);
                holder.couponLineView.setVisibility(View.GONE);

            } else {

                holder.couponLayout.setVisibility(View.VISIBLE);
                holder.couponLineView.setVisibility(View.VISIBLE);

            }

            holder.noteSwitch.setTag(position);
            // The delivery switch listener is removed before setChecked and attached again after
            // it, so setting the switch from getDeliveryType never reaches onSwitchChanged.
            holder.noteSwitch.setOnCheckedChangeListener(null);
            //拨动开关

            holder.noteLayout.setTag(position);
            holder.noteLayout.setOnClickListener(this);
            holder.pointSwitch.setTag(position);
            // The point switch keeps its listener while getView sets it below; ignoreSwitch is
            // what stops those calls from being handled as user changes.
            holder.pointSwitch.setOnCheckedChangeListener(this);
            holder.invoiceLayout.setTag(position);
            holder.invoiceLayout.setOnClickListener(this);
            holder.pointSelectText.setTag(position);
            holder.pointSelectText.setOnClickListener(this);
            holder.couponLayout.setTag(position);
            holder.couponLayout.setOnClickListener(this);
            // A getDeliveryType of 1 checks the switch and shows the address; any other value
            // unchecks it and hides the address.
            if (productOrder.getDeliveryType() == 1) {
                holder.noteSwitch.setChecked(true);
                holder.addressText.setVisibility(View.VISIBLE);
            } else {
                holder.noteSwitch.setChecked(false);
                holder.addressText.setVisibility(View.GONE);
            }
            holder.noteSwitch.setOnCheckedChangeListener(this);
            // getCouponCode holds the note text here, and onClick passes the same value to
            // SureOrderNoteActivity as "note".
            if (!TextUtils.isEmpty(productOrder.getCouponCode())) {
                holder.noteText.setText(productOrder.getCouponCode());
            }
            if (!TextUtils.isEmpty(productOrder.getInvoiceTitle())) {
                holder.invoiceText.setText(productOrder.getInvoiceTitle());
            }

            // The point section reads its figures from these order fields: getUserId as the total,
            // getCancelTime as the minimum needed, getPayTime as the most that can be used, and
            // getShipTime as the amount already set.
            long allPoint = productOrder.getUserId(); //总积分
            long needPoint = productOrder.getCancelTime();//最低可用积分
            long validPoint = productOrder.getPayTime(); //积分可抵扣
            long deduction = productOrder.getFinishTime();
            long isSet = productOrder.getShipTime(); //已设置的抵扣积分


            // Three cases decide the section: too few points in total, nothing deductible, or
            // usable; only the last shows the switch. A total of 80 with a minimum of 100 hides
            // the switch and reads "共80积分，满100积分可用".
            if (allPoint < needPoint) {

                //积分不足

                holder.pointSwitch.setVisibility(View.GONE);
                holder.pointLayout.setVisibility(View.GONE);
                holder.pointDescText.setText("共" + allPoint + "积分，" + "满" + needPoint + "积分可用");

            } else if (validPoint == 0) {

                //没抵扣金额，不可用积分

                holder.pointSwitch.setVisibility(View.GONE);
                holder.pointLayout.setVisibility(View.GONE);
                // needPoint / 100 is long division, so a minimum of 1000 shows ¥10 and 150 shows
                // ¥1.
                holder.pointDescText.setText("共" + allPoint + "积分，" + "商品价格不足¥" + (needPoint / 100) + "无法使用积分");

            } else {

                //可用，要展示个数

                holder.pointSwitch.setVisibility(View.VISIBLE);
                holder.pointDescText.setText("共" + allPoint + "积分，" + validPoint + "积分可用");
                holder.pointLayout.setVisibility(View.VISIBLE);

            }

            //是否设置了积分

            if (productOrder.getPayType() == 1) {

                //设置
                holder.pointUseText.setVisibility(View.VISIBLE);
                holder.pointSelectText.setVisibility(View.VISIBLE);
                holder.pointDeductionText.setText("抵扣");
                holder.pointSelectText.setText(isSet + "");
                // The set amount is divided by 100 in long arithmetic before Arith.sclae2, so 250
                // points become 2.
                holder.pointOffText.setText("¥" + Arith.sclae2(isSet / 100));

                // setChecked calls the listener only when the state really changes, so the flag is
                // raised only when the state differs; otherwise it would stay raised and swallow
                // the next user toggle.
                if (!holder.pointSwitch.isChecked()) {
                    ignoreSwitch = true;
                    holder.pointSwitch.setChecked(true);
                }

            } else {

                //没设置
                holder.pointUseText.setVisibility(View.GONE);
                holder.pointSelectText.setVisibility(View.GONE);
                holder.pointDeductionText.setText("可抵扣");

                //设置为最大积分可抵扣数
                holder.pointOffText.setText("¥" + Arith.sclae2(validPoint / 100));

                if (holder.pointSwitch.isChecked()) {
                    ignoreSwitch = true;
                    holder.pointSwitch.setChecked(false);
                }

            }

            // A nonzero getStoreId replaces the coupon label with a discount line whose amount
            // comes from Arith.getmoney of that same value; 0 shows the coupon label and hides the
            // discount line.
            if (productOrder.getStoreId() != 0) {

                holder.couponText.setVisibility(View.GONE);
                holder.discountText.setVisibility(View.VISIBLE);
                holder.discountValueText.setVisibility(View.VISIBLE);
                holder.discountText.setText("抵扣");
                BigDecimal myDiscount = BigDecimal.valueOf(Arith.getmoney(productOrder.getStoreId()));
                holder.discountValueText.setText("¥" + Arith.sclae2(myDiscount.doubleValue()));

            } else {

                holder.couponText.setVisibility(View.VISIBLE);
                holder.discountText.setVisibility(View.GONE);
                holder.discountValueText.setVisibility(View.GONE);
            }

            //门店名称
            String storeName = productOrder.getOrderNo();
            // The name comes from getOrderNo and is reused in the address line below as
            // "地址：remark(name)".
            holder.storeNameText.setText(storeName);


            //显示地址
            holder.addressText.setText("地址：" + productOrder.getRemark() + "(" + storeName + ")");

            List<ProductItem> products = productOrder.getProducts();

            // Product children are rebuilt on every bind, because a recycled row still holds the
            // previous order's children.
            holder.productListLayout.removeAllViews();


            for (int i = 0; i < products.size(); i++) {
                ProductItem product = products.get(i);
                String buyProductName = product.getProductName();
                View childView = inflater.inflate(R.layout.child_sureorder, holder.productListLayout, false);
                holder.productListLayout.addView(childView);


                SWImageView ivphoto = (SWImageView) childView.findViewById(R.id.iv_photo);
                TextView tvshopname = (TextView) childView.findViewById(R.id.tv_shopname);
                TextView tvmodle = (TextView) childView.findViewById(R.id.tv_modle);
                TextView tvprice = (TextView) childView.findViewById(R.id.tv_price);
                TextView priceOld = (TextView) childView.findViewById(R.id.priceOld);
                TextView pointAdd = (TextView) childView.findViewById(R.id.pointAdd);
                TextView tvNumber = (TextView) childView.findViewById(R.id.textView3);

                priceOld.setVisibility(View.GONE);

                ImageLoaderManager.loadImageSU(product.getProductMainPic(), ivphoto, R.drawable.dynamicimg);
                tvshopname.setText(buyProductName);
                String productModel = product.getProductModel();
                // A null or empty model shows "规格:无".
                if (TextUtils.isEmpty(productModel))
                    tvmodle.setText("规格:" + "无");
                else
                    tvmodle.setText("规格:" + productModel);

                // Null and 0 both hide the bonus-point label; only a nonzero value shows "赠积分:n".
                if (product.getAddPoint() == null) {

                    pointAdd.setVisibility(View.GONE);

                } else if (0L == product.getAddPoint()) {

                    pointAdd.setVisibility(View.GONE);

                } else {

                    pointAdd.setVisibility(View.VISIBLE);
                    pointAdd.setText("赠积分:" + product.getAddPoint());

                }

                BigDecimal price = BigDecimal.valueOf(Arith.getmoney(product.getDiscountPrice()));
                Arith.setPriceTwoPoint(tvprice, product.getDiscountPrice());


                tvNumber.setText("x" + product.getNum());

            }


        } catch (Exception e) {

        }

        return convertView;
    }

    /**
     * Both switches share this handler and are told apart by id; the row comes from the tag that
     * getView set.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int position = (Integer) buttonView.getTag();
        ProductOrder productOrder = list.get(position);
        Long addressId = productOrder.getAddressId();

        if (buttonView.getId() == R.id.switchPoint) {

            //积分开关

            AppLogger.debug("as,dla onCheckedChanged: " + ignoreSwitch);

            // getView raises the flag just before a programmatic setChecked; it is cleared here
            // and the order is left as getView already had it. The flag is one field for the whole
            // adapter, not one per row.
            if (ignoreSwitch) {
                ignoreSwitch = false;
                return;
            }

            // Turning points on sets getPayType to 1 and the set amount (getShipTime) to the most
            // usable, getPayTime; turning them off sets 0 and 0. getView sets the switch from
            // getPayType, so the choice survives rebinds.
            if (isChecked) {
                productOrder.setPayType(1);
                productOrder.setShipTime(productOrder.getPayTime());
            } else {
                productOrder.setPayType(0);
                productOrder.setShipTime(0L);
            }

            if (switchListener != null) {
                // The listener gets the amount just stored, which is 0 when switched off.
                switchListener.onPointSwitchChanged(isChecked, position, productOrder.getShipTime());
            }

        } else {

            // This branch leaves the order unchanged; on the next bind getView sets the switch
            // from getDeliveryType again.
            if (switchListener != null) {
                switchListener.onSwitchChanged(isChecked, position, addressId);
            }

        }

    }

    /**
     * Every clickable view gets its row position as its tag in getView. context must be a
     * BaseActivity for the invoice, note and coupon cases, since each of them casts it.
     */
    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();

        switch (v.getId()) {

            case R.id.rela_fapiao:
                // The invoice screen receives the row position and the current invoice title, type
                // and tax number, and answers under request code 256.
                Intent intent = new Intent(context, InvoiceActivity.class);
                intent.putExtra("tag", position);

                //发票抬头
                intent.putExtra("edt", this.getItem(position).getInvoiceTitle());
                //发票类型
                intent.putExtra("type", this.getItem(position).getInvoiceType());
                //开票公司税号
                intent.putExtra("num", this.getItem(position).getInvoiceTaxNo());

                BaseActivity baseActivity = (BaseActivity) context;
                baseActivity.startActivityForResult(intent, 256);

                break;

            case R.id.linearNote:

                // The note screen receives the current note from getCouponCode and the row
                // position, and answers under request code 258.
                Intent thdintent = new Intent(context, SureOrderNoteActivity.class);
                thdintent.putExtra("note", list.get(position).getCouponCode());
                thdintent.putExtra("tag", position);
                ((BaseActivity) context).startActivityForResult(thdintent, 258);

                break;

            case R.id.pointSelect://积分设置
                if (pointListener != null) {
                    long mypoint = list.get(position).getPayTime();
                    long cancelTime = list.get(position).getFinishTime();
                    long shipTime = list.get(position).getShipTime();

                    // Passed in order: the most usable points from getPayTime, the amount already
                    // set from getShipTime, and the value of getFinishTime.
                    pointListener.onPointSelect(position, mypoint, shipTime, cancelTime);
                }
                break;

            case R.id.couponLayout: //优惠券选择

                // Only exactly 0 shows the tip; getView already hides the coupon row for 0 or
                // less.
                if (list.get(position).getProductCount() == 0) {

                    ((BaseActivity) context).showTip("暂无可用优惠券");

                } else {

                    if (couponListener != null) {
                        couponListener.onCouponClick(position);
                    }

                }

                break;

            default:
                break;
        }
    }

    /**
     * The freight of an order of cart items (SureOrderActivity): the highest item freight, as
     * SureFuelOrderActivity.getbigmore counts it, or 0 for no items.
     */
    public Long getbigmore(List<ShopCartListDto> shoplist) {
        Long money = 0L;
        for (int i = 0; i < shoplist.size(); i++) {
            Long getlongmoney = shoplist.get(i).getFreight();
            // The maximum starts at 0, so a list whose freights are all zero or negative also
            // gives 0; each freight is unboxed for the comparison, so none may be null.
            if (getlongmoney > money) {
                money = getlongmoney;
            }
        }
        return money;
    }

    class SureOrderHolder {
        private LinearLayout noteLayout;//备注的布局

        private TextView storeNameText;
        private TextView noteText;//备注

        private TextView invoiceText;//发票

        private TextView freightText;//运费
        private TextView discountText;//折扣
        private TextView discountValueText;//折扣的金额

        private LinearLayout productListLayout;//购买的商品列表
        private TextView virtualText;//是否虚拟商品

        private LinearLayout pointLayout;//积分的线性布局
        private TextView pointSelectText;//积分的选择
        private TextView pointOffText;//积分抵扣
        private TextView pointDescText;//积分说明
        private TextView pointUseText;//积分使用说明
        private TextView pointDeductionText;//积分抵扣说明

        private TextView addressText;//地址信息
        private Switch noteSwitch;//配送switch
        private Switch pointSwitch;//积分开关

        private RelativeLayout invoiceLayout;//发票

        private RelativeLayout storeLayout;//门店

        private LinearLayout washFuelLayout;//洗车加油布局

        private SWImageView washPhoto;//图标

        private TextView washTypeText;//类型

        private TextView washNameText;//是洗车还是加油

        private TextView washPriceText;//洗车或者加油的价格

        private RelativeLayout couponLayout;//优惠券布局

        private View couponLineView;//横线

        private TextView couponText;//优惠券

    }

    /**
     * 选择switch的监听
     */
    public interface OnSwitchChangeListener {
        /**
         * isOpen is the new switch state and addressId is the order's getAddressId.
         */
        void onSwitchChanged(boolean isOpen, int position, Long addressId);

        /**
         * data is the set point amount after the change: the value of getPayTime when turned on, 0
         * when turned off.
         */
        void onPointSwitchChanged(boolean isOpen, int position, long data);
    }

    /**
     * 选择积分点击的监听
     */
    public interface OnPointSelectListener {
        /**
         * mypoint is the most usable points, shipTime the amount set, and cancelTime carries the
         * order's getFinishTime.
         */
        void onPointSelect(int position, long mypoint, long shipTime, long cancelTime);
    }

    public interface OnCouponClickListener {
        /**
         * Called only when the order's getProductCount is not 0.
         */
        void onCouponClick(int position);
    }

}

/*
 * Runs the fuel-payment screen, which is reached with a storeId and staffId. It asks the worker
 * for the store's QR details, shows the staff name and lists recommended products in a ListView
 * whose header holds the fuel amount input. The displayed price is the typed amount plus the total
 * of selected products, recomputed whenever the text, a selection or a quantity changes. Paying
 * opens SureFuelOrderActivity with the chosen products or, with none, asks the worker for a
 * fuel-only order whose result opens PayOrderActivity.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.contract.QrResultFullContact;
import com.velnetro.risense.executer.QrResultFullWorker;
import com.velnetro.risense.packet.user.response.fuel.ScanFuelStoreQrResponse;
import com.velnetro.risense.packet.user.response.order.NewOrderResponse;
import com.velnetro.risense.presenter.adapter.QrResultFullAdapter;

import java.util.ArrayList;

public class QrResultFullActivity extends BaseActivity<QrResultFullContact.QrResultFullExecute> implements View.OnClickListener, QrResultFullContact.QrResultFullPresenter {
    private Long storeId, staffId;
    private TextView price, config_pay, staffName;
    private ListView listView;
    private String storeAddress, storeName;
    private EditText fuelMoney;
    private ImageView delete1;
    private QrResultFullAdapter adapter;
    /**
     * Sum of discountPrice times num over the selected rows, in the unit Arith.getmoney converts
     * from; it is rebuilt from zero on every change rather than adjusted.
     */
    private Long totalProPrice = (long) 0;

    @Override
    protected QrResultFullContact.QrResultFullExecute initExecutor() {
        return new QrResultFullWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_qr_result_full;
    }

    @Override
    protected void init() {
        // -1 stands for a missing extra; both ids are sent unchanged to the store lookup below.
        storeId = getIntent().getLongExtra("storeId", -1);
        staffId = getIntent().getLongExtra("staffId", -1);
        ((TextView) findViewById(R.id.tv_title)).setText("加油");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        price = (TextView) findViewById(R.id.price);
        config_pay = (TextView) findViewById(R.id.config_pay);
        listView = (ListView) findViewById(R.id.listView);
        // The header scrolls with the product rows and holds the staff name, the amount input and
        // its clear button.
        View headView = LayoutInflater.from(this).inflate(R.layout.head_fule, null, false);
        staffName = (TextView) headView.findViewById(R.id.staffName);
        fuelMoney = (EditText) headView.findViewById(R.id.fuelMoney);
        delete1 = (ImageView) headView.findViewById(R.id.delete1);
        listView.addHeaderView(headView);

        // listener is a field initialised at construction, so it is already set when handed to the
        // adapter here.
        adapter = new QrResultFullAdapter(this, listener);
        listView.setAdapter(adapter);
        config_pay.setOnClickListener(this);
        delete1.setOnClickListener(this);
        fuelMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit recomputes the displayed total, including the clear done by delete1.
                setPrice(s.toString());
            }
        });
        // 请求商铺二维码信息
        executer.scanFuelStoreQR(storeId, staffId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete1:
                // Clearing the text fires afterTextChanged, so the price falls back to the product
                // total alone.
                fuelMoney.setText("");
                break;
            case R.id.config_pay:
                toSettle();
                break;
        }
    }

    /**
     * 支付
     * 有挑选商品时跳转确认订单，否则直接下加油订单
     */
    private void toSettle() {
        Editable fuelMoneyText = fuelMoney.getText();
        // Empty text, a lone ".", or a value that parses to zero is rejected; other text such as
        // "12.5" is parsed as a double.
        if (TextUtils.isEmpty(fuelMoneyText.toString()) || ".".equals(fuelMoneyText.toString()) || Double.parseDouble(fuelMoneyText.toString()) == 0) {
            showTip("金额输入有误");
            return;
        }
        final ArrayList<QrResultFullAdapter.QrResultFullBean> itemsTemp = (ArrayList<QrResultFullAdapter.QrResultFullBean>) adapter.getItems();
        //将选中 且 购买数量大于0 的  商品装载到 新的 集合
        ArrayList<QrResultFullAdapter.QrResultFullBean> items = new ArrayList<>();
        for (int i = 0; i < itemsTemp.size(); i++) {
            // Only rows that are both selected and have a nonzero quantity are ordered; selected
            // rows with 0 are dropped.
            if (itemsTemp.get(i).getNum() != 0 && itemsTemp.get(i).isSelect()) {
                items.add(itemsTemp.get(i));
            }
        }
        if (items != null && items.size() != 0) {
            Intent intent = new Intent(this, SureFuelOrderActivity.class);
            // Here fuelMoney is the typed double, not converted by Arith.
            intent.putExtra("fuelMoney", Double.parseDouble(fuelMoneyText.toString()));
            intent.putExtra("staffId", staffId);
            intent.putExtra("storeId", storeId);
            intent.putExtra("orderList", items);
            startActivity(intent);
            finish();
        } else {
            // With no products, the typed amount is converted by Arith.getlongmoney before the
            // order request, and the remaining arguments are passed as null or 0.
            executer.newFuelOrder(storeId, staffId, Arith.getlongmoney(Double.parseDouble(fuelMoneyText.toString())), null, 0, null, null, null, null, null);
        }
    }

    @Override
    public void scanFuelStoreQRResult(boolean isok, String msg, ScanFuelStoreQrResponse res) {
        if (isok) {
            storeAddress = res.getAddress();
            storeName = res.getStoreName();
            staffName.setText(TextUtils.isEmpty(res.getStaffName()) ? "" : res.getStaffName());
            // With no recommendations the list stays empty, while the staff name and store fields
            // are already set.
            if (res.getRecommendProduct() == null || res.getRecommendProduct().size() == 0)
                return;
            for (int i = 0; i < res.getRecommendProduct().size(); i++) {
                QrResultFullAdapter.QrResultFullBean bean = new QrResultFullAdapter.QrResultFullBean();
                // New rows start unselected with quantity 0, so they add nothing to the total
                // until the user picks them.
                bean.setNum(0);
                bean.setSelect(false);
                bean.setDto(res.getRecommendProduct().get(i));
                adapter.addItem(bean);
            }
            adapter.notifyDataSetChanged();
        } else {
            // A failed store lookup shows the message and closes the screen.
            showTip(msg);
            finish();
        }
    }

    @Override
    public void newFuelOrderResult(boolean isok, String msg, NewOrderResponse res) {
        if (isok) {
            String orderShowNum = res.getOrderShowNum();
            Long orderId = res.getOrderId();
            Long aLong = orderId;
            Intent intent = new Intent(this, PayOrderActivity.class);
            // The order id travels under the key "order=" and the display number under "orderstr".
            intent.putExtra("order=", aLong);
            intent.putExtra("orderstr", orderShowNum);
            startActivity(intent);
            finish();
        } else {
            showTip(msg);
        }
    }

    private void setPrice(String s) {
        if (TextUtils.isEmpty(s) || ".".equals(s)) {
            // With no usable amount only the product total shows; otherwise the typed amount is
            // added, e.g. converted total 15.0 plus "20" gives 35.0 before Arith.sclae2.
            price.setText("" + Arith.sclae2(Arith.getmoney(totalProPrice).doubleValue()));
        } else {
            price.setText("" + Arith.sclae2(Arith.add(Arith.getmoney(totalProPrice).doubleValue(), Double.parseDouble(s.toString()))));
        }
    }

    /**
     * Both callbacks update the tapped bean, refresh the rows, then rebuild totalProPrice from
     * every selected row and redraw the price with the current amount text.
     */
    private QrResultFullAdapter.QrResultFullListener listener = new QrResultFullAdapter.QrResultFullListener() {

        @Override
        public void checkClick(QrResultFullAdapter.QrResultFullBean bean, boolean isChecked) {
            //选中 计算选中的 所有的价格
            totalProPrice = (long) 0;
            bean.setSelect(isChecked);
            adapter.notifyDataSetChanged();
            for (int i = 0; i < adapter.getItems().size(); i++) {
                QrResultFullAdapter.QrResultFullBean item = adapter.getItem(i);
                if (item.isSelect()) {
                    // For example, selected rows priced 500 with num 2 and 300 with num 1 give
                    // 1300; unselected rows are skipped whatever their num.
                    totalProPrice += item.getDto().getDiscountPrice() * item.getNum();
                }
            }
            setPrice(fuelMoney.getText().toString());
        }

        @Override
        public void addClick(QrResultFullAdapter.QrResultFullBean bean, int number) {
            //确定改变的价格
            totalProPrice = (long) 0;
            bean.setNum(number);
            adapter.notifyDataSetChanged();
            for (int i = 0; i < adapter.getItems().size(); i++) {
                QrResultFullAdapter.QrResultFullBean item = adapter.getItem(i);
                // A quantity change on an unselected row updates its num but leaves the total
                // unchanged.
                if (item.isSelect()) {
                    totalProPrice += item.getDto().getDiscountPrice() * item.getNum();
                }
            }
            setPrice(fuelMoney.getText().toString());
        }
    };
}

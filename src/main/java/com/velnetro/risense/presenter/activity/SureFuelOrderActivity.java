/*
 * Shows a confirmation screen for a fuel order that may also carry extra products, then places
 * that order. init reads the order from Intent extras, fills the fuel rows and wires the
 * listeners. loadDate then asks the worker for the default address and asks OrderService whether
 * the store has enough points. Totals combine the product amounts, the largest freight and
 * fuelMoney, and freight drops out while the pickup box is checked. The field res is shared by
 * defaultAddressResult, onActivityResult and the commit handler, and newFuelOrderResult opens
 * payment once the worker reports the created order.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.StartBarUtils;
import com.velnetro.risense.contract.SureFuelOrderContract;
import com.velnetro.risense.executer.SureFuelOrderWorker;
import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.velnetro.risense.packet.user.constant.FuelType;
import com.velnetro.risense.packet.user.dto.ProductNumDto;
import com.velnetro.risense.packet.user.response.address.GetDefAddResponse;
import com.velnetro.risense.packet.user.response.order.CheckStorePointResponse;
import com.velnetro.risense.packet.user.response.order.NewOrderResponse;
import com.velnetro.risense.presenter.adapter.NewManagerAddressAdapter;
import com.velnetro.risense.presenter.adapter.QrResultFullAdapter;
import com.velnetro.risense.presenter.adapter.SureFuelOrderAdapter;
import com.velnetro.risense.repertory.webservice.service.OrderService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter that SureFuelOrderWorker reports back to, through defaultAddressResult for
 * the address request and newFuelOrderResult for order creation.
 */
public class SureFuelOrderActivity extends BaseActivity<SureFuelOrderWorker> implements SureFuelOrderContract.SureFuelOrderPresenter {

    private static final String TAG = SureFuelOrderActivity.class.getSimpleName();
    private SureFuelOrderAdapter adapter;
    private RelativeLayout rela_address;
    private long staffId;
    private TextView tv_name;
    private TextView tv_address;
    private TextView tv_phone;
    private TextView tv_money;
    private double liters;
    /**
     * Holds the delivery address whose id goes with the order. It is set by the default-address
     * reply or built when the user picks an address, and null means no address is known.
     */
    private GetDefAddResponse res;
    /**
     * When checked, the order is picked up at the store: the address row is hidden, freight leaves
     * the shown total and addressId -1 is sent.
     */
    private CheckBox menDian;
    private long storeId;
    private TextView tv_allprice;
    private TextView tv_youhui;
    private TextView tv_yunfei1;
    private TextView tv_commit;
    /**
     * Defaults to 0 when the extra is missing, and is passed unchanged to both the point check and
     * newFuelOrder.
     */
    private long storeFuelPricesId;
    /**
     * Stays null, as invoicehead does, until the invoice screen returns RESULT_OK; both are then
     * sent as they are with the order.
     */
    private AppInvoiceType invoicetype;
    private String invoicehead;
    private ArrayList<QrResultFullAdapter.QrResultFullBean> productInfoDtos;
    private RelativeLayout relativeLayout;
    private LinearLayout linearLayout;
    /**
     * Fuel amount as a double, -1 if the extra is absent. It is added to every displayed total and
     * turned into a long by Arith.getlongmoney for the order request.
     */
    private double fuelMoney;
    //点油自定义购物车之油信息
    private FuelType[] mFuelTypeArray = {FuelType.PETROL98, FuelType.PETROL95,
            FuelType.PETROL92, FuelType.PETROL89, FuelType.DIESEL_50,
            FuelType.DIESEL_35, FuelType.DIESEL_20, FuelType.DIESEL_10,
            FuelType.DIESEL5, FuelType.DIESEL0};
    private EditText edt_need;
    // 补充积分
    private long fuelAddPointSum;
    private ListView listView;

    @Override
    protected SureFuelOrderWorker initExecutor() {
        return new SureFuelOrderWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_sure_fuel_order;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        productInfoDtos = (ArrayList<QrResultFullAdapter.QrResultFullBean>) intent.getSerializableExtra("orderList");
        staffId = intent.getLongExtra("staffId", -1);
        storeId = intent.getLongExtra("storeId", -1);
        storeFuelPricesId = intent.getLongExtra("storeFuelPricesId", 0);
        int fuelType = intent.getIntExtra("fuelType", 0);
        liters = intent.getDoubleExtra("liters", 0);
        long priceLiters = intent.getLongExtra("priceLiters", 0);
        long fuelAddPoint = intent.getLongExtra("fuelAddPoint", 0);
        Log.e(TAG, "油价单个积分: " + fuelAddPoint);
        // Liters are cut to hundredths before the integer multiply and divide. For example, 12.345
        // liters at 3 points gives (long)1234.5 = 1234, then 1234 * 3 = 3702, and 3702 / 100 = 37.
        // loadDate later adds the product points to this sum.
        fuelAddPointSum = (long) (liters * 100) * fuelAddPoint / 100;

        tv_commit = (TextView) findViewById(R.id.tv_commit);
        StartBarUtils.setstarbrcolor(this, null);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("确认订单");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.list);
        adapter = new SureFuelOrderAdapter(this);
        listView.setAdapter(adapter);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        rela_address = (RelativeLayout) findViewById(R.id.rela_address);
        menDian = (CheckBox) findViewById(R.id.tv_storename);
        tv_youhui = (TextView) findViewById(R.id.tv_youhui);
        tv_yunfei1 = (TextView) findViewById(R.id.tv_yunfei1);
        edt_need = (EditText) findViewById(R.id.edt_need);
        //包含油品名字 ,油品单价,已抵钱的数量
        TextView fuelTypeText = (TextView) findViewById(R.id.fuel_type_text);
        TextView unitPrice = (TextView) findViewById(R.id.unit_price);
        TextView ml = (TextView) findViewById(R.id.ml);
        // If no entry's val equals fuelType, the fuel name text keeps its layout default, because
        // the loop does not stop early and has no fallback.
        for (FuelType type : mFuelTypeArray) {
            if (type.val == fuelType) {
                fuelTypeText.setText(type.desc);
            }
        }
        unitPrice.setText(String.valueOf(Arith.getmoney(priceLiters)));
        ml.setText(String.valueOf(liters));

        // Each toggle recomputes the total from productInfoDtos. By then the list is non-null,
        // because init replaces null with an empty list before any click can arrive.
        menDian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    String actualpayment = actualpaymentNoExport(productInfoDtos);
                    rela_address.setVisibility(View.GONE);
                    tv_money.setText("￥" + actualpayment);
                } else {
                    String actualpayment = actualpayment(productInfoDtos);
                    rela_address.setVisibility(View.VISIBLE);
                    tv_money.setText("￥" + actualpayment);
                }
            }
        });
        rela_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SureFuelOrderActivity.this, ManagerAddressActivity.class);
                intent.putExtra("addresskey", true);
                // Request code 0x101 is matched in onActivityResult to read the picked address.
                startActivityForResult(intent, 0x101);
            }
        });
        findViewById(R.id.rela_fapiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SureFuelOrderActivity.this, InvoiceActivity.class);
                // Request code 0x100 is matched in onActivityResult to read the invoice title and
                // type.
                startActivityForResult(intent, 0x100);
            }
        });
        relativeLayout = (RelativeLayout) findViewById(R.id.rela_vb);
        linearLayout = (LinearLayout) findViewById(R.id.lin_vb);
        fuelMoney = intent.getDoubleExtra("fuelMoney", -1);
        ((TextView) findViewById(R.id.fuelMoney)).setText(Arith.sclae2(fuelMoney));
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading shown here is hidden either at once when the address is missing, or
                // later by newFuelOrderResult.
                showLoading("正在加载", null);
                // Without any address loaded, an order that needs delivery is not sent.
                if (res == null && rela_address.getVisibility() == View.VISIBLE) {
                    hideLoading();
                    showTip("请选择地址");
                } else {
                    // -1 is sent when the pickup option is checked, no address is loaded or the
                    // address has no id. Otherwise the address id is sent.
                    long addressId = -1L;
                    if (res != null && res.getId() != null) {
                        if (menDian.isChecked()) {
                            addressId = -1L;
                        } else {
                            addressId = res.getId();
                        }
                    }
                    // Each cart line becomes a ProductNumDto of product id and quantity. A
                    // fuel-only order sends null instead of an empty list.
                    if (productInfoDtos != null && productInfoDtos.size() > 0) {
                        List<ProductNumDto> productListDtos = new ArrayList<>();
                        for (int i = 0; i < productInfoDtos.size(); i++) {
                            ProductNumDto p = new ProductNumDto();
                            QrResultFullAdapter.QrResultFullBean bean = productInfoDtos.get(i);
                            p.setProductId(bean.getDto().getProductId());
                            p.setProductNum(bean.getNum());
                            productListDtos.add(p);
                        }
                        // The fixed 0 argument and the remark text from edt_need are passed with
                        // every order, whichever branch runs.
                        executer.newFuelOrder(storeId, staffId, Arith.getlongmoney(fuelMoney), addressId, 0,
                                edt_need.getText().toString(), productListDtos, invoicetype, invoicehead, storeFuelPricesId);
                    } else {
                        executer.newFuelOrder(storeId, staffId, Arith.getlongmoney(fuelMoney), addressId, 0, edt_need.getText().toString(), null, invoicetype, invoicehead, storeFuelPricesId);
                    }


                }
            }
        });
        // With no products, both the pickup row and the address row are hidden. That makes the
        // commit check skip its address test, so a fuel-only order can be sent with addressId -1
        // even when no address is loaded.
        if (productInfoDtos == null || productInfoDtos.size() == 0) {
            productInfoDtos = new ArrayList<>();
            findViewById(R.id.menDianLayout).setVisibility(View.GONE);
            findViewById(R.id.rela_address).setVisibility(View.GONE);
        }
        // Freight is the largest single item freight, not a sum. Freights of 500 and 800 give 800,
        // which Arith.getmoney converts and sclae2 formats.
        Long getlongmoney = getbigmore(productInfoDtos);
        Double getmoney = Arith.getmoney(getlongmoney);
        String s1 = Arith.sclae2(getmoney);
        tv_yunfei1.setText(s1);
        loadDate();
    }

    /**
     * Starts the default-address request, fills the list and computes the summary rows. The
     * loading indicator shown here is hidden only by the store-point callback, because
     * defaultAddressResult does not hide it.
     */
    private void loadDate() {
        showLoading("加载中...", null);
        executer.defaultAddress();
        adapter.setData(productInfoDtos);
        String actualpayment = actualpayment(productInfoDtos);
        tv_money.setText("￥" + actualpayment);
        TextView tv_dianpu = (TextView) findViewById(R.id.tv_dianpu);
        TextView addPointText = (TextView) findViewById(R.id.add_point_text);
        final TextView addPointHint = (TextView) findViewById(R.id.add_point_hint);
        tv_dianpu.setText("￥0.00");

        // This is the same maximum-freight scan as getbigmore, here feeding the second freight
        // label.
        Long money = 0L;
        for (int i = 0; i < productInfoDtos.size(); i++) {
            QrResultFullAdapter.QrResultFullBean bean = productInfoDtos.get(i);
            Long getlongmoney = bean.getDto().getFreight();
            if (getlongmoney > money) {
                money = getlongmoney;
            }
        }
        String s = Arith.sclae2(Arith.getmoney(money));
        TextView tv_yunfei2 = (TextView) findViewById(R.id.tv_yunfei2);
        tv_yunfei2.setText("￥" + s);

        Map<Long, Integer> productMap = new HashMap<>();
        Long money1 = 0L;
        Log.e(TAG, "油价积分1: " + fuelAddPointSum);
        // For each line this adds quantity * discountPrice to the goods amount and addPoint *
        // quantity to the point total, counting a null addPoint as 0. The += builds on the fuel
        // points from init: 37 plus two items worth 5 points each gives 47.
        for (int i = 0; i < productInfoDtos.size(); i++) {
            QrResultFullAdapter.QrResultFullBean shopCartListDto = productInfoDtos.get(i);
            Integer productNum = shopCartListDto.getNum();
            Long discountPrice = shopCartListDto.getDto().getDiscountPrice();
            money1 = money1 + (productNum * discountPrice);
            fuelAddPointSum += (shopCartListDto.getDto().getAddPoint() != null ? shopCartListDto.getDto().getAddPoint().longValue() : 0L) * shopCartListDto.getNum();
            // Lines that share a productId collapse to one map entry, and the last line's quantity
            // wins.
            productMap.put(shopCartListDto.getDto().getProductId(), shopCartListDto.getNum());
        }
        Log.e(TAG, "油价积分2: " + fuelAddPointSum);
        addPointText.setText("获赠积分:  " + fuelAddPointSum);

        Double getmoney1 = Arith.getmoney(money1);
        String s1 = Arith.sclae2(getmoney1);
        TextView tv_huokuan = (TextView) findViewById(R.id.tv_huokuan);
        tv_huokuan.setText("￥" + s1);

        tv_allprice = (TextView) findViewById(R.id.tv_allprice);
        TextView tv_num = (TextView) findViewById(R.id.tv_num);
        // Counts cart lines, not the sum of their quantities.
        String format = String.format("共%s件", productInfoDtos.size() + "");
        tv_num.setText(format);
        tv_allprice.setText("￥" + actualpayment);

        // The shortage hint appears only when the call succeeds and isEnough is 0. The loading
        // indicator is hidden whatever the outcome.
        WebServiceManage.getService(OrderService.class)
                .checkStorePointOfProduct(storeId, productMap, storeFuelPricesId, liters)
                .setCallback(new SCallBack<CheckStorePointResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, CheckStorePointResponse res) {
                        hideLoading();
                        if (isok && res != null && res.getIsEnough() == 0) {
                            addPointHint.setVisibility(View.VISIBLE);
                        }

                    }
                });
    }

    /**
     * Returns the largest freight among the items, or 0 for an empty list, so freights at or below
     * 0 never raise it.
     */
    public Long getbigmore(List<QrResultFullAdapter.QrResultFullBean> shoplist) {
        Long money = 0L;
        for (int i = 0; i < shoplist.size(); i++) {
            QrResultFullAdapter.QrResultFullBean shopCartListDto = shoplist.get(i);
            Long getlongmoney = shopCartListDto.getDto().getFreight();
            if (getlongmoney > money) {
                money = getlongmoney;
            }
        }
        return money;
    }


    /**
     * Sums quantity * discountPrice, adds the largest freight of productInfoDtos (the field, not
     * the argument), converts with Arith.getmoney, adds fuelMoney and formats with sclae2. For
     * example, 2 * 1000 + 500 freight gives 2500 before conversion.
     */
    public String actualpayment(ArrayList<QrResultFullAdapter.QrResultFullBean> list) {
        Long money = 0L;
        for (int i = 0; i < list.size(); i++) {
            QrResultFullAdapter.QrResultFullBean shopCartListDto = list.get(i);
            Integer productNum = shopCartListDto.getNum();
            Long discountPrice = shopCartListDto.getDto().getDiscountPrice();
            money = money + (productNum * discountPrice);
        }
        String s = Arith.sclae2(Arith.add(Arith.getmoney(money + getbigmore(productInfoDtos)), fuelMoney));
        return s;
    }

    /**
     * Same sum as actualpayment but without freight. It is used while the pickup box is checked.
     */
    public String actualpaymentNoExport(ArrayList<QrResultFullAdapter.QrResultFullBean> list) {
        Long money = 0L;
        for (int i = 0; i < list.size(); i++) {
            QrResultFullAdapter.QrResultFullBean shopCartListDto = list.get(i);
            Integer productNum = shopCartListDto.getNum();
            Long discountPrice = shopCartListDto.getDto().getDiscountPrice();
            money = money + (productNum * discountPrice);
        }
        String s = Arith.sclae2(Arith.add(Arith.getmoney(money), fuelMoney));
        return s;
    }


    @Override
    public void defaultAddressResult(boolean isok, String msg, GetDefAddResponse res) {
        if (isok) {
            this.res = res;

            if (res != null) {
                relativeLayout.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                String address = "";
                if (res.getAddress() != null) {
                    address = res.getAddress();
                }
                String city = "";
                if (res.getCity() != null) {
                    city = res.getCity();
                }
                String district = "";
                if (res.getDistrict() != null) {
                    district = res.getDistrict();
                }
                String name = "";
                if (res.getName() != null) {
                    name = res.getName();
                }
                String phone = "";
                if (res.getPhone() != null) {
                    phone = res.getPhone();
                }
                String s = "";
                if (res.getProvince() != null) {
                    s = res.getProvince();
                }
                tv_name.setText(name);
                tv_address.setText(s + city + district + address);
                tv_phone.setText(phone);
            } else {
                relativeLayout.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
            }
        } else {
            relativeLayout.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void newFuelOrderResult(boolean isok, String msg, NewOrderResponse response) {
        hideLoading();
        if (isok) {
            String s = response.getOrderShowNum();
            Long orderId = response.getOrderId();
            Long aLong = orderId;
            //去付款
            Intent intent = new Intent(this, PayOrderActivity.class);
            intent.putExtra("order=", aLong);
            intent.putExtra("orderstr", s);
            startActivity(intent);
            finish();
        } else {
            showTip(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0x100 && resultCode == RESULT_OK) {
            String edt = data.getStringExtra("edt");
            int b = data.getIntExtra("type", -1);
            invoicehead = edt;
            if (b == 1) {
                invoicetype = AppInvoiceType.PERSONAL;
            } else {
                invoicetype = AppInvoiceType.COMPANY;
            }
        } else if (requestCode == 0x101 && resultCode == RESULT_OK) {
            // A null pick leaves the address views and res unchanged.
            NewManagerAddressAdapter.AddressItem serializableExtra = (NewManagerAddressAdapter.AddressItem) data.getSerializableExtra("addresskey");
            if (serializableExtra != null) {
                linearLayout.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
                String address = serializableExtra.getDetail();
                String city = serializableExtra.getCity();
                String district = serializableExtra.getDistrict();
                String name = serializableExtra.getName();
                String phone = serializableExtra.getPhone();
                String province = serializableExtra.getProvince();
                // With no default address loaded, a GetDefAddResponse is built here carrying only
                // the picked id, so that the commit handler's null check passes. An existing res
                // takes the picked id too.
                if (res == null) {
                    res = new GetDefAddResponse();
                }
                res.setId(serializableExtra.getId());
                tv_name.setText(name);
                tv_address.setText(province + city + district + address);
                tv_phone.setText(phone);
            }
        }
    }
}

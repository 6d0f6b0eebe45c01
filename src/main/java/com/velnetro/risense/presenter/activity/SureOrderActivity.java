/*
 * Builds an order-confirmation screen from the cart items passed in the intent and wraps them into
 * the single ProductOrder row that SureOrderAdapter shows. The goods total, freight, points and
 * item count are worked out for the footer. The worker (executer) loads the default address and
 * answers in defautleadressresult, and the address picker comes back through onActivityResult.
 * Toggling the adapter's switch calls onSwitchChanged, which sets the row's delivery type and
 * fetches the store address into getstoreinfoResult. Commit reads the note, invoice, products and
 * store from that row and, together with res, sends them through executer.commitoreder. A
 * successful result opens PayOrderActivity.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.R;
import com.velnetro.risense.carwash.ProductOrder;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.StartBarUtils;
import com.velnetro.risense.contract.SureOrederContract;
import com.velnetro.risense.executer.SureOrderWorker;
import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.cytaza.server.packet.user.dto.ShopCartListDto;
import com.cytaza.server.packet.user.response.v2.order.ProductItem;
import com.velnetro.risense.packet.user.response.address.GetDefAddResponse;
import com.velnetro.risense.packet.user.response.order.CheckStorePointResponse;
import com.velnetro.risense.packet.user.response.order.NewOrderResponse;
import com.velnetro.risense.packet.user.response.store.GetStoreInfoResponse;
import com.velnetro.risense.presenter.adapter.NewManagerAddressAdapter;
import com.velnetro.risense.presenter.adapter.SureOrderAdapter;
import com.velnetro.risense.repertory.webservice.service.OrderService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单activity
 */

public class SureOrderActivity extends BaseActivity<SureOrderWorker> implements SureOrederContract.SureOrederPresenter,SureOrderAdapter.OnSwitchChangeListener {

    /**
     * Tag for the debug logs written while summing points in loaddate.
     */
    private static final String TAG = SureOrderActivity.class.getSimpleName();
    private ListView listView;
    /**
     * Taken from the first cart item only; when true, the address area is hidden and commit needs
     * no address.
     */
    private boolean isVirtual = false;
    /**
     * 适配器
     */
    private SureOrderAdapter sureOrderAdapter;

    /**
     * The "if" extra (0 when absent), passed unchanged as an argument of commitoreder.
     */
    private int intExtra;
    /**
     * 商品列表
     */
    private ArrayList<ShopCartListDto> productInfoDtos;

    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_address;
    private TextView tv_money;
    private TextView tv_allprice;
    /**
     * Tapping it opens the address picker with request code 257; it is hidden for virtual orders.
     */
    private RelativeLayout rela_address;
    private TextView tv_commit;
    /**
     * relativeLayout shows a filled address and linearLayout the empty placeholder; each address
     * result shows one and hides the other.
     */
    private RelativeLayout relativeLayout;
    private LinearLayout linearLayout;

    @Override
    protected SureOrderWorker initExecutor() {
        // The worker gets this activity so that its results come back through the result methods
        // below.
        return new SureOrderWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_sureorder;
    }

    /**
     * Only delegates, so returning to the screen does not reload the address or totals.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        intExtra = intent.getIntExtra("if", 0);
        // loaddate and classification read element 0 without a check, so the caller must pass at
        // least one item.
        this.productInfoDtos = (ArrayList<ShopCartListDto>) intent.getSerializableExtra("sureodrelist");
        if (productInfoDtos!=null && productInfoDtos.size()>0){
            ShopCartListDto dto=productInfoDtos.get(0);
            Integer v =dto.getIsVirtual();
            // A null flag counts as 0, so only a value of exactly 1 makes the order virtual (null,
            // 0 or 2 all give false).
            if (v==null){
                v=0;
            }
            isVirtual=v==1;
        }
        this.tv_commit = (TextView) this.findViewById(R.id.tv_commit);

        StartBarUtils.setstarbrcolor(this,null);
        //标题
        ((TextView) this.findViewById(R.id.tv_title)).setText("确认订单");
        //隐藏扫描控件
        this.findViewById(R.id.iv_scan).setVisibility(View.GONE);

        listView = (ListView) this.findViewById(R.id.list);
        // The adapter gets the virtual flag at construction, and this activity as listener so that
        // switch toggles reach onSwitchChanged.
        sureOrderAdapter = new SureOrderAdapter(this,isVirtual);
        sureOrderAdapter.setSwitchListener(this);
        listView.setAdapter(sureOrderAdapter);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                List<ProductOrder> getdate = sureOrderAdapter.getData();

                // Checking the first group loads its store address (see onSwitchChanged), which lets
                // the order go through without a delivery address.
                boolean ischecked = getdate.get(0).getDeliveryType() == 1;


                // The address is required only when res has no id, the first row's delivery type
                // is not 1 and the order is not virtual. res comes from defautleadressresult or
                // the picker.
                if (res==null || res.getId() ==null){
                    if (!ischecked){
                        if (!isVirtual){
                            showTip("请选择地址");
                            return;
                        }
                    }
                }


                // Only the first row is read, since classification always builds exactly one.
                if (getdate != null && getdate.size() > 0) {
                    String edtvalue = getdate.get(0).getCouponCode();//the row's note
                    String invoicehead = getdate.get(0).getInvoiceTitle();
                    Long storeid = getdate.get(0).getAddressId();//the row's store (see classification)
                    AppInvoiceType invoicetype = getdate.get(0).getInvoiceType();
                    List<ProductItem> shoplist = getdate.get(0).getProducts();
                    // Keyed by product id, so a repeated id keeps the last quantity: items (7, 2)
                    // and (7, 3) give {7=3}.
                    HashMap<Long, Integer> productMap = new HashMap<>();
                    for (int i = 0; i < shoplist.size(); i++) {
                        Long productId = shoplist.get(i).getId();
                        Integer productNum = shoplist.get(i).getNum();
                        productMap.put(productId, productNum);
                    }
                    // Hidden again in commitorderresult.
                    showLoading("正在加载", null);

                    // The address id argument is -1 when the order is virtual or delivery type is
                    // 1, otherwise res.getId(). For example, not virtual, unchecked and res id 42
                    // gives 42. storeid is the row's addressId, which holds the store id.
                    executer.commitoreder(isVirtual,isVirtual?-1:ischecked?-1:res.getId(), null, intExtra, invoicehead, invoicetype, edtvalue, productMap, storeid);
                }
            }
        });


        tv_name = (TextView) this.findViewById(R.id.tv_name);
        tv_money = (TextView) this.findViewById(R.id.tv_money);
        tv_address = (TextView) this.findViewById(R.id.tv_address);
        tv_phone = (TextView) this.findViewById(R.id.tv_phone);
        rela_address = (RelativeLayout) this.findViewById(R.id.rela_address);
        if (isVirtual){
            rela_address.setVisibility(View.GONE);
        }


        rela_address.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(SureOrderActivity.this, ManagerAddressActivity.class);
                intent.putExtra("addresskey",true);
                // Request code 257 is handled in onActivityResult, which reads the chosen item
                // back from the same "addresskey" extra.
                startActivityForResult(intent, 257);
            }
        });


        relativeLayout = (RelativeLayout) this.findViewById(R.id.rela_vb);
        linearLayout = (LinearLayout) this.findViewById(R.id.lin_vb);

        View view = new View(this);
        view.setBackgroundColor(Color.parseColor("#f2f2f2"));
        // A light-grey spacer of voucher_margin height, added as the list header above the order
        // row.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.voucher_margin)));
        listView.addHeaderView(view);
        loaddate();

    }

    /**
     * The loading shown here is hidden only by the store-points callback at the end, not by the
     * address result.
     */
    private void loaddate() {
        this.showLoading("加载中...",null);
        // Asynchronous; the answer arrives in defautleadressresult.
        executer.defautleadress();

        List<ProductOrder> classification = classification(productInfoDtos);
        sureOrderAdapter.setData(classification);


        // Includes freight, so tv_money and tv_allprice both show goods plus freight.
        String actualpayment = actualpayment(productInfoDtos);

        tv_money.setText("￥" + actualpayment);

        // loaddate runs once from init, so only one footer is added.
        View footview = this.getLayoutInflater().inflate(R.layout.foot_sureoder, listView, false);
        TextView addPointText = (TextView) footview.findViewById(R.id.add_point_text);
        //积分不足的提示
        TextView addPointHint = (TextView) footview.findViewById(R.id.add_point_hint);
        listView.addFooterView(footview);
        TextView tv_dianpu = (TextView) footview.findViewById(R.id.tv_dianpu);
        // The shop line is always shown as zero.
        tv_dianpu.setText("￥0.00");

        // Freight from getbigmore; actualpayment includes the same amount.
        Long allyunfei = sureOrderAdapter.getbigmore(productInfoDtos);

        Double getmone = Arith.getmoney(allyunfei);
        String money = Arith.sclae2(getmone);

        TextView tv_yunfei = (TextView) footview.findViewById(R.id.tv_yunfei);
        tv_yunfei.setText("￥" + money);

        // Goods total without freight (allh) and the points earned are summed in one pass.
        long addPointsSum = 0L;
        Map<Long, Integer> productMap = new HashMap<>();
        Long allh = 0l;
        for (int i = 0; i < productInfoDtos.size(); i++) {
            ShopCartListDto shopCartListDto = productInfoDtos.get(i);
            Integer productNum = shopCartListDto.getProductNum();
            Long discountPrice = shopCartListDto.getDiscountPrice();
            allh = allh + (discountPrice * productNum);
            Log.e(TAG, "积分: " + ((shopCartListDto.getAddPoint() == null) ? 0:shopCartListDto.getAddPoint()));
            Log.e(TAG, "商品数量: " + ((shopCartListDto.getProductNum() == null) ? 0:shopCartListDto.getProductNum()));

            // A null point value or quantity counts as 0. Points 5 × quantity 3 plus points null ×
            // quantity 2 gives 15.
            addPointsSum = addPointsSum + (shopCartListDto.getAddPoint() == null ? 0 :shopCartListDto.getAddPoint()) * (shopCartListDto.getProductNum() == null ? 0 :shopCartListDto.getProductNum());
            // Product id to quantity, sent to the store-points check below.
            productMap.put(shopCartListDto.getProductId(), shopCartListDto.getProductNum());
        }
        addPointText.setText("获赠积分:  "+ addPointsSum);
        Double getmoneyh = Arith.getmoney(allh);
        String moneyhuokuan = Arith.sclae2(getmoneyh);
        TextView tv_huokuan = (TextView) footview.findViewById(R.id.tv_huokuan);
        tv_huokuan.setText("￥" + moneyhuokuan);


        tv_allprice = (TextView) footview.findViewById(R.id.tv_allprice);

        TextView tv_num = (TextView) footview.findViewById(R.id.tv_num);//条数
        sureOrderAdapter.getData();

        //总个数
        String li =String.format("共%s件",""+productInfoDtos.size());
        // Counts cart entries, not units: two entries of quantity 3 each show 共2件.
        tv_num.setText(li);
        tv_allprice.setText("￥" + actualpayment);


        // Checks the points against the first item's store. Only an isEnough of 0 reveals the
        // hint; a failed call or any other value leaves it as laid out.
        WebServiceManage.getService(OrderService.class).checkStorePointOfProduct(productInfoDtos.get(0).getStoreId(), productMap,null,null).setCallback(new SCallBack<CheckStorePointResponse>() {
            public void callback(boolean b, String s, CheckStorePointResponse checkStorePointResponse) {
                hideLoading();
                if (b && checkStorePointResponse != null){
                    if (checkStorePointResponse.getIsEnough() == 0){
                        addPointHint.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    /**
     * Goods total plus the freight, as a two-decimal string via Arith. E.g. 1000×2 + 500×1 +
     * freight 300 gives 2800 before Arith converts it.
     */
    public String actualpayment(ArrayList<ShopCartListDto> list) {
        Long all = 0l;
        for (int i = 0; i < list.size(); i++) {
            ShopCartListDto shopCartListDto = list.get(i);

            Integer productNum = shopCartListDto.getProductNum();
            Long discountPrice = shopCartListDto.getDiscountPrice();
            all = all + (discountPrice * productNum);
        }
        // Adds the adapter's freight, the same amount the footer shows as 运费.
        all = all + sureOrderAdapter.getbigmore(list);


        Double getmone = Arith.getmoney(all);
        String money = Arith.sclae2(getmone);
        return money;
    }

    /**
     * The address used by commit: null until the default-address result, or set by the picker,
     * which may create one holding only an id.
     */
    private GetDefAddResponse res;
    public void defautleadressresult(boolean isok, String mag, GetDefAddResponse res) {
        if (isok) {
            // Stored on success even when null or without an id; the commit check treats both as
            // no address.
            this.res=res;
            if (res != null && res.getId() != null) {
                // A usable address shows the filled view; otherwise the placeholder is shown.
                relativeLayout.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                String address = res.getAddress();
                String city = res.getCity();
                String district = res.getDistrict();
                String name = res.getName();
                String phone = res.getPhone();
                String provinc = res.getProvince();

                tv_name.setText(name);
                tv_address.setText(provinc+city+district+address);
                tv_phone.setText(phone);
            } else {
                relativeLayout.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
            }
        }else {
            relativeLayout.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On success the order id goes under the key "order=" with the display number, and this screen
     * finishes so back does not return to it.
     */
    public void commitorderresult(boolean isVirtual, boolean isok, String mag, NewOrderResponse response) {
        this.hideLoading();
        if (isok) {
            String orderstr = response.getOrderShowNum();
            Long orderid = response.getOrderId();
            if (productInfoDtos==null || productInfoDtos.size()<=0){
                this.showTip("订单出现错误");
            }
            Intent intent = new Intent(SureOrderActivity.this, PayOrderActivity.class);
            intent.putExtra("order=",orderid);
            intent.putExtra("orderstr",orderstr);
            this.startActivity(intent);
            this.finish();
        } else {
            this.showTip(mag);
        }
    }
    @Override
    public void getstoreinfoResult(boolean isok, String msg, GetStoreInfoResponse response, int postion) {
        this.hideLoading();
        if (isok){
            //设置地址
            String address = response.getAddress();
            // postion indexes the adapter data and is the position that onSwitchChanged reported.
            ProductOrder sureOrderBean  = sureOrderAdapter.getData().get(postion);
            sureOrderBean.setRemark(address);//the row's store address
            sureOrderAdapter.notifyDataSetChanged();
        }else {
            this.showTip(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 256 returns the invoice title and type for the row at position "tag".
        if (requestCode == 256 && resultCode == RESULT_OK) {

            int postion = data.getIntExtra("tag", -1);
            String edt = data.getStringExtra("edt");
            // InvoiceActivity hands the chosen AppInvoiceType itself back.
            AppInvoiceType type = (AppInvoiceType) data.getSerializableExtra("type");
            List<ProductOrder> getdate = sureOrderAdapter.getData();
            ProductOrder sureOrderBean = getdate.get(postion);
            sureOrderBean.setInvoiceTitle(edt);
            sureOrderBean.setInvoiceType(type);
        } else if (requestCode == 258 && resultCode == RESULT_OK) {
            // The note the adapter's note row asked for; it is sent with the order.
            sureOrderAdapter.getData().get(data.getIntExtra("tag", -1)).setCouponCode(data.getStringExtra("note"));
            sureOrderAdapter.notifyDataSetChanged();
        } else if (requestCode == 257 && resultCode == RESULT_OK) {
            // The picker returns its chosen item under the same key it was given.
            NewManagerAddressAdapter.AddressItem addressBean = (NewManagerAddressAdapter.AddressItem) data.getSerializableExtra("addresskey");
            if (addressBean != null) {
                linearLayout.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
                String address = addressBean.getDetail();
                String city = addressBean.getCity();
                String district = addressBean.getDistrict();
                String name = addressBean.getName();
                String phone = addressBean.getPhone();
                String provinc = addressBean.getProvince();

                if (res==null){
                    res=new GetDefAddResponse();
                }
                // Only the id is replaced, which is all the commit check and commitoreder read;
                // other fields of an earlier default response stay.
                res.setId(addressBean.getId());

                tv_name.setText(name);
                tv_address.setText(provinc+city+district+address);
                tv_phone.setText(phone);
            }

        }
    }

    @Override
    public void onSwitchChanged(boolean ischecked, int postion, Long storeid) {
        // The row keeps the switch's state (the adapter sets the switch from it when it redraws).
        sureOrderAdapter.getData().get(postion).setDeliveryType(ischecked ? 1 : 0);
        if (ischecked) {
            // Hidden in getstoreinfoResult, which writes the store address into the same row.
            showLoading("正在加载数据", null);
            executer.getstoreinfo(postion, storeid);
        }
    }

    @Override
    public void onPointSwitchChanged(boolean isOpen, int position, long data) {
        // This screen offers no points (classification leaves them at 0, so the switch stays hidden).
    }

    /**
     * The list's row for the items handed in, filled the way SureOrderActivityNew fills the
     * adapter's ProductOrder: one row, as the items come from one store's order. The store id
     * stands in addressId, which the adapter hands to onSwitchChanged; storeId (the coupon
     * discount there) and the point fields are 0, as this screen has neither.
     */
    private List<ProductOrder> classification(List<ShopCartListDto> list) {
        // Fields the screen does not use are set to fixed values (0 or NONE).
        ProductOrder item = new ProductOrder();
        // Score carries the virtual flag to the adapter, as 1 or 0.
        item.setScore(isVirtual ? 1 : 0);
        item.setAddressId(list.get(0).getStoreId());
        // The first item's store name goes in orderNo.
        item.setOrderNo(list.get(0).getStoreName());
        item.setStoreId(0L);
        item.setInvoiceType(AppInvoiceType.NONE);
        item.setUserId(0L);
        item.setShipTime(0L);
        item.setPayTime(0L);
        item.setCancelTime(0L);
        item.setFinishTime(0L);
        List<ProductItem> products = new ArrayList<>();
        // Each cart item becomes one ProductItem with id, name, picture, model, price, quantity
        // and points.
        for (ShopCartListDto dto : list) {
            products.add(new ProductItem().setId(dto.getProductId()).setProductName(dto.getProductName())
                    .setProductMainPic(dto.getProductMainPic()).setProductModel(dto.getProductModel())
                    .setDiscountPrice(dto.getDiscountPrice()).setNum(dto.getProductNum()).setAddPoint(dto.getAddPoint()));
        }
        item.setProducts(products);
        List<ProductOrder> rows = new ArrayList<>();
        rows.add(item);
        return rows;
    }
}

/*
 * Runs the order confirmation screen: it reads the order's parameters from the launching Intent,
 * asks OrderPresenter to price the order, and renders the returned breakdown as one ProductOrder
 * row plus a footer of totals. The presenter answers through onConfirmPageLoaded. Each user change
 * (pickup or delivery, points, coupon, address, invoice, note) updates shared fields such as
 * addressId, couponIds, usePoint and selfPickup, then calls loadData(0) to recompute. submitOrder
 * sends those same fields to createOrder, and a successful order moves on to PayOrderActivityNew.
 * Choosing pickup can first request a location fix and warn when the user seems far from the
 * store.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.cytaza.server.packet.user.request.v2.order.FindCouponRequest;
import com.velnetro.risense.packet.user.response.address.GetDefAddResponse;
import com.cytaza.server.packet.user.response.v2.order.ConfirmOrderPageResponse;
import com.cytaza.server.packet.user.response.v2.order.NewOrderResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.OrderConfirmCallback;
import com.velnetro.risense.carwash.ProductOrder;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.MapUtil;
import com.velnetro.risense.common.weight.PointSelectPopupWindow;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.presenter.OrderPresenter;
import com.velnetro.risense.presenter.adapter.NewManagerAddressAdapter;
import com.velnetro.risense.presenter.adapter.SureOrderAdapter;
import com.velnetro.risense.presenter.dialog.MyCanUseCouponDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own callback for the presenter, the adapter's switch, point and coupon events, the
 * point popup, the location manager and the coupon dialog, so every user action lands in a method
 * of this class.
 */
public class SureOrderActivityNew extends BaseActivity<OrderPresenter> implements OrderConfirmCallback,
    SureOrderAdapter.OnSwitchChangeListener, SureOrderAdapter.OnPointSelectListener, View.OnClickListener,
    PointSelectPopupWindow.OnConfirmClickListener, SureOrderAdapter.OnCouponClickListener, LocationManager.LocationListener,
    MyCanUseCouponDialog.CouponCallback {
  private static final String TAG = SureOrderActivityNew.class.getSimpleName();
  /**
   * Read from the Intent and sent unchanged to both confirmOrder and createOrder.
   */
  private long        fuelUserInputPrice;
  private int orderType;
  /**
   * Set only by switchDeliveryMode. When it is 1, loadData and submitOrder send -1 in place of
   * addressId.
   */
  private int         selfPickup          = 0;//自提标记位  0不是  1是自提
  /**
   * Becomes true once any coupon choice is made and stays true; it is forwarded to the payment
   * screen as "hasCardTicket".
   */
  private boolean     couponChanged       = false;
  /**
   * Once the user accepts the distance warning, later pickup toggles in onSwitchChanged skip the
   * location request and switch directly.
   */
  private boolean     distanceWarnConfirmed = false;
  /**
   * Consumed by the next non-first load, which copies the new coupon discount into row 0 and then
   * clears the flag.
   */
  private boolean     shouldRefreshCoupon = false;//优惠券变更后刷新优惠金额

  /**
   * Holds exactly one item after the first load; other methods read that item through
   * orderAdapter.getData().get(0).
   */
  private List<ProductOrder>      orderItems;
  private Map<Long, Integer>      products;
  private long                    storeId;//商家Id
  private long                    staffId;
  private long                    storeFuelGunId;//加油机
  private long                    priceCash;
  private int                     isVirtual;//虚拟充值 是/否
  private int                     hasFuel;//加油 是/否
  private int                     hasWash;//清洗 是/否
  private int                     hasWater;//饮用水 是/否
  private int                     hasShower;
  /**
   * Point count sent to the server. It is set by the point switch and the point popup, and reset
   * to 0 whenever the coupon selection changes.
   */
  private long                    usePoint;
  /**
   * -1 means no address. It starts from the Intent (default -1), can be replaced by the server's
   * default address on first load or by the address picker, and returns to -1 when the picker
   * gives nothing back.
   */
  private long                    addressId;
  private long                    programId;
  private long                    carWashId;
  private long                    freight;//运费
  private String                  planCode;
  private long cashPay;
  private long cashProduct;
  private long cashCouponOff;
  private long pointOffAmount;
  private long cashMemberOff;
  /**
   * onCouponSelected keeps at most one id, while the request-259 result can add several;
   * showCouponPopWindow preselects only the first.
   */
  private List<Long> couponIds;
  /**
   * Adapter row that started a location request, read back by onLocationChanged and
   * onLocationError.
   */
  private int locationIndex;
  private int         roomNumber;//房间号
  private int         wpPort;//水机的插座号
  private GetDefAddResponse defaultAddress;
  private TextView freightText;
  private TextView contactNameText;//联系人名字
  private TextView addressText;//地址
  private TextView phoneText;//电话
  private RelativeLayout addressLayout;
  private LinearLayout addressEmptyLayout;
  private RelativeLayout addressDetailLayout;
  private TextView couponOffText;//优惠券金额
  private TextView discountOffText;//会员折扣金额
  private TextView moneyText;//大总计   实际支付
  private TextView cashTotalText;//总共
  private TextView pointOffText;//立减(积分)
  private RelativeLayout freightLayout;
  private RelativeLayout couponLayout;  //优惠券所在横线
  private RelativeLayout pointLayout;  //积分所在横线
  private RelativeLayout discountLayout;//会员折扣所在横线
  private RelativeLayout cashTotalLayout;//总金额所在横线
  private RelativeLayout serviceChargeLayout;
  private TextView serviceChargeText;
  private TextView serviceChargeHintText;
  private ListView productListView;
  private TextView commitText;
  private SureOrderAdapter orderAdapter;
  private boolean         virtualFlag     = false;
  /**
   * Cleared in initData for virtual or service orders and forwarded to the payment screen as
   * "shiti".
   */
  private boolean isPhysicalItem = true;

  private long                         warnDistance;
  /**
   * Store coordinates from the first load. While either stays 0, the distance check is skipped and
   * pickup is applied at once.
   */
  private double                       latitude  = 0;
  private double                       longitude = 0;
  /**
   * Makes the "coupon available" prompt appear only on the first successful load.
   */
  private boolean isFirstLoad = true;
  private TextView pointEnoughText;
  private Integer            isNeedBindPhone;
  private CustomDialog       bindPhoneDialog;
  private ImageView dividerImage;

  /**
   * Location callbacks return early while this is false, so a fix that arrives in the background
   * changes nothing.
   */
  private boolean isResumed = true;

  /**
   * Does nothing while the adapter is empty. Coupon code and invoice data come from row 0 only;
   * getCouponCode there holds the note stored by the request-258 result.
   */
  private void submitOrder() {
    if (orderAdapter != null && orderAdapter.getCount() > 0) {
      String couponCode = orderAdapter.getItem(0).getCouponCode();
      String taxNo = orderAdapter.getItem(0).getInvoiceTaxNo();
      String taxName = orderAdapter.getItem(0).getInvoiceTitle();
      AppInvoiceType invoiceType = orderAdapter.getItem(0).getInvoiceType();
      showLoading("正在提交订单", null);
      // A pickup order sends -1 as the address even if an address was chosen earlier.
      if(selfPickup == 1){
        executer.createOrder(fuelUserInputPrice, hasFuel, hasWash,hasShower,hasWater, orderType, isVirtual, -1L, storeId, carWashId, programId,
                storeFuelGunId, priceCash, usePoint, couponCode, taxNo, taxName, invoiceType, couponIds, products,staffId,planCode,roomNumber,wpPort);
      }else{
        executer.createOrder(fuelUserInputPrice, hasFuel, hasWash,hasShower,hasWater, orderType, isVirtual, addressId, storeId, carWashId, programId,
                storeFuelGunId, priceCash, usePoint, couponCode, taxNo, taxName, invoiceType, couponIds, products,staffId,planCode,roomNumber,wpPort);
      }
    }
  }

  /**
   * Callers pass 1 on the first load and after phone binding, and 0 on every recalculation,
   * matching the loadType values onConfirmPageLoaded distinguishes.
   */
  private void loadData(int pointLimit) {
    showLoading("正在计算价格。。。",null);
    AppLogger.d("loadData: "+hasShower);
    AppLogger.d("loadData: 房间号  "+roomNumber);
    AppLogger.d("loadData: fuelUserInpute  "+fuelUserInputPrice);
    // The address rule is the same as in submitOrder, so the priced order and the created order
    // use the same address.
    if(selfPickup == 1){
      executer.confirmOrder(pointLimit,-1L, couponIds, hasFuel, hasWash,hasShower,hasWater, priceCash, products, carWashId, programId, storeFuelGunId,
              storeId, usePoint, isVirtual,roomNumber,fuelUserInputPrice,wpPort);
    }else{
      executer.confirmOrder(pointLimit,addressId, couponIds, hasFuel, hasWash,hasShower,hasWater, priceCash, products, carWashId, programId, storeFuelGunId,
              storeId, usePoint, isVirtual,roomNumber,fuelUserInputPrice,wpPort);
    }
  }

  /**
   * The adapter and its listeners are set up before the Intent is read, so the list exists even if
   * reading the extras fails.
   */
  private void initData() {
    orderItems = new ArrayList<>();
    products = new HashMap<>();
    couponIds = new ArrayList<>();

    orderAdapter = new SureOrderAdapter(this, virtualFlag);
    //添加监听器
    orderAdapter.setSwitchListener(this);
    orderAdapter.setPointListener(this);
    orderAdapter.setCouponListener(this);
    productListView.setAdapter(orderAdapter);

    // Any exception stops reading at that point and is ignored. For example, an Intent without
    // extras makes getExtras() return null, leaving products and couponIds empty; loadData(1)
    // still runs.
    try{
      Intent intent = this.getIntent();
      orderType   = intent.getIntExtra("if", 0);
      // Default -1 marks "no address yet", the value the commit check in onClick tests for.
      addressId   = intent.getLongExtra("addressId", -1);

      isVirtual   = intent.getIntExtra("isVirtual",0);//是否虚拟充值
      hasFuel     = intent.getIntExtra("hasFuel", 0);
      hasWash     = intent.getIntExtra("hasWash", 0);
      hasShower   = intent.getIntExtra("hasShower", 0);
      hasWater    = intent.getIntExtra("hasWater", 0);
      priceCash   = intent.getLongExtra("priceCash", 0);
      programId   = intent.getLongExtra("programId", 0);
      storeFuelGunId = intent.getLongExtra("storeFuelGunId", 0);//加油机id
      storeId        = intent.getLongExtra("storeId", 0);//商家id
      usePoint       = intent.getLongExtra("usePoint", 0);
      carWashId      = intent.getLongExtra("carWashId", 0);
      staffId        = intent.getLongExtra("staffId",0);
      fuelUserInputPrice        = intent.getLongExtra("fuelUserInputPrice",0);
      planCode       = intent.getStringExtra("fangan");
      roomNumber     = intent.getIntExtra("rRoomNum",0);//房间号
      wpPort         = intent.getIntExtra("wpPortNum",0);//水机插座号

      // The empty collections created above are replaced only when the extra is present. The casts
      // are unchecked, so a wrong element type only fails when an element is used.
      if (intent.getExtras().get("products") != null) {
        products = (Map<Long, Integer>) intent.getExtras().get("products");
      }
      if (intent.getExtras().get("couponList") != null) {
        couponIds = (List<Long>) intent.getExtras().get("couponList");
      }
      //判断是否虚拟 如果是虚拟隐藏地址信息
      if (isVirtual == 1 || hasWash == 1 || hasFuel == 1|| hasWater == 1 || hasShower == 1) {
        addressLayout.setVisibility(View.GONE);
        dividerImage.setVisibility(View.GONE);
        freightLayout.setVisibility(View.GONE);//去掉运费
        isPhysicalItem = false;
      }
    }catch (Exception e){
    }

    // Uses the first-load value, so the response builds the order row.
    loadData(1);
  }

  /**
   * 切换选择自提状态
   *
   * @param selectPickup 是否选择自提
   */
  private void switchDeliveryMode(boolean selectPickup) {
    //1.界面改变
    if (selectPickup) {
      //用户选择了自提
      addressLayout.setVisibility(View.GONE);
      dividerImage.setVisibility(View.GONE);
      freightLayout.setVisibility(View.GONE);
      // From here on, loadData and submitOrder send -1 instead of addressId.
      selfPickup = 1;
    } else {
      //用户选择了配送
      addressLayout.setVisibility(View.VISIBLE);
      dividerImage.setVisibility(View.VISIBLE);
      freightLayout.setVisibility(View.VISIBLE);//增加物流信息
      selfPickup = 0;
    }

    //2.重新刷新数据
    Thread thread=new Thread(){
      @Override
      public void run() {
        super.run();
        try {
          // The reload runs on a new thread after a 400 ms pause. An interruption only prints the
          // trace and skips the reload.
          Thread.sleep(400);
          SureOrderActivityNew.this.loadData(0);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    };
    thread.start();
  }


  /**
   * Builds the presenter used as executer throughout, handing it this activity.
   */
  @Override
  protected OrderPresenter initExecutor() {
    return new OrderPresenter(this);
  }

  //切换自提状态回调
  @Override
  public void onSwitchChanged(boolean b, int position, Long countNum) {
    // b true means pickup. A location check runs only when permission is granted, both store
    // coordinates are non-zero and no distance warning was accepted before. Otherwise pickup
    // applies at once; for example, a store with latitude 0 switches immediately.
    AppLogger.d("onLocationChanged: 回调在此");
    // 此处用于默认自提状态的回调
    // 参数：切换是否选中的状态（配送/自提）

    //如果用是选择自提
    if (b) {
      if (isHaveLocationPermission() && longitude != 0 && latitude != 0
              && !distanceWarnConfirmed) {
        AppLogger.d("onLocationChanged: 有权限申请权限");
        // Saved so the location callbacks know which row to update.
        locationIndex = position;
        locationManger.requestLocation(this);
      } else {
        AppLogger.d("onLocationChanged: 没有权限，直接放行");
        orderAdapter.getData().get(position).setDeliveryType(1);
        // 修改状态为自提
        switchDeliveryMode(true);
      }
    } else {
      //如果用户选择配送
      AppLogger.d("onLocationChanged: 取消选择");
      // Choosing delivery needs no check: the row goes back to type 0 and the address and freight
      // rows reappear.
      orderAdapter.getData().get(position).setDeliveryType(0);
      // 修改状态为正常收货
      switchDeliveryMode(false);
    }
  }

  //订单提交回调
  @Override
  public void onNewOrderCreated(boolean success, String message, NewOrderResponse orderResponse) {
    // Hides the loading dialog only if it is showing, since failures can come back after the
    // dialog was already closed.
    if (progressDialog != null && progressDialog.isShowing()) {
      hideLoading();
    }
    // finish() removes this screen, so going back from payment does not return to the confirmed
    // order.
    if (success && orderResponse != null) {
      Intent i = new Intent(this, PayOrderActivityNew.class);
      i.putExtra("order=", orderResponse.getOrderId());
      i.putExtra("orderstr", orderResponse.getOrderShowNum());
      i.putExtra("hasCardTicket", couponChanged);
      i.putExtra("shiti",isPhysicalItem);
      startActivity(i);
      finish();
    } else {
      showTip(message);
    }
  }


  /**
   * Stores the new point count, then reloads after 200 ms on a new thread, like
   * switchDeliveryMode.
   */
  @Override
  public void onPointSwitchChanged(boolean b, int position, long countNum) {
    this.usePoint = countNum;
    Thread thread=new Thread(){
      @Override
      public void run() {
        super.run();
        try {
          Thread.sleep(200);
          SureOrderActivityNew.this.loadData(0);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    };
    thread.start();
  }

  /**
   * Callback of PointSelectPopupWindow. The chosen count goes into the row's ship time (the slot
   * later loads fill with the used points) and into usePoint before repricing.
   */
  @Override
  public void confirmClick(long countNum, int position) {
    orderAdapter.getData().get(position).setShipTime(countNum);
    this.usePoint = countNum;
    loadData(0);
  }

  /**
   * The position is ignored; the coupon dialog always works on row 0 and the current couponIds.
   */
  @Override
  public void onCouponClick(int position) {
    showCouponPopWindow(commitText);
  }



  /**
   * 拓展布局layout
   */
  @Override
  protected int setContent(@Nullable Bundle savedInstanceState) {
    return R.layout.ac_sureorder;
  }

  /**
   * 初始化界面
   */
  @Override
  protected void init() {

    //透明状态栏
    StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
    StatusBarCompat.setDarkIconMode(this);
    // The listener is registered here and removed in onDestroy; the location manager is obtained
    // with LocationManager.self().
    locationManger = LocationManager.self();
    locationManger.addLocationListener(this);

    TextView v = findViewById(R.id.tv_title);
    v.setText("确认订单");
    findViewById(R.id.iv_scan).setVisibility(View.GONE);

    commitText = findViewById(R.id.tv_commit);
    productListView = findViewById(R.id.list);
    contactNameText = findViewById(R.id.tv_name);
    moneyText = findViewById(R.id.tv_money);
    addressText = findViewById(R.id.tv_address);
    phoneText = findViewById(R.id.tv_phone);
    addressLayout = findViewById(R.id.rela_address);
    dividerImage = findViewById(R.id.imageLine);
    pointEnoughText = findViewById(R.id.pointEnough);
    addressDetailLayout = findViewById(R.id.rela_vb);
    addressEmptyLayout = findViewById(R.id.lin_vb);


    //添加底部布局到listView
    View bottomView = getLayoutInflater().inflate(R.layout.foot_sureoder, productListView, false);
    productListView.addFooterView(bottomView);
    cashTotalLayout = bottomView.findViewById(R.id.ll_cashTotal);
    couponLayout = bottomView.findViewById(R.id.layoutCoupon);
    pointLayout = bottomView.findViewById(R.id.layoutPoint);
    discountLayout = bottomView.findViewById(R.id.layoutDiscount);

    cashTotalText = bottomView.findViewById(R.id.cashTotal);
    couponOffText = bottomView.findViewById(R.id.couponOff);
    pointOffText = bottomView.findViewById(R.id.pointOff);
    discountOffText = bottomView.findViewById(R.id.discountOff);
    freightText = bottomView.findViewById(R.id.freight);
    freightLayout = bottomView.findViewById(R.id.layoutFreight);
    serviceChargeHintText = bottomView.findViewById(R.id.texttwo);
    serviceChargeLayout = bottomView.findViewById(R.id.layoutservicecharge);
    serviceChargeText = bottomView.findViewById(R.id.servicecharge);

    // initData is called last because it reads several of the views found above.
    commitText.setOnClickListener(this);
    addressLayout.setOnClickListener(this);
    //初始化数据
    initData();
  }

  //获取数据回调
  @Override
  public void onConfirmPageLoaded(boolean success, String message, ConfirmOrderPageResponse orderTabResponse,int loadType) {
    // Every response, success or failure, closes the loading dialog first.
    if (progressDialog != null && progressDialog.isShowing()) {
      hideLoading();
    }

    if (success && orderTabResponse != null ) {
      isNeedBindPhone = orderTabResponse.getIsNeedBindPhone();
      // A fuel order with isNeedBindPhone == 1 stops here with a modal dialog. Cancel closes the
      // screen; Bind opens BindPhoneActivity with request 100, whose result reloads the page in
      // onActivityResult.
      if (hasFuel == 1 &&isNeedBindPhone == 1) {
        bindPhoneDialog = new CustomDialog(this);
        bindPhoneDialog.setMessage("您尚未绑定手机号，请先绑定手机号再进行操作");
        bindPhoneDialog.setNegtive("取消");
        bindPhoneDialog.setCancelable(false);
        bindPhoneDialog.setCanceledOnTouchOutside(false);
        bindPhoneDialog.setPositive("绑定");
        bindPhoneDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
          @Override
          public void onNegativeClick() {
            bindPhoneDialog.dismiss();
            SureOrderActivityNew.this.finish();
          }

          @Override
          public void onPositiveClick() {
            Intent bindPhoneIntent= new Intent();
            bindPhoneIntent.setClass(SureOrderActivityNew.this,BindPhoneActivity.class);
            startActivityForResult(bindPhoneIntent,100);
          }
        });
        bindPhoneDialog.show();
      } else {
        //cashCouponOff cashPay  cashMemberOff  cashProduct  freight
        cashProduct = orderTabResponse.getCashProduct();
        cashCouponOff = orderTabResponse.getCashCouponOff();
        pointOffAmount = orderTabResponse.getPointOff();
        cashMemberOff = orderTabResponse.getCashMemberOff();
        cashPay = orderTabResponse.getCashPay();
        freight = orderTabResponse.getFreight();

        Arith.setPriceTwoPoint(moneyText, cashPay);
        //总金额为0不展示该行
        if(0 == cashProduct){
          cashTotalLayout.setVisibility(View.GONE);
        }else{
          cashTotalLayout.setVisibility(View.VISIBLE);
          Arith.setPriceTwoPoint(cashTotalText, cashProduct);
        }
        // Discount rows use the same rule: a positive value is shown as "-¥" plus the amount, and
        // zero hides the row and resets its text to ¥0.00.
        if (cashCouponOff > 0) {
          String price = Arith.getFormattedMoneyForYuan(Arith.getmoney(cashCouponOff).doubleValue(), 2);
          couponOffText.setText("-¥" + price);
          couponLayout.setVisibility(View.VISIBLE);
        } else {
          couponLayout.setVisibility(View.GONE);
          couponOffText.setText("¥0.00");
        }
        if (cashMemberOff > 0) {
          String price = Arith.getFormattedMoneyForYuan(Arith.getmoney(cashMemberOff).doubleValue(), 2);
          discountOffText.setText("-¥" + price);
          discountLayout.setVisibility(View.VISIBLE);
        } else {
          discountLayout.setVisibility(View.GONE);
          discountOffText.setText("¥0.00");
        }
        // Visibility depends only on the server's freight, so this overrides what initData or
        // switchDeliveryMode set for the freight row.
        if (freight > 0) {
          freightLayout.setVisibility(View.VISIBLE);
          Arith.setPriceTwoPoint(freightText, freight);
        } else {
          freightLayout.setVisibility(View.GONE);
        }
        if (pointOffAmount > 0) {
          String price = Arith.getFormattedMoneyForYuan(Arith.getmoney(pointOffAmount).doubleValue(), 2);
          pointOffText.setText("-¥" + price);
          pointLayout.setVisibility(View.VISIBLE);
        } else {
          pointLayout.setVisibility(View.GONE);
          pointOffText.setText("¥0.00");
        }

        //首次加载
        if(loadType == 1){
          // The "points not enough" hint is shown unless the store reports storeHavePoint == 1.
          if(orderTabResponse.getStoreHavePoint() == 1 ){
            pointEnoughText.setVisibility(View.GONE);
          }else{
            pointEnoughText.setVisibility(View.VISIBLE);
          }
          warnDistance = orderTabResponse.getWarnDistance();
          if (orderTabResponse.getLatitude() != null) {
            latitude = orderTabResponse.getLatitude();
          }
          if (orderTabResponse.getLongitude() != null) {
            longitude = orderTabResponse.getLongitude();
          }

          // The server's default address is used only when addId is non-null and not -1; otherwise
          // addressId keeps the Intent value.
          if (orderTabResponse.getAddId() != null && orderTabResponse.getAddId() != -1) {

            addressId = orderTabResponse.getAddId();
            addressEmptyLayout.setVisibility(View.GONE);
            addressDetailLayout.setVisibility(View.VISIBLE);
            contactNameText.setText(orderTabResponse.getAddName());
            phoneText.setText(orderTabResponse.getAddPhone());
            String addressString = orderTabResponse.getAddProvince() + orderTabResponse.getAddCity() + orderTabResponse.getAddDistrict() + "  " + orderTabResponse.getAddAddress();
            addressText.setText(addressString);
          }
          // Confirm-page values are carried through ProductOrder setters whose names differ from
          // what they hold, so a change here must match how the adapter reads the row.
          ProductOrder item = new ProductOrder();
          item.setOrderType(hasFuel);
          item.setPayStatus(hasWash);
          item.setShipStatus(hasShower);
          item.setScore(isVirtual);
          item.setAddressId(storeId);
          item.setStoreId(orderTabResponse.getCashCouponOff());

          item.setInvoiceType(AppInvoiceType.NONE);
          item.setDeliveryType(0);
          item.setOrderNo(orderTabResponse.getStoreName());
          item.setRemark(orderTabResponse.getStoreAdd());

          // Point slots: user id holds hasPoint, pay time the maximum usable points, cancel time
          // the minimum, finish time usePointAdd, and ship time the selected points (0 at first).
          item.setUserId(orderTabResponse.getHasPoint());
          item.setShipTime(0l);
          item.setPayTime(orderTabResponse.getMaxPointUse());
          item.setCancelTime(orderTabResponse.getMinPointUse());
          item.setFinishTime(orderTabResponse.getUsePointAdd());
          item.setPayType(0);
          // The number of usable coupons; the first-load prompt below appears only when it equals
          // 1.
          item.setProductCount(orderTabResponse.getHasCoupon());//设置可用优惠券数量
          item.setProducts(orderTabResponse.getProducts());
          item.setPaymentId(orderTabResponse.getFuelFeePrice());//服务费
          item.setRefundStatus(hasWater);
          // For fuel orders the service charge row is shown only when the fee is non-null and
          // positive; the hint text stays visible either way.
          if (hasFuel == 1) {
            //油品原价
            item.setCouponId(orderTabResponse.getFuelOriginalPrice());
            //油品类型
            item.setPaymentChannel(orderTabResponse.getFuelType());
            //油量
            item.setAmount(orderTabResponse.getFuelLiters());
            serviceChargeLayout.setVisibility(View.VISIBLE);
            serviceChargeHintText.setVisibility(View.VISIBLE);
            if (orderTabResponse.getFuelFeePrice()!=null){
              if (orderTabResponse.getFuelFeePrice() > 0) {
                String price = Arith.getFormattedMoneyForYuan(Arith.getmoney(orderTabResponse.getFuelFeePrice()).doubleValue(), 2);
                serviceChargeText.setText("¥"+price);
              } else {
                serviceChargeLayout.setVisibility(View.GONE);
              }
            }else{
              serviceChargeLayout.setVisibility(View.GONE);
            }
          }
          if(hasWash == 1 || hasWater == 1 || hasShower == 1){
            item.setExpressNo(orderTabResponse.getWashName());
            item.setExpressCompanyId(orderTabResponse.getWashPrice());
          }
          //转换为listView可展示的数据
          orderItems.clear();
          orderItems.add(item);
          //刷新数据
          orderAdapter.setData(orderItems);

          //首次刷新数据需要对优惠券进行判定是否提示使用
          if(isFirstLoad){
            isFirstLoad = false;
            if(item.getProductCount() == 1){
              CustomDialog useDialog = new CustomDialog(this);
              useDialog.setMessage("您有可使用的优惠券，是否使用?");
              useDialog.setNegtive("取消");
              useDialog.setCancelable(false);
              useDialog.setCanceledOnTouchOutside(false);
              useDialog.setPositive("使用");
              useDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                @Override
                public void onNegativeClick() {
                  useDialog.dismiss();
                }

                @Override
                public void onPositiveClick() {
                  onCouponClick(0);
                  useDialog.dismiss();
                }
              });

              useDialog.show();
            }
          }
        }else{
          // Later loads refresh the maximum usable points and the points the server actually
          // applied, so the row reflects server-side limits.
          orderAdapter.getData().get(0).setPayTime(orderTabResponse.getMaxPointUse());
          orderAdapter.getData().get(0).setShipTime(orderTabResponse.getUserUsedPoint());//设置默认选中时使用的积分
          if (shouldRefreshCoupon) {
            orderAdapter.getData().get(0).setStoreId(orderTabResponse.getCashCouponOff());
            shouldRefreshCoupon = false;
          }
        }

        orderAdapter.notifyDataSetChanged();
      }
    } else {
      // On failure the coupon selection is dropped, so the next request goes out without coupons.
      // A failed first load closes the screen.
      showTip(message);
      couponIds.clear();
      if(loadType == 1){
        //取数据不成功是第一次加载，销毁界面
        finish();
      }
    }
  }

  /**
   * Keeps a single coupon. A null or 0 id means "no coupon", so couponIds stays empty. Points are
   * reset to 0 and the row's pay type to 0 before repricing.
   */
  @Override
  public void onCouponSelected(Long couponId) {
    couponIds.clear();
    // 计算可否使用积分
    usePoint = 0L;
    orderAdapter.getData().get(0).setPayType(0);
    // 设置可以使用的优惠券
    if (couponId != null && 0 != couponId) {
      couponIds.add(couponId);//只使用一张优惠券
    }
    shouldRefreshCoupon = true;
    couponChanged = true;
    // 发送请求
    loadData(0);
  }

  //编辑界面回调
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request codes: 256 invoice, 257 address, 258 note, 259 coupon list, 100 phone binding.
    super.onActivityResult(requestCode, resultCode, data);
    //得到修改发票信息
    if (requestCode == 256 && resultCode == RESULT_OK) {
      // tag is the adapter row index the editor was opened for.
      int tag = data.getIntExtra("tag", -1);
      String edt = data.getStringExtra("edt");
      String num = data.getStringExtra("num");
      AppInvoiceType type = (AppInvoiceType) data.getExtras().get("type");
      ProductOrder item = orderAdapter.getData().get(tag);
      item.setInvoiceTitle(edt);
      item.setInvoiceType(type);
      item.setInvoiceTaxNo(num);
      orderAdapter.notifyDataSetChanged();
    } else if (requestCode == 257) {
      //地址改变回调
      if (data != null && data.hasExtra("addresskey")) {
        // Request 257 is handled whatever the result code. A result without "addresskey" takes the
        // else branch below, and a null item returns with nothing changed.
        NewManagerAddressAdapter.AddressItem addressItem = (NewManagerAddressAdapter.AddressItem) data.getSerializableExtra("addresskey");
        if (addressItem == null) {
          return;
        }
        addressEmptyLayout.setVisibility(View.GONE);
        addressDetailLayout.setVisibility(View.VISIBLE);
        String address = addressItem.getDetail();
        String city = addressItem.getCity();
        String area = addressItem.getDistrict();
        String name = addressItem.getName();
        String phone = addressItem.getPhone();
        String provice = addressItem.getProvince();

        // Created on demand only to record the picked id.
        if (defaultAddress == null) {
          defaultAddress = new GetDefAddResponse();
        }
        addressId = addressItem.getId();
        defaultAddress.setId(addressItem.getId());
        contactNameText.setText(name);
        addressText.setText(provice + city + area + address);
        phoneText.setText(phone);
        // Repricing uses the new addressId.
        loadData(0);
      } else {
        //未返回地址，恢复为需要选择地址的状态

        addressLayout.setVisibility(View.VISIBLE);
        // With no address returned, the screen goes back to the empty-address state and addressId
        // becomes -1. No reload is sent, so the prices shown stay as they were.
        dividerImage.setVisibility(View.VISIBLE);
        addressEmptyLayout.setVisibility(View.VISIBLE);
        addressDetailLayout.setVisibility(View.GONE);
        freightLayout.setVisibility(View.VISIBLE);//增加物流信息
        addressId = -1L;
      }
    } else if (requestCode == 258 && resultCode == RESULT_OK) {
      //订单留言
      int tag = data.getIntExtra("tag", -1);
      // The note is stored in the coupon-code slot, which submitOrder sends as couponCode.
      String val = data.getStringExtra("note");
      ProductOrder item = orderAdapter.getData().get(tag);
      item.setCouponCode(val);
      orderAdapter.notifyDataSetChanged();
    } else if (requestCode == 259 && resultCode == RESULT_OK) {
      //优惠券展示回调
      couponIds.clear();
      // Only the map's keys are used, as coupon ids. For example, {12→500, 15→300} gives couponIds
      // [12, 15] in the map's iteration order; points reset as in onCouponSelected.
      if (data.getExtras().get("couponList") != null) {
        usePoint = 0L;
        orderAdapter.getData().get(0).setPayType(0);
        // 设置可以使用的优惠券
        Map<Long, Long> list = (Map<Long, Long>) data.getExtras().get("couponList");
        if (list != null && list.size() > 0) {
          for(Map.Entry<Long,Long> orderResp:list.entrySet()){
            couponIds.add(orderResp.getKey());
          }
        }
        shouldRefreshCoupon = true;
        couponChanged = true;
        // 发送请求
        loadData(0);
      } else {
        // No list means every coupon is removed; the order is still repriced, but the row's coupon
        // discount is not refreshed.
        shouldRefreshCoupon = false;
        couponChanged = true;
        loadData(0);
      }
    } else if (requestCode == 100 && resultCode == RESULT_OK) {
      // Marks binding as done locally and reruns the first load so the order row is built; the
      // open dialog is closed only after that request is sent.
      isNeedBindPhone = 0;
      loadData(1);
      if (bindPhoneDialog != null && bindPhoneDialog.isShowing()) {
        bindPhoneDialog.dismiss();
      }
    }
  }

  @Override
  public void onClick(View v) {
    // Address row opens the picker with request 257; the commit button validates and submits.
    switch (v.getId()) {
      case R.id.rela_address: {
        //选择收货地址
        Intent addressIntent = new Intent(this, ManagerAddressActivity.class);
        addressIntent.putExtra("addresskey", true);
        startActivityForResult(addressIntent, 257);
      }
      break;
      case R.id.tv_commit: {
        // Returns early when checkCanClick() is false.
        if (!checkCanClick()) {
          return;
        }
        //提交订单
        showLoading("加载中", null);
        // An address is required only for a shipped physical order: every service and virtual flag
        // 0, not pickup, and addressId still -1.
        if(addressId == -1L && hasWater == 0 && hasFuel == 0 && hasWash == 0 && hasShower == 0 && isVirtual == 0 && selfPickup == 0){
          showTip("请选择收货地址");
          hideLoading();
          return;
        }
        submitOrder();
      }
    }
  }



  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregisters from the location manager so it no longer calls back into this finished
    // activity.
    locationManger.removeListener(this);
  }


  @Override
  public void onLocationChanged(AMapLocation amapLocation) {
    //如果是在后台定位  不做提示
    if (!isResumed){
      return;
    }
    AppLogger.d("onLocationChanged: 定位成功");
    // 如果定位成功，去判断是否超出范围
    if (longitude != 0.0 && latitude != 0.0 && !distanceWarnConfirmed) {
      boolean warn = MapUtil.isDistanceWarn(latitude, longitude, warnDistance);
      if (warn) {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setMessage("您与店铺距离较远，是否确定到店自取？").setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
          @Override
          public void onPositiveClick() {
            AppLogger.d("onLocationChanged: 点击确定");
            dialog.dismiss();
            // Recording the acceptance lets later pickup toggles skip the location step.
            distanceWarnConfirmed = true;
            orderAdapter.getData().get(locationIndex).setDeliveryType(1);
            // 修改状态为自提
            switchDeliveryMode(true);
          }

          @Override
          public void onNegativeClick() {
            AppLogger.d("onLocationChanged: 点击取消");
            dialog.dismiss();
            // Declining puts the row back to delivery and only redraws it; selfPickup and the
            // layouts are left unchanged.
            orderAdapter.getData().get(locationIndex).setDeliveryType(0);
            // 修改状态为正常收货
            orderAdapter.notifyDataSetChanged();
          }
        }).show();
        return;
      }
    }
    // Reached when no warning is needed or the check cannot run; pickup is applied directly.
    orderAdapter.getData().get(locationIndex).setDeliveryType(1);
    switchDeliveryMode(true);
  }

  @Override
  public void onLocationError() {
    // A failed fix still applies pickup, so a location error never blocks the switch.
    if (!isResumed){
      return;
    }
    AppLogger.d("onLocationChanged: 定位失败");
    orderAdapter.getData().get(locationIndex).setDeliveryType(1);
    switchDeliveryMode(true);
  }

  @Override
  protected void onRestart() {
    super.onRestart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Re-enables the location callbacks.
    isResumed = true;
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Stops location callbacks from showing dialogs while the screen is hidden.
    isResumed = false;
  }


  /**
   * Builds a FindCouponRequest from the current order fields and passes it to the dialog as JSON.
   * The selected coupon comes back through onCouponSelected; the view argument is not used.
   */
  public void showCouponPopWindow(View view) {
    FindCouponRequest request = new FindCouponRequest();
    request.setIsVirtual(virtualFlag ? 1 : 0);
    request.setHasWash(hasWash);
    request.setHasWater(hasWater);
    request.setHasFuel(hasFuel);
    request.setStoreId(storeId);
    request.setProgramId(programId);
    request.setStoreFuelGunId(storeFuelGunId);
    request.setPriceCash(priceCash);
    request.setProducts(products);

    // The preselection is the first chosen id, or 0 when none is chosen. For example, [] gives 0
    // and [12, 15] gives 12.
    Long couponId = couponIds.size() == 0 ? Long.valueOf(0L) : couponIds.get(0);
    MyCanUseCouponDialog dialog = MyCanUseCouponDialog.newInstance(request.toJsonString(), couponId, programId,
            storeId);
    dialog.show(getSupportFragmentManager(), "coupon");
    dialog.setCallback(this);
  }


  /**
   * Opens the point picker with the row's allowed range and current count; confirming calls
   * confirmClick with the same tag as the position.
   */
  @Override
  public void onPointSelect(int tag, long limitStart, long limitEnd, long countNum) {
    PointSelectPopupWindow popupWindow = new PointSelectPopupWindow(this, limitStart, limitEnd, countNum,
        productListView, tag);
    popupWindow.setOnConfirmClick(this);
    popupWindow.show();
  }

}

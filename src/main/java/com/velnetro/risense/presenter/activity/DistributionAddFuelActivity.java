/*
 * Runs the fuel-purchase screen for one store. It loads the store's page data through
 * FuelPresenter, lets the user pick a staff member and then one of that staff member's fuel guns
 * from a bottom popup, takes an amount, and asks the presenter for the discounted price and the
 * gun's packages. Presenter results come back through the FuelCallback methods, which fill the
 * views and the shared fields staffId, selectedGunId, storeFuelGunId and priceCash. Paying needs a
 * selected gun and a positive priceCash. When location permission is held, the position is fetched
 * first and checked against the store's allowed distance before the order screen starts.
 */
package com.velnetro.risense.presenter.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.amap.api.location.AMapLocation;
import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.dto.PackageInfo;
import com.cytaza.server.packet.user.response.fuel.FuelPagePriceResponse;
import com.cytaza.server.packet.user.response.fuel.GetFuelPackageResponse;
import com.cytaza.server.packet.user.response.fuel.GetFuelPageInfoResponse;
import com.cytaza.server.packet.user.response.v2.fuel.FuelGun;
import com.cytaza.server.packet.user.response.v2.fuel.FuelStaffDTO;
import com.elvavik.widget.util.KeyboardUtils;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.FuelCallback;
import com.velnetro.risense.callback2.KeyboardHeightProvider;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.MoneyInputFilter;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.DensityUtil;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.common.utils.MapUtil;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.WindowUtils;
import com.velnetro.risense.common.weight.GridDividerItemDecoration;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.presenter.FuelPresenter;
import com.velnetro.risense.presenter.adapter.AddFuelDiscountAdapter;
import com.velnetro.risense.presenter.adapter.DistributionFuelManAdapter;
import com.velnetro.risense.presenter.adapter.DistributionFuelTypeAdapter;
import com.velnetro.risense.presenter.event.RechargeEvent;
import com.velnetro.risense.repertory.bean.response.IndexStaticDataResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import app.frame.util.WindowAlphaUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is itself the listener for clicks, presenter callbacks, popup selections, location
 * results and package taps, so every flow reads and writes the same fields instead of passing
 * values along.
 */
public class DistributionAddFuelActivity extends BaseActivity<FuelPresenter> implements View.OnClickListener, FuelCallback, DistributionFuelManAdapter.OnStaffSelectedListener, DistributionFuelTypeAdapter.OnFuelGunSelectedListener, LocationManager.LocationListener, AddFuelDiscountAdapter.FuelDiscountListener {

    private static final String TAG = DistributionAddFuelActivity.class.getSimpleName();

    ///门店数据信息
    private TextView                 storeStateText; //门店营业状态
    private CircleImageView          storeImage;
    private TextView                 storeNameText;
    private RelativeLayout           storeInfoLayout;
    private TextView                 favouriteText;
    private TextView                 balanceText;
    private ImageView                moneyImage;
    private LinearLayout             fuelBoyLayout;
    private TextView                 fuelBoyText;
    private LinearLayout             fuelGunLayout;
    private TextView                 fuelGunText;
    private TextView                 fuelPriceText;
    private TextView                 fuelPriceOldText;
    private EditText                 moneyInput;
    private TextView                 yuanText;
    private TextView                 savePriceText;
    private TextView                 fuelQuantityText;
    private TextView                 actualPaymentText;//实际支付开销
    private TextView                 originalPriceText;//价格
    private RelativeLayout           rechargeLayout;

    private RecyclerView      discountRecycler;
    private TextView          payNowText;
    private AddFuelDiscountAdapter discountAdapter;

    private PopupWindow gunPopup;
    private RecyclerView staffListView;
    private RecyclerView fuelListView;
    private LinearLayout inputMoneyLayout;
    /**
     * Read from the launch intent with a default of 0, so 0 here means no store was passed.
     */
    private Long  storeId;
    /**
     * 0 means no staff member is chosen yet; the keyboard listener refuses to price while it is
     * null or 0.
     */
    private Long  staffId;
    /**
     * Mirrors selectedGunId once a gun is chosen and is reset to null when a staff change clears
     * the gun; it is what submitOrder sends as storeFuelGunId.
     */
    private Long  storeFuelGunId;
    /**
     * Null until page info arrives; 1 switches the favourite button to recharge, any other value
     * to the join-membership dialog.
     */
    private Integer haveCard;

    private List<FuelGun>      gunList                 = new ArrayList<>(); //加油枪列表
    private List<FuelStaffDTO> staffList               = new ArrayList<>();
    /**
     * Cleared and refilled in place on every staff selection; the gun popup adapter is given this
     * same list object, so the popup shows whatever the last staff selection left in it.
     */
    private List<FuelGun>      availableGuns           = new ArrayList<>(); //可用的加油枪
    private List<Long>         gunIds                  = new ArrayList<>(); //可用的加油枪ID
    /**
     * First holds the typed amount converted by Arith.getlongmoney, then is replaced by the
     * discounted amount from a successful price response; submitOrder refuses anything at or below
     * 0.
     */
    private long               priceCash               = 0; //支付现金
    private GetFuelPageInfoResponse storeInfo; // 当前门店数据

    /**
     * 0 means no gun is selected; checkAndSubmit and the keyboard listener both test for exactly
     * 0.
     */
    private long    selectedGunId; //已选中的加油枪id
    private String  fuelType;
    /**
     * Set false in onPause and true in onResume; location callbacks that arrive while it is false
     * are dropped, including the loading dialog they would hide.
     */
    private boolean resumed       = true;

    public LocationManager locationManager;

    /**
     * Both ids go in as extras, and init reads them back with getLongExtra using a default of 0.
     */
    public static void start(Context context, Long storeId, Long staffId) {
        Intent intent = new Intent();
        intent.setClass(context, DistributionAddFuelActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("staffId", staffId);
        context.startActivity(intent);
    }
    /**
     * 提交订单
     */
    private void submitOrder() {
        // Guards run in order: a missing amount is reported before a missing fuel type or an empty
        // gun list, and either stops the order screen from opening.
        if (priceCash <= 0) {
            showTip("请输入加油金额");
            return;
        }
        if (fuelType == null || gunList == null || gunList.size() <= 0) {
            showTip("输入有误");
            return;
        }
        Intent intent = new Intent(this, SureOrderActivityNew.class);
        AppLogger.debug("buyComplete: " + Arith.getlongmoney(priceCash));
        // The field text is parsed again and sent as fuelUserInputPrice next to priceCash, so the
        // order screen gets both the typed amount and the discounted amount from the last price
        // response.
        Double priceUserInput = Double.valueOf(moneyInput.getText().toString());

        intent.putExtra("hasFuel", 1);
        intent.putExtra("hasWash", 0);
        intent.putExtra("hasWater", 0);
        intent.putExtra("hasShower", 0);
        intent.putExtra("priceCash", priceCash);
        intent.putExtra("fuelUserInputPrice", Arith.getlongmoney(priceUserInput));
        intent.putExtra("storeId", storeId);
        intent.putExtra("storeFuelGunId", storeFuelGunId);
        intent.putExtra("staffId", staffId);
        startActivity(intent);

    }

    /**
     * 选择加油员, 需要展示popup选择
     */
    private void selectStaff(FuelStaffDTO selectStaff) {
        // Handles a staff tap in the popup: it rebuilds availableGuns for that staff member, then
        // picks the gun directly, keeps the current one, or resets the gun state, depending on how
        // many guns match.
        availableGuns.clear();
        fuelBoyText.setText(selectStaff.getStaffName());
        //保存选中加油员的所有加油枪id信息
        gunIds = selectStaff.getGunIds();
        // Keeps gunList order and drops ids the store does not list. For example, gunList ids [1,
        // 2, 3] with staff gunIds [3, 1] give availableGuns [1, 3].
        for (int i = 0; i < gunList.size(); i++) {
            for (int i1 = 0; i1 < gunIds.size(); i1++) {
                if (gunList.get(i).getId().equals(gunIds.get(i1))) {
                    availableGuns.add(gunList.get(i));
                    break;
                }
            }
        }
        //根据此加油员拥有的加油枪弹出对应的加油枪弹窗
        fuelListView.setVisibility(View.GONE);
        // The gun adapter is placed in the staff list view of the popup already on screen, so the
        // same popup switches from staff to guns without opening another window.
        staffListView.setVisibility(View.VISIBLE);
        DistributionFuelTypeAdapter fuelTypeAdapter = new DistributionFuelTypeAdapter(this, availableGuns, this);
        staffListView.setAdapter(fuelTypeAdapter);
        // With no matching gun the method returns before staffId is assigned, and the popup stays
        // open on an empty gun list.
        if (availableGuns.size() == 0) {
            return;
        } else if (availableGuns.size() == 1) {
            // A single gun needs no choice: the popup closes and the gun is selected. If that gun
            // is already selected, only staffId changes and no new price request is sent.
            gunPopup.dismiss();
            FuelGun fuelGun = availableGuns.get(0);
            if (fuelGun.getId().equals(selectedGunId)) {
                staffId = selectStaff.getStaffId();
                return;
            }
            //已选中此油枪
            selectGun(fuelGun);
        } else {
            //有可用枪
            if (gunList.size() == 0) {
                showTip("没有可选择的油品");
            }
            // Tapping the staff member who is already selected returns early and keeps the current
            // gun and price views.
            if (selectStaff.getStaffId().equals(staffId)) {
                return;
            }
            // Switching to another staff member with several guns clears the gun, price, payment
            // and package views and disables pay, so a gun or price from the previous staff member
            // cannot carry over into an order.
            selectedGunId = 0;
            storeFuelGunId = null;
            fuelGunText.setHint("请选择油枪号");
            fuelGunText.setText("");
            fuelPriceText.setText("");
            fuelPriceOldText.setText("");
            payNowText.setEnabled(false);
            fuelQuantityText.setText("约0.00L");
            savePriceText.setVisibility(View.GONE);
            actualPaymentText.setText("¥0");
            originalPriceText.setVisibility(View.GONE);
            if (discountAdapter != null) {
                discountAdapter.getPackageList().clear();
                discountAdapter.notifyDataSetChanged();
            }
        }
        staffId = selectStaff.getStaffId();
    }

    /**
     * 自动选择加油员
     */
    private void autoSelectStaff(FuelStaffDTO selectStaff) {
        availableGuns.clear();

        fuelBoyText.setText(selectStaff.getStaffName());
        staffId = selectStaff.getStaffId();
        //保存选中加油员的所有加油枪id信息
        gunIds = selectStaff.getGunIds();
        for (int i = 0; i < gunList.size(); i++) {
            for (int i1 = 0; i1 < gunIds.size(); i1++) {
                if (gunList.get(i).getId().equals(gunIds.get(i1))) {
                    availableGuns.add(gunList.get(i));
                    break;
                }
            }
        }
        if (availableGuns.size() == 0) {
            return;
        }
        // The gun popup opens whenever the store has more than one gun, even if only one belongs
        // to this staff member. The single-gun branch below then closes it right after selecting
        // that gun.
        if (gunList.size() > 1) {
            showSelectPopup(storeStateText, 2);
        }
        if (availableGuns.size() == 1) {
            FuelGun fuelGun = availableGuns.get(0);
            selectGun(fuelGun);
            if(gunPopup !=null && gunPopup.isShowing()){
                gunPopup.dismiss();
            }
        } else {
            if (gunList.size() == 0) {
                showTip("没有可选择的油品");
            }
        }
    }

    @Override
    public void onStaffSelected(FuelStaffDTO selectStaff) {
        selectStaff(selectStaff);
    }

    @Override
    public void onFuelGunSelected(FuelGun fuelGun) {
        // Tapping the gun that is already selected only closes the popup, which avoids another
        // price and package request.
        if (fuelGun.getId().equals(selectedGunId)) {
            gunPopup.dismiss();
            return;
        }
        //已选中此油枪
        selectGun(fuelGun);
        gunPopup.dismiss();
    }

    /**
     * 获取允许加油的距离
     */
    private int getAddFuelDistance() {
        // 300 is the fallback radius passed to MapUtil.isDistanceWarn; a non-null addFuelDistance
        // of, say, 500 from the static data replaces it with 500.
        int distance = 300;
        IndexStaticDataResponse dataResponse = AppContext.self().getStaticDataBean();
        if (dataResponse != null && dataResponse.getAddFuelDistance() != null) {
            distance = dataResponse.getAddFuelDistance().intValue();
        }
        return distance;
    }

    /**
     * 计算textview宽度
     */
    private int measureTextWidth(TextView textView, String str) {
        // Measures the string with the field's own paint, so the result follows the current text
        // size. Bounds 80 px wide give 80 + 35 = 115 px, and the fixed 35 leaves room beyond the
        // glyphs.
        TextPaint paint = textView.getPaint();
        Rect boundsRect = new Rect();
        paint.getTextBounds(str, 0, str.length(), boundsRect);
        return boundsRect.width() + 35;
    }

    private void initDiscountList() {
        // Packages show as a vertical three-column grid with 12 dp between columns; nested
        // scrolling is off so the grid scrolls with the page.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        discountRecycler.setLayoutManager(linearLayoutManager);
        discountRecycler.setNestedScrollingEnabled(false);
        GridDividerItemDecoration divider = new GridDividerItemDecoration(3, WindowUtils.dp2px(this, 12), 0, 0, 0);
        discountRecycler.addItemDecoration(divider);
        disableItemAnimation(discountRecycler);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_distribution_add_fuel;
    }

    @Override
    protected FuelPresenter initExecutor() {
        return new FuelPresenter(this);
    }

    @Override
    protected void init() {

        // Makes the status bar translucent, then pads the toolbar view by the bar height so
        // content does not sit under it.
        StatusBarCompat.translucentStatusBar(DistributionAddFuelActivity.this, true, findViewById(R.id.shop_padding_view_content));
        StatusBarCompat.setBarPaddingTop(DistributionAddFuelActivity.this, findViewById(R.id.shop_padding_view_toolbar));
        storeId = getIntent().getLongExtra("storeId",0L);
        staffId = getIntent().getLongExtra("staffId",0L);
        locationManager = LocationManager.self();
        // Registered on the shared LocationManager here and removed in onDestroy; the activity
        // must not outlive that registration.
        locationManager.addLocationListener(this);
        storeStateText = findViewById(R.id.tv_store_state);
        storeImage = findViewById(R.id.iv_store_image);
        storeNameText = findViewById(R.id.tv_store_name);
        storeInfoLayout = findViewById(R.id.rel_storeinfo);
        favouriteText = findViewById(R.id.tv_favourite_tv);
        favouriteText.setOnClickListener(this);
        balanceText = findViewById(R.id.tv_money);

        moneyImage = findViewById(R.id.iv_money_image);
        fuelBoyLayout = findViewById(R.id.lin_select_fuel_boy);
        fuelBoyLayout.setOnClickListener(this);
        fuelBoyText = findViewById(R.id.tv_fuel_boy);
        fuelGunLayout = findViewById(R.id.lin_fuel_gun);
        fuelGunLayout.setOnClickListener(this);
        fuelGunText = findViewById(R.id.tv_fuel_gun);
        fuelPriceText = findViewById(R.id.tv_fuel_price);
        fuelPriceOldText = findViewById(R.id.tv_fuel_price_old);
        moneyInput = findViewById(R.id.tv_input_money);
        InputFilter[] filters = {new MoneyInputFilter(9999.99)};//默认最大1万 最长书文长度
        moneyInput.setFilters(filters);
        // Each focus change attaches a keyboard height provider with keyBoardListener, and that
        // listener's callbacks are what convert the amount and request a price.
        moneyInput.setOnFocusChangeListener((v, hasFocus) -> KeyboardHeightProvider.attach(this, keyBoardListener));
        moneyInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed, by hiding the keyboard; other actions return
                // false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AppLogger.debug("onEditorAction: 我点击了完成");
                    KeyboardUtils.hideKeyboard(moneyInput);
                    return true;
                }
                return false;
            }
        });
        yuanText = findViewById(R.id.tv_input_yuan);
        savePriceText = findViewById(R.id.tv_save_price);
        fuelQuantityText = findViewById(R.id.tv_fuel_quantity);
        actualPaymentText = findViewById(R.id.tv_actual_payment);
        originalPriceText = findViewById(R.id.tv_original_price);
        payNowText = findViewById(R.id.tv_pay_now);
        // Pay stays disabled until onFuelPagePrice accepts a response, and every new price request
        // disables it again.
        payNowText.setEnabled(false);
        payNowText.setOnClickListener(this);
        inputMoneyLayout = findViewById(R.id.ll_input_money);
        inputMoneyLayout.setOnClickListener(this);
        discountRecycler = findViewById(R.id.recycler_view_add_fuel);
        initDiscountList();
        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The field width follows the typed text, so the unit label beside it moves with
                // the last digit; the 25 sp size is set after measuring.
                if (charSequence.toString().length() > 0) {
                    int i3 = measureTextWidth(moneyInput, charSequence.toString());
                    moneyInput.setWidth((int) Math.ceil(i3));
                    moneyInput.setTextSize(25);
                    yuanText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int i3;
                // An empty field returns to the 15 sp hint style and is sized to the hint text,
                // hides the unit label and disables pay; without this, the width would stay at the
                // last typed amount.
                if (TextUtils.isEmpty(editable.toString())) {
                    moneyInput.setTextSize(15);
                    yuanText.setVisibility(View.GONE);
                    i3 = measureTextWidth(moneyInput, "请输入加油金额");
                    moneyInput.setWidth((int) Math.ceil(i3));
                    payNowText.setEnabled(false);
                } else {
                    i3 = measureTextWidth(moneyInput, editable.toString());
                    moneyInput.setWidth((int) Math.ceil(i3));
                    moneyInput.setTextSize(25);
                    yuanText.setVisibility(View.VISIBLE);
                }
            }
        });

        rechargeLayout = findViewById(R.id.rel_recharge);
        //根据是否开启余额显示决定是否显示余额信息
        IndexStaticDataResponse staticDataBean = AppContext.self().getStaticDataBean();
        // Visibility changes only when the static data carries a showBalance value: 1 shows the
        // recharge row, any other value hides it, and missing data leaves the layout default.
        if(staticDataBean != null && staticDataBean.getShowBalance() != null){
            if(staticDataBean.getShowBalance().intValue() == 1){
                rechargeLayout.setVisibility(View.VISIBLE);
            } else {
                rechargeLayout.setVisibility(View.GONE);
            }
        }

        //加载数据
        showLoading("", null);
        // isRechangeDone false makes onFuelPageInfo build the whole page instead of only
        // refreshing the balance.
        executer.loadFuelPageInfo(storeId,false);
    }

    @Override
    public void onFuelPagePrice(boolean success, String message, FuelPagePriceResponse data, Long priceCash) {
        hideLoading();
        if (success) {
            //校验一下当前用户输入的金额与计算金额是否一致
            String money = moneyInput.getText().toString();
            // An empty field counts as 0. The typed amount is converted again and compared with
            // the priceCash the response was computed for, so an answer for an amount the user has
            // since changed cannot enable pay.
            Double inputMoney = TextUtils.isEmpty(money) ? 0 : Double.valueOf(money);
            Long userInputMoney = Arith.getlongmoney(inputMoney);
            if (!userInputMoney.equals(priceCash)) {
                T.show("当前输入金额与计算金额不一致，请重新计算");
                payNowText.setEnabled(false);
                return;
            }

            payNowText.setEnabled(true);
            Spanned spanned;
            // An empty liter estimate hides the quantity line entirely instead of showing 0.
            if (!TextUtils.isEmpty(data.getFuelLiterShow())) {
                spanned = Html.fromHtml("约<font color=#e62d4f>" + data.getFuelLiterShow() + "</font>L");
                fuelQuantityText.setText(spanned);
            }
            else {
                fuelQuantityText.setVisibility(View.GONE);
            }
            // The pre-discount amount from the response is shown struck through, with
            // anti-aliasing on the paint; the discounted total goes to actualPaymentText below.
            originalPriceText.setText(Arith.getFormattedMoneyForYuan(Arith.getmoney(priceCash), 2));
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            originalPriceText.getPaint().setAntiAlias(true);//抗锯齿
            originalPriceText.setVisibility(View.VISIBLE);

            // The saving line shows only for a non-null, non-zero offPrice.
            if(data.getOffPrice() != null && 0 != data.getOffPrice()){
                savePriceText.setVisibility(View.VISIBLE);
                spanned = Html.fromHtml("已优惠<font color=#e62d4f>" + Arith.getFormattedMoneyForYuan(Arith.getmoney(data.getOffPrice()), 2)+"</font>元");
                savePriceText.setText(spanned);
            } else {
                savePriceText.setVisibility(View.GONE);
            }
            // From here on priceCash holds the discounted amount, which submitOrder sends as
            // priceCash.
            this.priceCash = data.getAfterOffPrice();
            actualPaymentText.setText("¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(Long.valueOf(this.priceCash)), 2));
        } else {
            // A failed price response resets the summary to zero values and keeps pay disabled, so
            // only a successful response can enable payment.
            payNowText.setEnabled(false);
            fuelQuantityText.setText("约0.00L");
            savePriceText.setVisibility(View.GONE);
            actualPaymentText.setText("¥0");
            originalPriceText.setVisibility(View.GONE);
            T.show(message);
        }
    }



    @Override
    public void onFuelPageInfo(boolean success, String message, GetFuelPageInfoResponse data, boolean isRechangeDone) {
        hideLoading();
        if (success && data != null) {
            storeInfo = data;
            // After a recharge only the balance text is refreshed, and the method returns before
            // the staff and gun selection can run again.
            if (isRechangeDone) {
                // 充值完成返回, 刷新加油页面
                if (data.getBalance() != null) {
                    balanceText.setText(Arith.sclae2(Arith.getmoney(data.getBalance())));
                }
                return;
            }
            // Only 1 counts as open; any other value shows the closed label.
            if (data.getStoreIsOpen() == 1) {
                storeStateText.setText("营业中");
            } else {
                storeStateText.setText("未营业");
            }
            if (!TextUtils.isEmpty(data.getStoreLogo())) {
                GlidImageUtil.baseLoadImageSmallWithDefaultLogo(data.getStoreLogo().trim(), storeImage, R.drawable.icon_store_default);
            }

            if (!TextUtils.isEmpty(data.getStoreName())) {
                storeNameText.setText(data.getStoreName());
            }
            storeInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The store-detail screen opens only while ClientTempManager allows it,
                    // checked at tap time rather than when the listener is set.
                    if (ClientTempManager.self().getisenableStore())
                    {
                        Intent intent = new Intent(getApplicationContext(), StoreNewActivity.class);
                        intent.putExtra("storeid", storeId);
                        startActivity(intent);
                    }
                }
            });

            // haveCard is stored for the favourite button, and 1 also shows the balance icon and
            // amount.
            haveCard = data.getHaveCard();
            if (data.getHaveCard() == 1) {
                moneyImage.setVisibility(View.VISIBLE);
                balanceText.setVisibility(View.VISIBLE);
                balanceText.setText(Arith.sclae2(Arith.getmoney(data.getBalance())));
                favouriteText.setText("充值");
            } else {
                moneyImage.setVisibility(View.GONE);
                balanceText.setVisibility(View.GONE);
                favouriteText.setText("加入会员");
            }
            gunList = data.getGunList();
            staffList = data.getStaffList();
            // Without both guns and staff the message is shown and no selection starts, but the
            // screen stays open.
            if (gunList == null || gunList.size() == 0 || staffList == null || staffList.size() == 0) {
                T.show(message);
                return;
            }
            // A lone staff member overrides any staffId from the intent. For example, staffList
            // [7] sets staffId to 7, and the loop below then calls autoSelectStaff for that entry.
            if (staffList.size() == 1) {
                // 如果只有一个加油员, 直接选中此加油员即可
                staffId = staffList.get(0).getStaffId();
            }
            // A passed staffId with no match in staffList selects nothing and opens no popup.
            if (staffId != 0L) {
                for (int i = 0; i < staffList.size(); i++) {
                    if (staffId.equals(staffList.get(i).getStaffId())) {
                        autoSelectStaff(staffList.get(i));
                    }
                }
            } else {
                //没有选择过加油员
                showSelectPopup(storeStateText, 1);
            }
        } else {
            T.show(message);
            finish();
        }
    }

    @Override
    public void onFuelPackage(boolean success, String message, GetFuelPackageResponse dataResponse) {
        if (success && dataResponse != null) {
            // A new adapter is built only for a non-empty package list; a null or empty list
            // leaves the previous adapter and its items on screen.
            List<PackageInfo> discountBeans = dataResponse.getOilPackageList();
            if (discountBeans != null && !discountBeans.isEmpty()) {
                AppLogger.info("discountBeans = " + discountBeans.size());
                discountAdapter = new AddFuelDiscountAdapter(discountBeans, this);
                discountRecycler.setAdapter(discountAdapter);
            }
        } else {
            // On failure the message is shown and the current package list is emptied in place.
            T.show(message);
            if(discountAdapter != null){
                discountAdapter.getPackageList().clear();
                discountAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFuelError(boolean success, String message) {
        hideLoading();
        // On success the page switches to the member state with a zero balance and the recharge
        // label, matching what onFuelPageInfo shows for haveCard 1.
        if (success) {
            haveCard = 1;
            moneyImage.setVisibility(View.VISIBLE);
            balanceText.setVisibility(View.VISIBLE);
            balanceText.setText(Arith.sclae2(Arith.getmoney(Long.valueOf(0L))));
            favouriteText.setText("充值");
        } else {
            T.show(message);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_select_fuel_boy:
                KeyboardUtils.hideKeyboard(moneyInput);
                showSelectPopup(v,1);
                break;
            case R.id.lin_fuel_gun:
                // The gun popup needs a chosen staff name first; the label's hint text also counts
                // as no choice.
                if (TextUtils.isEmpty(fuelBoyText.getText().toString()) || "请选择加油员".equals(fuelBoyText.getText().toString())) {
                    T.show("请先选择加油员");
                } else if (gunList != null && gunList.size() > 0) {
                    KeyboardUtils.hideKeyboard(moneyInput);
                    showSelectPopup(storeStateText, 2);
                } else {
                    showTip("没有可选择的油品");
                }
                break;

            case R.id.ll_input_money:
                KeyboardUtils.showKeyboard(moneyInput);
                break;
            case R.id.tv_pay_now:
                // checkCanClick must pass first. Without location permission the distance check is
                // skipped and the order is checked at once; otherwise submission waits for
                // onLocationChanged or onLocationError.
                if (checkCanClick()) {
                    if (!isHaveLocationPermission()) {
                        checkAndSubmit();
                        return;
                    }
                    showLoading("", null);
                    locationManager.requestLocation(this);
                }
                break;
            case R.id.tv_favourite_tv:
                // haveCard is null until page info succeeds, so a tap before then only shows an
                // error.
                if (haveCard == null) {
                    T.show("数据返回错误，请重新刷新页面");
                } else if (haveCard == 1) {
                    //充值
                    CarWasherRechargeActivity.start(this, storeId);
                } else {
                    //办理会员卡
                    new AlertDialog.Builder(this)
                            .setTitle("是否直接办理会员卡？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    showLoading("正在办理会员卡...", null);
                                    // Confirming calls createFuelOrder with only the store id and
                                    // null for every other argument.
                                    executer.createFuelOrder(storeId, null, null, null, null, null, null);
                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    })
                            .create().show();
                }
                break;
            default:
                break;
        }
    }

    private void checkAndSubmit() {
        // A missing gun is reported here before submitOrder checks the amount and fuel type.
        if (selectedGunId == 0) {
            T.show("请选择加油信息");
        } else {
            submitOrder();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in init, so the shared LocationManager stops calling
        // into a destroyed activity.
        if(locationManager != null){
            locationManager.removeListener(this);
        }
    }

    /**
     * Drives pricing after input. onKeyboardShown converts the field to priceCash and requests a
     * price; onKeyboardHidden clears the package selection.
     */
    private KeyboardHeightProvider.KeyboardListener keyBoardListener = new KeyboardHeightProvider.KeyboardListener() {
        @Override
        public void onKeyboardShown(int height) {
            AppLogger.debug("keyBoardHide: 键盘隐藏了");
            //分转换
            Double inputMoney = TextUtils.isEmpty(moneyInput.getText().toString()) ? 0 : Double.valueOf(moneyInput.getText().toString());
            priceCash = Arith.getlongmoney(inputMoney);
            AppLogger.debug("keyBoardHide: " + priceCash);
            AppLogger.debug("keyBoardHide: " + selectedGunId);
            AppLogger.debug("keyBoardHide: " + storeId);
            payNowText.setEnabled(false);
            // Pay is disabled before the staff and gun checks, so a failed check leaves it
            // disabled even if a price was accepted earlier.
            if (staffId == null || 0 == staffId) {
                T.show("请选择加油员");
                return;
            }

            if (0 == selectedGunId) {
                T.show("请选择油枪");
                return;
            }

            // Only a positive amount is sent for pricing, and the result arrives in
            // onFuelPagePrice.
            if (inputMoney > 0) {
                showLoading("正在计算优惠价格", null);
                //给出大致加油升数
                executer.loadFuelPagePrice(priceCash, selectedGunId, storeId);
            }
            else {
                fuelQuantityText.setText("约0.00L");
                savePriceText.setVisibility(View.GONE);
                actualPaymentText.setText("¥0");
                originalPriceText.setVisibility(View.GONE);
            }

            // Focus is cleared on every path that reaches here, which ends the editing session.
            moneyInput.clearFocus();
        }

        @Override
        public void onKeyboardHidden(int height) {
            // Every package is unselected, so a highlighted package never stays on screen once the
            // keyboard reports hidden.
            if(null != discountAdapter){
                List<PackageInfo> packageList = discountAdapter.getPackageList();
                for(int i = 0; i < packageList.size(); i ++){
                    packageList.get(i).setSelect(false);
                }
                discountAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onItemClick(int position) {
        // Selects the tapped package, clearing any other selected one first, then writes its
        // amount into the field and asks for a price for that amount.
        PackageInfo discountBean = discountAdapter.getItem(position);
        if (!discountBean.isSelect()) {
            int selectedPosition = discountAdapter.getSelectedPosition();
            // -1 from getSelectedPosition means nothing is selected, so there is no other item to
            // clear.
            if (selectedPosition != -1 && position != selectedPosition) {
                discountAdapter.getItem(selectedPosition).setSelect(false);
                discountAdapter.notifyDataSetChanged();
            }
            discountAdapter.getItem(position).setSelect(true);
            discountAdapter.notifyDataSetChanged();
        }
        KeyboardUtils.hideKeyboard(moneyInput);
        String selectMoney = Arith.getFormattedMoneyForYuan(Arith.getmoney(discountBean.getPackageMoney()), 0);
        AppLogger.info("selectMoney = " + selectMoney);
        // The filters are emptied before setText, because TextView runs input filters on setText
        // too and the money filter could change the package amount; they are restored right after.
        InputFilter[] inputFilter = new InputFilter[0];
        moneyInput.setFilters(inputFilter);
        moneyInput.setText(String.format("%s", selectMoney));
        //切换回最大允许输入字数
        InputFilter[] filters = {new MoneyInputFilter(9999.99)};//默认最大1万 最长书文长度
        moneyInput.setFilters(filters);
        // 输入完毕
        Double inputMoney = TextUtils.isEmpty(moneyInput.getText().toString()) ? 0 : Double.valueOf(moneyInput.getText().toString());
        // The amount comes back from the field text just written, so priceCash matches what the
        // user sees.
        priceCash = Arith.getlongmoney(inputMoney);

        if (!TextUtils.isEmpty(moneyInput.getText())) {
            //有额度才能算优惠信息
            showLoading("正在计算优惠价格", null);
            //给出大致加油升数
            payNowText.setEnabled(false);
            executer.loadFuelPagePrice(priceCash, selectedGunId, storeId);
        }
    }

    /**
     * 禁用RecyclerView的条目动画
     */
    public void disableItemAnimation(RecyclerView rv) {
        // Zero durations and no change animations make notifyDataSetChanged redraw package
        // selections immediately.
        if (rv == null) return;
        rv.getItemAnimator().setAddDuration(0);
        rv.getItemAnimator().setChangeDuration(0);
        rv.getItemAnimator().setMoveDuration(0);
        rv.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A result arriving while the screen is paused is dropped, and the loading dialog from the
        // pay tap is left as it is.
        if (!resumed) {
            return;
        }
        hideLoading();
        //判断距离
        int distance = getAddFuelDistance();
        boolean isDistance;
        // Only a store with both coordinates gets the distance check; otherwise the order is
        // checked directly at the end.
        if ((storeInfo.getLatitude() != null && storeInfo.getLongitude() != null)) {
            isDistance = MapUtil.isDistanceWarn(storeInfo.getLatitude(), storeInfo.getLongitude(), distance);
            if (isDistance) {
                //超出允许加油范围
                CustomDialog dialog = new CustomDialog(this);
                dialog.setMessage("您当前位置距油站过远,是否继续结算?");
                dialog.setPositive("重新选站");
                dialog.setNegtive("继续结算");
                dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                        checkAndSubmit();
                    }
                });
                dialog.show();
            } else {
                checkAndSubmit();
            }
            return;
        }
        checkAndSubmit();
    }

    @Override
    public void onLocationError() {
        // A location failure does not block payment; it falls through to the same order checks as
        // a nearby position.
        if (!resumed) {
            return;
        }
        hideLoading();
        checkAndSubmit();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here so location results that arrive while another screen is on top are ignored.
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * 充值完成后刷新页面数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListUpdate(RechargeEvent event) {
        // Reloads with isRechangeDone true, so onFuelPageInfo only updates the balance text.
        executer.loadFuelPageInfo(storeId, true);
    }

    private void showSelectPopup(View v, int type) {
        // Each call inflates a new popup and reassigns gunPopup and both list views, so later code
        // that uses them, such as selectStaff, works on the most recent popup.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_fuel_boy_and_gun, null);
        gunPopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 245));
        gunPopup.setFocusable(true);
        // A background drawable lets the focusable popup close on outside touches and the back
        // key.
        gunPopup.setBackgroundDrawable(new BitmapDrawable());
        // 设置popWindow的显示和消失动画

        gunPopup.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // 在底部显示
        gunPopup.showAtLocation(v, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);

        //设置背景半透明
        WindowAlphaUtil.setWindowAlpha(this, 0.7f);

        //添加popupwindow关闭事件
        gunPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //关闭时背景还原
                WindowAlphaUtil.setWindowAlpha(DistributionAddFuelActivity.this, 1f);
            }
        });
        staffListView = view.findViewById(R.id.staff_list);
        fuelListView = view.findViewById(R.id.fuel_list);

        staffListView.setLayoutManager(new LinearLayoutManager(this));
        fuelListView.setLayoutManager(new LinearLayoutManager(this));

        // Type 1 lists staff; any other type hides the staff list and shows availableGuns in the
        // gun list.
        if (type == 1) {
            DistributionFuelManAdapter manAdapter = new DistributionFuelManAdapter(this, staffList, this);
            staffListView.setAdapter(manAdapter);
        } else {
            staffListView.setVisibility(View.GONE);
            fuelListView.setVisibility(View.VISIBLE);
            DistributionFuelTypeAdapter fuelTypeAdapter = new DistributionFuelTypeAdapter(this, availableGuns, this);
            fuelListView.setAdapter(fuelTypeAdapter);
        }
    }

    /**
     * 选中加油枪后
     */
    private void selectGun(FuelGun fuelGun) {
        // 设置加油枪的id
        selectedGunId = fuelGun.getId();

        //金额
        Double inputMoney = TextUtils.isEmpty(moneyInput.getText().toString()) ? 0 : Double.valueOf(moneyInput.getText().toString());
        // Stores the gun for submission, shows its name and fuel type, and shows the base price
        // struck through only when an app price exists. If the field holds an amount it requests a
        // fresh price, and it always loads the packages for this gun.
        storeFuelGunId = selectedGunId;
        fuelGunText.setText(fuelGun.getFuelGunName() + "  " + fuelGun.getFuelType());
        fuelType = fuelGun.getFuelType();

        // The base price is always written; the strike-through flag is set only when an app price
        // exists and cleared otherwise, because the paint keeps flags from an earlier gun.
        fuelPriceOldText.setText(String.valueOf(Arith.getmoney(fuelGun.getBasePriceLiters())));
       //APP价格为空不显示,appPcie>=0 显示价格
        if(fuelGun.getAppPriceLiters() != null){
            fuelPriceText.setVisibility(View.VISIBLE);
            fuelPriceText.setText(String.format("%s元/L", Arith.getFormattedMoneyForYuan(Arith.getmoney(fuelGun.getAppPriceLiters()), 2)));
            fuelPriceOldText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线

        } else {
            fuelPriceText.setVisibility(View.GONE);
            fuelPriceOldText.getPaint().setFlags(0);//无中划线
        }

        // An empty field gives 0, so choosing a gun before typing leaves priceCash at 0 and sends
        // no price request.
        priceCash = Arith.getlongmoney(TextUtils.isEmpty(moneyInput.getText().toString()) ? 0 : inputMoney);

        if (!TextUtils.isEmpty(moneyInput.getText())) {
            //有额度才能算优惠信息
            showLoading("正在计算优惠价格", null);
            //给出大致加油升数
            payNowText.setEnabled(false);
            // Pay is disabled until this new price answer arrives, so a price from the previously
            // selected gun cannot be paid.
            executer.loadFuelPagePrice(priceCash, selectedGunId, storeId);
        }
        //按枪id查询对应的套餐信息
        executer.loadFuelPackages(fuelGun.getId(), storeId);
    }
}

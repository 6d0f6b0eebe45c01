/*
 * Runs a combined fuel and store-goods checkout screen. The first onResume asks the presenter for
 * the station page. fuelPageInfoResult then fills the pump-attendant and fuel-gun lists, builds
 * the recommended-goods categories for the DoubleListView and may preselect an attendant and gun.
 * Picking a gun or hiding the keyboard asks for a price quote through loadFuelPrice.
 * fuelPagePriceInfoResult stores the discounted amount in cashPrice and, depending on the mode
 * value passed with the request, may go on to submit the order. The confirm button runs a location
 * and distance check, then submitPayment, which reuses the last quote or requests a new one before
 * submitOrder opens SureOrderActivityNew. Shared fields such as cashPrice, productsTotal,
 * selectedGunId, lastInputPrice and needPriceRefresh carry state between these callbacks.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.response.fuel.FuelPagePriceResponse;
import com.cytaza.server.packet.user.response.v2.fuel.FuelGun;
import com.cytaza.server.packet.user.response.v2.fuel.FuelStaffDTO;
import com.cytaza.server.packet.user.response.v2.fuel.GetFuelPageResponse;
import com.cytaza.server.packet.user.response.v2.fuel.RecommendGroupDto;
import com.cytaza.server.packet.user.response.v2.fuel.RecommendProducDto;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.elvavik.widget.doublelistview.DoubleListView;
import com.elvavik.widget.doublelistview.callback.ImageLoader;
import com.elvavik.widget.doublelistview.callback.OnSelectionChangedListener;
import com.elvavik.widget.doublelistview.model.CategoryItem;
import com.elvavik.widget.doublelistview.model.GoodsItem;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.FuelPriceView;
import com.velnetro.risense.callback2.KeyboardHeightProvider;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.MoneyInputFilter;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.CashierInputFilter;
import com.velnetro.risense.common.utils.DensityUtil;
import com.velnetro.risense.common.utils.FuelUtil;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.common.utils.MapUtil;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.weight.EmptyView;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.presenter.FuelPricePresenter;
import com.velnetro.risense.repertory.bean.response.IndexStaticDataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @deprecated  商品＋加油结算页面
 */
@Deprecated
public class AddFuelWithGoodsActivity extends BaseActivity<FuelPricePresenter> implements
        FuelPriceView, View.OnTouchListener,
        View.OnClickListener, OnSelectionChangedListener, LocationManager.LocationListener {

    private static final String TAG = AddFuelWithGoodsActivity.class.getSimpleName();
    private TextView unitPriceText;
    private TextView fuelTypeText;
    private TextView literText;
    private TextView finalPriceText;
    private ImageView shoppingCarButton;
    private FrameLayout grayBackground;
    private LinearLayout shoppingCarLayout;
    private PopupWindow fuelPopup;
    private View currentView;
    /**
     * Store, attendant and gun ids read from the launch intent, with 0 when an extra is absent; a
     * staffId of 0 means no attendant is preselected.
     */
    private Long storeId;
    private Long staffId;
    private Long storeFuelGunId;
    private Long basePriceLiters;
    private EmptyView emptyView;
    private DoubleListView doubleListView;
    /**
     * Current cart contents as last reported by DoubleListView through onShoppingCarChanged; null
     * until the first cart change.
     */
    List<GoodsItem> productItems;
    private CollapsingToolbarLayout collapsingToolbar;
    private TextView staffNameText;
    private RelativeLayout fuelManLayout;
    private RelativeLayout fuelTypeLayout;
    private EditText fuelMoneyInput;
    private FrameLayout confirmButton;
    private TextView appUnitPriceText;
    private TextView offPriceText;
    private CustomDialog confirmDialog;
    /**
     * Value of getIsNeedBindPhone from the last page response; 1 makes fuelPageInfoResult stop and
     * show the bind-phone dialog.
     */
    private Integer needBindPhone;
    /**
     * Last non-null page response; onLocationChanged reads the station latitude and longitude from
     * it, so it must be set by a successful load before the confirm flow gets a location.
     */
    private GetFuelPageResponse fuelPageResponse;
    private TextView typeTitleText;
    /**
     * Id of the chosen gun; 0 means no gun is chosen yet, and submitPayment refuses to continue in
     * that case.
     */
    private long selectedGunId;
    private Long appPriceLiters;
    private double basePriceValue;
    private Double basePrice;
    private long addPoint;
    private List<FuelGun> gunList = new ArrayList<>();
    /**
     * Fuel amount in the long money form. It holds the raw typed amount until a successful quote
     * replaces it with the server's after-discount price.
     */
    private long cashPrice = 0L;
    /**
     * Sum of the cart lines, rebuilt from scratch by each updateFinalPrice call.
     */
    private long productsTotal = 0L;
    private List<FuelStaffDTO> staffList = new ArrayList<>();
    private String fuelType;
    private List<Long> gunIds = new ArrayList<>();
    private RecyclerView staffRecyclerView;
    private RecyclerView gunRecyclerView;
    /**
     * Guns allowed for the selected attendant, kept in gunList order; GunAdapter reads its rows
     * from this list.
     */
    private List<FuelGun> filteredGunList = new ArrayList<>();
    /**
     * Input text at the time of the last successful quote; an empty string means no quote has
     * succeeded yet.
     */
    private String lastInputPrice = "";
    /**
     * Stock value of the last cart line seen by updateFinalPrice, passed on as the isVirtual
     * extra.
     */
    private int isVirtual;
    /**
     * True while the quote may be out of date: at start, after the keyboard hides, and after a
     * failed quote. A successful quote sets it to false.
     */
    private boolean needPriceRefresh = true;
    /**
     * Makes sure the page loads only on the first onResume, so later resumes keep the screen
     * state.
     */
    private boolean firstResume = true;
    /**
     * False between onPause and onResume; location callbacks check it and are dropped while the
     * screen is paused.
     */
    private boolean isActive = true;

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_addfuel_withgoods;
    }

    /**
     * The activity implements FuelPriceView, and its fuelPageInfoResult and
     * fuelPagePriceInfoResult methods take the page and price results.
     */
    @Override
    protected FuelPricePresenter initExecutor() {
        return new FuelPricePresenter(this);
    }

    /**
     * Requests focus on v first so the window token passed to hideSoftInputFromWindow belongs to
     * the focused view. Once the keyboard is hidden, the keyboard listener attached in init asks
     * for a new quote.
     */
    public void hideKeyBoard(View v) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            v.requestFocus();
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Binds views and listeners only. Page data loads in onResume, so nothing here depends on
     * fuelPageResponse.
     */
    @Override
    protected void init() {

        //沉浸式代码
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);

        TextView titleTextView = findViewById(R.id.tv_title);
        titleTextView.setText("加油");
        View moreImageView = findViewById(R.id.iv_scan);
        moreImageView.setVisibility(View.GONE);

        // getLongExtra returns 0 for a missing extra, and these boxed values are compared with 0
        // later in fuelPageInfoResult.
        storeId = getIntent().getLongExtra("storeId", 0);
        staffId = getIntent().getLongExtra("staffId", 0);
        storeFuelGunId = getIntent().getLongExtra("gunId", 0);

        storeId = getIntent().getLongExtra("storeId", 0);
        staffId = getIntent().getLongExtra("staffId", 0);
        storeFuelGunId = getIntent().getLongExtra("gunId", 0);

        // Registers for location callbacks used by the confirm flow; onDestroy removes this
        // listener.
        locationManger = LocationManager.self();
        locationManger.addLocationListener(this);

        fuelManLayout = findViewById(R.id.fuelman_layout);
        staffNameText = findViewById(R.id.fuelman_text);
        fuelTypeLayout = findViewById(R.id.fuel_type_layout);
        unitPriceText = findViewById(R.id.unit_price);
        appUnitPriceText = findViewById(R.id.app_unit_price);
        offPriceText = findViewById(R.id.yiyouhui);
        literText = findViewById(R.id.ml);
        // The liter text is display-only; its content comes from getFuelLiterShow in each
        // successful quote.
        literText.setClickable(false);
        literText.setFocusable(false);
        fuelMoneyInput = findViewById(R.id.fuelMoney);
        // Puts the cursor after any existing text in the amount field.
        fuelMoneyInput.setSelection(fuelMoneyInput.getText().length());
        fuelTypeText = findViewById(R.id.fuel_type_text);
        shoppingCarButton = findViewById(R.id.shopping_car_button);
        finalPriceText = findViewById(R.id.final_price);
        confirmButton = findViewById(R.id.confirm_button);
        shoppingCarLayout = findViewById(R.id.fuel_commodity_shopping_car_layout);
        grayBackground = findViewById(R.id.gray_bg);
        doubleListView = findViewById(R.id.doublelistview);
        collapsingToolbar = findViewById(R.id.collapsing);
        emptyView = findViewById(R.id.empty);
        emptyView.getImageView().setBackgroundResource(R.drawable.emptyview);
        emptyView.setText("暂时还未添加推荐商品~");

        doubleListView.setOnDoubleListRightCallBack(this);
        fuelTypeLayout.setOnClickListener(this);
        shoppingCarButton.setOnClickListener(this);
        grayBackground.setOnClickListener(this);
        unitPriceText.setOnTouchListener(this);
        confirmButton.setOnClickListener(this);
        findViewById(R.id.clear_shopping_car_button).setOnClickListener(this);
        InputFilter[] filters = {new CashierInputFilter()};
        unitPriceText.setFilters(filters);
        InputFilter[] priceFilters = {new MoneyInputFilter(1000000)};
        fuelMoneyInput.setFilters(priceFilters);
        // The touch listener stops the amount field from taking input until an attendant and a gun
        // are chosen; see onTouch.
        fuelMoneyInput.setOnTouchListener(this);
        fuelManLayout.setOnClickListener(this);
        // Hiding the soft keyboard triggers keyBoardListener, which requests a quote for the typed
        // amount.
        KeyboardHeightProvider.attach(this, keyBoardListener);
        fuelMoneyInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 6 is the value of EditorInfo.IME_ACTION_DONE. The Done key hides the keyboard
                // and consumes the action, and any other action returns false so the default
                // handling runs.
                if (actionId == 6) {
                    AppLogger.d("onEditorAction: 我点击了完成");
                    hideKeyBoard(fuelMoneyInput);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the bind-phone flow started from fuelPageInfoResult. On success the
        // blocking dialog is closed and the page is loaded again, so the new response decides
        // whether binding is still needed.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            needBindPhone = 0;
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            executer.loadFuelPage(storeId);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the open cart panel and its gray overlay; back only leaves
        // the screen when the panel is already hidden.
        if (shoppingCarLayout.getVisibility() == View.VISIBLE) {
            shoppingCarLayout.setVisibility(View.GONE);
            shoppingCarLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.view_bottom_out));
            grayBackground.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fuelman_layout:
                showFuelPopup(v, 1);
                break;
            case R.id.fuel_type_layout:
                // An attendant counts as chosen only when the label is neither empty nor the
                // placeholder prompt.
                if (TextUtils.isEmpty(staffNameText.getText().toString()) || "请选择加油员".equals(staffNameText.getText().toString())) {
                    T.show("请先选择加油员");
                } else {
                    if (gunList != null && gunList.size() > 0) {
                        currentView = v;
                        showFuelPopup(v, 2);
                    } else {
                        showTip("没有可选择的油品");
                    }
                }
                break;
            case R.id.confirm_button:
                // If location permission is missing, payment goes ahead without the distance
                // check. Otherwise the flow waits for onLocationChanged or onLocationError, each
                // of which hides the loading shown here.
                if (!checkCanClick()) {
                    return;
                }
                if (!isHaveLocationPermission()) {
                    submitPayment();
                    return;
                }
                showLoading("", null);
                locationManger.requestLocation(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationManger != null) {
            // Removes the listener added in init, so location results no longer reach this
            // activity after it is destroyed.
            locationManger.removeListener(this);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Results that arrive while the screen is paused are dropped, which leaves the loading
        // indicator and the payment step for a later tap.
        if (!isActive) {
            return;
        }
        hideLoading();
        int maxDistance = getAddFuelDistance();
        // The warning threshold comes from getAddFuelDistance. Choosing the other station finishes
        // this screen, and choosing to continue goes on to submitPayment.
        if (MapUtil.isDistanceWarn(fuelPageResponse.getLatitude(), fuelPageResponse.getLongitude(), maxDistance)) {
            CustomDialog customDialog = new CustomDialog(this);
            customDialog.setMessage("您当前位置距油站过远,是否继续结算?");
            customDialog.setPositive("重新选站");
            customDialog.setNegtive("继续结算");
            customDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    customDialog.dismiss();
                    finish();
                }

                @Override
                public void onNegativeClick() {
                    customDialog.dismiss();
                    submitPayment();
                }
            });
            customDialog.show();
        } else {
            submitPayment();
        }
    }

    @Override
    public void onLocationError() {
        if (!isActive) {
            return;
        }
        // A failed location lookup does not block payment; it skips the distance check.
        hideLoading();
        submitPayment();
    }

    @Override
    public void onLocationPermissionGrantResult(boolean granted, boolean fromUser) {
        // Denied permission offers this app's details settings page. If starting that intent
        // throws, the general settings screen is opened instead.
        if (granted) {
            //开启定位
            locationManger.requestLocation(this);
        } else {
            CustomDialog customDialog = new CustomDialog(this);
            customDialog.setMessage("该功能需要定位权限，请确保开启");
            customDialog.setNegtive("取消");
            customDialog.setPositive("去开启");
            customDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    Intent localIntent = new Intent();
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                        startActivityForResult(localIntent, 666);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent("android.settings.SETTINGS");
                        startActivityForResult(intent, 666);
                    }
                    customDialog.dismiss();
                }

                @Override
                public void onNegativeClick() {
                    customDialog.dismiss();
                }
            });
            customDialog.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // Later resumes, such as a return from the order screen, keep the current selection and
        // quote instead of reloading.
        if (firstResume) {
            executer.loadFuelPage(storeId);
            firstResume = false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the touch, so the amount field gets no focus or keyboard until
        // both the attendant label and the gun label have left their placeholder text. Other views
        // fall through to false and keep normal touch handling.
        if (v.getId() == R.id.fuelMoney) {
            if (TextUtils.isEmpty(staffNameText.getText().toString()) || "请选择加油员".equals(staffNameText.getText().toString())) {
                T.show("请先选择加油员");
                return true;
            } else {
                if (TextUtils.isEmpty(fuelTypeText.getText().toString()) || "请选择加油类别".equals(fuelTypeText.getText().toString())) {
                    T.show("请选择油枪");
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void fuelPageInfoResult(boolean needResultDialog, String txt, GetFuelPageResponse fuelPageResponse) {
        AppLogger.d(" CurAcId---" + android.os.Process.myPid());
        if (needResultDialog) {
            if (fuelPageResponse != null) {
                this.fuelPageResponse = fuelPageResponse;
                needBindPhone = fuelPageResponse.getIsNeedBindPhone();
                // Binding is required before anything else: the dialog cannot be cancelled, Bind
                // opens BindPhoneActivity for request code 100, and Cancel leaves the screen. The
                // return here keeps the lists unfilled.
                if (needBindPhone != null && 1 == needBindPhone) {
                    confirmDialog = new CustomDialog(this);
                    confirmDialog.setMessage("您尚未绑定手机号，请先绑定手机号再进行操作");
                    confirmDialog.setNegtive("取消");
                    confirmDialog.setPositive("绑定");
                    confirmDialog.setCancelable(false);
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            Intent intent = new Intent();
                            intent.setClass(AddFuelWithGoodsActivity.this, BindPhoneActivity.class);
                            startActivityForResult(intent, 100);
                        }

                        @Override
                        public void onNegativeClick() {
                            confirmDialog.dismiss();
                            finish();
                        }
                    });
                    confirmDialog.show();
                    return;
                }
                gunList = fuelPageResponse.getGunList();
                staffList = fuelPageResponse.getStaffList();
                // An empty gun or attendant list shows the server text and stops before the goods
                // list is built.
                if (gunList == null || gunList.size() == 0) {
                    T.show(txt);
                    return;
                }
                if (staffList == null || staffList.size() == 0) {
                    T.show(txt);
                    return;
                }
                List<GoodsItem> goodsItemList = new ArrayList<>();
                List<CategoryItem> categoryItemList = new ArrayList<>();
                List<RecommendGroupDto> recommendGroupDtoList = fuelPageResponse.getRecommendGroup();
                List<RecommendProducDto> recommendProducDtoList = fuelPageResponse.getRecommendProduct();
                Map<String, Object> recommendProducDtoMap = new HashMap<>();
                if (recommendProducDtoList != null) {
                    for (int i = 0; i < recommendProducDtoList.size(); i++) {
                        // Products are keyed by the decimal string of their id so that they can be
                        // found from the comma-separated id strings of the groups.
                        recommendProducDtoMap.put(recommendProducDtoList.get(i).getProductId() + "", recommendProducDtoList.get(i));
                    }
                }
                if (recommendGroupDtoList != null) {
                    for (int i = 0; i < recommendGroupDtoList.size(); i++) {
                        CategoryItem categoryItem = new CategoryItem();
                        categoryItem.setCategoryName(recommendGroupDtoList.get(i).getGroupName());
                        // Category ids run from 1 in group order, for example groups A and B get
                        // ids 1 and 2, and each product item gets the same i + 1 value through
                        // setCount.
                        categoryItem.setCategoryId(i + 1);
                        categoryItemList.add(categoryItem);

                        if (recommendGroupDtoList.get(i).getProductIds() != null) {
                            String productIds = recommendGroupDtoList.get(i).getProductIds();
                            if (!TextUtils.isEmpty(productIds)) {
                                if (productIds.contains(",")) {
                                    // For the ids "12,15", the lookups use "12" and "15". Only the
                                    // whole string is trimmed, so each piece must match a map key
                                    // exactly, and unknown ids are skipped.
                                    String[] pids = recommendGroupDtoList.get(i).getProductIds().toString().trim().split(",");
                                    for (int k = 0; k < pids.length; k++) {
                                        RecommendProducDto recommendProducDto = (RecommendProducDto) recommendProducDtoMap.get(pids[k]);
                                        if (recommendProducDto != null) {
                                            GoodsItem goodsItem = new GoodsItem();
                                            goodsItem.setGoodsId(recommendProducDto.getProductId());
                                            goodsItem.setImageUrl(recommendProducDto.getProductMainPic());
                                            goodsItem.setPoints(recommendProducDto.getAddPoint());
                                            goodsItem.setPrice(recommendProducDto.getPrice());
                                            // The same product listed in two groups becomes two
                                            // separate GoodsItem entries, one per group.
                                            goodsItem.setCount(i + 1);
                                            goodsItem.setOldPrice(recommendProducDto.getDiscountPrice());
                                            goodsItem.setGoodsName(recommendProducDto.getProductName());
                                            goodsItem.setStock(recommendProducDto.getIsVirtual());
                                            goodsItem.setSold(recommendProducDto.getHistorySales());
                                            goodsItemList.add(goodsItem);
                                        }

                                    }
                                } else {
                                    // A value without a comma is looked up as one id; any
                                    // exception during this lookup is swallowed and the group
                                    // stays empty.
                                    try {
                                        RecommendProducDto recommendProducDto = (RecommendProducDto) recommendProducDtoMap.get(productIds + "");
                                        if (recommendProducDto != null) {
                                            GoodsItem goodsItem = new GoodsItem();
                                            goodsItem.setGoodsId(recommendProducDto.getProductId());
                                            goodsItem.setImageUrl(recommendProducDto.getProductMainPic());
                                            goodsItem.setPoints(recommendProducDto.getAddPoint());
                                            goodsItem.setPrice(recommendProducDto.getPrice());
                                            goodsItem.setCount(i + 1);
                                            goodsItem.setStock(recommendProducDto.getIsVirtual());
                                            goodsItem.setOldPrice(recommendProducDto.getDiscountPrice());
                                            goodsItem.setGoodsName(recommendProducDto.getProductName());
                                            goodsItem.setSold(recommendProducDto.getHistorySales());
                                            goodsItemList.add(goodsItem);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }

                        }
                    }
                }
                doubleListView.setOnloadItemImgCallBack(new ImageLoader() {
                    @Override
                    public void loadImage(final ImageView imageView, final String url) {
                        GlidImageUtil.baseLoadImageBig(url, imageView, false);
                    }
                });
                // With no groups the collapsing toolbar stops scrolling (flags set to 0) and the
                // empty view is shown in place of the goods.
                if (categoryItemList.size() == 0) {
                    ((AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams()).setScrollFlags(0);
                    emptyView.setVisibility(View.VISIBLE);
                }
                doubleListView.setData(categoryItemList, goodsItemList);
            }

            // A single attendant is chosen automatically. Otherwise a staffId from the launch
            // intent is used if it appears in the list.
            if (staffList.size() == 1) {
                staffId = staffList.get(0).getStaffId();
            }
            if (staffId != 0) {
                for (int i = 0; i < staffList.size(); i++) {
                    if (staffId.equals(staffList.get(i).getStaffId())) {
                        // applyStaffSelection is used here instead of selectStaffAndShowGuns
                        // because the popup views do not exist until showFuelPopup has run; the
                        // gun popup is opened right after.
                        applyStaffSelection(staffList.get(i));
                        if (gunList != null && gunList.size() > 0) {
                            currentView = fuelTypeLayout;
                            showFuelPopup(fuelTypeLayout, 2);
                        } else {
                            showTip("没有可选择的油品");
                        }
                        break;
                    }
                }
            }
        } else {
            // A failed page load shows the message and closes the screen.
            T.show(txt);
            finish();
        }
    }

    /**
     * Each call inflates a new popup and replaces fuelPopup, both RecyclerViews and typeTitleText.
     * Type 1 lists attendants and any other value lists the guns in filteredGunList.
     * selectStaffAndShowGuns later switches these same views to the gun list.
     */
    private void showFuelPopup(View v, int type) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.fuel_type_bottom_layout, null);

        fuelPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(v.getContext(), 350));
        fuelPopup.setFocusable(true);
        // A background drawable together with setFocusable(true) lets the popup be dismissed by
        // touches outside it and by the back key.
        fuelPopup.setBackgroundDrawable(new BitmapDrawable());
        fuelPopup.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        fuelPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        // The window is dimmed while the popup is open; the dismiss listener restores full alpha
        // and clears the dim flag, because setWindowAlpha adds that flag every time it is called.
        setWindowAlpha(0.7f);
        fuelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                currentView = null;
            }
        });
        contentView.findViewById(R.id.close_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fuelPopup.dismiss();
            }
        });
        staffRecyclerView = contentView.findViewById(R.id.fuel_list);
        gunRecyclerView = contentView.findViewById(R.id.fuel_list2);
        typeTitleText = contentView.findViewById(R.id.type);
        staffRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        gunRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (type == 1) {
            typeTitleText.setText("加油员");
            staffRecyclerView.setAdapter(new StaffAdapter());
        } else {
            typeTitleText.setText("加油类型");
            staffRecyclerView.setVisibility(View.GONE);
            gunRecyclerView.setVisibility(View.VISIBLE);
            gunRecyclerView.setAdapter(new GunAdapter());
        }
    }

    /**
     * Sets the window alpha and always adds FLAG_DIM_BEHIND; callers that restore full alpha clear
     * the flag afterwards.
     */
    public void setWindowAlpha(float f) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = f;
        getWindow().setAttributes(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onShoppingCarChanged(List<GoodsItem> goodsItems) {
        productItems = goodsItems;
        updateFinalPrice();
    }

    /**
     * Total = cashPrice + sum of oldPrice × quantity, where oldPrice holds the product's discount
     * price. For example, cashPrice 20000 and a line of oldPrice 500 with quantity 2 gives 21000
     * before formatting. An empty or null cart shows cashPrice alone.
     */
    private void updateFinalPrice() {
        productsTotal = 0;
        if (productItems != null && productItems.size() > 0) {
            for (GoodsItem one : productItems) {
                isVirtual = one.getStock();
                productsTotal = (productsTotal + one.getOldPrice() * one.getQuantity());
            }
        }
        AppLogger.d("calculateFinalPrice: " + (cashPrice + productsTotal));


        Arith.setPriceTwoPoint(finalPriceText, cashPrice + productsTotal);
    }

    @Override
    public void fuelPagePriceInfoResult(boolean needResultDialog, String txt, FuelPagePriceResponse fuelPagePriceResponse, int hashCode, Long fuelInputPrice) {
        AppLogger.d("fuelPagePriceInfoResult: " + fuelPagePriceResponse);
        AppLogger.d("fuelPagePriceInfoResult: " + hashCode);
        if (needResultDialog) {
            String fuelinput = fuelMoneyInput.getText().toString();
            // Stale check: the current input is converted the same way as the quoted amount, and a
            // reply for a different amount is ignored because a newer request covers the current
            // text.
            Long currentPrice = Arith.getlongmoney(TextUtils.isEmpty(fuelinput) ? 0 : Double.valueOf(fuelinput));
            if (!currentPrice.equals(fuelInputPrice)) {
                return;
            }
            AppLogger.d("fuelPagePriceInfoResult: currentPrice  " + currentPrice);
            AppLogger.d("fuelPagePriceInfoResult: fuelInputPrice  " + fuelInputPrice);
            if (fuelPagePriceResponse.getOffPrice() != null && 0 != fuelPagePriceResponse.getOffPrice()) {
                offPriceText.setVisibility(View.VISIBLE);
                offPriceText.setText("已优惠" + Arith.getmoney(fuelPagePriceResponse.getOffPrice()) + "元");
            } else {
                offPriceText.setVisibility(View.GONE);
            }
            literText.setText(fuelPagePriceResponse.getFuelLiterShow());
            // From here cashPrice holds the after-discount fuel price, which updateFinalPrice and
            // submitOrder use.
            cashPrice = fuelPagePriceResponse.getAfterOffPrice();
            hideLoading();
            updateFinalPrice();
            lastInputPrice = fuelMoneyInput.getText().toString();
            // Recording the quoted text and clearing the flag lets the next submitPayment go
            // straight to submitOrder while the input stays unchanged.
            needPriceRefresh = false;
            // The last argument of loadFuelPrice comes back here: 0 only refreshes the display, 1
            // submits at once, and 2 asks the user to confirm because the amount changed since the
            // previous quote.
            if (hashCode == 1) {
                submitOrder();
            }
            if (hashCode == 2) {
                final CustomDialog customDialog = new CustomDialog(this);
                customDialog.setMessage("您的订单数额已经发生变化，是否支付？");
                customDialog.setPositive("去支付");
                customDialog.setNegtive("取消");
                customDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        customDialog.dismiss();
                        submitOrder();
                    }

                    @Override
                    public void onNegativeClick() {
                        customDialog.dismiss();
                    }
                });
                customDialog.show();
            }
        } else {
            // A failed quote forces the next submitPayment to request a quote again.
            needPriceRefresh = true;
            hideLoading();
            T.show(txt);
        }
    }

    /**
     * Lists staffList; tapping a row selects that attendant and turns the same popup into the gun
     * list. The points text and radio button are hidden in these rows.
     */
    private class StaffAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            final FuelStaffDTO staffDTO = staffList.get(position);
            holder.nameText.setText(staffDTO.getStaffName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectStaffAndShowGuns(staffDTO);
                }
            });
            holder.addPointText.setVisibility(View.GONE);
            holder.radioButton.setVisibility(View.GONE);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fuel_type, parent, false));
        }

        @Override
        public int getItemCount() {
            return staffList.size();
        }
    }

    /**
     * Guns are kept only when their id is in the attendant's gunIds, in gunList order. For
     * example, gun ids [3, 5, 7] with allowed ids [7, 3] give [3, 7]. The popup stays open on the
     * gun list so another gun can be picked.
     */
    private void selectStaffAndShowGuns(FuelStaffDTO staffDTO) {
        filteredGunList.clear();
        staffNameText.setText(staffDTO.getStaffName());
        staffId = staffDTO.getStaffId();
        gunIds = staffDTO.getGunIds();
        for (int j = 0; j < gunList.size(); j++) {
            for (int i = 0; i < gunIds.size(); i++) {
                if (gunList.get(j).getId().equals(gunIds.get(i))) {
                    filteredGunList.add(gunList.get(j));
                    break;
                }
            }
        }
        typeTitleText.setText("加油类型");
        staffRecyclerView.setVisibility(View.GONE);
        gunRecyclerView.setVisibility(View.VISIBLE);
        gunRecyclerView.setAdapter(new GunAdapter());
        // With no allowed guns the gun list is empty, and selectedGunId and the gun labels keep
        // their earlier values.
        if (filteredGunList.size() == 0) {
            return;
        }
        // The first allowed gun is preselected, and its base price is shown struck through
        // whenever an app price exists that differs from it.
        FuelGun gun = filteredGunList.get(0);
        selectedGunId = gun.getId();
        String fuelinput = fuelMoneyInput.getText().toString();
        storeFuelGunId = selectedGunId;
        if (gun.getAppPriceLiters() != null) {
            fuelTypeText.setText(gun.getFuelGunName() + "  " + FuelUtil.getFuelTypeName(gun.getFuelType()));
        } else {
            fuelTypeText.setText(gun.getFuelGunName() + "  " + FuelUtil.getFuelTypeName(gun.getFuelType()));
        }
        fuelType = gun.getFuelType();
        double gunBasePrice = Arith.getmoney(gun.getBasePriceLiters());
        basePrice = Arith.getmoney(gun.getBasePriceLiters());
        unitPriceText.setVisibility(View.VISIBLE);
        unitPriceText.setText(String.valueOf(Arith.getmoney(gun.getBasePriceLiters())));
        appPriceLiters = gun.getAppPriceLiters();
        basePriceLiters = gun.getBasePriceLiters();
        if (gun.getAppPriceLiters() != null && !gun.getAppPriceLiters().equals(gun.getBasePriceLiters())) {
            appUnitPriceText.setVisibility(View.VISIBLE);
            appUnitPriceText.setText("优惠价" + Arith.getmoney(gun.getAppPriceLiters()));
            unitPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            appUnitPriceText.setVisibility(View.GONE);
            unitPriceText.getPaint().setFlags(0);
        }
        long gunAddPoint = gun.getAddPoint() != null ? gun.getAddPoint() : 0;
        Double fuelMoney = TextUtils.isEmpty(fuelinput) ? 0 : Double.valueOf(fuelinput);
        // cashPrice is reset to the raw typed amount. A quote in mode 0 is requested only when an
        // amount has been entered, and it replaces cashPrice on success.
        cashPrice = Arith.getlongmoney(fuelMoney);
        if (!TextUtils.isEmpty(fuelinput)) {
            showLoading("正在计算优惠价格", null);
            executer.loadFuelPrice(cashPrice, selectedGunId, storeId, 0);
        }
    }

    /**
     * Rows come from filteredGunList and show the app price per liter when present, otherwise the
     * base price.
     */
    private class GunAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            final FuelGun gun = filteredGunList.get(position);
            if (gun.getAppPriceLiters() != null) {
                holder.nameText.setText(gun.getFuelGunName() + "  " + FuelUtil.getFuelTypeName(gun.getFuelType()) + "(" + String.valueOf(Arith.getmoney(gun.getAppPriceLiters()) + "元/L)"));
            } else {
                holder.nameText.setText(gun.getFuelGunName() + "  " + FuelUtil.getFuelTypeName(gun.getFuelType()) + "(" + String.valueOf(Arith.getmoney(gun.getBasePriceLiters()) + "元/L)"));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a row applies the same selection steps as the automatic first-gun
                    // choice, also sets basePriceValue and addPoint, then closes the popup.
                    selectedGunId = gun.getId();
                    String fuelinput = fuelMoneyInput.getText().toString();
                    storeFuelGunId = selectedGunId;
                    if (gun.getAppPriceLiters() != null) {
                        fuelTypeText.setText(gun.getFuelGunName() + "  " + FuelUtil.getFuelTypeName(gun.getFuelType()));
                    } else {
                        fuelTypeText.setText(gun.getFuelGunName() + "  " + FuelUtil.getFuelTypeName(gun.getFuelType()));
                    }
                    fuelType = gun.getFuelType();
                    basePriceValue = Arith.getmoney(gun.getBasePriceLiters());
                    basePrice = Arith.getmoney(gun.getBasePriceLiters());
                    unitPriceText.setVisibility(View.VISIBLE);
                    unitPriceText.setText(String.valueOf(Arith.getmoney(gun.getBasePriceLiters())));
                    appPriceLiters = gun.getAppPriceLiters();
                    basePriceLiters = gun.getBasePriceLiters();
                    if (gun.getAppPriceLiters() != null && !gun.getAppPriceLiters().equals(gun.getBasePriceLiters())) {
                        appUnitPriceText.setVisibility(View.VISIBLE);
                        appUnitPriceText.setText("优惠价" + Arith.getmoney(gun.getAppPriceLiters()));
                        unitPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        appUnitPriceText.setVisibility(View.GONE);
                        unitPriceText.getPaint().setFlags(0);
                    }
                    addPoint = gun.getAddPoint() != null ? gun.getAddPoint() : 0;
                    Double fuelMoney = TextUtils.isEmpty(fuelinput) ? 0 : Double.valueOf(fuelinput);
                    cashPrice = Arith.getlongmoney(fuelMoney);
                    if (!TextUtils.isEmpty(fuelinput)) {
                        showLoading("正在计算优惠价格", null);
                        executer.loadFuelPrice(cashPrice, selectedGunId, storeId, 0);
                    }
                    fuelPopup.dismiss();
                    notifyDataSetChanged();
                }
            });
            // The points label shows only for a positive addPoint; null or 0 hides it.
            if (gun.getAddPoint() != null && gun.getAddPoint() > 0) {
                holder.addPointText.setVisibility(View.VISIBLE);
                holder.addPointText.setText("赠送：" + gun.getAddPoint() + "积分");
            } else {
                holder.addPointText.setVisibility(View.GONE);
            }
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fuel_type, parent, false));
        }

        @Override
        public int getItemCount() {
            return filteredGunList.size();
        }
    }

    /**
     * Row holder shared by both adapters, all built from the item_fuel_type layout.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView addPointText;
        public RadioButton radioButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.text);
            addPointText = itemView.findViewById(R.id.tv_addpoint);
            radioButton = itemView.findViewById(R.id.radio);
        }
    }

    /**
     * Maximum distance passed to MapUtil.isDistanceWarn: the value from the app's static data when
     * present, otherwise 300.
     */
    private int getAddFuelDistance() {
        IndexStaticDataResponse indexStaticDataResponse = AppContext.self().getStaticDataBean();
        if (indexStaticDataResponse != null && indexStaticDataResponse.getAddFuelDistance() != null) {
            return indexStaticDataResponse.getAddFuelDistance();
        }
        return 300;
    }

    private void submitOrder() {
        // A zero or negative fuel amount is rejected, so goods alone cannot be ordered here, and
        // fuelType stays null until some gun has been selected.
        if (cashPrice <= 0) {
            showTip("请输入加油金额");
            return;
        }
        if (fuelType == null || gunList == null || gunList.size() <= 0) {
            showTip("输入有误");
            return;
        }
        double outPrice = Double.valueOf(Arith.sclae2(cashPrice + productsTotal));
        Intent intent = new Intent(AddFuelWithGoodsActivity.this, SureOrderActivityNew.class);
        HashMap<Object, Integer> productInfos = new HashMap<>();
        if (productItems != null && productItems.size() > 0) {
            for (int i = 0; i < productItems.size(); i++) {
                GoodsItem item = productItems.get(i);
                // Quantities are merged per goods id. For example, two lines for id 9 with
                // quantities 1 and 2 give the entry 9 → 3. The products and isVirtual extras are
                // only added when the cart is not empty.
                if (productInfos.containsKey(item.getGoodsId())) {
                    int num = productInfos.get(item.getGoodsId());
                    num += item.getQuantity();
                    productInfos.put(item.getGoodsId(), num);
                } else {
                    productInfos.put(item.getGoodsId(), item.getQuantity());
                }
            }
            intent.putExtra("products", productInfos);
            intent.putExtra("isVirtual", isVirtual);
        }
        AppLogger.d("buyComplete: " + Arith.getlongmoney(cashPrice));
        // The typed text is parsed again so the order screen gets both the quoted after-discount
        // price (priceCash) and the amount the user entered (fuelUserInputPrice).
        Double fuelMoney = Double.valueOf(fuelMoneyInput.getText().toString());
        intent.putExtra("hasFuel", 1);
        intent.putExtra("hasWash", 0);
        intent.putExtra("priceCash", cashPrice);
        intent.putExtra("fuelUserInputPrice", Arith.getlongmoney(fuelMoney.doubleValue()));
        intent.putExtra("storeId", storeId);
        intent.putExtra("storeFuelGunId", storeFuelGunId);
        intent.putExtra("staffId", staffId);
        startActivity(intent);
    }

    /**
     * Same selection as selectStaffAndShowGuns, but it does not touch the popup views, so it can
     * run before any popup exists.
     */
    private void applyStaffSelection(FuelStaffDTO staffDTO) {
        filteredGunList.clear();
        staffNameText.setText(staffDTO.getStaffName());
        staffId = staffDTO.getStaffId();
        gunIds = staffDTO.getGunIds();
        for (int j = 0; j < gunList.size(); j++) {
            for (int i = 0; i < gunIds.size(); i++) {
                if (gunList.get(j).getId().equals(gunIds.get(i))) {
                    filteredGunList.add(gunList.get(j));
                    break;
                }
            }
        }
        if (filteredGunList.size() == 0) {
            return;
        }
        FuelGun gun = filteredGunList.get(0);
        selectedGunId = gun.getId();
        String fuelinput = fuelMoneyInput.getText().toString();
        storeFuelGunId = selectedGunId;
        if (gun.getAppPriceLiters() != null) {
            fuelTypeText.setText(gun.getFuelGunName() + "  " + FuelUtil.getFuelTypeName(gun.getFuelType()));
        } else {
            fuelTypeText.setText(gun.getFuelGunName() + "  " + FuelUtil.getFuelTypeName(gun.getFuelType()));
        }
        fuelType = gun.getFuelType();
        double gunBasePrice = Arith.getmoney(gun.getBasePriceLiters());
        basePrice = Arith.getmoney(gun.getBasePriceLiters());
        unitPriceText.setVisibility(View.VISIBLE);
        unitPriceText.setText(String.valueOf(Arith.getmoney(gun.getBasePriceLiters())));
        appPriceLiters = gun.getAppPriceLiters();
        basePriceLiters = gun.getBasePriceLiters();
        if (gun.getAppPriceLiters() != null && !gun.getAppPriceLiters().equals(gun.getBasePriceLiters())) {
            appUnitPriceText.setVisibility(View.VISIBLE);
            appUnitPriceText.setText("优惠价" + Arith.getmoney(gun.getAppPriceLiters()));
            unitPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            appUnitPriceText.setVisibility(View.GONE);
            unitPriceText.getPaint().setFlags(0);
        }
        long gunAddPoint = gun.getAddPoint() != null ? gun.getAddPoint() : 0;
        Double fuelMoney = TextUtils.isEmpty(fuelinput) ? 0 : Double.valueOf(fuelinput);
        cashPrice = Arith.getlongmoney(fuelMoney);
        if (!TextUtils.isEmpty(fuelinput)) {
            showLoading("正在计算优惠价格", null);
            executer.loadFuelPrice(cashPrice, selectedGunId, storeId, 0);
        }
    }

    /**
     * Each keyboard hide requests a mode 0 quote for the current input, with 0 when the field is
     * empty, and marks the quote as stale until that reply arrives.
     */
    private KeyboardHeightProvider.KeyboardListener keyBoardListener = new KeyboardHeightProvider.KeyboardListener() {
        @Override
        public void onKeyboardHidden(int height) {
            AppLogger.d("keyBoardHide: 键盘隐藏了");
            needPriceRefresh = true;
            String fuelStr = fuelMoneyInput.getText().toString();
            Double fuelMoney = TextUtils.isEmpty(fuelStr) ? 0 : Double.valueOf(fuelStr);
            cashPrice = Arith.getlongmoney(fuelMoney);
            showLoading("正在计算优惠价格", null);
            AppLogger.d("keyBoardHide: " + cashPrice);
            AppLogger.d("keyBoardHide: " + selectedGunId);
            AppLogger.d("keyBoardHide: " + storeId);
            executer.loadFuelPrice(cashPrice, selectedGunId, storeId, 0);
        }

        @Override
        public void onKeyboardShown(int height) {
        }
    };

    private void submitPayment() {
        // selectedGunId stays 0 until an attendant with at least one allowed gun is chosen or a
        // gun row is tapped.
        if (selectedGunId == 0) {
            T.show("请选择加油信息");
            return;
        }
        // A fresh quote is needed after the keyboard was hidden, the last quote failed or the
        // input no longer matches the last quoted text.
        // Otherwise cashPrice already holds the discounted fuel price from the server.
        if (needPriceRefresh || !lastInputPrice.equals(fuelMoneyInput.getText().toString())) {
            String fuelinput = fuelMoneyInput.getText().toString();
            Double fuelMoney = TextUtils.isEmpty(fuelinput) ? 0 : Double.valueOf(fuelinput);
            cashPrice = Arith.getlongmoney(fuelMoney);

            showLoading("", null);
            // Mode 2 is used when an earlier quote exists for different text. For example, quoted
            // at "200" and now "250" without hiding the keyboard leads to the confirmation dialog.
            // With no earlier quote or the same text, mode 1 submits as soon as the quote returns.
            if (!TextUtils.isEmpty(lastInputPrice) && !lastInputPrice.equals(fuelinput)) {
                executer.loadFuelPrice(cashPrice, selectedGunId, storeId, 2);
            } else {
                executer.loadFuelPrice(cashPrice, selectedGunId, storeId, 1);
            }
        } else {
            submitOrder();
        }
    }
}

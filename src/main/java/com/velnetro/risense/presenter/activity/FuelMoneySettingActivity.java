/*
 * Drives a fuel-purchase screen: the user picks a fuel grade from a bottom popup, fills in unit
 * price, liters and fuel amount, and may add recommended store products to a cart before checkout.
 * On start the activity reads storeId and staffId from the intent and asks the executor for
 * recommended products, groups and fuel prices, which arrive through getFuelRecommendProductResult
 * and fill the adapter lists. The three number fields are linked by text watchers, and the field
 * the user last touched sets isCalculateMl, which decides whether liters or money is the derived
 * value. Every cart change goes through calculateFinalPrice, which rebuilds the grouped cart from
 * the flat unit list and refreshes the total. Confirming either opens an order confirmation screen
 * when the cart has products, or asks the executor for a fuel-only order and then opens payment.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.CashierInputFilter;
import com.velnetro.risense.common.utils.DensityUtil;
import com.velnetro.risense.contract.FuelMoneySetContact;
import com.velnetro.risense.executer.FuelMoneySetWorker;
import com.velnetro.risense.packet.user.dto.FuelPriceDto;
import com.velnetro.risense.packet.user.dto.FuelRecommendGroupDto;
import com.cytaza.server.packet.user.dto.ProductListDto;
import com.velnetro.risense.packet.user.response.fuel.ScanFuelStoreQrResponse;
import com.velnetro.risense.packet.user.response.order.NewOrderResponse;
import com.velnetro.risense.presenter.adapter.QrResultFullAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the executor's presenter and as its own click and touch listener for the form views; the
 * inner adapters read and write the activity's list fields directly.
 */
public class FuelMoneySettingActivity extends BaseActivity<FuelMoneySetContact.FuelMoneySetExecute> implements FuelMoneySetContact.FuelMoneySetPresenter, View.OnTouchListener, View.OnClickListener {
    private static final String TAG = FuelMoneySettingActivity.class.getSimpleName();
    private ConstraintLayout mFuelTypeLayout;
    /**
     * Replaced wholesale by the response's fuel price list; the popup's FuelTypeAdapter reads it
     * at bind time, so it shows nothing until the response arrives.
     */
    private List<FuelPriceDto> mFuelTypeList = new ArrayList<>();
    /**
     * storeFuelPricesId of the chosen grade, sent with both checkout paths; stays 0 until a grade
     * is picked.
     */
    private long mFuelId;
    /**
     * val() of the chosen grade's fuel type; also used to decide which popup radio is checked.
     */
    private int mFuelTypeVal;
    private TextView mUnitPriceEdit;
    private EditText mMlEdit;
    private EditText mFuelMoneyEdit;
    private RecyclerView mTabList;
    private RecyclerView mCommodityRecyclerList;
    private TextView mFuelTypeText;
    private ImageView mShoppingCarButton;
    private TextView mFinalPrice;
    private FrameLayout mConfirmButton;
    /**
     * Add point of the chosen grade, or 0 when the grade has none.
     */
    private long fuelAddPoint;
    private LinearLayout mShoppingCarLayout;
    private FrameLayout mGrayBg;
    private TextView mCommodityCountText;
    private RecyclerView mShoppingCarRecyclerList;
    /**
     * Boxed from getLongExtra, so these hold -1 when the extra is missing.
     */
    private Long storeId;
    private Long staffId;
    /**
     * Parsed copies of the three input fields, kept current by the text watchers so calculations
     * never re-read the views.
     */
    private double mUnitPrice = 0;
    private double mMl = 0;
    private double mFuelMoney = 0;

    /**
     * Sum of discount prices over every unit in mCommodityList, recomputed from zero on each
     * calculateFinalPrice.
     */
    private double mCommodityPrices = 0;
    /**
     * Flat cart: one entry per unit added, so the same product appears once per unit and its count
     * is its number of occurrences.
     */
    private List<ProductListDto> mCommodityList = new ArrayList<>();
    /**
     * Scratch map used only during calculateFinalPrice, marking which product ids already have a
     * group in mShoppingCarList.
     */
    private HashMap<Long ,Boolean> mCommodityIndexMap = new HashMap<>();
    /**
     * Cart grouped by product id, one inner list per distinct product in first-appearance order;
     * always derived from mCommodityList and shown by the cart adapter.
     */
    private List<List<ProductListDto>> mShoppingCarList = new ArrayList<>();

    /**
     * Products currently shown in the grid; narrowed by tab clicks, while mAllRecommendProductList
     * keeps the full response list as the filter source.
     */
    private List<ProductListDto> mRecommendProductList = new ArrayList<>();
    private List<ProductListDto> mAllRecommendProductList = new ArrayList<>();
    private List<FuelRecommendGroupDto> mRecommendGroupList = new ArrayList<>();
    private CommodityTabAdapter mCommodityTabAdapter = new CommodityTabAdapter();
    private CommodityListViewAdapter mCommodityListViewAdapter = new CommodityListViewAdapter();
    private ShoppingCarListViewAdapter mShoppingCarListViewAdapter = new ShoppingCarListViewAdapter();
    private PopupWindow popupWindow;
    private View mPopupView;
    /**
     * True after touching the unit price or money field, so liters are derived as money / price;
     * false after touching liters, so money is derived as price * liters.
     */
    private boolean isCalculateMl = false;

    @Override
    protected FuelMoneySetContact.FuelMoneySetExecute initExecutor() {
        return new FuelMoneySetWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_fuel_money_setting;
    }

    @Override
    protected void init() {

        ((TextView) findViewById(R.id.tv_title)).setText("加油");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        // Both ids are requested before any view is looked up; the result comes back later through
        // getFuelRecommendProductResult.
        storeId = getIntent().getLongExtra("storeId", -1);
        staffId = getIntent().getLongExtra("staffId", -1);
        executer.getFuelRecommendProduct(storeId,staffId);

        mFuelTypeLayout = (ConstraintLayout) findViewById(R.id.fuel_type_layout);
        mUnitPriceEdit = (TextView) findViewById(R.id.unit_price);
        mMlEdit = (EditText) findViewById(R.id.ml);
        mFuelMoneyEdit = (EditText) findViewById(R.id.fuelMoney);
        mTabList = (RecyclerView) findViewById(R.id.tab_list);
        mCommodityRecyclerList = (RecyclerView) findViewById(R.id.commodity_list);
        mFuelTypeText = (TextView) findViewById(R.id.fuel_type_text);
        mShoppingCarButton = (ImageView) findViewById(R.id.shopping_car_button);
        mFinalPrice = (TextView) findViewById(R.id.final_price);
        mConfirmButton = (FrameLayout) findViewById(R.id.confirm_button);
        mShoppingCarLayout = (LinearLayout) findViewById(R.id.fuel_commodity_shopping_car_layout);
        mGrayBg = (FrameLayout) findViewById(R.id.gray_bg);
        mCommodityCountText = (TextView) findViewById(R.id.commodity_count);
        mShoppingCarRecyclerList = (RecyclerView) findViewById(R.id.shopping_car_list);
        initCommodityTabView();
        initCommodityListView();
        initShoppingCarListView();
        mFuelTypeLayout.setOnClickListener(this);
        mShoppingCarButton.setOnClickListener(this);
        mGrayBg.setOnClickListener(this);
        // Touch listeners only flip isCalculateMl, so the calculation direction is set before the
        // user types into a field.
        mFuelMoneyEdit.setOnTouchListener(this);
        mMlEdit.setOnTouchListener(this);
        mUnitPriceEdit.setOnTouchListener(this);
        mConfirmButton.setOnClickListener(this);
        findViewById(R.id.clear_shopping_car_button).setOnClickListener(this);
        findViewById(R.id.delete1).setOnClickListener(this);

        // One CashierInputFilter instance is shared by all three fields.
        InputFilter[] filters = {new CashierInputFilter()};
        mUnitPriceEdit.setFilters(filters);
        mMlEdit.setFilters(filters);
        mFuelMoneyEdit.setFilters(filters);
        mMlEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as 0.
                if (s.length() > 0) {
                    mMl = Double.valueOf(s.toString());
                } else {
                    mMl = 0;
                }
                // Money is written only when liters is the driving field; in the other mode liters
                // was just written by the money or price watcher, and skipping here keeps that
                // write from bouncing back into the money field. Example: price 7.5 and liters
                // typed as 10 give Arith.sclae2(75.0) in the money field.
                if (!isCalculateMl) {
                    mFuelMoneyEdit.setText(Arith.sclae2(mUnitPrice * mMl));
                }
            }
        });
        // This watcher works in onTextChanged, unlike the other two, and it also fires when a fuel
        // grade is picked because the picker sets this field's text.
        mUnitPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mUnitPrice = Double.valueOf(s.toString());
                } else {
                    mUnitPrice = 0;
                }
                // Liters are recomputed only in money-driven mode and only when the quotient
                // differs from the stored liters, so the write happens once. Example: money 100
                // and price 8 give 12.5; if mMl is not 12.5, the liters field is set.
                if (isCalculateMl && mFuelMoney / mUnitPrice != mMl) {
                    mMlEdit.setText(String.valueOf(Arith.sclae2(mFuelMoney / mUnitPrice)));
                    // mMl is re-read from the field rather than taken from the quotient, so it
                    // matches the rounded text that is shown.
                    if (mMlEdit.getText().toString().length() > 0) {
                        mMl = Double.valueOf(mMlEdit.getText().toString());
                    } else {
                        mMl = 0;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mFuelMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mFuelMoney = Double.valueOf(s.toString());
                } else {
                    mFuelMoney = 0;
                }
                // The nonzero price check keeps the division defined; in liters-driven mode this
                // block is skipped because the money text was written by the liters watcher.
                if (mUnitPrice != 0 && isCalculateMl && mFuelMoney / mUnitPrice != mMl) {
                    mMlEdit.setText(String.valueOf(Arith.sclae2(mFuelMoney / mUnitPrice)));
                    if (mMlEdit.getText().toString().length() > 0) {
                        mMl = Double.valueOf(mMlEdit.getText().toString());
                    } else {
                        mMl = 0;
                    }
                }
                // Every money change refreshes the total, including money written by the liters
                // watcher, so price or liters edits reach the total only through the money field.
                calculateFinalPrice();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fuel_type_layout:
                // Kept so the popup has an anchor; the dismiss listener resets it to null.
                mPopupView = v;
                showPopupWindow(mPopupView);
                break;
            case R.id.delete1:
                // Clearing the text fires the money watcher, which sets mFuelMoney to 0 and
                // recalculates the total.
                mFuelMoneyEdit.setText("");
                break;
            case R.id.shopping_car_button:
            // The gray background is visible only while the cart is open, so tapping it toggles
            // the cart closed.
            case R.id.gray_bg:
                showShoppingCarView();
                break;
            case R.id.clear_shopping_car_button:
                clearShoppingCar();
                break;
            case R.id.confirm_button:
                buyComplete();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.unit_price:
                isCalculateMl = true;
                break;
            case R.id.ml:
                isCalculateMl = false;
                break;
            case R.id.fuelMoney:
                isCalculateMl = true;
                break;
        }
        // Returning false lets the field still take focus and show the cursor after the direction
        // flag is set.
        return false;
    }

    /**
     * Rebuilds the grouped cart from the flat list. Trace with mCommodityList [A, B, A]: the map
     * starts {A:false, B:false}; the first A adds its price, builds [A, A] and emits it; B builds
     * and emits [B]; the second A adds its price and builds [A, A] again, but the map is true so
     * nothing is emitted. The result is [[A, A], [B]], the badge shows 3, and mCommodityPrices is
     * the sum of all three discount prices.
     */
    private void calculateFinalPrice() {
        mCommodityPrices = 0;
        mShoppingCarList.clear();
        mCommodityIndexMap.clear();
        if (mCommodityList.size() > 0) {
            for (ProductListDto dto : mCommodityList) {
                mCommodityIndexMap.put(dto.getProductId(),false);
            }
            mCommodityCountText.setVisibility(View.VISIBLE);
            // The badge counts units, not distinct products.
            mCommodityCountText.setText(String.valueOf(mCommodityList.size()));
            for (ProductListDto dto : mCommodityList) {
                mCommodityPrices += Arith.getmoney(dto.getDiscountPrice());
                List<ProductListDto> listDtos = new ArrayList<>();
                for (int i = 0; i < mCommodityList.size(); i++) {
                    if (dto.getProductId().equals(mCommodityList.get(i).getProductId())) {
                        listDtos.add(mCommodityList.get(i));
                    }
                }
                if (!mCommodityIndexMap.get(dto.getProductId())) {
                    mShoppingCarList.add(listDtos);
                }
                mCommodityIndexMap.put(dto.getProductId(),true);
            }

            mShoppingCarListViewAdapter.notifyDataSetChanged();
        } else {
            mCommodityCountText.setVisibility(View.GONE);
        }
        // Shown total is fuel money plus products; freight is added only at checkout.
        mFinalPrice.setText("￥" + Arith.sclae2(mFuelMoney + mCommodityPrices));
    }

    private void clearShoppingCar() {
        mCommodityList.clear();
        mShoppingCarList.clear();
        mShoppingCarListViewAdapter.notifyDataSetChanged();
        // Recalculating with an empty list hides the badge and resets the total to the fuel money
        // alone.
        calculateFinalPrice();
    }

    /**
     * Freight is the largest freight of any single unit, not a sum. Example: units with freight 5,
     * 8 and 8 give 8; an empty cart gives 0.
     */
    private long getCommodityFreight(){
        long freight = 0;
        for (ProductListDto dto : mCommodityList) {
            if (freight<dto.getFreight()){
                freight = dto.getFreight();
            }
        }
        return freight;
    }

    private void buyComplete() {
        // A zero fuel amount, including an empty money field, blocks checkout with a tip.
        if (mFuelMoney != 0) {
            ArrayList<QrResultFullAdapter.QrResultFullBean> items = new ArrayList<>();
            // Each product group becomes one bean: its size is the quantity and its first element
            // stands for the product.
            for (List<ProductListDto> dtos : mShoppingCarList) {
                QrResultFullAdapter.QrResultFullBean product = new QrResultFullAdapter.QrResultFullBean();
                product.setNum(dtos.size());
                product.setDto(dtos.get(0));
                product.setSelect(true);
                items.add(product);
            }
            // Products present: hand everything to the confirmation screen. Cart empty: skip it
            // and ask the executor to create a fuel-only order directly.
            if (items.size() > 0) {
                long freight = getCommodityFreight();
                // Payment is fuel + products + freight, formatted by Arith.sclae2 and parsed back
                // to a double.
                double payment = Double.valueOf(Arith.sclae2(mFuelMoney + mCommodityPrices + Arith.getmoney(freight)));
                Intent intent = new Intent(this, SureFuelOrderActivity.class);
                intent.putExtra("orderList", items);
                intent.putExtra("payment", payment);
                intent.putExtra("yunfei", Arith.getmoney(freight));
                intent.putExtra("fuelMoney", mFuelMoney);
                intent.putExtra("staffId", staffId);
                intent.putExtra("storeId", storeId);
                intent.putExtra("fuelType", mFuelTypeVal);
                intent.putExtra("liters", mMl);
                intent.putExtra("fuelAddPoint", fuelAddPoint);
                intent.putExtra("priceLiters", Arith.getlongmoney(mUnitPrice));
                intent.putExtra("storeFuelPricesId", mFuelId);
                startActivity(intent);
                // Finishing removes this form from the back stack once the next screen opens.
                finish();
            } else {
                // The loading indicator is hidden in newFuelOrderResult, on success or failure.
                showLoading("正在加载", null);
                executer.newFuelOrder(storeId, staffId, Arith.getlongmoney(mFuelMoney), null, 0, null, null, null, null, mFuelId);
            }
        } else {
            showTip("金额输入有误");
        }
    }

    private void showPopupWindow(View view) {
        View windowView = LayoutInflater.from(this).inflate(R.layout.fuel_type_bottom_layout, null);
        // Full-width popup with a fixed height of 350 dp, converted to pixels for the anchor's
        // context.
        popupWindow = new PopupWindow(windowView,
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(view.getContext(), 350));
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置一个动画
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        // 获取要显示的View在屏幕的位置
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        // 设置阴影
        backgroundAlpha(0.7f);
        // Dismissing, by the close button, a row pick or otherwise, restores the window alpha and
        // drops the anchor reference.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                mPopupView = null;
            }
        });
        windowView.findViewById(R.id.close_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        RecyclerView fuelListView = (RecyclerView) windowView.findViewById(R.id.fuel_list);
        fuelListView.setLayoutManager(new LinearLayoutManager(this));
        // A new FuelTypeAdapter is built each time the popup opens and reads mFuelTypeList when it
        // binds.
        fuelListView.setAdapter(new FuelTypeAdapter());
    }

    private void showShoppingCarView() {
        // Toggles the cart panel and the gray background together, with slide-in or slide-out
        // animations.
        if (mShoppingCarLayout.getVisibility() == View.GONE) {
            mShoppingCarLayout.setVisibility(View.VISIBLE);
            mShoppingCarLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.view_bottom_in));
            mGrayBg.setVisibility(View.VISIBLE);
        } else {
            mShoppingCarLayout.setVisibility(View.GONE);
            mShoppingCarLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.view_bottom_out));
            mGrayBg.setVisibility(View.GONE);
        }
    }

    @Override
    public void getFuelRecommendProductResult(boolean isok, String msg, ScanFuelStoreQrResponse res) {
        if (isok) {
            if (res != null) {
                mRecommendProductList.clear();
                mAllRecommendProductList.clear();
                mAllRecommendProductList.addAll(res.getRecommendProduct());
                mRecommendProductList.addAll(res.getRecommendProduct());
                mCommodityListViewAdapter.notifyDataSetChanged();
                // Without any recommend groups the tab column is hidden.
                if (res.getRecommendGroup()!=null && res.getRecommendGroup().size()>0){
                    mCommodityTabAdapter.notifyDataSetChanged();
                    mRecommendGroupList.clear();
                    mRecommendGroupList.addAll(res.getRecommendGroup());
                }else {
                    mTabList.setVisibility(View.GONE);
                }
                // Stores the fuel grades used by the popup list.
                mFuelTypeList = res.getFuelPriceList();
            }
        } else {
            // Any failure only shows the message, so the lists keep their previous contents.
            showTip(msg);
        }
    }

    @Override
    public void newFuelOrderResult(boolean isok, String msg, NewOrderResponse res) {
        hideLoading();
        if (isok) {
            String orderShowNum = res.getOrderShowNum();
            Long orderId = res.getOrderId();
            Intent intent = new Intent(this, PayOrderActivity.class);
            intent.putExtra("order=", orderId);
            intent.putExtra("orderstr", orderShowNum);
            startActivity(intent);
            finish();
        } else {
            showTip(msg);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open cart first, using the same animation and background handling as
        // showShoppingCarView, and leaves the activity only when the cart is closed.
        if (mShoppingCarLayout.getVisibility()==View.VISIBLE){
            mShoppingCarLayout.setVisibility(View.GONE);
            mShoppingCarLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.view_bottom_out));
            mGrayBg.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }
    }

    // 设置透明度的方法
    public void backgroundAlpha(float bgAlpha) {
        // Dims the whole activity window: 0.7 while the fuel popup is showing and 1 once it is
        // dismissed. FLAG_DIM_BEHIND is added on each call.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void initCommodityTabView() {
        mTabList.setLayoutManager(new LinearLayoutManager(this));
        mTabList.setAdapter(mCommodityTabAdapter);
    }

    private void initCommodityListView() {
        // Recommended products are laid out in a two-column vertical staggered grid.
        mCommodityRecyclerList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mCommodityRecyclerList.setAdapter(mCommodityListViewAdapter);
    }

    private void initShoppingCarListView() {
        mShoppingCarRecyclerList.setLayoutManager(new LinearLayoutManager(this));
        mShoppingCarRecyclerList.setAdapter(mShoppingCarListViewAdapter);
    }

    /**
     * Views for one cart row, which stands for one product group.
     */
    class ShoppingCarListViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView count;
        private TextView price;
        private ImageView add;
        private ImageView remove;

        public ShoppingCarListViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            count = itemView.findViewById(R.id.commodity_count);
            price = itemView.findViewById(R.id.price);
            add = itemView.findViewById(R.id.add_button);
            remove = itemView.findViewById(R.id.remove_button);
        }
    }

    /**
     * One row per entry of mShoppingCarList.
     */
    private class ShoppingCarListViewAdapter extends RecyclerView.Adapter<ShoppingCarListViewHolder> {
        @Override
        public ShoppingCarListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ShoppingCarListViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_shopping_car, parent, false));
        }

        @Override
        public void onBindViewHolder(ShoppingCarListViewHolder holder, final int position) {
            final List<ProductListDto> dtos = mShoppingCarList.get(position);
            if (dtos.size()>0){
                final ProductListDto dto1 = dtos.get(0);
                holder.title.setText(dtos.get(0).getProductName());
                // Count is the group size; price is the sum of the group's discount prices printed
                // with String.valueOf, so it is not rounded. Example: three units at 2.5 show 3
                // and 7.5.
                holder.count.setText(String.valueOf(dtos.size()));
                double prices = 0;
                for (ProductListDto dto : dtos) {
                    prices += Arith.getmoney(dto.getDiscountPrice());
                }
                holder.price.setText(String.valueOf(prices));
                holder.add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Appends another unit of the same product to the flat list; the rebuild
                        // regroups it, so this row's count rises by one.
                        mCommodityList.add(dtos.get(0));
                        calculateFinalPrice();
                    }
                });
                holder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Takes one unit off this group and removes the first element equal to
                        // dto1 from the flat list; the rebuild then drops the group once its last
                        // unit is gone.
                        if (mShoppingCarList.size() > 0 && mShoppingCarList.get(position).size() > 0) {
                            mShoppingCarList.get(position).remove(dtos.size()-1);
                            mCommodityList.remove(dto1);
                            notifyDataSetChanged();
                            calculateFinalPrice();
                        }
                    }
                });
            }else {
                notifyItemRemoved(position);
                notifyItemRangeRemoved(position,dtos.size());
            }

        }

        @Override
        public int getItemCount() {
            return mShoppingCarList.size();
        }
    }

    /**
     * Views for one product tile in the recommendation grid.
     */
    class CommodityListViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title;
        private TextView price;
        private ImageView addButton;

        public CommodityListViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.price);
            addButton = itemView.findViewById(R.id.add_button);
        }
    }

    /**
     * Binds the currently filtered recommended products.
     */
    private class CommodityListViewAdapter extends RecyclerView.Adapter<CommodityListViewHolder> {
        @Override
        public CommodityListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommodityListViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_commodity_list, parent, false));
        }

        @Override
        public void onBindViewHolder(CommodityListViewHolder holder, int position) {
            final ProductListDto dto = mRecommendProductList.get(position);
            ImageLoaderManager.loadImageSU(dto.getProductMainPic(), holder.image, R.mipmap.default_1);
            holder.title.setText(dto.getProductName());
            // Tiles show getPrice, while cart rows and totals use getDiscountPrice.
            holder.price.setText(String.valueOf(Arith.getmoney(dto.getPrice())));
            // Tapping the add button or the whole tile each adds one unit and refreshes the cart
            // and total.
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCommodityList.add(dto);
                    calculateFinalPrice();
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCommodityList.add(dto);
                    calculateFinalPrice();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRecommendProductList.size();
        }
    }

    class CommodityTabViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;
        private View mView;

        public CommodityTabViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.text);
            mView = itemView.findViewById(R.id.view);
        }
    }

    /**
     * Group tabs; selectedGroupName marks the highlighted tab and is compared by name on every
     * bind.
     */
    private class CommodityTabAdapter extends RecyclerView.Adapter<CommodityTabViewHolder> {
        private String selectedGroupName;

        @Override
        public CommodityTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommodityTabViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_commodity_tab, parent, false));
        }

        @Override
        public void onBindViewHolder(CommodityTabViewHolder holder, int position) {
            final FuelRecommendGroupDto groupDto = mRecommendGroupList.get(position);
            holder.mTextView.setText(groupDto.getGroupName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The highlight moves even when the group has no product ids, in which case
                    // the grid is left as it was.
                    selectedGroupName = groupDto.getGroupName();
                    String productIds = groupDto.getProductIds();
                    Log.e(TAG, selectedGroupName+"onClick: " + productIds);
                    List<Long> ids = new ArrayList<>();
                    if (productIds!=null && !"".equals(productIds)){
                        // Parses bracketed ids. Trace "[12][34][56]": splitting on "][" gives
                        // "[12", "34" and "56]"; the first is split on brackets into "" and "12",
                        // the empty part is skipped, and the result is 12, 34, 56. A bare "7"
                        // gives 7.
                        String[] strings = productIds.split("\\]\\[");
                        for (String s : strings) {
                            if (s.contains("[")) {
                                String[] split = s.split("[\\[\\]]");
                                for (String s1 : split) {
                                    if (!"".equals(s1)) {
                                        ids.add(Long.valueOf(s1));
                                    }
                                }
                            }else if (s.contains("]")){
                                String[] split = s.split("\\]");
                                for (String s1 : split) {
                                    if (!"".equals(s1)) {
                                        ids.add(Long.valueOf(s1));
                                    }
                                }
                            }else {
                                ids.add(Long.valueOf(s));
                            }
                        }
                        Log.e(TAG, "ids: " + ids.toString());
                        List<ProductListDto> list = new ArrayList<>();
                        // The filtered list follows the order of mAllRecommendProductList, not the
                        // order of the ids, and a product is added once for each time its id
                        // appears in ids.
                        for (ProductListDto dto : mAllRecommendProductList) {
                            for (Long id : ids) {
                                if (dto.getProductId().equals(id)){
                                    list.add(dto);
                                }
                            }
                        }
                        mRecommendProductList.clear();
                        mRecommendProductList.addAll(list);
                        mCommodityListViewAdapter.notifyDataSetChanged();
                    }
                    // Rebinds every tab so the old highlight is cleared and the new one is shown.
                    notifyDataSetChanged();
                }
            });
            // Matching is by name, so groups sharing a name are highlighted together.
            if (groupDto.getGroupName().equals(selectedGroupName)) {
                holder.itemView.setBackgroundColor(Color.WHITE);
                holder.mView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setBackgroundResource(R.color.fuel_group_background_grey);
                holder.mView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mRecommendGroupList.size();
        }
    }

    /**
     * Views for one fuel grade row in the popup: a label and a radio button.
     */
    class FuelTypeViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public RadioButton radio;

        public FuelTypeViewHolder(final View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            radio = itemView.findViewById(R.id.radio);
        }
    }

    /**
     * Lists the fuel grades from the response inside the bottom popup.
     */
    private class FuelTypeAdapter extends RecyclerView.Adapter<FuelTypeViewHolder> {
        @Override
        public FuelTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FuelTypeViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_fuel_type, parent, false));
        }

        @Override
        public void onBindViewHolder(FuelTypeViewHolder holder, int position) {
            final FuelPriceDto fuelPriceDto = mFuelTypeList.get(position);
            // Label is the fuel type's desc, the per-liter price passed through Arith.getmoney,
            // and a per-liter unit suffix.
            holder.text.setText(fuelPriceDto.getFuelType().desc + " " + Arith.getmoney(fuelPriceDto.getPriceLiters()) + "元/L");
            // Tapping the row or its radio runs the same selection: record the price id, type and
            // add point, set the unit price, then close the popup.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFuelId = fuelPriceDto.getStoreFuelPricesId();
                    mFuelTypeText.setText(fuelPriceDto.getFuelType().desc);
                    mFuelTypeVal = fuelPriceDto.getFuelType().val();
                    mUnitPrice = Arith.getmoney(fuelPriceDto.getPriceLiters());
                    // Setting this text fires the unit-price watcher, which in money-driven mode
                    // recomputes liters from the current fuel money.
                    mUnitPriceEdit.setText(String.valueOf(Arith.getmoney(fuelPriceDto.getPriceLiters())));
                    // A missing add point is stored as 0.
                    fuelAddPoint = fuelPriceDto.getAddPoint() != null ? fuelPriceDto.getAddPoint() : 0;
                    // Dismissing runs the dismiss listener, which restores the window alpha and
                    // clears mPopupView.
                    popupWindow.dismiss();
                    notifyDataSetChanged();
                }
            });
            holder.radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFuelId = fuelPriceDto.getStoreFuelPricesId();
                    mFuelTypeText.setText(fuelPriceDto.getFuelType().desc);
                    mFuelTypeVal = fuelPriceDto.getFuelType().val();
                    mUnitPrice = Arith.getmoney(fuelPriceDto.getPriceLiters());
                    mUnitPriceEdit.setText(String.valueOf(Arith.getmoney(fuelPriceDto.getPriceLiters())));
                    fuelAddPoint = fuelPriceDto.getAddPoint() != null ? fuelPriceDto.getAddPoint() : 0;
                    popupWindow.dismiss();
                    notifyDataSetChanged();
                }
            });
            // The radio is checked by comparing val() with mFuelTypeVal, which starts at 0 before
            // any pick.
            if (mFuelTypeVal == fuelPriceDto.getFuelType().val()) {
                holder.radio.setChecked(true);
            } else {
                holder.radio.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            return mFuelTypeList.size();
        }
    }
}

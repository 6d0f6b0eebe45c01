/*
 * Shows one category of the user's coupons as a paged, pull-to-refresh list, filtered by type tabs
 * that the server supplies, and drives gifting coupons to friends and binding coupons to cars.
 * Every request goes through the VirtualCardPresenter2 executor, and results come back through
 * this fragment's callback methods. loadData fetches only the tab types; onLiftCardTypeLoaded
 * rebuilds the tabs and then starts the first coupon page; onVirtualCardPageLoaded fills or
 * appends to MyCouponAdapter. The fields page, selectedTab, sortType and cardType are the shared
 * query state read by loadCoupons, so refresh, tab change, sort change, returning from use and
 * card events all reset page to 1 and clear the load-to-end flag before loading. Gifting runs the
 * share popup, giveCoupon, onShareGiftLoaded and a ShareSDK platform share. Binding runs
 * requestBindCar, onCarBrandBound, the car chooser popup, requestBindOperation and
 * onCarBindResult, which patches the affected rows in place.
 */
package com.velnetro.risense.presenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.dto.CanUseCarBrandDTO;
import com.cytaza.server.packet.user.dto.EnumCarBindOptionType;
import com.cytaza.server.packet.user.dto.EnumCouponCardBindType;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.car.BindOperationResponse;
import com.cytaza.server.packet.user.response.v2.car.CanUseCarBrandListResponse;
import com.cytaza.server.packet.user.response.v2.car.ListMyCarResponse;
import com.google.android.material.tabs.TabLayout;
import com.elvavik.widget.callback.OnNumChangedListener;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.CarBindCallback;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UKeyValue;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.utils.EditNumPopUtil;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.UrlUtils;
import com.velnetro.risense.common.weight.AddandsubtractView;
import com.velnetro.risense.common.weight.MyXRecyclerView;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.presenter.VirtualCardPresenter2;
import com.velnetro.risense.presenter.activity.CouponAvailableShopActivity;
import com.velnetro.risense.presenter.activity.InnerBrowserActivity;
import com.velnetro.risense.presenter.activity.MyCars;
import com.velnetro.risense.presenter.activity.ShopLocationActivity;
import com.velnetro.risense.presenter.activity.StoreNewActivity;
import com.velnetro.risense.presenter.activity.UseVirtualActivity;
import com.velnetro.risense.presenter.adapter.BandingCarAdapter;
import com.velnetro.risense.presenter.adapter.MyCouponAdapter;
import com.velnetro.risense.presenter.event.CardEvent;
import com.velnetro.risense.presenter.event.VirtualEvent;
import com.velnetro.risense.repertory.bean.response.ListCarBrandBindCouponResponse;
import com.velnetro.risense.repertory.bean.response.ListLiftCardTypeResponse;
import com.velnetro.risense.repertory.bean.response.PageStoreVirtualCardResponse;
import com.velnetro.risense.repertory.bean.response.PageVirtualCardResponse;
import com.velnetro.risense.repertory.bean.ShareBean;
import com.velnetro.risense.repertory.bean.response.VirtualCardPageItemV3DTO;
import com.velnetro.risense.repertory.bean.response.VirtualCardShareGiftResponse;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import app.frame.util.WindowAlphaUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 生活券
 */
public class MyLifeCouponFragment extends BaseFragment<VirtualCardPresenter2> implements MyCouponAdapter.CouponActionListener, PlatformActionListener, CarBindCallback {

    private static final String TAG = MyLifeCouponFragment.class.getSimpleName();
    private View rootView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SuperRecyclerView recyclerView;
    private LinearLayout emptyView;
    private MyCouponAdapter adapter;
    /**
     * Sort key sent with every page request; only changeSortType replaces it.
     */
    private String sortType = "SORT_OBTAIN_REDUCE";
    /**
     * One-based page number of the next request; onVirtualCardPageLoaded replaces the list when it
     * is 1 and appends otherwise.
     */
    private int page = 1;
    /**
     * Text of the chosen tab, sent as the type filter; it survives a tab reload only if the new
     * tab list still contains it.
     */
    private String selectedTab = "全部";
    /**
     * Taken from the fragment arguments; it is the category filter for requests, picks the
     * analytics tab label, and decides whether a VirtualEvent reloads this list.
     */
    private String cardType;
    private TabLayout tabLayout;
    /**
     * Tab texts in tab order, so tabTypes.get(i) is the text of tab i.
     */
    private List<String> tabTypes;
    /**
     * Latest gift popup; onShareGiftLoaded closes it after a share starts.
     */
    private PopupWindow sharePopup;
    /**
     * Swallows exactly one onTabSelected call. Rebuilding the tabs with removeAllTabs and addTab
     * makes TabLayout auto-select the first tab added, and that event must not overwrite
     * selectedTab with "全部" or start a second load. It starts armed for the first tab build, and
     * every reload of the tabs re-arms it before each rebuild.
     */
    private boolean skipTabSelect = true;
    /**
     * Car chooser popup; a successful bind operation dismisses it and clears this reference.
     */
    private PopupWindow bindCarPopup;

    /**
     * Forwards one bind, exchange-bind or unbind request to the presenter; onCarBindResult
     * receives an updatePosition parameter so the right row can be patched afterwards.
     */
    private void requestBindOperation(CanUseCarBrandDTO useCarBrandBO, long myCarId, long bandedCarId, EnumCarBindOptionType bindOperate, int updatePosition) {
        executor.bindCar(useCarBrandBO, myCarId, bandedCarId, bindOperate, updatePosition);
    }

    /**
     * Stores couponType under the "cardType" argument key; invidalView reads it back into cardType
     * when the view is created.
     */
    public static MyLifeCouponFragment newInstance(String couponType) {
        MyLifeCouponFragment fragment = new MyLifeCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cardType",couponType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requests the current page with a fixed page size of 10, filtered by the tab text and
     * cardType. Callers set page first, because the result handler decides between replace and
     * append by whether page is 1.
     */
    private void loadCoupons(String sortType) {
        executor.listVirtualCards(page, 10, sortType, selectedTab, cardType);
    }

    private void giveCoupon(VirtualCardPageItemV3DTO couponCardPageItemBO, AddandsubtractView numberView, String channel) {
        // maxTimes == -1 means no limit, so a single gift is sent
        if (couponCardPageItemBO.getMaxTimes() != null && couponCardPageItemBO.getMaxTimes() == -1) {
            executor.shareVirtualCardGift(couponCardPageItemBO, 1, channel);
        } else {
            // Otherwise the gift count is read from the counter in the share popup, which is
            // bounded from 1 to the coupon's remaining times.
            int num = numberView.getNumber();
            executor.shareVirtualCardGift(couponCardPageItemBO, num, channel);
        }
    }

    /**
     * 查看可绑过的车
     *
     * @param bindOperate    绑定还是改签
     * @param cardId         被绑定的卡券id
     * @param updatePosition 页面上用来刷新的卡券位置
     * @param isPlatform
     */
    private void requestBindCar(EnumCarBindOptionType bindOperate, long cardId, int updatePosition, boolean isPlatform) {
        // Asks the presenter for the cars this card can use. The result is handled in
        // onCarBrandBound, whose parameters carry the operation, card id and row position that
        // showBindCarPopup needs.
        executor.listBindableCarsByCardId(bindOperate, cardId, 0, 0, updatePosition);
    }

    /**
     * 展示绑定的车的弹框
     *
     * @param bindOperate    绑定还是改签
     * @param cardId         被绑定的卡券id
     * @param list           可绑定的车的列表
     * @param updatePosition 页面上用来刷新的卡券位置
     */
    private void showBindCarPopup(EnumCarBindOptionType bindOperate, long cardId, List<CanUseCarBrandDTO> list, int updatePosition) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_banding_car_popup, null, false);
        if (bindCarPopup != null) {
            bindCarPopup = null;
        }
        // A focusable popup with a background drawable and outside touch enabled closes on a tap
        // outside or on back, and each of these routes fires the dismiss listener below.
        bindCarPopup = new PopupWindow(inflate, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        bindCarPopup.setBackgroundDrawable(new BitmapDrawable());
        bindCarPopup.setFocusable(true);
        bindCarPopup.setOutsideTouchable(true);
        bindCarPopup.setAnimationStyle(R.style.Popupwindow);
        bindCarPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        // Restores full alpha and clears the dim flag however the popup closes. The cast to
        // Activity sits inside try, so a context that is not an Activity only logs a stack trace.
        bindCarPopup.setOnDismissListener(() -> {
            try {
                Activity activity = (Activity) getContext();
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Dims the host window to half alpha behind the popup for as long as it is open.
        try {
            Activity activity = (Activity) getContext();
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.5f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView ivBandingAsk = inflate.findViewById(R.id.iv_banding_ask);
        TextView tvBandingInfo = inflate.findViewById(R.id.tv_banding_info);
        tvBandingInfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The question icon forwards its click to the underlined help text, so both open the bind
        // explanation page in the inner browser.
        ivBandingAsk.setOnClickListener(v -> tvBandingInfo.performClick());
        tvBandingInfo.setOnClickListener(v -> InnerBrowserActivity.startBrowser(getActivity(), getResources().getString(R.string.bind_explain), UrlUtils.getBindHelpUrl("bind")));
        MyXRecyclerView recyclerViewBindCar = inflate.findViewById(R.id.recycler_view_bind_car);
        recyclerViewBindCar.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewBindCar.setLoadingMoreEnabled(false);
        recyclerViewBindCar.setPullRefreshEnabled(false);
        // bindOperate is copied into a local because a lambda cannot reassign a captured variable.
        // A row whose getCardId() is not -999999 switches the request to
        // OPTION_COUPON_EXCHANGEBIND; a row with -999999 keeps the operation passed in. Example:
        // opened with OPTION_COUPON_BIND, a tap on a row with card id 42 sends an exchange-bind
        // with myCarId 42 and bandedCarId set to this popup's cardId.
        BandingCarAdapter adapter = new BandingCarAdapter(null, useCarBrandBO -> {
            EnumCarBindOptionType bindOperateTmp = bindOperate;
            AppLogger.debug("bindOperation: originCardId = " + useCarBrandBO.getCardId());
            long myCarId = useCarBrandBO.getCardId();
            if (myCarId != -999999) {
                bindOperateTmp = EnumCarBindOptionType.OPTION_COUPON_EXCHANGEBIND;
            }
            requestBindOperation(useCarBrandBO, myCarId, cardId, bindOperateTmp, updatePosition);
        });
        // The adapter receives the coupon's card id before the brand rows are added.
        adapter.setCarId(cardId);
        recyclerViewBindCar.setAdapter(adapter);
        adapter.addBrands(list);
    }

    /**
     * 绑定提示
     */
    private void showBindCarTip() {
        // With the fragment detached there is no activity to host the dialog, so nothing is shown.
        if (getActivity() == null) {
            return;
        }
        CustomDialog customDialog = new CustomDialog(getActivity());
        customDialog.setMessage(getResources().getString(R.string.card_unbind_tip));
        customDialog.setPositive(getResources().getString(R.string.card_goto_bind));
        customDialog.setNegtive(getResources().getString(R.string.unbind_car_cancel));
        customDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                customDialog.dismiss();
                // The positive button closes the dialog and opens MyCars with startActivity rather
                // than for a result, so coming back does not go through onActivityResult.
                getActivity().startActivity(new Intent(getActivity(), MyCars.class));
            }

            @Override
            public void onNegativeClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * 解绑
     *
     * @param carInfoId
     * @param bandedCarId
     * @param updatePosition
     */
    private void showUnbindCarDialog(long carInfoId, long bandedCarId, int updatePosition) {
        // Same detached-fragment guard as showBindCarTip, but it logs a warning.
        if (getActivity() == null) {
            AppLogger.warn("the host activity is null");
            return;
        }
        CustomDialog customDialog = new CustomDialog(getActivity());
        customDialog.setMessage(getResources().getString(R.string.unbind_car_tip));
        customDialog.setPositive(getResources().getString(R.string.unbind_car_confirm));
        customDialog.setNegtive(getResources().getString(R.string.unbind_car_cancel));
        customDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                customDialog.dismiss();
                // Unbinding needs no choice of car. A CanUseCarBrandDTO carrying only carInfoId is
                // built, and -999999 is passed as myCarId, the same value the chooser treats as
                // keeping the requested operation.
                CanUseCarBrandDTO useCarBrandBO = new CanUseCarBrandDTO();
                useCarBrandBO.setCarInfoId(carInfoId);
                requestBindOperation(useCarBrandBO, -999999L, bandedCarId, EnumCarBindOptionType.OPTION_COUPON_UNBIND, updatePosition);
            }

            @Override
            public void onNegativeClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    @Override
    public void onGiftClick(VirtualCardPageItemV3DTO couponCardPageItemBO) {
        // The popup is anchored on the swipe layout, whose on-screen position sets its vertical
        // offset.
        showShareGiftPopup(swipeRefreshLayout, couponCardPageItemBO);
    }

    @Override
    public void onUseWayClick(VirtualCardPageItemV3DTO couponCardPageItemBO) {
        if(couponCardPageItemBO!=null){
            // Latitude and longitude fall back to 0 when their getters throw, and the address
            // falls back to "" when it is empty.
            double mLatitude =0.00;
            try {
                 mLatitude = couponCardPageItemBO.getLatitude();
            }catch (Exception e){}
            double mLongitude =0.00;
            try {
                mLongitude = couponCardPageItemBO.getLongitude();
            }catch (Exception e){}
            String mAddress = couponCardPageItemBO.getStoreAddress();
            if(TextUtils.isEmpty(mAddress)){
                mAddress = "";
            }

            // && binds tighter than ||, so the map opens when both coordinates are non-zero or
            // when an address exists. Example: latitude 0 and longitude 114.1 with no address open
            // nothing; the same coordinates with an address open the map.
            if(mLatitude != 0 && mLongitude != 0 || !TextUtils.isEmpty(mAddress)){
                ShopLocationActivity.start(context, mLatitude, mLongitude, mAddress);
            }
        }
    }

    @Override
    public void onCheckMoreStoreClick(VirtualCardPageItemV3DTO couponCardPageItemBO) {
        // Opens the list of shops where this card can be used, keyed by its card id.
        CouponAvailableShopActivity.start(context, couponCardPageItemBO.getCardId(), 1);
    }

    @Override
    public void onVirtualCardPageLoaded(boolean success, String msg, PageVirtualCardResponse result) {
        // A null result or a failed call goes to the error branch below. On page 1 the rows are
        // replaced and the list scrolls to the top; later pages are appended.
        if (success && result != null) {
            if (page == 1) {
                if (result.getResList().size() == 0) {
                    recyclerView.setLoadToEnd(true);
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // On page 1 the first page's own size is compared with total, because the
                    // adapter is only refilled after this check. Example: total 8 with a first
                    // page of 8 stops load-more at once.
                    if (result.getResList().size() >= result.getTotal()) {
                        recyclerView.setLoadToEnd(true);
                    }
                }
                adapter.setCoupons(result.getResList());
                this.recyclerView.smoothScrollToPosition(0);
            } else {
                adapter.addCoupons(result.getResList());
                // For later pages the accumulated adapter count is compared with total. Example:
                // total 25 in pages of 10 gives 10, then 20, then 25, which is ≥ 25 and stops
                // load-more.
                if (adapter.getCouponCount() >= result.getTotal()) {
                    recyclerView.setLoadToEnd(true);
                }

            }

            // The pull spinner and the load-more state are reset on success and on failure.
            swipeRefreshLayout.setRefreshing(false);
            recyclerView.setLoadingState(false);
        } else {
            AppLogger.debug("returnCardList msg = " + msg);
            showTip(msg);
            // A failed request stops load-more and marks the error. The empty view replaces the
            // list only when page 1 failed with no rows already shown, so rows from an earlier
            // load stay visible after a failure.
            recyclerView.setLoadToEnd(true);
            recyclerView.setLoadError(true);
            swipeRefreshLayout.setRefreshing(false);
            recyclerView.setLoadingState(false);
            int count = adapter.getCouponCount();
            if (page == 1 && count <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onUseClick(VirtualCardPageItemV3DTO couponCardPageItemBO) {
        // Request code 666 is matched in onActivityResult, where RESULT_OK triggers a full reload;
        // getIsCrossCard() of 1 is passed as true.
        UseVirtualActivity.launch(this, couponCardPageItemBO.getCardId(), couponCardPageItemBO.getIsCrossCard() == 1, 666);
    }

    @Override
    public void onLiftCardTypeLoaded(boolean success, String msg, ListLiftCardTypeResponse result) {
        // Tabs are rebuilt from scratch on every tab-type result, success or not. The caller must
        // already have armed skipTabSelect, so the automatic selection of the first added tab is
        // ignored.
        tabLayout.removeAllTabs();
        if (success && result.getTypeList() != null) {

            // The previous list is emptied and then replaced by the response's list, with "全部"
            // inserted at index 0, so tab positions line up with list indexes.
            if (tabTypes != null && !tabTypes.isEmpty()) {

                tabTypes.clear();
            }
            tabTypes = result.getTypeList();
            tabTypes.add(0, "全部");
            // A previous choice is kept only if its text is still offered; otherwise the filter
            // falls back to "全部".
            if (!tabTypes.contains(selectedTab)) {
                selectedTab = "全部";
            }

        } else {
            // On failure an existing tab list is reused unchanged. Only when none was ever loaded
            // is a list holding just "全部" created, so the loop below always has a non-null list.
            if (tabTypes == null) {
                tabTypes = new ArrayList<>();
                tabTypes.add("全部");
                selectedTab = "全部";
            }

        }

        for (int i = 0; i < tabTypes.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabTypes.get(i));
            tabLayout.addTab(tab);

        }

        // For a filter other than "全部", selecting its tab fires onTabSelected after the skip flag
        // was used up by the first tab, and that call sets selectedTab, resets paging and loads.
        // For "全部" the first tab is already selected, so the load starts directly. Example: with
        // selectedTab "X" at index 2, tab 0 is auto-selected and skipped, then select() on tab 2
        // loads page 1 for "X".
        if (!selectedTab.equals("全部")) {
            for (int i = 0; i < tabTypes.size(); i++) {

                if (tabTypes.get(i).equals(selectedTab)) {
                    tabLayout.getTabAt(i).select();

                }
            }
        } else {
            loadCoupons(sortType);
        }


    }

    @Override
    public void onCarBrandBound(boolean success, String msg, long cardId, CanUseCarBrandListResponse response, int updatePosition, EnumCarBindOptionType bindOperate) {
        // A non-empty list opens the car chooser, and an empty list offers to go and add a car. A
        // null list shows nothing, and a failed request shows the server message.
        if (success && response != null) {
            List<CanUseCarBrandDTO> useCarBrandDtoList = response.getResList();
            AppLogger.debug(" useCarBrandDtoList = " + useCarBrandDtoList);
            if (useCarBrandDtoList != null) {
                if (!useCarBrandDtoList.isEmpty()) {
                    showBindCarPopup(bindOperate, cardId, useCarBrandDtoList, updatePosition);
                } else {
                    showBindCarTip();
                }
            }
        } else {
            showTip(msg);
        }
    }

    @Override
    public void onCarBindResult(boolean success, String msg, BindOperationResponse response, CanUseCarBrandDTO brand, int updatePosition, long originCardId, EnumCarBindOptionType bindOperate) {
        AppLogger.debug(" bindOperationResult response = " + response + "\n BindType = " + (response.getBindType()) + ", isOk = " + success);
        if (success) {
            // When originCardId is not -999999, another row, found by adapter.findPosition from
            // originCardId and the chosen car's carInfoId, is reset to bindable with an empty car
            // number and carInfoId -1 before the target row is updated.
            if (originCardId != -999999) {
                int otherPosition = adapter.findPosition(originCardId, brand.getCarInfoId());
                AppLogger.debug("bindOperationResult otherPosition = " + otherPosition);
                if (otherPosition != -1 && !adapter.getCoupons().isEmpty()) {
                    VirtualCardPageItemV3DTO couponCardPageItemBO = adapter.getCoupons().get(otherPosition);
                    couponCardPageItemBO.setBindStatus(EnumCouponCardBindType.COUPON_CAN_BIND);
                    couponCardPageItemBO.setCarNumber("");
                    couponCardPageItemBO.setCarInfoId(-1);
                    adapter.notifyItemChanged(otherPosition);
                }
            }
            // The target row becomes bindable after an unbind and bound to the chosen car
            // otherwise. Rows are patched and redrawn one by one instead of reloading the page;
            // carInfoId is narrowed from long to int by the cast.
            if (updatePosition != -1 && !adapter.getCoupons().isEmpty()) {
                AppLogger.debug("bindOperationResult updatePosition = " + updatePosition);
                VirtualCardPageItemV3DTO couponCardPageItemBO = adapter.getCoupons().get(updatePosition);
                AppLogger.debug("getBindType = " + (response.getBindType()));
                if (bindOperate == EnumCarBindOptionType.OPTION_COUPON_UNBIND) {
                    couponCardPageItemBO.setBindStatus(EnumCouponCardBindType.COUPON_CAN_BIND);
                    couponCardPageItemBO.setCarNumber("");
                    couponCardPageItemBO.setCarInfoId(-1);
                } else {
                    couponCardPageItemBO.setBindStatus(EnumCouponCardBindType.COUPON_BINDED);
                    couponCardPageItemBO.setCarNumber(brand.getCarNumber());
                    try {
                        couponCardPageItemBO.setCarInfoId((int) brand.getCarInfoId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                adapter.notifyItemChanged(updatePosition);
            }
            // The bind success text is formatted with the chosen car's number; an unbind shows a
            // fixed text.
            if(bindOperate != EnumCarBindOptionType.OPTION_COUPON_UNBIND) {
                showTip(String.format(getResources().getString(R.string.card_ticket_bind_success), brand.getCarNumber()));
            } else {
                showTip(getResources().getString(R.string.card_ticket_unbind_success));
            }
            // Closes the car chooser after a successful operation. Unbind runs from a dialog
            // rather than the chooser, which the null and isShowing check allows for.
            if (bindCarPopup != null && bindCarPopup.isShowing()) {
                bindCarPopup.dismiss();
                bindCarPopup = null;
            }
        } else {
            AppLogger.debug(" response msg = " + msg);
            AppLogger.debug("response is " + response);
            showTip(msg);
        }
    }

    @Override
    public void onIndexedResponse(boolean success, String msg, Response response, int index, String shopType) {

    }

    @Override
    public void onStoreVirtualCardPageLoaded(boolean success, String msg, PageStoreVirtualCardResponse result) {

    }

    @Override
    public void onMyCarLoaded(boolean success, String msg, long id, com.cytaza.server.packet.user.response.v2.car.ListMyCarResponse response, int updatePosition) {

    }

    @Override
    protected void initView(View view) {
        // rootView anchors the car chooser popup and the number-edit popup.
        rootView = view.findViewById(R.id.root_view);
        swipeRefreshLayout = view.findViewById(R.id.my_coupon_fr_sw);
        recyclerView = view.findViewById(R.id.my_coupon_fr_recycler);
        emptyView = view.findViewById(R.id.lin_erro);
        tabLayout = view.findViewById(R.id.nearby_dragview_header_tablayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Uses up the one armed selection described on skipTabSelect. Every later tab
                // selection sets the filter to the tab's text, resets paging and loads page 1.
                if (skipTabSelect) {
                    skipTabSelect = false;
                    return;
                }
                String newTab = tab.getText().toString();
                selectedTab = newTab;

                page = 1;
                recyclerView.setLoadToEnd(false);

                loadCoupons(sortType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull refresh reloads the tab types rather than the coupons. The skip flag is
                // re-armed for the tab rebuild, and coupons load from onLiftCardTypeLoaded.
                skipTabSelect = true;
                recyclerView.setLoadToEnd(false);
                swipeRefreshLayout.setRefreshing(true);
                page = 1;
                loadData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {
                // page advances before the request, so onVirtualCardPageLoaded sees a value above
                // 1 and appends.
                page++;
                swipeRefreshLayout.setRefreshing(true);
                loadCoupons(sortType);
            }

            @Override
            public void onLoadStateChanged(boolean start) {

            }
        });
        // The fragment is the adapter's action listener and receives the row button callbacks
        // implemented in this class.
        adapter = new MyCouponAdapter(getActivity(), this);
        this.recyclerView.setAdapter(adapter);
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_life_coupon, container, false);
        Bundle bundle = getArguments();
        // cardType stays null when the fragment was created without arguments.
        if(bundle != null){
            cardType = bundle.getString("cardType");
        }

        return view;
    }

    @Override
    public void onShareGiftLoaded(boolean success, String msg, VirtualCardShareGiftResponse result, String channelType, VirtualCardPageItemV3DTO couponCardPageItemBO) {

        // Each channel fills the share fields that platform takes, registers this fragment as the
        // result listener, shares, closes the gift popup and reloads page 1 with the current sort.
        // The Weibo share puts the URL inside its text. A channel outside the three cases shares
        // nothing and leaves the popup open.
        if (success && result != null && result.getShareToFrieddData() != null) {
            ShareBean shareToFrieddData = result.getShareToFrieddData();
            switch (channelType) {
                case "GIFT_CHANNEL_WX":
                    Platform.ShareParams shareParams = new Platform.ShareParams();
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle(shareToFrieddData.getShareTitle());
                    shareParams.setUrl(shareToFrieddData.getShareUrl());
                    shareParams.setText(shareToFrieddData.getShareContent());
                    shareParams.setImageUrl(shareToFrieddData.getSharePic());

                    cn.sharesdk.framework.Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                    platform.setPlatformActionListener(this);
                    platform.share(shareParams);
                    sharePopup.dismiss();
                    changeSortType(sortType);
                    break;
                case "GIFT_CHANNEL_QQ":
                    cn.sharesdk.framework.Platform.ShareParams shareParams1 = new cn.sharesdk.framework.Platform.ShareParams();
                    shareParams1.setTitle(shareToFrieddData.getShareTitle());
                    shareParams1.setTitleUrl(shareToFrieddData.getShareUrl());// 标题的超链接
                    shareParams1.setText(shareToFrieddData.getShareContent());
                    shareParams1.setImageUrl(shareToFrieddData.getSharePic());
//创建分享对象，并调用分享结果的回调，执行分享
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    qq.setPlatformActionListener(this);
                    qq.share(shareParams1);
                    sharePopup.dismiss();
                    changeSortType(sortType);
                    break;
                case "GIFT_CHANNEL_SINA":
                    cn.sharesdk.framework.Platform.ShareParams shareParams2 = new cn.sharesdk.framework.Platform.ShareParams();
                    shareParams2.setText(shareToFrieddData.getShareContent() + shareToFrieddData.getShareUrl());
                    shareParams2.setImageUrl(shareToFrieddData.getSharePic());
                    Platform platform1 = ShareSDK.getPlatform(SinaWeibo.NAME);
                    platform1.setPlatformActionListener(this);
                    platform1.share(shareParams2);
                    sharePopup.dismiss();
                    changeSortType(sortType);
                    break;
            }
            // The analytics tab label follows cardType. A cardType outside the four cases leaves
            // tab null, and that null is still passed to the event.
            UKeyValue tab = null;
            switch (cardType) {
                case "FILTER_COUPON_OTHER":
                    tab = new UKeyValue("tab名称", "生活券");
                    break;
                case "FILTER_COUPON_ALL":
                    tab = new UKeyValue("tab名称", "会员卡");
                    break;
                case "FILTER_COUPON_OWN":
                    tab = new UKeyValue("tab名称", "自营券");
                    break;
                case "FILTER_COUPON_STORE":
                    tab = new UKeyValue("tab名称", "店铺券");
                    break;
            }

            UmengUtil.umengEventHashEnum(context, UEventEnum.UEMNG_EVENT_ID_4021.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4021.getEvent_Action(),
                    tab,
                    new UKeyValue("券类型", couponCardPageItemBO.getStrCouponType()),
                    new UKeyValue("券名称", couponCardPageItemBO.getCouponName()),
                    new UKeyValue("可跨店", "" + couponCardPageItemBO.getIsCrossCard()));
        } else {
            // On failure, or when there is no share data, only the message is shown and the gift
            // popup stays open.
            T.show(msg);
        }
    }

    @Override
    protected void loadData() {
        // Starting point of every full reload. It fetches only the tab types, and
        // onLiftCardTypeLoaded then loads the coupons.
        executor.listLiftCardTypes();
    }

    @Override
    public void onDetailsClick(VirtualCardPageItemV3DTO couponCardPageItemBO) {
        InnerBrowserActivity.startBrowser(getActivity(), "", couponCardPageItemBO.getCouponDetailUrl());
    }

    @Override
    protected VirtualCardPresenter2 initExecutor() {
        return new VirtualCardPresenter2(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 666 from onUseClick with RESULT_OK reloads. The tab skip is re-armed
        // because loadData leads to a tab rebuild.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 666:
                    skipTabSelect = true;
                    page = 1;
                    recyclerView.setLoadToEnd(false);
                    loadData();
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onCancel(Platform platform, int i) {
        // The toast is posted with runOnUiThread, so it runs on the main thread whichever thread
        // the share platform calls back on; onComplete and onError do the same.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                T.show("取消分享");
            }
        });
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                T.show("分享成功");

            }
        });
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                T.show("分享失败");

            }
        });
    }


    /**
     * EventBus delivers this on the main thread. Only VirtualEvent instances reload, and only in
     * the instance created with "FILTER_COUPON_OTHER"; other instances keep their lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListUpdate(CardEvent cardEvent) {
        if (cardEvent instanceof VirtualEvent) {
            if ("FILTER_COUPON_OTHER".equals(cardType)) {
                skipTabSelect = true;
                recyclerView.setLoadToEnd(false);
                page = 1;
                loadData();
            }
        }
    }

    @Override
    public void onBindOrUnbindCar(VirtualCardPageItemV3DTO vo, int updatePosition) {
        AppLogger.debug("onBindOrUnBindCarClick bingType = " + vo.getBindStatus() + ", cardId = " + vo.getCardId() + ", carInfoId = " + vo.getCarInfoId());
        // A bound coupon asks to confirm unbinding, and a bindable coupon fetches candidate cars
        // for a plain bind. Any other status does nothing.
        if (EnumCouponCardBindType.COUPON_BINDED == vo.getBindStatus()) {
            showUnbindCarDialog(vo.getCarInfoId(), vo.getCardId(), updatePosition);
        } else if (EnumCouponCardBindType.COUPON_CAN_BIND == vo.getBindStatus()) {
            boolean isPlatformCoupon = 1 == vo.getIsPlatFormCoupon();
            requestBindCar(EnumCarBindOptionType.OPTION_COUPON_BIND, vo.getCardId(), updatePosition, isPlatformCoupon);
        }
    }

    /**
     * Resets paging and the end flag before loading. The current tab and cardType are kept, and
     * onShareGiftLoaded also calls this with the unchanged sortType to reload page 1.
     */
    public void changeSortType(String newSortType) {
        sortType = newSortType;

        page = 1;
        recyclerView.setLoadToEnd(false);

        loadCoupons(sortType);
    }

    @Override
    public void onStoreSelected(Integer storeId) {
        // Ignored when there is no store id or no host activity.
        if (storeId != null && getActivity() != null) {
            StoreNewActivity.start(getActivity(), storeId);
        }
    }

    public void showShareGiftPopup(View v, VirtualCardPageItemV3DTO coupon) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View shareView = inflater.inflate(R.layout.pop_share_coupon, null);
        // Each call builds a new popup and replaces sharePopup, which onShareGiftLoaded later
        // closes.
        sharePopup = new PopupWindow(shareView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        sharePopup.setFocusable(true);
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        sharePopup.setAnimationStyle(R.style.PopupwindowNewCarwash);
        int[] location = new int[2];
        // The anchor's on-screen y position becomes the negative vertical offset passed to
        // showAtLocation at the end.
        v.getLocationOnScreen(location);

        final TextView buy_btn = shareView.findViewById(R.id.pop_select_coupon_btn);


        shareView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
            }
        });
        TextView tvStrCouponShow = shareView.findViewById(R.id.str_coupon_show);
        tvStrCouponShow.setText(coupon.getStrCouponType());

        TextView tvShowNum = shareView.findViewById(R.id.show_num);
        tvShowNum.setText(coupon.getShowNum());
        TextView tvShowNumRight = shareView.findViewById(R.id.show_num_right);
        tvShowNumRight.setText(coupon.getShowNumRight());

        TextView tvStrNumBottom = shareView.findViewById(R.id.str_num_bottom);
        tvStrNumBottom.setText(coupon.getStrNumBottom());


        TextView tvName = shareView.findViewById(R.id.coupon_name);
        tvName.setText(coupon.getCouponName());
        TextView tvOvertime = shareView.findViewById(R.id.str_canuse_time);
        tvOvertime.setText(coupon.getStrCanUseTime());

        TextView summary = shareView.findViewById(R.id.summary);
        summary.setText(coupon.getSummary());

        final TextView remian_times = shareView.findViewById(R.id.remian_times);
        LinearLayout numberLir = shareView.findViewById(R.id.number_lin);

        // The remaining-count line shows only when remainTimes is present and not -1. The count
        // sits in a font tag, so Html.fromHtml colours just the number.
        if(coupon.getRemainTimes() != null && -1 != coupon.getRemainTimes()){
            remian_times.setVisibility(View.VISIBLE);
            remian_times.setText(Html.fromHtml("剩余" + "<font  color=\"#E62D4F\"> " + coupon.getRemainTimes() + "</font>次可用"));
        }else {
            remian_times.setVisibility(View.GONE);
        }

        shareView.findViewById(R.id.details_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InnerBrowserActivity.startBrowser(getContext(), "", UrlUtils.getGiftRules());
            }
        });

        final AddandsubtractView addSubtractView = shareView.findViewById(R.id.abv);
        // The number counter uses the same visibility rule as the remaining-count line.
        if(coupon.getRemainTimes() != null && -1 != coupon.getRemainTimes()){
            addSubtractView.setVisibility(View.VISIBLE);
        } else {
            addSubtractView.setVisibility(View.GONE);
        }
        // The counter runs from 1 up to the coupon's remaining times.
        addSubtractView.setMaxNum(coupon.getRemainTimes());

        addSubtractView.setMinnum(1);
        addSubtractView.setAddandsubtranListener(new AddandsubtractView.AddandsubtranListener() {
            @Override
            public void add(View v, int num) {

            }

            @Override
            public void contentClick(View view, int num) {
                // Tapping the number opens an edit popup bounded from 1 to remainTimes and writes
                // the chosen value back into the counter, which giveCoupon reads when a channel is
                // tapped.
                EditNumPopUtil.showEditNumPopShowAboveDialog(view.getContext(), rootView, num, 1, coupon.getRemainTimes(), 0, new OnNumChangedListener() {
                    @Override
                    public void onNumChanged(int result, int oldResult) {
                        ((AddandsubtractView) view).setNumber(result);
                    }
                }, "修改赠送数量");

            }

            @Override
            public void subtran(View v, int num) {

            }
        });


        View weixinLL = shareView.findViewById(R.id.weixin_share_ll);
        weixinLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each channel button sends the gift request with its channel key; the same keys
                // are the cases that onShareGiftLoaded switches on to pick the share platform.
                giveCoupon(coupon, addSubtractView, "GIFT_CHANNEL_WX");
            }
        });
        View qqLL = shareView.findViewById(R.id.qq_share_ll);
        qqLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giveCoupon(coupon, addSubtractView, "GIFT_CHANNEL_QQ");
            }
        });
        View sinaLL = shareView.findViewById(R.id.weibo_share_ll);
        sinaLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giveCoupon(coupon, addSubtractView, "GIFT_CHANNEL_SINA");
            }
        });

        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowAlphaUtil.setWindowAlpha(getActivity(),
                        1.0f);
            }
        });

        // The window dims to 0.7 alpha while the popup shows, and the dismiss listener above
        // returns it to 1.0.
        WindowAlphaUtil.setWindowAlpha(getActivity(),
                0.7f);
        sharePopup.showAtLocation(v, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
    }

    @Override
    public void onChangeCar(VirtualCardPageItemV3DTO vo, int updatePosition) {
        AppLogger.debug("onChangeCarClick  cardId = " + vo.getCardId() + ", carInfoId = " + vo.getCarInfoId());
        // A car change goes through the same car chooser as a first bind, with
        // OPTION_COUPON_EXCHANGEBIND as the requested operation.
        boolean isPlatformCoupon = 1 == vo.getIsPlatFormCoupon();
        requestBindCar(EnumCarBindOptionType.OPTION_COUPON_EXCHANGEBIND, vo.getCardId(), updatePosition, isPlatformCoupon);
    }

    @Override
    public void onBrandCouponLoaded(boolean success, String msg, ListCarBrandBindCouponResponse response) {

    }
}

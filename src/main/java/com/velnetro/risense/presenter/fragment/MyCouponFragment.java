/*
 * Shows one tab of the user's coupons as a paged, pull-to-refresh list and handles every action
 * the list adapter reports back: using a coupon, binding, exchanging or unbinding a car, routing
 * to the coupon's store, opening details and gifting a coupon through WeChat, QQ or Weibo. Each
 * request goes through the VirtualCardPresenter2 held in executor, and the presenter answers
 * through the callback methods here, which update the adapter rows, the empty view and the paging
 * flags. pageNo, sortOrder and the recycler's load-to-end flag are the shared paging state, and
 * every full reload sets pageNo to 1 and clears load-to-end before calling loadData. Bind requests
 * carry the tapped row's position so that the result can patch that row in place. EventBus
 * recharge and coupon events trigger reloads of the matching tabs.
 */
package com.velnetro.risense.presenter.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.dto.CanUseCarBrandDTO;
import com.cytaza.server.packet.user.dto.EnumCarBindOptionType;
import com.cytaza.server.packet.user.dto.EnumCouponCardBindType;
import com.cytaza.server.packet.user.dto.v2.MyCarListDTO;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.car.BindOperationResponse;
import com.cytaza.server.packet.user.response.v2.car.CanUseCarBrandListResponse;
import com.cytaza.server.packet.user.response.v2.car.ListMyCarResponse;
import com.elvavik.widget.callback.OnNumChangedListener;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.CarBindCallback;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UKeyValue;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.bean.ThirdMapBean;
import com.velnetro.risense.common.utils.EditNumPopUtil;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.ThirdMapsUtils;
import com.velnetro.risense.common.utils.UrlUtils;
import com.velnetro.risense.common.weight.AddandsubtractView;
import com.velnetro.risense.common.weight.MyXRecyclerView;
import com.velnetro.risense.common.weight.dialog.CouponBindCarDialog;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.presenter.VirtualCardPresenter2;
import com.velnetro.risense.presenter.activity.CouponAvailableShopActivity;
import com.velnetro.risense.presenter.activity.InnerBrowserActivity;
import com.velnetro.risense.presenter.activity.MyCars;
import com.velnetro.risense.presenter.activity.StoreNewActivity;
import com.velnetro.risense.presenter.activity.UseVirtualActivity;
import com.velnetro.risense.presenter.adapter.BandingCarAdapter;
import com.velnetro.risense.presenter.adapter.MyCouponAdapter;
import com.velnetro.risense.presenter.adapter.ThirdMapAdapter;
import com.velnetro.risense.presenter.event.CardEvent;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.presenter.event.RechargeEvent;
import com.velnetro.risense.presenter.event.VirtualEvent;
import com.velnetro.risense.repertory.bean.LocationDTO;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the coupon adapter's action listener, ShareSDK's share listener and the car-bind
 * callback at once, so adapter clicks, presenter results and share outcomes all update the same
 * list, popups and paging fields.
 */
public class MyCouponFragment extends BaseFragment<VirtualCardPresenter2>
        implements MyCouponAdapter.CouponActionListener, PlatformActionListener, CarBindCallback {

    private static final String TAG = MyCouponFragment.class.getSimpleName();
    private MyCouponAdapter adapter;
    /**
     * Display mode read from the arguments, default 1. The value 3 changes the unbind warning text
     * and makes an unbind remove the row. The value 2 makes a store tap open this fragment's own
     * storeId instead of the row's.
     */
    private int type;
    /**
     * Filter key for this tab. It selects the request in loadCouponList, decides which EventBus
     * events reload the list, and picks the tab label sent with the gift analytics event.
     */
    private String cardType;
    private SuperRecyclerView couponRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Null when the arguments carried 0, so the store-card request is sent without a store filter.
     */
    private Long storeId;
    /**
     * Sort key passed to listVirtualCards. It is replaced only through setSortOrderAndReload.
     */
    private String sortOrder = "SORT_OBTAIN_REDUCE";
    /**
     * Gift popup built by showSharePopup. The share callback dismisses it once a share has been
     * started.
     */
    private PopupWindow sharePopup;
    /**
     * 1-based page number for the next request. Every full reload resets it to 1, and each
     * load-more raises it by one before the request is sent.
     */
    private int pageNo = 1;
    /**
     * Car picker for non-platform coupons. It is replaced on each showBindCarPopup call, and it is
     * dismissed and cleared only after a successful bind result.
     */
    private PopupWindow bindCarPopup;
    private View rootView;
    private BalanceListener balanceListener;
    /**
     * Set by a recharge event when rows are already shown. The next store-card response then only
     * forwards the balance and leaves the list untouched, and it clears the flag.
     */
    private boolean hasRechargeRefresh = false;
    private LinearLayout emptyView;
    /**
     * Car whose bound coupons the FILTER_COUPON_BIND_CAR tab lists. It is 0 when the arguments did
     * not set it.
     */
    private long carInfoId;
    /**
     * Plate picker for platform coupons, created in onMyCarLoaded. onIndexedResponse dismisses and
     * clears it after a successful bind.
     */
    CouponBindCarDialog bindCarDialog;

    /**
     * Packs the four values that invidalView reads back. A storeId of 0 is later read as "no
     * store", and a carInfoId of 0 means no car.
     */
    public static MyCouponFragment newInstance(String cardType, Long storeId, int type, Long carInfoId) {
        MyCouponFragment fragment = new MyCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cardType", cardType);
        bundle.putLong("storeId", storeId);
        bundle.putInt("type",type);
        bundle.putLong("carInfoId", carInfoId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected VirtualCardPresenter2 initExecutor() {
        return new VirtualCardPresenter2(this);
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_coupon, container, false);
        // The arguments are read here, before initView runs, so the paging and filter fields are
        // set before any request.
        Bundle arguments = getArguments();
        if (arguments != null) {
            cardType = arguments.getString("cardType");
            // getLong returns 0 for a missing key, so both an absent storeId and an explicit 0
            // become null.
            if(0 == arguments.getLong("storeId")){
                storeId = null;
            }else {
                storeId = arguments.getLong("storeId");
            }
            // Missing keys fall back to mode 1 and car id 0.
            type = arguments.getInt("type",1);
            carInfoId = arguments.getLong("carInfoId", 0);
        }
        return view;
    }

    @Override
    protected void initView(View view) {
        // rootView is the anchor for the bind popup and for the number editor in the gift popup.
        rootView = view.findViewById(R.id.root_view);
        emptyView = view.findViewById(R.id.lin_erro);
        swipeRefreshLayout = view.findViewById(R.id.my_coupon_fr_sw);
        // Pull-to-refresh restarts at page 1 and clears load-to-end, so paging works again after a
        // list that had reached its end.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                couponRecyclerView.setLoadToEnd(false);
                pageNo = 1;
                loadData();
            }
        });
        couponRecyclerView = view.findViewById(R.id.my_coupon_fr_recycler);
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Load-more shows the refresh spinner and asks for the next page. The response callbacks
        // stop the spinner and append the new rows.
        couponRecyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {
                swipeRefreshLayout.setRefreshing(true);
                pageNo++;
                loadData();
            }

            @Override
            public void onLoadStateChanged(boolean loading) {

            }
        });
        // The fragment passes itself as the adapter's listener, so every row button lands in the
        // on...Click methods below.
        adapter = new MyCouponAdapter(getActivity(), this);
        couponRecyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) couponRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void loadData() {
        loadCouponList(cardType);
    }

    /**
     * 查询卡券
     *
     * @param cardType
     */
    private void loadCouponList(String cardType) {
        // Maps the filter key to a request. OWN and STORE both use the paged virtual-card list
        // with sortOrder. ALL uses the paged store-card list for storeId. BIND_CAR fetches the
        // coupons bound to carInfoId in a single unpaged call. Any other key leaves tag at -1 and
        // sends nothing. The paged calls always ask for 10 rows per page.
        int tag = -1;
        switch (cardType) {
            case "FILTER_COUPON_OWN":
                tag = 0;
                break;

            case "FILTER_COUPON_STORE":
                tag = 1;
                break;

            case "FILTER_COUPON_ALL":
                tag = 2;
                break;
            case "FILTER_COUPON_BIND_CAR"://根据车辆绑定的卡券
                tag = 3;
        }
        switch (tag) {
            case 0: {
                executor.listVirtualCards(pageNo, 10, sortOrder, null, cardType);
            }
            break;

            case 1: {
                executor.listVirtualCards(pageNo, 10, sortOrder, null, cardType);
            }
            break;

            case 2: {
                executor.listStoreVirtualCards(pageNo, 10, storeId);

            }
            break;
            case 3: {
                executor.listCarBrandBindCoupons(carInfoId);
            }
            break;
        }
    }

    @Override
    public void onVirtualCardPageLoaded(boolean isSuccess, String msg, PageVirtualCardResponse res) {
        // The spinner and the recycler's loading flag are cleared first, so that an empty or
        // failed response still lets the user refresh again.
        swipeRefreshLayout.setRefreshing(false);
        couponRecyclerView.setLoadingState(false);
        if (isSuccess && res != null) {
            // Page 1 replaces the rows and scrolls to the top, and later pages append. Load-to-end
            // is set once the shown count reaches total. For example, with total 25 the pages
            // return 10, 10 and 5 rows, and only after the third response does the count of 25
            // reach 25.
            if (pageNo == 1) {
                if (res.getResList().size() == 0) {
                    couponRecyclerView.setLoadToEnd(true);
                    emptyView.setVisibility(View.VISIBLE);
                    couponRecyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    couponRecyclerView.setVisibility(View.VISIBLE);
                    // When the first page already holds every row, for example 7 rows of total 7,
                    // load-to-end is set at once and no load-more request follows.
                    if (res.getResList().size() >= res.getTotal()) {
                        couponRecyclerView.setLoadToEnd(true);
                    }
                }
                adapter.setCoupons(res.getResList());
                couponRecyclerView.smoothScrollToPosition(0);
            } else {
                adapter.addCoupons(res.getResList());
                if (adapter.getCouponCount() >= res.getTotal()) {
                    couponRecyclerView.setLoadToEnd(true);
                }
            }
        } else {
            // On failure, no further paging is offered. The empty view appears only on page 1 with
            // nothing loaded, so a failed refresh over existing rows keeps those rows visible.
            AppLogger.debug("returnCardList msg = " + msg);
            //  加载失败  如果没有加载过 则显示异常页面 加载过 则显示吐丝
            showTip(msg);
            couponRecyclerView.setLoadToEnd(true);
            couponRecyclerView.setLoadFailed(true);
            int size = adapter.getCouponCount();
            if (pageNo == 1 && size <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                couponRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStoreVirtualCardPageLoaded(boolean isSuccess, String msg, PageStoreVirtualCardResponse res) {
        swipeRefreshLayout.setRefreshing(false);
        couponRecyclerView.setLoadingState(false);
        if (isSuccess && res != null) {
            if (balanceListener != null) {
                if(res.getBalance() != null){
                    balanceListener.onBalanceChanged(res.getBalance());
                }
            }

            // A response caused by a recharge event while rows were shown stops here after the
            // balance update. The loaded pages and the scroll position stay as they were.
            if (hasRechargeRefresh) {
                hasRechargeRefresh = false;
                return;
            }

            if (pageNo == 1) {
                if (res.getResList().size() == 0) {
                    couponRecyclerView.setLoadToEnd(true);
                    emptyView.setVisibility(View.VISIBLE);
                    couponRecyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    couponRecyclerView.setVisibility(View.VISIBLE);
                    if (res.getResList().size() >= res.getTotal()) {
                        couponRecyclerView.setLoadToEnd(true);
                    }
                }
                adapter.setCoupons(res.getResList());
                couponRecyclerView.smoothScrollToPosition(0);
            } else {
                adapter.addCoupons(res.getResList());
                if (adapter.getCouponCount() >= res.getTotal()) {
                    couponRecyclerView.setLoadToEnd(true);
                }
            }
        } else {
            showTip(msg);
            couponRecyclerView.setLoadToEnd(true);
            couponRecyclerView.setLoadFailed(true);
            int size = adapter.getCouponCount();
            if (pageNo == 1 && size <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                couponRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBrandCouponLoaded(boolean isSuccess, String msg, ListCarBrandBindCouponResponse res) {
        swipeRefreshLayout.setRefreshing(false);
        couponRecyclerView.setLoadingState(false);
        if (isSuccess && res != null) {
            adapter.setBindState(true, carInfoId);
            if (pageNo == 1) {
                if (res.getResList().size() == 0) {
                    couponRecyclerView.setLoadToEnd(true);
                    emptyView.setVisibility(View.VISIBLE);
                    couponRecyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    couponRecyclerView.setVisibility(View.VISIBLE);
                    couponRecyclerView.setLoadToEnd(true);
                }
                adapter.setCoupons(res.getResList());
                couponRecyclerView.smoothScrollToPosition(0);
            } else {
                adapter.addCoupons(res.getResList());
            }
        } else {
            showTip(msg);
            couponRecyclerView.setLoadToEnd(true);
            couponRecyclerView.setLoadFailed(true);
            int size = adapter.getCouponCount();
            if (pageNo == 1 && size <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                couponRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Public entry for the host to change the sort order. It reloads from page 1. Each successful
     * gift share also calls it with the current order to refresh the list.
     */
    public void setSortOrderAndReload(String sortOder) {
        sortOrder = sortOder;
        couponRecyclerView.setLoadToEnd(false);
        pageNo = 1;
        loadData();
    }

    /**
     * The host receives store-card balances through this listener. While it is null, balances are
     * dropped.
     */
    public void setBalanceListener(BalanceListener listener) {
        balanceListener = listener;
    }

    @Override
    public void onUseClick(VirtualCardPageItemV3DTO couponItem) {
        // Request code 666 is matched in onActivityResult, so a successful use reloads the list.
        // An isCrossCard value of 1 is passed as true.
        UseVirtualActivity.launch(this, couponItem.getCardId(), couponItem.getIsCrossCard() == 1, 666);
        UmengUtil.umengEvent(getActivity(), UEventEnum.UEMNG_EVENT_ID_4023.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4023.getEvent_Action());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the use screen reloads from page 1; any other result leaves the
        // list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 666) {
            pageNo = 1;
            couponRecyclerView.setLoadToEnd(false);
            loadData();
        }
    }


    @Override
    public void onChangeCar(VirtualCardPageItemV3DTO couponItem, int updatePosition) {
        // An exchange uses the same car lookup as a bind, but with the exchange option type. The
        // row position travels along so that the result can patch that row.
        AppLogger.debug("onChangeCarClick  cardId = " + couponItem.getCardId() + ", carInfoId = " + couponItem.getCarInfoId());

        bindOrExchangeCar(EnumCarBindOptionType.OPTION_COUPON_EXCHANGEBIND, couponItem.getCardId(), updatePosition, 1 == couponItem.getIsPlatFormCoupon());
    }

    @Override
    public void onBindOrUnbindCar(VirtualCardPageItemV3DTO couponItem, int updatePosition) {
        AppLogger.debug("onBindOrUnBindCarClick bingType = " + couponItem.getBindStatus() + ", cardId = " + couponItem.getCardId() + ", carInfoId = " + couponItem.getCarInfoId());
        // A bound coupon asks for confirmation to unbind. A bindable or custom-bindable coupon
        // starts a bind. Any other status, including null, does nothing.
        EnumCouponCardBindType bindType = couponItem.getBindStatus();
        if (EnumCouponCardBindType.COUPON_BINDED == bindType) {
            showUnbindCarDialog(couponItem.getCarInfoId(), couponItem.getCardId(), updatePosition);
        } else if (EnumCouponCardBindType.COUPON_CAN_BIND == bindType || EnumCouponCardBindType.COUPON_CUSTOM_CAN_BIND == bindType) {
            bindOrExchangeCar(EnumCarBindOptionType.OPTION_COUPON_BIND, couponItem.getCardId(), updatePosition, 1 == couponItem.getIsPlatFormCoupon());
        }
    }

    /**
     * 平台券选择自己的车辆，其他券查询可用车辆
     */
    private void bindOrExchangeCar(EnumCarBindOptionType optionType, long cardId, int updatePosition, boolean isPlatformCoupon) {
        // Platform coupons (isPlatFormCoupon equal to 1) request the user's own cars. Other
        // coupons request the cars that can take this card for the given option type, with the two
        // zero arguments passed unchanged.
        if (isPlatformCoupon) {
            executor.listPlatformCars(cardId, updatePosition);
        } else {
            executor.listBindableCarsByCardId(optionType, cardId, 0, 0, updatePosition);
        }
    }

    private void showUnbindCarDialog(long carInfoId, long cardId, int position) {


        // The method returns without a dialog when the fragment is detached, because CustomDialog
        // is built on the host activity.
        if (getActivity() == null) {
            AppLogger.warn("the host activity is null");
            return;
        }

        CustomDialog dialog = new CustomDialog(getActivity());
        // In car-list mode (type 3) the warning differs, because unbinding there removes the
        // coupon from the shown list.
        if (type == 3) {
            dialog.setMessage(getResources().getString(R.string.unbind_car_tip_for_car_list));
        } else {
            dialog.setMessage(getResources().getString(R.string.unbind_car_tip));
        }
        dialog.setPositive(getResources().getString(R.string.unbind_car_confirm));
        dialog.setNegtive(getResources().getString(R.string.unbind_car_cancel));

        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                // An unbind sends a DTO that holds only the car id, with -999999 as originCardId.
                // The bind popup uses that same value to mean "no card on this car".
                CanUseCarBrandDTO bandDto = new CanUseCarBrandDTO();
                bandDto.setCarInfoId(carInfoId);
                executeBindOperation(bandDto, -999999L, cardId, EnumCarBindOptionType.OPTION_COUPON_UNBIND, position);
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The single path to the presenter's bindCar for bind, exchange and unbind. updatePosition is
     * the adapter row to patch once the result arrives.
     */
    private void executeBindOperation(CanUseCarBrandDTO bandingCar, long originCardId, long cardId, EnumCarBindOptionType optionType, int updatePosition) {
        executor.bindCar(bandingCar, originCardId, cardId, optionType, updatePosition);
    }

    @Override
    public void onIndexedResponse(boolean isOk, String msg, Response response, int updatePosition, String carNumber) {

        if (isOk && response.getCode() == 0) {
            if (updatePosition != -1) {
                if (!adapter.getCoupons().isEmpty()) {
                    AppLogger.debug("bindPlatformOperationResult updatePosition = " + updatePosition);
                    VirtualCardPageItemV3DTO platBindItem = adapter.getCoupons().get(updatePosition);
                    platBindItem.setBindStatus(EnumCouponCardBindType.COUPON_CUSTOM_BINDED);
                    platBindItem.setCarNumber(carNumber);
                    adapter.notifyItemChanged(updatePosition);
                }
            }
            showTip(String.format(getResources().getString(R.string.card_ticket_bind_success), carNumber));
            if (bindCarDialog != null && bindCarDialog.isShowing()) {
                bindCarDialog.dismiss();
                bindCarDialog = null;
            }
        } else {
            AppLogger.debug(" response msg = " + msg);
            AppLogger.debug("response is " + response);
            showTip(msg);
        }
    }


    @Override
    public void onCarBindResult(boolean isOk, String msg, BindOperationResponse response, CanUseCarBrandDTO bandingCarDto, int updatePosition, long cardId, EnumCarBindOptionType optionType) {
        AppLogger.debug(" bindOperationResult response = " + response + "\n BindType = " + (response != null ? response.getBindType() : null) + ", isOk = " + isOk);
        if (isOk) {

            if (cardId != -999999L) {
                int otherPosition = adapter.findPosition(cardId, bandingCarDto.getCarInfoId());
                AppLogger.debug("bindOperationResult otherPosition = " + otherPosition);
                if (otherPosition != -1 && !adapter.getCoupons().isEmpty()) {
                    VirtualCardPageItemV3DTO couponItem = adapter.getCoupons().get(otherPosition);
                    couponItem.setBindStatus(EnumCouponCardBindType.COUPON_CAN_BIND);
                    couponItem.setCarNumber("");
                    couponItem.setCarInfoId(-1);
                    adapter.notifyItemChanged(otherPosition);
                }
            }

            if (updatePosition != -1) {
                if (!adapter.getCoupons().isEmpty()) {
                    AppLogger.debug("bindOperationResult updatePosition = " + updatePosition);
                    VirtualCardPageItemV3DTO couponItem = adapter.getCoupons().get(updatePosition);
                    AppLogger.debug("getBindType = " + response.getBindType().getTagName() + ", " + response.getBindType());
                    couponItem.setBindStatus(response.getBindType());
                    couponItem.setCarNumber(bandingCarDto.getCarNumber());

                    try {
                        // The row stores the car id as an int, so the long is narrowed. The try
                        // keeps the rest of the row update running if setting the id throws.
                        couponItem.setCarInfoId((int) bandingCarDto.getCarInfoId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An unbind in car-list mode (type 3) drops the row. If that empties the list,
                    // the empty view is shown and a REFRESH_MYCARS message is posted. Every other
                    // result redraws the row in place.
                    if (optionType == EnumCarBindOptionType.OPTION_COUPON_UNBIND && type == 3) {
                        VirtualCardPageItemV3DTO couponItem2 = adapter.getCoupons().get(updatePosition);
                        adapter.removeCoupon(updatePosition);
                        AppLogger.debug("size = "+adapter.getCoupons().size());
                        if(adapter.getCoupons().isEmpty()){
                            emptyView.setVisibility(View.VISIBLE);
                            couponRecyclerView.setVisibility(View.GONE);
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.REFRESH_MYCARS));
                        }
                    }else {
                        adapter.notifyItemChanged(updatePosition);
                    }
                }
            }
            // Bind and exchange report the plate in the message; an unbind shows the plain unbind
            // text.
            if (optionType != EnumCarBindOptionType.OPTION_COUPON_UNBIND) {
                showTip(String.format(getResources().getString(R.string.card_ticket_bind_success), bandingCarDto.getCarNumber()));
            } else {
                showTip(getResources().getString(R.string.card_ticket_unbind_success));
            }
            // The picker closes only on success, so after a failed request the user can still pick
            // another car.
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
    public void onCarBrandBound(boolean isOk, String msg, long carId, CanUseCarBrandListResponse response, int updatePosition, EnumCarBindOptionType optionType) {
        if (isOk && response != null) {
            List<CanUseCarBrandDTO> useCarBrandDtoList = response.getResList();
            AppLogger.debug(" useCarBrandDtoList = " + useCarBrandDtoList);
            AppLogger.debug(" useCarBrandDtoList = " + useCarBrandDtoList);
            if (useCarBrandDtoList != null) {
                if (!useCarBrandDtoList.isEmpty()) {
                    showBindCarPopup(optionType, carId, useCarBrandDtoList, updatePosition);
                } else {
                    showGoBindDialog();
                }
            }

        } else {
            showTip(msg);
        }
    }

    @Override
    public void onMyCarLoaded(boolean isOk, String msg, long cardId, ListMyCarResponse response, int updatePosition) {
        if (isOk && response != null) {
            // Each of the user's cars becomes a CanUseCarBrandDTO holding only its plate. Picking
            // one calls bindPlatform with that plate, the card id and the row position.
            bindCarDialog = new CouponBindCarDialog(getActivity());
            AppLogger.debug("res  = " + response.getResList());
            List<CanUseCarBrandDTO> carList = new ArrayList<>();
            if (!response.getResList().isEmpty()) {
                for (MyCarListDTO myCar : response.getResList()) {
                    CanUseCarBrandDTO carDto = new CanUseCarBrandDTO();
                    carDto.setCarNumber(myCar.getCarPlateNumber());
                    carList.add(carDto);
                }
            }
            bindCarDialog.setBindCarListener(carNumber -> executor.bindPlatform(carNumber, cardId, updatePosition), carList);
            bindCarDialog.show();
        } else {
            showTip(msg);
        }
    }

    @Override
    public void onLiftCardTypeLoaded(boolean isOk, String msg, ListLiftCardTypeResponse response) {

    }

    /**
     * Sends the user to MyCars when no car can take the coupon. It returns silently when the
     * fragment is detached.
     */
    private void showGoBindDialog() {
        if (getActivity() == null) {
            return;
        }

        CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setMessage(getResources().getString(R.string.card_unbind_tip));
        dialog.setPositive(getResources().getString(R.string.card_goto_bind));
        dialog.setNegtive(getResources().getString(R.string.unbind_car_cancel));

        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                getActivity().startActivity(new Intent(getActivity(),MyCars.class));

            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showBindCarPopup(EnumCarBindOptionType optionType, long cardId, List<CanUseCarBrandDTO> carBrandDTOList, int updatePosition) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View pop_view = inflater.inflate(R.layout.layout_banding_car_popup, null, false);

        if (bindCarPopup != null) {
            bindCarPopup = null;
        }
        // The popup is created anew on each call. It is focusable and has a background drawable,
        // so a touch outside dismisses it.
        bindCarPopup = new PopupWindow(pop_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        bindCarPopup.setBackgroundDrawable(new BitmapDrawable());
        bindCarPopup.setFocusable(true);
        bindCarPopup.setOutsideTouchable(true);
        bindCarPopup.setAnimationStyle(R.style.Popupwindow);

        // The popup opens at the bottom of rootView, and the host window is then dimmed to alpha
        // 0.5. The dismiss listener restores alpha 1.0 and removes the dim flag. Both casts of
        // getContext to Activity sit in a try, so a failure only skips the dimming.
        bindCarPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        bindCarPopup.setOnDismissListener(() -> {
            try {
                Activity activity = (Activity) getContext();
                WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                layoutParams.alpha = 1.0f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        try {
            Activity activity = (Activity) getContext();
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.alpha = 0.5f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageView bindCarAsk = pop_view.findViewById(R.id.iv_banding_ask);
        TextView bindCarInfo = pop_view.findViewById(R.id.tv_banding_info);
        bindCarInfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The question icon forwards its click to the underlined text, so both open the bind help
        // page.
        bindCarAsk.setOnClickListener(v -> {
            bindCarInfo.performClick();
        });
        bindCarInfo.setOnClickListener(v -> {
            InnerBrowserActivity.startBrowser(getActivity(), getResources().getString(R.string.bind_explain), UrlUtils.getBindHelpUrl("bind"));
        });

        MyXRecyclerView bandingCarRecyclerView = pop_view.findViewById(R.id.recycler_view_bind_car);
        bandingCarRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        bandingCarRecyclerView.setLoadingMoreEnabled(false);
        bandingCarRecyclerView.setPullRefreshEnabled(false);
        // A picked car whose getCardId is not -999999 already carries another card, so the request
        // becomes an exchange. Otherwise the option type passed in is kept, for example a bind.
        BandingCarAdapter bandingCarAdapter = new BandingCarAdapter(null, bandingCarDto -> {
            AppLogger.debug("bindOperation: originCardId = " + bandingCarDto.getCardId());
            long originCardId = bandingCarDto.getCardId();
            EnumCarBindOptionType type = optionType;
            if (originCardId != -999999L) {
                type = EnumCarBindOptionType.OPTION_COUPON_EXCHANGEBIND;
            }
            executeBindOperation(bandingCarDto, originCardId, cardId, type, updatePosition);
        });
        // setCarId receives the coupon's card id, the same id later sent as cardId in the bind
        // request.
        bandingCarAdapter.setCarId(cardId);
        bandingCarRecyclerView.setAdapter(bandingCarAdapter);
        bandingCarAdapter.addBrands(carBrandDTOList);
    }

    /**
     * 使用途径
     *
     * @param couponItem
     */
    @Override
    public void onUseWayClick(VirtualCardPageItemV3DTO couponItem) {
        // A null item is ignored. The location array is read as longitude at index 0 and latitude
        // at index 1, matching AMap's LatLng(latitude, longitude). The store's coordinates pass
        // through LocationDTO's safe getters before building the end point.
        if (couponItem != null) {
            List<ThirdMapBean> mapApk = ThirdMapsUtils.getMapApk(context);
            double[] currentLocation = LocationManager.getCurrentLngLat();
            LatLng from = new LatLng(currentLocation[1], currentLocation[0]);
            Double latitude = couponItem.getLatitude();
            Double longitude = couponItem.getLongitude();
            LocationDTO locationDTO = new LocationDTO();
            locationDTO.setLng(longitude);
            locationDTO.setLat(latitude);
            String markerStore = couponItem.getStoreAddress();
            LatLng end = new LatLng(locationDTO.getLatSafe(), locationDTO.getLngSafe());
            // With exactly one map app found, the in-app AMap route page opens directly. With any
            // other count, including zero, each entry receives the start point, the end point and
            // the store name, and the chooser popup opens.
            if (mapApk.size() == 1) {
                AMapNavi.getInstance(context).setUseInnerVoice(true);
                AmapNaviPage.getInstance().showRouteActivity(context, new AmapNaviParams(new Poi(getResources().getString(R.string.current_location), from, ""), null, new Poi(markerStore, end, ""), AmapNaviType.DRIVER), null);
            } else {
                for (int i = 0; i < mapApk.size(); i++) {
                    mapApk.get(i).setEndName(markerStore);
                    mapApk.get(i).setStartLat(currentLocation[1]);
                    mapApk.get(i).setStartLon(currentLocation[0]);
                    mapApk.get(i).setEndLat(end.latitude);
                    mapApk.get(i).setEndLon(end.longitude);
                }
                showThirdMapPopup(context, rootView, mapApk, markerStore);
            }
        }
    }

    @Override
    public void onStoreSelected(Integer storeId) {
        if(type == 2){
            StoreNewActivity.start(getActivity(),this.storeId);
        }else {
            if(storeId != null){
                if(getActivity() != null){
                    StoreNewActivity.start(getActivity(),storeId);
                }
            }
        }
    }

    public interface BalanceListener {
        /**
         * Receives the store card's balance from each successful store-card response.
         */
        void onBalanceChanged(long balance);
    }

    /**
     * 跳转第三方地图
     *
     * @param context
     * @param parent
     * @param lis
     * @param markerStore
     */
    private void showThirdMapPopup(final Context context, View parent, List<ThirdMapBean> lis, String markerStore) {

        // The popup is shifted up by the parent's top position on screen, and the window is dimmed
        // to 0.7 until the popup is dismissed.
        LayoutInflater inflaterDl = LayoutInflater.from(context);
        View layout = inflaterDl.inflate(R.layout.window_thirdmaps, null);
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int location[] = new int[2];
        parent.getLocationOnScreen(location);
        int sHeight = location[1];
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, -sHeight); //在最底部弹出
        // 设置屏幕透明度
        WindowAlphaUtil.setWindowAlpha(getActivity(), 0.7f);
        // 设置监听，当popupwindow消失后，屏幕变亮
        popupWindow.setOnDismissListener(() -> WindowAlphaUtil.setWindowAlpha(getActivity(), 1f));

        ListView listView = (ListView) layout.findViewById(R.id.list);

        ThirdMapAdapter adapter = new ThirdMapAdapter(context, lis);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent1, view, position, id) -> {
            ThirdMapBean thirdMapBean = (ThirdMapBean) parent1.getItemAtPosition(position);
            // Entries of type 0 start in-app AMap navigation from a fresh getCurrentLocation
            // reading and close the popup here. Every other type is passed to junpToThirdMap
            // together with the popup.
            if (thirdMapBean.getType() == 0) {
                AMapNavi.getInstance(context).setUseInnerVoice(true);
                LatLng to = new LatLng(thirdMapBean.getEndLat(), thirdMapBean.getEndLon());
                double[] currentLocation = LocationManager.getCurrentLocation();
                LatLng from = new LatLng(currentLocation[1], currentLocation[0]);
                AmapNaviPage.getInstance().showRouteActivity(context, new AmapNaviParams(new Poi(getResources().getString(R.string.current_location), from, ""), null, new Poi(markerStore, to, ""), AmapNaviType.DRIVER), null);
                popupWindow.dismiss();
            } else {
                ThirdMapsUtils.junpToThirdMap(thirdMapBean, context, popupWindow);
            }
        });

        layout.findViewById(R.id.cancle).setOnClickListener(v -> popupWindow.dismiss());
    }

    /**
     * 赠送分享弹窗，通过获取到的数据进行分享
     */

    public void showSharePopup(View parent, VirtualCardPageItemV3DTO coupon) {
        // Fills the gift popup with the coupon's display strings. Each channel button calls
        // giftCoupon with the number stepper, and the popup is shown at the bottom with the window
        // dimmed.
        LayoutInflater inflaterDl = LayoutInflater.from(getActivity());
        View layout = inflaterDl.inflate(R.layout.pop_share_coupon, null);
        sharePopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sharePopup.setFocusable(true);
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        sharePopup.setAnimationStyle(R.style.PopupwindowNewCarwash);
        int location[] = new int[2];
        parent.getLocationOnScreen(location);

        View couponClose = layout.findViewById(R.id.close);
        couponClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
            }
        });

        TextView str_coupon_show = layout.findViewById(R.id.str_coupon_show);
        str_coupon_show.setText(coupon.getStrCouponType());

        TextView show_num = layout.findViewById(R.id.show_num);
        show_num.setText(coupon.getShowNum());

        TextView show_num_right = layout.findViewById(R.id.show_num_right);
        show_num_right.setText(coupon.getShowNumRight());

        TextView str_num_bottom = layout.findViewById(R.id.str_num_bottom);
        str_num_bottom.setText(coupon.getStrNumBottom());

        TextView couponName = layout.findViewById(R.id.coupon_name);
        couponName.setText(coupon.getCouponName());

        TextView str_canuse_time = layout.findViewById(R.id.str_canuse_time);
        str_canuse_time.setText(coupon.getStrCanUseTime());

        TextView sumMary = layout.findViewById(R.id.summary);
        sumMary.setText(coupon.getSummary());

        //剩余次数
        TextView remianTimes = layout.findViewById(R.id.remian_times);
        LinearLayout numberLin = layout.findViewById(R.id.number_lin);
        // A remaining-times value of null or -1 hides the label. Otherwise the label shows the
        // count in red through Html.fromHtml.
        if (coupon.getRemainTimes() != null && -1 != coupon.getRemainTimes()) {
            remianTimes.setVisibility(View.VISIBLE);
            remianTimes.setText(Html.fromHtml("剩余<font  color=\"#E62D4F\"> " + coupon.getRemainTimes() + "</font>次可用"));
        } else {
            remianTimes.setVisibility(View.GONE);
        }
        //玩法规则
        View detailsLl = layout.findViewById(R.id.details_ll);
        detailsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InnerBrowserActivity.startBrowser(getContext(), "", UrlUtils.getGiftRules());
            }
        });

        //赠送数量
        AddandsubtractView abv = layout.findViewById(R.id.abv);
        // The same test hides the whole number row. When the row is shown, the stepper runs from 1
        // up to the remaining times.
        if (coupon.getRemainTimes() != null && -1 != coupon.getRemainTimes()) {
            abv.setVisibility(View.VISIBLE);
        } else {
            numberLin.setVisibility(View.GONE);
        }
        abv.setMaxNum(coupon.getRemainTimes());
        abv.setMinnum(1);
        abv.setAddandsubtranListener(new AddandsubtractView.AddandsubtranListener() {
            @Override
            public void contentClick(View view, int num) {
                // Tapping the number opens an editor limited to 1 through the remaining times. The
                // chosen value is written back into the stepper.
                EditNumPopUtil.showEditNumPopShowAboveDialog(view.getContext(), rootView, num, 1, coupon.getRemainTimes(), 0, new OnNumChangedListener() {
                    @Override
                    public void onNumChanged(int integer, int integer2) {
                        ((AddandsubtractView) view).setNumber(integer);
                    }
                }, "修改赠送数量");
            }

            /**
             * 当添加的时候
             */
            @Override
            public void add(View view, int num) {

            }

            /**
             * 当减的时候
             *
             * @param view
             * @param num
             */
            @Override
            public void subtran(View view, int num) {

            }
        });

        layout.findViewById(R.id.weixin_share_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftCoupon(coupon, abv, "GIFT_CHANNEL_WX");
            }
        });
        layout.findViewById(R.id.qq_share_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftCoupon(coupon, abv, "GIFT_CHANNEL_QQ");
            }
        });
        layout.findViewById(R.id.weibo_share_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftCoupon(coupon, abv, "GIFT_CHANNEL_SINA");
            }
        });

        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowAlphaUtil.setWindowAlpha(getActivity(), 1f);
            }
        });
        // The window is dimmed before the popup is shown, and the dismiss listener above restores
        // it.
        WindowAlphaUtil.setWindowAlpha(getActivity(), 0.7f);
        sharePopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]); //在最底部弹出
    }


    /**
     * Coupons whose maxTimes is -1 always gift 1. All others gift the stepper's current number, so
     * a stepper at 2 sends 2.
     */
    private void giftCoupon(VirtualCardPageItemV3DTO coupon3, AddandsubtractView abv, String social) {
        //执行分享
        if (coupon3.getMaxTimes() != null && coupon3.getMaxTimes() == -1) {
            executor.shareVirtualCardGift(coupon3, 1, social);
        } else {
            int num = abv.getNumber();
            AppLogger.warn("长度 " + num);
            executor.shareVirtualCardGift(coupon3, num, social);
        }

    }

    @Override
    public void onShareGiftLoaded(boolean isOk, String msg, VirtualCardShareGiftResponse res, String socialChannel, VirtualCardPageItemV3DTO virtualCardPageItemV3DTO) {

        // Needs both a response and its share data. WeChat gets a webpage share with title, URL,
        // text and image. QQ gets a title URL instead. Weibo gets the text with the URL appended.
        // Each branch dismisses the popup and reloads from page 1 with the same sort. An
        // unrecognized channel shares nothing, but the analytics event is still sent.
        if (isOk && res != null && res.getShareToFrieddData() != null) {
            ShareBean shareBean = res.getShareToFrieddData();
            switch (socialChannel) {
                case "GIFT_CHANNEL_WX": {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(shareBean.getShareTitle());
                    sp.setUrl(shareBean.getShareUrl());
                    sp.setText(shareBean.getShareContent());
                    sp.setImageUrl(shareBean.getSharePic());

                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    wechat.setPlatformActionListener(this);
                    wechat.share(sp);
                    sharePopup.dismiss();
                    setSortOrderAndReload(sortOrder);
                }
                break;
                case "GIFT_CHANNEL_QQ": {
                    //2.设置分享参数
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setTitle(shareBean.getShareTitle());  //分享标题
                    sp.setTitleUrl(shareBean.getShareUrl()); //分享跳转地址
                    sp.setText(shareBean.getShareContent());
                    sp.setImageUrl(shareBean.getSharePic());//网络图片地址
                    //3.根据qq获取对应分享平台
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    qq.setPlatformActionListener(this);
                    qq.share(sp);
                    sharePopup.dismiss();
                    setSortOrderAndReload(sortOrder);
                }
                break;
                case "GIFT_CHANNEL_SINA": {
                    //2.设置分享参数
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setText(shareBean.getShareContent() + shareBean.getShareUrl());
                    sp.setImageUrl(shareBean.getSharePic());
                    //3.根据新浪获取对应分享平台
                    Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                    sina.setPlatformActionListener(this);
                    sina.share(sp);
                    sharePopup.dismiss();
                    setSortOrderAndReload(sortOrder);
                }
                break;
            }

            // The tab label for analytics. For any key not listed, such as FILTER_COUPON_BIND_CAR,
            // uKeyValue1 stays null and is passed as null.
            UKeyValue uKeyValue1 = null;
            switch (cardType) {
                case "FILTER_COUPON_OWN":
                    uKeyValue1 = new UKeyValue("tab名称", "自营券");
                    break;
                case "FILTER_COUPON_STORE":
                    uKeyValue1 = new UKeyValue("tab名称", "店铺券");
                    break;
                case "FILTER_COUPON_ALL":
                    uKeyValue1 = new UKeyValue("tab名称", "会员卡");
                    break;
                case "FILTER_COUPON_OTHER":
                    uKeyValue1 = new UKeyValue("tab名称", "生活券");
                    break;
            }
            UmengUtil.umengEventHashEnum(context,
                    UEventEnum.UEMNG_EVENT_ID_4021.getEvent_ID(),
                    UEventEnum.UEMNG_EVENT_ID_4021.getEvent_Action(),
                    uKeyValue1,
                    new UKeyValue("券类型", virtualCardPageItemV3DTO.getStrCouponType()),
                    new UKeyValue("券名称", virtualCardPageItemV3DTO.getCouponName()),
                    new UKeyValue("可跨店", "" + virtualCardPageItemV3DTO.getIsCrossCard())
            );

        } else {
            T.show(msg);
        }
    }

    /**
     * 查看可用店铺
     *
     * @param coupon3
     */
    @Override
    public void onCheckMoreStoreClick(VirtualCardPageItemV3DTO coupon3) {
        CouponAvailableShopActivity.start(context, coupon3.getCardId(), 1);
    }


    /**
     * 点击礼品
     *
     * @param coupon3
     */
    @Override
    public void onGiftClick(VirtualCardPageItemV3DTO coupon3) {
        // The popup is anchored at swipeRefreshLayout, whose screen top sets its vertical offset.
        showSharePopup(swipeRefreshLayout, coupon3);
    }


    /**
     * 点击详情
     *
     * @param coupon3
     */
    @Override
    public void onDetailsClick(VirtualCardPageItemV3DTO coupon3) {
        InnerBrowserActivity.startBrowser(getActivity(), "", coupon3.getCouponDetailUrl());
    }

    /**
     * 分享取消的回调
     *
     * @param platform
     * @param i
     */
    @Override
    public void onCancel(Platform platform, int i) {
        // The toast is posted through runOnUiThread, so it shows on the main thread whichever
        // thread ShareSDK calls back on.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                T.show("取消分享");
            }
        });
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

        // Reports a finished share with a toast on the main thread. The list was already reloaded
        // when the share started.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                T.show("分享成功");
            }
        });
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Reports a failed share with a toast on the main thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                T.show("分享失败");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListUpdate(CardEvent event) {

        if (event instanceof RechargeEvent) {
            if ("FILTER_COUPON_ALL".equals(cardType)) {
                hasRechargeRefresh = adapter.getCouponCount() > 0;
                executor.listStoreVirtualCards(pageNo, 10, storeId);
            }
        } else if (event instanceof VirtualEvent) {
            if ("FILTER_COUPON_OWN".equals(cardType)
                    || "FILTER_COUPON_STORE".equals(cardType)) {
                couponRecyclerView.setLoadToEnd(false);
                pageNo = 1;
                loadCouponList(cardType);
            }
        }
    }
}

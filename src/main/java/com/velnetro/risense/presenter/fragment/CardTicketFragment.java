/*
 * Lists the user's virtual cards in one of three modes chosen by the type argument: 1 pages
 * through the user's cards 20 at a time, 2 pages through one store's cards, and 3 queries by one
 * car's carInfoId. Every load goes through reloadByType with the shared page counter, which
 * refreshes, activity results, events and reloadWithForce reset to 1 and load-next advances.
 * CarCardRequest answers through the VirtualCardCallback methods, which fill the adapter and then
 * settle the spinner, end flag and loading state. Binding is a chain: a card action looks up cars,
 * onCarBrandBound opens a picker or dialog, the choice calls bindCar, and onCarBindResult patches
 * rows in place.
 */
package com.velnetro.risense.presenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.dto.CanUseCarBrandDTO;
import com.cytaza.server.packet.user.dto.EnumCarBindOptionType;
import com.cytaza.server.packet.user.dto.EnumCouponCardBindType;
import com.cytaza.server.packet.user.dto.v2.MyVirtualCardListDTO;
import com.cytaza.server.packet.user.response.v2.car.BindOperationResponse;
import com.cytaza.server.packet.user.response.v2.car.CanUseCarBrandListResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.VirtualCardCallback;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.bean.CardBagBean;
import com.velnetro.risense.common.utils.UrlUtils;
import com.velnetro.risense.common.weight.MyXRecyclerView;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.presenter.CarCardRequest;
import com.velnetro.risense.presenter.activity.InnerBrowserActivity;
import com.velnetro.risense.presenter.activity.MyCars;
import com.velnetro.risense.presenter.activity.UseVirtualActivity;
import com.velnetro.risense.presenter.adapter.BandingCarAdapter;
import com.velnetro.risense.presenter.adapter.MyCardBagFragmentAdapter;
import com.velnetro.risense.presenter.event.CardEvent;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.presenter.event.RechargeEvent;
import com.velnetro.risense.presenter.event.VirtualEvent;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class CardTicketFragment extends BaseFragment<CarCardRequest> implements VirtualCardCallback, LoadNextListener, MyCardBagFragmentAdapter.OnCardActionListener {

    private SwipeRefreshLayout refreshLayout;

    private View emptyView;

    private SuperRecyclerView recyclerView;

    private MyCardBagFragmentAdapter adapter;

    /**
     * Starts at 1; it is sent with each paged request, and the list callbacks check it to choose
     * between replacing and appending.
     */
    private int page = 1;

    /**
     * Mode from the type argument: 1 is user cards, 2 is store cards, and 3 is the per-car query.
     * Any other value makes reloadByType load nothing.
     */
    private int type;

    private long storeId;

    private long carInfoId;

    private CardIdCallback cardIdCallback;


    /**
     * Kept so that a successful bind can dismiss the car picker it came from.
     */
    private PopupWindow popupWindow;
    private RelativeLayout rootView;

    /**
     * Set by reloadWithForce and then reused for every later mode-1 load, including refreshes,
     * load-next and VirtualEvent reloads.
     */
    private boolean forceRefresh = false;

    @Override
    public void onCardListLoaded(boolean success, String content, List<MyVirtualCardListDTO> list) {
        if (success) {
            if (list == null) {
                finishLoading();
                return;
            }
            List<CardBagBean> cardBagBeans = toCardBagBeans(list);
            if (page == 1) {
                if (list.size() > 0) {
                    adapter.setCards(cardBagBeans);
                    emptyView.setVisibility(View.GONE);
                } else {
                    adapter.setCards(Collections.<CardBagBean>emptyList());
                    emptyView.setVisibility(View.VISIBLE);
                }

            } else {
                adapter.addCards(cardBagBeans);
            }

            if (list.size() == 0) {
                recyclerView.setLoadToEnd(true);
            }
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingState(false);
        } else {
            finishLoading();
            showTip(content);
        }
    }

    @Override
    public void onReplaceCarClick(EnumCouponCardBindType type, long cardId, long carInfoId, int pos) {
        //替换车辆
        bindCoupon(EnumCarBindOptionType.OPTION_COUPON_EXCHANGEBIND, cardId, pos);

    }

    @Override
    public void onCardClick(CardBagBean card) {
        // Request code 666 makes onActivityResult reload from page 1 when the card screen returns,
        // whatever its result code.
        UseVirtualActivity.launch(this, card.getCardId(), false, 666);
    }

    @Override
    public void onUsableCardListLoaded(boolean success, String msg, List<MyVirtualCardListDTO> list) {
        if (success && list != null && !list.isEmpty()) {
            List<CardBagBean> cardList = toCardBagBeans(list);
            adapter.setCards(cardList);
            adapter.setReplaceCarHidden(true);
            emptyView.setVisibility(View.GONE);

            recyclerView.setLoadToEnd(true);
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingState(false);
        } else {
            finishLoading();
            if (!success) showTip(msg);
        }
    }

    /**
     * Copies each DTO into a CardBagBean field by field, keeping the order, and tags every bean
     * with type 2. Null or empty input yields an empty list rather than null.
     */
    private List<CardBagBean> toCardBagBeans(List<MyVirtualCardListDTO> list) {
        List<CardBagBean> cards = new ArrayList<>();
        if (list == null || list.isEmpty()) return cards;


        for (int i = 0; i < list.size(); i++) {
            CardBagBean cardBagBean = new CardBagBean();
            MyVirtualCardListDTO myVirtualCardListDTO = list.get(i);
            cardBagBean.setTitle(myVirtualCardListDTO.getCardName());
            cardBagBean.setContent(myVirtualCardListDTO.getSummary());
            cardBagBean.setOuttime(myVirtualCardListDTO.getExpiryTime());
            cardBagBean.setCardType(myVirtualCardListDTO.getCardType());
            cardBagBean.setMaxTimes(myVirtualCardListDTO.getMaxTimes());
            cardBagBean.setRemainTimes(myVirtualCardListDTO.getRemainTimes());
            cardBagBean.setJine(myVirtualCardListDTO.getAmount());
            cardBagBean.setStoreName(myVirtualCardListDTO.getStoreName());
            cardBagBean.setCardId(myVirtualCardListDTO.getCardId());
            cardBagBean.setType(2);
            cardBagBean.setAddress(myVirtualCardListDTO.getStoreAddress());
            cardBagBean.setLatitude(myVirtualCardListDTO.getLatitude());
            cardBagBean.setLongitude(myVirtualCardListDTO.getLongitude());
            cardBagBean.setIsCrossCard(myVirtualCardListDTO.getIsCrossCard());
            cardBagBean.setStoreId(myVirtualCardListDTO.getStoreId());
            cardBagBean.setBindStatus(myVirtualCardListDTO.getBindStatus());
            cardBagBean.setCarNumber(myVirtualCardListDTO.getCarNumber());
            cardBagBean.setCarInfoId(myVirtualCardListDTO.getCarInfoId());
            cards.add(cardBagBean);
        }
        return cards;
    }

    @Override
    protected CarCardRequest initExecutor() {
        return new CarCardRequest(this);
    }


    @Override
    public void onLoadNext() {
        refreshLayout.setRefreshing(true);
        page++;
        reloadByType();
    }

    @Override
    public void onLoadStateChanged(boolean isEnd) {

    }

    private void loadStoreCards() {
        executor.loadCardWithBalance(storeId, page);
    }


    /**
     * Single dispatch for every reload, so each trigger loads the same source for the current
     * mode.
     */
    private void reloadByType() {
        switch (type) {
            case 1:
                loadCards(forceRefresh);
                break;
            case 2:
                loadStoreCards();
                break;
            case 3:
                loadCarCoupons();
                break;
            default:
                break;
        }
    }

    private void loadCarCoupons() {
        executor.loadCanUseCarBrands(carInfoId);
    }


    @Override
    public void onCarBrandBound(boolean success, String msg, long oldCardId, CanUseCarBrandListResponse response, int pos, EnumCarBindOptionType type) {

        if (success && response != null) {
            List<CanUseCarBrandDTO> list = response.getResList();
            if (list != null) {
                if (!list.isEmpty()) {
                    showBindCarPopup(type, oldCardId, list, pos);
                } else {
                    showNoCarDialog();
                }
            }
        } else {
            showTip(msg);
        }
    }

    @Override
    public void onCarBindResult(boolean success, String msg, BindOperationResponse res, CanUseCarBrandDTO item, int pos, long oldCardId, EnumCarBindOptionType type) {
        if (success) {
            if (oldCardId != -999999) {//如果是替换车辆，那么先清空旧的数据
                int i = adapter.findCardPosition(oldCardId, item.getCarInfoId());
                // findCardPosition returns -1 when no row matches, and then the reset is skipped.
                if (i != -1 && !adapter.getCards().isEmpty()) {
                    final CardBagBean card = adapter.getCards().get(i);
                    card.setBindStatus(EnumCouponCardBindType.COUPON_CAN_BIND);
                    card.setCarNumber("");
                    card.setCarInfoId(-1L);
                    adapter.notifyItemChanged(i);
                }
            }
            if (pos != -1 && !adapter.getCards().isEmpty()) {
                final CardBagBean card = adapter.getCards().get(pos);
                card.setBindStatus(res.getBindType());
                card.setCarNumber(item.getCarNumber());//车牌号字段
                try {
                    card.setCarInfoId(item.getCarInfoId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (type == EnumCarBindOptionType.OPTION_COUPON_UNBIND && this.type == 3) {
                    adapter.getCards().get(pos);
                    adapter.removeCard(pos);
                    if (adapter.getCards().isEmpty()) {
                        finishLoading();
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.REFRESH_MYCARS));
                    }
                } else {
                    adapter.notifyItemChanged(pos);
                }
            }
            if (this.type == 2) {
                EventBus.getDefault().post(new VirtualEvent());
            }
            if (type != EnumCarBindOptionType.OPTION_COUPON_UNBIND) {
                showTip(String.format(getResources().getString(R.string.card_ticket_bind_success), item.getCarNumber()));
            } else {
                showTip(getResources().getString(R.string.card_ticket_unbind_success));
            }

            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            }


        } else {
            showTip(msg);
        }
    }

    /**
     * Shared end-of-load step: it shows the empty view only when no rows remain, then marks the
     * end and stops both loading indicators. A failed later page therefore keeps the rows already
     * shown but stops paging.
     */
    private void finishLoading() {
        if (adapter.getCards().isEmpty())
            emptyView.setVisibility(View.VISIBLE);
        recyclerView.setLoadToEnd(true);
        refreshLayout.setRefreshing(false);
        recyclerView.setLoadingState(false);
    }


    @Override
    public void onReleaseCarClick(EnumCouponCardBindType type, long cardId, long carInfoId, int pos) {
        if (type == EnumCouponCardBindType.COUPON_BINDED) {
            showUnbindDialog(carInfoId, cardId, pos);
        } else if (type == EnumCouponCardBindType.COUPON_CAN_BIND) {
            bindCoupon(EnumCarBindOptionType.OPTION_COUPON_BIND, cardId, pos);
        }

    }

    private void bindCoupon(EnumCarBindOptionType type, long cardId, int pos) {
        executor.loadCanBindCarsByCardId(type, cardId, 0, 0, pos);
    }

    @Override
    protected void initView(View contentView) {
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swp);
        emptyView = contentView.findViewById(R.id.lin_erro);
        recyclerView = (SuperRecyclerView) contentView.findViewById(R.id.recyclerview);
        rootView = (RelativeLayout) contentView.findViewById(R.id.root_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLoadNextListener(this);
        adapter = new MyCardBagFragmentAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
        // A pull refresh clears the end flag and restarts at page 1, so the callbacks replace the
        // rows rather than append to them.
        refreshLayout.setOnRefreshListener(() -> {
            refreshLayout.setRefreshing(true);
            recyclerView.setLoadToEnd(false);
            page = 1;
            reloadByType();
        });
        reloadByType();
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_cardticket, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without a bundle, type stays 0 and nothing loads. With a bundle, a missing type
            // defaults to 1 and missing ids default to 0.
            type = bundle.getInt("type", 1);
            storeId = bundle.getLong("storeid");
            carInfoId = bundle.getLong("carInfoId");
        }
        return view;
    }


    /**
     * Restarts from page 1 with the end flag cleared. The force value is stored and reused by
     * later mode-1 loads, not only this one.
     */
    public void reloadWithForce(boolean force) {
        recyclerView.setLoadToEnd(false);
        this.forceRefresh = force;
        page = 1;
        reloadByType();
    }

    private void loadCards(boolean forceRefresh) {
        // Mode-1 pages hold 20 cards.
        executor.loadVirtualCardList(forceRefresh, page, 20);
    }

    @Override
    public void onCardListWithIdLoaded(boolean success, String content, List<MyVirtualCardListDTO> list, Long cardIdToSelect) {
        if (success) {
            if (list == null) {
                finishLoading();
                return;
            }
            if (page == 1) {
                if (cardIdCallback != null)
                    cardIdCallback.onCardIdChanged(cardIdToSelect);
            }

            List<CardBagBean> cards = toCardBagBeans(list);

            if (page == 1) {
                if (list.isEmpty()) {
                    adapter.setCards(Collections.<CardBagBean>emptyList());
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    adapter.setCards(cards);
                }

            } else {
                adapter.addCards(cards);
            }

            if (list.isEmpty()) {
                recyclerView.setLoadToEnd(true);
            }
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingState(false);
        } else {
            finishLoading();
            showTip(content);
        }
    }

    /**
     * 显示绑定车辆的弹窗
     */
    private void showBindCarPopup(EnumCarBindOptionType type, long oldCardId, List<CanUseCarBrandDTO> brands, int pos) {
        // Builds a full-width, focusable picker at the bottom of rootView that closes on an
        // outside touch. It dims the host window to alpha 0.5 while open and restores 1.0 on
        // dismiss. The Activity casts of getContext sit inside try blocks, so a failed cast only
        // skips the dimming.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_banding_car_popup, null, false);
        if (popupWindow != null) popupWindow = null;
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置popWindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置popWindow弹出窗体可关闭
        popupWindow.setFocusable(true);
        // 设置popWindow弹出窗体之外可触摸
        popupWindow.setOutsideTouchable(true);

        // 设置popWindow的弹出和消失动画
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        // 当popWindow消息时，设置activity背景透明度
        popupWindow.setOnDismissListener(() -> {
            try {
                //消失的时候
                Activity activity = (Activity) getContext();
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        try {
            //当显示的时候
            Activity activity = (Activity) getContext();
            //设置背景灰色
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.5f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 找到这些了控件
        ImageView ivHelp = (ImageView) contentView.findViewById(R.id.iv_banding_ask);
        TextView tvHelp = (TextView) contentView.findViewById(R.id.tv_banding_info);
        tvHelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // The help icon forwards its click to the underlined help text, which opens the bind
        // explanation page in the in-app browser.
        ivHelp.setOnClickListener(v -> tvHelp.performClick());
        tvHelp.setOnClickListener(v -> InnerBrowserActivity.startBrowser(getActivity(), getResources().getString(R.string.bind_explain), UrlUtils.getBindHelpUrl("bind")));
        MyXRecyclerView recyclerViewBind = (MyXRecyclerView) contentView.findViewById(R.id.recycler_view_bind_car);
        recyclerViewBind.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewBind.setLoadingMoreEnabled(false);
        recyclerViewBind.setPullRefreshEnabled(false);
        // This local adapter shadows the card list field, so the calls below reach the picker's
        // list. A chosen car whose card id differs from -999999 switches the option to exchange;
        // otherwise the caller's option is kept. oldCardId is forwarded as the third bindCar
        // argument.
        BandingCarAdapter adapter = new BandingCarAdapter(null, item -> {
            long cardId = item.getCardId();
            EnumCarBindOptionType optionType = type;
            if (cardId != -999999) {
                optionType = EnumCarBindOptionType.OPTION_COUPON_EXCHANGEBIND;
            }
            bindCar(item, cardId, oldCardId, optionType, pos);
        });
        adapter.setCarId(oldCardId);
        recyclerViewBind.setAdapter(adapter);
        adapter.addBrands(brands);
    }

    /**
     * 解绑车辆
     */
    private void showUnbindDialog(long carInfoId, long cardId, int position) {
        // Returns early when detached, because the dialog needs the host activity.
        Activity activity = getActivity();
        if (activity == null) {
            AppLogger.d("the host activity is null");
            return;
        }
        CustomDialog dialog = new CustomDialog(activity);
        // Mode 3 uses its own message for unbinding from the car list.
        if (this.type == 3) {
            dialog.setMessage(getResources().getString(R.string.unbind_car_tip_for_car_list));
        } else {
            dialog.setMessage(getResources().getString(R.string.unbind_car_tip));
        }
        dialog.setPositive(getResources().getString(R.string.unbind_car_confirm));
        dialog.setNegtive(getResources().getString(R.string.unbind_car_cancel));
        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }

            @Override
            public void onPositiveClick() {
                // Unbinding reuses bindCar with -999999 as the card id, the released card id as
                // the third argument, and a CanUseCarBrandDTO that carries only the car id.
                dialog.dismiss();
                CanUseCarBrandDTO item = new CanUseCarBrandDTO();
                item.setCarInfoId(carInfoId);
                bindCar(item, -999999L, cardId, EnumCarBindOptionType.OPTION_COUPON_UNBIND, position);
            }
        });
        dialog.show();
    }

    /**
     * 去绑车弹窗
     */
    private void showNoCarDialog() {
        // Returns early when detached; the confirm button opens MyCars.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        CustomDialog dialog = new CustomDialog(activity);
        dialog.setMessage(getResources().getString(R.string.card_unbind_tip));
        dialog.setPositive(getResources().getString(R.string.card_goto_bind));
        dialog.setNegtive(getResources().getString(R.string.unbind_car_cancel));

        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }

            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                getActivity().startActivity(new Intent(getActivity(), MyCars.class));
            }
        });
        dialog.show();
    }

    /**
     * 绑定车辆
     */
    private void bindCar(CanUseCarBrandDTO item, long cardId, long carId, EnumCarBindOptionType type, int position) {
        executor.bindCar(item, cardId, carId, type, position);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code sent by onCardClick triggers the reload, which clears the end flag
        // and starts again at page 1.
        if (requestCode == 666) {
            recyclerView.setLoadToEnd(false);
            page = 1;
            reloadByType();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListUpdate(CardEvent cardEvent) {
        // A VirtualEvent reloads page 1 only in mode 1, keeping the stored forceRefresh; other
        // modes ignore it.
        if (cardEvent instanceof VirtualEvent) {
            if (type == 1) {
                recyclerView.setLoadToEnd(false);
                page = 1;
                loadCards(forceRefresh);
            }
        } else if (cardEvent instanceof RechargeEvent) {
            // Recharges reload store cards in any mode from page 1, with the end
            // flag cleared.
            refreshLayout.setRefreshing(true);
            recyclerView.setLoadToEnd(false);
            page = 1;
            loadStoreCards();
        }
    }

    /**
     * Receives the card id to select, reported on the first page of onCardListWithIdLoaded.
     */
    public interface CardIdCallback {
        void onCardIdChanged(long cardId);
    }
}

/*
 * Lists the user's membership cards page by page, 20 per page, through MembershipCardRequest.
 * onMembershipCardListLoaded turns each MembershipCardDto into a CardBagBean of type 1 for
 * MyCardBagFragmentAdapter. The shared pageIndex decides whether a result replaces or extends the
 * list. Swipe refresh and the recharge and add-card events reset pageIndex to 1, and onLoadNext
 * advances it. Tapping a card opens its details, and the add button opens the QR scanner.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.dto.EnumCouponCardBindType;
import com.cytaza.server.packet.user.dto.MembershipCardDto;
import com.cytaza.server.packet.user.response.card.GetMembershipCardListResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.MembershipCardCallback;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UKeyValue;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.bean.CardBagBean;
import com.velnetro.risense.common.zxing.QrCodeActivity;
import com.velnetro.risense.presenter.MembershipCardRequest;
import com.velnetro.risense.presenter.activity.NewMemberCardDetailsNewActivity;
import com.velnetro.risense.presenter.adapter.MyCardBagFragmentAdapter;
import com.velnetro.risense.presenter.event.AddCardEvent;
import com.velnetro.risense.presenter.event.CardEvent;
import com.velnetro.risense.presenter.event.RechargeEvent;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own paging listener, card action listener and click listener, so initView
 * can pass this to each of them.
 */
public class VipCardFragment extends BaseFragment<MembershipCardRequest> implements MembershipCardCallback, LoadNextListener, MyCardBagFragmentAdapter.OnCardActionListener, View.OnClickListener {
    private SwipeRefreshLayout refreshLayout;
    private SuperRecyclerView recyclerView;
    private LinearLayout addCardView;
    private  View emptyView;
    private MyCardBagFragmentAdapter adapter;

    @Override
    public void onMembershipCardListLoaded(boolean success, String errmsg, GetMembershipCardListResponse getMembershipCardListResponse) {
        AppLogger.d("isOk = " + success + ", msg = " + errmsg + ", res = " + getMembershipCardListResponse);
        if (success) {
            if (getMembershipCardListResponse == null || getMembershipCardListResponse.getMembershipCardList() == null) {
                recyclerView.setLoadToEnd(true);
                refreshLayout.setRefreshing(false);
                recyclerView.setLoadingState(false);
                emptyView.setVisibility(View.VISIBLE);
                return;
            }
            List<MembershipCardDto> items = getMembershipCardListResponse.getMembershipCardList();
            List<CardBagBean> cards = new ArrayList<>();

            for (int i = 0; i < items.size(); i++) {
                CardBagBean cardBagBean = new CardBagBean();
                cardBagBean.setContent(items.get(i).getLevelName());
                cardBagBean.setHeadImage(items.get(i).getStoreLogo());
                cardBagBean.setStoreId(items.get(i).getStoreId());
                cardBagBean.setYue(items.get(i).getBalance());
                cardBagBean.setBalance(items.get(i).getBalance());
                cardBagBean.setBgUrl(items.get(i).getBgUrl());
                // Type 1 is the value every card built from a membership card gets here.
                cardBagBean.setType(1);
                cardBagBean.setStoreId(items.get(i).getStoreId());
                cardBagBean.setTitle(items.get(i).getStoreName());
                cardBagBean.setAddress(items.get(i).getStoreAddress());
                cardBagBean.setLatitude(items.get(i).getLatitude());
                cardBagBean.setLongitude(items.get(i).getLongitude());
                cardBagBean.setStoreId(items.get(i).getStoreId());
                cards.add(cardBagBean);
            }
            // Only page 1 replaces the adapter contents. An empty first page shows the empty view
            // without calling setCards.
            if (pageIndex == 1) {
                if (getMembershipCardListResponse.getMembershipCardList().size() > 0) {
                    adapter.setCards(cards);
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                adapter.addCards(cards);
            }

            // A page with no items marks the end, so onLoadNext stops firing until a refresh
            // clears the flag.
            if (items == null || items.size() == 0) {
                recyclerView.setLoadToEnd(true);
            }
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingState(false);
        } else {
            showTip(errmsg);
            recyclerView.setLoadToEnd(true);
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingState(false);
            // After a failure, the empty view appears only if nothing was shown before, so cards
            // already loaded stay visible.
            if (adapter.getCards().isEmpty()){
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Starts at 1, is incremented by onLoadNext, and is reset to 1 by refresh and by card events.
     */
    private int pageIndex = 1;
    @Override
    public void onCardClick(CardBagBean card) {
        NewMemberCardDetailsNewActivity.start(context, card);
        // Sends an analytics event that labels the tab the card was opened from.
        UmengUtil.umengEventHashEnum(getActivity(), UEventEnum.UEMNG_EVENT_ID_4020.getEvent_ID(),
                UEventEnum.UEMNG_EVENT_ID_4020.getEvent_Action(), new UKeyValue("tab名称", "会员卡"));
    }

    @Override
    protected MembershipCardRequest initExecutor() {
        return new MembershipCardRequest(this);
    }

    public void loadCards(boolean isFresh) {
        // isFresh is not read. The page comes from pageIndex, and the page size is fixed at 20.
        executor.loadMembershipCards(pageIndex, 20);
    }

    @Override
    public void onReleaseCarClick(EnumCouponCardBindType type, long id, long shopId, int position) {

    }

    @Override
    public void onReplaceCarClick(EnumCouponCardBindType type, long id, long shopId, int position) {

    }

    @Override
    public void onLoadStateChanged(boolean isRefresh) {
    }

    @Override
    public void onLoadNext() {
        refreshLayout.setRefreshing(true);
        // The page advances before the request. For example, after page 1 the next call asks for
        // page 2, whose result goes to addCards.
        pageIndex++;
        loadCards(false);


    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.swp);
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setLoadNextListener(this);
        addCardView = view.findViewById(R.id.add_card);
        emptyView=view.findViewById(R.id.lin_erro);
        addCardView.setOnClickListener(this);
        adapter = new MyCardBagFragmentAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                recyclerView.setLoadToEnd(false);
                // Resetting to 1 makes the result replace the list through setCards instead of
                // appending.
                pageIndex = 1;
                loadCards(true);
            }
        });
        // The first page is requested as soon as the views are wired.
        loadCards(false);
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_vipcard, container, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_card) {
            Intent intent = new Intent(context, QrCodeActivity.class);
            // The scanner starts with request code 700, which its result carries back.
            startActivityForResult(intent, 700);
        }
    }
    /**
     * Runs on the main thread because it touches views. Only RechargeEvent and AddCardEvent reload
     * page 1; other CardEvent types are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListUpdate(CardEvent orderEvent) {
        AppLogger.log("orderEvent = " + orderEvent);
        if (orderEvent instanceof RechargeEvent
                || orderEvent instanceof AddCardEvent) {
            pageIndex=1;
            loadCards(false);
        }
    }
}

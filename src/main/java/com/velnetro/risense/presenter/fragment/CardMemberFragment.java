/*
 * Lists the user's membership cards in pages of five, with SwipeRefreshLayout for reloading,
 * XRecyclerView load-more for further pages, and a footer holding an add-card button. The page
 * counter is shared state: refresh and EventBus events reset it to 1, load-more increments it, and
 * getAllCardResult uses it to decide whether to clear the list and which loading indicator to
 * stop. Requests go through the CardMemberWorker executor, which reports back through
 * getAllCardResult. A card tap opens its details, the pay action opens a recharge screen for the
 * card's store, and the footer button opens a QR screen.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.contract.CardMemberContract;
import com.velnetro.risense.executer.CardMemberWorker;
import com.cytaza.server.packet.user.dto.MembershipCardDto;
import com.cytaza.server.packet.user.response.card.GetMembershipCardListResponse;
import com.velnetro.risense.presenter.activity.CarWasherRechargeActivity;
import com.velnetro.risense.presenter.activity.MemberCardDetailsActivity;
import com.velnetro.risense.presenter.activity.QRCodeActivity;
import com.velnetro.risense.presenter.adapter.CardMemberAdapter;
import com.velnetro.risense.presenter.event.AddCardEvent;
import com.velnetro.risense.presenter.event.RechargeEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardMemberFragment extends BaseFragment<CardMemberContract.CardMemberExecute> implements CardMemberContract.CardMemberPresenter, View.OnClickListener {

    private CardMemberAdapter adapter;
    private XRecyclerView recyclerView;
    private SwipeRefreshLayout swp;
    /**
     * 1-based number of the page most recently requested.
     */
    private int page = 1;
    private int PAGE_SIZE = 5;
    public CardMemberAdapter.OnCardMemberListener listener = new CardMemberAdapter.OnCardMemberListener() {

        @Override
        public void payOnClick(CardMemberAdapter.CardMemberBean bean) {
            Intent intent = new Intent(context, CarWasherRechargeActivity.class);
            intent.putExtra("storeId",bean.getStoreId());
            startActivity(intent);
        }

        @Override
        public void onItemClickListener(CardMemberAdapter.CardMemberBean bean) {
            Intent intent = new Intent(context, MemberCardDetailsActivity.class);
            // The whole bean travels as an extra, which compiles only because CardMemberBean is
            // Parcelable or Serializable.
            intent.putExtra("bean",bean);
            startActivity(intent);
        }
    };

    @Override
    protected CardMemberContract.CardMemberExecute initExecutor() {
        return new CardMemberWorker(this);
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this); // the base class may have registered it already
        return inflater.inflate(R.layout.fragment_cardmember, container, false);
    }

    @Override
    protected void initView(View view) {

        adapter = new CardMemberAdapter(context, listener);
        view.findViewById(R.id.framg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止事件穿透
            }
        });

        recyclerView = ((XRecyclerView) view.findViewById(R.id.recyclerview));
        swp = ((SwipeRefreshLayout) view.findViewById(R.id.swp));
        swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }
        });

        // The XRecyclerView's own pull-to-refresh is off because SwipeRefreshLayout handles
        // refreshing, which is why the onRefresh below is empty.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; getAllCardResult rolls it back if the
                // request fails.
                page++;
                loadData();
            }
        });
        //底部选项
        View footView = LayoutInflater.from(context).inflate(R.layout.foot_member_card, recyclerView, false);
        // Wrapping the card adapter lets the footer follow the cards without being one of its
        // items.
        SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(adapter);
        smartRecyclerAdapter.setFooterView(footView);
        ViewGroup.LayoutParams layoutParams = footView.getLayoutParams();
        // Stretches the footer to the full screen width.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        footView.setLayoutParams(layoutParams);
        recyclerView.setAdapter(smartRecyclerAdapter);
        footView.findViewById(R.id.add_card).setOnClickListener(this);

    }

    @Override
    protected void loadData() {
        // Requests one page of PAGE_SIZE cards; the answer arrives in getAllCardResult.
        executor.getAllCard(page, PAGE_SIZE);
    }

    @Override
    public void getAllCardResult(boolean isok, String msg, GetMembershipCardListResponse res) {
        if (isok) {
            // A page 1 response replaces the list and later pages append, so two successful pages
            // of five give ten cards.
            if (page == 1) {
                adapter.clear();
            }
            List<MembershipCardDto> list = res.getMembershipCardList();
            MembershipCardDto dto = null;
            for (int i = 0; i < list.size(); i++) {
                dto = list.get(i);
                // Missing level names and background URLs become empty strings, so the bean never
                // holds null for those two values.
                CardMemberAdapter.CardMemberBean bean = new CardMemberAdapter.CardMemberBean(dto.getStoreId(),dto.getStoreName(), dto.getStoreLogo(), dto.getBalance(),
                        dto.getLevelName()!=null?dto.getLevelName():"", dto.getBgUrl()!=null? dto.getBgUrl():"");
                adapter.getItems().add(bean);
            }
            adapter.notifyDataSetChanged();
            // Page 1 came from a refresh or an event, so the swipe spinner stops and the list
            // scrolls to the top; any other page ends the load-more footer instead.
            if (page == 1) {
                swp.setRefreshing(false);
                recyclerView.smoothScrollToPosition(0);
            } else {
                recyclerView.loadMoreComplete();
            }

        } else {
            showTip(msg);
            if (page == 1) {
                swp.setRefreshing(false);
            } else {
                // Undoes the increment from onLoadMore: after a failed load of page 3 the counter
                // is back at 2, and the next load-more asks for page 3 again.
                page--;
                recyclerView.loadMoreComplete();
            }
        }
    }


    /**
     * Reloads from page 1, so the existing items are replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListUpdate(RechargeEvent orderEvent) {
        page = 1;
        loadData();
    }
    /**
     * Adding a card triggers the same reload from page 1 as a recharge does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListUpdate(AddCardEvent orderEvent) {
        page = 1;
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in invidalView so no events arrive after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_card:
                Intent intent = new Intent(context, QRCodeActivity.class);
                // Opens the QR screen with request code 700.
                startActivityForResult(intent, 700);
                break;
        }
    }

}

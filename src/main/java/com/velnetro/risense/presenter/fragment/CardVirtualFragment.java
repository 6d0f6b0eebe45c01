/*
 * Shows the user's cards in a paged list and opens UseVirtualActivity for a tapped card. Pages of
 * PAGE_SIZE items are requested through the CardCouponWorker executor with the current page
 * number. getAllCardResult receives each answer, replacing the list for page 1 and appending for
 * later pages. Swipe-to-refresh, a VirtualEvent posted on EventBus and load-more at the list end
 * all change the shared page field, which the result callback reads to decide how to apply the
 * data and which spinner to stop.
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.weight.DivItemDecoration;
import com.velnetro.risense.contract.CardCouponContract;
import com.velnetro.risense.executer.CardCouponWorker;
import com.velnetro.risense.presenter.activity.UseVirtualActivity;
import com.velnetro.risense.presenter.adapter.MemberCardDetailsAdapter;
import com.velnetro.risense.presenter.event.VirtualEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardVirtualFragment extends BaseFragment<CardCouponContract.CardCouponExecute> implements CardCouponContract.CardCouponPresenter {

    private XRecyclerView recyclerView;
    private MemberCardDetailsAdapter adapter;
    /**
     * 1-based number of the last requested page. Refresh and VirtualEvent reset it to 1, load-more
     * raises it, and a failed load-more rolls it back.
     */
    private int page =1;
    private SwipeRefreshLayout swp;
    /**
     * Items requested per page, passed unchanged to the executor.
     */
    private int PAGE_SIZE=10;
    @Override
    protected CardCouponContract.CardCouponExecute initExecutor() {

        return new CardCouponWorker(this);
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this); // the base class may have registered it already
        return inflater.inflate(R.layout.fragment_cardcoupon,container,false);
    }


    @Override
    protected void initView(View view) {
        adapter = new MemberCardDetailsAdapter(context,listener);
        // Setting even an empty listener makes this view clickable, so taps on it are consumed
        // here instead of reaching views beneath.
        view.findViewById(R.id.framg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        recyclerView =  view.findViewById(R.id.recyclerview);
        swp =  view.findViewById(R.id.swp);
        swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                loadData();
            }
        });
        // Pull-to-refresh comes from the surrounding SwipeRefreshLayout, so the list's own refresh
        // is off and its onRefresh below stays empty; the list handles only load-more.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.addItemDecoration(new DivItemDecoration(20,false));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is advanced first so loadData asks for the next page; if that request
                // fails, getAllCardResult steps page back.
                page++;
                loadData();
            }
        });
        recyclerView.setAdapter(adapter);



    }

    @Override
    public void getAllCardResult(boolean isok, String msg, List<MemberCardDetailsAdapter.MemberCardDetailsBean> list) {
        if (isok){
            // page is read when the result arrives, so a page-1 answer drops the old items before
            // the new ones are added, then stops the swipe spinner and scrolls to the top.
            if (page ==1){
                adapter.clear();;
            }
            adapter.addItems(list);
            if (page ==1){
                swp.setRefreshing(false);
                recyclerView.smoothScrollToPosition(0);
            }else {
                recyclerView.loadMoreComplete();
            }
        }else {
            showTip(msg);
            if (page ==1){
                swp.setRefreshing(false);
            }else {
                // Undoes the increment from onLoadMore so the next scroll retries the same page.
                // For example, a failed request for page 3 leaves page at 2, and the next
                // load-more asks for 3 again.
                page--;
                recyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    protected void loadData() {
        executor.getAllCard(page,PAGE_SIZE);
    }
    private MemberCardDetailsAdapter.MemberCardDetailsListener listener =
            new MemberCardDetailsAdapter.MemberCardDetailsListener() {
                @Override
                public void userOnClick(MemberCardDetailsAdapter.MemberCardDetailsBean item) {
                    // The card id is passed under the "cardId" extra for UseVirtualActivity to
                    // read.
                    Intent intent = new Intent(context, UseVirtualActivity.class);
                    intent.putExtra("cardId",item.getCardId());
                    startActivity(intent);

                }
            };


    /**
     * Delivered on the main thread, so it can restart loading from page 1 and touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListUpdate(VirtualEvent event){
        page =1;
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in invidalView so the destroyed fragment receives no
        // further events.
        EventBus.getDefault().unregister(this);
    }
}

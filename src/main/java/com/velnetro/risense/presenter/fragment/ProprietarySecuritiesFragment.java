/*
 * Shows a paged, pull-to-refresh list of order cards, fetched through OrderCardPresenter for the
 * program and store given in the arguments, and lets the user pick one. initView reads the
 * arguments, wires the refresh and load-next listeners, and requests page 1. Both listeners call
 * loadOrderCards with a page size of 10, and onOrderCardPageLoaded replaces or appends according
 * to the shared page counter. The chosen card id is kept in cardId so every loaded page marks that
 * card again, and each pick is passed on to the ValueCallback2 set by the host.
 */
package com.velnetro.risense.presenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnetro.risense.R;
import com.velnetro.risense.callback.OrderCardCallback;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.callback2.ValueCallback2;
import com.velnetro.risense.presenter.OrderCardPresenter;
import com.velnetro.risense.presenter.adapter.NewCouponSelectAdapter;
import com.velnetro.risense.repertory.bean.response.OrderVirtualCardDTO;
import com.velnetro.risense.repertory.bean.response.PageOrderCardResponse;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import java.util.List;

public class ProprietarySecuritiesFragment extends BaseFragment<OrderCardPresenter> implements OrderCardCallback, NewCouponSelectAdapter.OnCouponSelectListener {

    private SwipeRefreshLayout refreshLayout;
    private SuperRecyclerView recyclerView;
    /**
     * Page of the last request; at 1 the response replaces the list, above 1 it is appended.
     */
    private int page = 1;
    private long programId;
    private long storeId;
    private NewCouponSelectAdapter adapter;
    private ValueCallback2 selectionListener;
    /**
     * Id of the selected card; each loaded card is compared with it so the mark survives refreshes
     * and paging.
     */
    private long cardId;
    private LinearLayout errorLayout;

    /**
     * Each Long is unboxed by putLong, so passing null throws a NullPointerException here.
     */
    public static ProprietarySecuritiesFragment newInstance(Long programId, Long storeId, Long cardId){
        ProprietarySecuritiesFragment instance = new ProprietarySecuritiesFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("programId", programId);
        bundle.putLong("storeId", storeId);
        bundle.putLong("cardId", cardId);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Unmarks every card the adapter holds and sets cardId to 0, so pages loaded afterwards are
     * not marked against the old id; the selection listener is not told.
     */
    public void clearSelection(){
        List<OrderVirtualCardDTO> list = adapter.getCoupons();
        if(list != null && list.size() > 0){
            for(int i=0;i<list.size();i++){
                list.get(i).setSelected(false);
            }
        }
        cardId = 0l;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected OrderCardPresenter initExecutor() {
        OrderCardPresenter presenter = new OrderCardPresenter(this);
        return presenter;
    }

    public void setSelectionListener(ValueCallback2 selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        this.programId = bundle.getLong("programId");
        this.storeId = bundle.getLong("storeId");
        this.cardId = bundle.getLong("cardId");
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.proprietary_sw);
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.proprietary_recycler);
        errorLayout = (LinearLayout) view.findViewById(R.id.lin_erro);
        //设置松开刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 and allows paging again after an earlier end of
                // list or failure stopped it with setLoadToEnd(true).
                page = 1;
                recyclerView.setLoadToEnd(false);
                refreshLayout.setRefreshing(true);
                executor.loadOrderCards(page,10,programId,storeId);
            }
        });

        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadStateChanged(boolean top) {
            }

            @Override
            public void onLoadNext() {
                // The counter moves before the request, so the response handler sees a page above
                // 1 and appends.
                page ++;
                refreshLayout.setRefreshing(true);
                executor.loadOrderCards(page,10,programId,storeId);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NewCouponSelectAdapter(getContext(),this);
        recyclerView.setAdapter(adapter);
        // The first load runs only after the adapter is attached, because the response handler
        // writes into it.
        executor.loadOrderCards(page,10,programId,storeId);
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_proprietary_securities, container, false);
    }

    @Override
    public void onCouponSelected(Long cardId) {
        // Keeps the id so later pages mark the same card, then reports it to the host with false
        // as the second argument.
        this.cardId = cardId;
        if(this.selectionListener != null){
            this.selectionListener.onValue(cardId,false);
        }
    }

    @Override
    public void onOrderCardPageLoaded(boolean success, String msg, PageOrderCardResponse info) {
        if(success && info != null && info.getResList() != null){
            List<OrderVirtualCardDTO> cardList = info.getResList();
            // Selection is rebuilt from cardId on every page: cards whose id equals it are marked
            // and all others are cleared.
            for(int i=0;i<cardList.size();i++){
                if(cardList.get(i).getCardId().equals(cardId)){
                    cardList.get(i).setSelected(true);
                }else{
                    cardList.get(i).setSelected(false);
                }
            }
            if(page == 1){
                adapter.replaceCoupons(cardList);
                refreshLayout.setRefreshing(false);
                recyclerView.setLoadingState(false);
                if(cardList.size() == 0){
                    recyclerView.setLoadToEnd(true);
                    recyclerView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }else{
                    // Paging ends when page 1 already holds everything; for example, 7 cards with
                    // a total of 7 stops paging, while 10 cards with a total of 25 leaves it open.
                    if(info.getResList().size() >= info.getTotal()){
                        recyclerView.setLoadToEnd(true);
                        recyclerView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                    }else{
                        recyclerView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                    }
                }

            }else{
                recyclerView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                adapter.addCoupons(cardList);
                refreshLayout.setRefreshing(false);
                recyclerView.setLoadingState(false);
                // Counts everything in the adapter, so with a total of 25 the third page (10 + 10
                // + 5) reaches 25 and stops paging.
                if(adapter.getItemCount() >= info.getTotal()){
                    recyclerView.setLoadToEnd(true);
                }
            }
        }else{
            // A failure, or a success with no list, stops paging; only a failed first page swaps
            // the list for the error layout, and a failed later page keeps what is shown.
            T.show(msg);
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadToEnd(true);
            recyclerView.setLoadingState(false);
            if(page == 1){
                recyclerView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}

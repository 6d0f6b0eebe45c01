/*
 * Lists the vouchers matching a coupon request that arrives as a JSON string in the arguments, and
 * lets the user pick one. initView parses the request and starts loading through CouponPresenter.
 * Refresh and load-next set the request's page from the page field before each call, and
 * onPageOrderCardLoaded uses that same field to decide between replacing and appending. Every
 * loaded card whose id equals selectedCardId is marked selected, so a pick made on one page stays
 * visible on later pages. onCouponSelected records a pick and forwards it to the ValueCallback2
 * listener, and clearSelection resets it.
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

import com.cytaza.server.packet.user.request.v2.order.FindCouponRequest;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.PageOrderCardCallback;
import com.velnetro.risense.callback2.ValueCallback2;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.presenter.CouponPresenter;
import com.velnetro.risense.presenter.adapter.NewCouponSelectAdapter;
import com.velnetro.risense.repertory.bean.response.OrderVirtualCardDTO;
import com.velnetro.risense.repertory.bean.response.PageOrderCardResponse;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import java.util.List;

public class ShopVoucherFragment extends BaseFragment<CouponPresenter> implements PageOrderCardCallback, NewCouponSelectAdapter.OnCouponSelectListener {

    private SwipeRefreshLayout refreshLayout;
    private SuperRecyclerView recyclerView;
    private NewCouponSelectAdapter adapter;
    private FindCouponRequest couponRequest;

    /**
     * One-based page number shared by the refresh handler, the load-next handler and the result
     * handler.
     */
    private int page = 1;
    /**
     * Id of the picked card; clearSelection sets it to 0.
     */
    private long selectedCardId;
    private ValueCallback2 listener;
    private LinearLayout errorLayout;

    /**
     * cardId must be non-null, because putLong unboxes it.
     */
    public static ShopVoucherFragment newInstance(String findCouponRequest, Long cardId) {
        ShopVoucherFragment fragment = new ShopVoucherFragment();
        Bundle bundle = new Bundle();
        bundle.putString("findCouponRequest", findCouponRequest);
        bundle.putLong("cardId", cardId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPageOrderCardLoaded(boolean success, String message, PageOrderCardResponse response) {
        if (success && response != null && response.getResList() != null) {
            List<OrderVirtualCardDTO> resList = response.getResList();
            for (int i = 0; i < resList.size(); i++) {
                // The Long card id is compared by equals against the boxed selectedCardId, so
                // values match by content rather than by reference.
                if (resList.get(i).getCardId().equals(this.selectedCardId)) {
                    resList.get(i).setSelected(true);
                } else {
                    resList.get(i).setSelected(false);
                }
            }
            if (page == 1) {
                adapter.replaceCoupons(resList);
                refreshLayout.setRefreshing(false);
                recyclerView.setLoadingState(false);
                if (resList.size() == 0) {
                    recyclerView.setLoadToEnd(true);
                    recyclerView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                } else if (response.getResList().size() >= response.getTotal()) {
                    recyclerView.setLoadToEnd(true);
                    recyclerView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                }
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                adapter.addCoupons(resList);
                refreshLayout.setRefreshing(false);
                recyclerView.setLoadingState(false);
                if (adapter.getItemCount() >= response.getTotal()) {
                    recyclerView.setLoadToEnd(true);
                }
            }
        } else {
            // Any failure stops paging. Only a failed first page swaps the list for the error
            // layout; a failed later page keeps the items already loaded.
            T.show(message);
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadToEnd(true);
            recyclerView.setLoadingState(false);
            if (page == 1) {
                recyclerView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unmarks every loaded card and resets the id so later pages mark nothing. The listener is not
     * told.
     */
    public void clearSelection() {
        List<OrderVirtualCardDTO> coupons = this.adapter.getCoupons();
        if (coupons != null && coupons.size() > 0) {
            for (int i = 0; i < coupons.size(); i++) {
                coupons.get(i).setSelected(false);
            }
        }
        this.selectedCardId = 0l;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected CouponPresenter initExecutor() {
        return new CouponPresenter(this);
    }

    public void setListener(ValueCallback2 listener) {
        this.listener = listener;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        String findCouponRequest = bundle.getString("findCouponRequest");
        this.selectedCardId = bundle.getLong("cardId");
        this.couponRequest = FindCouponRequest.parseJsonString(findCouponRequest);
        this.refreshLayout = view.findViewById(R.id.shop_voucher_sw);
        this.recyclerView = view.findViewById(R.id.shop_voucher_recycler);
        this.errorLayout = view.findViewById(R.id.lin_erro);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                couponRequest.setPage(page);
                recyclerView.setLoadToEnd(false);
                refreshLayout.setRefreshing(true);
                executor.loadCoupons(couponRequest);
            }
        });
        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadStateChanged(boolean b) {

            }

            @Override
            public void onLoadNext() {
                // The page number advances before the request is sent, and the request carries the
                // new value.
                page++;
                couponRequest.setPage(page);
                refreshLayout.setRefreshing(true);
                executor.loadCoupons(couponRequest);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        this.adapter = new NewCouponSelectAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
        executor.loadCoupons(couponRequest);
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_shop_voucher, container, false);
    }

    @Override
    public void onCouponSelected(Long cardId) {
        this.selectedCardId = cardId;
        if (listener != null) {
            listener.onValue(cardId, true);
        }
    }
}

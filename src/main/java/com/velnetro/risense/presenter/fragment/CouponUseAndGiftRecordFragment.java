/*
 * Shows one paged list of coupon records, either use records or gift records, chosen by the "type"
 * argument that newInstance stores and invidalView reads before inflating the layout. initView
 * wires swipe-to-refresh and load-next, attaches the adapter and starts the first load.
 * loadRecords sends the current page to the presenter, which answers through onCardUseLog or
 * onShareGiftLog. Both callbacks tag each item with its record type and pass the result to
 * showResult. Based on the shared page field, showResult either replaces the list (page 1) or
 * appends to it (later pages).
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
import com.velnetro.risense.callback.PageCardLogCallback;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.presenter.CardLogPresenter;
import com.velnetro.risense.presenter.adapter.CouponUseAndGiftRecordAdapter;
import com.velnetro.risense.repertory.bean.VirtualCardShareGiftLogItemV3DTO;
import com.velnetro.risense.repertory.bean.VirtualCardUseLogItemV3DTO;
import com.velnetro.risense.repertory.bean.response.PageCardShareGiftLogResponse;
import com.velnetro.risense.repertory.bean.response.PageCardUseLogResponse;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CouponUseAndGiftRecordFragment extends BaseFragment<CardLogPresenter>implements PageCardLogCallback{
    private SwipeRefreshLayout swipeRefresh;
    private SuperRecyclerView recyclerView;
    private CouponUseAndGiftRecordAdapter adapter;
    private LinearLayout emptyView;
    /**
     * One-based page number: refresh resets it to 1 and load-next increments it. showResult reads
     * it when the reply arrives to decide between replace and append, so it must not change while
     * a request is in flight.
     */
    private int page=1;
    /**
     * Set from the arguments in invidalView before initView runs; loadRecords switches on it, and
     * a switch on a null String throws NullPointerException, so the argument must be present.
     */
    private String recordType;


    /**
     * recordType is expected to be "use_record" or "gift_record"; any other value makes
     * loadRecords send no request.
     */
    public  static CouponUseAndGiftRecordFragment newInstance(String recordType){
        CouponUseAndGiftRecordFragment couponUseAndGiftRecordFragment=new CouponUseAndGiftRecordFragment();
       Bundle bundle=new Bundle();
        bundle.putString("type",recordType);
        couponUseAndGiftRecordFragment.setArguments(bundle);
        return couponUseAndGiftRecordFragment;
    }

    @Override
    protected CardLogPresenter initExecutor() {
        return new CardLogPresenter(this);
    }



    @Override
    protected void initView(View view) {
        swipeRefresh = view.findViewById(R.id.coupon_fr_sw);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and clears the end flag so load-next can fire again
                // after an earlier last page or failure.
                page=1;
                recyclerView.setLoadToEnd(false);
                loadRecords();
            }
        });
        recyclerView = view.findViewById(R.id.coupon_fr_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {
                // Advances before the request, so the reply lands in showResult's append branch.
                page++;
                swipeRefresh.setRefreshing(true);
                loadRecords();
            }

            @Override
            public void onLoadStateChanged(boolean b) {
            }
        });
        emptyView = view.findViewById(R.id.lin_erro);
        adapter = new CouponUseAndGiftRecordAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // First load runs only after the adapter is attached, because showResult writes into it.
        loadRecords();
    }

    /**
     * A null response takes the failure branch even when success is true. On page 1 the items
     * replace the list; later pages are appended, and loading stops once the adapter holds total
     * items. For example, with total 25 and 10 per page, page 3 brings the size to 25 and ends the
     * list.
     */
    private void showResult(  boolean success,  String msg, PageCardUseLogResponse response){
        if (success&&response!=null){
            if (page==1){
                if (response.getResList().size()==0) {
                    recyclerView.setLoadToEnd(true);
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Ends paging when the first page already covers everything, e.g. 7 items with
                    // total 7.
                    if (response.getResList().size() >= response.getTotal()) {
                        recyclerView.setLoadToEnd(true);
                    }
                }
                adapter.setItems(response.getResList());
                recyclerView.smoothScrollToPosition(0);

            }else {
                adapter.addItems(response.getResList());
                if (adapter.getSize() >= response.getTotal()) {
                    recyclerView.setLoadToEnd(true);
                }

            }

            swipeRefresh.setRefreshing(false);
            recyclerView.setLoadingState(false);


        }else{
            // Any failure marks the list as ended and failed so load-next stops firing; only a
            // first-page failure swaps in the empty view.
            T.show(msg);
            recyclerView.setLoadToEnd(true);
            recyclerView.setLoadFailed(true);
            swipeRefresh.setRefreshing(false);
            recyclerView.setLoadingState(false);

            if (page==1){
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onShareGiftLog(boolean success, String msg, PageCardShareGiftLogResponse response) {
        // Gift entries are copied into use-log items carrying info, status and time, so one
        // adapter and showResult serve both record types. A null list is routed to showResult with
        // a null response, which is treated as failure.
        if (success&&response!=null&&response.getResList()!=null) {
            PageCardUseLogResponse useLog=new PageCardUseLogResponse();
            useLog.setTotal(response.getTotal());
            List<VirtualCardUseLogItemV3DTO> useIDTOs=new ArrayList<>();
            for (int i = 0; i < response.getResList().size(); i++) {
                VirtualCardUseLogItemV3DTO item = new VirtualCardUseLogItemV3DTO();
                VirtualCardShareGiftLogItemV3DTO itemV3DTO=response.getResList().get(i);
                item.setType("gift_record");
                item.setInfo(itemV3DTO.getInfo());
                item.setStrStatus(itemV3DTO.getStrStatus());
                item.setTime(itemV3DTO.getTime());
                useIDTOs.add(item);
            }
            useLog.setResList(useIDTOs);
            showResult(success, msg, useLog);
        }else{
            showResult( success, msg,null);
        }
    }

    @Override
    public void onCardUseLog(boolean success, String msg, PageCardUseLogResponse response) {
        if (success&&response!=null) {
            // Items are tagged in place, and this code expects the list to be non-null when
            // success is true.
            List<VirtualCardUseLogItemV3DTO>  useIDTOs=response.getResList();
            for (int i = 0; i < useIDTOs.size(); i++) {
                VirtualCardUseLogItemV3DTO  item=useIDTOs.get(i);
                item.setType("use_record");
            }
        }

        showResult( success, msg, response);

    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads the type here because this runs before initView, which triggers the first load.
        Bundle bundle=this.getArguments();
        if (bundle!=null){
            this.recordType=bundle.getString("type");
        }
        return inflater.inflate(R.layout.fragment_coupon_use_gift,container,false);
    }
    public void loadRecords() {
        // Every request asks for 10 records per page.
        switch (this.recordType) {
            //使用记录
            case "use_record":
                executor.loadCardUseLogs(page,10);
                break;
            //赠送记录
            case "gift_record":
                executor.loadShareGiftLogs(page,10);

                break;
            default:
                break;
        }
    }

}

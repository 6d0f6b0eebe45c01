/*
 * Shows a paged coupon history, used, expired or given according to the "type" argument, fetched
 * from CardListPresenter 10 items at a time. loadCoupons picks the presenter call from couponType.
 * Each of the three load callbacks turns its result into VirtualCardOverTimePageItemV3DTO items
 * tagged with a virtualType string and hands them to showCouponList. showCouponList replaces the
 * list or appends to it depending on pageIndex. pageIndex is the shared cursor: refresh and a
 * successful onCardError reset it to 1, and load-next raises it by one before requesting.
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
import com.velnetro.risense.callback.CardListCallback;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.presenter.CardListPresenter;
import com.velnetro.risense.presenter.activity.CouponStateRecordActivity;
import com.velnetro.risense.presenter.adapter.CouponStateAdapter;
import com.velnetro.risense.repertory.bean.VirtualCardSendingItemV3DTO;
import com.velnetro.risense.repertory.bean.VirtualCardUsedPageItemV3DTO;
import com.velnetro.risense.repertory.bean.response.PageSendingCardResponse;
import com.velnetro.risense.repertory.bean.response.PageVirtualCardOverTimeResponse;
import com.velnetro.risense.repertory.bean.response.PageVirtualCardUsedResponse;
import com.velnetro.risense.repertory.bean.response.VirtualCardOverTimePageItemV3DTO;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券状态列表
 */
public class CouponStateFragment extends BaseFragment<CardListPresenter> implements CardListCallback,CouponStateAdapter.ShareClickListener {
     /**
      * Must be non-null when loadCoupons runs and should equal one of CouponStateRecordActivity's
      * state constants; any other value requests nothing.
      */
     private String couponType;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SuperRecyclerView recyclerView;
    private CouponStateAdapter couponAdapter;
    private LinearLayout errorLayout;
    /**
     * 1-based number of the page being requested; showCouponList treats 1 as a fresh list and any
     * other value as an append.
     */
    private int pageIndex=1;

    /**
     * type is stored under "type", which invidalView reads into couponType.
     */
    public static CouponStateFragment newInstance(String type) {
        CouponStateFragment fragment = new CouponStateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * On success, page 1 replaces the adapter contents and scrolls to the top; later pages are
     * appended. Paging ends once the shown count reaches getTotal(): with a total of 25 and pages
     * of 10, after page 3 the adapter holds 25, and 25 ≥ 25 sets the end flag. An empty page 1
     * shows the error layout instead of the list.
     */
    private void showCouponList(boolean isOk,String tip,PageVirtualCardOverTimeResponse response){
        if(isOk && response!= null){
           if(pageIndex==1){
               if (response.getResList().size()==0){
                   recyclerView.setLoadToEnd(true);
                   errorLayout.setVisibility(View.VISIBLE);
                   recyclerView.setVisibility(View.GONE);
               }else {
                   errorLayout.setVisibility(View.GONE);
                   recyclerView.setVisibility(View.VISIBLE);
                   // On page 1 the page size itself is compared to the total; for example, 7 items
                   // with a total of 7 ends paging at once.
                   if(response.getResList().size()>=response.getTotal()){
                       recyclerView.setLoadToEnd(true);
                   }
               }
               couponAdapter.setItems(response.getResList());
               recyclerView.smoothScrollToPosition(0);
           }else{
               couponAdapter.addItems(response.getResList());
               if(couponAdapter.getSize()>=response.getTotal()){
                  recyclerView.setLoadToEnd(true);
              }
           }

            swipeRefreshLayout.setRefreshing(false);
            recyclerView.setLoadingState(false);
        }else{
            // Failure or a null response shows the tip and stops paging; only a failed first page
            // swaps the list for the error layout.
            T.show(tip);
            recyclerView.setLoadToEnd(true);
            recyclerView.setLoadError(true);
            swipeRefreshLayout.setRefreshing(false);
            recyclerView.setLoadingState(false);
            if(pageIndex==1){
                errorLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected CardListPresenter initExecutor() {
        return new CardListPresenter(this);
    }

    @Override
    protected void initView(View rootView) {
       swipeRefreshLayout=rootView.findViewById(R.id.coupon_overtime_fr_sw);
       swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
           @Override
           public void onRefresh() {
               // Restarts from page 1 and reopens paging that an earlier end or error had closed.
               pageIndex=1;
               recyclerView.setLoadToEnd(false);
               loadCoupons();
           }
       });

       recyclerView= rootView.findViewById(R.id.coupon_overtime_fr_recycler);
       recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
       recyclerView.setLoadNextListener(new LoadNextListener() {
           @Override
           public void onLoadNext() {
               // The cursor is raised before the request so that showCouponList treats the result
               // as an append.
               pageIndex++;
               swipeRefreshLayout.setRefreshing(true);
               loadCoupons();
           }

           @Override
           public void onLoadStateChanged(boolean isloading) {

           }
       });
       errorLayout = rootView.findViewById(R.id.lin_erro);
       couponAdapter=new CouponStateAdapter(getActivity(),this);
       recyclerView.setAdapter(couponAdapter);
       // First load of the list; couponType must already hold the argument by this point.
       loadCoupons();
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if(bundle!=null){
            couponType=bundle.getString("type");
        }
        return inflater.inflate(R.layout.fragment_coupon_over_time, container, false);

    }


    /**
     * Success reloads from page 1 with paging reopened; failure only shows the tip.
     */
    @Override
    public void onCardError(boolean isOk, String tip) {
       if(isOk){
           pageIndex = 1;
           recyclerView.setLoadToEnd(false);
           loadCoupons();
       }else{
           T.show(tip);
       }
    }

    @Override
    public void onUsedCardLoaded(boolean isOk, String tip, PageVirtualCardUsedResponse response) {
        // Copies each used-card item field by field into the DTO the adapter displays, tags it
        // "already_used" and keeps the total. A null response or list is passed on as null, so
        // showCouponList takes the failure path even when isOk is true.
        if(response!=null && response.getResList()!=null){
            PageVirtualCardOverTimeResponse pageVirtualCardOverTimeResponse= new PageVirtualCardOverTimeResponse();
            pageVirtualCardOverTimeResponse.setTotal(response.getTotal());
            List<VirtualCardOverTimePageItemV3DTO> responseList = new ArrayList<>();
            for (int i=0;i<response.getResList().size();i++) {
                VirtualCardOverTimePageItemV3DTO virtualCardOverTimePageItemV3DTO=new VirtualCardOverTimePageItemV3DTO();
                VirtualCardUsedPageItemV3DTO  usedPageItemV3DTO= response.getResList().get(i);
                virtualCardOverTimePageItemV3DTO.setCardId(usedPageItemV3DTO.getCardId());
                virtualCardOverTimePageItemV3DTO.setCouponName(usedPageItemV3DTO.getCouponName());
                virtualCardOverTimePageItemV3DTO.setShowNum(usedPageItemV3DTO.getShowNum());
                virtualCardOverTimePageItemV3DTO.setShowNumRight(usedPageItemV3DTO.getShowNumRight());
                virtualCardOverTimePageItemV3DTO.setStrCanUseTime(usedPageItemV3DTO.getStrCanUseTime());
                virtualCardOverTimePageItemV3DTO.setStrCouponType(usedPageItemV3DTO.getStrCouponType());
                virtualCardOverTimePageItemV3DTO.setStrNumBottom(usedPageItemV3DTO.getStrNumBottom());
                virtualCardOverTimePageItemV3DTO.setSummary(usedPageItemV3DTO.getSummary());
                virtualCardOverTimePageItemV3DTO.setGiftId(usedPageItemV3DTO.getGiftId());
                virtualCardOverTimePageItemV3DTO.setVirtualType("already_used");
                responseList.add(virtualCardOverTimePageItemV3DTO);

            }
            pageVirtualCardOverTimeResponse.setResList(responseList);

            showCouponList(isOk,tip,pageVirtualCardOverTimeResponse);
        }else {
            showCouponList(isOk,tip,null);
        }
    }

    @Override
    public void onOverTimeCardLoaded(boolean isOk, String tip, PageVirtualCardOverTimeResponse response) {
         // Expired items already have the display type and only get the "expired" tag. Tagging is
         // skipped when isOk is false, but a non-null list is still handed on.
         if(isOk && response!=null && response.getResList()!=null){
             List<VirtualCardOverTimePageItemV3DTO> itemV3DTOList= response.getResList();
             for(int i=0;i<itemV3DTOList.size();i++){
                (itemV3DTOList.get(i)).setVirtualType("expired");
             }
         }
        showCouponList(isOk,tip,(response!=null && response.getResList()!=null) ? response : null);
    }

    @Override
    public void onSendingCardLoaded(boolean isOk, String tip, PageSendingCardResponse response) {
        // Same conversion as for used cards, with each item tagged "give"; a null response or list
        // is passed on as null.
        if(response!=null && response.getResList()!=null){
            PageVirtualCardOverTimeResponse pageVirtualCardOverTimeResponse= new PageVirtualCardOverTimeResponse();
            pageVirtualCardOverTimeResponse.setTotal(response.getTotal());
            List<VirtualCardOverTimePageItemV3DTO> responseList = new ArrayList<>();
            for (int i=0;i<response.getResList().size();i++) {
                VirtualCardOverTimePageItemV3DTO virtualCardOverTimePageItemV3DTO=new VirtualCardOverTimePageItemV3DTO();
                VirtualCardSendingItemV3DTO  sendingItemV3DTO= response.getResList().get(i);
                virtualCardOverTimePageItemV3DTO.setCardId(sendingItemV3DTO.getCardId());
                virtualCardOverTimePageItemV3DTO.setCouponName(sendingItemV3DTO.getCouponName());
                virtualCardOverTimePageItemV3DTO.setShowNum(sendingItemV3DTO.getShowNum());
                virtualCardOverTimePageItemV3DTO.setShowNumRight(sendingItemV3DTO.getShowNumRight());
                virtualCardOverTimePageItemV3DTO.setStrCanUseTime(sendingItemV3DTO.getStrCanUseTime());
                virtualCardOverTimePageItemV3DTO.setStrCouponType(sendingItemV3DTO.getStrCouponType());
                virtualCardOverTimePageItemV3DTO.setStrNumBottom(sendingItemV3DTO.getStrNumBottom());
                virtualCardOverTimePageItemV3DTO.setSummary(sendingItemV3DTO.getSummary());
                virtualCardOverTimePageItemV3DTO.setGiftId(sendingItemV3DTO.getGiftId());
                virtualCardOverTimePageItemV3DTO.setVirtualType("give");
                responseList.add(virtualCardOverTimePageItemV3DTO);
            }
            pageVirtualCardOverTimeResponse.setResList(responseList);

            showCouponList(isOk,tip,pageVirtualCardOverTimeResponse);
        }else {
            showCouponList(isOk,tip,null);
        }
    }
    /*获取接口数据*/
    public void  loadCoupons(){

        // Every branch asks for page pageIndex with a size of 10; showCouponList compares the rows
        // it collects against the returned total.
        if(couponType.equals(CouponStateRecordActivity.stateAlreadyUsed)){
            //初始化数据 已使用是在这里获取数据
            executor.loadUsedCards(pageIndex,10);
        }else if(couponType.equals(CouponStateRecordActivity.stateExpired)){
            //初始化数据 失效是在这里获取数据
            executor.loadOverTimeCards(pageIndex,10);
        }else if(couponType.equals(CouponStateRecordActivity.stateGiven)){
            //初始化数据 已赠送是在这里获取数据
            executor.loadSendingCards(pageIndex,10);
        }
    }

    /**
     * Asks for confirmation, then calls the presenter's deleteCard with the item's giftId; the
     * negative button only closes the dialog.
     */
    @Override
    public void onShareClick(final VirtualCardOverTimePageItemV3DTO item) {
        //手动取消掉赠送卡片
        final CustomDialog dialog = new CustomDialog(getContext());
        dialog.setMessage("是否取消赠送?").setPositive("确定").setNegtive("取消").setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                //弹窗选择确定会在这里回调
                executor.deleteCard(item.getGiftId());
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        }).show();
    }
}

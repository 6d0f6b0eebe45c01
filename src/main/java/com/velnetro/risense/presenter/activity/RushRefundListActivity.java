/*
 * Lists flash-sale refund orders page by page and sends each row's actions to other screens. The
 * first load and pull-to-refresh ask the presenter for page one with isRefresh true. Scrolling to
 * the end asks for the next page with false. Both answers come back through onProductBackOrder,
 * which either replaces the adapter contents or appends to them. The recycler view's load-to-end
 * flag holds the paging state: an empty page or a failed request sets it, and only a
 * pull-to-refresh clears it.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.user.response.v2.userOrder.ProductBackList;
import com.cytaza.server.packet.user.response.v2.userOrder.ProductBackOrderResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.ProductBackOrderCallback;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.presenter.ProductBackOrderPresenter;
import com.velnetro.risense.presenter.adapter.Refundlistadapter;
import com.velnetro.risense.ui.activity.chat.ChatActivity;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

public class RushRefundListActivity extends BaseActivity<ProductBackOrderPresenter> implements
        Refundlistadapter.ActionListener,
        ProductBackOrderCallback {

    private SuperRecyclerView recyclerView;

    private Refundlistadapter adapter;

    private SwipeRefreshLayout swipeRefresh;

    private LinearLayout emptyView;

    /**
     * Starts the screen with no extras; all of its data comes from the presenter.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RushRefundListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_refundlist;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, this.findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        swipeRefresh = findViewById(R.id.swp);
        // The listener reads recyclerView, which is only assigned below; this works because
        // onRefresh runs on a later user gesture, not during init. Clearing load-to-end first lets
        // paging resume after an earlier empty or failed page.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.setLoadToEnd(false);
                swipeRefresh.setRefreshing(true);
                executer.loadProductBackOrders(true);
            }
        });
        recyclerView = findViewById(R.id.list);
        emptyView = findViewById(R.id.lin_empty);
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText("抢购退款订单");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Fires when the list scrolls to its end; passing false makes the result append to the
        // list instead of replacing it. The spinner is shown here too, so both load paths end in
        // the same setRefreshing(false) call.
        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {
                swipeRefresh.setRefreshing(true);
                executer.loadProductBackOrders(false);
            }

            @Override
            public void onLoadStateChanged(boolean scrollToTop) {

            }
        });
        // The activity is both the context and the ActionListener that receives row taps.
        adapter = new Refundlistadapter(this, this, true);
        recyclerView.setAdapter(adapter);
        executer.loadProductBackOrders(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the logistics screen, opened by onDetailClick with request code
        // 4, reloads page one from scratch.
        if (resultCode == Activity.RESULT_OK) {
            // 4: 填写物流页面返回
            if (requestCode == 4) {
                executer.loadProductBackOrders(true);
            }
        }
    }

    @Override
    protected ProductBackOrderPresenter initExecutor() {
        return new ProductBackOrderPresenter(this);
    }

    @Override
    public void onProductBackOrder(boolean isRefresh, boolean ok, String msg, ProductBackOrderResponse bean) {
        // When ok is true, bean must be non-null, since both branches read its list.
        if (ok) {
            // A refresh clears the adapter before setting the new list. An empty first page marks
            // the list as ended and swaps the list for the empty view.
            if (isRefresh) {
                adapter.clear();
                if (bean.getResList().size() == 0) {
                    recyclerView.setLoadToEnd(true);
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                adapter.setList(bean.getResList());
                adapter.notifyDataSetChanged();
                swipeRefresh.setRefreshing(false);
                recyclerView.setLoadingState(false);
            } else {
                // An empty follow-up page only marks the end; rows already shown stay.
                if (bean.getResList().size() == 0) {
                    recyclerView.setLoadToEnd(true);
                }
                swipeRefresh.setRefreshing(false);
                recyclerView.setLoadingState(false);
                adapter.addItems(bean.getResList());
                adapter.notifyDataSetChanged();
            }

        } else {
            // On failure, paging stops and the failed state is set. A failed refresh shows the
            // empty view, while a failed next page keeps the rows already loaded.
            showTip(msg);
            recyclerView.setLoadToEnd(true);
            recyclerView.setLoadFailed(true);
            swipeRefresh.setRefreshing(false);
            recyclerView.setLoadingState(false);
            if (isRefresh) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDetailClick(ProductBackList item) {
        // Request code 4 is the one onActivityResult checks before reloading the list.
        FillLogisticsActivity.start(this, item.getProductBackOrderId(), 4);
    }

    @Override
    public void onContact(ProductBackList item) {
        Long storeId = item.getStoreId();
        // A missing store id stops the chat with a toast. Otherwise the item count defaults to 1
        // when productNum is null, so productNum 3 gives the label 共3件 and null gives 共1件.
        if (storeId != null){
            ChatActivity.startOrderChat(mContext, storeId, 4, item.getProductBackOrderId(),item.getProductMainPic(),item.getShowOrderNum(),"共"+(item.getProductNum() == null ? 1 : item.getProductNum().intValue())+"件");

        }else {
            T.show("获取客服Id失败，请稍后再试");
        }
    }

    @Override
    public void onCancel2(ProductBackList item) {
        PromotionOderDetailActivity.start(this,item.getProductBackOrderId());
    }

    @Override
    public void onStoreClick(ProductBackList item) {

    }

    @Override
    public void onApply(ProductBackList item) {

    }
}

/*
 * The screen loads the returnable products once, in init: it shows a loading dialog, asks
 * ProductBackPresenter3 for the list, and fills OrderRefundAdapter when onCanBackListLoaded
 * answers.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.response.v2.productBack.GetCanBackListResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.OrderRefundPresenter;
import com.velnetro.risense.callback.OrderRefundView;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.presenter.ProductBackPresenter3;
import com.velnetro.risense.presenter.adapter.OrderRefundAdapter;

/**
 * 申请退款 from an order's detail (extra "order=", the order id): lists the order's products that
 * can still be returned. A row's refund button opens RefundActivity for that product and closes
 * this screen (OrderRefundAdapter).
 */
public class OrderRefundActivity extends BaseActivity<OrderRefundPresenter> implements OrderRefundView {

    private OrderRefundAdapter adapter;

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_order_refund;
    }

    @Override
    protected OrderRefundPresenter initExecutor() {
        // This presenter becomes the inherited executer that init calls, and it reports back
        // through OrderRefundView.
        return new ProductBackPresenter3(this);
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        ((TextView) findViewById(R.id.tv_title)).setText("申请退款");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        // A missing extra gives -1, which still reaches both the adapter and the request.
        long orderId = getIntent().getLongExtra("order=", -1);
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same order id as the request, for the rows it opens.
        adapter = new OrderRefundAdapter(this, orderId);
        recyclerView.setAdapter(adapter);
        showLoading("正在加载", null);
        // The dialog shown above is hidden in onCanBackListLoaded on success and failure alike.
        executer.getCanBackList(orderId);
    }

    @Override
    public void onCanBackListLoaded(boolean success, String msg, GetCanBackListResponse response) {
        hideLoading();
        // A reply without a product list counts as failure: the message is shown and the adapter
        // keeps what it had.
        if (success && response != null && response.getProductItemList() != null) {
            adapter.setList(response.getProductItemList());
            adapter.notifyDataSetChanged();
        } else {
            showTip(msg);
        }
    }
}

/*
 * Shows the user's refund orders as a paged list with pull-to-refresh and an empty state.
 * loadProductBacks(true) reloads from the start and loadProductBacks(false) fetches the next page;
 * both answer in onProductBackOrderLoaded, which replaces or appends the adapter items and stores
 * the returned total on the logged-in user. Row actions from the adapter cancel an application
 * after confirmation, open the store, the logistics form, the refund details or a chat with the
 * store. A successful cancel or a RESULT_OK from the logistics screen reloads the list from the
 * start.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.user.response.v2.userOrder.ProductBackList;
import com.cytaza.server.packet.user.response.v2.userOrder.ProductBackOrderResponse;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.ProductBackCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.presenter.ProductBackPresenter2;
import com.velnetro.risense.presenter.adapter.Refundlistadapter;
import com.velnetro.risense.repertory.db.UserAccountBean;
import com.velnetro.risense.ui.activity.chat.ChatActivity;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;
import com.velnetro.risense.view.recycleview.LoadNextListener;

/**
 * 退款列表
 */
public class RefundListActivity extends BaseActivity<ProductBackPresenter2> implements ProductBackCallback, Refundlistadapter.ActionListener {
    private SuperRecyclerView listView;
    private SwipeRefreshLayout refreshLayout;
    private Refundlistadapter adapter;
    private LinearLayout emptyLayout;
    private CustomDialog cancelDialog;

    @Override
    protected void init() {

        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        // 使状态栏字体为深色
        StatusBarCompat.setDarkIconMode(this);
        this.refreshLayout = findViewById(R.id.swp);
        // Pull-to-refresh clears the end-of-list flag first so paging works again after a list
        // that earlier reached its end.
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listView.setLoadToEnd(false);
                refreshLayout.setRefreshing(true);
                RefundListActivity.this.executer.loadProductBacks(true);
            }
        });
        this.listView = findViewById(R.id.list);
        this.emptyLayout = findViewById(R.id.lin_empty);
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        TextView tv = findViewById(R.id.tv_right);
        tv.setVisibility(View.VISIBLE);
        // The title-bar text button opens the rush-purchase refund list.
        tv.setText("抢购退款订单");
        tv.setTextColor(Color.parseColor("#666666"));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    RushRefundListActivity.start(RefundListActivity.this);
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("退货订单");
        this.listView.setLayoutManager(new LinearLayoutManager(this));
        this.listView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadStateChanged(boolean loading) {

            }

            @Override
            public void onLoadNext() {
                RefundListActivity.this.refreshLayout.setRefreshing(true);
                RefundListActivity.this.executer.loadProductBacks(false);
            }
        });
        // The adapter reports row actions back to this activity through ActionListener.
        this.adapter = new Refundlistadapter(this, this,false);
        this.listView.setAdapter(adapter);
        this.executer.loadProductBacks(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 4 is the request code passed to FillLogisticsActivity in onDetailClick, so
                // returning with RESULT_OK after filling logistics reloads the list.
                case 4:
                    this.listView.setLoadToEnd(false);
                    this.executer.loadProductBacks(true);
                    break;

            }
        }
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_refundlist;
    }

    /**
     * 确认取消申请
     */
    @Override
    public void onApply(ProductBackList list) {
        this.cancelDialog = new CustomDialog(this);
        cancelDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onNegativeClick() {
                cancelDialog.dismiss();
            }

            @Override
            public void onPositiveClick() {
                // The order id is taken from the row the action came from; the result arrives in
                // onProductBackCancelled.
                RefundListActivity.this.executer.cancelProductBack(list.getProductBackOrderId());
                cancelDialog.dismiss();
            }
        });
        cancelDialog.setPositive("确定");
        cancelDialog.setNegtive("取消");
        cancelDialog.setMessage("确定取消申请？");
        cancelDialog.show();
    }

    /**
     * 点击商店
     */
    @Override
    public void onStoreClick(ProductBackList list) {
        Long storeId = list.getStoreId();
        Intent intent = new Intent(this, StoreNewActivity.class);
        // A null store id is still put into the extra as a null Long.
        intent.putExtra("storeid", storeId);
        startActivity(intent);
    }

    @Override
    public void onProductBackCancelled(boolean b, String info) {
        if (b) {
            // After a successful cancel the list is reloaded from page one so the row shows its
            // new state.
            this.listView.setLoadToEnd(false);
            this.executer.loadProductBacks(true);
        } else {
            T.show(info);
        }
    }

    @Override
    public void onDetailClick(ProductBackList list) {
        FillLogisticsActivity.start(this, list.getProductBackOrderId(), 4);
    }

    @Override
    public void onProductBackOrderLoaded(boolean refresh, boolean b, String info, ProductBackOrderResponse response) {
        if (b) {
            // The database row of the current user is updated only when the total is not null, but
            // the in-memory user gets the total every time, even null.
            if (response.getTotal() != null) {
                UserAccountBean accountBean = AppContext.self().CURRENT_LOGIN_USER;
                accountBean.setServiceNum(response.getTotal());
                DatabaseManage.update(accountBean, "userId=" + AppContext.self().CURRENT_LOGIN_USER.getUserId());
            }
            AppContext.self().CURRENT_LOGIN_USER.setServiceNum(response.getTotal());
            if (refresh) {
                // A refresh replaces the items, and an empty first page shows the empty layout and
                // marks the list as ended.
                this.adapter.clear();
                if (response.getResList().size() == 0) {
                    this.listView.setLoadToEnd(true);
                    this.emptyLayout.setVisibility(View.VISIBLE);
                    this.listView.setVisibility(View.GONE);
                } else {
                    this.emptyLayout.setVisibility(View.GONE);
                    this.listView.setVisibility(View.VISIBLE);
                }
                this.adapter.setList(response.getResList());
                this.adapter.notifyDataSetChanged();
                this.refreshLayout.setRefreshing(false);
                this.listView.setLoadingState(false);
            } else {
                // For a next page, an empty result just marks the end; the items already shown
                // stay.
                if (response.getResList().size() == 0) {
                    this.listView.setLoadToEnd(true);
                }
                this.refreshLayout.setRefreshing(false);
                this.listView.setLoadingState(false);
                this.adapter.addItems(response.getResList());
                this.adapter.notifyDataSetChanged();

            }
        } else {
            this.showTip(info);
            // Any failure marks the list as ended and failed, so paging stops until a
            // pull-to-refresh; a failed refresh also shows the empty layout.
            this.listView.setLoadToEnd(true);
            this.listView.setLoadFailed(true);
            this.refreshLayout.setRefreshing(false);
            this.listView.setLoadingState(false);
            if (refresh) {
                this.emptyLayout.setVisibility(View.VISIBLE);
                this.listView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 订单详情
     */
    @Override
    public void onCancel2(ProductBackList list) {
        Long productBackOrderId=list.getProductBackOrderId();
        Intent  intent=new Intent(this,DetailsofrefundsActivity.class);
        // The id goes in under the "order=" key, the same key RefundActivity reads.
        intent.putExtra("order=",productBackOrderId);
        startActivity(intent);
    }

    @Override
    public void onContact(ProductBackList productBackList) {
        // 联系商家
        Long storeId = productBackList.getStoreId();
        // Chat needs the store id; the item count falls back to 1 when the row has none, e.g. a
        // null product count gives "共1件".
        if (storeId != null) {
            ChatActivity.startOrderChat(mContext, storeId, 1,
                    productBackList.getProductBackOrderId(),productBackList.getProductMainPic(), productBackList.getShowOrderNum(),
                    "共" + (productBackList.getProductNum()==null?1:productBackList.getProductNum()) + "件");
        } else {
            T.show("获取客服Id失败，请稍后再试");
        }
    }

    @Override
    protected ProductBackPresenter2 initExecutor() {
        // Supplies the presenter used as executer for loading and cancelling.
        return new ProductBackPresenter2(this);
    }


}

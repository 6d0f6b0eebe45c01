/*
 * Shows a paged, filterable list of physical cards in which the user can copy a card number,
 * report a card lost or recover it after a confirmation dialog, or open the card's instructions
 * page. Each page is requested from the presenter through loadPhysicalCards with the current
 * filterType and pageIndex, and the result comes back in onPhysicalCardPageLoaded. Page 1 replaces
 * the adapter contents, later pages are appended, and a failed page rolls pageIndex back. A loss
 * or recovery request stores the row index in pendingPosition so that onCardOperationResult can
 * refresh that row. Choosing a filter or tapping the empty view resets to page 1 after a short
 * delay.
 */
package com.velnetro.risense.presenter.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.user.response.common.Response;
import com.elvavik.widget.marqueeview.DisplayUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.PhysicalCardCallback;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BasePopupWindow;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.presenter.PhysicalCardPresenter;
import com.velnetro.risense.presenter.adapter.PhysicalCarManagementAdapter;
import com.velnetro.risense.repertory.bean.PhysicalCardPageItem;
import com.velnetro.risense.repertory.bean.response.PhysicalCardPageV3Response;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import app.frame.util.WindowAlphaUtil;

@Deprecated
public class PhysicalCardManagementActivity extends BaseActivity<PhysicalCardPresenter> implements PhysicalCardCallback {
    private static final String TAG = PhysicalCardManagementActivity.class.getName();

    /*touch member var*/
    private ImageView backButton;//返回按钮
    private TextView titleView;//标题
    private TextView filterTextView;//筛选
    private ImageView scanButton;//扫码
    private SwipeRefreshLayout refreshLayout;//下拉刷新
    private SuperRecyclerView recyclerView;//列表
    private View emptyView;//空页
    /*logic member var*/
    private PhysicalCarManagementAdapter adapter = null;//实体卡列表适配器
    /**
     * Page number to request, starting at 1; onLoadNext raises it before the request and a failed
     * load lowers it again, so a retry asks for the same page.
     */
    private int pageIndex = 1;//分页页数
    /**
     * In the shown code only "ALL" or "ONLYUSE"; it is sent as-is to the presenter and mapped to
     * the label text in updateFilterLabel.
     */
    private String filterType = "ALL";//过滤类型。ALL为全部，ONLYUSE仅可用
    /**
     * Adapter index of the card whose loss or recovery request is in flight, or -1 when none is
     * pending; set in onPositiveClick and cleared in onCardOperationResult.
     */
    private int pendingPosition = -1;//待处理记录下标

    @Override
    protected PhysicalCardPresenter initExecutor() {
        return new PhysicalCardPresenter(this);
    }

    @Override
    public void onPhysicalCardPageLoaded(boolean b, String s, PhysicalCardPageV3Response physicalCardPageV3Response) {
        // Pull-to-refresh stays disabled while the adapter is updated and is enabled again at the
        // end of this method.
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(false);
        recyclerView.setLoadingState(false);
        // A null response or null list leaves the adapter untouched, so rows already shown survive
        // a failed page.
        if (physicalCardPageV3Response != null && physicalCardPageV3Response.getResList() != null) {
            // For example, a pull refresh (page 1) replaces every row, while page 3 from scrolling
            // is appended after pages 1 and 2.
            if (pageIndex == 1) {
                adapter.replaceCards(physicalCardPageV3Response.getResList());
            } else {
                adapter.addCards(physicalCardPageV3Response.getResList());
            }
        }
        // With no rows at all the list is hidden behind the empty view and end-of-list paging is
        // switched off.
        if (adapter.getItemCount() <= 0) {
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            //空白页情况下，不自动请求下一页
            recyclerView.setLoadToEnd(true);
        } else {
            // The filter label becomes visible only once some rows exist; init hides it until
            // then.
            filterTextView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            recyclerView.setLoadToEnd(false);
        }
        // On failure, a failed page 3 drops pageIndex back to 2, so the next scroll to the end
        // requests page 3 again; page 1 is never lowered.
        if (!b) {
            if (pageIndex > 1) {
                pageIndex -= 1;
            }
            if (TextUtils.isEmpty(s)) {
                showTip("加载失败，请稍候再试！");
            } else {
                showTip(s);
            }
        }
        refreshLayout.setEnabled(true);
    }

    @Override
    public void onCardOperationResult(boolean b, String s, Response response) {
        // On failure the row is left as it was and only a tip is shown.
        if (b) {
            adapter.refreshCardStatus(pendingPosition);
        } else if (TextUtils.isEmpty(s)) {
            showTip("操作失败，请稍候再试！");
        } else {
            showTip(s);
        }
        pendingPosition = -1;
        // Closes the loading indicator opened in onPositiveClick, whether the request succeeded or
        // not.
        hideLoading();
    }

    /**
     * 描述:加载实体卡
     */
    private void loadCards() {
        // Only the first page shows the swipe spinner; later pages rely on the recycler view's own
        // loading state. The isRefreshing check skips calling setRefreshing when a pull gesture
        // has already started the spinner.
        if (pageIndex == 1) {
            refreshLayout.setEnabled(true);
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
            }
        }
        // Requests 30 cards per page.
        executer.loadPhysicalCards(filterType, pageIndex, 30);
    }

    /**
     * 描述:更新过滤信息
     */
    private void updateFilterLabel(boolean expand) {
        // The arrow points up while the filter popup is open and down otherwise.
        filterTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, expand ? R.mipmap.ic_triangle_up : R.mipmap.ic_triangle_down, 0);
        // This method runs on every filter change, so the click listener and drawable padding are
        // attached only the first time.
        if (!filterTextView.hasOnClickListeners()) {
            filterTextView.setCompoundDrawablePadding(WindowAlphaUtil.dp2px(mContext, 5.0F));
            filterTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFilterPopup(filterTextView);
                }
            });
        }
        filterTextView.setText(filterType.equals("ALL") ? "全部" : "仅看可用");
    }

    /**
     * 描述:重置分页页数并加载实体卡
     */
    private void reloadFirstPage() {
        pageIndex = 1;
        loadCards();
    }

    /**
     * 描述:延迟加载实体卡
     */
    private void reloadDelayed(long delay) {
        // Handler() binds to the calling thread's looper; every caller here runs on the UI thread,
        // so the reload runs there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reloadFirstPage();
            }
        }, delay);
    }

    /**
     * 描述:显示过滤弹框
     */
    private void showFilterPopup(View parent) {
        updateFilterLabel(true);
        final BasePopupWindow popup = new BasePopupWindow(this);
        popup.addItem("全部", new BasePopupWindow.BasePopListener() {
            @Override
            public void baseOnClick() {
                popup.dismiss();
                // Picking the filter that is already active only closes the popup and does not
                // reload.
                if (filterType.equals("ALL")) {
                    return;
                }
                filterType = "ALL";
                updateFilterLabel(false);
                showLoadingAndRefresh();
            }
        });
        popup.addItem("仅看可用", new BasePopupWindow.BasePopListener() {
            @Override
            public void baseOnClick() {
                popup.dismiss();
                if (filterType.equals("ONLYUSE")) {
                    return;
                }
                filterType = "ONLYUSE";
                updateFilterLabel(false);
                showLoadingAndRefresh();
            }
        });
        // Any dismissal, whether by an item or by tapping outside, flips the arrow back down.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateFilterLabel(false);
            }
        });
        popup.show(parent);
    }

    /**
     * 描述:加载前的准备工作
     */
    private void showLoadingAndRefresh() {
        emptyView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(true);
        // Waits 500 ms when rows are already shown and 1000 ms when the list is empty, then
        // reloads from page 1.
        reloadDelayed(adapter.getItemCount() > 0 ? 500 : 1000);
    }


    @Override
    protected void init() {
        //StatusBar
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setBarMarginTop(this, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        //find views
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        filterTextView = findViewById(R.id.tv_right);
        // Label colour is fully opaque grey (ARGB #FF666666).
        filterTextView.setTextColor(Color.parseColor("#FF666666"));
        scanButton = findViewById(R.id.iv_scan);
        refreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.physical_card_management_srl);
        recyclerView = (SuperRecyclerView)this.findViewById(R.id.physical_card_management_rv);
        emptyView = this.findViewById(R.id.physical_card_management_empty);
        //listener
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhysicalCardManagementActivity.this. finish();
            }
        });
        //init views
        titleView.setText("实体卡管理");
        filterTextView.setText("全部");
        scanButton.setVisibility(View.GONE);
        // Hidden until the first non-empty page arrives.
        filterTextView.setVisibility(View.GONE);
        // Assumes the label's parent is a RelativeLayout; the 10 dp right margin is written into
        // its existing layout params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) (filterTextView.getLayoutParams());
        params.rightMargin = DisplayUtil.dp2px(this, 10.0F);
        //空视图点击后重新加载
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showLoadingAndRefresh();
            }
        });
        //实体卡列表适配器
        adapter = new PhysicalCarManagementAdapter(mContext);
        adapter.setOnCardActionListener(new PhysicalCarManagementAdapter.CardActionListener() {
            @Override
            public void onItemClick(int i, PhysicalCardPageItem physicalCardPageItem) {
                //do nothing
            }

            @Override
            public void onCopyNumberClick(int i, PhysicalCardPageItem physicalCardPageItem) {
                // copyText's boolean result decides between the success tip and the failure tip.
                if (copyText(physicalCardPageItem.getCardNum())) {
                    showTip("复制成功");
                } else {
                    showTip("复制失败");
                }
            }

            @Override
            public void onToggleLostClick(final int i, final PhysicalCardPageItem physicalCardPageItem) {
                final CustomDialog dialog = new CustomDialog(mContext);
                // checkIsLost picks both the dialog text and, on confirm, the action: a lost card
                // is sent "RECOVERY", any other card "REPORT_LOSS".
                dialog.setMessage(physicalCardPageItem.checkIsLost() ? "点击“确定”后，将为您解除该卡冻结状态，解除冻结成功后才可以正常使用" : "点击“确定”后，将为您挂失并冻结该卡，您可以点击“恢复”按钮解除冻结");
                dialog.setNegtive("取消");
                dialog.setPositive("确定");
                dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        // The loading indicator stays up until onCardOperationResult calls
                        // hideLoading.
                        showLoading("", null, false);
                        // Stored before the request so that the callback knows which row to
                        // refresh.
                        pendingPosition = i;
                        executer.bindPhysicalCard(physicalCardPageItem.getCardId(), physicalCardPageItem.checkIsLost() ? "RECOVERY" : "REPORT_LOSS");
                    }

                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void onInstructionsClick(int i, PhysicalCardPageItem physicalCardPageItem) {
                // Opens the card's URL in the in-app browser.
                InnerBrowserActivity.startBrowser(mContext, "", physicalCardPageItem.getCardUrl());
            }
        });
        //recyclerview 列表相关
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadStateChanged(boolean state) {
                //do nothing now
            }

            @Override
            public void onLoadNext() {
                // Raised before the request; onPhysicalCardPageLoaded lowers it again if the page
                // fails.
                pageIndex += 1;
                loadCards();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture always restarts from page 1 with the current filter.
                reloadFirstPage();
            }
        });
        //init data
        updateFilterLabel(false);
        // The first load shows the swipe spinner because pageIndex is 1.
        reloadFirstPage();
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        // Layout that holds the views looked up in init.
        return R.layout.activity_physical_card_management;
    }
}

/*
 * Lets the user pick a car-wash card from those available for an order and returns the choice to
 * the caller. startActivity launches this screen for a result with the order id and the cards
 * already selected. init reads them back, wires the views and asks the executor for the card list;
 * the list arrives in showCouponList and fills the adapter. Tapping a row or its checkbox goes
 * through selectVirtualCard, which leaves mSelectedList with zero or one entry and redraws the
 * list. The confirm button and the back action both put mSelectedList into the launching intent
 * and finish with RESULT_OK.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseRcAdapterEx;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.weight.DivItemDecoration;
import com.velnetro.risense.contract.CarWashCouponContact;
import com.velnetro.risense.executer.CarWashCouponWorker;
import com.velnetro.risense.packet.user.constant.VirtualCardReduceTypeCon;
import com.velnetro.risense.packet.user.dto.VirtualCardDto;
import com.velnetro.risense.packet.user.response.card.CheckWashCardResponse;

import java.util.ArrayList;
import java.util.List;

public class CarWashCouponActivity extends BaseActivity<CarWashCouponContact.CarWashCouponExecute> implements CarWashCouponContact.CarWashCouponPresenter {
    private static final String TAG = CarWashCouponActivity.class.getSimpleName();

    /**
     * Request code passed to startActivityForResult; the caller matches it in onActivityResult.
     */
    public static final int CAR_WASH_COUPON_REQUEST = 1001;
    /**
     * The same extra key carries the selected cards in when the screen opens and the selection
     * back out as the result.
     */
    public static final String CAR_WASH_COUPON_LIST_KEY = "coupon_list_key";
    public static final String CAR_WASH_COUPON_ID_KEY = "coupon_id_key";
    public static final String CAR_WASH_COUPON_NAME_KEY = "coupon_name_key";

    /**
     * Order whose cards are fetched; 0 when the launching intent has no "order=" extra.
     */
    private long orderId;

    private ImageView mBack;
    private XRecyclerView mXRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private Adapter mAdapter = new Adapter(this);
    /**
     * Current selection. init replaces this empty list with the list from the intent, and this
     * list is what the result returns.
     */
    private ArrayList<VirtualCardDto> mSelectedList = new ArrayList<>();

    //跳转到此页面选择洗车卡券，结果通过onActivityResult返回
    public static void startActivity(BaseActivity context, long orderId, ArrayList<VirtualCardDto> cardList) {
        Intent intent = new Intent(context, CarWashCouponActivity.class);
        // The key "order=" must match the one read in init.
        intent.putExtra("order=", orderId);
        intent.putExtra(CAR_WASH_COUPON_LIST_KEY, cardList);
        // Launching for a result with CAR_WASH_COUPON_REQUEST is what lets the selection come back
        // to the calling activity.
        context.startActivityForResult(intent, CAR_WASH_COUPON_REQUEST);
    }

    @Override
    protected CarWashCouponContact.CarWashCouponExecute initExecutor() {
        return new CarWashCouponWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_transfer_coupon;
    }

    @Override
    protected void init() {
        orderId = getIntent().getLongExtra("order=", 0);
        // The cast relies on the caller having put an ArrayList<VirtualCardDto> under this key, as
        // startActivity does.
        mSelectedList = (ArrayList<VirtualCardDto>) getIntent().getSerializableExtra(CAR_WASH_COUPON_LIST_KEY);
        mBack = (ImageView) findViewById(R.id.iv_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mXRecyclerView = findViewById(R.id.recycler_view);
        ((TextView) findViewById(R.id.title)).setText("使用");

        // A swipe refetches the whole list for the same order; showCouponList stops the spinner.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                executer.getCouponList(orderId);
            }
        });

        // Pull-to-refresh on the recycler is turned off because the SwipeRefreshLayout does
        // refreshing. The load-more callbacks below are empty, so no further pages are requested.
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.addItemDecoration(new DivItemDecoration(1, false));
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mXRecyclerView.setLoadingMoreProgressStyle(4);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });

        mXRecyclerView.setAdapter(mAdapter);

        // Initial fetch; the result arrives through showCouponList.
        executer.getCouponList(orderId);

        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result reuses the launching intent, so its other extras, such as the order
                // id, go back with the selection.
                Intent intent = getIntent();
                intent.putExtra(CAR_WASH_COUPON_LIST_KEY, mSelectedList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back is handled like confirm: the current selection is returned with RESULT_OK, so the
        // caller gets the same kind of result either way.
        Intent intent = getIntent();
        intent.putExtra(CAR_WASH_COUPON_LIST_KEY, mSelectedList);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    /**
     * 展示洗车卡券
     */
    @Override
    public void showCouponList(boolean isok, String msg, CheckWashCardResponse response) {
        // The spinner is stopped on both success and failure.
        mRefreshLayout.setRefreshing(false);
        if (isok && response != null) {
            List<VirtualCardDto> cardList = response.getCardList();
            // Replaces the adapter items. mSelectedList is kept and applied to each row again in
            // onBindViewHolder.
            mAdapter.setItems(cardList);
        } else {
            showTip(msg);
        }
    }

    class Adapter extends BaseRcAdapterEx<VirtualCardDto, ViewHolder> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                    .item_member_card2, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final VirtualCardDto bean = getItems().get(position);

            // The checkbox ends up matching the result of the last comparison in the loop. Because
            // selectVirtualCard leaves at most one entry, a selection of [A] checks row A and
            // unchecks every other row.
            for (VirtualCardDto dto: mSelectedList) {
                if (dto.getCardId().equals(bean.getCardId())) {
                    holder.mCheckBox.setChecked(true);
                } else {
                    holder.mCheckBox.setChecked(false);
                }
            }

            // With an empty selection the loop above does not run, so a recycled holder has to be
            // unchecked here.
            if (mSelectedList.size() == 0) {
                holder.mCheckBox.setChecked(false);
            }

            // Click handlers are set in this bind only for rows that have a card type.
            if (bean.getCardType() != null) {
                switch (bean.getCardType()) {
                    case TIMES_CARD:
                        holder.cikaLayout.setVisibility(View.VISIBLE);
                        holder.serviceLayout.setVisibility(View.GONE);
                        holder.times.setText(bean.getRemainTimes() == null ? "" : bean.getRemainTimes() + "");
                        holder.type.setText("卡类型:" + "次卡");
                        break;
                    case SERVICE_CARD:
                        holder.cikaLayout.setVisibility(View.GONE);
                        holder.serviceLayout.setVisibility(View.VISIBLE);
                        holder.value.setText(Arith.sclae2(Arith.getmoney(bean.getAmount()).doubleValue()));
                        holder.type.setText("卡类型:" + "服务卡");
                        break;
                    default:
                        break;
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only cards whose reduce type is CAR_WASHER can be selected; any other
                        // type shows a tip instead.
                        if (bean.getCardReduceType() == VirtualCardReduceTypeCon.CAR_WASHER) {
                            selectVirtualCard(bean);
                        } else {
                            showTip("不支持的卡券类型");
                        }

                    }
                });

                // The checkbox gets the same handler as the row, so a direct tap also goes through
                // selectVirtualCard, and the rebind that follows sets its checked state from
                // mSelectedList.
                holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bean.getCardReduceType() == VirtualCardReduceTypeCon.CAR_WASHER) {
                            selectVirtualCard(bean);
                        } else {
                            showTip("不支持的卡券类型");
                        }
                    }
                });
            } else {
                holder.type.setText("卡类型:未知");
            }
            holder.summary.setText("简介:" + (TextUtils.isEmpty(bean.getSummary()) ? "" : bean.getSummary()));
            holder.name.setText(TextUtils.isEmpty(bean.getCardName()) ? "" : bean.getCardName());
            holder.topBar.setBackgroundResource(R.drawable.quan1);
        }
    }

    /**
     * Toggles a single selection. If dto is already selected the list is emptied; otherwise dto
     * becomes the only selected card. Example: starting from [A], tapping A gives [] and tapping B
     * gives [B].
     */
    private void selectVirtualCard(VirtualCardDto dto) {
        boolean b = false;
        for (VirtualCardDto cardDto: mSelectedList) {
            if (cardDto.getCardId().equals(dto.getCardId())) {
                b = true;
            }
        }

        mSelectedList.clear();
        if (!b) {
            mSelectedList.add(dto);
        }

        // A full refresh is needed because the row that was checked before must also be unchecked.
        mAdapter.notifyDataSetChanged();
        Log.e(TAG, "selectVirtualCard: " + b + ", size: " + mSelectedList.size());
    }

    /**
     * Holds the views of one item_member_card2 row, found once when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout cikaLayout, serviceLayout;
        private TextView times, value, type, name, summary, toUse;
        private ImageView topBar;
        private CheckBox mCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            cikaLayout = itemView.findViewById(R.id.cikaLayout);
            serviceLayout = itemView.findViewById(R.id.serviceLayout);

            times = (TextView) itemView.findViewById(R.id.times);
            value = (TextView) itemView.findViewById(R.id.value);
            type = (TextView) itemView.findViewById(R.id.type);
            name = (TextView) itemView.findViewById(R.id.name);
            summary = (TextView) itemView.findViewById(R.id.summary);
            toUse = (TextView) itemView.findViewById(R.id.toUse);
            topBar = (ImageView) itemView.findViewById(R.id.top_bar);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }
}

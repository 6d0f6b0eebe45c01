/*
 * Lists virtual cards page by page and lets the user give one to the person or group behind the
 * chat conversation passed in the intent. The executor from initExecutor loads pages through
 * getCouponList and makes transfers through giftToFriend, and its results come back through
 * showCouponList and transferResult. Tapping a times-card row opens a bottom popup for choosing
 * how many uses to give, while tapping a service-card row sends the transfer at once. The row tap
 * stores the chosen card, id and gift type in fields. transferResult later reads those fields to
 * build a CardMessage, sends it into the conversation and reloads the list from page 1.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseRcAdapterEx;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.DensityUtil;
import com.velnetro.risense.common.weight.DivItemDecoration;
import com.velnetro.risense.common.weight.rong.CardMessage;
import com.velnetro.risense.contract.TransferCouponContact;
import com.velnetro.risense.executer.TransferCouponWorker;
import com.velnetro.risense.packet.user.constant.CardGiftType;
import com.velnetro.risense.packet.user.dto.VirtualCardDto;
import com.velnetro.risense.packet.user.response.card.GetVirtualCardListResponse;
import com.velnetro.risense.packet.user.response.common.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * 转让卡券的界面
 */
public class TransferCouponActivity extends BaseActivity<TransferCouponContact.TransferCouponExecute> implements TransferCouponContact.TransferCouponPresenter {
    private static final String TAG = TransferCouponActivity.class.getSimpleName();

    private ImageView mBack;

    private SwipeRefreshLayout mRefreshLayout;
    private XRecyclerView mXRecyclerView;

    private Adapter mAdapter = new Adapter(this);

    /**
     * 1-based number of the last requested page; showCouponList treats page 1 as a full reload and
     * any other page as an append.
     */
    private int page = 1;

    // 对方的用户Id
    private String mTargetId;
    /**
     * Conversation target id exactly as received, prefix included; the chat message is addressed
     * to this id, while the transfer request uses the stripped mTargetId.
     */
    private String mRongTargetId;
    private Conversation.ConversationType mConversationType;
    /**
     * Card picked by the last row tap; transferResult reads its id, name and summary for the chat
     * message.
     */
    private VirtualCardDto mCardDto;

    private PopupWindow popupWindow;
    private View mPopupView;
    /**
     * Remaining uses of the selected times card, used as the popup's start value and as the upper
     * bound in add().
     */
    private int mMaxGiveTimes = 0;
    /**
     * Count captured when the popup's confirm button is pressed, so the chat message reports the
     * number actually requested; only that button assigns it.
     */
    private int mGiveTimes = 0;
    private EditText mEditText;
    private FrameLayout mSubtractButton;
    private FrameLayout mAddButton;

    //选择转赠的卡券类型
    private CardGiftType mCardGiftType;

    //选择转赠的卡券Id
    private Long mCardId;

    @Override
    protected TransferCouponContact.TransferCouponExecute initExecutor() {
        return new TransferCouponWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_transfer_coupon;
    }

    @Override
    protected void init() {
        mRongTargetId = getIntent().getStringExtra("targetId");
        // The conversation type picks the prefix stripped below: for PRIVATE, "app_user_42"
        // becomes "42", and every other type strips "app_group_". replace removes the prefix
        // wherever it occurs in the string.
        mConversationType = (Conversation.ConversationType) getIntent().getSerializableExtra("conversationType");
        //  融云的targetId格式为： 融云的targetId
        // 一对一聊天         app_user_  targetId
        // 讨论组聊天        app_group_  targetId
        //  把头部的 app_user_ 和 app_group_ 去掉, 就变成正常的后台用户Id了和讨论组Id
        mTargetId = mRongTargetId.replace(mConversationType == Conversation.ConversationType.PRIVATE ? "app_user_" : "app_group_", "");
        Log.e(TAG, "TargetId: " + mTargetId);

        mBack = (ImageView) findViewById(R.id.iv_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mXRecyclerView = (XRecyclerView) findViewById(R.id.recycler_view);

        // Swipe-down reloads from page 1 through initData.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        // Pull-to-refresh belongs to the surrounding SwipeRefreshLayout, so the list itself only
        // loads more, and its onRefresh below does nothing.
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.addItemDecoration(new DivItemDecoration(20, false));
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mXRecyclerView.setLoadingMoreProgressStyle(4);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request so that showCouponList sees a page other
                // than 1 and appends; a failed load rolls it back.
                page++;
                executer.getCouponList(page);
            }
        });
        mXRecyclerView.setAdapter(mAdapter);

        // First request, for page 1, made once the views and listeners are ready.
        executer.getCouponList(page);
    }

    /**
     * Restarts paging from page 1; used by swipe refresh and after a successful transfer, so the
     * given card's remaining uses are fetched again.
     */
    private void initData() {
        page = 1;
        executer.getCouponList(page);
    }

    @Override
    public void showCouponList(boolean isok, String msg, GetVirtualCardListResponse response) {
        if (isok) {
            // Page 1 replaces the rows instead of adding to them, so a refresh does not duplicate
            // cards.
            if (page == 1) {
                //首次或者下拉刷新。设置数据
                mAdapter.clear();
            }

            mAdapter.addItems(response.getVirtualCardList());

            if (page == 1) {
                // Each branch stops the indicator that started the request: the swipe spinner for
                // page 1, the list footer for later pages.
                mRefreshLayout.setRefreshing(false);
                mXRecyclerView.smoothScrollToPosition(0);
            } else {
                mXRecyclerView.loadMoreComplete();
            }
        } else {
            showTip(msg);
            if (page == 1) {
                mRefreshLayout.setRefreshing(false);
            } else {
                // Undo the increment so the next scroll asks for the same page again: if page 3
                // fails, page drops to 2 and the next load-more requests 3.
                page--;
                mXRecyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    public void transferResult(boolean isok, String msg, Response response) {
        // Matches the showLoading call made by the popup's confirm button or by the service-card
        // tap.
        hideLoading();
        if (isok) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            showTip("赠送成功");

            // The message is filled from fields set by the row tap that started this transfer and
            // from the logged-in user's id.
            CardMessage cardMessage = new CardMessage();
            cardMessage.setCardId(String.valueOf(mCardDto.getCardId()));
            cardMessage.setFromUid(String.valueOf(AppContext.self().CURRENT_LOGIN_USER.getUserId()));
            cardMessage.setTargetUid(mTargetId);
            cardMessage.setCardName(mCardDto.getCardName());
            cardMessage.setSummary(mCardDto.getSummary());
            cardMessage.setTimes(String.valueOf(mGiveTimes));
            // Chooses the card-type label from the gift type the row tap stored.
            switch (mCardGiftType) {
                case GIFT_CARD:
                    //服务卡转让
                    cardMessage.setCardType("服务卡转让");
                    break;
                case GIFT_TIMES:
                    //次卡转让
                    cardMessage.setCardType("次卡转让");
                    break;
            }

            // Sent to the raw Rong id and conversation type with push content and push data
            // strings; the callbacks only log, so a send failure does not affect the screen or the
            // completed transfer.
            RongIM.getInstance().sendMessage(Message.obtain(mRongTargetId, mConversationType, cardMessage), "赠送卡券", "有一张卡券请注意查收", new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {
                    //消息成功存到本地数据库的回调
                    Log.e(TAG, "onAttached: 消息成功存到本地数据库的回调");
                }

                @Override
                public void onSuccess(Message message) {
                    //消息发送成功的回调
                    Log.e(TAG, "onSuccess: 消息发送成功的回调");
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    //消息发送失败的回调
                    Log.e(TAG, "onError: 消息发送失败的回调");
                }
            });

            // Reload from page 1 so the transferred card's state is fetched again.
            initData();
        } else {
            showTip(msg);
        }
    }

    //这是转赠次卡的弹窗
    private void showPopupWindow(View view) {
        // A new popup view is inflated on every call, and the edit text and button fields are
        // pointed at this new view's widgets.
        View windowView = LayoutInflater.from(this).inflate(R.layout.pop_transfer_coupon, null);
        mEditText = (EditText) windowView.findViewById(R.id.edit_text);
        mSubtractButton = (FrameLayout) windowView.findViewById(R.id.subtract_button);
        mAddButton = (FrameLayout) windowView.findViewById(R.id.add_button);

        // The count starts at the card's full remaining uses.
        mEditText.setText(String.valueOf(mMaxGiveTimes));

        mSubtractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subtract();
            }
        });

        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });
        // Width -1 is MATCH_PARENT; the height is 220dp converted to pixels.
        popupWindow = new PopupWindow(windowView, -1, DensityUtil.dip2px(view.getContext(), 220));
        popupWindow.setFocusable(true);
        // A background drawable is set so the focusable popup can be dismissed by touching outside
        // it or pressing back.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        // The activity window is dimmed to 0.7 while the popup is open; the dismiss listener
        // restores it to 1.0.
        backgroundAlpha(0.7F);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                backgroundAlpha(1.0F);
                mPopupView = null;
            }
        });
        windowView.findViewById(R.id.cancel_layout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        windowView.findViewById(R.id.confirm_layout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //转赠
                showLoading("赠送中...", null);
                // The count is read here for the chat message and read again from the same text
                // for the request.
                mGiveTimes = getGiftTimes();
                executer.giftToFriend(Long.valueOf(mTargetId), mCardId, mCardGiftType, getGiftTimes());
            }
        });
    }

    /**
     * Lowers the count by one but not below 0; an empty field counts as 0.
     */
    private synchronized void subtract() {
        int n = getGiftTimes();
        if (n > 0) {
            n--;
        }
        mEditText.setText(String.valueOf(n));
    }

    /**
     * An empty field gives 0; any other text is parsed with Integer.valueOf.
     */
    private int getGiftTimes() {
        return !"".equals(mEditText.getText().toString()) ? Integer.valueOf(mEditText.getText().toString()) : 0;
    }

    /**
     * Raises the count by one up to mMaxGiveTimes: with a maximum of 3, the text "3" stays 3.
     */
    private synchronized void add() {
        int n = getGiftTimes();
        if (n < mMaxGiveTimes) {
            n++;
        }
        mEditText.setText(String.valueOf(n));
    }

    /**
     * Sets the whole activity window's alpha and adds the dim-behind flag; the popup uses it to
     * dim the screen behind it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        this.getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    //自定义 ViewHolder 持有 item 的所有界面元素
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout cikaLayout;
        private LinearLayout serviceLayout;
        private TextView times;
        private TextView value;
        private TextView type;
        private TextView name;
        private TextView summary;
        private TextView toUse;

        public ViewHolder(View itemView) {
            super(itemView);
            cikaLayout = (LinearLayout) itemView.findViewById(R.id.cikaLayout);
            serviceLayout = (LinearLayout) itemView.findViewById(R.id.serviceLayout);
            times = (TextView) itemView.findViewById(R.id.times);
            value = (TextView) itemView.findViewById(R.id.value);
            type = (TextView) itemView.findViewById(R.id.type);
            name = (TextView) itemView.findViewById(R.id.name);
            summary = (TextView) itemView.findViewById(R.id.summary);
            toUse = (TextView) itemView.findViewById(R.id.toUse);
        }
    }

    class Adapter extends BaseRcAdapterEx<VirtualCardDto, ViewHolder> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_member_carddetails, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int i) {
            // Each click listener below captures this row's card, so a tap acts on the card shown
            // in that row.
            final VirtualCardDto bean = getItems().get(i);

            // A card with no type gets the unknown label and no click action.
            if (bean.getCardType() != null) {
                switch (bean.getCardType()) {
                    case TIMES_CARD:
                        holder.cikaLayout.setVisibility(View.VISIBLE);
                        holder.serviceLayout.setVisibility(View.GONE);
                        holder.times.setText(bean.getRemainTimes() == null ? "" : bean.getRemainTimes() + "");
                        holder.type.setText("卡类型:次卡");

                        holder.toUse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 转赠次卡, 开启popupWindow
                                mPopupView = v;

                                // A missing remaining count becomes 0, so the popup opens at 0 and
                                // add() cannot raise it.
                                mMaxGiveTimes = bean.getRemainTimes() == null ? 0 : bean.getRemainTimes();
                                mCardId = bean.getCardId();
                                mCardGiftType = CardGiftType.GIFT_TIMES;
                                mCardDto = bean;

                                showPopupWindow(mPopupView);
                            }
                        });
                        break;
                    case SERVICE_CARD:
                        holder.cikaLayout.setVisibility(View.GONE);
                        holder.serviceLayout.setVisibility(View.VISIBLE);
                        // The amount is formatted through Arith before it is shown.
                        holder.value.setText(Arith.sclae2(Arith.getmoney(bean.getAmount()).doubleValue()));
                        holder.type.setText("卡类型:服务卡");

                        holder.toUse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 转让服务卡
                                mCardId = bean.getCardId();
                                mCardGiftType = CardGiftType.GIFT_CARD;
                                mCardDto = bean;

                                showLoading("赠送中...", null);
                                // A service card is given whole: no popup, and the times argument
                                // is null.
                                executer.giftToFriend(Long.valueOf(mTargetId), mCardId, mCardGiftType, null);
                            }
                        });

                        break;
                }
            } else {
                // An unknown type changes the label and clears the click listener; the layouts are
                // left as they were.
                holder.type.setText("卡类型:未知");
                holder.toUse.setOnClickListener(null);
            }

            // An empty summary still shows the "简介:" prefix with nothing after it.
            holder.summary.setText("简介:" + (TextUtils.isEmpty(bean.getSummary()) ? "" : bean.getSummary()));
            holder.name.setText(TextUtils.isEmpty(bean.getCardName()) ? "" : bean.getCardName());
            holder.toUse.setText("转让");

        }
    }
}

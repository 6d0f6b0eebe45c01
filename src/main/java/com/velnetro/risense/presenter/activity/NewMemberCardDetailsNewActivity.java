/*
 * Shows one member card passed in through the intent extra "bean": its title, balance, background,
 * store avatar, description and address, plus a coupon list fragment for the card's store. init
 * reads the card and closes the screen if it is absent. initView then binds every view and copies
 * balance changes reported by the fragment back into cardBag and the balance text. The menu offers
 * signing off the card. That request goes through the CardInfoLoader executor and ends in
 * onResponseReceived, where success posts a RechargeEvent and closes the screen.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cytaza.server.packet.user.response.common.Response;
import com.elvavik.core.image.ImageLoader;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.CardInfoLoader;
import com.velnetro.risense.callback.CardInfoLoaderImpl;
import com.velnetro.risense.callback.ResponseCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BasePopupWindow;
import com.velnetro.risense.common.bean.CardBagBean;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.presenter.event.RechargeEvent;
import com.velnetro.risense.presenter.fragment.MyCouponFragment;
import com.velnetro.risense.repertory.bean.response.IndexStaticDataResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员卡详情界面
 *
 */
public class NewMemberCardDetailsNewActivity extends BaseActivity<CardInfoLoader> implements View.OnClickListener, ResponseCallback {

    /**
     * Card being shown. It is set once in init from the intent and read by every handler below, so
     * none of them may run while it is null.
     */
    private CardBagBean cardBag;
    private TextView addressView;
    private FrameLayout menuButton;

    private TextView titleView;
    private TextView contentView;
    private CircleImageView headImage;
    private TextView balanceView;
    private ImageView backButton;
    private TextView submitButton;
    private LinearLayout balanceLayout;
    /**
     * Last balance written to the screen, used by the fragment's balance listener to skip updates
     * when the value has not changed.
     */
    private long balance;

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.new_activity_member_card_details_new;
    }

    /**
     * Requires cardBag to be non-null; init ensures this by returning before the call when the
     * extra is missing.
     */
    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.vip_card_zh));

        addressView = findViewById(R.id.item_address_tv);
        //商户地址
        addressView.setText(cardBag.getAddress());
        addressView.setOnClickListener(v -> {
            // Coordinates default to 0 and any exception from the getters is swallowed, so a card
            // without usable coordinates can still fall back to its address.
            double latitude = 0;
            try {
                latitude = cardBag.getLatitude();
            } catch (Exception ignored) {
            }
            double longitude = 0;
            try {
                longitude = cardBag.getLongitude();
            } catch (Exception ignored) {
            }
            String address = cardBag.getAddress();
            // Opens the location screen only when both coordinates are non-zero or an address
            // exists. For example, latitude 0, longitude 120 and an empty address open nothing,
            // while the same coordinates with any address text do open it.
            if ((latitude != 0 && longitude != 0) || !TextUtils.isEmpty(address)) {
                ShopLocationActivity.start(this, latitude, longitude, address);
            }
        });

        findViewById(R.id.details_card_container).setOnClickListener(v ->
                StoreNewActivity.start(this, cardBag.getStoreId()));

        submitButton = findViewById(R.id.now_submit);
        submitButton.setOnClickListener(this);

        menuButton = findViewById(R.id.menu);
        menuButton.setOnClickListener(this);
        // A store id of -1 hides the menu, so the sign-off action cannot be reached for such a
        // card.
        if (-1L == cardBag.getStoreId()) {
            menuButton.setVisibility(View.GONE);
        }
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        headImage = findViewById(R.id.head);
        balanceView = findViewById(R.id.yue);
        backButton = findViewById(R.id.back);
        // 会员卡标题
        titleView.setText(cardBag.getTitle());
        // 会员卡余额
        balance = cardBag.getYue();
        // The raw getYue value goes through Arith.getmoney before being formatted as yuan; the
        // balance listener below repeats exactly this formatting.
        balanceView.setText(Arith.getFormattedMoneyForYuan(Arith.getmoney(cardBag.getYue()).doubleValue(), 0));
        // 会员卡背景
        ImageLoader.loadPlaceholder(cardBag.getBgUrl(), backButton, R.drawable.newcardback);
        // 会员卡头像
        if (TextUtils.isEmpty(cardBag.getHeadImage())) {
            ImageLoader.loadRoundedResource(R.drawable.icon_store_default, headImage, R.drawable.icon_store_default);
        } else {
            ImageLoader.loadRoundedUrl(cardBag.getHeadImage(), headImage, R.drawable.icon_store_default);
        }
        // 会员卡内容
        if (TextUtils.isEmpty(cardBag.getContent())) {
            contentView.setText(getResources().getString(R.string.car_vip));
        } else {
            contentView.setText(cardBag.getContent());
        }

        balanceLayout = findViewById(R.id.ll_balance);

        IndexStaticDataResponse staticDataBean = AppContext.self().getStaticDataBean();

        // Defaults to showing the balance. Only a loaded static data bean with a non-null flag can
        // change it, and only the value 1 keeps it visible.
        boolean showBalance = true;
        if (staticDataBean != null && staticDataBean.getShowBalance() != null) {
            showBalance = 1 == staticDataBean.getShowBalance();
            // The balance block becomes INVISIBLE and so keeps its space, whereas the recharge
            // button is taken out of the layout with GONE.
            balanceLayout.setVisibility(showBalance ? View.VISIBLE : View.INVISIBLE);
            submitButton.setVisibility(showBalance ? View.VISIBLE : View.GONE);
        }

        // The fragment gets the card's store id along with fixed filter and paging arguments, and
        // it is placed in its container before the balance listener is attached.
        final MyCouponFragment fragment = MyCouponFragment.newInstance("FILTER_COUPON_ALL", cardBag.getStoreId(), 2, 0L);
        switchFragment(fragment, showBalance);
        fragment.setBalanceListener(newBalance -> {
            // Only a changed balance updates the field, the card bean and the text, keeping
            // cardBag in step with what is displayed.
            if (balance != newBalance) {
                balance = newBalance;
                cardBag.setYue(newBalance);

                balanceView.setText(Arith.getFormattedMoneyForYuan(Arith.getmoney(cardBag.getYue()).doubleValue(), 0));
            }
        });
    }

    /**
     * Exactly one of the two containers is visible and the fragment is put into that one, tagged
     * with MyCouponFragment's simple name. commitAllowingStateLoss avoids an exception when called
     * after state is saved, but the transaction may then be lost.
     */
    private void switchFragment(Fragment fragment, boolean showBalance) {
        findViewById(R.id.fragment_container).setVisibility(showBalance ? View.VISIBLE : View.GONE);
        findViewById(R.id.fragment_container_without_balance).setVisibility(showBalance ? View.GONE : View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(showBalance ? R.id.fragment_container : R.id.fragment_container_without_balance, fragment, MyCouponFragment.class.getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * The bean must be a CardBagBean, because init casts the "bean" extra to that type.
     */
    public static void start(Context context, Serializable bean) {
        Intent intent = new Intent();
        intent.setClass(context, NewMemberCardDetailsNewActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        // A missing extra shows an error tip and finishes the screen; the return keeps initView
        // from dereferencing a null card.
        cardBag = (CardBagBean) getIntent().getSerializableExtra("bean");
        if (cardBag == null) {
            showTip(getResources().getString(R.string.appear_error));
            finish();
            return;
        }
        //初始化界面
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.now_submit:
                //充值
                CarWasherRechargeActivity.start(this, cardBag.getStoreId());
                break;
            case R.id.menu:
                // A new popup is built on each menu tap, holding a single sign-off item and
                // anchored to the tapped view.
                BasePopupWindow basePopupWindow = new BasePopupWindow(this);
                basePopupWindow.addItem(getResources().getString(R.string.card_sign_off), () -> {
                    //点击注销
                    basePopupWindow.dismiss();
                    String message = getResources().getString(R.string.card_signing_off);
                    // The loading indicator stays up until onResponseReceived hides it.
                    showLoading(message, null);
                    executer.loadCardInfo(cardBag.getStoreId());
                });
                basePopupWindow.show(v);
                break;
        }
    }

    @Override
    public void onResponseReceived(boolean successful, String message, Response response) {
        // Hides the loading indicator first, so it clears on both success and failure.
        hideLoading();
        //注销会员卡
        if (successful && response != null) {
            //注销成功。返回
            EventBus.getDefault().post(new RechargeEvent());
            showTip(getResources().getString(R.string.card_signed_off));
            finish();
        } else {
            showTip(message);
        }
    }

    @Override
    protected CardInfoLoader initExecutor() {
        return new CardInfoLoaderImpl(this);
    }


}

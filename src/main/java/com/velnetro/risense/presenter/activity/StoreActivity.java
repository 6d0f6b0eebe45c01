/*
 * Shows a merchant's store page: a collapsing header with name, logo, summary, address, favourite
 * button, membership card and service shortcuts, above three AlltreasureFragment tabs. init wires
 * the views and requests the store index; the presenter answers through the InvitedGiftCallback
 * methods, and onStoreIndexLoaded fills the header and stores the flags that later clicks read.
 * Actions needing a logged-in user start LoginActivity with request code 101–104; onActivityResult
 * reloads the index with that code as its action, so onStoreIndexLoaded can finish what the user
 * first asked for. The invite-gift link, fetched on the first resume, adds a floating button that
 * uses flow 104.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.store.StoreIndexResponse;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.InvitedGiftCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.WindowUtils;
import com.velnetro.risense.common.weight.FloatView;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.presenter.StorePresenter;
import com.velnetro.risense.presenter.event.RechargeEvent;
import com.velnetro.risense.presenter.fragment.AlltreasureFragment;
import com.velnetro.risense.repertory.bean.response.InvitedGiftInfoResponse;
import com.velnetro.risense.repertory.db.UserAccountBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商户店铺
 */
@Deprecated
public class StoreActivity extends BaseActivity<StorePresenter> implements InvitedGiftCallback, View.OnClickListener
{
    private static final String TAG = StoreActivity.class.getSimpleName();

    /**
     * Header views. They are filled by onStoreIndexLoaded and faded or hidden by the app bar
     * offset listener set up in init.
     */
    private AppBarLayout appBarLayout;
    private CircleImageView shopPhoto;
    private TextView shopName;
    private TextView shopValue;
    private TextView address;
    private CardView favouriteCard;
    private TextView favouriteText;
    private View backView;
    private Toolbar toolbar;
    private LinearLayout toolbarContainer;
    private ImageView toolbarBack;
    private TextView toolbarName;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Membership row and the two-slot service card. The service buttons carry an int view tag (0 =
     * nothing, 1 = car wash, 2 = fuel) that onClick reads to choose the target screen.
     */
    private TextView vipName;
    private TextView vipBalance;
    private TextView rechargeText;
    private View functionCard;
    private View leftButton;
    private View divider;
    private View rightButton;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView leftText;
    private TextView rightText;

    /**
     * 返回空提示布局
     */
    private View emptyView;

    /**
     * 商户ID
     */
    private long storeId;
    /**
     * 存放fragment列表
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Retry button on the error layout. It reloads the store index and asks every tab fragment to
     * reload.
     */
    private View refresh;

    /**
     * True until the first onResume, so the invite-gift info is requested only once for each
     * activity instance.
     */
    private boolean firstLoad = true;

    /**
     * Invite-gift page URL from onInvitedGiftInfoLoaded. When it is empty, no floating button is
     * added and the 104 flows never open the browser.
     */
    private String linkH5;

    /**
     * Last successful store index. The floating button reads its hasCard value, so a tap before
     * the first load succeeds does nothing.
     */
    private StoreIndexResponse storeIndex;

    /**
     * Back button on the error layout. Unlike the header back button, it may open the main
     * activity before finishing.
     */
    private View emptyBack;

    /**
     * 是否已关注
     * 1.是 0.否
     */
    private Integer followed = 0;

    /**
     * 是会员返回1
     */
    private Integer hasCard = 0;

    //是否是洗车店，返回1
    private Integer hasWasher = 0;
    //是否开放加油服务，返回1
    private Integer enableFuel = 0;

    /**
     * Set after the first successful store load and never cleared. Once it is set, a later failed
     * load keeps the old content on screen instead of showing the error layout.
     */
    private boolean loaded = false;

    /**
     * Set by the most recent load result. While it is true, the app bar offset listener returns
     * early and leaves the toolbar as it is.
     */
    private boolean loadFailed = false;

    /**
     * 刷新fragment
     */
    private void refreshFragments()
    {
        // Only AlltreasureFragment instances are reloaded, which right now means every entry that
        // init adds.
        for (Fragment fragment : fragments)
        {
            if (fragment instanceof AlltreasureFragment)
            {
                ((AlltreasureFragment) fragment).reloadData();
            }
        }
    }

    private void backToMain()
    {
        // The main activity is started only when AppContext's loaded mark is false. Both back
        // paths call this before the activity finishes.
        if (!AppContext.self().isLoadedMark())
        {
            MainActivity.startMainActivity(this);
        }
    }

    /**
     * Called with the result of submitStoreInfo, the membership sign-up request. On success the
     * store index is reloaded with action 0, so onStoreIndexLoaded takes no follow-up step. The
     * browser is opened here instead when the request came from flow 104.
     */
    @Override
    public void onInvitedCountLoaded(boolean isSuccess, String tips, int action)
    {
        //办理会员卡的回调
        hideLoading();
        AppLogger.debug("enableMembershipCardResult: " + isSuccess);
        if (isSuccess)
        {
            showTip(tips);
            // The reload refreshes hasCard and the balance shown in the membership row.
            executer.loadStoreIndex(storeId, 0);
            // Action 104 is the invite-gift flow. Only the floating button and the post-login
            // dialog send 104, so a sign-up from the recharge row (action 0) never opens the link.
            if (action == 104 && !TextUtils.isEmpty(linkH5))
            {
                InnerBrowserActivity.startBrowser(this, "", linkH5);
            }
        }
        else
        {
            T.show(tips);
        }
    }

    @Override
    protected StorePresenter initExecutor()
    {
        return new StorePresenter(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState)
    {
        return R.layout.ac_shop_cooper;
    }

    /**
     * 重新加载店铺信息
     */
    public void reloadStoreInfo()
    {
        executer.loadStoreIndex(storeId, 0);
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // The store id is read before super.onCreate. It falls back to -1 when the "storeid" extra
        // is missing and is passed on to every fragment and request.
        storeId = getIntent().getLongExtra("storeid", -1);
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id
                .shop_padding_view_content));
        StatusBarCompat.setLightIconMode(this);
        // Both the store toolbar and the error layout's toolbar get top padding so their content
        // sits below the translucent status bar.
        StatusBarCompat.setBarPaddingTop(this, findViewById(R.id.shop_padding_view_toolbar));
        StatusBarCompat.setBarPaddingTop(this, findViewById(R.id
                .empty_view_padding_view_toolbar));

    }

    /**
     * 显示浮动view
     */
    public void showFloatView()
    {

        // The status bar height is passed to FloatView so the button cannot be placed behind it.
        int marg = StatusBarCompat.getStatusBarHeight(this);

        View inflate = this.getLayoutInflater().inflate(R.layout.item_floatview, null);
        FloatView floatView = new FloatView(this, inflate, findViewById(R.id
                .main_coordinator_containe), 10, marg, 10, 20);

        int width = WindowUtils.dp2px(this, 80);

        // Measured sizes of the coordinator container set the start position. They are read when
        // the invite-gift callback arrives, not when the view is laid out.
        int parentWidth = findViewById(R.id.main_coordinator_containe).getMeasuredWidth();
        int parentHeight = findViewById(R.id.main_coordinator_containe).getMeasuredHeight();

        floatView.setOnFloatViewEventListener(new FloatView.OnFloatViewEventListener()
        {
            @Override
            public void onClick()
            {
                // Logged-out users are sent to login with code 104. After login, onActivityResult
                // reloads the index with action 104 and onStoreIndexLoaded opens the link or shows
                // this same join dialog.
                if (AppContext.self().isLogged())
                {
                    // Nothing happens while the store index has not loaded, because membership
                    // status is unknown.
                    if (storeIndex != null)
                    {
                        if (storeIndex.getHasCard() == 1)
                        {
                            InnerBrowserActivity.startBrowser(StoreActivity.this, "", linkH5);
                        }
                        else
                        {
                            //非会员
                            final CustomDialog dialog = new CustomDialog(StoreActivity.this);
                            dialog.setMessage("您还不是本店铺会员，点击参加按钮将成为会员并参加此活动，确认参加吗？");
                            dialog.setPositive("确定");
                            dialog.setNegtive("取消");
                            dialog.setOnClickBottomListener(new CustomDialog
                                    .OnClickBottomListener()
                            {
                                @Override
                                public void onPositiveClick()
                                {
                                    showLoading("正在办理会员卡...", null);
                                    // Action 104 comes back in onInvitedCountLoaded, which opens
                                    // linkH5 once the card has been issued.
                                    executer.submitStoreInfo(storeId, null, null, null, null
                                            , null, null, 104);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegativeClick()
                                {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
                else
                {
                    LoginActivity.startForResult(StoreActivity.this, 104);
                }
            }

            @Override
            public void onDragging()
            {

            }
        });
        // The button goes into the window's content frame rather than the coordinator layout, so
        // it floats above the scrolling header and pager.
        FrameLayout content = (FrameLayout) this.getWindow().getDecorView().getRootView()
                .findViewById(android
                        .R.id.content);
        content.addView(floatView);
        // Starts at the right edge with a 10 px margin, 30% down the container. For example, a
        // 1080 x 1920 px container with an 80 dp button at 240 px gives x = 1080 - 10 - 240 = 830
        // and y = 576.
        floatView.setInitPosition(parentWidth - 10 - width, (int) ((double) parentHeight * 0.3));
    }

    @Override
    protected void init()
    {
        appBarLayout = (AppBarLayout) findViewById(R.id.shop_appbarlayout);
        shopPhoto = (CircleImageView) findViewById(R.id.shop_photo_civ);
        shopName = (TextView) findViewById(R.id.shop_name_tv);
        shopValue = (TextView) findViewById(R.id.shop_value_tv);
        address = (TextView) findViewById(R.id.item_address_tv);
        favouriteCard = (CardView) findViewById(R.id.shop_favourite_cv);
        favouriteText = (TextView) findViewById(R.id.shop_favourite_tv);
        backView = findViewById(R.id.shop_back_rl);
        toolbar = (Toolbar) findViewById(R.id.shop_toolbar);
        toolbarContainer = (LinearLayout) findViewById(R.id.shop_toolbar_container);
        toolbarBack = (ImageView) findViewById(R.id.shop_toolbar_back_iv);
        toolbarName = (TextView) findViewById(R.id.shop_toolbar_name_tv);

        tabLayout = (TabLayout) findViewById(R.id.shop_tablayout);
        viewPager = (ViewPager) findViewById(R.id.shop_vp);

        emptyView = findViewById(R.id.empty_view_container);
        emptyBack = findViewById(R.id.empty_view_back);
        refresh = findViewById(R.id.refresh);

        // The error layout's back button behaves like the hardware back key: it may open the main
        // activity first, then finishes.
        emptyBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                backToMain();
                finish();
            }
        });

        // Retry reloads both the header data and each tab's list.
        refresh.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reloadStoreInfo();
                refreshFragments();
            }
        });

        backView.setOnClickListener(this);

        // 添加Tab内容
        tabLayout.addTab(tabLayout.newTab().setText("所有"));
        tabLayout.addTab(tabLayout.newTab().setText("商品"));
        tabLayout.addTab(tabLayout.newTab().setText("服务"));

        // 初始化fragment
        fragments.add(AlltreasureFragment.newInstance(0, storeId));
        fragments.add(AlltreasureFragment.newInstance(1, storeId));
        fragments.add(AlltreasureFragment.newInstance(2, storeId));

        // The adapter holds this same list rather than a copy, so the fragments are both the pager
        // pages and the ones refreshFragments reloads.
        StorePagerAdapter adapter = new StorePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the texts from
        // getPageTitle are the ones that show.
        tabLayout.setupWithViewPager(viewPager);

        favouriteText.setOnClickListener(this);
        toolbarBack.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
        {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i)
            {
                // After a failed load the header is hidden, so offset changes are ignored.
                if (loadFailed)
                {
                    return;
                }
                // i is the vertical offset, zero when fully expanded and negative while
                // collapsing. The compact toolbar fades in and slides down as the header
                // collapses. With a 400 px range and i = -100: dis = 100, subDis = 300, alpha =
                // 0.25, translationY = -0.75 x container height. At i = -400, subDis = 0 and the
                // toolbar is fully shown in place.
                if (Math.abs(i) > 0)
                {
                    float dis = Math.abs(i);
                    float subDis = appBarLayout.getTotalScrollRange() - dis;
                    if (subDis <= 0)
                    {
                        toolbarContainer.setAlpha(1f);
                        toolbarContainer.setTranslationY(0f);
                    }
                    else
                    {
                        float alpha = 1 - subDis / appBarLayout.getTotalScrollRange();
                        toolbarContainer.setAlpha(alpha);
                        toolbarContainer.setTranslationY(-(subDis / appBarLayout
                                .getTotalScrollRange()) * toolbarContainer.getHeight());
                    }
                    toolbar.setVisibility(View.VISIBLE);
                    // The status bar icons switch to dark once the header is more than half
                    // collapsed (integer half of the range), and back to light below that, since
                    // the header under them is a different colour.
                    if (dis > appBarLayout.getTotalScrollRange() / 2)
                    {
                        StatusBarCompat.setDarkIconMode(StoreActivity.this);
                    }
                    else
                    {
                        StatusBarCompat.setLightIconMode(StoreActivity.this);
                    }
                }
                else
                {
                    // Fully expanded: the compact toolbar is hidden again and the icons stay light
                    // over the header.
                    toolbar.setVisibility(View.GONE);
                    StatusBarCompat.setLightIconMode(StoreActivity.this);
                }
            }
        });

        // NOTE: 首次需要先隐藏
        toolbar.setVisibility(View.GONE);

        vipName = (TextView) findViewById(R.id.tv_vip_name);
        vipBalance = (TextView) findViewById(R.id.tv_vip_yue);
        rechargeText = (TextView) findViewById(R.id.tv_show_chongzhi);

        functionCard = findViewById(R.id.cv_shop_gongneng);
        leftButton = findViewById(R.id.rl_button_left);
        divider = findViewById(R.id.rl_divider);
        rightButton = findViewById(R.id.rl_button_right);
        leftIcon = (ImageView) findViewById(R.id.rl_button_left_icon);
        rightIcon = (ImageView) findViewById(R.id.rl_button_right_icon);
        leftText = (TextView) findViewById(R.id.rl_button_left_text);
        rightText = (TextView) findViewById(R.id.rl_button_right_text);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        rechargeText.setOnClickListener(this);

        // First store index request, with action 0, meaning no follow-up step after loading.
        reloadStoreInfo();

    }

    /**
     * Reports the invite-gift lookup started on the first resume. The floating button is added
     * only when the request succeeded and returned a non-empty link, and linkH5 is kept for the
     * 104 flows.
     */
    @Override
    public void onInvitedGiftInfoLoaded(boolean isSuccess, String tips, InvitedGiftInfoResponse
            response)
    {
        //回调邀请有礼活动（如果存在显示）
        if (isSuccess && (response != null))
        {
            linkH5 = response.getLinkH5();

            if (!TextUtils.isEmpty(linkH5))
            {
                showFloatView();
            }
        }
    }

    /**
     * Result of toggleFollow. The new state comes from the current label text, not from the
     * followed field: if the label reads "收藏" the store is now followed, otherwise unfollowed. The
     * followed field is then updated to match.
     */
    @Override
    public void onInvitedGiftResponse(boolean isSuccess, String tips, Response response)
    {
        //点击收藏之后的回调
        if (isSuccess)
        {
            if (favouriteText.getText().toString().trim().equals("收藏"))
            {
                followed = 1;
                favouriteText.setText("已收藏");
                favouriteCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
                favouriteText.setTextColor(Color.parseColor("#e62d4f"));
            }
            else
            {
                followed = 0;
                favouriteText.setText("收藏");
                favouriteText.setTextColor(Color.parseColor("#ffffff"));
                favouriteCard.setCardBackgroundColor(Color.parseColor("#e62d4f"));
                UserAccountBean user = AppContext.self().CURRENT_LOGIN_USER;
            }
        }
        else
        {
            showTip(tips);
        }
    }

    /**
     * Handles each store index load. On success it shows the content, fills the header, favourite,
     * membership and service card, then runs the follow-up for the action code. On failure the
     * error layout replaces the page only if no load has ever succeeded.
     */
    @Override
    public void onStoreIndexLoaded(boolean result, String tips, final StoreIndexResponse
            storeIndexResponse, int action)
    {
        //店铺信息
        if (result)
        {
            // Saved for the floating button's click handler, which checks hasCard on this object.
            storeIndex = storeIndexResponse;

            loadFailed = false;

            loaded = true;

            StatusBarCompat.setLightIconMode(this);

            emptyView.setVisibility(View.GONE);
            appBarLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);

            address.setText(storeIndexResponse.getAddress());
            // A new listener is set on every load so it captures the latest response.
            address.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    double latitude = 0;
                    double longitude = 0;
                    // Each coordinate is read in its own try block, so an exception from one
                    // getter leaves that value at 0 without losing the other.
                    try
                    {
                        latitude = storeIndexResponse.getLatitude();
                    } catch (Exception ignored)
                    {
                    }
                    try
                    {
                        longitude = storeIndexResponse.getLongitude();
                    } catch (Exception ignored)
                    {
                    }

                    String addr = storeIndexResponse.getAddress();

                    // The map screen opens when both coordinates are non-zero or an address
                    // exists. For example, latitude 0, longitude 120 and an empty address opens
                    // nothing, while the same coordinates with an address open it with that
                    // address.
                    if ((latitude != 0 && longitude != 0) || (!TextUtils.isEmpty(addr)))
                    {
                        ShopLocationActivity.start(StoreActivity.this, latitude, longitude, addr);
                    }
                }
            });
            // NOTE: 设置头像与商户名
            String headPhotoUrl = storeIndexResponse.getStoreLogo();
            String shopDesc = storeIndexResponse.getSummary();
            String shopname = storeIndexResponse.getStoreName();

            // Both flags are kept as Integers straight from the response. The click handlers check
            // followed and hasCard for null before using them.
            followed = storeIndexResponse.getFollowed();
            hasCard = storeIndexResponse.getHasCard();

            // A logged-out user always sees the unfollowed style, whatever the server reports.
            if (AppContext.self().isLogged())
            {
                //如果该用户已关注，设置失效状态。如果没关注，value为0
                if (followed == 1)
                {
                    favouriteText.setText("已收藏");
                    favouriteCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    favouriteText.setTextColor(Color.parseColor("#e62d4f"));
                }
                else
                {
                    favouriteText.setText("收藏");
                    favouriteText.setTextColor(Color.parseColor("#ffffff"));
                    favouriteCard.setCardBackgroundColor(Color.parseColor("#e62d4f"));
                }
            }
            else
            {
                favouriteText.setText("收藏");
                favouriteText.setTextColor(Color.parseColor("#ffffff"));
                favouriteCard.setCardBackgroundColor(Color.parseColor("#e62d4f"));
            }

            // Empty or null names and summaries fall back to placeholder text; the name is set on
            // both the header and the collapsed toolbar.
            if ((shopname == null) || shopname.equals(""))
            {
                shopName.setText("暂无名称");
                toolbarName.setText("暂无名称");
            }
            else
            {
                shopName.setText(shopname);
                toolbarName.setText(shopname);
            }
            if ((shopDesc == null) || shopDesc.equals(""))
            {
                shopValue.setText("暂无简介");
            }
            else
            {
                shopValue.setText(shopDesc);
            }

            GlidImageUtil.baseLoadImageSmallWithDefaultLogo(headPhotoUrl, shopPhoto, R.drawable
                    .icon_store_default);

            if (hasCard == 1)
            {
                //用户已经是该商户会员
                vipName.setText("我的VIP会员");
                // The balance is shown only for members, after conversion by the Arith helpers.
                vipBalance.setText("(余额" + Arith.sclae2(Arith.getmoney(storeIndexResponse.getBalance
                        ()).doubleValue()) + ")");
                rechargeText.setText("点击充值");
                // Member case of flow 104, after login or after a sign-up reload: the invite page
                // opens straight away.
                if (action == 104 && !TextUtils.isEmpty(linkH5))
                {
                    InnerBrowserActivity.startBrowser(StoreActivity.this, "", linkH5);
                }
            }
            else
            {
                //不是会员
                vipName.setText("加入VIP会员");
                vipBalance.setText("");
                rechargeText.setText("点击加入");
                // Non-member case of flow 104: the user is asked to join first. Confirming sends
                // submitStoreInfo with action 104, and onInvitedCountLoaded then opens the link.
                if (action == 104)
                {
                    final CustomDialog dialog = new CustomDialog(this);
                    dialog.setMessage("您还不是本店铺会员，点击参加按钮将成为会员并参加此活动，确认参加吗？");
                    dialog.setPositive("确定");
                    dialog.setNegtive("取消");
                    dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener()
                    {
                        @Override
                        public void onPositiveClick()
                        {
                            showLoading("正在办理会员卡...", null);
                            executer.submitStoreInfo(storeId, null, null, null, null, null, null
                                    , 104);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegativeClick()
                        {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }

            //是否有洗车&加油服务
            hasWasher = storeIndexResponse.getHasWasher();
            enableFuel = storeIndexResponse.getEnableFuelService();

            functionCard.setVisibility(View.VISIBLE);
            // Filling the slots: washer and fuel puts wash on the left (tag 1) and fuel on the
            // right (tag 2). Washer only leaves a placeholder on the right (tag 0). Fuel only puts
            // fuel on the left. Neither hides the whole card.
            if (hasWasher == 1)
            {
                //有洗车机
                leftIcon.setImageResource(R.drawable.shop_icon_xicheji);
                leftText.setText("洗车机");
                leftButton.setTag(1);

                if (enableFuel == 1)
                {
                    rightIcon.setImageResource(R.drawable.shop_icon_jiayou);
                    rightText.setText("加油");
                    rightButton.setTag(2);
                }
                else
                {
                    rightButton.setTag(0);
                    rightIcon.setImageResource(R.drawable.shop_icon_dd);
                    rightText.setText("待定");
                }
            }
            else
            {
                if (enableFuel == 1)
                {
                    //只开放加油服务
                    leftButton.setTag(2);
                    leftIcon.setImageResource(R.drawable.shop_icon_jiayou);
                    leftText.setText("加油");
                }
                else
                {
                    leftButton.setTag(0);
                    functionCard.setVisibility(View.GONE);
                }
                rightIcon.setImageResource(R.drawable.shop_icon_dd);
                rightText.setText("待定");
                //右边默认不可点击
                rightButton.setTag(0);
            }
            AppLogger.debug("getStoreInforesult: " + action);
            // Follow-up for the request code that led to this reload. 101 came from a favourite
            // tap made while logged out.
            if (action == 101)
            {
                // After login the store is only followed, never unfollowed. If it is already
                // followed, nothing is sent. If the user is still not logged in, login starts
                // again with code 102, which has no follow-up here.
                if (AppContext.self().isLogged())
                {
                    //直接发送收藏请求
                    if (followed == null)
                    {
                        T.show("数据返回错误，请重新刷新页面");
                        return;
                    }

                    if (followed == 0)
                    {
                        executer.toggleFollow(true, storeId);
                    }
                }
                else
                {
                    LoginActivity.startForResult(this, 102);
                }
            }
            else if (action == 102)
            {

            }
            else if (action == 103)
            {
                // 去加油
                Intent intentStartFillActivity = new Intent(this,
                        DistributionAddFuelActivity.class);
                intentStartFillActivity.putExtra("storeId", storeId);
                startActivity(intentStartFillActivity);
            }
        }
        else
        {
            // loadFailed is set even when old content stays visible, so header scrolling stops
            // updating the toolbar until a load succeeds.
            loadFailed = true;
            if (!loaded)
            {
                //显示错误界面
                emptyView.setVisibility(View.VISIBLE);
                appBarLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                StatusBarCompat.setDarkIconMode(this);
            }
        }
    }

    /**
     * fragment adapter
     */
    class StorePagerAdapter extends FragmentPagerAdapter
    {
        /**
         * Replaced in the constructor by the activity's own list, so page count and order follow
         * that list.
         */
        private List<Fragment> fragments = new ArrayList<>();

        public StorePagerAdapter(FragmentManager fm, List<Fragment> fragments)
        {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // Positions other than 0–2 get an empty title.
            String title = "";

            switch (position)
            {
                case 0:
                    title = "所有";
                    break;
                case 1:
                    title = "商品";
                    break;
                case 2:
                    title = "服务";
                    break;
            }
            return title;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled logins do nothing. For any other known request code the store index is
        // reloaded with the code as its action, so the follow-up in onStoreIndexLoaded runs with
        // fresh follow and membership data.
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == 101)
            {
                //发送执行收藏的请求
                executer.loadStoreIndex(storeId, 101);
            }
            else if (requestCode == 102)
            {
                executer.loadStoreIndex(storeId, 102);
            }
            else if (requestCode == 103)
            {
                //去加油
                executer.loadStoreIndex(storeId, 103);
            }
            else if (requestCode == 104)
            {
                executer.loadStoreIndex(storeId, 104);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.shop_back_rl:
            {
                //点击返回
                finish();
            }
            break;
            case R.id.shop_favourite_tv:
            {
                //点击收藏
                if (AppContext.self().isLogged())
                {
                    //直接发送收藏请求
                    if (followed == null)
                    {
                        T.show("数据返回错误，请重新刷新页面");
                        return;
                    }

                    // Tapping toggles: 0 sends a follow, any other value an unfollow. The label is
                    // updated later in onInvitedGiftResponse.
                    if (followed == 0)
                    {
                        executer.toggleFollow(true, storeId);
                    }
                    else
                    {
                        executer.toggleFollow(false, storeId);
                    }
                }
                else
                {
                    // Login with code 101 so the follow is sent after a successful login.
                    LoginActivity.startForResult(this, 101);
                }
            }
            break;
            case R.id.shop_toolbar_back_iv:
            {
                finish();
            }
            break;
            case R.id.rl_button_left:
            case R.id.rl_button_right:
            {
                //点击（跳转洗车机或加油）

                int tag = 0;
                // A button without a tag gives null, and the failed cast is caught, so tag stays 0
                // and the tap does nothing.
                try
                {
                    tag = (int) v.getTag();
                } catch (Exception ignored)
                {
                    ignored.printStackTrace();
                }

                if (tag == 1)
                {
                    // Car wash needs no login. Fuel does, and uses code 103 so the fuel screen
                    // opens after login.
                    Intent intent = new Intent(this, CarWashingListActivity.class);
                    intent.putExtra("storeid", storeId);
                    this.startActivity(intent);
                }
                else if (tag == 2)
                {
                    if (AppContext.self().isLogged())
                    {
                        // 去加油
                        Intent intentStartFillActivity = new Intent(this,
                                DistributionAddFuelActivity.class);
                        intentStartFillActivity.putExtra("storeId",
                                storeId);
                        startActivity(intentStartFillActivity);
                    }
                    else
                    {
                        LoginActivity.startForResult(this, 103);
                    }
                }
            }
            break;
            case R.id.tv_show_chongzhi:
            {
                //点击充值我的会员
                if (AppContext.self().isLogged())
                {
                    if (hasCard == null)
                    {
                        T.show("数据返回错误，请重新刷新页面");
                        return;
                    }
                    // Members go to the recharge screen. Non-members are offered a card: "是" sends
                    // submitStoreInfo with action 0, and "否" just closes the dialog.
                    if (hasCard == 1)
                    {
                        //充值页面
                        CarWasherRechargeActivity.start(this, storeId);
                    }
                    else
                    {
                        //点击办理会员卡
                        new AlertDialog.Builder(this)
                                .setTitle("是否直接办理会员卡？")
                                .setPositiveButton("是", new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        showLoading("正在办理会员卡...", null);
                                        executer.submitStoreInfo(storeId, null, null, null, null,
                                                null, null, 0);
                                    }
                                })
                                .setNegativeButton("否", new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {

                                    }
                                })
                                .create()
                                .show();
                    }
                }
                else
                {
                    //执行登录
                    LoginActivity.startForResult(this, 102);
                }
            }
            break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The invite-gift lookup runs on the first resume only, so returning from another screen
        // does not add a second floating button.
        if (firstLoad)
        {
            executer.loadInvitedGiftInfo(storeId);
            firstLoad = false;
        }

        //刷新数据
        if (!loaded)
        {
            refreshFragments();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Posted so the indicator spacing is applied once the tab layout has been laid out, with
        // 30 on each side.
        tabLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                // 设置tabLayout的左右间距
                setIndicator(tabLayout, 30, 30);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The main activity may be opened first. The event is still passed on, so the default back
        // handling runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            backToMain();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * EventBus handler on the main thread. A recharge event reloads the store index with action 0,
     * so the shown balance is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListUpdate(RechargeEvent rechargeEvent)
    {
        reloadStoreInfo();
    }
}

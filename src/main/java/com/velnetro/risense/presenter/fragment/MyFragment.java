/*
 * Builds the personal-centre screen: it inflates fragment_my, wires a click handler to each entry
 * row, and shows the profile, collection counts, points and order badges. Counts come from two
 * places. One is the UserAccountBean row kept in the local database. The other is a server request
 * run by the MyPageNumRequest executor, which answers in onMyPageNumLoaded; that method writes the
 * answer back to the database and redraws through refreshCounts. Most rows need a login: when
 * logged out they open LoginActivity for a result with a request code, and onActivityResult
 * replays the matching click once login succeeds.
 */
package com.velnetro.risense.presenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.response.user.GetMyPageNumResponse;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.MyPageNumCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.common.utils.MeUtil;
import com.velnetro.risense.common.utils.UrlUtils;
import com.velnetro.risense.common.weight.RoundRectTextView;
import com.velnetro.risense.presenter.MyPageNumRequest;
import com.velnetro.risense.mvvm.balance.BalanceDetailActivity;
import com.velnetro.risense.mvvm.phy_card_manage.PhysicalCardManagementActivity;
import com.velnetro.risense.mvvm.point.PointsRecordActivity;
import com.velnetro.risense.presenter.activity.CardWasherRecordActivity;
import com.velnetro.risense.presenter.activity.CollectionActivity;
import com.velnetro.risense.presenter.activity.FuelRecordActivity;
import com.velnetro.risense.presenter.activity.InnerBrowserActivity;
import com.velnetro.risense.presenter.activity.LoginActivity;
import com.velnetro.risense.presenter.activity.ManagerAddressActivity;
import com.velnetro.risense.presenter.activity.MyCardBagActivity;
import com.velnetro.risense.presenter.activity.MyCars;
import com.velnetro.risense.presenter.activity.MyCouponActivity;
import com.velnetro.risense.presenter.activity.MyOrderActivity;
import com.velnetro.risense.presenter.activity.OrderUnEvaluatedActivity;
import com.velnetro.risense.presenter.activity.PersonInfoActivity;
import com.velnetro.risense.presenter.activity.RefundListActivity;
import com.velnetro.risense.presenter.activity.SecondKillOrderListActivity;
import com.velnetro.risense.presenter.activity.SettingActivity;
import com.velnetro.risense.presenter.activity.ShoppingCartActivity;
import com.velnetro.risense.presenter.activity.ShowerRecordActivity;
import com.velnetro.risense.presenter.activity.TuanYouActivity;
import com.velnetro.risense.presenter.activity.UserBrowserRecordActivity;
import com.velnetro.risense.presenter.activity.UserHelpActivity;
import com.velnetro.risense.presenter.activity.WaterRecordActivity;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.presenter.event.UserInfoEvent;
import com.velnetro.risense.repertory.bean.response.IndexStaticDataResponse;
import com.velnetro.risense.repertory.db.BrowserRecord;
import com.velnetro.risense.repertory.db.UserAccountBean;

import de.hdodenhof.circleimageview.CircleImageView;

import app.frame.util.PreferenceStore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initExecutor supplies a MyPageNumRequest built with this fragment as its callback, so server
 * answers come back through onMyPageNumLoaded below.
 */
public class MyFragment extends BaseFragment<MyPageNumRequest> implements MyPageNumCallback {
    private static final String TAG = MyFragment.class.getSimpleName();
    private View userInfoLayout;//个人信息界面
    private CircleImageView avatarImage;//头像
    private TextView notLoginText;//"请登录"文本
    private View loggedLayout;//登录状态的根布局
    private TextView nameText;//昵称文本
    private TextView ridersNumberText;//车友号文本
    private LinearLayout mallPointsLayout;
    private TextView mallPointsText;//积分数值
    private LinearLayout goodsCollectionLayout;//产品收藏
    private TextView goodsCollectionText;//产品收藏数
    private LinearLayout shopCollectionLayout;//加油站收藏布局
    private TextView shopCollectionText;//收藏数
    private RelativeLayout chezhubangLayout;//车主帮消费
    private RelativeLayout couponLayout;//优惠券
    private LinearLayout historyLayout;//商城浏览历史布局
    private TextView historyText;//浏览历史数值
    private RelativeLayout allOrderLayout;//全部订单
    private ImageView arrowImage;//往右箭头
    private RelativeLayout noPayOrderLayout;//待支付
    private RoundRectTextView noPayBadge;//待支付数值：未支付
    private RelativeLayout payedOrderLayout;//待发货布局
    private RoundRectTextView payedBadge;//待发货数值：已支付
    private RelativeLayout shippedOrderLayout;//待收货
    private RoundRectTextView shippedBadge;// 待收货数值 已发货
    private RelativeLayout finishOrderLayout;//已完成
    private RoundRectTextView finishBadge;//已完成数值
    private RelativeLayout refundLayout;//售后服务
    private RoundRectTextView serviceBadge;//售后服务数值
    private RelativeLayout myCarsLayout;//我的车辆
    private RelativeLayout shopCarLayout;//购物车
    private RoundRectTextView cartNumBadge;//购物车数量
    private RelativeLayout cardPackageLayout;//卡包
    private RelativeLayout balanceDetailLayout;//余额明细
    private RelativeLayout carWasherRecordLayout;//洗车记录
    private RelativeLayout fuelRecordLayout;//加油记录
    private View bathRecordView;//洗浴记录
    private View secondKillRecordView;//秒杀消费记录
    private RelativeLayout addressManagerLayout;//地址管理
    private RelativeLayout physicalCardLayout;//物理卡管理
    private RelativeLayout shareLayout;//分享
    private RelativeLayout helpLayout;//帮助
    private RelativeLayout settingLayout;//设置
    private LinearLayout titleContainer;
    /**
     * Account drawn by refreshCounts. loadLocalUser sets it from the database row, loadData from
     * CURRENT_LOGIN_USER, and onMyPageNumLoaded from the server answer when it is still null.
     */
    private UserAccountBean userAccount;
    private View toolbarPaddingView;
    private TextView titleText;
    private View waterRecordLayout; //用水记录
    /**
     * 车友团
     */
    private View tuanYouLayout;


    /**
     * Attaches an empty argument bundle; nothing in this class reads the arguments.
     */
    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Chooses between cached and server counts. When logged in it looks up the stored
     * UserAccountBean by userId, taken from CURRENT_LOGIN_USER or, if that is null, from the id
     * kept in PreferenceStore. A missing row or null mallPoints starts a server load; a complete
     * row is drawn at once. When logged out, refreshCounts just shows zeros.
     */
    private void loadLocalUser() {
        if (AppContext.self().isLogged()) {//登录了才从数据库加载本地用户，未登陆直接展示默认未登录界面
            if (AppContext.self().CURRENT_LOGIN_USER != null) {
                Long userId = AppContext.self().CURRENT_LOGIN_USER.getUserId();
                // The where clause is built by concatenation, so a userId of 42 gives "
                // userId=42".
                userAccount = DatabaseManage.getBean(UserAccountBean.class, " userId=" + userId);
                // A null mallPoints means the cached row has not been through onMyPageNumLoaded,
                // which always gives the saved bean a points value (the server value or 0).
                if (userAccount == null || userAccount.getMallPoints() == null) {//本地用户和数据都不为空，才使用本地数据展示界面，否则重新加载服务器用户body数据
                    executor.loadMyPageNumChecked();
                } else {
                    refreshCounts();
                }
            } else {
                //AppContext.self().CURRENT_LOGIN_USER == null:重新从数据库查询登陆用户信息
                long userId = PreferenceStore.getLoginUserId();
                // Same lookup as above, but keyed by the id kept in preferences because the
                // in-memory login user is not set.
                userAccount = DatabaseManage.getBean(UserAccountBean.class, " userId=" + userId);
                if ( userAccount == null || userAccount.getMallPoints() == null) {//本地用户和数据都不为空，才使用本地数据展示界面，否则重新加载服务器用户body数据
                    executor.loadMyPageNumChecked();
                } else {
                    refreshCounts();
                }
            }
        } else {
            refreshCounts();
        }
    }

    /**
     * Called from onResume and updateLoginState. When logged in, MeUtil.isCanLoadNum decides
     * whether to request fresh counts now or to reuse the cached row through loadLocalUser. It
     * pairs with MeUtil.saveMeNumTime, which onMyPageNumLoaded calls after each successful load.
     */
    private void refreshUserData() {
        if (AppContext.self().isLogged()) {
            if (MeUtil.isCanLoadNum()) {
                executor.loadMyPageNumChecked();
            } else {
               loadLocalUser();
            }
        } else {
            // Logged out, loadLocalUser goes straight to refreshCounts, which resets the counts
            // and badges to the empty state.
            loadLocalUser();
        }
    }

    /**
     * 登录状态改变时，更新展示的内容
     */
    private void updateLoginState() {
        if (AppContext.self().isLogged()) {
            notLoginText.setVisibility(View.GONE);
            loggedLayout.setVisibility(View.VISIBLE);
        } else {
            notLoginText.setVisibility(View.VISIBLE);
            loggedLayout.setVisibility(View.GONE);
        }
        // loadData fills the name, avatar and shop count first, then refreshUserData fills or
        // requests the counts, so both groups of views follow the new login state.
        loadData();
        refreshUserData();
    }

    @Override
    public void onMyPageNumLoaded(boolean success, String msg, GetMyPageNumResponse result) {
        if (success) {
            if (result != null) {
                Long finishedNum=result.getFinishedNum();
                Long noPayNum = result.getNoPayNum();
                Long shippedNum =   result.getShippedNum();
                Long favStoreNum = result.getFavStoreNum();
                Long favProNum = result.getFavProNum();
                // Used without a null check, so a login user must be set when a successful answer
                // arrives.
                UserAccountBean bean = AppContext.self().CURRENT_LOGIN_USER;
                bean.setFinishedNum(finishedNum);
                bean.setShippedNum(shippedNum);
                bean.setNoPayNum(noPayNum);
                bean.setFavStoreNum(favStoreNum);
                bean.setFavProNum(favProNum);
                // When no database row was loaded, userAccount becomes the same object as bean, so
                // the guarded setters below write to that object a second time.
                if (userAccount == null) {
                    userAccount = bean;
                }
                if (noPayNum != null) {
                    userAccount.setNoPayNum(noPayNum);
                }
                if (shippedNum != null) {
                    userAccount.setShippedNum(shippedNum);
                }
                if (finishedNum != null) {
                    userAccount.setFinishedNum(finishedNum);
                }
                if (result.getFavStoreNum() != null) {
                    userAccount.setFavStoreNum(favStoreNum);
                }
                if (result.getFavProNum() != null) {
                    userAccount.setFavProNum(favProNum);
                }
                Long point = result.getPoint();
                // A positive value goes to both objects. Zero, negative or null sets bean's points
                // to 0 and leaves userAccount's unchanged. For example, point 0 with a cached 150
                // gives bean 0 while userAccount keeps 150.
                if (point != null && point > 0) {
                    userAccount.setMallPoints(point);
                    bean.setMallPoints(point);
                } else {
                    bean.setMallPoints(0L);
                }
                // The bean is what gets saved, matched by userAccount's userId. Since its
                // mallPoints is never null here, the next loadLocalUser will trust this row.
                DatabaseManage.update(bean, " userId=" + userAccount.getUserId());
                refreshCounts();
                // Records the load so the next refreshUserData can consult MeUtil.isCanLoadNum.
                MeUtil.saveMeNumTime();
            }
        }
    }

    @Override
    protected void initView(View view) {
        userInfoLayout = view.findViewById(R.id.user_info_layout);
        avatarImage = (CircleImageView) view.findViewById(R.id.avatar);
        notLoginText = (TextView) view.findViewById(R.id.my_not_login_tv);
        loggedLayout = view.findViewById(R.id.my_logged_ll);
        nameText = (TextView) view.findViewById(R.id.name);
        ridersNumberText = (TextView) view.findViewById(R.id.riders_number);
        mallPointsLayout = (LinearLayout) view.findViewById(R.id.mall_points_layout);
        mallPointsText = (TextView) view.findViewById(R.id.mall_points_number);
        goodsCollectionLayout = (LinearLayout) view.findViewById(R.id.goods_collection_layout);
        goodsCollectionText = (TextView) view.findViewById(R.id.goods_collection_text);
        shopCollectionLayout = (LinearLayout) view.findViewById(R.id.shop_collection_layout);
        shopCollectionText = (TextView) view.findViewById(R.id.shop_collection_text);
        chezhubangLayout = (RelativeLayout) view.findViewById(R.id.fragment_me_chezhubang);
        couponLayout = (RelativeLayout) view.findViewById(R.id.fragment_me_coupon);
        historyLayout = (LinearLayout) view.findViewById(R.id.history_layout);
        historyText = (TextView) view.findViewById(R.id.history_text);
        allOrderLayout = (RelativeLayout) view.findViewById(R.id.rela_allorder);
        arrowImage = (ImageView) view.findViewById(R.id.me_fragment_iv_right);
        noPayOrderLayout = (RelativeLayout) view.findViewById(R.id.order_nopay);
        noPayBadge = (RoundRectTextView) view.findViewById(R.id.me_fragment_num1);
        payedOrderLayout = (RelativeLayout) view.findViewById(R.id.order_payed);
        payedBadge = (RoundRectTextView) view.findViewById(R.id.me_fragment_num2);
        shippedOrderLayout = (RelativeLayout) view.findViewById(R.id.order_shipped);
        shippedBadge = (RoundRectTextView) view.findViewById(R.id.me_fragment_num3);
        finishOrderLayout = (RelativeLayout) view.findViewById(R.id.order_finish);
        finishBadge = (RoundRectTextView) view.findViewById(R.id.me_fragment_num4);
        refundLayout = (RelativeLayout) view.findViewById(R.id.rela_refund);
        serviceBadge = (RoundRectTextView) view.findViewById(R.id.me_fragment_num5);
        myCarsLayout = (RelativeLayout) view.findViewById(R.id.my_cars);
        shopCarLayout = (RelativeLayout) view.findViewById(R.id.rela_shopcar);
        cartNumBadge = (RoundRectTextView) view.findViewById(R.id.me_fragment_num6);
        cardPackageLayout = (RelativeLayout) view.findViewById(R.id.fragment_me_cardpackage);
        balanceDetailLayout = (RelativeLayout) view.findViewById(R.id.rl_balance_detail);
        carWasherRecordLayout = (RelativeLayout) view.findViewById(R.id.car_washer_recode);
        fuelRecordLayout = (RelativeLayout) view.findViewById(R.id.fuel_recode);
        bathRecordView = view.findViewById(R.id.my_bath_recode);
        secondKillRecordView = view.findViewById(R.id.my_second_kill_recode);
        addressManagerLayout = (RelativeLayout) view.findViewById(R.id.adderss_manger);
        physicalCardLayout = (RelativeLayout) view.findViewById(R.id.physical_card_mangement);
        shareLayout = (RelativeLayout) view.findViewById(R.id.share);
        helpLayout = (RelativeLayout) view.findViewById(R.id.help);
        settingLayout = (RelativeLayout) view.findViewById(R.id.rc_setting);
        titleContainer = (LinearLayout) view.findViewById(R.id.title_container);
        toolbarPaddingView = view.findViewById(R.id.main_padding_view_toolbar);
        titleText = (TextView) view.findViewById(R.id.title);
        waterRecordLayout = view.findViewById(R.id.water_recode);

        IndexStaticDataResponse staticDataBean = AppContext.self().getStaticDataBean();
        // showBalance 1 shows the balance-detail row, any other non-null value hides it, and
        // missing config or a null flag leaves the layout's own visibility.
        if (staticDataBean != null && staticDataBean.getShowBalance() != null) {//隐藏余额明细
            boolean hasShow = 1 == staticDataBean.getShowBalance();
            balanceDetailLayout.setVisibility(hasShow ? View.VISIBLE : View.GONE);
        }

        // 未登录时以请求码跳转登录，登录返回后在onActivityResult中继续执行点击
        titleContainer.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                startActivity(new Intent(context, PersonInfoActivity.class));
            } else {
                LoginActivity.startForResultFromFragment(this, 0);
            }
        });
        // Login-gated rows share one pattern. When logged in, the target screen opens. Otherwise
        // login opens for a result, using a request code that only this view uses, so the returned
        // code identifies which click to replay.
        userInfoLayout.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                startActivity(new Intent(context, PersonInfoActivity.class));
            } else {
                LoginActivity.startForResultFromFragment(this, 1);
            }
        });
        // Opens login with a plain start rather than for a result, so no click is replayed after
        // this login.
        notLoginText.setOnClickListener((View v) -> {
            LoginActivity.start(getContext());
        });
        noPayOrderLayout.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                Intent intent = new Intent(context, MyOrderActivity.class);
                // MyOrderActivity gets status 0 from this no-pay row, 1 from the payed row and 2
                // from the shipped row; the all-orders row below passes no status.
                intent.putExtra("status", 0);
                startActivity(intent);
            } else {
                LoginActivity.startForResultFromFragment(this, 2);
            }
        });
        payedOrderLayout.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                Intent intent1 = new Intent(context, MyOrderActivity.class);
                intent1.putExtra("status", 1);
                startActivity(intent1);
            } else {
                LoginActivity.startForResultFromFragment(this, 3);
            }
        });
        shippedOrderLayout.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                Intent intent3 = new Intent(context, MyOrderActivity.class);
                intent3.putExtra("status", 2);
                startActivity(intent3);
            } else {
                LoginActivity.startForResultFromFragment(this, 4);
            }
        });
        finishOrderLayout.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                // The finished row opens the un-evaluated order list, in line with finishBadge,
                // which counts finished items not yet evaluated.
                Intent intent4 = new Intent(context, OrderUnEvaluatedActivity.class);
                startActivity(intent4);
            } else {
                LoginActivity.startForResultFromFragment(this, 5);
            }
        });
        myCarsLayout.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                Intent myCarIntent = new Intent(context, MyCars.class);
                startActivity(myCarIntent);
            } else {
                LoginActivity.startForResultFromFragment(this, 6);
            }
        });
        fuelRecordLayout.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                Intent FuelRecordIntent = new Intent(context, FuelRecordActivity.class);
                startActivity(FuelRecordIntent);
            } else {
                LoginActivity.startForResultFromFragment(this, 7);
            }
        });
        bathRecordView.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                ShowerRecordActivity.start(getContext());
            } else {
                LoginActivity.startForResultFromFragment(this, 26);
            }
        });

        secondKillRecordView.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                SecondKillOrderListActivity.start(getContext());
            } else {
                LoginActivity.startForResultFromFragment(this, 27);
            }
        });
        refundLayout.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                Intent myRefundIntent = new Intent(context, RefundListActivity.class);
                startActivity(myRefundIntent);
            } else {
                LoginActivity.startForResultFromFragment(this, 8);
            }
        });
        // Settings and help open without a login check.
        settingLayout.setOnClickListener((View v) -> {
            Intent settingIntent = new Intent(context, SettingActivity.class);
            startActivity(settingIntent);
        });
        shopCarLayout.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                Intent shopCarIntent = new Intent(context, ShoppingCartActivity.class);
                startActivity(shopCarIntent);
            } else {
                LoginActivity.startForResultFromFragment(this, 10);
            }
        });
        goodsCollectionLayout.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                Intent goodCollectionIntent = new Intent(context, CollectionActivity.class);
                // CollectionActivity gets index 0 from the product-collection row and 1 from the
                // station-collection row; both start through context rather than through the
                // fragment.
                goodCollectionIntent.putExtra("index", 0);
                context.startActivity(goodCollectionIntent);
            } else {
                LoginActivity.startForResultFromFragment(this, 11);
            }
        });
        shopCollectionLayout.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                Intent shopCollectionIntent = new Intent(context, CollectionActivity.class);
                shopCollectionIntent.putExtra("index", 1);
                context.startActivity(shopCollectionIntent);
            } else {
                LoginActivity.startForResultFromFragment(this, 12);
            }
        });
        historyLayout.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                Intent historyIntent = new Intent(context, UserBrowserRecordActivity.class);
                startActivity(historyIntent);
            } else {
                LoginActivity.startForResultFromFragment(this, 13);
            }
        });
        balanceDetailLayout.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                Intent balanceIntent = new Intent(context, BalanceDetailActivity.class);
                startActivity(balanceIntent);
            } else {
                LoginActivity.startForResultFromFragment(this, 14);
            }
        });
        addressManagerLayout.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                Intent addressIntent = new Intent(context, ManagerAddressActivity.class);
                startActivity(addressIntent);
            } else {
                LoginActivity.startForResultFromFragment(this, 15);
            }
        });
        couponLayout.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                // The coupon list opens with a null tab filter, and the analytics event is sent
                // only after a logged-in click.
                MyCouponActivity.startWithTabFilter(context, null);
                UmengUtil.umengEvent(getContext(), UEventEnum.UEMNG_EVENT_ID_4019.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4019.getEvent_Action());
            } else {
                LoginActivity.startForResultFromFragment(this, 25);
            }
        });
        physicalCardLayout.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                PhysicalCardManagementActivity.start(context);

            } else {
                LoginActivity.startForResultFromFragment(this, 24);
            }
        });
        carWasherRecordLayout.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                Intent intent = new Intent(context, CardWasherRecordActivity.class);
                startActivity(intent);
            } else {
                LoginActivity.startForResultFromFragment(this, 16);
            }
        });
        chezhubangLayout.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                // Opens the in-app browser with an empty first string and a URL taken from
                // UrlUtils, then logs an analytics event.
                InnerBrowserActivity.startBrowser(getContext(), "", UrlUtils.getCheZhuBangRefuelOrderUrl());
                UmengUtil.umengEvent(getContext(), UEventEnum.UEMNG_EVENT_ID_4018.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4018.getEvent_Action());
            } else {
                LoginActivity.startForResultFromFragment(this, 23);
            }
        });
        helpLayout.setOnClickListener((View v) -> {
            Intent helpIntent = new Intent(context, UserHelpActivity.class);
            startActivity(helpIntent);
        });
        shareLayout.setOnClickListener((View v) -> {
            // TextUtils.isEmpty treats null and "" alike, so a missing share subtitle or title
            // from AppContext falls back to the built-in Chinese text.
            String description = AppContext.self().shareAppSubTitle;
            if (TextUtils.isEmpty(description)) {
                description = "带给您超值的物联网洗车、加油等汽车服务体验";
            }
            String title = AppContext.self().shareAppTitle;
            if (TextUtils.isEmpty(title)) {
                title = "嗨，推荐您使用【畅行伙伴】App";
            }
            AppLogger.debug("onClick: 我点击了这里");
            UmengUtil.umengEvent(getContext(), UEventEnum.UEMNG_EVENT_ID_3326.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3326.getEvent_Action());
            // The share popup is anchored on titleText and uses the share site URL and the default
            // avatar URL from UrlUtils.
            showThirdPopupWindow(titleText, title, UrlUtils.getShareWebsiteUrl(), description, UrlUtils.getDefaultUserAvatar());
        });
        // The five order-row badges call setIsmargin(true); the cart badge alone calls it with
        // false.
        noPayBadge.setIsmargin(true);
        payedBadge.setIsmargin(true);
        shippedBadge.setIsmargin(true);
        finishBadge.setIsmargin(true);
        serviceBadge.setIsmargin(true);
        cartNumBadge.setIsmargin(false);
        cardPackageLayout.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                Intent cardPackageIntent = new Intent(context, MyCardBagActivity.class);
                startActivity(cardPackageIntent);
                UmengUtil.umengEvent(getContext(), UEventEnum.UEMNG_EVENT_ID_4025.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_4025.getEvent_Action());
            } else {
                LoginActivity.startForResultFromFragment(this, 21);
            }
        });
        allOrderLayout.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                Intent intent = new Intent(context, MyOrderActivity.class);
                startActivity(intent);
            } else {
                LoginActivity.startForResultFromFragment(MyFragment.this, 17);
            }
        });
        avatarImage.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                startActivity(new Intent(context, PersonInfoActivity.class));
            } else {
                LoginActivity.startForResultFromFragment(this, 18);
            }
        });
        // The points text and its layout both open the points record, but with their own codes 19
        // and 20, so the replay clicks the view that was actually tapped.
        mallPointsText.setOnClickListener(v -> {
            if (AppContext.self().isLogged()) {
                PointsRecordActivity.start(v.getContext());
            } else {
                LoginActivity.startForResultFromFragment(this, 19);
            }
        });
        mallPointsLayout.setOnClickListener(v -> {
            if (AppContext.self().isLogged()) {
                PointsRecordActivity.start(v.getContext());
            } else {
                LoginActivity.startForResultFromFragment(this, 20);
            }
        });
        waterRecordLayout.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                WaterRecordActivity.start(getActivity());
            } else {
                LoginActivity.startForResultFromFragment(this, 22);
            }
        });

        // This layout is looked up here rather than in the block above, but it is bound before
        // updateLoginState runs.
        tuanYouLayout = view.findViewById(R.id.fragment_me_tuanyou);
        tuanYouLayout.setOnClickListener((View v) -> {
            if (AppContext.self().isLogged()) {
                Intent shopCarIntent = new Intent(getContext(), TuanYouActivity.class);
                startActivity(shopCarIntent);
            } else {
                LoginActivity.startForResultFromFragment(this, 28);
            }
        });
        // Both the page header and the toolbar padding views get status-bar top padding, so the
        // content stays clear of the status bar.
        StatusBarCompat.setBarPaddingTop(getActivity(),view.findViewById(R.id.main_padding_view));
        StatusBarCompat.setBarPaddingTop(getActivity(),view.findViewById(R.id.main_padding_view_toolbar));
        // Draws the profile and counts for the current login state, now that every view is bound.
        updateLoginState();
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment's
        // host attaches the returned view.
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    protected void loadData() {
        // When logged in, userAccount is replaced by CURRENT_LOGIN_USER, so counts later drawn
        // from it come from the in-memory user rather than a database row loaded earlier.
        if (AppContext.self().isLogged()) {
            userAccount = AppContext.self().CURRENT_LOGIN_USER;
            String nickName = userAccount.getNickName();
            String avatar = userAccount.getAvatar();
            // The nickname goes into both the header name and the toolbar title.
            nameText.setText(nickName);
            titleText.setText(nickName);
            // A null phone number leaves the rider-number text as it was.
            if (userAccount.getPhoneNum() != null) {
                ridersNumberText.setText("车友号:  " + userAccount.getPhoneNum());
            }
            // The avatar loads through GlidImageUtil with the default drawable given as the
            // fallback.
            GlidImageUtil.baseLoadImageSmallWithDefaultLogoThird(avatar, avatarImage, R.drawable.my_moren);
            String value1 = "" + userAccount.getFavStoreNum();
            shopCollectionText.setText(value1);
        } else {
            // Logged out, the name is blanked, the title shows the not-logged-in text, the shop
            // count is reset and the default avatar drawable is loaded.
            nameText.setText("");
            titleText.setText("未登录");
            shopCollectionText.setText("0");
            Glide.with(getContext()).load(R.drawable.my_moren).into(avatarImage);
        }
    }

    /**
     * 登录成功返回后，按请求码继续执行登录前的点击
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replays, so a cancelled login does nothing. performClick runs the same
        // handler, which now sees the logged-in state. For example, tapping after-sales while
        // logged out sends code 8; on success case 8 clicks refundLayout, which opens
        // RefundListActivity.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    userInfoLayout.performClick();
                    break;
                case 2:
                    noPayOrderLayout.performClick();
                    break;
                case 3:
                    payedOrderLayout.performClick();
                    break;
                case 4:
                    shippedOrderLayout.performClick();
                    break;
                case 5:
                    finishOrderLayout.performClick();
                    break;
                case 6:
                    myCarsLayout.performClick();
                    break;
                case 7:
                    fuelRecordLayout.performClick();
                    break;
                case 8:
                    refundLayout.performClick();
                    break;
                case 9:
                    settingLayout.performClick();
                    break;
                case 10:
                    shopCarLayout.performClick();
                    break;
                case 11:
                    goodsCollectionLayout.performClick();
                    break;
                case 12:
                    shopCollectionLayout.performClick();
                    break;
                case 13:
                    historyLayout.performClick();
                    break;
                case 14:
                    balanceDetailLayout.performClick();
                    break;
                case 15:
                    addressManagerLayout.performClick();
                    break;
                case 16:
                    carWasherRecordLayout.performClick();
                    break;
                case 17:
                    allOrderLayout.performClick();
                    break;
                case 19:
                    mallPointsText.performClick();
                    break;
                case 20:
                    mallPointsLayout.performClick();
                    break;
                case 21:
                    cardPackageLayout.performClick();
                    break;
                case 22:
                    waterRecordLayout.performClick();
                    break;
                case 23:
                    chezhubangLayout.performClick();
                    break;
                case 24:
                    physicalCardLayout.performClick();
                    break;
                case 25:
                    couponLayout.performClick();
                    break;
                case 26:
                    bathRecordView.performClick();
                    break;
                case 27:
                    secondKillRecordView.performClick();
                    break;
                case 28:
                    tuanYouLayout.performClick();
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(UserInfoEvent event) {
        // Runs on the main thread because of the ThreadMode.MAIN subscription, so it can write to
        // views directly.
        switch (event.getMessageCode()) {
            case LOGIN_SUCCESS_RESULT://登录成功
                // After a login, order counts are requested at once without consulting
                // MeUtil.isCanLoadNum.
                executor.loadMyPageNumChecked(); // 登录后更新订单数量
                break;
            case PERSIONAL_REFRESH_AVATAR:
                // Only the name and avatar are refreshed here; the title and the counts are left
                // as they are.
                if (AppContext.self().isLogged()) {
                    String nickName = AppContext.self().CURRENT_LOGIN_USER.getNickName();
                    String avatar = AppContext.self().CURRENT_LOGIN_USER.getAvatar();
                    nameText.setText(nickName);
                    GlidImageUtil.baseLoadImageSmallWithDefaultLogoThird(avatar, avatarImage, R.drawable.my_moren);

                } else {
                    nameText.setText("");
                    Glide.with(getContext()).load(R.drawable.my_moren).into(avatarImage);
                }
                break;
        }
    }

    @Override
    public void onLoginChanged(boolean isLogged) {
        super.onLoginChanged(isLogged);
        updateLoginState();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserData();
    }

    @Override
    protected MyPageNumRequest initExecutor() {
        return new MyPageNumRequest(this);
    }

    /**
     * Draws the counts from userAccount, except browsing history, which is counted live from
     * BrowserRecord rows for the current userId. Each badge shows only for a positive count:
     * noPayNum 3 shows a badge of 3, while 0 or null hides it. This method is called by
     * loadLocalUser and onMyPageNumLoaded, and when logged in it reads userAccount without a null
     * check.
     */
    public void refreshCounts() {

        if (AppContext.self().isLogged()) {
            // The history count reads CURRENT_LOGIN_USER directly, while every other count comes
            // from userAccount.
            Long userId = AppContext.self().CURRENT_LOGIN_USER.getUserId();
            int historyCount = DatabaseManage.getCount(BrowserRecord.class, "userId = " + userId);
            historyText.setText(String.valueOf(historyCount));
            goodsCollectionText.setText(String.valueOf(userAccount.getFavProNum()));
            shopCollectionText.setText(String.valueOf(userAccount.getFavStoreNum()));
            // Null points are shown as 0, so the text reads "商城积分:  0".
            mallPointsText.setText("商城积分:  " + String.valueOf(userAccount.getMallPoints() == null ? 0 : userAccount.getMallPoints()));


            String value_1 = "" + userAccount.getNoPayNum();//待支付数量
            // Visibility rests on the null and positive checks. The concatenated string is the
            // decimal text that Integer.valueOf parses, and a count beyond int range would raise
            // NumberFormatException.
            if (!TextUtils.isEmpty(value_1) && userAccount.getNoPayNum() != null && userAccount.getNoPayNum() > 0) {
                noPayBadge.setVisibility(View.VISIBLE);
                noPayBadge.setNum(Integer.valueOf(value_1));
            } else {
                noPayBadge.setVisibility(View.GONE);
            }
            // payedNum is drawn here, but onMyPageNumLoaded does not set it, so this badge shows
            // whatever the account object already holds.
            String value_2 = "" + userAccount.getPayedNum();//待发货数量(已支付的--商家待发货)
            if (!TextUtils.isEmpty(value_2) && userAccount.getPayedNum() != null && userAccount.getPayedNum() > 0) {
                payedBadge.setVisibility(View.VISIBLE);
                payedBadge.setNum(Integer.valueOf(value_2));
            } else {
                payedBadge.setVisibility(View.GONE);
            }
            String value_3 = "" + userAccount.getShippedNum();//待收货数量（已发货的）
            if (!TextUtils.isEmpty(value_3) && userAccount.getShippedNum() != null && userAccount.getShippedNum() > 0) {
                shippedBadge.setVisibility(View.VISIBLE);
                shippedBadge.setNum(Integer.valueOf(value_3));
            } else {
                shippedBadge.setVisibility(View.GONE);
            }
            String value_4 = "" + userAccount.getFinishedNum();//待评价的已完成商品（未评价）
            if (!TextUtils.isEmpty(value_4) && userAccount.getFinishedNum() != null && userAccount.getFinishedNum() > 0) {
                finishBadge.setVisibility(View.VISIBLE);
                finishBadge.setNum(Integer.valueOf(value_4));
            } else {
                finishBadge.setVisibility(View.GONE);
            }
            // serviceNum and cartNum are, like payedNum, read from the account without being set
            // by onMyPageNumLoaded.
            String value_5 = "" + userAccount.getServiceNum();
            if (!TextUtils.isEmpty(value_5) && userAccount.getServiceNum() != null && userAccount.getServiceNum() > 0) {
                serviceBadge.setVisibility(View.VISIBLE);
                serviceBadge.setNum(Integer.valueOf(value_5));
            } else {
                serviceBadge.setVisibility(View.GONE);
            }
            String value_6 = "" + userAccount.getCartNum();
            if (!TextUtils.isEmpty(value_6) && userAccount.getCartNum() != null && userAccount.getCartNum() > 0) {
                cartNumBadge.setVisibility(View.VISIBLE);
                cartNumBadge.setNum(Integer.valueOf(value_6));
            } else {
                cartNumBadge.setVisibility(View.GONE);
            }

        } else {
            // Logged out, every number is reset to 0 and all six badges are hidden, whatever
            // userAccount still holds.
            titleText.setText("未登录");
            historyText.setText("0");
            goodsCollectionText.setText("0");
            shopCollectionText.setText("0");
            mallPointsText.setText("商城积分:  0");
            noPayBadge.setVisibility(View.GONE);
            payedBadge.setVisibility(View.GONE);
            shippedBadge.setVisibility(View.GONE);
            finishBadge.setVisibility(View.GONE);
            serviceBadge.setVisibility(View.GONE);
            cartNumBadge.setVisibility(View.GONE);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        // Codes not listed here are ignored. Board updates and a restored network call
        // loadMyPageNum, while a login result calls loadMyPageNumChecked, as the UserInfoEvent
        // handler does.
        switch (event.getMessageCode()) {
            case UPDATE_BOARD_NUM:
                executor.loadMyPageNum();
                break;
            case MAIN_RESUME:
                // Returning to the main screen redraws from the cached row, asking the server only
                // when that row is missing or incomplete.
                loadLocalUser();
                break;
            case NETWORK_CONNECTED:
                // After reconnecting, the profile is redrawn from the in-memory user before the
                // counts are requested again.
                loadData();
                executor.loadMyPageNum();
                break;
            case LOGIN_SUCCESS_RESULT:
                executor.loadMyPageNumChecked();
                break;
            case NETWORK_NOT_CONNECTED:
                showTip("网络已断开");
                break;
        }
    }
}

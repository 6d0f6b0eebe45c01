/*
 * Runs the payment screen for one order. It reads the order id from the launching intent and asks
 * the presenter for the store's pay channels. It then lists the offered pay methods and sends the
 * chosen one either to an online path (balance report, SDK charge or server-created charge) or to
 * an offline POS or QR-scan path. Presenter results arrive through the PayOrderView callbacks; the
 * screen then swaps the pay layout for the result layout and polls the order status until it is
 * paid, cancelled or the poll budget runs out. A paid order starts a chain of lucky-wheel, share
 * and rating popups, tied together by the flags pendingScore, shareClicked and luckDrawClicked.
 * The countdown, the paying flag and pendingResumeCheck decide when a payment may start and when
 * the screen polls again on resume.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;

import app.frame.AppBootstrap;
import app.frame.util.PreferenceStore;
import app.frame.util.WindowAlphaUtil;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.cydrpay.kotlin.PayManager;
import com.cytaza.server.packet.user.constant.WasherOrderStatus;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.store.PayResultResponse;
import com.cytaza.server.packet.user.response.v2.order.EnumPaySdkChannelType;
import com.cytaza.server.packet.user.response.v2.order.GetPayChannelResponse;
import com.cytaza.server.packet.user.response.v2.order.GetShareInfoResponse;
import com.cytaza.server.packet.user.response.v2.order.NewOrderPayResponse;
import com.cytaza.server.packet.user.response.v2.order.PosListSimpleDTO;
import com.elvavik.widget.marqueeview.DisplayUtil;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.PayOrderView;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UEventKeyEnum;
import com.velnetro.risense.common.analytics.UKeyValue;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.entity.CheckWashingEntity;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.ThirdAppIsInstall;
import com.velnetro.risense.common.utils.ThirdQrScanStartUtils;
import com.velnetro.risense.common.utils.TimerUtiles;
import com.velnetro.risense.common.weight.FlowLayout;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.common.weight.dialog.LuckDrawDialog;
import com.velnetro.risense.common.weight.dialog.ThirdShareDialog;
import com.velnetro.risense.common.weight.starview.RatingStarView;
import com.velnetro.risense.presenter.PayPresenter;
import com.velnetro.risense.presenter.adapter.OfflinePayAdapter;
import com.velnetro.risense.presenter.adapter.PayOrderMethodAdapter;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.presenter.event.RechargeEvent;
import com.velnetro.risense.repertory.bean.response.IndexStaticDataResponse;
import com.velnetro.risense.repertory.bean.response.OrderPollingV3Response;
import com.velnetro.risense.repertory.bean.response.PayCellDTO;
import com.velnetro.risense.repertory.bean.response.ScoreOrderTextListResponse;
import com.velnetro.risense.repertory.db.UserAccountBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for its own buttons and for the lucky-wheel and share dialog views,
 * as the countdown listener, as the presenter's view and as the pay-method selection listener. As
 * the progress-interrupt listener it gets a chance to stop a long status poll.
 */
public class PayOrderActivityNew extends BaseActivity<PayPresenter> implements View.OnClickListener, TimerUtiles.TimerListener, PayOrderView, PayOrderMethodAdapter.PayMethodListener, BaseActivity.ProgressInterruptListener {

    /**
     * Weak reference to this screen, checked by the share-info and rating-text callbacks so that
     * late presenter answers do nothing once the screen is finishing.
     */
    WeakReference<Activity> activityRef;

    private View surePayView;
    private TextView timerView;
    private LinearLayout resultLayout;
    private RelativeLayout payLayout;
    private TextView resultView;
    private TextView moneyView;
    private TextView orderNumView;
    private TextView payMoneyView;

    /**
     * Cash amount of the order taken from the pay-channel response. A value of 0 means nothing is
     * left to pay, and the screen then reports a balance payment without asking. It is also
     * compared against balance before a balance payment.
     */
    private Long totalPrice;
    private String orderNumber;
    /**
     * Order id read from the extra keyed "order=", or -1 when that extra is missing. Every
     * presenter call on this screen is made for this id.
     */
    private long orderId;

    private TextView payStyleView;
    private Long storeId;
    private Button backShopButton;
    private Button lookOrderButton;

    /**
     * Payment SDK channel from the pay-channel response. For online methods other than BALANCE it
     * selects the CYDRPAY or PINGPLUS path; any other value gives the unsupported tip.
     */
    private EnumPaySdkChannelType payChannelType;
    /**
     * Last successful pay-channel response, kept for its POS device list, which the offline flow
     * needs when a POS method is picked.
     */
    private GetPayChannelResponse payChannelResponse;


    private boolean hasCardTicket;
    /**
     * When true, init adds one to the cached user's unpaid-order count. A paid poll result later
     * subtracts one again.
     */
    private boolean daifukuanJoin;
    private LuckDrawDialog luckDrawDialog;
    private ThirdShareDialog shareDialog;
    private GetShareInfoResponse shareInfo;

    /**
     * Set when the user acts on the share dialog's text, so that dismissing that dialog does not
     * also open the rating popup.
     */
    private boolean shareClicked = false;
    /**
     * Set when the user opens the lucky-wheel page. The wheel dialog's dismiss listener then skips
     * the share dialog, which instead appears when the page returns with request code 112.
     */
    private boolean luckDrawClicked = false;
    /**
     * Records that a popup chain ended before the rating text had loaded. onScoreOrderTextLoaded
     * shows the rating popup when the text arrives.
     */
    private boolean pendingScore = false;
    /**
     * Set only by timerFinish. Once true, every pay-cell selection is refused with the timeout
     * tip.
     */
    private boolean orderTimeout = false;

    /**
     * Guards the online path against starting a second payment while one is in progress. Failure
     * callbacks, the scan paths and dismissal of the low-balance dialog clear it again.
     */
    private boolean paying = false;

    /**
     * Balance from the pay-channel response. It is assigned only when the server's method list
     * contains BALANCE, which is the only case where the BALANCE cell can be chosen.
     */
    private Long balance;

    private RecyclerView payMethodRecycler;
    private PayOrderMethodAdapter payMethodAdapter;
    /**
     * Pay cells shown in the list, in the server's order. allPayCells holds the whole catalogue
     * they are picked from.
     */
    private List<PayCellDTO> payCells = new ArrayList<>();
    private List<PayCellDTO> allPayCells = new ArrayList<>();
    /**
     * Set after an external app is launched for offline payment. onResume then polls once when the
     * user comes back, and clears the flag.
     */
    private boolean pendingResumeCheck = false;


    private LinearLayout netErrorLayout;
    private TextView refreshView;
    private TextView refreshRightView;

    /**
     * Three %s slots, filled by timer() with hours, minutes and seconds.
     */
    private String timerFormat = "（请在%s小时%s分钟%s秒完成支付）";

    private TextView selectMethodView;
    private LinearLayout payMoneyLayout;
    /**
     * Only the value 1 makes the back-shop button open the washer guide. Any other value returns
     * to main and closes this screen.
     */
    private int carWasherType = 0;
    private CustomDialog stopCheckDialog;
    private CustomDialog wechatPayDialog;
    private PopupWindow evaluationPopup;
    /**
     * Index of the highlighted tag in the rating popup, or -1 when the user has deselected every
     * tag.
     */
    private int selectedTagIndex;
    /**
     * Recreated by every loadInfo call. It is started only when the pay-channel response carries a
     * remaining time.
     */
    private TimerUtiles timerUtil;
    private ScoreOrderTextListResponse scoreOrderText;
    /**
     * Counts every polling answer, successful or not. It is never reset here, so the budget of
     * maxPollCount covers all polling rounds on this screen.
     */
    private int pollCount = 0;
    private int maxPollCount = 30;
    /**
     * A value of 1 makes a successful payment also write the washing state to preferences.
     */
    private int isIot;
    private PopupWindow offlinePopup;

    /**
     * Creates the presenter bound to this view; the rest of the class reaches it as executer.
     */
    @Override
    protected PayPresenter initExecutor() {
        return new PayPresenter(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_payorder_new;
    }

    /**
     * Shows the loading dialog and requests the pay channels; onPayChannelLoaded handles the
     * answer. Callers that already run a countdown must cancel it first, because this replaces
     * timerUtil.
     */
    private void loadInfo() {
        AppLogger.debug("loadInfo: " + orderId);
        showLoading(getResources().getString(R.string.loading), null);
        executer.getPayChannel(orderId);
        // The timer must exist before the channel response arrives, since onPayChannelLoaded sets
        // its duration and starts it.
        timerUtil = new TimerUtiles();
    }

    /**
     * Reads the order extras, binds views and click handlers, then starts the pay-channel request.
     * loadInfo must run after the views are bound, because its callback writes into them.
     */
    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        orderTimeout = false;
        Intent intent = getIntent();
        orderId = intent.getLongExtra("order=", -1);
        orderNumber = intent.getStringExtra("orderstr");
        hasCardTicket = intent.getBooleanExtra("hasCardTicket", false);
        daifukuanJoin = intent.getBooleanExtra("daifukuanjoin", false);
        // The value of this extra is read but not kept.
        intent.getBooleanExtra("shiti", false);
        AppLogger.debug("init: " + hasCardTicket);
        activityRef = new WeakReference<>(this);
        surePayView = (TextView) findViewById(R.id.tv_surepay);
        timerView = (TextView) findViewById(R.id.tv_timer);
        resultLayout = (LinearLayout) findViewById(R.id.reuslt_lin);
        payLayout = (RelativeLayout) findViewById(R.id.pay_rela);
        resultView = (TextView) findViewById(R.id.tv_wait_result);
        moneyView = (TextView) findViewById(R.id.tv_money);
        orderNumView = (TextView) findViewById(R.id.tv_bianhao);
        payMoneyView = (TextView) findViewById(R.id.tv_paymoney);
        payStyleView = (TextView) findViewById(R.id.tv_payfs);
        backShopButton = (Button) findViewById(R.id.back_shop);
        lookOrderButton = (Button) findViewById(R.id.btn_lookorder);
        payMethodRecycler = findViewById(R.id.pay_method_recyler);
        selectMethodView = (TextView) findViewById(R.id.payorder_select_method_lin);
        netErrorLayout = (LinearLayout) findViewById(R.id.neterror);
        refreshView = (TextView) findViewById(R.id.refresh);

        // The title bar's right-hand view is relabelled as refresh. Clicking it starts an active
        // status poll; it is made visible only when polling gives up or the user stops it.
        refreshRightView = (TextView) findViewById(R.id.tv_right);
        refreshRightView.setText(getResources().getString(R.string.refresh));
        refreshRightView.setTextColor(getResources().getColor(R.color.red_ffe62d4f));

        refreshRightView.setOnClickListener(this);
        refreshView.setOnClickListener(this);

        // The pay-method list sits inside a scrolling layout, so its own nested scrolling is
        // switched off and its size is treated as fixed.
        payMethodRecycler.setLayoutManager(new LinearLayoutManager(this));
        payMethodRecycler.setHasFixedSize(true);
        payMethodRecycler.setNestedScrollingEnabled(false);

        TextView topTitle = (TextView) findViewById(R.id.tv_title);
        topTitle.setText(getResources().getString(R.string.pay_order_title));
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        payMoneyLayout = (LinearLayout) findViewById(R.id.ll_pay_money);

        surePayView.setEnabled(true);
        surePayView.setOnClickListener(this);
        if (!TextUtils.isEmpty(orderNumber)) {
            orderNumView.setText(orderNumber);
        }
        backShopButton.setOnClickListener(this);
        lookOrderButton.setOnClickListener(this);
        loadInfo();
        // An unpaid order entered through this path adds one to the user's stored unpaid count.
        // The update is persisted under the current userId.
        if (daifukuanJoin) {
            UserAccountBean userDate = AppContext.self().CURRENT_LOGIN_USER;
            userDate.setNoPayNum(userDate.getNoPayNum() + 1);
            DatabaseManage.update(userDate, "userId=" + AppContext.self().CURRENT_LOGIN_USER.getUserId());
        }
    }

    /**
     * Handles three request codes: the payment SDK's result, 111 when the share web page returns,
     * and 112 when the lucky-wheel web page returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        AppLogger.debug("requestCode = " + requestCode + ", data = " + data);
        if(requestCode == PayManager.payRequestCode){
            // Stays "" when there is no "result" extra, or when its JSON lacks "status" or fails
            // to parse. That falls to the default case, so the code remains -1 and the generic
            // retry tip is shown.
            String payResult = "";
            if(data != null && data.getExtras() != null && data.getExtras().containsKey("result")){
                String query = data.getStringExtra("result");
                AppLogger.debug(" data: query = " + query);
                try {
                    JSONObject object = new JSONObject(query);
                    String result = object.getString("status");
                    payResult = TextUtils.isEmpty(result) ? "" : result;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            int payResultCode = -1;
            // Maps the SDK status to a local code. For example, {"status":"cancel"} gives 2, which
            // shows the cancel tip and frees the screen one second later. Codes 0 and 1 are both
            // treated as success.
            switch (payResult) {//支付结果：成功、失败、取消支付
                case "api-success":
                    payResultCode = 1;
                    break;
                case "success":
                    payResultCode = 0;
                    break;
                case "un_install_wx": //未安装微信
                    payResultCode = 4;
                    break;
                case "un_support": //不支持支付方式
                    payResultCode = 3;
                    break;
                case "cancel":
                    payResultCode = 2;
                    break;
                default:
                    break;
            }

            // On success the pay layout is hidden and the countdown is cancelled so it cannot
            // disable a paid order. A passive poll (false) then waits for the server to confirm
            // the payment.
            if (payResultCode == 0 || payResultCode == 1) {
                resultLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(orderNumber)) {
                    orderNumView.setText(orderNumber);
                }
                payLayout.setVisibility(View.GONE);
                if (timerUtil != null && timerUtil.countDownTimer != null) {
                    timerUtil.countDownTimer.cancel();
                }
                executer.startPolling(orderId, false);
                // IoT orders store a paid-washing state with the current time and reset the stored
                // request time to 0.
                if (1 == isIot) {
                    CheckWashingEntity washerEntity = new CheckWashingEntity(orderId);
                    washerEntity.setHaveWashing(1);
                    washerEntity.setStatus(WasherOrderStatus.PAYED_WASHING);
                    washerEntity.setTimestamp(System.currentTimeMillis());
                    PreferenceStore.setStringSetting("Washing_Car_State", AppBootstrap.getGson().toJson(washerEntity));
                    PreferenceStore.setLongSetting("Washing_Car_request_time", 0L);
                }
                // Posts MAIN_RESUME on the event bus after a successful payment.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.MAIN_RESUME));
            } else if (payResultCode == 2) {
                showTip(getResources().getString(R.string.cancel_pay));
            } else if (payResultCode == 3) {
                showTip(getResources().getString(R.string.un_support_pay));
            } else if (payResultCode == 4) {
                showTip(getResources().getString(R.string.un_install_wx_or_un_support));
            } else {
                showTip(getResources().getString(R.string.order_error_retry_pay));
            }

            // On any non-success code, the loading dialog and the paying flag are reset after a
            // one-second delay, so another method can then be chosen.
            if (payResultCode != 0 && payResultCode != 1) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        paying = false;
                    }
                }, 1000);
            }

        } else if (requestCode == 111) {
            // Code 111 is the share page opened from the share dialog. On return the rating popup
            // is shown if its text has loaded; otherwise pendingScore defers it until the text
            // arrives.
            if (scoreOrderText != null) {
                if (!TextUtils.isEmpty(scoreOrderText.getText())) {
                    showEvaluationPopup(timerView, scoreOrderText.getText());
                }
            } else {
                pendingScore = true;
            }
        } else if (requestCode == 112) {
            // Code 112 is the lucky-wheel page. Its share dialog uses the shareInfo stored by
            // onShareInfoLoaded before the wheel dialog was shown.
            showShareDialog(shareInfo);
        }

    }

    /**
     * Cancels the countdown before the views go away, then asks the presenter to destroy. Any
     * exception from that is caught and printed, so super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        if (timerUtil != null && timerUtil.countDownTimer != null) {
            timerUtil.countDownTimer.cancel();
        }
        try {
            executer.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * A single dispatcher for the screen buttons and for views inside the lucky-wheel and share
     * dialogs, which receive this class as their click listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_shop:
                if (carWasherType == 1) {
                    Intent intent = new Intent(this, CarWasherGuideActivity.class);
                    intent.putExtra("order_id", orderId);
                    startActivity(intent);
                } else {
                    returnToMainIfNotLoaded();
                    finish();
                }
                break;
            case R.id.btn_lookorder:
                Intent intent = new Intent(v.getContext(), OrderDetailsActivity.class);
                intent.putExtra("EXTRA_MARK_ORDER_ID", orderId);
                startActivity(intent);
                break;
            // luckDrawClicked is set before the dialog is dismissed, because the dismiss listener
            // reads it to skip the share dialog. The share dialog then follows from request code
            // 112.
            case R.id.luck_draw_image:
                luckDrawClicked = true;
                InnerBrowserActivity.startBrowserForResult(this, "", shareInfo.getLuckyWheelUrl(), 112);
                if (luckDrawDialog != null && luckDrawDialog.isShowing()) {
                    luckDrawDialog.dismiss();
                }
                break;
            case R.id.close:
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                break;
            case R.id.clicktext:
                // When getTriggerUserCanUse is 1, the share URL opens in the in-app browser with
                // request code 111. Otherwise the third-party share popup opens, and its callbacks
                // lead on to the rating popup. Both branches set shareClicked before dismissing
                // the dialog.
                if (shareInfo.getTriggerUserCanUse() == 1) {
                    shareClicked = true;
                    InnerBrowserActivity.startBrowserForResult(this, shareInfo.getDialogTitle(), shareInfo.getShareUrl(), 111);
                    if (shareDialog != null && shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                } else {
                    shareClicked = true;
                    UmengUtil.umengEvent(mContext, UEventEnum.UEMNG_EVENT_ID_3328.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3328.getEvent_Action());
                    showThirdPopupWindow(timerView, shareInfo.getShareTitle(), shareInfo.getShareUrl(), shareInfo.getShareContent(), shareInfo.getSharePic());
                    if (shareDialog != null && shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                }
                break;
            case R.id.tv_surepay:
                surePay(v);
                break;
            // Starts an active poll (true). onPollingResult answers an active NO_PAY with a
            // not-found message instead of polling again.
            case R.id.tv_right:
                showLoading("", this, false);
                resultView.setText(getResources().getString(R.string.order_checking));
                executer.startPolling(orderId, true);
                break;
            // The old countdown is cancelled first, because loadInfo replaces timerUtil and the
            // old timer would otherwise keep calling timer() and timerFinish().
            case R.id.refresh:
                if (timerUtil != null && timerUtil.countDownTimer != null) {
                    timerUtil.countDownTimer.cancel();
                }
                loadInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Starts the main screen only when the app context reports it has not been loaded, so that
     * leaving this screen does not leave the user with nothing to show.
     */
    private void returnToMainIfNotLoaded() {
        if (!AppContext.self().isLoadedMark()) {
            MainActivity.startMainActivity(this);
        }
    }

    public void surePay(View v) {

    }

    /**
     * Main-thread event bus handler. A finished recharge reloads the pay channels so that balance
     * and the BALANCE cell show the new amount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceRechargeSuccess(RechargeEvent event) {
        if (event != null) {
            loadInfo();
        }
    }

    /**
     * times holds hours, minutes and seconds in that order. For example, {0, 4, 59} fills
     * timerFormat with 0, 4 and 59.
     */
    @Override
    public void timer(int[] times) {
        int time_hour = times[0];
        int time_minute = times[1];
        int time_second = times[2];
        timerView.setText(String.format(timerFormat, time_hour, time_minute, time_second));
    }

    /**
     * When the countdown ends, the pay button is disabled and orderTimeout is set, which makes
     * onPayCellSelected refuse every method from then on.
     */
    @Override
    public void timerFinish() {
        surePayView.setEnabled(false);
        timerView.setText(getResources().getString(R.string.order_out_time));
        orderTimeout = true;
        hideLoading();
    }

    /**
     * Cells with isOffline == 1 go through the app checks and POS device selection. All other
     * cells start an online payment, guarded by paying and orderTimeout.
     */
    @Override
    public void onPayCellSelected(PayCellDTO payCell) {
        if (payCell.getIsOffline() == 1) {
            //线下支付
            if (orderTimeout) {
                showTip(getResources().getString(R.string.order_out_time));
                return;
            }

            boolean offlineState = true;

            // POS styles only check that the needed app is installed and then fall through to
            // device selection. The two JSAPI styles open that app's scanner directly and return,
            // clearing the loading dialog and paying first.
            if ("ALIPAY_OFFLINE_POS".equals(payCell.getPayStyle())) {
                offlineState = ThirdAppIsInstall.checkAliPayInstalled(this);
                if (!offlineState) {
                    T.show("您的手机不支持支付宝线下支付");
                    return;
                }

            } else if ("WECHAT_OFFLINE_POS".equals(payCell.getPayStyle())) {
                offlineState = ThirdAppIsInstall.isWXAppInstalledAndSupported(this);
                if (!offlineState) {
                    T.show("您的手机不支持微信线下支付");
                    return;
                }
            } else if ("WECHAT_JSAPI".equals(payCell.getPayStyle())) {
                //微信扫码
                hideLoading();
                paying = false;
                offlineState = ThirdAppIsInstall.isWXAppInstalledAndSupported(this);
                if (!offlineState) {
                    T.show("您的手机不支持微信线下支付");
                    return;
                }
                ThirdQrScanStartUtils.startWeChatScan(this);
                return;
            } else if ("ALIPAY_JSAPI".equals(payCell.getPayStyle())) {
                //支付宝扫码
                hideLoading();
                paying = false;
                offlineState = ThirdAppIsInstall.checkAliPayInstalled(this);
                if (!offlineState) {
                    T.show("您的手机不支持支付宝线下支付");
                    return;
                }
                ThirdQrScanStartUtils.startAlipayScan(this);
                return;
            }


            // Without a loaded channel response, or with an empty device list, there is no POS to
            // charge, so the user gets the no-device tip.
            if (payChannelResponse == null) {
                T.show("暂无可用扫码终端设备，请和店家确认");
                return;
            }

            if (payChannelResponse.getPosDeviceList() == null || payChannelResponse.getPosDeviceList().size() == 0) {
                T.show("暂无可用扫码终端设备，请和店家确认");
                return;
            }

            List<PosListSimpleDTO> posDeviceList = payChannelResponse.getPosDeviceList();
            // A single device is picked automatically. A WeChat POS payment still needs the
            // confirm dialog first, while other styles call usePayCell straight away. With two or
            // more devices, a list popup lets the user choose.
            if (posDeviceList.size() == 1) {
                if ("WECHAT_OFFLINE_POS".equals(payCell.getPayStyle())) {
                    if (offlinePopup != null && offlinePopup.isShowing()) {
                        offlinePopup.dismiss();
                    }
                    showWechatPayConfirm(payCell, posDeviceList.get(0));
                } else {
                    executer.usePayCell(orderId, payCell.getPayStyle(), posDeviceList.get(0).getPosId(), payCell);
                }
            } else {
                showOfflinePayPopup(selectMethodView, posDeviceList, payCell);
            }
        } else {
            //线上支付
            if (orderTimeout) {
                showTip(getResources().getString(R.string.order_out_time));
                return;
            }

            // A second tap while a payment is in progress is ignored. The flag is set before any
            // request, so rapid taps cannot start two payments.
            if (paying) {
                return;
            }

            paying = true;
            // Cleared so that returning from an online SDK screen does not also trigger the
            // offline re-poll in onResume.
            pendingResumeCheck = false;
            updateMoneyText();
            payStyleView.setText(payCell.getDes());

            if ("BALANCE".equals(payCell.getPayStyle())) {
                // Compares the cash amount against the stored balance. For example, balance 500
                // and total 800 opens the low-balance dialog, while equal amounts go on to report
                // the balance payment.
                if (balance < totalPrice) {
                    showBalanceNotEnoughDialog();
                } else {
                    showLoading(getResources().getString(R.string.order_paying), this, false);
                    // The result comes back through onReportPayResult, which starts polling on
                    // success.
                    executer.reportPay(orderId, payCell.getPayStyle());
                    UmengUtil.umengEventHashEnum(this, UEventEnum.UEMNG_EVENT_ID_3311.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3311.getEvent_Action(), new UKeyValue(UEventKeyEnum.Uemng_Event_Key_PayStyle.getKey(), getResources().getString(R.string.pay_balance)));
                }
            } else if (EnumPaySdkChannelType.PAYSDK_CHANNEL_CYDRPAY == payChannelType) {
                showLoading(getResources().getString(R.string.order_paying), this, false);
                executer.getPayResult(orderId, payCell.getPayStyle());
            } else if (EnumPaySdkChannelType.PAYSDK_CHANNEL_PINGPLUS == payChannelType) {
                // PINGPLUS asks the server to create the order payment; the answer arrives in
                // onOrderPayCreated.
                showLoading(getResources().getString(R.string.order_paying), this, false);
                executer.createOrderPay(orderId, payCell.getPayStyle());
            } else {
                showTip(getResources().getString(R.string.un_support_pay));
            }
            UmengUtil.umengEventHashEnum(this, UEventEnum.UEMNG_EVENT_ID_3311.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3311.getEvent_Action(), new UKeyValue(UEventKeyEnum.Uemng_Event_Key_PayStyle.getKey(), payCell.getDes()));
        }

    }

    /**
     * Shows a centred popup listing the store's POS devices and dims the window to 0.7 until it is
     * dismissed. Picking a device follows the same routing as the single-device case in
     * onPayCellSelected.
     */
    public void showOfflinePayPopup(View anchor, List<PosListSimpleDTO> posList, PayCellDTO payCell) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_0ffline_payment, null);
        offlinePopup = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        offlinePopup.setFocusable(true);
        offlinePopup.setBackgroundDrawable(new BitmapDrawable());
        offlinePopup.setAnimationStyle(R.style.Popupwindow);
        offlinePopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        WindowAlphaUtil.setBackgroundAlpha(this, 0.7f);
        offlinePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowAlphaUtil.setBackgroundAlpha(PayOrderActivityNew.this, 1.f);
            }
        });
        RecyclerView recyclerView = popupView.findViewById(R.id.offline_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // From three devices upward, the list is fixed to the height of three 64dp rows, with 15dp
        // margins on the sides and top. With five devices, for example, it scrolls within 192dp;
        // shorter lists keep their layout height.
        if (posList.size() >= 3) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            int height = DisplayUtil.dp2px(this, 64 * 3f);
            int margin = DisplayUtil.dp2px(this, 15f);
            params.setMargins(margin, margin, margin, 0);
            params.height = height;
            recyclerView.setLayoutParams(params);
        }
        OfflinePayAdapter offlinePayAdapter = new OfflinePayAdapter(this, posList, new OfflinePayAdapter.OnPosSelectListener() {
            @Override
            public void onPosSelected(PosListSimpleDTO pos) {
                if ("WECHAT_OFFLINE_POS".equals(payCell.getPayStyle())) {
                    if (offlinePopup != null && offlinePopup.isShowing()) {
                        offlinePopup.dismiss();
                    }
                    showWechatPayConfirm(payCell, pos);
                } else {
                    executer.usePayCell(orderId, payCell.getPayStyle(), pos.getPosId(), payCell);
                }
            }
        });
        recyclerView.setAdapter(offlinePayAdapter);
    }

    /**
     * Explains the WeChat receive-money step in a confirm dialog. Confirming calls usePayCell for
     * the chosen POS, and the answer arrives in onPayCellLoaded; cancelling only closes the
     * dialog.
     */
    public void showWechatPayConfirm(PayCellDTO payCell, PosListSimpleDTO pos) {
        wechatPayDialog = new CustomDialog(this);
        // HTML markup coloured by font tags, turned into styled text by Html.fromHtml before it is
        // set on the dialog.
        String hint = "点击<font color='#E62D4F'>确认</font>按钮会跳转到微信界面，需要您手动打开微信的<font color='#E62D4F'>支付--收款</font>进入首付款页面等待店员扫码结账";
        Spanned spannedhint = Html.fromHtml(hint);
        wechatPayDialog.setPositive(getResources().getString(R.string.unbind_car_confirm));
        wechatPayDialog.setNegtive(getResources().getString(R.string.unbind_car_cancel));
        wechatPayDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                executer.usePayCell(orderId, payCell.getPayStyle(), pos.getPosId(), payCell);
            }

            @Override
            public void onNegativeClick() {
                wechatPayDialog.dismiss();
            }
        });
        wechatPayDialog.show();
        wechatPayDialog.SetText(spannedhint);
    }

    /**
     * The device popup is closed in both cases. Only on success does the flow go on to launch the
     * external app; on failure the WeChat confirm dialog is also closed and no re-poll stays
     * pending.
     */
    @Override
    public void onPayCellLoaded(boolean success, String msg, Response response, PayCellDTO payCell) {
        if (offlinePopup != null && offlinePopup.isShowing()) {
            offlinePopup.dismiss();
        }
        if (success) {
            payOffline(payCell);
        } else {
            if (wechatPayDialog != null && wechatPayDialog.isShowing()) {
                wechatPayDialog.dismiss();
            }
            pendingResumeCheck = false;
            T.show(msg);
        }
    }

    /**
     * Stops the countdown and switches to the result layout. It then starts an activity for the
     * cell's scheme URI, and sets pendingResumeCheck first so that onResume polls the order status
     * when the user returns.
     */
    private void payOffline(PayCellDTO payCell) {
        if (timerUtil != null && timerUtil.countDownTimer != null) {
            timerUtil.countDownTimer.cancel();
        }
        updateMoneyText();
        payStyleView.setText(payCell.getDes());
        UmengUtil.umengEventHashEnum(this, UEventEnum.UEMNG_EVENT_ID_3311.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3311.getEvent_Action(), new UKeyValue(UEventKeyEnum.Uemng_Event_Key_PayStyle.getKey(), payCell.getDes()));
        resultLayout.setVisibility(View.VISIBLE);
        payLayout.setVisibility(View.GONE);
        pendingResumeCheck = true;
        AppLogger.debug("offLinePay: " + payCell.getSchemeUri());
        try {
            Intent intent = new Intent();
            Uri uri = Uri.parse(payCell.getSchemeUri());
            intent.setData(uri);
            startActivity(intent);
            // A background thread waits five seconds and then dismisses the WeChat confirm dialog
            // if it is still showing.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(5000);
                        if (wechatPayDialog != null && wechatPayDialog.isShowing()) {
                            AppLogger.debug("onResume: 执行 333");
                            wechatPayDialog.dismiss();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }).start();
        } catch (Exception e) {
            pendingResumeCheck = false;
            e.printStackTrace();
            resultView.setText(getResources().getString(R.string.pay_failed));
            hideLoading();
            T.show(getResources().getString(R.string.pay_error_retry_later));
        }
    }

    /**
     * Handles the pay-channel answer. A successful reply with code 0 fills the amounts, starts the
     * countdown and builds the pay-method list. A successful reply with another code changes
     * nothing, and a failed call shows either the timeout state or the error layout.
     */
    @Override
    public void onPayChannelLoaded(boolean success, String msg, GetPayChannelResponse response) {
        // Closes the loading dialog opened by loadInfo, but only if one is actually showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            hideLoading();
        }

        AppLogger.debug("getPayChannelResult: response = " + response);
        // A null response leaves the screen as it is, with only the loading dialog closed.
        if (response == null) {
            return;
        }
        AppLogger.debug("getPayChannelResult: response = " + response.getPayCommonCellBeanList());
        if (success) {
            if (response.getCode() == 0) {
                storeId = response.getStoreId();
                payChannelResponse = response;
                payChannelType = response.getPaySdkChannelType();
                netErrorLayout.setVisibility(View.GONE);

                payCells.clear();
                allPayCells.clear();
                isIot = response.getIsIot();

                // Without a remaining time no countdown runs, so timerFinish never fires and the
                // order cannot time out on this screen.
                if (response.getRemainingTime() != null) {

                    timerUtil.setTimems(response.getRemainingTime());
                    timerUtil.starttimer(this);
                }
                totalPrice = response.getTotalPriceCash();
                // A total of 0 needs no choice from the user. A balance payment is reported
                // straight away, and onReportPayResult then moves to polling.
                if (0 == totalPrice) {//本次订单使用余额全额抵扣完成
                    moneyView.setText(String.format(getResources().getString(R.string.ren_min_bi_tip), Arith.getFormattedMoneyForYuan(Arith.getmoney(totalPrice).doubleValue(), 2)));
                    payMoneyView.setText(String.format(getResources().getString(R.string.ren_min_bi_tip), Arith.getFormattedMoneyForYuan(Arith.getmoney(totalPrice).doubleValue(), 2)));
                    backShopButton.setVisibility(View.GONE);
                    showLoading(getResources().getString(R.string.order_paying), this, false);
                    updateMoneyText();
                    payStyleView.setText(getResources().getString(R.string.pay_balance));
                    executer.reportPay(orderId, "BALANCE"); //上报余额支付完成
                    UmengUtil.umengEventHashEnum(this, UEventEnum.UEMNG_EVENT_ID_3311.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3311.getEvent_Action(),
                            new UKeyValue(UEventKeyEnum.Uemng_Event_Key_PayStyle.getKey(), getResources().getString(R.string.pay_balance)));
                } else {
                    //数值转换
                    moneyView.setText(String.format(getResources().getString(R.string.ren_min_bi_tip), Arith.getFormattedMoneyForYuan(Arith.getmoney(totalPrice).doubleValue(), 2)));
                    payMoneyView.setText(String.format(getResources().getString(R.string.ren_min_bi_tip), Arith.getFormattedMoneyForYuan(Arith.getmoney(totalPrice).doubleValue(), 2)));
                }

                backShopButton.setVisibility(View.GONE);
                List<String> payMethod = response.getPayCommonCellBeanList();
                // The pay-style catalogue comes from the cached static data. When that cache or
                // its list is missing, it is parsed from a bundled JSON string resource. The two
                // branches differ only in the boolean passed to the adapter.
                IndexStaticDataResponse payStyleBean = AppContext.self().getStaticDataBean();//本地获取缓存数据
                if (payMethod != null && payMethod.size() > 0) {

                    if (payStyleBean == null || payStyleBean.getPayStyleList() == null) {

                        IndexStaticDataResponse staticDataBean = IndexStaticDataResponse.parseJsonString(getResources().getString(R.string.pay_static_data));
                        allPayCells.addAll(staticDataBean.getPayStyleList());
                        // The outer loop walks the server's styles, so the list keeps the server's
                        // order. For example, server ["BALANCE","CP_UNION_PAY"] against catalogue
                        // [CP_UNION_PAY, WECHAT, BALANCE] gives [BALANCE, CP_UNION_PAY]. Server
                        // styles missing from the catalogue are dropped.
                        for (int i = 0; i < payMethod.size(); i++) {
                            for (PayCellDTO payCellDTO : allPayCells) {
                                if (payCellDTO.getPayStyle().equals(payMethod.get(i))) {

                                    // Only the BALANCE cell carries the balance, and balance is
                                    // stored only here. Only CP_UNION_PAY carries the union
                                    // discount flag.
                                    if ("BALANCE".equals(payMethod.get(i))) {
                                        balance = response.getBalance();
                                        payCellDTO.setYue(balance);
                                    }

                                    if ("CP_UNION_PAY".equals(payMethod.get(i))) {
                                        payCellDTO.setUnionDiscountExist(response.getUnionDiscountExist());
                                    }


                                    payCells.add(payCellDTO);
                                }

                            }
                        }

                        // The "select method" label is hidden when no server style matched the
                        // catalogue.
                        if (payCells.size() > 0) {
                            selectMethodView.setVisibility(View.VISIBLE);
                        } else {
                            selectMethodView.setVisibility(View.GONE);
                        }

                        payMethodAdapter = new PayOrderMethodAdapter(this, payCells, this, true);
                    } else {
                        allPayCells.addAll(payStyleBean.getPayStyleList());
                        // Same matching as the fallback branch above, against the cached
                        // catalogue.
                        for (int i = 0; i < payMethod.size(); i++) {
                            for (PayCellDTO payCellDTO : allPayCells) {
                                if (payCellDTO.getPayStyle().equals(payMethod.get(i))) {

                                    if ("BALANCE".equals(payMethod.get(i))) {
                                        balance = response.getBalance();
                                        payCellDTO.setYue(balance);
                                    }

                                    if ("CP_UNION_PAY".equals(payMethod.get(i))) {
                                        payCellDTO.setUnionDiscountExist(response.getUnionDiscountExist());
                                    }


                                    AppLogger.debug("payCellDTO  = " + payCellDTO);
                                    payCells.add(payCellDTO);
                                }
                            }
                        }
                        AppLogger.debug("payMethod.size()  = " + payCells.size());
                        if (payCells.size() > 0) {
                            selectMethodView.setVisibility(View.VISIBLE);
                        } else {
                            selectMethodView.setVisibility(View.GONE);
                        }
                        payMethodAdapter = new PayOrderMethodAdapter(this, payCells, this, false);
                    }

                    payMethodRecycler.setAdapter(payMethodAdapter);

                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                }
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.MAIN_RESUME));
            }

        } else {
            // After the timeout text and tip, the method list and amount are hidden, and the
            // screen closes itself one second later.
            if (10307 == response.getCode()) {//订单超时状态
                timerView.setText(getResources().getString(R.string.order_out_time));
                showTip(msg);
                selectMethodView.setVisibility(View.GONE);
                payMoneyLayout.setVisibility(View.GONE);
                new Handler().postDelayed(this::finish, 1000);
            } else {
                // Any other failure shows the message and the error layout with its refresh link.
                showTip(msg);
                netErrorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Asks the user to recharge. Confirming opens the recharge screen for storeId, and a later
     * RechargeEvent reloads the channels. The dismiss listener clears paying whichever button was
     * pressed.
     */
    private void showBalanceNotEnoughDialog() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle(getResources().getString(R.string.balance_not_enough));
        dialog.setMessage(getResources().getString(R.string.balance_not_enough_tip));
        dialog.setMsgTextColor(getResources().getColor(R.color.text_dark_gray));
        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                CarWasherRechargeActivity.start(PayOrderActivityNew.this, storeId);
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(di -> paying = false);
        dialog.show();
    }

    /**
     * Shows the rating popup with stars and comma-separated tag chips, one of them preselected at
     * random, and dims the window until it closes. Submitting sends the rating and the selected
     * tag through submitScore, and onSubmitScoreResult closes the popup.
     */
    public void showEvaluationPopup(View anchor, String scoreOrderText) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_service_evaluation, null);
        evaluationPopup = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        evaluationPopup.setFocusable(true);
        evaluationPopup.setBackgroundDrawable(new BitmapDrawable());
        evaluationPopup.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Positioned from the bottom-left corner, with a y offset taken from the anchor's
        // on-screen position.
        evaluationPopup.showAtLocation(anchor, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
        WindowAlphaUtil.setBackgroundAlpha(this, 0.7f);
        evaluationPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowAlphaUtil.setBackgroundAlpha(PayOrderActivityNew.this, 1.f);
            }
        });
        ImageView closeView = (ImageView) popupView.findViewById(R.id.close);
        RatingStarView ratingStarView = (RatingStarView) popupView.findViewById(R.id.ratingstar);
        FlowLayout flowLayout = (FlowLayout) popupView.findViewById(R.id.flow);
        LinearLayout tijiaoView = (LinearLayout) popupView.findViewById(R.id.tijiao);
        tijiaoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent when no tags were built. A deselected tag sends a null message,
                // and the star rating is cut to an int, so 4.5 is sent as 4.
                if (flowLayout.getChildCount() <= 0) return;
                String messgae = null;
                if (selectedTagIndex != -1) {
                    TextView tv = (TextView) flowLayout.getChildAt(selectedTagIndex);
                    messgae = tv.getText().toString();
                }
                float num = ratingStarView.getRating();
                executer.submitScore(orderId, messgae, (int) num);
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evaluationPopup.dismiss();

            }
        });

        // Text such as "a,b,c" gives three chips and a random start index from 0 to 2. The chip
        // backgrounds are cast to GradientDrawable; any failure while building the chips shows the
        // data-error tip.
        try {
            String tags[] = scoreOrderText.split(",");
            selectedTagIndex = new Random().nextInt(tags.length);
            for (int i = 0; i < tags.length; i++) {
                TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.evaluation_textview, flowLayout, false);
                tv.setText(tags[i]);
                if (selectedTagIndex == i) {
                    tv.setTextColor(Color.parseColor("#E62D4F"));
                    GradientDrawable gradientDrawable = (GradientDrawable) tv.getBackground();
                    gradientDrawable.setColor(Color.parseColor("#FFF3F5"));
                    // Each chip keeps its own index as its tag, so the shared click handler can
                    // find its position.
                    tv.setTag(i);
                } else {
                    tv.setTextColor(Color.parseColor("#333333"));
                    GradientDrawable gradientDrawable = (GradientDrawable) tv.getBackground();
                    gradientDrawable.setColor(Color.parseColor("#F5F5F5"));
                    tv.setTag(i);
                }
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the selected chip clears the selection to -1, and tapping
                        // another chip selects it. Every chip is then repainted, so at most one
                        // chip is highlighted at a time.
                        int index = (int) v.getTag();
                        if (selectedTagIndex == index) {
                            selectedTagIndex = -1;
                        } else {
                            selectedTagIndex = index;
                        }
                        int count = flowLayout.getChildCount();
                        for (int i = 0; i < count; i++) {
                            TextView tv = (TextView) flowLayout.getChildAt(i);
                            if (i == selectedTagIndex) {
                                tv.setTextColor(Color.parseColor("#E62D4F"));
                                GradientDrawable gradientDrawable = (GradientDrawable) tv.getBackground();
                                gradientDrawable.setColor(Color.parseColor("#FFF3F5"));
                            } else {
                                tv.setTextColor(Color.parseColor("#333333"));
                                GradientDrawable gradientDrawable = (GradientDrawable) tv.getBackground();
                                gradientDrawable.setColor(Color.parseColor("#F5F5F5"));
                            }
                        }

                    }
                });
                flowLayout.addView(tv);

            }
        } catch (Exception e) {
            e.printStackTrace();
            T.show(getResources().getString(R.string.data_error));
        }


    }

    /**
     * Each answer counts against maxPollCount. A passive poll (active false) polls again while the
     * order is unpaid. Paid states update the counters and start the follow-up flow, while cancel,
     * refund and unknown states stop polling.
     */
    @Override
    public void onPollingResult(boolean success, String msg, OrderPollingV3Response response, boolean active) {
        pollCount++;
        AppLogger.debug(pollCount + "");
        if (success && response != null) {
            if ("NO_PAY".equals(response.getOrderStatus())) {
                // From the thirtieth answer on, while the order is still unpaid, the loading
                // dialog is shown again with this screen as its interrupt listener, so the user
                // can end the wait through onProgressInterruptListener.
                if (pollCount >= maxPollCount) {
                    showLoading("", this, true);
                }
                if (!active) {
                    executer.startPolling(orderId, false);
                } else {
                    resultView.setText(getResources().getString(R.string.not_find_order_status));
                    hideLoading();
                }
            } else {
                // Any status other than NO_PAY settles the order, so the refresh link and any
                // stop-check dialog are removed.
                refreshRightView.setVisibility(View.GONE);
                if (stopCheckDialog != null && stopCheckDialog.isShowing()) {
                    stopCheckDialog.dismiss();
                }
                if ("PAYED".equals(response.getOrderStatus())
                        || "SHIPPED".equals(response.getOrderStatus())
                        || "FINISHED".equals(response.getOrderStatus())
                        || "RATED".equals(response.getOrderStatus())
                ) {
                    pendingResumeCheck = false;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        hideLoading();
                    }
                    // Stores the park image, or "" when the response has none.
                    PreferenceStore.setStringSetting("park_img", response.getParkImg() != null ? response.getParkImg() : "");
                    resultView.setText(getResources().getString(R.string.pay_success));
                    Drawable topDrawable = getResources().getDrawable(R.drawable.pay4);
                    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                    resultView.setCompoundDrawables(topDrawable, null, null, null);
                    // Fuel orders load both share info and rating text. Washer, water and shower
                    // orders store the paid-washing state, post PAY_FINISH, open the washer guide
                    // and close this screen. Other orders load share info only; order types not
                    // listed here do nothing in this switch.
                    switch (response.getOrderType()) {
                        case "ORDER_FUEL":
                            executer.getShareInfo(orderId);
                            executer.loadScoreOrderText(orderId);
                            UmengUtil.umengEventHashEnum(this,
                                    UEventEnum.UEMNG_EVENT_ID_3312.getEvent_ID(),
                                    UEventEnum.UEMNG_EVENT_ID_3312.getEvent_Action(),
                                    new UKeyValue(UEventKeyEnum.Uemng_Event_Key_PayResult.getKey(), getResources().getString(R.string.success)),
                                    new UKeyValue(UEventKeyEnum.Uemng_Event_Key_OrderType.getKey(), getResources().getString(R.string.not_wash_car)));
                            break;
                        case "ORDER_WASHER":
                            CheckWashingEntity washerEntity = new CheckWashingEntity(orderId);
                            washerEntity.setHaveWashing(1);
                            washerEntity.setStatus(WasherOrderStatus.PAYED_WASHING);
                            washerEntity.setTimestamp(System.currentTimeMillis());
                            PreferenceStore.setStringSetting("Washing_Car_State", AppBootstrap.getGson().toJson(washerEntity));
                            PreferenceStore.setLongSetting("Washing_Car_request_time", 0L);
                            showTip(getResources().getString(R.string.pay_success));
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.PAY_FINISH));
                            Intent intent = new Intent(this, CarWasherGuideActivity.class);
                            intent.putExtra("order_id", orderId);
                            startActivity(intent);
                            setResult(RESULT_OK);
                            finish();
                            UmengUtil.umengEventHashEnum(this,
                                    UEventEnum.UEMNG_EVENT_ID_3312.getEvent_ID(),
                                    UEventEnum.UEMNG_EVENT_ID_3312.getEvent_Action(),
                                    new UKeyValue(UEventKeyEnum.Uemng_Event_Key_PayResult.getKey(), getResources().getString(R.string.success)),
                                    new UKeyValue(UEventKeyEnum.Uemng_Event_Key_OrderType.getKey(), getResources().getString(R.string.store_wash_car)));
                            break;
                        case "ORDER_WATER":
                        case "ORDER_SHOWER":
                            CheckWashingEntity showerEntity = new CheckWashingEntity(orderId);
                            showerEntity.setHaveWashing(1);
                            showerEntity.setStatus(WasherOrderStatus.PAYED_WASHING);
                            showerEntity.setTimestamp(System.currentTimeMillis());
                            PreferenceStore.setStringSetting("Washing_Car_State", AppBootstrap.getGson().toJson(showerEntity));
                            PreferenceStore.setLongSetting("Washing_Car_request_time", 0L);
                            showTip(getResources().getString(R.string.pay_success));
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.PAY_FINISH));
                            Intent intent2 = new Intent(this, CarWasherGuideActivity.class);
                            intent2.putExtra("order_id", orderId);
                            startActivity(intent2);
                            setResult(RESULT_OK);
                            finish();
                            UmengUtil.umengEventHashEnum(this,
                                    UEventEnum.UEMNG_EVENT_ID_3312.getEvent_ID(),
                                    UEventEnum.UEMNG_EVENT_ID_3312.getEvent_Action(),
                                    new UKeyValue(UEventKeyEnum.Uemng_Event_Key_PayResult.getKey(), getResources().getString(R.string.success)),
                                    new UKeyValue(UEventKeyEnum.Uemng_Event_Key_OrderType.getKey(), getResources().getString(R.string.not_wash_car)));

                            break;
                        case "ORDER_OTHER":
                            executer.getShareInfo(orderId);
                            UmengUtil.umengEventHashEnum(this,
                                    UEventEnum.UEMNG_EVENT_ID_3312.getEvent_ID(),
                                    UEventEnum.UEMNG_EVENT_ID_3312.getEvent_Action(),
                                    new UKeyValue(UEventKeyEnum.Uemng_Event_Key_PayResult.getKey(), getResources().getString(R.string.success)),
                                    new UKeyValue(UEventKeyEnum.Uemng_Event_Key_OrderType.getKey(), getResources().getString(R.string.not_wash_car)));

                            break;
                    }

                    // Adds one to the matching stored counter (RATED has none) and takes one off
                    // the unpaid count without going below zero. The result is persisted under the
                    // current userId.
                    UserAccountBean userDate = AppContext.self().CURRENT_LOGIN_USER;
                    switch (response.getOrderStatus()) {
                        case "FINISHED":
                            userDate.setFinishedNum(userDate.getFinishedNum() + 1);
                            break;
                        case "SHIPPED":
                            userDate.setShippedNum(userDate.getShippedNum() + 1);
                            break;
                        case "PAYED":
                            userDate.setPayedNum(userDate.getPayedNum() + 1);
                            break;
                    }
                    if (userDate.getNoPayNum() > 0) {
                        userDate.setNoPayNum(userDate.getNoPayNum() - 1);
                    }
                    DatabaseManage.update(userDate, "userId=" + AppContext.self().CURRENT_LOGIN_USER.getUserId());
                } else if ("CANCEL_TIMEOUT".equals(response.getOrderStatus())) {
                    showTip(getResources().getString(R.string.order_out_time));
                    executer.destroy();
                    finish();
                } else if ("CANCEL_STORE".equals(response.getOrderStatus())
                        || "CANCEL_USER".equals(response.getOrderStatus())
                        || "STORE_BACK_ING".equals(response.getOrderStatus())
                        || "USER_BACK_ING".equals(response.getOrderStatus())
                ) {
                    executer.destroy();
                    resultView.setText(getResources().getString(R.string.order_pay_failed_check_detail));
                } else if ("CANCEL_FAIL".equals(response.getOrderStatus())) {
                    executer.destroy();
                    resultView.setText(getResources().getString(R.string.order_cancel_failed_check_detail));
                } else {
                    T.show(getResources().getString(R.string.order_check_failed));
                    executer.destroy();
                }

            }

        } else {
            if (pollCount >= maxPollCount) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    hideLoading();
                }
                refreshRightView.setVisibility(View.VISIBLE);
                executer.destroy();
                if (stopCheckDialog != null && stopCheckDialog.isShowing()) {
                    stopCheckDialog.dismiss();
                }
                resultView.setText(getResources().getString(R.string.network_offline_retry_later));
                T.show(msg);
            } else {
                if (!active) {
                    executer.startPolling(orderId, false);
                } else {
                    hideLoading();
                }
            }

        }
    }

    /**
     * Reacts to the loading dialog being interrupted, but only after more than maxPollCount
     * answers. It stops polling and asks whether to keep checking: stopping shows the refresh
     * link, while continuing or cancelling the dialog restarts a passive poll. The count is not
     * reset, so a later interruption asks again.
     */
    @Override
    public void onProgressInterruptListener(ProgressDialog dialog) {
        if (pollCount > maxPollCount) {
            hideLoading();
            executer.destroy();
            stopCheckDialog = new CustomDialog(this);
            stopCheckDialog.setMessage(getResources().getString(R.string.stop_order_check));
            stopCheckDialog.setPositive(getResources().getString(R.string.order_stop));
            stopCheckDialog.setNegtive(getResources().getString(R.string.order_continue));
            stopCheckDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    resultView.setText(getResources().getString(R.string.not_find_order_status));
                    stopCheckDialog.dismiss();
                    refreshRightView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNegativeClick() {
                    stopCheckDialog.dismiss();
                    showLoading("", PayOrderActivityNew.this, true);
                    executer.startPolling(orderId, false);
                }
            });
            stopCheckDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    showLoading("", PayOrderActivityNew.this, true);
                    executer.startPolling(orderId, false);
                }
            });
            stopCheckDialog.show();

        }
    }

    /**
     * On success the rating popup is closed; on failure it stays open with the message so the user
     * can try again.
     */
    @Override
    public void onSubmitScoreResult(boolean success, String msg, Response response) {
        if (success) {
            T.show(getResources().getString(R.string.submit_success));
            if (evaluationPopup != null && evaluationPopup.isShowing()) {
                evaluationPopup.dismiss();
            }
        } else {
            T.show(msg);
        }
    }

    /**
     * Writes the same formatted amount into both the order amount and the paid amount views.
     * totalPrice must already be loaded.
     */
    private void updateMoneyText() {
        //数值转换
        moneyView.setText(String.format(getResources().getString(R.string.ren_min_bi_tip), Arith.getFormattedMoneyForYuan(Arith.getmoney(totalPrice).doubleValue(), 2)));
        payMoneyView.setText(String.format(getResources().getString(R.string.ren_min_bi_tip), Arith.getFormattedMoneyForYuan(Arith.getmoney(totalPrice).doubleValue(), 2)));
    }

    /**
     * After a reported payment the screen shows the result layout and keeps a loading dialog up
     * while a passive poll confirms the status. On failure paying is cleared and the presenter is
     * destroyed.
     */
    @Override
    public void onReportPayResult(boolean success, String msg) {
        if (success) {
            resultLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(orderNumber)) {
                orderNumView.setText(orderNumber);
            }
            payLayout.setVisibility(View.GONE);
            showLoading(getResources().getString(R.string.deal_with_retry_later), this, false);
            if (1 == isIot) {
                CheckWashingEntity washerEntity = new CheckWashingEntity(orderId);
                washerEntity.setHaveWashing(1);
                washerEntity.setStatus(WasherOrderStatus.PAYED_WASHING);
                washerEntity.setTimestamp(System.currentTimeMillis());
                PreferenceStore.setStringSetting("Washing_Car_State", AppBootstrap.getGson().toJson(washerEntity));
                PreferenceStore.setLongSetting("Washing_Car_request_time", 0L);
            }
            executer.startPolling(orderId, false);
        } else {
            paying = false;
            showTip(msg);
            hideLoading();
            executer.destroy();
        }
    }

    @Override
    public void onOrderPayCreated(boolean success, String msg, NewOrderPayResponse response) {
        if (success) {
            response.getChargeJson();
        } else {
            // A failed charge creation frees the screen for another attempt.
            paying = false;
            showTip(msg);
            hideLoading();
        }
    }

    /**
     * On code 0 the charge is serialised to JSON and passed to PayManager.createPayment, whose
     * outcome returns through onActivityResult. An exception, such as a missing charge, is handled
     * like a failure, which clears paying.
     */
    @Override
    public void onPayResultLoaded(boolean success, String msg, PayResultResponse response, int payWay) {
        try {
            hideLoading();
            AppLogger.debug("getPayTestResult: response = " + response);
            if (success && response != null && response.getCode() == 0) {
                PayResultResponse payData = response;
                String chargeJson = payData.getCydrCharge().toJsonString();
                AppLogger.debug("getPayTestResult: jsonString = " + chargeJson);
                if (!TextUtils.isEmpty(chargeJson)) {
                    PayManager.getOrCreateInstance().createPayment(this, chargeJson);
                }
            } else {
                paying = false;
                showTip(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            paying = false;
            showTip(msg);
            hideLoading();
        }
    }

    /**
     * This and the next two methods are the share SDK's callbacks, after calling the base class's
     * handling. Whether sharing was cancelled, finished or failed, the rating popup follows, or is
     * deferred through pendingScore.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        super.onCancel(platform, i);
        if (scoreOrderText != null) {
            if (!TextUtils.isEmpty(scoreOrderText.getText())) {
                showEvaluationPopup(timerView, scoreOrderText.getText());
            }
        } else {
            pendingScore = true;
        }
    }

    /**
     * A finished share leads to the rating popup in the same way as a cancelled one.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        super.onComplete(platform, i, hashMap);
        if (scoreOrderText != null) {
            if (!TextUtils.isEmpty(scoreOrderText.getText())) {
                showEvaluationPopup(timerView, scoreOrderText.getText());
            }
        } else {
            pendingScore = true;
        }
    }

    /**
     * A failed share also leads to the rating popup, so the chain goes on.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        super.onError(platform, i, throwable);
        if (scoreOrderText != null) {
            if (!TextUtils.isEmpty(scoreOrderText.getText())) {
                showEvaluationPopup(timerView, scoreOrderText.getText());
            }
        } else {
            pendingScore = true;
        }

    }

    /**
     * When the base class's isShowShare flag is false, dismissing leads to the rating popup like
     * the share callbacks above.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        if (!isShowShare) {
            if (scoreOrderText != null) {
                if (!TextUtils.isEmpty(scoreOrderText.getText())) {
                    showEvaluationPopup(timerView, scoreOrderText.getText());
                }
            } else {
                pendingScore = true;
            }
        }
    }

    /**
     * The back key returns to main when needed, and super still handles the key, so the screen
     * closes as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnToMainIfNotLoaded();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps the rating text for later popups. If a popup chain has already ended (pendingScore),
     * the popup is shown now, provided the text is not empty.
     */
    @Override
    public void onScoreOrderTextLoaded(boolean success, String msg, ScoreOrderTextListResponse data) {
        PayOrderActivityNew activity = (PayOrderActivityNew) activityRef.get();
        if (activity == null || activity.isFinishing()) return;
        if (success) {
            this.scoreOrderText = data;
            if (pendingScore) {
                if (!TextUtils.isEmpty(data.getText())) {
                    showEvaluationPopup(timerView, data.getText());
                }
            }
        }
    }

    /**
     * When a lucky wheel is offered, its dialog comes first, and closing it without opening the
     * wheel leads to the share dialog. Without a wheel the share dialog opens directly. A failed
     * load skips straight to the rating step.
     */
    @Override
    public void onShareInfoLoaded(boolean success, String msg, GetShareInfoResponse data) {
        PayOrderActivityNew activity = (PayOrderActivityNew) activityRef.get();
        if (activity == null || activity.isFinishing()) return;
        if (success) {
            if (data.getHaveLuckyWheel() != null && 1 == data.getHaveLuckyWheel()) {
                shareInfo = data;
                luckDrawDialog = new LuckDrawDialog(this);
                luckDrawDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                luckDrawDialog.show();
                luckDrawDialog.setLuckDrawClick(this);
                luckDrawDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!luckDrawClicked) {
                            showShareDialog(data);
                        }
                    }
                });
            } else {
                showShareDialog(data);
            }
        } else {
            if (scoreOrderText != null) {
                if (!TextUtils.isEmpty(scoreOrderText.getText())) {
                    showEvaluationPopup(timerView, scoreOrderText.getText());
                }
            } else {
                pendingScore = true;
            }
        }
    }

    /**
     * Shown only when getHaveShare is 1; the button text depends on getTriggerUserCanUse. Closing
     * the dialog without acting on it leads to rating. When no share is offered, the rating step
     * runs at once.
     */
    private void showShareDialog(GetShareInfoResponse data) {
        if (1 == data.getHaveShare()) {
            shareInfo = data;
            shareDialog = new ThirdShareDialog(this);
            shareDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            shareDialog.show();
            shareDialog.setTitle(data.getDialogTitle());
            shareDialog.setCloaseLis(this);
            shareDialog.setTextClick(this);
            if (data.getTriggerUserCanUse() == 1) {
                shareDialog.setText(getResources().getString(R.string.get_soon));
            } else {
                shareDialog.setText(getResources().getString(R.string.share_to_other));
            }
            shareDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
            shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    try {
                        if (scoreOrderText != null) {
                            if (!shareClicked) {
                                if (!TextUtils.isEmpty(scoreOrderText.getText())) {
                                    showEvaluationPopup(timerView, scoreOrderText.getText());
                                }
                            }
                        } else {
                            if (!shareClicked) {
                                pendingScore = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            if (scoreOrderText != null) {
                if (!TextUtils.isEmpty(scoreOrderText.getText())) {
                    showEvaluationPopup(timerView, scoreOrderText.getText());
                }
            } else {
                pendingScore = true;
            }
        }
    }

    /**
     * pendingResumeCheck is cleared before polling, so each return from the external payment app
     * starts only one status poll.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.debug("onResume: 执行 222 " + pendingResumeCheck);
        if (pendingResumeCheck) {
            pendingResumeCheck = false;
            showLoading("", this, false);
            executer.startPolling(orderId, false);
        }
    }

}

/*
 * Drives the screen shown after an order is placed for a car washer, water dispenser or shower
 * device. It loads the order's machine info, mounts the fragment for that machine type and keeps
 * an IoT client connection open. The client's listener callbacks update that fragment and raise
 * the countdown, pause and parking-guidance dialogs. User actions come back from the fragment
 * through the CarWasherGuideActions and WashActionView methods into the presenter (executer),
 * whose results arrive in the on* callbacks. When work ends, it requests share info and evaluation
 * text in parallel and chains lucky-wheel, share and evaluation popups before closing; the
 * finishRequested, stopRequested, pendingEvaluation and scoreFailed flags coordinate those
 * asynchronous endings.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.frame.AppBootstrap;
import app.frame.util.PreferenceStore;
import app.frame.util.WindowAlphaUtil;

import cn.sharesdk.framework.Platform;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.iot.client.mobile.ClientConnector;
import com.cytaza.iot.client.mobile.ClientListener;
import com.cytaza.iot.client.mobile.ConnectionState;
import com.cytaza.iot.client.mobile.response.status.SwitchState;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.carWasher.GetWashInfoResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.ReStartOrderResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.Rt2PauseResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.StartWashResponse;
import com.cytaza.server.packet.user.response.v2.order.GetShareInfoResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.WashOrderView;
import com.velnetro.risense.callback2.CarWasherView;
import com.velnetro.risense.callback2.WashActionView;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.entity.CheckWashingEntity;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.MyCountDownTimer;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.weight.FlowLayout;
import com.velnetro.risense.common.weight.dialog.CustomCarWashDialog;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.common.weight.dialog.LuckDrawDialog;
import com.velnetro.risense.common.weight.dialog.ThirdShareDialog;
import com.velnetro.risense.common.weight.starview.RatingStarView;
import com.velnetro.risense.presenter.WashOrderPresenter;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.presenter.fragment.CurrencyFragment;
import com.velnetro.risense.presenter.fragment.NoGateFragment;
import com.velnetro.risense.presenter.fragment.ShowerProcessFragment;
import com.velnetro.risense.presenter.fragment.WaterDispenserFragment;
import com.velnetro.risense.presenter.fragment.ZyWaterDispenserFragment;
import com.velnetro.risense.repertory.bean.response.ScoreOrderTextListResponse;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both the presenter's result callbacks and the action interface handed to each guide
 * fragment, so a fragment's request and the result that answers it both pass through this
 * activity.
 */
public class CarWasherGuideActivity extends BaseActivity<WashOrderPresenter> implements WashOrderView, View.OnClickListener,WashActionView, CarWasherGuideActions {

    /**
     * Pairs a display label with a numeric code; values are handed to the guide fragment through
     * showGuide, and getText2 returns the label. Within this class only CARWASH_WASHING and
     * CARWASH_PAYED_FINISH are passed on.
     */
    public enum CarWashStatus {
        CARWASH_ERROR_NET("重试",100),

        PAYED_NOT_START("开始洗车",102),
        CARWASH_WASHING("洗车中",103),
        CARWASH_WASHING_XIAOSHENLONG("已开启，请使用",111),
        CARWASH_NOPAY("未支付",104),
        CARWASH_PAYED_CAR_INTO_TIMEOUT("车辆进入超时",105),
        CARWASH_FAST_STOP("紧急停止",105),
        CARWASH_PAYED_FINISH("洗车结束",106),
        CARWASH_USER_STOP_WASH("用户主动终止洗车",107),
        CARWASH_PAYED_FA_LOCK_SUCCESS("开始洗车",108),
        CARWASH_USER_FAST_STOP("紧急停止",109),
        PAYED_NOT_START_WF("开启道闸",110),
        PAYED_TT1_WAIT_IN("等待车辆进入",111),
        SUSPEND_CAR_WASH("紧急停止",112);

        private String text;
        public  final int status_op;

        private CarWashStatus(String text,int status_op) {
            this.text = text;
            this.status_op=status_op;
        }

        public String getText2() {
            return text;
        }
    }


    private RelativeLayout rootView;
    private TextView titleView;
    private RelativeLayout giveUpLayout;
    private View stopIotView;
    private TextView stopIotText;
    /**
     * Fragment mounted by onWashInfo. It stays null before the info arrives and for unrecognised
     * machine types, so every use below checks it first.
     */
    private CarWasherView guideListener;
    /**
     * Holds the pause countdown dialog. Creators skip when it is already set, and each dismiss
     * listener resets it to null so the next pause report or pause response can build a fresh one.
     */
    private CustomDialog timeoutDialog;
    private CustomCarWashDialog carWashDialog;
    /**
     * Lets onScoreOrderText and onShareInfo drop presenter results that arrive after the activity
     * has gone or begun finishing.
     */
    WeakReference<Activity> activityRef;
    private long orderId;
    private LuckDrawDialog luckDrawDialog;
    private ThirdShareDialog shareDialog;
    private PopupWindow evaluationPopup;
    /**
     * Machine type taken from the wash info. It picks the fragment and changes the behaviour of
     * most IoT callbacks and button handlers, and it is null until onWashInfo succeeds.
     */
    private String carWasherType;
    private String iotServer;
    private ClientConnector iotClient;
    private Integer iotId;
    /**
     * Last state reported by onStateChanged, null before the first report; only LOGIN_SUCCESS lets
     * commands through.
     */
    private ConnectionState iotState;
    /**
     * Result of splitting the IoT server string on ':'; element 0 is used as the host and the last
     * element is parsed as the port.
     */
    private String[] iotServerParts;
    private GuideHandler guideHandler;
    private MyCountDownTimer countDownTimer;
    private CustomDialog stopWaterDialog;
    private CustomDialog pauseDialog;
    /**
     * Set when the user stops or gives up the wash, when the finish-order result arrives, or when
     * the order times out; it suppresses the share and evaluation sequence that a logout or finish
     * event would otherwise start.
     */
    private boolean stopRequested=false;
    /**
     * Index of the chosen evaluation tag in the flow layout, or -1 when the user has cleared the
     * choice.
     */
    private int selectedIndex;
    /**
     * Set once share info and evaluation text have been requested, so a second ending event does
     * not request them again; the stop-water and stop-wash confirmations also do nothing once it
     * is set.
     */
    private boolean finishRequested = false;
    private ScoreOrderTextListResponse scoreOrderText;
    /**
     * Marks that the evaluation popup is due but its text has not arrived yet; onScoreOrderText
     * then shows the popup or closes the screen.
     */
    private boolean pendingEvaluation = false;
    /**
     * Records that the evaluation text request failed before the popup was due, so the later due
     * point closes the screen instead of waiting.
     */
    private boolean scoreFailed = false;
    private GetShareInfoResponse shareInfo;
    /**
     * Set when the share dialog's action button is tapped, so that dialog's dismiss listener
     * leaves the next step to the browser result or the share callbacks.
     */
    private boolean shareClicked = false;
    /**
     * Set when the lucky-wheel image is tapped, so the lucky-wheel dismiss listener does not also
     * open the share dialog; the browser result for code 112 does that instead.
     */
    private boolean luckDrawClicked = false;

    /**
     * Puts the order id under "order_id"; init reads it back with a default of 0.
     */
    public static void start3(Context context, long orderId) {
        Intent intent = new Intent(context, CarWasherGuideActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }
    /**
     * Cancels any running timer first so only one countdown drives the timeout dialog, then ticks
     * once per second for the given number of milliseconds.
     */
    private void startCountDown(Long countDownInterval){
        if (this.countDownTimer!=null){
            this.countDownTimer.cancel();
        }
        countDownTimer = new MyCountDownTimer(countDownInterval,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
               // Clamps the remaining time to the requested total so the shown seconds never
               // exceed the starting value.
               if (millisUntilFinished>countDownInterval){
                   millisUntilFinished=countDownInterval;
               }
                // Rounds up to whole seconds: 14,300 ms left gives ceil(14.3) = 15, and 1 ms left
                // still shows 1, so 0 only appears in onFinish.
                String timeReback=""+(int) Math.ceil(((double)millisUntilFinished) / 1000);
                AppLogger.debug("onTick: millisUntilFinished  "+millisUntilFinished);
                AppLogger.debug("onTick: timeReback"+timeReback);
                final Spanned text = Html.fromHtml("洗车将在 <font color=#e62d4f>" +timeReback+ "</font> 秒后结束，是否结束？");
                runOnUiThread(()->{
                    try {
                        if (timeoutDialog!=null){
                            timeoutDialog.SetText(text);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onFinish() {
                // A timer can outlive the screen; returning here avoids touching the dialog or
                // sending stop requests once the activity is closing.
                if (isFinishing()){
                    return ;
                }
                final Spanned text = Html.fromHtml("洗车将在 <font color=#e62d4f>" +"0"+ "</font> 秒后结束，是否结束？");
                runOnUiThread(()->{
                    try {
                        timeoutDialog.SetText(text);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                });
                try {
                    // When the countdown runs out without a choice, the gateless types
                    // (NFULL_AUTO_2, ZY_WF_1_WDZ) send an emergency stop, while NTUNNEL_1 takes
                    // the continue path; other types do nothing. A null carWasherType lands in the
                    // catch block.
                    if ((carWasherType.equals("NFULL_AUTO_2") || carWasherType.equals("ZY_WF_1_WDZ"))){
                        stopWashing();
                    }else if (carWasherType.equals("NTUNNEL_1")){
                        requestContinue();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        countDownTimer.start();
    }
    /**
     * Confirmation used by NO_TOUCH_1 when the stop button is pressed; confirming goes through
     * requestPause, which checks the IoT login before calling the presenter.
     */
    private void showPauseDialog() {
        pauseDialog = new CustomDialog(this);
        pauseDialog.setMessage("您确定暂停操作吗？");
        pauseDialog.setPositive("确定");
        pauseDialog.setNegtive("取消");
        // Clearing the field on dismiss keeps onLoggedOut and the finish-event handler from
        // dismissing a dialog that is already gone.
        pauseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != pauseDialog) {
                    pauseDialog = null;
                }
            }
        });
        pauseDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                if (guideListener != null){
                    requestPause();
                }
                if (pauseDialog != null && pauseDialog.isShowing()) {
                    pauseDialog.dismiss();
                }
            }

            @Override
            public void onNegativeClick() {
                if (pauseDialog != null && pauseDialog.isShowing()) {
                    pauseDialog.dismiss();
                }
            }
        });
        pauseDialog.show();
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_newcarwasherguide;
    }


    @Override
    protected WashOrderPresenter initExecutor() {
        return new WashOrderPresenter(this);
    }

    /**
     * The share dialog only appears when haveShare is 1; otherwise control goes straight to the
     * evaluation step. The action button reads "claim now" when triggerUserCanUse is 1 and "share"
     * otherwise, matching the two branches in onClick.
     */
    private void showShareDialog(GetShareInfoResponse getShareInfoResponse) {
        if (1 == getShareInfoResponse.getHaveShare()) {
            shareInfo = getShareInfoResponse;
            shareDialog = new ThirdShareDialog(CarWasherGuideActivity.this);
            shareDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            shareDialog.show();
            shareDialog.setTitle(getShareInfoResponse.getDialogTitle());
            shareDialog.setCloaseLis(this);
            shareDialog.setTextClick(this);
            if (getShareInfoResponse.getTriggerUserCanUse() == 1){
                shareDialog.setText("立即领取");
            }else {
                shareDialog.setText("分享给好友");
            }
            shareDialog.setOnCancelListener(dialog -> {

            });
            // If the user closed the dialog without tapping its action, continue to evaluation:
            // show it when the text is loaded, close when loading failed, or mark it pending for
            // onScoreOrderText. After a tap, the browser result or share callback takes over.
            shareDialog.setOnDismissListener(dialog -> {
                try {
                    if (scoreOrderText != null &&!shareClicked ) {
                        showEvaluationPopup(rootView, scoreOrderText.getText());
                    } else if (scoreOrderText == null && !shareClicked && scoreFailed) {
                        finish();
                    } else if (scoreOrderText == null && !shareClicked) {
                        pendingEvaluation = true;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            });
        } else {
            // Same three-way evaluation step as the dismiss listener, taken at once because there
            // is no share dialog to wait for.
            if (scoreOrderText != null) {
                showEvaluationPopup(rootView, scoreOrderText.getText());
            } else if (scoreFailed) {
                finish();
            } else {
                pendingEvaluation = true;
            }
        }
    }
    /**
     * The give-up button already showed a loading indicator before this dialog opens; cancelling
     * hides it, while confirming keeps a loading indicator up until onFinishOrder reports back.
     */
    private void showGiveUpDialog(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("车友达人温馨提示您：");
        alertDialog.setMessage("确认放弃洗车吗？");
        alertDialog.setPositiveButton("确定", (dialog, which) -> {
            showLoading("处理中...", dialog1 -> {
                if (dialog1 != null && dialog1.isShowing()){
                    dialog1.dismiss();
                }
            },false);
            // Set before the request so a logout or finish event arriving meanwhile does not start
            // the share and evaluation sequence.
            stopRequested=true;
            executer.finishOrder(orderId);
            UmengUtil.umengEventHashEnum(this,UEventEnum.UEMNG_EVENT_ID_3317.getEvent_ID(),UEventEnum.UEMNG_EVENT_ID_3317.getEvent_Action());
        });
        alertDialog.setNegativeButton("取消", (dialog, which) -> {
            hideLoading();
        });
        alertDialog.show();
    }
    /**
     * Used for ZY_WP_1, whose stop button is relabelled in onWashInfo; confirming sends an IoT
     * operation directly rather than going through the presenter.
     */
    private void showStopWaterDialog() {
        stopWaterDialog = new CustomDialog(mContext);
        stopWaterDialog.setTitle("结束打水");
        stopWaterDialog.setMessage("您正在打水中，确定要结束打水吗");
        stopWaterDialog.setPositive("确定");
        stopWaterDialog.setNegtive("取消");
        stopWaterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != stopWaterDialog) {
                    stopWaterDialog = null;
                }
            }
        });
       stopWaterDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // isReady returns true when the client is not logged in, so this leaves early
                // after its toast; finishRequested blocks sending once the ending sequence has
                // started.
                if (isReady()) return;
                if (finishRequested) return;
                showLoading("",null);
                // The reply is handled asynchronously in clickWaterDispenser, which reports the
                // new switch state to the fragment.
                clickWaterDispenser((byte) 2, (byte) 90);
                if (stopWaterDialog != null && stopWaterDialog.isShowing()) {
                    stopWaterDialog.dismiss();
                }
            }
            @Override
            public void onNegativeClick() {
                if (stopWaterDialog != null && stopWaterDialog.isShowing()) {
                    stopWaterDialog.dismiss();
                }
            }
        });
        stopWaterDialog.show();
    }

    /**
     * The fragment passes a View visibility constant (VISIBLE, GONE and so on), applied as is to
     * the stop button.
     */
    @Override
    public void setStatus(int status) {
        stopIotView.setVisibility(status);
   }

    //返回true表示IoT未登录成功，当前不可用
    @Override
    public boolean isReady() {
        // Only LOGIN_SUCCESS counts as usable. Any other state, including null before the first
        // report, shows the unavailable toast as a side effect, so callers that return early need
        // no message of their own.
        if (iotState != ConnectionState.LOGIN_SUCCESS) {
            T.show(getResources().getString(R.string.iot_is_not_available));
            return true;
        }
        return false;
    }

    @Override
    public void setPage(int type) {
        giveUpLayout.setVisibility(type);
    }

    @Override
    public void onScoreOrderText(boolean success, String message, ScoreOrderTextListResponse getScoreOrderTextListResponse) {
        // Late results after the screen has started finishing are dropped so no popup is attached
        // to a closing window.
        try {
            Activity   activity =(CarWasherGuideActivity) activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // On success the text is stored for later use and the popup is shown only if something
            // already asked for it. On failure the screen closes if the popup was already due;
            // otherwise scoreFailed makes the later due point close instead.
            if (success) {
                this.scoreOrderText = getScoreOrderTextListResponse;
                if (pendingEvaluation) {
                    showEvaluationPopup(rootView, getScoreOrderTextListResponse.getText());
                }
            } else {
                if (pendingEvaluation) {
                    finish();
                } else {
                    scoreFailed = true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRestartOrder(boolean success, String message, ReStartOrderResponse restartOrderResponse) {
        if (guideListener!=null){
            guideListener.onRestartOrder(success,message,restartOrderResponse);
        }
    }

    @Override
    public void requestPause() {
        // Pausing needs a logged-in IoT session; payWash then asks the presenter to pause this
        // order.
        if (iotState == ConnectionState.LOGIN_SUCCESS) {
            payWash(getOrderId());
        } else {
            T.show(getResources().getString(R.string.iot_is_not_available));
        }
    }

    //查询用户洗车类型
    @Override
    public void onWashInfo(boolean successed, String errorMsg, GetWashInfoResponse getWashInfoResponse) {
        // Picks the fragment by machine type and hands it the whole response as JSON plus this
        // activity as its action target. The give-up button is hidden for tunnel, self-help and
        // shower types and for unknown types. The IoT address and id are stored only after the
        // fragment is mounted, and any failure shows the error and closes.
        hideLoading();
            if (successed && getWashInfoResponse!=null) {
                carWasherType = getWashInfoResponse.getMachineType();
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                // These four reciprocating types and the NO_TOUCH_1, tunnel and self-help groups
                // below all use CurrencyFragment and differ only in title and give-up visibility.
                if (carWasherType.equals("FULL_AUTO_1") || carWasherType.equals("NFULL_AUTO_1") || carWasherType.equals("NFULL_AUTO_3") || carWasherType.equals("ZY_WF_1_DZ")) {
                    titleView.setText("往复式洗车机");
                    CurrencyFragment currencyFragment = CurrencyFragment.newInstance(getWashInfoResponse.toJsonString(), this);
                    fragmentTransaction.add(R.id.content_fragment, currencyFragment);
                    fragmentTransaction.commit();
                    setGuideListener(currencyFragment);
                } else if (carWasherType.equals("NO_TOUCH_1")) {
                    titleView.setText("无接触洗车机");
                    CurrencyFragment currencyFragment = CurrencyFragment.newInstance(getWashInfoResponse.toJsonString(), this);
                    fragmentTransaction.add(R.id.content_fragment, currencyFragment);
                    fragmentTransaction.commit();
                    setGuideListener(currencyFragment);
                } else if (carWasherType.equals("TUNNEL_1")||carWasherType.equals("NTUNNEL_1") || carWasherType.equals("NTUNNEL_2")) {
                    titleView.setText("隧道式洗车机");
                    giveUpLayout.setVisibility(View.GONE);
                    CurrencyFragment currencyFragment = CurrencyFragment.newInstance(getWashInfoResponse.toJsonString(), this);
                    fragmentTransaction.add(R.id.content_fragment, currencyFragment);
                    fragmentTransaction.commit();
                    setGuideListener(currencyFragment);
                } else if (carWasherType.equals("SELF_HELP_1") || carWasherType.equals("NSELF_HELP_1") || carWasherType.equals("NSELF_HELP_2")) {
                    titleView.setText("小神龙自助洗车机");
                    giveUpLayout.setVisibility(View.GONE);
                    CurrencyFragment currencyFragment = CurrencyFragment.newInstance(getWashInfoResponse.toJsonString(), this);
                    fragmentTransaction.add(R.id.content_fragment, currencyFragment);
                    fragmentTransaction.commit();
                    setGuideListener(currencyFragment);
                } else if (carWasherType.equals("NFULL_AUTO_2") || carWasherType.equals("ZY_WF_1_WDZ")) {
                    titleView.setText("往复式洗车机");
                    NoGateFragment noGateFragment = NoGateFragment.newInstance(getWashInfoResponse.toJsonString(), this);
                    fragmentTransaction.add(R.id.content_fragment, noGateFragment);
                    fragmentTransaction.commit();
                    setGuideListener(noGateFragment);
                } else if (carWasherType.equals("WATER_PURIFIER_1")) {
                    String washerName = getWashInfoResponse.getWasherName();
                    if (TextUtils.isEmpty(washerName)) {
                        titleView.setText("净水机");
                    } else {
                        titleView.setText(washerName);
                    }
                    WaterDispenserFragment waterDispenserFragment = WaterDispenserFragment.newInstance(getWashInfoResponse.toJsonString(), this);
                    fragmentTransaction.add(R.id.content_fragment,waterDispenserFragment);
                    fragmentTransaction.commit();
                    setGuideListener( waterDispenserFragment);
                } else if (carWasherType.equals("ZY_WP_1")) {
                    String washerName = getWashInfoResponse.getWasherName();
                    if (TextUtils.isEmpty(washerName)) {
                        titleView.setText("净水机");
                    } else {
                        titleView.setText(washerName);
                    }
                    ZyWaterDispenserFragment zyWaterDispenserFragment = ZyWaterDispenserFragment.newInstance(getWashInfoResponse.toJsonString(), this);
                    fragmentTransaction.add(R.id.content_fragment,zyWaterDispenserFragment);
                    fragmentTransaction.commit();
                    setGuideListener( zyWaterDispenserFragment);
                    stopIotText.setText("结束打水");

                }else if ("SHOWER_ROOM_A".equals(carWasherType)) {
                    String srRoomNum = getWashInfoResponse.getSrRoomNum();
                    if (TextUtils.isEmpty(srRoomNum)) {
                        titleView.setText("淋浴设备");
                    } else {
                        titleView.setText(srRoomNum);
                    }
                    giveUpLayout.setVisibility(View.GONE);
                    ShowerProcessFragment showerProcessFragment = ShowerProcessFragment.newInstance(getWashInfoResponse.toJsonString(), this);
                    fragmentTransaction.add(R.id.content_fragment, showerProcessFragment);
                    fragmentTransaction.commit();
                    setGuideListener( showerProcessFragment);
                    }else {
                    // Unrecognised types get a title only; with no fragment, guideListener stays
                    // null and every fragment call below is skipped.
                    titleView.setText("未知洗车机");
                    giveUpLayout.setVisibility(View.GONE);
                }
                iotId = getWashInfoResponse.getIotId();
                String tempIotServer = getWashInfoResponse.getIotServer();
                iotServer = tempIotServer;
                // For example "host:9000" yields ["host", "9000"]; connection code uses the first
                // element and parses the last as the port, so a string without ':' uses the same
                // text for both.
                iotServerParts = tempIotServer.split(":");
            }else {
                T.show(errorMsg);
                this.finish();
        }
    }
    @Override
    public void requestContinue() {
        // Requires a logged-in IoT session, then asks the presenter to load this order's detail
        // through stopWash.
        if (iotState == ConnectionState.LOGIN_SUCCESS) {
            stopWash(getOrderId());
        } else {
            T.show(getResources().getString(R.string.iot_is_not_available));
        }
    }
    @Override
    public void onResume2() {
        showStopWashDialog();
    }

    @Override
    public void onPauseWash(boolean successed, String errorMsg, Rt2PauseResponse rt2PauseResponse) {
        if (successed) {
            if (carWasherType.equals("NO_TOUCH_1")) {
                if (guideListener!=null){
                    guideListener.startWash();
                }
            }else {
                // Without a timeout there is nothing to count down from, so the pause is reported
                // as failed and no dialog opens.
                if (rt2PauseResponse.getTimeout()==null){
                    T.show("紧急暂停失败,请重试");
                    return;
                }
               if (timeoutDialog==null){
                   timeoutDialog = new CustomDialog(this);
                   Long timeout = rt2PauseResponse.getTimeout();
                   long nowTime = new Date().getTime();
                   // The split into days, hours, minutes and seconds and the sum below only drop
                   // the sub-second part: a timeout 90,500 ms away gives minute 1 and second 30,
                   // so the countdown runs 90,000 ms.
                   long diff=timeout-nowTime;
                   long day=diff/86400000;
                   long dayLeftMillisecond=diff-86400000*day;
                   long hour=dayLeftMillisecond/3600000;
                   long hourLeftMillisecond=dayLeftMillisecond-3600000*hour;
                   long minute = hourLeftMillisecond / 60000;
                   long minuteLeftMillisecond=hourLeftMillisecond-60000*minute;
                   long second=minuteLeftMillisecond/1000;
                   long diffHour=day*24*60*60*1000+hour*60*60*1000+minute*60*1000+second*1000;
                   startCountDown(diffHour);
                   // The first text uses the seconds component only; the timer's first tick
                   // replaces it with the rounded total.
                   final Spanned text = Html.fromHtml("洗车将在 <font color=#e62d4f>" +String.valueOf(second)+ "</font> 秒后结束，是否结束？");
                   timeoutDialog.setNegtive("继续洗车");
                   timeoutDialog.setPositive("结束洗车");
                   timeoutDialog.setCancelable(false);
                   timeoutDialog.setCanceledOnTouchOutside(false);
                   timeoutDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                       @Override
                       public void onPositiveClick() {
                           stopWashing();
                       }

                       @Override
                       public void onNegativeClick() {
                           requestContinue();
                       }
                   });
                   timeoutDialog.setOnDismissListener(dialog -> {
                       if (null != timeoutDialog) {
                           timeoutDialog = null;
                       }
                   });
                   timeoutDialog.show();
                   timeoutDialog.SetText(text);
               }
            }
        } else {
            T.show(errorMsg);
        }

    }

    /**
     * Sends an operation straight to the machine and only reacts when the reply is a SwitchState;
     * other reply types are ignored. The callback may arrive off the main thread, so the fragment
     * update is posted to the UI thread.
     */
    public void clickWaterDispenser(byte actId, byte actVal) {
        if (isReady()) return;
        AppLogger.debug("clickWaterDispenser: "+actId);
        iotClient.sendOperation(actId, actVal, (iotResp -> {
            if (iotResp instanceof SwitchState) {
                byte switchStateValue = ((SwitchState) iotResp).getValue();
                runOnUiThread(() -> {
                    if (guideListener != null) {
                        // A switch value of 0 is reported to the fragment as true and anything
                        // else as false; only operation id 2 also shows a success tip.
                        if (switchStateValue == 0) {
                            if (actId == 2){
                                showTip("结束打水成功");
                            }
                            guideListener.updateState(actId, true, true);

                        } else {
                            guideListener.updateState(actId, false, true);
                        }
                    }
                });
            }
        }));
    }
    /**
     * Despite its name this only asks the presenter to load the order detail; it is the call
     * behind requestContinue.
     */
    public void stopWash(Long orderId) {
        executer.loadOrderDetail(orderId);
    }
    public Long getOrderId() {
        return orderId;
    }

    public void stopWashing() {
        // Like the other commands it needs a logged-in session; stopRequested is set before the
        // request so logout or finish events during the stop do not start the evaluation sequence.
        if (iotState == ConnectionState.LOGIN_SUCCESS) {
            stopRequested=true;
            executer.emergencyStop(getOrderId());
        } else {
            T.show(getResources().getString(R.string.iot_is_not_available));
        }
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(CarWasherGuideActivity.this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        showLoading("正在加载",null);
        UmengUtil.umengScreen(this, 1005);
        // A missing extra gives order id 0, which is still sent to the presenter as is.
        orderId = getIntent().getLongExtra("order_id",0L);
        rootView = (RelativeLayout) findViewById(R.id.root_view);
        titleView = (TextView) findViewById(R.id.title);
        giveUpLayout = (RelativeLayout) findViewById(R.id.ry_right_giveup);
        stopIotView = findViewById(R.id.stop_iot);
        stopIotText = (TextView) findViewById(R.id.tv_stop_iot);
        activityRef = new WeakReference(CarWasherGuideActivity.this);
        // The stop button acts by machine type: ZY_WP_1 confirms stopping water, NO_TOUCH_1
        // confirms a pause, gateless types pause at once, and all others confirm an emergency
        // stop. Nothing happens while the IoT session is not logged in.
        stopIotView.setOnClickListener(v -> {
            if (!isReady()) {
                if (carWasherType.equals("ZY_WP_1")) {
                    showStopWaterDialog();
                } else if (carWasherType.equals("NO_TOUCH_1")) {
                    showPauseDialog();
                }else if ((carWasherType.equals("NFULL_AUTO_2") || carWasherType.equals("ZY_WF_1_WDZ"))){
                    requestPause();
                }else {
                    showStopWashDialog();
                }
            }
        });
        // The loading indicator is raised before the confirmation dialog; showGiveUpDialog's
        // cancel button is what hides it again.
        giveUpLayout.setOnClickListener(v -> {
            showLoading("处理中...", dialog -> {
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            },false);
            showGiveUpDialog();
        });
        // Holds the activity weakly so a delayed reconnect message cannot keep a destroyed screen
        // alive.
        guideHandler = new GuideHandler(this);
        iotClient = new ClientConnector();
        iotClient.setListener(new ClientListener() {
            @Override
            public void onLoggedOut() {
                AppLogger.debug("stateChange onStopWork: 结束工作");
                runOnUiThread(() -> {
                    try {
                        if (timeoutDialog != null) {
                            timeoutDialog.dismiss();
                            if (countDownTimer!=null){
                                countDownTimer.cancel();
                            }
                        }
                        if (carWashDialog != null) {
                            carWashDialog.dismiss();
                        }
                        if (stopWaterDialog != null) {
                            stopWaterDialog.dismiss();
                        }
                        if (pauseDialog != null) {
                            pauseDialog.dismiss();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    PreferenceStore.setStringSetting("Washing_Car_State", "");
                    PreferenceStore.setStringSetting("park_img", "");
                    try {
                        iotClient.disconnect();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // With the client gone, a later NOT_CONNECT state no longer schedules
                    // reconnects and the retry handler skips connecting.
                    iotClient=null;
                    if (carWasherType.equals("WATER_PURIFIER_1") || carWasherType.equals("ZY_WP_1")) {
                        T.show("出水完成");
                    } else {
                        T.show("洗车完成");
                    }
                    AppLogger.debug("onEventMessage: 222   " + finishRequested);
                    AppLogger.debug("onEventMessage: 222   " + stopRequested);
                    if (finishRequested || stopRequested){
                        return;
                    }
                    finishRequested = true;
                    executer.getShareInfo(orderId);
                    executer.loadScoreOrderText(orderId);
                });
            }

            @Override
            public void onAck() {
            }

            @Override
            public void onPingReply() {
                stopRequested=true;
                runOnUiThread(() -> {
                    T.show("订单已超时");
                    finish();
                });
            }

            @Override
            public void onStateChanged(ConnectionState connectionState) {
                AppLogger.debug("stateChange: carWasherType   state   " + connectionState);

                iotState = connectionState;
                if (iotState == ConnectionState.NOT_CONNECT) {
                    if (iotClient != null) {
                        // For gateless types a drop while the fragment reports washing is not
                        // retried, so reconnecting does not happen mid-wash.
                        if ((carWasherType.equals("ZY_WF_1_WDZ") || carWasherType.equals("NFULL_AUTO_2")) && guideListener != null) {
                            boolean washing = guideListener.isWashing();
                            AppLogger.debug("stateChange: carWasherType  "+washing);
                            if (washing){
                                return;
                            }
                        }
                        AppLogger.debug("stateChange: carWasherType   重试连接   ");
                        // Message 0 is handled by GuideHandler, which logs in again after a 2
                        // second delay using the stored host, port, IoT id and order id.
                        Message connectMessage = new Message();
                        connectMessage.what = 0;
                        guideHandler.sendMessageDelayed(connectMessage, 2000);
                    }
                }

            }

            @Override
            public void onTextReceived(byte b, String s) {
                AppLogger.debug("stateChange onStartFailed: " + b + "    " + s);

                runOnUiThread(() -> {
                    // A positive code means the machine refused; the fragment's controls are
                    // re-enabled and the accompanying text is shown. Zero or negative codes are
                    // ignored.
                    if (b > 0) {
                        if (guideListener != null) {
                            guideListener.setEnabled(true);
                        }
                        T.show(s);
                    }
                });
            }

            @Override
            public void onReport(byte b, byte b1, byte b2) {
                AppLogger.debug(" stateChange onPause: " + b + "run" + b2);
                if (carWasherType.equals("NO_TOUCH_1")) {
                    runOnUiThread(()->{
                        if (guideListener!=null){
                            guideListener.startWash();
                        }

                    });
                }else {
                    // The value is a signed byte, so only 1 to 127 seconds reach this branch; 15
                    // starts a 15,000 ms countdown.
                    if (b > 0) {
                        runOnUiThread(() -> {
                            if (timeoutDialog == null) {
                                timeoutDialog = new CustomDialog(CarWasherGuideActivity.this);
                                Spanned text=null;
                                // Only gateless types and NTUNNEL_1 with b1 = 1 get a countdown
                                // and buttons, whose clicks are handled by
                                // CarWasherGuideNegativeListener.
                                if ((carWasherType.equals("ZY_WF_1_WDZ") || carWasherType.equals("NFULL_AUTO_2") || (carWasherType.equals("NTUNNEL_1")&& b1 == 1))){
                                    startCountDown(b*1000L);
                                    text = Html.fromHtml("洗车将在 <font color=#ff0000>" +b+ "</font> 秒后结束，是否结束？");
                                    timeoutDialog.setNegtive("继续洗车");
                                    timeoutDialog.setCanceledOnTouchOutside(false);
                                    timeoutDialog.setCancelable(false);
                                    timeoutDialog.setPositive("结束洗车");
                                    timeoutDialog.setOnClickBottomListener(new CarWasherGuideNegativeListener(CarWasherGuideActivity.this));
                                }else if (carWasherType.equals("NTUNNEL_1")&& (b1 == 0)){
                                    timeoutDialog.setMessage("当前其他车辆暂停洗车，请耐心等待");
                                    timeoutDialog.setCanceledOnTouchOutside(false);
                                    timeoutDialog.setCancelable(false);
                                    timeoutDialog.setNull(true);
                                }
                                timeoutDialog.setOnDismissListener(dialog -> {
                                    if (null != timeoutDialog) {
                                        timeoutDialog = null;
                                    }
                                });
                                timeoutDialog.show();
                                // Text is set after show, repeating the check above, because only
                                // the countdown case built any text.
                                if ((carWasherType.equals("ZY_WF_1_WDZ") || carWasherType.equals("NFULL_AUTO_2") || (carWasherType.equals("NTUNNEL_1")&& b1 == 1))){
                                    timeoutDialog.SetText(text);
                                }
                            }
                        });
                    }else {
                        if (carWasherType.equals("NTUNNEL_1")&& b2 == 1){
                            runOnUiThread(()->{
                                if (timeoutDialog!=null && timeoutDialog.isShowing()){
                                    timeoutDialog.dismiss();
                                    if (countDownTimer!=null){
                                        countDownTimer.cancel();
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onCommand(byte b) {
                AppLogger.debug("stateChange onPark: 结束工作" + b);
                if (carWasherType.equals("NFULL_AUTO_2") || carWasherType.equals("ZY_WF_1_WDZ")) {
                    runOnUiThread(()->{
                        if (carWashDialog == null) {
                            carWashDialog = new CustomCarWashDialog(CarWasherGuideActivity.this);
                            carWashDialog.setOnCancelListener(dialog -> CarWasherGuideActivity.this.finish());
                        }
                        if (b == 1) {
                            if (carWashDialog.isShowing()) {
                                carWashDialog.setContent("需要后退");
                            } else {
                                carWashDialog.show();
                                carWashDialog.setContent("需要后退");
                            }

                        }
                        if (b == 2) {
                            if (carWashDialog.isShowing()) {
                                carWashDialog.setContent("需要前进");
                            } else {
                                carWashDialog.show();
                                carWashDialog.setContent("需要前进");
                            }

                        }
                        if (b == 3) {
                            if (carWashDialog.isShowing()) {
                                carWashDialog.setContent("等待车辆");
                            } else {
                                carWashDialog.show();
                                carWashDialog.setContent("等待车辆");
                            }
                        }
                        if (b == 4) {
                            if (carWashDialog.isShowing()) {
                                carWashDialog.setContent("需要前进");
                            } else {
                                carWashDialog.show();
                                carWashDialog.setContent("需要前进");
                            }
                        }
                        if (b == 5) {
                            if (carWashDialog.isShowing()) {
                                carWashDialog.setContent("需要后退");
                            } else {
                                carWashDialog.show();
                                carWashDialog.setContent("需要后退");
                            }
                        }
                        if (b == 0 && (carWashDialog != null && carWashDialog.isShowing())) {
                            carWashDialog.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onStatus(byte b) {
                AppLogger.debug("stateChange: carWasherType " + carWasherType + "  action   " + b);

                if (carWasherType.equals("NFULL_AUTO_2") || carWasherType.equals("NFULL_AUTO_1") || carWasherType.equals("NO_TOUCH_1") || carWasherType.equals("NFULL_AUTO_3") || carWasherType.equals("ZY_WF_1_DZ") || carWasherType.equals("ZY_WF_1_WDZ")) {
                    runOnUiThread(() -> {
                        if (carWasherType.equals("ZY_WF_1_WDZ") || carWasherType.equals("NFULL_AUTO_2")){
                            if (guideListener!=null){
                                guideListener.showEmpty();
                            }
                        }
                        // A value of -1 hides the stop button before the value is still forwarded
                        // to the fragment.
                        if (b == -1){
                            stopIotView.setVisibility(View.GONE);
                        }
                        notifyWashState(carWasherType, b);
                    });
                }else if (carWasherType.equals("WATER_PURIFIER_1") || carWasherType.equals("ZY_WP_1")){
                    runOnUiThread(() -> {
                        if (guideListener!=null){
                            guideListener.setMode(b);
                        }
                    });
                }
            }

            @Override
            public void onValue(short v) {
                runOnUiThread(() -> {
                    AppLogger.debug("run: " + v);
                    double price = ((double) v) / 100;

                    if (guideListener != null) {
                        guideListener.showMessage(Arith.getFormattedMoneyForYuan(price,2)+"L");
                    }
                });
            }

            @Override
            public void onEvent(byte b) {
                AppLogger.debug("stateChange onAccess: " + b);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For NTUNNEL_1, event 0 switches the guide to its washing state while
                        // staying on screen, and event 1 clears stored state and closes.
                        if (carWasherType.equals("NTUNNEL_1") && b == 0) {
                            if (guideListener!=null){
                                guideListener.showGuide(CarWashStatus.CARWASH_WASHING);
                                guideListener.finishWash();
                            }
                        } else if (carWasherType.equals("NTUNNEL_1") && b == 1) {
                            PreferenceStore.setStringSetting("Washing_Car_State", "");
                            PreferenceStore.setStringSetting("park_img", "");
                            finish();
                        }
                    }
                });
            }
        });
        executer.loadWashInfo(orderId);
    }

    @Override
    public void onStartWash(boolean successed, String errorMsg, StartWashResponse startWashResponse) {
        if (guideListener!=null){
            guideListener.onStartWash(successed,errorMsg,startWashResponse);
        }
    }

    @Override
    public void hideLoading2() {
        stopIotView.performClick();
    }

    @Override
    public void onWashFinished() {
        finishRequested = true;
        executer.getShareInfo(orderId);
        executer.loadScoreOrderText(orderId);
    }

    @Override
    public void startWashing() {
        executer.startWash(orderId);
    }


    /**
     * Static with a weak reference so pending delayed messages do not hold the activity; a
     * collected activity makes the message a no-op.
     */
    public static class GuideHandler extends Handler {

        WeakReference<Activity> activityRef;

        public GuideHandler(Activity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CarWasherGuideActivity activity = (CarWasherGuideActivity) activityRef.get();
            switch (msg.what) {
                case 0:
                    if (activity == null){
                        return;
                    }
                    if (activity.iotClient != null) {
                        // Host is the first part and port the last part of the server address
                        // split in onWashInfo; a non-numeric port makes parseInt throw here.
                        activity.iotClient.connectWithLogin(activity.iotServerParts[0], Integer.parseInt(activity.iotServerParts[activity.iotServerParts.length - 1]), activity.iotId, activity.orderId);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            if (scoreOrderText != null) {
                showEvaluationPopup(rootView, scoreOrderText.getText());
            } else if (scoreFailed) {
                finish();
            } else {
                pendingEvaluation = true;
            }
        } else if (requestCode == 112){
            showShareDialog(shareInfo);
        }
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {
        super.onCancel(arg0, arg1);
        if (scoreOrderText != null) {
            showEvaluationPopup(rootView, scoreOrderText.getText());
        } else if (scoreFailed) {
            finish();
        } else {
            pendingEvaluation = true;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                break;
            case R.id.clicktext:
                // Both branches set shareClicked before dismissing, so the share dialog's dismiss
                // listener does nothing; the browser result (code 111) or a share callback then
                // leads on to evaluation.
                if (shareInfo.getTriggerUserCanUse() == 1){
                    shareClicked = true;
                    InnerBrowserActivity.startBrowserForResult(this,shareInfo.getDialogTitle(), shareInfo.getShareUrl(), 111);
                    if (shareDialog != null && shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                }else {
                    shareClicked = true;
                    UmengUtil.umengEvent(mContext, UEventEnum.UEMNG_EVENT_ID_3328.getEvent_ID(),UEventEnum.UEMNG_EVENT_ID_3328.getEvent_Action());
                    showThirdPopupWindow(titleView, shareInfo.getShareTitle(), shareInfo.getShareUrl(), shareInfo.getShareContent(), shareInfo.getSharePic());
                    if (shareDialog != null && shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                }
                break;
            case R.id.luck_draw_image:
                // Set before dismissing so the lucky-wheel dismiss listener skips the share
                // dialog; returning from the browser with code 112 shows it instead.
                luckDrawClicked = true;
                InnerBrowserActivity.startBrowserForResult(this,"", shareInfo.getLuckyWheelUrl(),112);
                if (luckDrawDialog != null && luckDrawDialog.isShowing()) {
                    luckDrawDialog.dismiss();
                }
                break;

        }
    }
    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
        super.onComplete(arg0, arg1, arg2);
        if (scoreOrderText != null) {
            showEvaluationPopup(rootView, scoreOrderText.getText());
        } else if (scoreFailed) {
            finish();
        } else {
            pendingEvaluation = true;
        }
    }
    @Override
    protected void onDestroy() {
        try {
            if (iotClient != null) {
                iotClient.disconnect();
                iotClient=null;
            }
            if (carWasherType.equals("NFULL_AUTO_2") || carWasherType.equals("ZY_WF_1_WDZ") || carWasherType.equals("NO_TOUCH_1") ||
                    carWasherType.equals("NFULL_AUTO_1") || carWasherType.equals("NFULL_AUTO_3") || carWasherType.equals("NTUNNEL_1") ) {
                guideHandler.removeCallbacksAndMessages(null);
            }
            if (countDownTimer!=null){
                countDownTimer.cancel();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }
    @Override
    public void onDismiss() {
        super.onDismiss();
        if (!isShowShare) {
            if (scoreOrderText != null) {
                showEvaluationPopup(rootView, scoreOrderText.getText());
            } else if (scoreFailed) {
                finish();
            } else {
                pendingEvaluation = true;
            }
        }
    }
    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        super.onError(arg0, arg1, arg2);
        if (scoreOrderText != null) {
            showEvaluationPopup(rootView, scoreOrderText.getText());
        } else if (scoreFailed) {
            finish();
        } else {
            pendingEvaluation = true;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent messageEvent) {
        if (messageEvent.getMessageCode() == MessageEvent.MessageCode.FULL_AUTO_FINISH_NOTICE) {
            if (!TextUtils.isEmpty(messageEvent.getMessage())) {
                // A non-numeric message makes valueOf throw; the message is expected to be the
                // order id in decimal.
                Long messageOrderId = Long.valueOf(messageEvent.getMessage());
                String stringSetting = PreferenceStore.getStringSetting("Washing_Car_State");
                if (!TextUtils.isEmpty(stringSetting)) {
                    CheckWashingEntity checkWashingEntity = AppBootstrap.getGson().fromJson(stringSetting, CheckWashingEntity.class);
                    // A notice for a different order than the stored one is ignored, leaving this
                    // screen untouched.
                    if (messageOrderId.longValue() == checkWashingEntity.getOrderId()) {
                        try {
                            if (timeoutDialog!=null){
                                if (countDownTimer!=null){
                                    countDownTimer.cancel();
                                }
                                timeoutDialog.dismiss();
                            }
                            if (carWashDialog!=null){
                                carWashDialog.dismiss();
                            }
                            if (stopWaterDialog!=null){
                                stopWaterDialog.dismiss();
                            }
                            if (pauseDialog!=null){
                                pauseDialog.dismiss();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        PreferenceStore.setStringSetting("Washing_Car_State", "");
                        PreferenceStore.setStringSetting("park_img", "");
                        // Shower rooms keep the screen open without share or evaluation; stored
                        // state is still cleared above.
                        if ("SHOWER_ROOM_A".equals(carWasherType)) {
                            return;
                        }
                        if (finishRequested || stopRequested){
                            return;
                        }
                        finishRequested = true;
                        executer.getShareInfo(messageOrderId);
                        executer.loadScoreOrderText(messageOrderId);
                    }
                } else {
                    try {
                        if (timeoutDialog!=null){
                            if (countDownTimer!=null){
                                countDownTimer.cancel();
                            }
                            timeoutDialog.dismiss();
                        }
                        if (carWashDialog!=null){
                            carWashDialog.dismiss();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    PreferenceStore.setStringSetting("Washing_Car_State", "");
                    PreferenceStore.setStringSetting("park_img", "");
                    if ("SHOWER_ROOM_A".equals(carWasherType)) {
                        return;
                    }
                    if (finishRequested || stopRequested){
                        return;
                    }
                    finishRequested = true;
                    executer.getShareInfo(messageOrderId);
                    executer.loadScoreOrderText(messageOrderId);
                }

            } else {
                try {
                    if (timeoutDialog!=null){
                        if (countDownTimer!=null){
                            countDownTimer.cancel();
                        }
                        timeoutDialog.dismiss();
                    }
                    if (carWashDialog!=null){
                        carWashDialog.dismiss();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                PreferenceStore.setStringSetting("Washing_Car_State", "");
                PreferenceStore.setStringSetting("park_img", "");
                if ("SHOWER_ROOM_A".equals(carWasherType)) {
                    return;
                }
                if (finishRequested || stopRequested){
                    return;
                }
                finishRequested = true;
                executer.getShareInfo(orderId);
                executer.loadScoreOrderText(orderId);
            }
        }
    }

    public void payWash(Long orderId) {
        // Despite its name this asks the presenter to pause the wash; it is the call behind
        // requestPause.
        executer.pauseWash(orderId);
    }

    public void setGuideListener(CarWasherView guideListener) {
        this.guideListener = guideListener;
    }

    @Override
    public void showLoading2() {
        if (iotState==null || iotState==ConnectionState.NOT_CONNECT ){
            AppLogger.debug("iotWash: iotServer  我在这里测试链接");
            try {
                iotClient.connectWithLogin(iotServerParts[0], Integer.parseInt(iotServerParts[iotServerParts.length - 1]), iotId, this.getOrderId());
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }
        AppLogger.debug("carWasherType: iotServer  "+iotServer);
    }


    public void notifyWashState(String carWasherType, int status) {
        // Both type groups forward the value to setCount identically; other types are ignored.
        if ((carWasherType.equals("NFULL_AUTO_1") || carWasherType.equals("NO_TOUCH_1") || carWasherType.equals("NFULL_AUTO_3")|| carWasherType.equals("ZY_WF_1_DZ"))) {
            if (guideListener!=null){
                guideListener.setCount(status);
            }
        } else if ((carWasherType.equals("NFULL_AUTO_2") || carWasherType.equals("ZY_WF_1_WDZ"))) {
            if (guideListener!=null){
                guideListener.setCount(status);
            }
        }
    }

    @Override
    public void onFinishOrder(boolean successed, String errorMsg, Response response) {
        hideLoading();
        if (successed) {
            stopRequested=true;
            showLongTip("操作成功，可在我的订单查看和操作");
            if (guideListener!=null){
                guideListener.showGuide(CarWashStatus.CARWASH_PAYED_FINISH);
                guideListener.finishWash();
            }
            finish();
        } else {
            showTip(errorMsg);
            stopRequested=true;
            finish();
        }
    }

    @Override
    public void onContinueWash(boolean successed, String errorMsg, Response response) {
        if (successed) {
            if (carWasherType.equals("NO_TOUCH_1")) {
                if (guideListener!=null){
                    guideListener.resumeWash();
                }
            }else {
                if (timeoutDialog!=null && timeoutDialog.isShowing()){
                    timeoutDialog.dismiss();
                    if (countDownTimer!=null){
                        countDownTimer.cancel();
                    }
                }
            }
        } else {
            T.show(errorMsg);
        }
    }


    @Override
    public void refresh() {
        // Asks the presenter to restart this order; the result is forwarded to the fragment by
        // onRestartOrder.
        executer.restartOrder(orderId);
    }

    /**
     * Emergency-stop confirmation used by the stop button, by the fragment through onResume2, and
     * for types without a dedicated stop flow.
     */
    public void showStopWashDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("车友达人温馨提示您：");
        alertDialog.setMessage("确认停止洗车吗？");
        alertDialog.setPositiveButton("确定", (dialog, which) -> {
            // Once the ending sequence has started a stop is pointless, so confirming only closes
            // the dialog.
            if (finishRequested) {
                dialog.dismiss();
                return;
            }
            showLoading("处理中...",new CarWasherProgressListener(this),false);
            stopWashing();
        });
        alertDialog.setNegativeButton("取消", (dialog, which) -> {
            hideLoading();
        });
        alertDialog.show();
    }

    @Override
    public void onEmergencyStop(boolean successed, String errorMsg, Response response) {
        hideLoading();
        if (successed) {
           AppLogger.debug("onEventMessage: "+stopRequested);
            if (timeoutDialog!=null && timeoutDialog.isShowing()){
                timeoutDialog.dismiss();
                if (countDownTimer!=null){
                    countDownTimer.cancel();
                }
            }
            showTip("紧急停止成功");
            if (guideListener!=null) {
                guideListener.showGuide(CarWashStatus.CARWASH_PAYED_FINISH);
                guideListener.finishWash();
                //停留在当前界面
            }else {
                PreferenceStore.setStringSetting("Washing_Car_State","");
                PreferenceStore.setLongSetting("Washing_Car_request_time", 0L);
                finish();
            }
        } else {
            finish();
            showTip(errorMsg);
        }
    }

    //弹出评价的
    public void showEvaluationPopup(View view, String orderText) {
        // Builds the evaluation popup with a star rating and a row of tags taken from the
        // comma-separated text. Dismissing the popup, by its close button or after a successful
        // submit, always closes the activity, so this is the last step of the ending sequence.
        View window = LayoutInflater.from(this).inflate(R.layout.pop_service_evaluation, null);
        // 创建PopupWindow弹出对象,并关联到弹出界面
        evaluationPopup = new PopupWindow( window, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可获取点击焦点，空间没有焦点
        evaluationPopup.setFocusable(true);
        // 设置PopupWindow的背景
        evaluationPopup.setBackgroundDrawable(new BitmapDrawable());
        // 设置动画效果
        evaluationPopup.setAnimationStyle(R.style.Popupwindow);
        // 获取view在界面中的位置
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The popup is anchored to the given view's screen position and the window behind is
        // dimmed to 0.7 alpha until it is dismissed.
        evaluationPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, location[1]);
        // 弹出界面后设置背景透明
        WindowAlphaUtil.setBackgroundAlpha(this, 0.7f);
        evaluationPopup.setOnDismissListener(() -> {
            // 弹出界面消失后设置背景不透明
            WindowAlphaUtil.setBackgroundAlpha(this, 1.0f);
            finish();
        });
        ImageView ivguanbi = window.findViewById(R.id.close);
        RatingStarView starView = window.findViewById(R.id.ratingstar);
        FlowLayout flowLayout = window.findViewById(R.id.flow);
        LinearLayout tijiao = window.findViewById(R.id.tijiao);
        tijiao.setOnClickListener(v -> {
            // Submitting does nothing until at least one tag has been added, which avoids reading
            // a child that does not exist.
            if (flowLayout.getChildCount() <= 0) {
                return;
            }
            String tag = null;
            if (selectedIndex != -1) {
                TextView childAt = (TextView) flowLayout.getChildAt(selectedIndex);
                tag = childAt.getText().toString();
            }
            // The star rating is truncated to an int for the request, so 4.5 stars is sent as 4;
            // with the choice cleared the tag is sent as null.
            float rating = starView.getRating();
            executer.submitFeedback(orderId, tag, (int)rating);
        });

        ivguanbi.setOnClickListener(v -> {
            evaluationPopup.dismiss();
        });
        try {
            //根据逗号拆分字符串
            String[] split = orderText.split(",");
            Random random = new Random();
            // One tag is pre-selected at random: text "a,b,c" gives three tags and selectedIndex
            // 0, 1 or 2. Each tag's position is stored in its view tag for the click handler.
            selectedIndex = random.nextInt(split.length);
            for (int i = 0; i < split.length; i++) {
                //使用LayoutInflater动态将指定布局填充文件
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.evaluation_textview, flowLayout, false);
                textView.setText(split[i]);
                if (selectedIndex == i) {
                    textView.setTextColor(Color.parseColor("#E62D4F"));
                    GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground();
                    gradientDrawable.setColor(Color.parseColor("#FFF3F5"));
                    textView.setTag(i);
                } else {
                    textView.setTextColor(Color.parseColor("#333333"));
                    GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground();
                    gradientDrawable.setColor(Color.parseColor("#F5F5F5"));
                    textView.setTag(i);
                }
                // Tapping the selected tag clears the choice to -1; tapping another selects it.
                // All tags are then recoloured so at most one shows as selected.
                textView.setOnClickListener(v -> {
                    int actionViewData = (int) v.getTag();
                    if (selectedIndex == actionViewData) {
                        selectedIndex = -1;
                    } else {
                        selectedIndex = actionViewData;
                    }
                    int childCount = flowLayout.getChildCount();
                    for (int i1 = 0; i1 < childCount; i1++) {
                        TextView childAt1 = (TextView) flowLayout.getChildAt(i1);
                        if (i1 == selectedIndex) {
                            childAt1.setTextColor(Color.parseColor("#E62D4F"));
                            GradientDrawable gradientDrawable = (GradientDrawable) childAt1.getBackground();
                            gradientDrawable.setColor(Color.parseColor("#FFF3F5"));
                        } else {
                            childAt1.setTextColor(Color.parseColor("#333333"));
                            GradientDrawable gradientDrawable = (GradientDrawable) childAt1.getBackground();
                            gradientDrawable.setColor(Color.parseColor("#F5F5F5"));
                        }
                    }

                });
                //把标签添加到流布局中显示
                flowLayout.addView(textView);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            T.show("数据出错");
        }
    }

    @Override
    public void onTagStoreSuccess(boolean successed, String errorMsg, Response response) {
        if (successed){
            T.show("提交成功");
            if (evaluationPopup!=null && evaluationPopup.isShowing()){
                evaluationPopup.dismiss();
            }
        }else {
            T.show(errorMsg);
        }
    }

    @Override
    public void onShareInfo(boolean successed, String errorMsg, GetShareInfoResponse getShareInfoResponse) {
        try {
            Activity activity = (CarWasherGuideActivity) activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (successed) {
                // haveLuckyWheel is checked for null before comparing, so a response without it
                // takes the share path.
                if (getShareInfoResponse.getHaveLuckyWheel() != null && 1 == getShareInfoResponse.getHaveLuckyWheel()) {
                    shareInfo = getShareInfoResponse;
                    luckDrawDialog = new LuckDrawDialog(CarWasherGuideActivity.this);
                    luckDrawDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    luckDrawDialog.show();
                    luckDrawDialog.setLuckDrawClick(this);
                    luckDrawDialog.setOnDismissListener(dialog -> {
                        if (!luckDrawClicked) {
                            showShareDialog(getShareInfoResponse);
                        }
                    });
                } else {
                    showShareDialog(getShareInfoResponse);
                }
            } else {
                if (scoreOrderText != null) {
                    showEvaluationPopup(rootView, scoreOrderText.getText());
                } else if (scoreFailed) {
                    finish();
                } else {
                    pendingEvaluation = true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setRange(byte actId, byte actVal) {
        clickWaterDispenser(actId,actVal);
    }
}

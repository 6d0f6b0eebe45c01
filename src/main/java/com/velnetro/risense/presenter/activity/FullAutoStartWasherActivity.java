/*
 * Drives one wash order on the confirmation screen: the user ticks a notice, starts the washer,
 * may cancel the order beforehand or make an emergency stop, and the screen closes when the wash
 * ends. init reads washOrderId from the intent and requests the wash info, whose result supplies
 * carId and the instruction image; both start and stop send that carId. Wash progress is kept as a
 * CheckWashingEntity JSON in shared preferences. If the stored status is PAYED_WASHING when the
 * screen opens, it goes straight to the washing layout and resumes polling with the stored ids. A
 * FULL_AUTO_FINISH_NOTICE event from EventBus, or a successful cancel, clears that entry and
 * closes the screen.
 */
package com.velnetro.risense.presenter.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetro.frame.SFrame;
import com.velnetro.frame.util.CommonUtil;
import com.velnetro.frame.util.SharedPreferenceUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseDialog;
import com.velnetro.risense.common.entity.CheckWashingEntity;
import com.velnetro.risense.contract.FullAutoStartWasherContact;
import com.velnetro.risense.executer.FullAutoStartWorker;
import com.cytaza.server.packet.user.constant.WasherOrderStatus;
import com.velnetro.risense.packet.user.response.carWasher.GetWashInfoResponse;
import com.velnetro.risense.packet.user.response.carWasher.WashOrderStatusResponse;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.presenter.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 洗车界面的相关功能的实现
 */

public class FullAutoStartWasherActivity extends BaseActivity<FullAutoStartWasherContact.FullAutoStartWasherExecute> implements FullAutoStartWasherContact.FullAutoStartWasherPresenter, View.OnClickListener {
    //开始洗车按钮
    private TextView start_washer;
    //停止洗车按钮
    private TextView stop_washer;
    //标题取消字样
    private TextView right;
    //洗车操作图片
    private ImageView noticeImg;
    //洗车提示tv
    private TextView noticeTv;
    //订单id
    private Long washOrderId;
    //洗车机id
    private Long carId;
    //洗车状态
    public static final String WASHING_CAR_SP = "Washing_Car_State";
    /**
     * Same key string as WASHING_CAR_SP, so both constants name one preference entry. That entry
     * holds the CheckWashingEntity JSON and is cleared by writing an empty string.
     */
    public static final String WASHING_CAR_JSON_SP = "Washing_Car_State";

    @Override
    protected FullAutoStartWasherContact.FullAutoStartWasherExecute initExecutor() {
        return new FullAutoStartWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_full_auto_start_washer;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("确认洗车");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        right = (TextView) findViewById(R.id.tv_right);
        right.setVisibility(View.VISIBLE);
        right.setText("取消");
        // Defaults to -1 if the extra is missing. carId stays null until getWashInfoByOidResult
        // succeeds, and start and emergency stop send whatever carId holds at that moment.
        washOrderId = getIntent().getLongExtra("washOrderId", -1);
        start_washer = (TextView) findViewById(R.id.start_washer);
        stop_washer = (TextView) findViewById(R.id.stop_washer);
        noticeImg = (ImageView) findViewById(R.id.noticeImg);
        noticeTv = (TextView) findViewById(R.id.noticeTv);
        start_washer = (TextView) findViewById(R.id.start_washer);
        start_washer.setOnClickListener(this);
        stop_washer.setOnClickListener(this);
        noticeTv.setOnClickListener(this);
        right.setOnClickListener(this);
        executer.getWashInfoByOid(washOrderId);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this); // the base class may have registered it already

        // A stored order still in PAYED_WASHING means a wash was started earlier. The notice is
        // locked as ticked, the stop button replaces start and cancel, and polling resumes with
        // the stored order and washer ids rather than the ones from the intent.
        String jsonString = SharedPreferenceUtil.getSharedPreString(WASHING_CAR_JSON_SP);
        if (CommonUtil.isNotNull(jsonString)) {
            CheckWashingEntity washingEntity = SFrame.getGson().fromJson(jsonString, CheckWashingEntity.class);
            if (washingEntity.getStatus() == WasherOrderStatus.PAYED_WASHING) {
                noticeTv.setEnabled(false);
                noticeTv.setSelected(true);
                stop_washer.setVisibility(View.VISIBLE);
                start_washer.setVisibility(View.GONE);
                right.setVisibility(View.GONE);
                executer.pollingWashOrder(true, washingEntity.getOrderId(), washingEntity.getCarWasherId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        // The stored wash state is cleared before closing, so the next opening does not resume
        // this order.
        if (event.getMessageCode() == MessageEvent.MessageCode.FULL_AUTO_FINISH_NOTICE) {
            showTip("洗车完成");
            SharedPreferenceUtil.saveSharedPreString(WASHING_CAR_JSON_SP, "");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration made in init; super runs only after this screen stops receiving
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void washerCarResult(boolean isok, String msg, Response res) {
        hideLoading();
        // The stored entry is read once here, and each branch rewrites it only if an entry exists.
        String jsonString = SharedPreferenceUtil.getSharedPreString(WASHING_CAR_JSON_SP);
        if (isok) {
            showTip("开始洗车");
            noticeTv.setEnabled(false);
            stop_washer.setVisibility(View.VISIBLE);
            start_washer.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
            // Polling uses the carId from the wash info result. The stored status moves to
            // PAYED_WASHING so that a later init resumes this wash.
            executer.pollingWashOrder(true, washOrderId, carId);
            if (CommonUtil.isNotNull(jsonString)) {
                CheckWashingEntity checkWashingEntity = SFrame.getGson().fromJson(jsonString, CheckWashingEntity.class);
                checkWashingEntity.setStatus(WasherOrderStatus.PAYED_WASHING);
                String json = SFrame.getGson().toJson(checkWashingEntity);
                SharedPreferenceUtil.saveSharedPreString(WASHING_CAR_JSON_SP, json);
            }

        } else {
            showTip(msg);
            if (CommonUtil.isNotNull(jsonString)) {
                CheckWashingEntity checkWashingEntity = SFrame.getGson().fromJson(jsonString, CheckWashingEntity.class);
                // On failure only the stored timestamp is reset to 0; the status and the other
                // fields are written back unchanged.
                checkWashingEntity.setTimestamp(0L);
                SharedPreferenceUtil.saveSharedPreString(WASHING_CAR_JSON_SP, SFrame.getGson().toJson(checkWashingEntity));
            }
        }
    }

    @Override
    public void getWashInfoByOidResult(boolean isok, String msg, GetWashInfoResponse res) {
        if (isok) {
            // This is the only place carId is set.
            carId = res.getWasherId();
            ImageLoaderManager.loadImageSU(res.getOperationImg(), noticeImg,R.drawable.tcmr3);
        } else {
            showTip(msg);
        }
    }


    @Override
    public void userCancelOrderResult(boolean isok, String msg) {
        hideLoading();
        if (isok) {
            showTip("取消成功");
            SharedPreferenceUtil.saveSharedPreString(WASHING_CAR_JSON_SP, "");
            finish();
        } else {
            showTip(msg);
        }
    }

    @Override
    public void emergencyStopWashResult(boolean isok, String msg, WashOrderStatusResponse res) {
        hideLoading();
        if (isok) {
            // A non-zero isFinish means the wash had already ended, so the button shows completion
            // and is disabled. Otherwise the stop ended the order and the stored state is cleared.
            // The screen closes in both cases, but the stored entry is cleared only in the second.
            if (res != null && res.getIsFinish() != 0) {
                stop_washer.setText("洗车完成");
                stop_washer.setEnabled(false);
            } else {
                showTip("紧急暂停成功，订单结束");
                SharedPreferenceUtil.saveSharedPreString(WASHING_CAR_JSON_SP, "");
            }
            finish();
        } else {
            showTip(msg);
        }
    }

    @Override
    public void pollingWashOrderResult(boolean isok, String msg, WashOrderStatusResponse res) {
        if (isok) {
            // After polling reports success, the stop button's listener is replaced, so a tap only
            // closes the screen instead of opening the emergency-stop dialog.
            stop_washer.setText("洗车完成");
            stop_washer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            showTip(msg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
             // Interrupting only dismisses the dialog. The cancel request is still sent and is
             // answered in userCancelOrderResult.
             showLoading("正在取消", new ProgressInterruptListener() {
                    @Override
                    public void onProgressInterruptListener(ProgressDialog progressDialog) {
                        progressDialog.dismiss();
                    }
                });
                executer.userCancelOrder(washOrderId);
                break;
            case R.id.start_washer:
                // Starting needs the notice to be ticked (selected). The request uses carId,
                // answered in washerCarResult.
                if (noticeTv.isSelected()) {
                    showLoading("正在处理,请稍后", new ProgressInterruptListener() {
                        @Override
                        public void onProgressInterruptListener(ProgressDialog progressDialog) {
                            progressDialog.dismiss();
                        }
                    });
                    executer.startWasherCar(carId, washOrderId);
                }
                break;
            case R.id.noticeTv:
                // Each tap flips the ticked state. When ticked, start is enabled with the
                // background2 color; when unticked, it is disabled with the text6 color. Once a
                // wash starts the notice is disabled, so it can no longer be toggled.
                if (noticeTv.isSelected()) {
                    noticeTv.setSelected(false);
                    start_washer.setEnabled(false);
                    start_washer.setBackgroundColor(getResources().getColor(R.color.text6));
                } else {
                    noticeTv.setSelected(true);
                    start_washer.setEnabled(true);
                    start_washer.setBackgroundColor(getResources().getColor(R.color.background2));
                }
                break;
            case R.id.stop_washer:
                // Emergency stop needs a confirmation. Only the OK button shows loading and sends
                // the stop for washOrderId and carId, which is answered in
                // emergencyStopWashResult.
                final BaseDialog dialog = new BaseDialog(FullAutoStartWasherActivity.this);
                dialog.setTitle("操作提醒:");
                dialog.setMessage("是否紧急暂停，请谨慎操作!");
                dialog.setBtnOk(new BaseDialog.OnBtnClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog) {
                        dialog.dismiss();
                        showLoading("正在处理,请稍后", null);
                        executer.emergencyStopWash(washOrderId, carId);
                        return false;
                    }
                });
                dialog.setBtnCancel(new BaseDialog.OnBtnClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog) {
                        dialog.dismiss();
                        return false;
                    }
                });
                dialog.show();
                break;
        }
    }


}

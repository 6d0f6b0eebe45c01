/*
 * Screen for a self-service car wash order that has not started. It reads the order id from its
 * intent, shows a stored wash-site image scaled to the screen width, and on every resume asks the
 * worker whether the machine has started. The start button shows only while the last check or
 * restart reported no success, and pressing it asks the worker to restart the machine. An EventBus
 * notice of a finished automatic wash clears the saved washing state and closes the screen.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velnetro.frame.util.CommonUtil;
import com.velnetro.frame.util.SharedPreferenceUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.contract.SelfHelpCarWasherContact;
import com.velnetro.risense.executer.SelfHelpCarWasherWorker;
import com.velnetro.risense.packet.user.response.carWasher.CheckSelfStartResponse;
import com.velnetro.risense.packet.user.response.carWasher.ReStartSelfResponse;
import com.velnetro.risense.presenter.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未启动自助洗车机
 */

public class SelfHelpCarWasherActivity extends BaseActivity<SelfHelpCarWasherContact.SelfHelpCarWasherExecute> implements SelfHelpCarWasherContact.SelfHelpCarWasherPresenter {

    private ImageView washerImg;
    private static final String WASHER_IMG = "washer_img";
    private long orderId;
    private TextView startWasher;

    /**
     * The extra key "order=" must match the one read in init; a missing extra reads back as 0.
     */
    public static void startActivity(Context context,long orderId){
        Intent intent = new Intent(context,SelfHelpCarWasherActivity.class);
        intent.putExtra("order=",orderId);
        context.startActivity(intent);
    }


    @Override
    protected SelfHelpCarWasherContact.SelfHelpCarWasherExecute initExecutor() {
        return new SelfHelpCarWasherWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_self_help_car_washer;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking in onResume rather than init repeats the status query every time the screen
        // comes back to the foreground, which keeps the start button current.
        showLoading("正在查询洗车机状态...",null);
        executer.checkSelfStart(orderId);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        // Delivered on the main thread, so the tip and finish can touch the UI directly; other
        // message codes are ignored.
        if (event.getMessageCode() == MessageEvent.MessageCode.FULL_AUTO_FINISH_NOTICE){
                showTip("洗车完成");
                // Saving an empty string clears the stored washing state once the wash is reported
                // finished.
                SharedPreferenceUtil.saveSharedPreString("Washing_Car_State","");
                this.finish();
        }
    }

    @Override
    protected void init() {
        orderId = getIntent().getLongExtra("order=", 0);
        String washerImgString = SharedPreferenceUtil.getSharedPreString("park_img");
        washerImg = (ImageView) findViewById(R.id.washer_img);
        startWasher = (TextView) findViewById(R.id.start_washer);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Until the image loads, the view is made square at the screen's width.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        ViewGroup.LayoutParams params = washerImg.getLayoutParams();
        params.height = w_screen;
        washerImg.setLayoutParams(params);
        if (CommonUtil.isNotNull(washerImgString)){
            ImageLoaderManager.loadImageSU(washerImgString, washerImg, R.drawable.tcmr, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        int height = loadedImage.getHeight();
                        int width = loadedImage.getWidth();

                        int viewWidth = view.getWidth();
                        // Keeps the picture's aspect ratio at the view's width: a 1080 px wide
                        // view and an 800 by 600 image give 1080 * 600 / 800 = 810 px. Doing the
                        // math in double keeps the fraction until the final cast.
                        double i = (double) viewWidth * height / width;
                        ViewGroup.LayoutParams params = washerImg.getLayoutParams();
                        params.height = (int) i;
                        washerImg.setLayoutParams(params);
                    }
                }
            });
        }else {
            // With no stored image path, the view is hidden instead of showing the placeholder.
            washerImg.setVisibility(View.GONE);
        }
        startWasher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重启自助洗车机
                showLoading("正在重新启动洗车机...",null);
                executer.restartSelf(orderId);

            }
        });

        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this); // the base class may have registered it already
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters on destroy to match the registration in init, so the bus no longer holds
        // this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void checkSelfStartResult(boolean isok, String msg, CheckSelfStartResponse response) {
        hideLoading();
        // A value of 1 hides the start button, and any other value shows it. A failed or empty
        // reply leaves the button as it was and shows no message.
        if ( isok && response !=null){
            //isSuccess,1：成功
            startWasher.setVisibility(response.getIsSuccess() == 1? View.GONE:View.VISIBLE);

        }
    }

    @Override
    public void restartSelfResult(boolean isok, String msg, ReStartSelfResponse response) {
        hideLoading();
        // Same rule for the restart reply: 1 hides the button, and anything else keeps it
        // available for another attempt.
        if (isok && response !=null){
           // 1：启动成功
            startWasher.setVisibility(response.getStartSuccess() == 1? View.GONE:View.VISIBLE);
        }
    }

}

/*
 * Shows the wash programs of the car washer whose id arrives as the carWasherId intent extra,
 * together with store details and the user's balance, and lets the user place a wash order. init
 * validates the id, shows a loading dialog, builds the list with its header view and asks the
 * worker for washer data. The worker answers through the *Result callbacks: loadWasherResult fills
 * the list and header, and checkWasherStateResult arms the bottom button. The tag on config_pay
 * decides what a tap does: tag 0 re-checks the washer and tag 1 creates an order. A successful
 * order opens PayOrderActivity, and a RechargeEvent reloads all data.
 */
package com.velnetro.risense.presenter.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velnetro.frame.util.SharedPreferenceUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.contract.QrResultWasherContract;
import com.velnetro.risense.executer.QrResultWasherWorker;
import com.velnetro.risense.packet.user.constant.CarWasherType;
import com.velnetro.risense.packet.user.dto.CarWasherProgramDto;
import com.velnetro.risense.packet.user.response.carWasher.CheckStatusResponse;
import com.velnetro.risense.packet.user.response.carWasher.ScanQrCodeResponse;
import com.velnetro.risense.packet.user.response.order.NewOrderResponse;
import com.velnetro.risense.packet.user.response.store.CheckStoreStatusResponse;
import com.velnetro.risense.presenter.adapter.QrResultWasherAdapter;
import com.velnetro.risense.presenter.event.RechargeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫码洗车结果
 */
public class QrResultWasherActivity extends BaseActivity<QrResultWasherContract.QrResultWasherExecute>implements QrResultWasherContract.QrResultWasherPresenter,View.OnClickListener
{

    private static final String TAG = QrResultWasherActivity.class.getSimpleName();

    /**
     * Extra key set to true on the intent that opens PayOrderActivity after an order is created.
     */
    public static final String IS_CAR_WASHER = "isCarWasher";

    /**
     * SharedPreferences key under which the new order id is saved, only for FULL_AUTO_1 washers.
     */
    public static final String WASHING_SP = "Washing_State";

    private TextView bal_price;

    /**
     * Raw balance as returned by the server, kept before the Arith conversion used for display.
     */
    private Long money_balance;

    /**
     * Id from the launching intent; -1 means the extra was absent.
     */
    private Long carWasherId;

    private ListView listView;

    private ImageView carWasherImg;

    private RelativeLayout storeLayout;

    //储值
    private TextView pay_tv;
    //设置支付/返回
    private TextView config_pay;
    private TextView storeName;
    //营业/非营业状态
    private TextView storeState;
    private ImageView storeHead;
    private QrResultWasherAdapter adapter;

    /**
     * Store of the washer, taken from the washer info; null until loadWasherResult succeeds, and
     * sent to both the recharge screen and the new order.
     */
    private Long storeId;

    private Long orderId;

    /**
     * Machine type from the last load; newOrderResult checks it to decide whether to persist the
     * order id.
     */
    private CarWasherType washerType;

    /**
     * Price of the program the user last tapped; it stays null while the preselected first program
     * is kept, because only rbClick sets it.
     */
    private Long pricePoint;

    /**
     * The worker gets this activity as its presenter and reports back through the *Result methods
     * below.
     */
    @Override
    protected QrResultWasherContract.QrResultWasherExecute initExecutor() {
        return new QrResultWasherWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        // BaseActivity.onCreate registers this screen with EventBus right after this call (a second
        // register here threw), so a RechargeEvent fired by the recharge screen reaches onListUpdate.
        return R.layout.activity_qr_result_washer;
    }

    @Override
    protected void init() {
        // A default of -1 stands for a missing extra and is checked right after.
        carWasherId = getIntent().getLongExtra("carWasherId",-1L);
        if (carWasherId.equals(-1L)){
            showTip("出现错误");
            finish();
        }

        // The dialog stays up until loadWasherResult calls hideLoading; the interrupt listener
        // only dismisses the dialog.
        this.showLoading("数据准备中...", new ProgressInterruptListener() {
            @Override
            public void onProgressInterruptListener(ProgressDialog progressDialog) {
                progressDialog.dismiss();
            }
        },false);
        loadView();
        loadData();
    }

    /**
     * The balance, image and store views live in an inflated header, not in the activity layout,
     * so they are looked up on headView.
     */
    private void loadView() {
        TextView tvTitle = (TextView) this.findViewById(R.id.tv_title);
        this.findViewById(R.id.iv_scan).setVisibility(View.GONE);
        tvTitle.setText("洗车套餐");
        config_pay=(TextView)findViewById(R.id.config_pay);
        listView = (ListView) findViewById(R.id.listView);
        config_pay.setOnClickListener(this);
        listView.setDividerHeight(0);
        adapter = new QrResultWasherAdapter(this,listener);
        View headView = LayoutInflater.from(this).inflate(R.layout.head_washer,null,false);
        bal_price = (TextView)headView.findViewById(R.id.bal_price);
        carWasherImg = (ImageView) headView.findViewById(R.id.carWasherImg);
        storeHead = (ImageView)headView.findViewById(R.id.storeHead);
        pay_tv = (TextView)headView.findViewById(R.id.pay_tv);
        storeName = (TextView)headView.findViewById(R.id.storeName);
        storeState = (TextView)headView.findViewById(R.id.storeState);
        storeLayout = (RelativeLayout)headView.findViewById(R.id.store_layout);
        pay_tv.setOnClickListener(this);
        // The header is added before setAdapter, which older ListView releases require.
        listView.addHeaderView(headView);
        listView.setAdapter(adapter);
        // The tag is the button's mode: 0 means a tap retries checkWasher and 1 means a tap places
        // the order. The screen starts in mode 0 with the offline text.
        config_pay.setTag(0);
        config_pay.setText("洗车机离线 (点击重试)");
    }

    /**
     * Also called from onListUpdate, so a recharge refreshes the balance and the program list.
     */
    private void loadData() {
            this.executer.loadWasherData(carWasherId);
    }

    /**
     * On success only the open/closed label is made visible; on failure the server message is
     * shown.
     */
    @Override
    public void checkStoreStatusResult(boolean isok, String msg, CheckStoreStatusResponse res) {
        if(isok && res != null){
            storeState.setVisibility(View.VISIBLE);
        }else{
            this.showTip(msg);
        }
    }

    @Override
    public void loadWasherResult(boolean isok, String msg, final ScanQrCodeResponse res) {
        this.hideLoading();
        if(isok){
            // The adapter is cleared first so that a reload after recharge does not duplicate
            // programs.
            adapter.clear();
            for(int i=0;i<res.getProgramList().size(); i++){
                QrResultWasherAdapter.QrResultBean item = new QrResultWasherAdapter.QrResultBean();
                CarWasherProgramDto programDto = res.getProgramList().get(i);
                item.setProgramDto(programDto);
                // The first program starts checked, so confirming without a tap still sends a
                // programId.
                if(i == 0){
                    item.setCheck(true);
                }
                adapter.addItem(item);
            }
            adapter.notifyDataSetChanged();
            storeName.setText(res.getCarWasherInfoDto().getStoreName() == null ? "" : res.getCarWasherInfoDto().getStoreName());
            ImageLoaderManager.loadImageSU(res.getCarWasherInfoDto().getStoreLogo(),storeHead, R.drawable.tcmr);
            // Until the picture arrives the image is a square as wide as the screen, for example
            // 1080 by 1080 pixels.
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int w_screen = dm.widthPixels;
            ViewGroup.LayoutParams params = carWasherImg.getLayoutParams();
            params.height = w_screen;
            carWasherImg.setLayoutParams(params);
            Log.e(TAG,"InfoImg: " + res.getCarWasherInfoDto().getInfoImg());
            if (res.getCarWasherInfoDto().getInfoImg() != null && !"".equals(res.getCarWasherInfoDto().getInfoImg())) {
                ImageLoaderManager.loadImageSU(res.getCarWasherInfoDto().getInfoImg(), carWasherImg, R.drawable.tcmr, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (loadedImage != null) {
                            // 按图片宽高比调整高度
                            int height = loadedImage.getHeight();
                            int width = loadedImage.getWidth();
                            int viewWidth = view.getWidth();
                            // The height keeps the bitmap's aspect ratio at the view's width. For
                            // example, an 800x600 bitmap in a 1080-pixel-wide view gives 1080 *
                            // 600 / 800 = 810.
                            double i = ((double) viewWidth) * height / width;
                            ViewGroup.LayoutParams params = carWasherImg.getLayoutParams();
                            params.height = (int) i;
                            carWasherImg.setLayoutParams(params);
                        }
                    }
                });
            } else {
                // With no info image URL the image area is removed completely.
                carWasherImg.setVisibility(View.GONE);
            }
            washerType = res.getCarWasherInfoDto().getMachineType();
            // A null balance shows as empty text; otherwise the value goes through Arith.getmoney
            // and then Arith.sclae2.
            bal_price.setText(res.getBalance()== null ? "" : ""+ Arith.sclae2(Arith.getmoney(res.getBalance()).doubleValue()));
            money_balance = res.getBalance();
            storeId = res.getCarWasherInfoDto().getStoreId();
            // A non-1 isSuccess shows the server message with a retry hint in mode 0. A success
            // leaves the button as it was, and only checkWasherStateResult switches it to mode 1.
            if(res.getIsSuccess() != 1){
                config_pay.setTag(0);
                config_pay.setText(res.getMessage() + " (点击重试)");
            }
            // Opens the store page only while ClientTempManager reports stores as enabled; the
            // store id comes from the captured response.
            storeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClientTempManager.self().getisenableStore()) {
                        Intent intent = new Intent(getApplicationContext(), StoreActivity.class);
                        intent.putExtra("storeid", res.getCarWasherInfoDto().getStoreId());
                        startActivity(intent);
                    }
                }
            });
        }else{
            this.showTip(msg);
            this.finish();
        }
    }

    /**
     * Sets the button mode from the washer check: 1 with the confirm text when isSuccess is 1, and
     * otherwise 0 with either the server message or the offline text.
     */
    @Override
    public void checkWasherStateResult(boolean isok,CheckStatusResponse res) {
        this.hideLoading();
        if(isok && res!= null){
            if(res.getIsSuccess().intValue() == 1){
                config_pay.setTag(1);
                config_pay.setText("订单确认");
            }else{
                config_pay.setTag(0);
                config_pay.setText(res.getMessage() + " (点击重试)");
            }
        }else{
            config_pay.setTag(0);
            config_pay.setText("洗车机离线 (点击重试)");
        }
    }

    @Override
    public void newOrderResult(boolean isok, String msg,NewOrderResponse res) {
        this.hideLoading();
        if(isok){
            String billCode=res.getOrderShowNum();
            Long code = res.getOrderId();
            // The order id travels under the key "order=", so PayOrderActivity must read that
            // exact key.
            Intent intent = new Intent(this, PayOrderActivity.class);
            intent.putExtra("order=", code);
            intent.putExtra(IS_CAR_WASHER,true);
            intent.putExtra("orderstr", billCode);
            startActivity(intent);
            // finish() only schedules closing, so the preference save below still runs.
            finish();
            if (washerType == CarWasherType.FULL_AUTO_1) {
                SharedPreferenceUtil.saveSharedPreLong(WASHING_SP,code);
            }
        }else{
            showTip(msg);
        }
    }

    /**
     * Keeps the selection single: tapping an unchecked program clears every item, checks the
     * tapped one and records its price. Tapping the checked one changes nothing.
     */
    private QrResultWasherAdapter.OnClickListener listener = new QrResultWasherAdapter.OnClickListener() {
        @Override
        public void rbClick(QrResultWasherAdapter.QrResultBean bean) {
            if(!bean.isCheck()){
                for(int i=0; i<adapter.getCount(); i++){
                    adapter.getItem(i).setCheck(false);
                }
                bean.setCheck(true);
                adapter.notifyDataSetChanged();
                pricePoint = bean.getProgramDto().getPriceBalance();
            }

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //储值
            case R.id.pay_tv:
                 if (storeId == null){
                     showTip("拉取商号信息有误");
                 }
                 Intent intent = new Intent(this, CarWasherRechargeActivity.class);
                 intent.putExtra("storeId", storeId);
                 // Request code 703 tags this recharge launch. The balance is refreshed through
                 // RechargeEvent.
                 startActivityForResult(intent, 703);
                break;
            //确认
            case R.id.config_pay:
                // The mode set by loadView, loadWasherResult or checkWasherStateResult; unboxed
                // for the comparison.
                Integer op = (Integer)config_pay.getTag();
                if(op == 1){
                    Long programId = null;
                    // Because rbClick keeps at most one item checked, this picks that program's
                    // id. With an empty list programId stays null.
                    for(int i=0; i<adapter.getCount(); i++){
                        if(adapter.getItem(i).isCheck()){
                            programId = adapter.getItem(i).getProgramDto().getProgramId();
                        }
                    }
                    showLoading("正在处理,请稍后",new ProgressInterruptListener() {
                        @Override
                        public void onProgressInterruptListener(ProgressDialog progressDialog) {
                            progressDialog.dismiss();
                        }
                    });
                    // Only storeId, carWasherId and programId are supplied; the result arrives in
                    // newOrderResult, which hides the dialog.
                    this.executer.newWashOrder(null,0,null,null,null,null,storeId,carWasherId,programId);
                }else{
                    this.showLoading("正在刷新", new ProgressInterruptListener() {
                        @Override
                        public void onProgressInterruptListener(ProgressDialog progressDialog) {
                            progressDialog.dismiss();
                        }
                    });
                    // The answer comes back through checkWasherStateResult, which hides the dialog
                    // and sets the new mode.
                    this.executer.checkWasher(carWasherId);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread, so loadData and the later view updates run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListUpdate(RechargeEvent orderEvent) {
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering last stops RechargeEvent delivery to a screen that is already destroyed.
        EventBus.getDefault().unregister(this);//反订
    }
}

/*
 * Runs a camera QR scanner and routes each decoded code to another screen. The scanner view is
 * started in onCreate, its camera is started in onStart and stopped in onStop, and it is released
 * in onDestroy. A scan result is parsed with the app's Gson as a QrBaseBean. Its command picks the
 * target activity, and its inner json string is parsed again into a command-specific bean that
 * supplies the Intent extras. Text that fails to parse opens ScanBlankActivity with the raw text
 * instead.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.velnetro.frame.SFrame;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.R;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.packet.qrcode.QrBaseBean;
import com.velnetro.risense.packet.qrcode.QrCarWasher;
import com.velnetro.risense.packet.qrcode.QrChatGroup;
import com.velnetro.risense.packet.qrcode.QrFuel;
import com.velnetro.risense.packet.qrcode.QrFuelProduct;
import com.velnetro.risense.packet.qrcode.QrStore;
import com.velnetro.risense.packet.qrcode.QrUserId;
import com.cytaza.server.packet.user.dto.ProductListDto;
import com.velnetro.risense.packet.user.response.product.GetProductsInfoResponse;
import com.velnetro.risense.presenter.adapter.QrResultFullAdapter;
import com.velnetro.risense.repertory.webservice.service.ProductService;

import java.util.ArrayList;
import java.util.List;

public class QRCodeActivity extends AppCompatActivity implements QRCodeView.Delegate {
    private static final String TAG = QRCodeActivity.class.getSimpleName();
    /**
     * Set in onCreate; every lifecycle method below uses it, so it must exist before onStart runs.
     */
    private QRCodeView mQRCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ((TextView) findViewById(R.id.tv_title)).setText("扫一扫");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QRCodeActivity.this.finish();
            }
        });
        mQRCodeView = (QRCodeView) findViewById(R.id.qr_code_view);
        // Registering this activity as delegate routes decoded text to onScanQRCodeSuccess and
        // camera failures to onScanQRCodeOpenCameraError.
        mQRCodeView.setDelegate(this);
        mQRCodeView.startSpot();

    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
    }

    @Override
    protected void onStop() {
        // The camera is released before the superclass stop, so it is not held while the activity
        // is hidden.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        String resultString = result;
        Log.e(TAG, "onScanQRCodeSuccess: " + resultString);
        // An empty result skips parsing and finishing, and scanning simply restarts at the end of
        // the method.
        if (!"".equals(resultString)) {
            // The payload may follow a "#json=" marker; only the text after the last marker is
            // kept, e.g. "abc#json={...}" leaves "{...}".
            if (resultString.contains("#json=")) {
                String[] split = resultString.split("#json=");
                resultString = split[split.length - 1];
            }
            try {
                // Any exception in this block, including malformed JSON, a null bean or a null
                // command in the switch, is caught below and treated as plain text.
                QrBaseBean qrBaseBean = SFrame.getGson().fromJson(resultString, QrBaseBean.class);
                // Each case re-parses the nested json field into its own bean type; a command
                // without a case starts nothing and just reaches finish.
                switch (qrBaseBean.getCommand()) {
                    case CAR_WASHER:
                        QrCarWasher washer = SFrame.getGson().fromJson(qrBaseBean.getJson(), QrCarWasher.class);
                        Intent intent = new Intent(this, QrResultWasherActivity.class);
                        intent.putExtra("carWasherId", washer.getCarWasherId());
                        startActivity(intent);
                        break;
                    case FUEL:
                        QrFuel qrFuel = SFrame.getGson().fromJson(qrBaseBean.getJson(), QrFuel.class);
                        Intent intent_full = new Intent(this, FuelMoneySettingActivity.class);
                        intent_full.putExtra("storeId", qrFuel.getStoreId());
                        intent_full.putExtra("staffId", qrFuel.getStaffId());
                        startActivity(intent_full);
                        break;
                    case FUEL_PRODUCT:
                        final QrFuelProduct qrFuelProduct = SFrame.getGson().fromJson(qrBaseBean.getJson(), QrFuelProduct.class);
                        final ArrayList<QrResultFullAdapter.QrResultFullBean> items = new ArrayList<>();
                        final Intent intent2 = new Intent(this, SureFuelOrderActivity.class);
                        // The QR amount goes through Arith.getmoney, so SureFuelOrderActivity
                        // receives the converted value rather than the raw amount.
                        intent2.putExtra("fuelMoney", Arith.getmoney(qrFuelProduct.getAmount()));
                        intent2.putExtra("staffId", qrFuelProduct.getStaffId());
                        intent2.putExtra("storeId", qrFuelProduct.getStoreId());
                        intent2.putExtra("fuelType", qrFuelProduct.getFuelType());
                        intent2.putExtra("liters", qrFuelProduct.getLiters());
                        intent2.putExtra("priceLiters", qrFuelProduct.getPriceLiters());
                        intent2.putExtra("storeFuelPricesId", qrFuelProduct.getStoreFuelPricesId());
                        intent2.putExtra("fuelAddPoint",qrFuelProduct.getFuelAddPoint());
                        // 二维码中带有商品时，先查询商品信息再跳转确认订单
                        if (qrFuelProduct.getList() != null && qrFuelProduct.getList().size() != 0) {
                            // Every product id from the code is collected so one request fetches
                            // all their details.
                            List<Long> pidList = new ArrayList<>();
                            for (int i = 0; i < qrFuelProduct.getList().size(); i++) {
                                QrFuelProduct.FuelProduct bean = qrFuelProduct.getList().get(i);
                                pidList.add(bean.getPid());
                            }
                            // The confirm screen is started from this callback rather than
                            // directly, so it opens only once product details arrive; on failure
                            // the server message is toasted and nothing opens.
                            WebServiceManage.getService(ProductService.class).getProductsInfo(pidList).setCallback(new SCallBack<GetProductsInfoResponse>() {
                                @Override
                                public void callback(boolean isok, String msg, GetProductsInfoResponse res) {
                                    if (isok) {
                                        for (int i = 0; i < res.getResList().size(); i++) {
                                            QrResultFullAdapter.QrResultFullBean bean = new QrResultFullAdapter.QrResultFullBean();
                                            ProductListDto dto = res.getResList().get(i);
                                            bean.setDto(dto);
                                            // Each returned product is matched back to the scanned
                                            // entry by id to copy its quantity; a product with no
                                            // match keeps whatever num a new bean starts with.
                                            for (QrFuelProduct.FuelProduct t : qrFuelProduct.getList()) {
                                                if (t.getPid().equals(dto.getProductId())) {
                                                    bean.setNum(t.getNum());
                                                    break;
                                                }
                                            }
                                            items.add(bean);
                                        }
                                        // items was declared final above so this anonymous
                                        // callback can fill and send it.
                                        intent2.putExtra("orderList", items);
                                        QRCodeActivity.this.startActivity(intent2);
                                    } else {
                                        Toast.makeText(QRCodeActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } else {
                            // With no products in the code, an empty list is still sent as
                            // orderList.
                            intent2.putExtra("orderList", items);
                            startActivity(intent2);
                        }
                        break;
                    case STORE:
                        QrStore qrStore = SFrame.getGson().fromJson(qrBaseBean.getJson(), QrStore.class);
                        Intent intent_store = new Intent(this, StoreActivity.class);
                        intent_store.putExtra("storeid", qrStore.getStoreId());
                        startActivity(intent_store);
                        break;
                    case USER_ID:
                        QrUserId qrUser = SFrame.getGson().fromJson(qrBaseBean.getJson(), QrUserId.class);
                        Intent intentP = new Intent(this, SearchFriendActivity.class);
                        intentP.putExtra("UID", qrUser.getUid());
                        startActivity(intentP);
                        break;

                    case CHAT_GROUP:
                        QrChatGroup qrChatGroup = SFrame.getGson().fromJson(qrBaseBean.getJson(), QrChatGroup.class);
                        Intent intent_group = new Intent(this, ScanAddGroupActivity.class);
                        intent_group.putExtra("groupId", qrChatGroup.getGroupId());
                        startActivity(intent_group);
                        break;
                }

            } catch (Exception e) {
                // Unparseable text goes to ScanBlankActivity with the string after any marker
                // stripping; the return skips the later startSpot because this screen is closing.
                Intent intentBlank = new Intent(this, ScanBlankActivity.class);
                intentBlank.putExtra("text", resultString);
                startActivity(intentBlank);
                finish();
                return;
            }
            // After a recognised code this scanner closes and the screen started above takes over.
            finish();
        }
        // Reached after an empty result and also after a successful parse, since finish does not
        // return; only the parse-failure path skips it.
        mQRCodeView.startSpot();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Toast.makeText(this, "打开相机出错", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Form for entering logistics details for an order: a carrier name picked from
 * LogisticsListActivity plus name, phone and tracking number typed by the user. start opens it for
 * a result with the order id, and the commit button sends the values to
 * AddressEditPresenter.saveAddress. The answer comes back in onLogisticsResult, which either
 * returns RESULT_OK to the caller and closes, or shows the error.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.AddressEditView;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.presenter.AddressEditPresenter;

public class FillLogisticsActivity extends BaseActivity<AddressEditPresenter> implements AddressEditView {

    private LinearLayout logisticsLayout;
    private TextView logisticsText;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText trackingNumberEdit;
    private EditText remarkEdit;
    private Button commitButton;
    private Long orderId;
    /**
     * The order id is stored under the key "order=", which init reads back with the same key. The
     * caller receives the outcome under its own request code.
     */
    public static void start(Activity context, Long orderId,int code) {
        Intent intent = new Intent();
        intent.setClass(context, FillLogisticsActivity.class);
        intent.putExtra("order=", orderId);
        context.startActivityForResult(intent,code);
    }
    @Override
    public void onLogisticsResult(boolean success, String message, Response data) {
        // Hides the loading shown when commit was tapped.
        hideLoading();
        if (success) {
            // Tells the activity that called start that the details were saved.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showTip(message);
        }
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        // Falls back to -1 when the extra is absent.
        orderId = getIntent().getLongExtra("order=", -1);
        ((TextView) findViewById(R.id.tv_title)).setText("填写物流信息");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        logisticsLayout = (LinearLayout) findViewById(R.id.lin_selterlogistics);
        logisticsText = (TextView) findViewById(R.id.tv_logistics);
        nameEdit = (EditText) findViewById(R.id.edt_name);
        trackingNumberEdit = (EditText) findViewById(R.id.edt_danhao);
        phoneEdit = (EditText) findViewById(R.id.edt_phone);
        remarkEdit = (EditText) findViewById(R.id.edt_shuoming);
        commitButton = (Button) findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the tracking number is required. Name and phone may be sent as empty
                // strings.
                if (TextUtils.isEmpty(trackingNumberEdit.getText().toString().trim())){
                    showTip("必须填写单号");
                    return;
                }
                showLoading("正在加载",null);
                // The arguments are, in order, order id, name, phone, tracking number and carrier.
                // The carrier is whatever logisticsText currently shows, including its layout text
                // if nothing was picked.
                executer.saveAddress(orderId,nameEdit.getText().toString().trim(),
                        phoneEdit.getText().toString().trim(),trackingNumberEdit.getText().toString().trim(),
                        logisticsText.getText().toString().trim());
            }
        });
        logisticsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 5 is matched in onActivityResult to fill in the chosen carrier.
                startActivityForResult(new Intent(v.getContext(), LogisticsListActivity.class),5);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed, so a cancelled pick or another request leaves the carrier text
        // unchanged.
        if (resultCode==Activity.RESULT_OK&&requestCode==5){
            String name = data.getStringExtra("name");
            logisticsText.setText(name);
        }
    }

    @Override
    protected AddressEditPresenter initExecutor() {
        return new AddressEditPresenter(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_filllogistics;
    }
}

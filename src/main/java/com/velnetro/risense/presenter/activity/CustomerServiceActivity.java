/*
 * Takes a staff id from the "UID" extra and looks up the cached store response for it in
 * AppContext. It fills in the logo, store name and summary, and its two rows open either the store
 * page or the conversation history. Both launches send the store id, not the staff id.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.utils.StartBarUtils;
import com.velnetro.risense.packet.user.response.store.GetStoreInfoByStaffResponse;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Detail screen for a customer-service staff member, showing the store that member belongs to. It
 * uses no executer, so initExecutor returns null.
 */
public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener {
    private CircleImageView ac_serech_criv;
    private TextView ac_serech_tv_name;
    private TextView ac_serech_phone;
    private RelativeLayout rela_lookstore;
    private RelativeLayout rela_historymessage;
    /**
     * Staff id from the launching intent, or -1 when the "UID" extra is missing.
     */
    private Long customerserviceID;
    /**
     * Set in loaddatas; onClick passes it as the "storeid" extra for the store page and as the
     * "uid" extra for the history screen.
     */
    private Long storeId;
    private String storeName;

    @Override
    protected BaseExecuter initExecutor() {
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_customerservice;
    }

    @Override
    protected void init() {
        customerserviceID = getIntent().getLongExtra("UID", -1);//客服的ID
        StartBarUtils.setstarbrcolor(this, null);
        ((TextView) findViewById(R.id.tv_title)).setText("详细信息");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        ac_serech_criv = (CircleImageView) findViewById(R.id.ac_serech_criv);
        ac_serech_tv_name = (TextView) findViewById(R.id.ac_serech_tv_name);
        ac_serech_phone = (TextView) findViewById(R.id.ac_serech_phone);
        rela_lookstore = (RelativeLayout) findViewById(R.id.rela_lookstore);
        rela_historymessage = (RelativeLayout) findViewById(R.id.rela_historymessage);
        rela_lookstore.setOnClickListener(this);
        rela_historymessage.setOnClickListener(this);
        loaddatas();
    }

    private void loaddatas() {
        // The bean and its response are dereferenced without a check, so AppContext must already
        // hold an entry for this staff id before the screen opens.
        AppContext.CustomerServiceBean customerServiceBean = AppContext.self().getstoreValues(customerserviceID);//根据客服的ID 获取整个店铺信息
        GetStoreInfoByStaffResponse response = customerServiceBean.getResponse();
        storeId = response.getStoreId();
        String storeLogo = response.getStoreLogo();
        String summary = response.getSummary();
        storeName = response.getStoreName();
        ImageLoaderManager.loadImageSU(storeLogo, ac_serech_criv, R.drawable.group4);
        ac_serech_tv_name.setText(storeName);
        // The store summary is shown in the view that the layout names as the phone field.
        ac_serech_phone.setText(summary);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rela_lookstore:
                //查看店铺
                boolean isenablestore = ClientTempManager.self().getisenableStore();
                if (isenablestore) {
                    Intent intent = new Intent(this, StoreActivity.class);
                    intent.putExtra("storeid", storeId);
                    startActivity(intent);
                }
                break;
            case R.id.rela_historymessage:
                //查看历史消息
                Intent intent = new Intent(this, ConversationRecordActivity.class);
                // The history screen is opened for the store as a whole, with type 3, using the
                // store id and store name and not the staff member's.
                intent.putExtra("uid", storeId);
                intent.putExtra("name", storeName);
                intent.putExtra("type", 3);
                startActivity(intent);

                break;

        }
    }
}

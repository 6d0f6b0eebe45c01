/*
 * Screen for applying for a store membership card. init() reads the store id and loadData() starts
 * a cancellable status check; checkStoreStatusResult() either goes on to searchStore() or shows a
 * tip and closes the screen. searchStoreResult() fills in the store's name, logo and the masked
 * phone number of the logged-in user. Tapping confirm sends the form to enableMembershipCard(),
 * and on success the cached store entry is marked as having a card and an AddCardEvent is posted
 * before the screen closes.
 */
package com.velnetro.risense.presenter.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.contract.AddHuiYuanCardContract;
import com.velnetro.risense.executer.AddHuiYuanCardWorker;
import com.cytaza.server.packet.user.dto.StoreInfoDto;
import com.velnetro.risense.packet.user.response.store.CheckStoreStatusResponse;
import com.cytaza.server.packet.user.response.store.StoreIndexResponse;
import com.velnetro.risense.presenter.event.AddCardEvent;

import org.greenrobot.eventbus.EventBus;

public class AddHuiYuanCardActivity extends BaseActivity<AddHuiYuanCardContract.AddHuiYuanCardExecute> implements View.OnClickListener, AddHuiYuanCardContract.AddHuiYuanCardPresenter {
    private Long storeId;
    private TextView confim;
    private ImageView cover_iv;
    private TextView name_tv;
    private TextView bind_phone;
    private EditText contact;
    private EditText zipcode;
    private EditText my_phone;
    private EditText com_name;
    private EditText con_tfn;
    private EditText com_address;
    @Override
    protected AddHuiYuanCardContract.AddHuiYuanCardExecute initExecutor() {
        return new AddHuiYuanCardWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_add_hui_yuan_card;
    }

    @Override
    protected void init() {
        // Falls back to -1 when the intent carries no store id; that value is passed to the worker
        // as is.
        storeId = getIntent().getLongExtra("storeId",-1L);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("添加会员卡");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        confim = (TextView) findViewById(R.id.confim);
        cover_iv = (ImageView)findViewById(R.id.cover_iv);
        name_tv = (TextView)findViewById(R.id.name_tv);
        bind_phone = (TextView)findViewById(R.id.bind_phone);
        contact = (EditText)findViewById(R.id.contact);
        zipcode = (EditText)findViewById(R.id.zipcode);
        my_phone = (EditText)findViewById(R.id.my_phone);
        com_name = (EditText)findViewById(R.id.com_name);
        con_tfn = (EditText)findViewById(R.id.com_tfn);
        com_address = (EditText)findViewById(R.id.com_address);
        confim.setOnClickListener(this);

        loadData();
    }

    private void loadData(){
        //检查开通状态
        showLoading("正在加载数据", new BaseActivity.ProgressInterruptListener() {
            @Override
            public void onProgressInterruptListener(ProgressDialog dialog) {
                // Cancelling the first load closes the screen, since the form is only useful once
                // the store is known.
                finish();
            }
        });
        executer.checkStoreStatus(storeId);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.confim:
                //点击确定
                showLoading("加载中",null);
                String cardName = contact.getText().toString();
                String cardZipCode = zipcode.getText().toString();
                String cardPhone = my_phone.getText().toString();
                String cardCompanyName = com_name.getText().toString();
                String cardTaxId = con_tfn.getText().toString();
                String cardAddress = com_address.getText().toString();
                // An empty zip code is sent as null; any other text is parsed with
                // Integer.valueOf, so it must be digits. The other fields are sent as typed, empty
                // strings included.
                executer.enableMembershipCard(storeId,cardName, !TextUtils.isEmpty(cardZipCode)?Integer.valueOf(cardZipCode):null,cardPhone, cardCompanyName, cardTaxId,cardAddress);
                break;
        }
    }

    @Override
    public void checkStoreStatusResult(boolean isok, String msg, CheckStoreStatusResponse res) {
        if (isok){
            // Only a store with status 1 whose user has card flag 0 goes on to loading store
            // details, with the loading dialog shown again for that call.
            if (res.getStoreEnabled().intValue() == 1 && res.getHasMembershipCard().intValue() == 0){
                //开通了会员卡，且没有申请会员卡，就搜索店铺
                showLoading("加载中",null);
                executer.searchStore(storeId);
            }else{
                // Either the user already has this store's card or the store does not offer one;
                // both cases show a tip and close.
                if (res.getHasMembershipCard().intValue() == 1){
                    showTip("该店铺已经办理会员卡");
                }else{
                    showTip("此店铺暂不支持");
                }
                finish();
            }
        }else{
            showTip(msg);
        }
    }

    @Override
    public void searchStoreResult(boolean isok, String msg, StoreInfoDto res) {
        hideLoading();
        if (isok){
            String phoneNum = AppContext.self().CURRENT_LOGIN_USER.getPhoneNum();
            if (TextUtils.isEmpty(phoneNum)){
                bind_phone.setText("未绑定");
            }else{
                // Keeps the first and last three digits, e.g. 12345678901 becomes 123*****901;
                // this assumes the number has at least three characters.
                bind_phone.setText(phoneNum.substring(0,3)+"*****"+phoneNum.substring(phoneNum.length()-3,phoneNum.length()));
            }
            name_tv.setText(res.getStoreName());
            ImageLoaderManager.loadImageSU(res.getStoreLogo(),cover_iv,R.drawable.rc_default_portrait);
        }else{
            showTip(msg);
            finish();
        }
    }

    @Override
    public void enableMembershipCardResult(boolean isok, String msg) {
        hideLoading();
        if (isok){
            // Updates the cached store entry, if there is one, so screens reading it see the new
            // card without reloading; the posted AddCardEvent tells subscribers to refresh.
            StoreIndexResponse storeIndexResponse = AppContext.self().getStoreIndexResponse(storeId);
            if (storeIndexResponse != null){
                storeIndexResponse.setHasCard(1);
            }
            EventBus.getDefault().post(new AddCardEvent());
            showTip("开通成功");
            finish();
        }else{
            showTip(msg);
        }
    }
}

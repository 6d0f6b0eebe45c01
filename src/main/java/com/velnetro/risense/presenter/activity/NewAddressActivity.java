/*
 * Creates a new receiving address or edits an existing one. init decides the mode from a JSON
 * address in the "paramAddress" extra: a non-zero id means edit mode. In edit mode, one parsed
 * copy is kept as the unchanged original and a second copy is edited. On save, the inputs are
 * copied into the edited copy, checked and sent to the presenter. In edit mode, leaving with
 * changes asks whether to save, by comparing the JSON of both copies, and a header button deletes
 * the address. onSuccess and onError2 close the screen on success. Province, city and county come
 * only from the address dialog's callback.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.AddressCallback;
import com.velnetro.risense.callback.SimpleResultCallback;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.weight.dialog.AddressDialog;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.presenter.VirtualCardPresenter;

public class NewAddressActivity extends BaseActivity<AddressCallback> implements SimpleResultCallback {

    /**
     * True only when the Intent carried an address with a non-zero id; it controls the title, the
     * delete button and the unsaved-changes prompt.
     */
    private boolean isEditMode = false;

    private EditText receiverNameEt;
    private EditText receiverPhoneEt;
    private View locationContainer;
    private TextView locationTv;
    private EditText locationDetailEt;
    private CheckBox defaultCb;
    private TextView saveTv;

    /**
     * Parsed separately from the same JSON as address, so edits to address never change this copy
     * and the back check can compare the two.
     */
    private AddressInfo originalAddress; //备份修改之前的地址
    /**
     * Working copy: fillAddressFromInputs copies in the text fields, and the address dialog
     * callback sets the region.
     */
    private AddressInfo address; //要编辑的或新增的地址

    private AddressDialog addressDialog; //地址弹窗

    /**
     * Callers must run fillAddressFromInputs first, since this reads only address. A field counts
     * as missing when empty, and the region when getRegionText has no characters left after spaces
     * are removed. hideLoading runs on a failed check because the save-dialog path shows loading
     * before calling here. The phone must be exactly 11 characters; e.g. "123 4567 8901" is stored
     * as "12345678901" and passes. A new address sends a null id, and the default flag goes as 1
     * or 0.
     */
    private void saveAddress(){
        if(TextUtils.isEmpty(address.getReceiverName()) || TextUtils.isEmpty(address.getPhone())
            || TextUtils.isEmpty(address.getDetailAddress()) || TextUtils.isEmpty(address.getRegionText().replace(" ", ""))){
            hideLoading();
            showTip("信息不完整!");
            return;
        }
        if(address.getPhone().length() != 11){
            hideLoading();
            showTip("手机号有误!");
            return;
        }
        // The OK result is set as soon as the checks pass, before the presenter replies.
        setResult(Activity.RESULT_OK);
        showLoading("正在加载", null);
        executer.onAddressSaved(address.getId(), address.getReceiverName(), address.getPhone(), address.getProvince(),
                address.getCity(), address.getCounty(), address.getDetailAddress(), address.isDefault() ? 1 : 0);
    }

    /**
     * The name is stored as typed, the phone with all spaces removed and the detail trimmed at
     * both ends; the checkbox gives the default flag.
     */
    private void fillAddressFromInputs(){
        address.setReceiverName(receiverNameEt.getText().toString());
        address.setPhone(receiverPhoneEt.getText().toString().replace(" ", ""));
        address.setDetailAddress(locationDetailEt.getText().toString().trim());
        address.setDefault(defaultCb.isChecked());
    }

    /**
     * The context must be an Activity, since it is cast to start for a result; no extra is added,
     * so init opens in create mode.
     */
    public static void startForResult(Context context, int requestCode){
        Intent intent = new Intent(context, NewAddressActivity.class);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * Packs the fields into an AddressInfo and passes it as JSON under "paramAddress", the key
     * init reads. isDefault counts only when exactly 1, so null or 0 gives false.
     */
    public static void startWithAddress(Context context, int requestCode, long addressId, String receiver, String phone
            , String detailLocation, String province, String city, String county, Integer isDefault){
        Intent intent = new Intent(context, NewAddressActivity.class);
        AddressInfo info = new AddressInfo();
        info.setId(addressId);
        info.setReceiverName(receiver);
        info.setPhone(phone);
        info.setDetailAddress(detailLocation);
        info.setProvince(province);
        info.setCity(city);
        info.setCounty(county);
        info.setDefault(isDefault != null && isDefault == 1);
        intent.putExtra("paramAddress", info.toJson2());
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected AddressCallback initExecutor() {
        // Save and delete requests go through this presenter as executer.
        return new VirtualCardPresenter(this);
    }

    @Override
    protected int setContent(@Nullable Bundle bundle) {
        return R.layout.ac_newaddress;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        String paramAddress = getIntent().getStringExtra("paramAddress");
        if(!TextUtils.isEmpty(paramAddress)){
            this.originalAddress = AddressInfo.fromJson2(paramAddress);
        }
        // An extra with id 0 still counts as create mode, and its values are replaced by a blank
        // address.
        isEditMode = originalAddress != null && originalAddress.getId() != 0;
        if(isEditMode){
            // Parsed a second time rather than shared with originalAddress, so the two stay
            // independent.
            address = AddressInfo.fromJson2(paramAddress);
        }else {
            address = new AddressInfo();
        }
        receiverNameEt = (EditText)findViewById(R.id.address_receiver_name_et);
        receiverPhoneEt = (EditText)findViewById(R.id.address_receiver_phone_et);
        locationContainer = findViewById(R.id.address_location_container);
        locationTv = (TextView)findViewById(R.id.address_location_tv);
        locationDetailEt = (EditText)findViewById(R.id.address_location_detail_et);
        defaultCb = (CheckBox)findViewById(R.id.address_default_cb);
        saveTv = (TextView)findViewById(R.id.address_save_tv);
        findViewById(R.id.lin_view).setVisibility(View.GONE);
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        //头部返回键
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Create mode leaves without prompting; edit mode copies the inputs first so the
                // comparison sees what is on screen.
                if(isEditMode){
                    //修改地址时，若有改动则提示是否保存
                    fillAddressFromInputs();
                    // Both copies are the same class serialised by Gson, so unchanged values give
                    // identical strings and any edited field makes them differ.
                    if(!originalAddress.toJson2().equals(address.toJson2())){
                        CustomDialog dialog = new CustomDialog(mContext);
                        dialog.setMessage("是否保存本次修改的信息？");
                        dialog.setNegtive("不保存");
                        dialog.setPositive("保存");
                        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onNegativeClick() {
                                dialog.dismiss();
                                finish();
                            }

                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                // Loading is shown here and hidden either by saveAddress on a
                                // failed check or by onSuccess on reply.
                                showLoading("正在加载",null);
                                saveAddress();
                            }
                        });
                        dialog.show();
                    }else {
                        finish();
                    }
                }else{
                    finish();
                }
            }
        });
        //地址编辑界面
        if(isEditMode){
            ((TextView)findViewById(R.id.tv_title)).setText("编辑收货地址");
            findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.tv_right)).setText("删除");
            // The delete button is shown only in edit mode, so address carries an id here.
            findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //弹窗，点击确定删除地址
                    CustomDialog dialog = new CustomDialog(mContext);
                    dialog.setMessage("确定删除该地址吗？");
                    dialog.setPositive("确定");
                    dialog.setNegtive("取消");
                    dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                        @Override
                        public void onNegativeClick() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onPositiveClick() {
                            // Sends the delete request with this address's id; the dialog closes
                            // at once without waiting for a reply.
                            executer.onCancelled(address.getId());//删除地址
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        }else{//新建地址界面
            ((TextView)findViewById(R.id.tv_title)).setText("新建收货地址");
            findViewById(R.id.tv_right).setVisibility(View.GONE);
        }
        //地址弹窗
        locationContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the dialog preset to the current region, with missing parts as empty
                // strings. addressDialog is assigned later in init, but before any click can
                // happen.
                addressDialog.showdilaog(address.getRegionArray());
            }
        });
        // Save copies the inputs first, so saveAddress checks the current screen values.
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//点击保存
                fillAddressFromInputs();
                saveAddress();
            }
        });
        //获取地址弹窗中的省市区
        addressDialog = new AddressDialog(this);
        addressDialog.setAdressDismiss(new AddressDialog.AdressDismiss() {
            @Override
            public void dismiss(String[] strings) {
                try {
                    // Only arrays with at least three entries update the address, read as
                    // province, city and county in that order; shorter or null results are
                    // ignored, and exceptions are caught and printed.
                    if (strings != null && strings.length >= 3){//省市区赋值
                        address.setProvince(strings[0]);
                        address.setCity(strings[1]);
                        address.setCounty(strings[2]);
                        locationTv.setText(address.getRegionText());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        //赋值
        receiverNameEt.setText(address.getReceiverName());
        // Fields are filled from address: blank for a new one, the passed values when editing.
        receiverPhoneEt.setText(address.getPhone());
        locationTv.setText(address.getRegionText());
        locationDetailEt.setText(address.getDetailAddress());
        defaultCb.setChecked(address.isDefault());

    }

    @Override
    public void onBackPressed() {
        // Routes the system back action through the header back button, so it also gets the
        // unsaved-changes prompt.
        findViewById(R.id.iv_back).performClick();
    }


    @Override
    public void onSuccess(boolean isSuccess, String msg) {
        // Handles the save reply: loading is hidden either way. Success shows a tip and finishes
        // with the result set earlier, while failure shows the presenter's message.
        hideLoading();
        if(isSuccess){
            showTip("保存成功");
            finish();
        }else{
            showTip(msg);
        }
    }

    @Override
    public void onError2(boolean isSuccess, String msg) {
        // Shows "删除成功" and closes on success, otherwise shows the given message; loading is not
        // touched here.
        if(isSuccess){
            showTip("删除成功");
            finish();
        }else{
            showTip(msg);
        }
    }

    /**
     * Gson-mapped snapshot of one address; toJson2 and fromJson2 carry it through the Intent and
     * back. id stays null until set, as it does for a new address.
     */
    static class AddressInfo{
        private Long id;
        private String receiverName;
        private String phone;
        private String detailAddress;
        private String province;
        private String city;
        private String county;
        private boolean isDefault;

        public static AddressInfo fromJson2(String json){
            return new Gson().fromJson(json, AddressInfo.class);
        }

        public String getCity() {
            return city;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getCounty() {
            return county;
        }

        /**
         * Empty or null parts become "", so the dialog always gets three non-null strings.
         */
        public String[] getRegionArray(){
            String p;
            String c;
            String cou;
            p = TextUtils.isEmpty(province) ? "" : province;
            c = TextUtils.isEmpty(city) ? "" : city;
            cou = TextUtils.isEmpty(county) ? "" : county;
            return new String[]{p, c, cou};
        }

        /**
         * Returns "" whenever province is empty; otherwise it joins the three parts with single
         * spaces, e.g. "A", "B", "C" gives "A B C". saveAddress relies on the empty result to
         * detect a missing region.
         */
        public String getRegionText(){
            if(TextUtils.isEmpty(province))return "";
            return province + " " + city + " " + county;
        }

        public Long getId() {
            return id;
        }

        public String getProvince() {
            return province;
        }

        public String getPhone() {
            return phone;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setDefault(boolean aDefault) {
            isDefault = aDefault;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        /**
         * Serialises every field, so a difference in any field changes the string compared in the
         * back check.
         */
        public String toJson2(){
            return new Gson().toJson(this);
        }
    }

}

/*
 * Lets the user choose invoice details and hands them back to the caller as an activity result.
 * init fills the form from the launch extras "type", "edt" and "num". Clicks on the personal and
 * company buttons and on the normal and special tabs change which fields and options are
 * available. sure() reads the checked button and the selected tab, validates the text fields, and
 * returns the choice under the same keys plus "tag". Until sure() runs, the checked and selected
 * state of the views holds the choice, not the fields.
 */
package com.velnetro.risense.presenter.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;

import app.frame.executor.ActivityExecutor;

public class InvoiceActivity extends BaseActivity implements View.OnClickListener {

    private RadioGroup invoiceTypeGroup;

    private EditText titleEdit,taxNumEdit;

    private RadioButton personalButton,companyButton;

    private TextView normalTab,specialTab;

    /**
     * Read from the "tag" extra (-1 when absent) and echoed back unchanged in the result.
     */
    private int tag;

    //发票类型
    private AppInvoiceType invoiceType;

    //抬头
    private String title;

    //税号
    private String taxNumber;

    @Override
    protected ActivityExecutor initExecutor() {
        // No executor is created; this screen only exchanges data through intents.
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_invoice;
    }

    /**
     * For a company both trimmed texts must be non-empty; otherwise a tip is shown and the method
     * returns without setting a result, leaving the screen open.
     */
    private void sure() {
        Intent intent =new Intent();
        intent.putExtra("tag",tag);
        if(companyButton.isChecked()) {
            if(TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                showTip("请输入抬头");
                return;
            }else if(TextUtils.isEmpty(taxNumEdit.getText().toString().trim())) {
                showTip("请输入税号");
                return;
            }else {
                // init and the tab clicks always leave exactly one tab selected, so one branch
                // runs: normal gives COMPANY, special gives VAT.
                if(normalTab.isSelected()) {
                    invoiceType = AppInvoiceType.COMPANY;
                }else if(specialTab.isSelected()) {
                    invoiceType = AppInvoiceType.VAT;
                }
                title = titleEdit.getText().toString().trim();
                taxNumber = taxNumEdit.getText().toString().trim();
            }
        }else {
            // taxNumber is not assigned on this path, and the title is the fixed personal label
            // rather than the edit text.
            invoiceType = AppInvoiceType.PERSONAL;
            title="个人";
        }
        // These keys match the ones init reads, so a caller can pass the result back in to reopen
        // the form prefilled.
        intent.putExtra("edt",title);
        intent.putExtra("type",invoiceType);
        intent.putExtra("num",taxNumber);
        setResult(RESULT_OK, intent);
        finish();
    }
    /**
     * Wires the views, selects the normal tab by default, then restores any earlier choice passed
     * in the launch intent.
     */
    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, this.findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.tv_title)).setText("发票信息");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        invoiceTypeGroup =  (RadioGroup)findViewById(R.id.rgp);
        personalButton =  (RadioButton)findViewById(R.id.rgb1);
        companyButton =  (RadioButton)findViewById(R.id.rgb2);
        titleEdit =  (EditText)findViewById(R.id.edt);
        taxNumEdit =  (EditText)findViewById(R.id.num);
        normalTab= (TextView)findViewById(R.id.normal);
        normalTab.setSelected(true);
        specialTab= (TextView)findViewById(R.id.special);
        normalTab.setOnClickListener(this);
        specialTab.setOnClickListener(this);
        personalButton.setOnClickListener(this);
        companyButton.setOnClickListener(this);
        // getExtras() is null for an intent without extras, and the cast can fail; any such
        // exception is swallowed and the screen opens with the defaults set above.
        try {
            Intent intent = getIntent();
              tag = intent.getIntExtra("tag",-1);
            if(intent.getExtras().get("type") != null) {
               AppInvoiceType type = (AppInvoiceType) intent.getExtras().get("type");
                switch (type) {
                    case COMPANY:
                        normalTab.setSelected(true);
                        specialTab.setSelected(false);
                        normalTab.setTextColor(getResources().getColor(R.color.text_red));
                        specialTab.setTextColor(getResources().getColor(R.color.text_light_black));
                        companyButton.setChecked(true);
                        taxNumEdit.setText(intent.getStringExtra("num"));
                        titleEdit.setText(intent.getStringExtra("edt"));
                        break;
                    // A personal invoice hides the title and tax fields and locks the special tab,
                    // the same state a click on the personal button produces.
                    case PERSONAL:
                        normalTab.setSelected(true);
                        specialTab.setSelected(false);
                        normalTab.setTextColor(getResources().getColor(R.color.text_red));
                        specialTab.setTextColor(getResources().getColor(R.color.text_light_black));
                        personalButton.setChecked(true);
                        titleEdit.setVisibility(View.GONE);
                        taxNumEdit.setVisibility(View.GONE);
                        specialTab.setClickable(false);
                        break;
                    // VAT restores the special tab together with the company button and its two
                    // fields.
                    case VAT:
                        normalTab.setSelected(false);
                        specialTab.setSelected(true);
                        normalTab.setTextColor(getResources().getColor(R.color.text_light_black));
                        specialTab.setTextColor(getResources().getColor(R.color.text_red));
                        companyButton.setChecked(true);
                        taxNumEdit.setText(intent.getStringExtra("num"));
                        titleEdit.setText(intent.getStringExtra("edt"));
                        break;
                }
            }
        }catch (Exception e) {

        }
    }

    /**
     * Keeps the buttons and tabs consistent: personal blocks the special tab, and the special tab
     * blocks the personal button, so a personal invoice can only be normal.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rgb1:
                titleEdit.setVisibility(View.GONE);
                taxNumEdit.setVisibility(View.GONE);
                specialTab.setClickable(false);
                break;
            case R.id.rgb2:
                titleEdit.setVisibility(View.VISIBLE);
                taxNumEdit.setVisibility(View.VISIBLE);
                specialTab.setClickable(true);
                break;
            case R.id.tv_sure:
                sure();
                break;
            // Choosing the normal tab lets the personal button be clicked again.
            case R.id.normal:
                personalButton.setClickable(true);
                normalTab.setSelected(true);
                specialTab.setSelected(false);
                normalTab.setTextColor(getResources().getColor(R.color.text_red));
                specialTab.setTextColor(getResources().getColor(R.color.text_light_black));
                break;
            case R.id.special:
                personalButton.setClickable(false);
                specialTab.setSelected(true);
                normalTab.setSelected(false);
                specialTab.setTextColor(getResources().getColor(R.color.text_red));
                normalTab.setTextColor(getResources().getColor(R.color.text_light_black));
                break;
        }
    }
}

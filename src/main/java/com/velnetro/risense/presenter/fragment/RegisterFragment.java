/*
 * Drives the phone-number registration screen: the user types a phone number, requests an SMS
 * code, then submits phone, password and code through RegisterWorker, whose callbacks
 * (registerResult, smsCodeResult, checkSmsTimeoutResult) report back here. The send-code label
 * stays disabled until the phone field passes AppContext.isPhoneNumber, and the issendsmscode flag
 * keeps it locked while a 60-second countdown runs. At start, initView asks the worker when a code
 * was last sent, so a countdown still in progress can resume with its remaining time. Registration
 * is submitted only after a code request has succeeded in this fragment.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.contract.RegisterContract;
import com.velnetro.risense.executer.RegisterWorker;
import com.velnetro.risense.packet.user.response.common.CheckSmsTimeoutResponse;
import com.velnetro.risense.presenter.activity.MainActivity;

public class RegisterFragment extends BaseFragment<RegisterWorker> implements RegisterContract.RegisterPresenter, View.OnClickListener, TextWatcher {
    private static final String TAG = RegisterFragment.class.getSimpleName();

    private EditText edtphone;
    private EditText edtpassword;
    private EditText edtsmscode;
    private TextView tvsmscode;
    private EditText edtsurepassword;
    private Button btnregester;
    //倒计时的发送验证码按钮不能点击
    private boolean issendsmscode = false;
    //是否已经点击了发送验证码按钮
    private boolean isGetCode = false;
    //计时默认60s
    private int time = 60;
    /**
     * Countdown created by checkSmsTimeoutResult when a recent send is resumed; onDestroy cancels
     * it so its callbacks stop touching the view.
     */
    private CountDownTimer ct;

    @Override
    protected RegisterWorker initExecutor() {
        return new RegisterWorker(this);
    }

    public static RegisterFragment newInstance() {
        Bundle args = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_regerstr, container, false);
    }

    @Override
    protected void initView(View view) {
        edtphone = (EditText) view.findViewById(R.id.fr_regestr_edtphone);
        // Each edit of the phone field runs onTextChanged, which enables or disables the send-code
        // label.
        edtphone.addTextChangedListener(this);
        edtpassword = (EditText) view.findViewById(R.id.fr_regestr_edtpassword);
        btnregester = (Button) view.findViewById(R.id.fr_regestr_btnregester);
        btnregester.setOnClickListener(this);
        edtsmscode = (EditText) view.findViewById(R.id.fr_regestr_edtsmscode);
        tvsmscode = (TextView) view.findViewById(R.id.fr_regestr_tvsmscode);
        tvsmscode.setOnClickListener(this);
        // Disabled until a typed number passes the phone format check in onTextChanged.
        tvsmscode.setEnabled(false);
        edtsurepassword = (EditText) view.findViewById(R.id.fr_regestr_edtsurepassword);
        // Called last because checkSmsTimeoutResult writes to tvsmscode, which must already be
        // bound.
        executor.checkSmsTimeout();
    }


    @Override
    public void registerResult(boolean isok, String msg) {
        if (isok) {
            Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show();
            // The hosting activity is finished after starting MainActivity, so Back does not
            // return to registration.
            getActivity().startActivity(new Intent(context, MainActivity.class));
            getActivity().finish();
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void smsCodeResult(boolean isok, String msg) {
        // Hides the loading dialog that onClick shows before requesting the code, on success and
        // on failure alike.
        context.hideLoading();
        if (isok) {
            // Unlocks the final guard in the register branch of onClick.
            isGetCode = true;
            Toast.makeText(context, "验证码发送成功", Toast.LENGTH_SHORT).show();
            starttimer();
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Read for both buttons, because each branch needs the phone number.
        String phone = edtphone.getText().toString().trim();
        if (id == R.id.fr_regestr_btnregester) {
            String password = edtpassword.getText().toString().trim();
            String smsCode = edtsmscode.getText().toString().trim();
            String surePassword = edtsurepassword.getText().toString().trim();
            // Checks run in order and only the first failure is shown. Here the phone only has to
            // be non-empty; the format check is applied only when a code is requested.
            if (TextUtils.isEmpty(phone)) {
                showTip("请输入合法手机号");
            } else if (TextUtils.isEmpty(smsCode)) {
                showTip("请输入验证码");
            } else if (TextUtils.isEmpty(password)) {
                showTip("请输入密码");
            } else if (TextUtils.isEmpty(surePassword)) {
                showTip("请确认密码");
            } else if (!password.equals(surePassword)) {
                showTip("两次密码不一致");
            } else if (!isGetCode) {
                context.showTip("请先获取验证码!");
            } else {
                executor.register(phone, password, smsCode);
            }
        } else if (id == R.id.fr_regestr_tvsmscode) {
            if (TextUtils.isEmpty(phone) || !AppContext.isPhoneNumber(phone)) {
                Toast.makeText(context, "请输入合法手机号", Toast.LENGTH_SHORT).show();
            } else {
                context.showLoading("验证码", null);
                executor.smsCode(phone);
                // Set before the worker replies, so typing during the request cannot re-enable the
                // label.
                issendsmscode = true;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While a countdown runs, the label's state belongs to the timer, so text edits leave it
        // alone.
        if (!issendsmscode) {
            String registerPhone = edtphone.getText().toString().trim();
            Log.e(TAG, "RegisterPhone: " + registerPhone);
            boolean matches = AppContext.isPhoneNumber(registerPhone);
            Log.e(TAG, "matches: " + matches);
            if (matches) {
                tvsmscode.setEnabled(true);
            } else {
                tvsmscode.setEnabled(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void checkSmsTimeoutResult(boolean isok, String msg, CheckSmsTimeoutResponse res) {
        if (isok) {
            //返回是否成功
            //判断时间
            if (res.getIpTime() != null && res.getIpTime() > 0) {
                Long ipTime = res.getIpTime();
                // Elapsed milliseconds since the recorded send. For example, a send 15 000 ms ago
                // gives a remaining window of 60 000 - 15 000 = 45 000 ms, so the label counts
                // down from about 45.
                long differTime = System.currentTimeMillis() - ipTime;
                if (differTime < 60 * 1000) {
                    issendsmscode = true;
                    tvsmscode.setEnabled(false);
                    ct = new CountDownTimer( 60 * 1000 - differTime, 1 * 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Shows whole seconds left from the timer's own remaining time, not
                            // from the time field.
                            tvsmscode.setText((millisUntilFinished / 1000) + "S");
                        }

                        @Override
                        public void onFinish() {
                            // Resets the shared counter so a later starttimer run starts again
                            // from 60.
                            time = 60;
                            issendsmscode = false;
                            tvsmscode.setText("重新获取");
                            tvsmscode.setEnabled(true);
                        }
                    };
                    ct.start();
                }


            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(ct!=null){
            ct.cancel();
        }
    }

    public void starttimer() {
        tvsmscode.setEnabled(false);
        CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Counts by ticks rather than from millisUntilFinished, so the first tick shows
                // "59S". onFinish resets time for the next run.
                time--;
                tvsmscode.setText(time + "S");
            }

            @Override
            public void onFinish() {
                time = 60;
                issendsmscode = false;
                tvsmscode.setText("重新获取");
                tvsmscode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }


}

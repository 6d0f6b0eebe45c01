/*
 * Lets the user look up another user by phone number. init wires the search icon to onClick, which
 * trims the typed number, rejects an empty entry or the logged-in user's own number, and otherwise
 * shows a loading dialog and passes the number to the AddNewFriendsWorker. The worker's answer
 * arrives in searchFrientResult, which hides the loading dialog first. On success it opens
 * SearchFriendActivity with the SearchFriendRes and closes this screen; otherwise it shows the
 * returned message.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.utils.StartBarUtils;
import com.velnetro.risense.contract.AddNewFriendsContract;
import com.velnetro.risense.executer.AddNewFriendsWorker;
import com.velnetro.risense.packet.user.response.chat.SearchFriendRes;

public class AddNewFriendsActivity extends BaseActivity<AddNewFriendsWorker> implements View.OnClickListener, AddNewFriendsContract.AddNewFriendsPresenter {
    private static final String TAG = "AddNewFriendsActivity";
    private EditText editText;

    @Override
    protected AddNewFriendsWorker initExecutor() {
        // The worker receives this activity, which implements the contract's presenter interface
        // that searchFrientResult belongs to.
        return new AddNewFriendsWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_searchfriends;
    }

    @Override
    protected void init() {
        StartBarUtils.setstarbrcolor(this, null);
        editText = (EditText) findViewById(R.id.ac_serech_edt);
        // The scan icon is hidden on this screen.
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        findViewById(R.id.ac_serech_ivseacher).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("搜索好友");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_serech_ivseacher:
                // Leading and trailing spaces are trimmed, so input made only of spaces counts as
                // empty.
                String phone=editText.getText().toString().trim();
                if (TextUtils.isEmpty(phone)){
                    Toast.makeText(AddNewFriendsActivity.this,"请输入手机号",Toast.LENGTH_SHORT).show();
                }else{
                    // A search for the user's own number is stopped here, before any request is
                    // sent.
                    if(phone.equals(AppContext.self().CURRENT_LOGIN_USER.getPhoneNum())){
                        showTip("不能添加自己");
                    }else{
                        // The loading dialog stays up until searchFrientResult hides it.
                        showLoading("加载中",null);
                        executer.searchFriends(phone);
                    }

                }
                break;
            default:

                break;
        }
    }

    @Override
    public void searchFrientResult(boolean isok, String msg, SearchFriendRes searchFriendRes) {
        hideLoading();
        if (isok){
            Intent intent=new Intent(this,SearchFriendActivity.class);
            intent.putExtra("searchFriendRes",searchFriendRes);
            startActivity(intent);
            // finish removes this search screen from the back stack, so leaving the result screen
            // does not return here.
            finish();
        }else{
            showTip(msg);
        }
    }
}

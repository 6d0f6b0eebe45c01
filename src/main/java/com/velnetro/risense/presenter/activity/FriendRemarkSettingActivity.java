/*
 * Lets the user set a remark for one friend and submits it through the worker. The friend is
 * identified by the "UID" intent extra, and the complete button sends the text of the edit box.
 * addResult hides the loading dialog and shows the server message. On success it also refreshes
 * the friend list, posts a FRIEND_REFRESH event and closes the screen.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.contract.AddFriendRemarkContract;
import com.velnetro.risense.executer.AddFriendRemarkWorker;
import com.velnetro.risense.presenter.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/************************
 * 设置好友备注
 ***********************/

public class FriendRemarkSettingActivity extends BaseActivity<AddFriendRemarkContract.AddFriendRemarkExcute> implements AddFriendRemarkContract.AddFriendRemarkPresenter {


    @Override
    protected AddFriendRemarkContract.AddFriendRemarkExcute initExecutor() {
        return new AddFriendRemarkWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_friend_remark_setting;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // Falls back to -1 when the extra is missing, and that value is still sent with the
        // request.
        final Long uid = intent.getLongExtra("UID", -1);
        final EditText remarkEdit = (EditText) findViewById(R.id.remark_edit);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.complete_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog shown here is closed in addResult, whatever the outcome.
                showLoading("正在提交", null);
                executer.addFriendRemark(uid, remarkEdit.getText().toString());
            }
        });
        findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remarkEdit.setText("");
            }
        });
    }

    @Override
    public void addResult(boolean isok, String msg) {
        hideLoading();
        showTip(msg);
        if(isok){
            // The app-wide friend list is requested again and a FRIEND_REFRESH event is posted
            // before the screen closes. On failure the screen stays open with the entered text.
            AppContext.self().requestFriendList();
            EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.FRIEND_REFRESH));
            onBackPressed();
        }
    }
}

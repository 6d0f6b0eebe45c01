/*
 * Sends a friend request with a verification message to the user whose id arrives in the intent.
 * The button checks that the trimmed text is not empty and passes it with that id to the worker,
 * whose answer comes back in requestAddFriendsResult. On success the screen closes; on failure it
 * shows the message.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.utils.StartBarUtils;
import com.velnetro.risense.contract.FriendContract;
import com.velnetro.risense.executer.SearchFriendWorker;
import com.velnetro.risense.packet.user.response.chat.SearchFriendRes;

/**
 * 验证申请Activity
 */
public class TokenFriendActivity extends BaseActivity<SearchFriendWorker> implements FriendContract.FriendPresenter {

    private EditText edt_value;
    /**
     * From the "UID" extra, -1 when absent, and passed to the worker unchanged.
     */
    private Long uid;

    @Override
    protected SearchFriendWorker initExecutor() {
        return new SearchFriendWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_tokenfriends;
    }

    @Override
    protected void init() {
        StartBarUtils.setstarbrcolor(this,null);
        this.uid = getIntent().getLongExtra("UID", -1l);
        //隐藏扫描控件
        this.findViewById(R.id.iv_scan).setVisibility(View.GONE);
        //设置标题
        ((TextView) this.findViewById(R.id.tv_title)).setText("验证申请");
        Button addfriend = (Button) this.findViewById(R.id.addfriend);
        // The listener reads edt_value only when clicked, after init has assigned it at the end.
        addfriend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String trim = edt_value.getText().toString().trim();

                // Text that is only whitespace trims to empty and counts as no message.
                if (TextUtils.isEmpty(trim)) {
                    showTip("请输入验证");
                } else {
                    executer.requestAddFriends(trim,uid);
                }
            }
        });
        // Clears the message field.
        this.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_value.setText("");
            }
        });
        edt_value = (EditText) this.findViewById(R.id.edt_value);
    }

    @Override
    public void searchFrientResult(boolean isok, String msg, SearchFriendRes searchFriendRes, Long uid) {

    }

    @Override
    public void requestAddFriendsResult(boolean isok, String msg) {
        // Failure keeps the screen open with the entered text so the user can send again.
        if (isok){
            this.showTip("请求发送成功");
            this.finish();
        }else {
            this.showTip(msg);
        }
    }
}

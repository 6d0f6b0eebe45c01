/*
 * Shows the logo and name of the group given by the groupId intent extra and lets the user apply
 * to join it. init validates the id and asks the worker for the group's basic info.
 * getGroupSimpleInfoResult either fills the views or, when the user is already a member, shows a
 * tip and closes. The apply button shows a loading dialog and sends addGroupUser.
 * addGroupUserResult hides the dialog and closes the screen on success, or shows the error message
 * otherwise.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.contract.ScanAddGroupContact;
import com.velnetro.risense.executer.ScanAddGroupWorker;
import com.velnetro.risense.packet.user.response.group.GroupSimpleInfoResponse;

public class ScanAddGroupActivity extends BaseActivity<ScanAddGroupWorker> implements View.OnClickListener,ScanAddGroupContact.ScanAddGroupPresenter{

    private ImageView groupHead;

    private TextView groupName;

    private Button  applyGroup;

    private Long groupId;

    @Override
    protected ScanAddGroupWorker initExecutor() {
        return new ScanAddGroupWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_scan_add_group;
    }

    @Override
    protected void init() {
        TextView tv_title = (TextView) this.findViewById(R.id.tv_title);
        this.findViewById(R.id.iv_scan).setVisibility(View.GONE);
        tv_title.setText("扫码加群");
        // A default of -1 marks a missing extra; the return keeps the views unwired and skips the
        // info request.
        groupId = getIntent().getLongExtra("groupId",-1L);
        if (groupId.equals(-1L)){
            showTip("出现错误");
            finish();
            return;
        }
        groupHead = (ImageView)findViewById(R.id.groupHead);
        groupName = (TextView)findViewById(R.id.groupName);
        applyGroup = (Button)findViewById(R.id.applyGroup);
        applyGroup.setOnClickListener(this);
        executer.getGroupSimpleInfo(groupId);
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.applyGroup:
               // The dialog has no interrupt listener and is hidden in addGroupUserResult.
               showLoading("正在加载",null);
               executer.addGroupUser(groupId);
               break;
       }
    }

    @Override
    public void getGroupSimpleInfoResult(boolean isok, String msg, GroupSimpleInfoResponse res) {
        // An inGroup value of 0 means the user is not yet a member, so the group is shown. Any
        // other value ends the screen.
        if (res.getInGroup() == 0){
            groupName.setText(TextUtils.isEmpty(res.getGroupName()) ? "" : res.getGroupName());
            ImageLoaderManager.loadImageSU(res.getGroupLogo(),groupHead,R.drawable.group3);
        }else {
            showTip("您已经是该群成员了");
            finish();
        }

    }

    @Override
    public void addGroupUserResult(boolean isok, String msg) {
        hideLoading();
      if (isok){
          showTip("申请成功");
          finish();
      }else {
          showTip(msg);
      }
    }
}

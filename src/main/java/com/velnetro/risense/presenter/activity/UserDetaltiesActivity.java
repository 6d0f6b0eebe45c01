/*
 * Shows one friend's profile and lets the user change per-friend settings. The UID from the intent
 * is sent to the worker, which answers through the presenter callbacks below; search fills the
 * page, and each toggle result flips its view only on success, so what is shown follows what the
 * server accepted. A FRIEND_REFRESH event on EventBus reloads the data. Removing the friend posts
 * an event, clears the RongIM conversation and closes the screen. EventBus registration happens in
 * init and is undone in onDestroy.
 */
package com.velnetro.risense.presenter.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnetro.frame.SFrame;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseDialog;
import com.velnetro.risense.common.base.BasePopupWindow;
import com.velnetro.risense.common.qrcode.QRCodeBeanUtil;
import com.velnetro.risense.common.utils.StartBarUtils;
import com.velnetro.risense.contract.UserDetaltiesContact;
import com.velnetro.risense.executer.UserDetaltiesWorker;
import com.velnetro.risense.packet.qrcode.QrBaseBean;
import com.velnetro.risense.packet.qrcode.QrCodeCommand;
import com.velnetro.risense.packet.qrcode.QrUserId;
import com.velnetro.risense.packet.user.response.chat.SearchFriendRes;
import com.velnetro.risense.presenter.event.MessageEvent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The worker created in initExecutor holds this activity and calls the UserDetailsPresenter
 * methods here when each request finishes.
 */
public class UserDetaltiesActivity extends BaseActivity<UserDetaltiesContact.UserDetailsExecute> implements UserDetaltiesContact.UserDetailsPresenter, View.OnClickListener{
    /**
     * Read from the "UID" extra, and -1 when the extra is missing. It is the key for every worker
     * call and forms the RongIM target id "app_user_" + uid.
     */
    private Long uid;
    private TextView tv_friendsname;
    private TextView ac_serech_phone;
    private ImageView ac_serech_criv;
    private ImageView friend_qr;
    /**
     * Toggles whose selected state follows the server flags: selected means the flag is 1.
     */
    private TextView no_notify, momentInvisible, momentBlock;

    @Override
    protected UserDetaltiesContact.UserDetailsExecute initExecutor() {
        return new UserDetaltiesWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_userdetalites;
    }

    @Override
    protected void init() {
        StartBarUtils.setstarbrcolor(this, null);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this); // the base class may have registered it already
        // A missing extra is not rejected: -1 is still passed to searchfriends below.
        uid = getIntent().getLongExtra("UID", -1);

        ImageView iv_scan = (ImageView) findViewById(R.id.iv_scan);
        iv_scan.setImageResource(R.drawable.switch1);
        // The popup has one item, "删除好友" (delete friend). showLoading is paired with the
        // hideLoading at the start of removeFriendResult.
        final BasePopupWindow basePopupWindow = new BasePopupWindow(this);
        basePopupWindow.addItem("删除好友", new BasePopupWindow.BasePopListener() {
            @Override
            public void baseOnClick() {
                UserDetaltiesActivity.this.showLoading("删除中..", null);
                UserDetaltiesActivity.this.executer.removeFriend(uid);
            }
        });

        iv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basePopupWindow.show(v);
            }
        });
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("详细信息");
        tv_friendsname = (TextView) findViewById(R.id.ac_serech_tv_name);
        ac_serech_phone = (TextView) findViewById(R.id.ac_serech_phone);
        ac_serech_criv = (ImageView) findViewById(R.id.ac_serech_criv);
        friend_qr = (ImageView) findViewById(R.id.friend_qr);
        no_notify = (TextView) findViewById(R.id.no_notify);
        momentInvisible = (TextView) findViewById(R.id.momentInvisible);
        momentBlock = (TextView) findViewById(R.id.momentBlock);
        RelativeLayout addFriendRemarkLayout = (RelativeLayout) findViewById(R.id.add_friend_remark_layout);
        addFriendRemarkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserDetaltiesActivity.this, FriendRemarkSettingActivity.class);
                // Passed as a Long under the same "UID" key this screen reads.
                intent.putExtra("UID", uid);
                UserDetaltiesActivity.this.startActivity(intent);
            }
        });
        findViewById(R.id.clear_history).setOnClickListener(this);
        no_notify.setOnClickListener(this);
        momentInvisible.setOnClickListener(this);
        momentBlock.setOnClickListener(this);
        findViewById(R.id.record).setOnClickListener(this);
        // First load. The answer arrives in search; a failure there closes the screen.
        this.executer.searchfriends(uid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        // Every other event code is ignored here.
        if (MessageEvent.MessageCode.FRIEND_REFRESH.equals(messageEvent.getMessageCode())) {
            this.executer.searchfriends(uid);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered without a check. Init registers only when the activity is not registered
        // yet.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void search(boolean isok, String msg, final SearchFriendRes searchFriendRes, final Long uid) {
        if (isok) {
            //成功后获取头像id 与名称 与电话号 然后填充到页面
            if (searchFriendRes.getRemark() != null && !"".equals(searchFriendRes.getRemark())) {
                tv_friendsname.setText(searchFriendRes.getRemark());
            } else {
                String nickName = searchFriendRes.getNickName();
                tv_friendsname.setText(nickName);
            }
            ac_serech_phone.setText(searchFriendRes.getSummary());
            // Null counts as off, and only the value 1 selects. For example, 1 selects the toggle,
            // while 0, 2 or null leave it unselected. The same rule holds for the next two flags.
            if (searchFriendRes.getMomentBlock()==null){
                momentBlock.setSelected(false);
            } else {
                momentBlock.setSelected(searchFriendRes.getMomentBlock() == 1 ? true : false);
            }
            if (searchFriendRes.getMomentInvisible()==null){
                momentInvisible.setSelected(false);
            } else {
                momentInvisible.setSelected(searchFriendRes.getMomentInvisible() == 1 ? true : false);
            }
            if (searchFriendRes.getMuteNotifications()==null){
                no_notify.setSelected(false);
            } else {
                no_notify.setSelected(searchFriendRes.getMuteNotifications() == 1 ? true : false);
            }
            ImageLoaderManager.loadImageSU(searchFriendRes.getAvatar(), ac_serech_criv, R.drawable.group4);
            // momentsPic is a comma-separated URL list, and only the first three entries are
            // shown. Each gets OSS resize parameters for a fixed 100x100 thumbnail. For example,
            // "a,b,c,d" loads a, b and c into image_0..image_2 and skips d. With fewer entries,
            // the image views left over are not touched.
            if(TextUtils.isEmpty(searchFriendRes.getMomentsPic())){
                findViewById(R.id.synamic_layout).setVisibility(View.GONE);
            }else {
                findViewById(R.id.synamic_layout).setVisibility(View.VISIBLE);
                String [] imgs = searchFriendRes.getMomentsPic().split(",");
                for(int i = 0; i< imgs.length; i++){
                    switch (i){
                        case 0:
                            ImageLoaderManager.loadImageSU(imgs[i]+"?x-oss-process=image/resize,m_fixed,h_100,w_100", (ImageView)findViewById(R.id.image_0),R.color.background);
                            break;
                        case 1:
                            ImageLoaderManager.loadImageSU(imgs[i]+"?x-oss-process=image/resize,m_fixed,h_100,w_100", (ImageView)findViewById(R.id.image_1),R.color.background);
                            break;
                        case 2:
                            ImageLoaderManager.loadImageSU(imgs[i]+"?x-oss-process=image/resize,m_fixed,h_100,w_100", (ImageView)findViewById(R.id.image_2),R.color.background);
                            break;
                    }
                }
            }

            // Set only after a successful load, so the QR dialog always has data. The name used is
            // whatever is shown: the remark or the nickname.
            friend_qr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUserQrcodeImg(uid, tv_friendsname.getText().toString(), searchFriendRes.getAvatar());
                }
            });
        } else {
            // On failure the message is shown and the screen closes, because there is nothing to
            // display.
            this.showTip(msg);
            finish();
        }
    }

    @Override
    public void muteNotificationsResult(boolean isok, String msg) {
        if (isok){
            // The flip happens only after the server confirms. The new state picks the RongIM
            // status: selected sets DO_NOT_DISTURB, and unselected sets NOTIFY on the private
            // conversation "app_user_" + uid. The RongIM result is only logged.
            no_notify.setSelected(!no_notify.isSelected());
            if (no_notify.isSelected()){
                RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, "app_user_" + uid, Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        Log.e("111","onSuccess: ");
                    }
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.e("111","errorCode: ");
                    }
                });
            }else {
                RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, "app_user_" + uid, Conversation.ConversationNotificationStatus.NOTIFY, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        Log.e("111","onSuccess: ");
                    }
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.e("111","errorCode: ");
                    }
                });
            }
        }else {
            showTip(msg);
        }
    }

    @Override
    public void momentBlockResult(boolean isok, String msg) {
        if (isok){
            // The view changes only after success. On failure it keeps its state and the message
            // is shown.
            momentBlock.setSelected(!momentBlock.isSelected());
        }else {
            showTip(msg);
        }
    }

    @Override
    public void momentInvisibleResult(boolean isok, String msg) {
        if (isok){
            // Same pattern: the view flips on success, and on failure a tip is shown.
            momentInvisible.setSelected(!momentInvisible.isSelected());
        }else {
            showTip(msg);
        }
    }

    @Override
    public void clearHistoryResult(boolean isok) {
        if (isok){
            // Only a fixed success or failure tip. This call has no server message.
            showTip("已清空");
        }else {
            showTip("操作失败");
        }
    }

    @Override
    public void removeFriendResult(boolean isok, String msg) {
        // Closes the loading shown by the popup's delete item, whatever the result.
        this.hideLoading();
        if (isok) {
            showTip("删除成功");
            // Tells other EventBus subscribers that a conversation or contact list has changed.
            MessageEvent messageEvent = new MessageEvent(MessageEvent.MessageCode.DELTET_OR_END_GROUP);
            EventBus.getDefault().post(messageEvent);
            RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE,"app_user_" + uid);

            // Deletes the local messages of the private conversation. On success it also asks
            // AppContext to refresh the group list.
            RongIMClient.getInstance().deleteMessages(Conversation.ConversationType.PRIVATE, "app_user_" + uid, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    AppContext.self().requestGroupList();
                    finish();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
            // Runs right after the calls above are issued, without waiting for the delete
            // callback.
            finish();
        } else {
            this.showTip(msg);
        }
    }

    @Override
    public void onClick(View v) {
        // One handler for the clear-history, record and three toggle views, which are registered
        // with this in init.
        switch (v.getId()){
            case R.id.record:
                Intent intent = new Intent(UserDetaltiesActivity.this, ConversationRecordActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("name", tv_friendsname.getText().toString());
                // The record screen gets the uid, the shown name and type 1.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.clear_history:
                // Clearing happens only after the user confirms in the dialog. The result comes
                // back in clearHistoryResult.
                final BaseDialog baseDialog = new BaseDialog(this);
                baseDialog.setTitle("清空聊天记录");
                baseDialog.setMessage("确定清空与此人的聊天记录?");
                baseDialog.setBtnOk(new BaseDialog.OnBtnClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog) {
                        UserDetaltiesActivity.this.executer.clearHistory(uid);
                        baseDialog.dismiss();
                        return false;
                    }
                });
                baseDialog.setBtnCancel(new BaseDialog.OnBtnClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog) {
                        baseDialog.dismiss();
                        return false;
                    }
                });
                baseDialog.show();
                break;
            case R.id.no_notify:
                // The request asks for the opposite of the current state: selected sends 0 and
                // unselected sends 1. The view itself changes only in the result callback. The
                // next two cases work the same way.
                executer.muteNotifications(uid, no_notify.isSelected() ? 0 : 1);
                break;
            case R.id.momentInvisible:
                executer.momentInvisible(uid, momentInvisible.isSelected() ? 0 : 1);
                break;
            case R.id.momentBlock:
                executer.momentBlock(uid, momentBlock.isSelected() ? 0 : 1);
                break;
        }
    }

    private void showUserQrcodeImg(Long uid, String nickName, String head) {
        // Disabled so repeated taps can't stack dialogs. The dismiss listener enables it again.
        friend_qr.setEnabled(false);
        QrUserId userBean = new QrUserId();
        userBean.setUid(uid);
        // The payload is a QrUserId serialized to JSON, stored as a string inside a QrBaseBean
        // with the USER_ID command, and then serialized again. The result is JSON that holds
        // nested JSON text. It is rendered at 440x440 together with the group4 drawable bitmap.
        String qr_json = SFrame.getGson().toJson(userBean);
        QrBaseBean qrBaseBean = new QrBaseBean();
        qrBaseBean.setCommand(QrCodeCommand.USER_ID);
        qrBaseBean.setJson(qr_json);
        final Bitmap mBitmap = QRCodeBeanUtil.createImage(SFrame.getGson().toJson(qrBaseBean), 440, 440, BitmapFactory.decodeResource(this.getResources(), R.drawable.group4));
        View qr_view = LayoutInflater.from(this).inflate(R.layout.dialog_qrcode, null, false);
        ImageView qr_image = (ImageView) qr_view.findViewById(R.id.qr_image);
        ImageView qr_head = (ImageView) qr_view.findViewById(R.id.qr_head);
        TextView qr_name = (TextView) qr_view.findViewById(R.id.qr_name);
        TextView qr_content = (TextView) qr_view.findViewById(R.id.qr_content);

        // The name and avatar are applied only when they are not null. The placeholder text is
        // always set.
        if (nickName != null) {
            qr_name.setText(nickName.toString());
        }
        if (head != null) {
            ImageLoaderManager.loadImageSU(head, qr_head, R.drawable.group4);
        }
        qr_content.setText("扫一扫上面的二维码，添加好友");
        qr_image.setImageBitmap(mBitmap);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(qr_view);
        final AlertDialog dialog1 = dialog.create();
        // Dismissing enables the button again and recycles the bitmap, which the closed dialog no
        // longer shows.
        dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                UserDetaltiesActivity.this.friend_qr.setEnabled(true);
                mBitmap.recycle();
            }
        });
        dialog1.show();
    }
}

/*
 * Profile page for adding a friend. The user data either comes ready-made in the "searchFriendRes"
 * extra or is fetched by the worker using the "UID" extra, and both paths end in setData, which
 * fills in the name, id, avatar, up to three moment pictures and the QR button. setData also
 * records the target id and whether confirmation is needed, and the add button reads both. With
 * confirmation it hands off to the token screen; without it, it asks the worker to send the
 * request and closes on success. The QR button builds a user-id code and shows it in a dialog.
 */
package com.velnetro.risense.presenter.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetro.frame.SFrame;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.qrcode.QRCodeBeanUtil;
import com.velnetro.risense.contract.FriendContract;
import com.velnetro.risense.executer.SearchFriendWorker;
import com.velnetro.risense.packet.qrcode.QrBaseBean;
import com.velnetro.risense.packet.qrcode.QrCodeCommand;
import com.velnetro.risense.packet.qrcode.QrUserId;
import com.velnetro.risense.packet.user.response.chat.SearchFriendRes;

public class SearchFriendActivity extends BaseActivity<SearchFriendWorker> implements FriendContract.FriendPresenter {

    /**
     * Id from the launching intent, or null when none was given; in that case a passed response is
     * used instead.
     */
    private Long uid;
    private ImageView ac_serech_criv;
    private TextView tv_friendsname;
    private TextView ac_serech_phone;
    /**
     * Id of the displayed user, set by setData and read by the add and QR buttons.
     */
    private Long id;
    private ImageView friend_qr;
    @Override
    protected SearchFriendWorker initExecutor() {
        return new SearchFriendWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search_friend;
    }
    /**
     * Set from the response's confirmation flag in setData; when true, the add button goes to the
     * token screen.
     */
    private boolean needtoken = false;
    @Override
    protected void init() {
        uid = getIntent().getLongExtra("UID", -1);
        SearchFriendRes searchFriendRes = (SearchFriendRes) getIntent().getSerializableExtra("searchFriendRes");

        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        tv_friendsname = (TextView) findViewById(R.id.ac_serech_tv_name);
        ac_serech_phone = (TextView) findViewById(R.id.ac_serech_phone);
        ac_serech_criv = (ImageView) findViewById(R.id.ac_serech_criv);
        friend_qr =  (ImageView) findViewById(R.id.friend_qr);

        // -1 is the default from getLongExtra, so it stands for no id passed; turning it into null
        // lets the branches below test for absence.
        if (uid ==-1){
            uid = null;
        }
        findViewById(R.id.addfriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target id travels to the token screen under the same "UID" key, and this
                // page closes so back does not return to it.
                if (needtoken){
                    Intent intent = new Intent(getApplicationContext(),TokenFriendActivity.class);
                    intent.putExtra("UID",id);
                    startActivity(intent);
                    finish();
                }else {
                    executer.requestAddFriends(null,id);
                }

            }
        });
        // A passed response is used only when no id was given, and an id always triggers a fresh
        // lookup; with neither, nothing is loaded. Cancelling the loading dialog closes the page.
        if (uid == null && searchFriendRes != null){

            setData(searchFriendRes);
        }else if (uid != null){
            //查询用户数据
            showLoading("正在加载用户信息...", new ProgressInterruptListener() {
                @Override
                public void onProgressInterruptListener(ProgressDialog dialog) {
                    finish();
                }
            });

            executer.searchFriends(uid);
        }
    }

    @Override
    public void searchFrientResult(boolean isok, String msg, SearchFriendRes searchFriendRes, Long uid) {
        hideLoading();
        // A failed lookup shows the message and closes, since the page has nothing to show.
        if(isok){
            setData(searchFriendRes);

        }else{
            showTip(msg);
            finish();
        }
    }

    private void setData(SearchFriendRes searchFriendRes) {
        id = searchFriendRes.getId();
        final String nickName = searchFriendRes.getNickName();

        tv_friendsname.setText(nickName);
        ac_serech_phone.setText(searchFriendRes.getId()+"");
        Integer needConfirmation = searchFriendRes.getNeedConfirmation();
        ImageLoaderManager.loadImageSU(searchFriendRes.getAvatar(),ac_serech_criv,R.drawable.group4);

        // Only a value of exactly 1 means confirmation is needed; any other number lets the add
        // request go out directly.
        if (needConfirmation.equals(1)){
            needtoken = true;
        }else {
            needtoken = false;
        }

        /**
         * 动态
         */
        if (TextUtils.isEmpty(searchFriendRes.getMomentsPic())){
            findViewById(R.id.synamic_layout).setVisibility(View.GONE);
        }else {
            findViewById(R.id.synamic_layout).setVisibility(View.VISIBLE);
            // Moment pictures come as one comma-separated string, and only indices 0 to 2 have
            // image views. So "a,b,c,d" shows a, b and c and ignores d.
            String[] imgs = searchFriendRes.getMomentsPic().split(",");
            for(int i = 0;i<imgs.length;i++){
                switch (i){
                    case 0:
                        ImageLoaderManager.loadImageSU(imgs[i],  (ImageView) this.findViewById(R.id.image_0),R.drawable.dynamic5);
                        break;
                    case 1:
                        ImageLoaderManager.loadImageSU(imgs[i],  (ImageView) this.findViewById(R.id.image_1),R.drawable.dynamic5);
                        break;
                    case 2:
                        ImageLoaderManager.loadImageSU(imgs[i],  (ImageView)this.findViewById(R.id.image_2),R.drawable.dynamic5);
                        break;
                }
            }
        }
        // The handler reads the id field at click time, while the name and avatar are the ones
        // captured from this response.
        friend_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserQrcodeImg(SearchFriendActivity.this.id,nickName,searchFriendRes.getAvatar());
            }
        });
    }

    @Override
    public void requestAddFriendsResult(boolean isok, String msg) {
        // On success the page closes after the tip; on failure it stays open so the user can
        // retry.
        if(isok){
            showTip("请求发送成功");
            finish();
        }
        else{
            showTip(msg);
        }
    }

    private void showUserQrcodeImg( Long uid, String nickName, String head) {
        // The button stays disabled while the dialog is up so repeated taps cannot stack dialogs;
        // the dismiss listener turns it back on.
        friend_qr.setEnabled(false);
        QrUserId userBean = new QrUserId();
        userBean.setUid(uid);
        // The code payload is nested JSON. The uid object is serialized first and stored as a
        // string inside a wrapper tagged with the user-id command. The wrapper is then serialized
        // again and drawn as a 440 by 440 image with the default avatar drawable as logo.
        String qr_json = SFrame.getGson().toJson(userBean);
        QrBaseBean qrBaseBean = new QrBaseBean();
        qrBaseBean.setCommand(QrCodeCommand.USER_ID);
        qrBaseBean.setJson(qr_json);
        final Bitmap mBitmap = QRCodeBeanUtil.createImage(SFrame.getGson().toJson(qrBaseBean), 440, 440,
                BitmapFactory.decodeResource(getResources(), R.drawable.group4));
        View qr_view = LayoutInflater.from(this).inflate(R.layout.dialog_qrcode, null, false);
        ImageView qr_image = (ImageView) qr_view.findViewById(R.id.qr_image);
        ImageView qr_head = (ImageView) qr_view.findViewById(R.id.qr_head);
        TextView qr_name = (TextView) qr_view.findViewById(R.id.qr_name);
        TextView qr_content = (TextView) qr_view.findViewById(R.id.qr_content);
        // Name and avatar are optional; a null leaves the dialog layout's defaults.
        if (nickName!=null){
            qr_name.setText(nickName);
        }
        if (head !=null){
            ImageLoaderManager.loadImageSU(head,qr_head,R.drawable.group4);
        }

        qr_content.setText("扫一扫上面的二维码，添加好友");
        qr_image.setImageBitmap(mBitmap);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(qr_view);
        final AlertDialog dialog1 = dialog.create();
        dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                friend_qr.setEnabled(true);
                // The bitmap is used only by this dialog, so it is recycled when the dialog
                // closes.
                mBitmap.recycle();
            }
        });
        dialog1.show();
    }
}

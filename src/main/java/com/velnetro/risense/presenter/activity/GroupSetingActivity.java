/*
 * Shows a chat group's members in a five-column grid, with a settings footer for name, photo, QR
 * code, chat history, notification mode and leaving the group. init reads the group id and name
 * from the launching intent and asks the worker for group info. getgroupresult then orders the
 * members, decides owner or member mode in typesize, and builds the adapter with the footer
 * attached. Each footer action goes through the worker, whose replies arrive in the matching
 * result callbacks. Those callbacks update the views and the Rong conversation keyed "app_group_"
 * plus the group id.
 */
package com.velnetro.risense.presenter.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.velnetro.frame.SFrame;
import com.velnetro.frame.util.AndroidUtil;
import com.velnetro.frame.util.FileUtil;
import com.velnetro.frame.util.ImageUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ClientConstant;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.qrcode.QRCodeBeanUtil;
import com.velnetro.risense.common.utils.MAppUtils;
import com.velnetro.risense.common.utils.PhotoUtils;
import com.velnetro.risense.common.utils.StartBarUtils;
import com.velnetro.risense.common.weight.PhotopopWindows;
import com.velnetro.risense.contract.GroupSetingContract;
import com.velnetro.risense.executer.GroupSetingWorker;
import com.velnetro.risense.packet.qrcode.QrBaseBean;
import com.velnetro.risense.packet.qrcode.QrChatGroup;
import com.velnetro.risense.packet.qrcode.QrCodeCommand;
import com.velnetro.risense.packet.user.dto.ChatGroupInfoDto;
import com.velnetro.risense.packet.user.dto.FriendInfoDto;
import com.velnetro.risense.packet.user.dto.GroupMemberDto;
import com.velnetro.risense.packet.user.response.group.GetGroupInfoRes;
import com.velnetro.risense.presenter.event.MessageEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The worker's replies come back through the presenter methods. The Activity-level onClick serves
 * only the delete button, and PhotoUtils delivers gallery and camera picks through img and
 * creamer.
 */
public class GroupSetingActivity extends BaseActivity<GroupSetingWorker> implements GroupSetingContract.GroupSetingPresenter,View.OnClickListener,PhotoUtils.PhotoListener {
    /**
     * Kept as the string from the intent and parsed with Long.valueOf or Long.parseLong wherever
     * an id is needed, so it must hold a decimal number.
     */
    private String groupid;
    private RecyclerView xRecyclerView;
    /**
     * The footer view, inflated once in init and attached to the grid only when getgroupresult
     * builds the adapter.
     */
    private View inflate;
    private TextView head_edt;
    private CircleImageView group_photo;
    private File file;
    private PhotopopWindows photopopWindows;
    private Button btn_delete;
    private String groupname;
    /**
     * Null until the first successful getgroupresult; the adapter, which is created only after
     * that, reads it for counts and binding.
     */
    private List<GroupMemberDto> groupMemberList;
    private View foot_iv_nomessge;
    /**
     * Starts as the logo cached in AppContext's group list, is replaced by the picked image's uri
     * in img, and is passed to the QR dialog.
     */
    private String groupLogo;

    @Override
    protected GroupSetingWorker initExecutor() {
        // The worker gets this activity as its presenter, so every request made through executer
        // answers in one of the result methods below.
        return new GroupSetingWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_groupseting;
    }
    /**
     * Stays 0 until group info arrives, then becomes 2 for the owner and 1 for other members. It
     * also counts the action cells that the adapter appends after the members.
     */
    private int typesize=0;
    private PhotoUtils photoUtils;
    @Override
    protected void init() {
        StartBarUtils.setstarbrcolor(this,null);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setText("群资料");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        Intent intent = getIntent();
        groupid = intent.getStringExtra("groupid");
        groupname = intent.getStringExtra("groupname");
        xRecyclerView = (RecyclerView) findViewById(R.id.ac_groupsetingxrecycler);
        // Five columns; MyViewHolder sizes each cell to a fifth of the screen width to match.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false);
        xRecyclerView.setLayoutManager(layoutManager);
        // Inflated against the recycler's parent without attaching it, so the view gets layout
        // params; getgroupresult later reads and widens those params.
        inflate = LayoutInflater.from(this).inflate(R.layout.foot_groupseting, (ViewGroup) xRecyclerView.getParent(), false);
        photoUtils=new PhotoUtils(this,this);
        // The picker popup is anchored to the title view and hands the chosen source to
        // photoUtils, which reports back through img or creamer.
        photopopWindows = new PhotopopWindows(this, textView, photoUtils);

        group_photo = (CircleImageView) inflate.findViewById(R.id.group_photo);
        inflate.findViewById(R.id.replace_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typesize == 2) {
                    // Photo change is owner-only. Both storage and camera must already be granted;
                    // otherwise they are requested under REQUEST_ANDROID_PERMISSION, and
                    // onRequestPermissionsResult opens the picker once both are granted.
                    if (androidx.core.app.ActivityCompat.checkSelfPermission(GroupSetingActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED &&
                            androidx.core.app.ActivityCompat.checkSelfPermission(GroupSetingActivity.this,
                                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED) {
                        photopopWindows.showview();
                    } else {
                        //请求权限
                        ActivityCompat.requestPermissions(GroupSetingActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}
                                , ClientConstant.REQUEST_ANDROID_PERMISSION);
                    }
                }
            }
        });

        inflate.findViewById(R.id.record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupSetingActivity.this, ConversationRecordActivity.class);
                // The chat-history screen takes the group id as a long, together with the display
                // name and a type of 2.
                intent.putExtra("uid", Long.parseLong(groupid));
                intent.putExtra("name", groupname);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        head_edt = (TextView) inflate.findViewById(R.id.head_edt);
        head_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupSetingActivity.this, ChangeUserNameActivity.class);
                intent.putExtra("TITLE", "群名称");
                // REQUEST_CHANGGE_NAME returns the new name in the "name" extra; an empty name is
                // rejected before the rename request is sent.
                startActivityForResult(intent, ClientConstant.REQUEST_CHANGGE_NAME);
            }
        });
        inflate.findViewById(R.id.foot_rela_qingkong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The conversation is removed from the list and then its messages are deleted.
                // Only a true result posts GROUP_REFRESH, and an error shows nothing.
                RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP,"app_group_"+groupid);
                RongIM.getInstance().deleteMessages(Conversation.ConversationType.GROUP, "app_group_"+groupid, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (aBoolean) {
                            showTip("清除成功");
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.GROUP_REFRESH));
                        } else {
                            showTip("清除失败");
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
        });
        head_edt.setText(groupname);
        // Renaming stays disabled until getgroupresult finds that the current user is the owner.
        head_edt.setEnabled(false);

        foot_iv_nomessge = inflate.findViewById(R.id.foot_iv_nomessge);
        foot_iv_nomessge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means do-not-disturb is on, so a click asks for the opposite: selected
                // sends 0, unselected sends 1. The view is not toggled here; groupnoticersult
                // flips it once the server agrees.
                boolean selected = v.isSelected();
                if (selected) {
                    executer.groupnotice(0, Long.valueOf(groupid));
                } else {
                    executer.groupnotice(1, Long.valueOf(groupid));
                }
            }
        });
        // The reply arrives in getgroupresult; until then the recycler has no adapter, so neither
        // members nor footer are on screen.
        executer.getGroupInfo(Long.valueOf(groupid));
        btn_delete = (Button) inflate.findViewById(R.id.btn_delete);
        btn_delete.setOnClickListener(this);
        List<ChatGroupInfoDto> grouplist = AppContext.self().getGrouplist();
        // Scans the whole cached list without stopping, so if the id matched more than once, the
        // last match would set groupLogo.
        for (int i = 0; i < grouplist.size(); i++) {
            ChatGroupInfoDto chatGroupInfoDto = grouplist.get(i);
            Long chatGroupId = chatGroupInfoDto.getChatGroupId();
            // Both sides are Long objects, so equals compares their values rather than their
            // references.
            if (chatGroupId.equals(Long.valueOf(groupid))){
                groupLogo = chatGroupInfoDto.getGroupLogo();
                ImageLoaderManager.loadImageSU(groupLogo,group_photo,R.drawable.dynamicimg);
            }

        }

        inflate.findViewById(R.id.qrCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads groupLogo at click time, so after a gallery pick the dialog shows the new
                // uri.
                showGroupQrCodeImg(Long.valueOf(groupid),groupname,groupLogo);
            }
        });
    }

    /**
     * Kept so the member-management and add-member screens receive the full group info in their
     * "res" extra.
     */
    private GetGroupInfoRes res;
    @Override
    public void getgroupresult(boolean isok, String msg, GetGroupInfoRes res) {
        if (isok) {
            groupMemberList = res.getGroupMemberList();
            Long adminId = res.getAdminId();
            // Swaps the admin into index 0 so the first grid cell carries the admin label. For
            // example, [A, B, C] with admin C becomes [C, B, A]. If no member matches, the order
            // is left unchanged.
            for (int i = 0; i < groupMemberList.size(); i++) {
                if (groupMemberList.get(i).getId().equals(adminId)){
                    Collections.swap(groupMemberList,0,i);
                    break;
                }

            }
            Integer groupNotice = res.getGroupNotice();
            // A null or 0 notice value means notifications are on (unselected); any other value
            // shows do-not-disturb as selected.
            if (groupNotice==null||groupNotice.equals(0)) {
                foot_iv_nomessge.setSelected(false);
            } else {
                foot_iv_nomessge.setSelected(true);
            }
            this.res = res;
            // A null adminId, or any id other than the logged-in user's, leaves the user in member
            // mode with the footer button's default text.
            if (adminId != null && adminId.equals(AppContext.self().CURRENT_LOGIN_USER.getUserId())) {//群主
                typesize = 2;
                head_edt.setEnabled(true);
                btn_delete.setText("解散该群");
            }else{
                typesize=1;
            }
            // The adapter supplies the members plus typesize action cells, and
            // SmartRecyclerAdapter appends the footer after them.
            Myadapter myadapter = new Myadapter();
            SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(myadapter);
            smartRecyclerAdapter.setFooterView(inflate);
            ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // The footer width is set to the full screen width in pixels.
            layoutParams.width=displayMetrics.widthPixels;
            inflate.setLayoutParams(layoutParams);
            // Each successful reply installs a new adapter, replacing the previous one.
            xRecyclerView.setAdapter(smartRecyclerAdapter);
        } else {
            showTip(msg);
        }
    }

    @Override
    public void quitgroupesult(boolean isok, String msg) {
            // The message is shown whether or not the quit succeeded.
            showTip(msg);
            if (isok) {
                MessageEvent messageEvent=new MessageEvent(MessageEvent.MessageCode.DELTET_OR_END_GROUP);
                EventBus.getDefault().post(messageEvent);
                // After the DELTET_OR_END_GROUP event, the local conversation and its messages are
                // dropped. The group list is refreshed and the screen closes only when the delete
                // callback succeeds; on error the screen stays open.
                RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP,"app_group_"+groupid);
                RongIMClient.getInstance().deleteMessages(Conversation.ConversationType.GROUP, "app_group_"+groupid,new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        AppContext.self().requestGroupList();
                        finish();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
    }

    @Override
    public void dismissGroupesult(boolean isok, String msg) {
        showTip(msg);
        if (isok) {
            // Follows the same sequence as quitgroupesult, used when the owner dissolves the
            // group.
            EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.DELTET_OR_END_GROUP));
            RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP,"app_group_"+groupid);
            RongIMClient.getInstance().deleteMessages(Conversation.ConversationType.GROUP, "app_group_"+groupid,new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    AppContext.self().requestGroupList();
                    finish();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    @Override
    public void groupnoticersult(boolean isok, String msg) {
        if (isok) {
            // The toggle happens only after the server confirms. The new state is then mirrored
            // into Rong, with selected mapping to DO_NOT_DISTURB and unselected to NOTIFY; neither
            // Rong callback does anything.
            foot_iv_nomessge.setSelected(!foot_iv_nomessge.isSelected());

            boolean selected = foot_iv_nomessge.isSelected();
            if (selected) {
                RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP,
                        "app_group_"+groupid,
                        Conversation.ConversationNotificationStatus.DO_NOT_DISTURB,
                        new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {

                            @Override
                            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
            } else {
                RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP,
                        "app_group_"+groupid,
                        Conversation.ConversationNotificationStatus.NOTIFY,
                        new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {

                            @Override
                            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
            }
        } else {
            showTip(msg);
        }
    }

    @Override
    public void renameGroupresult(boolean isok, String msg,String name) {
        if (isok) {
            showTip("群名称修改成功");
            // The TITLE event carries the new name so other screens can update their titles; the
            // footer text is then set locally.
            MessageEvent messageEvent=new MessageEvent();
            messageEvent.setMessage(name);
            messageEvent.setMessageCode(MessageEvent.MessageCode.TITLE);
            EventBus.getDefault().post(messageEvent);
            head_edt.setText(name);
        } else {
            showTip(msg);
        }
    }

    @Override
    public void groupphotoresult(boolean isok, String msg, File file) {
        // Closes the loading dialog that img, creamer or the crop result opened before uploading.
        hideLoading();
        if (isok) {
            showTip("更换成功");
            // Shows the local file that was just uploaded instead of reloading the logo from the
            // server.
            Bitmap decodeFile = BitmapFactory.decodeFile(file.getAbsolutePath());
            group_photo.setImageBitmap(decodeFile);
        } else {
            showTip(msg);
        }
    }

    @Override
    public void onClick(View v) {
        // typesize 1 (member) leaves the group; any other value dissolves it, which matches the
        // owner's button text set in getgroupresult.
        if (typesize==1){
            executer.quitgroup(Long.valueOf(groupid));
        }else{
            executer.dismissGroup(Long.valueOf(groupid));
        }
    }

    @Override
    public void img(List<Uri> uris) {
        // Only the first uri is used; a null or empty list does nothing.
        if (uris!=null&&uris.size()>0){
            Uri uri = uris.get(0);
            file=new File(FileUtil.getPath(this, uri));
            showLoading("正在更换",null);
            // groupLogo takes the uri before the upload result is known, so the QR dialog uses it
            // even if the upload fails.
            groupLogo = uri.toString();
            executer.groupphoto(Long.valueOf(groupid),file);
        }
    }

    @Override
    public void creamer(File files) {
        // The field is overwritten even with null; nothing is uploaded in that case.
        this.file=files;
        if (file!=null){
            showLoading("正在更换",null);
            executer.groupphoto(Long.valueOf(groupid),file);
        }
    }

    @Override
    public void crop_img() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoUtils sees every result first, whatever its code and result, so its own request
        // codes are handled there. Only REQUEST_CHANGGE_NAME, REQUEST_SL_GALLERY and
        // REQUEST_SL_CROP_PHOTO are handled below.
        photoUtils.setPhotoListener(requestCode,resultCode,data);
        // Canceled results fall through here, after photoUtils has already seen them.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ClientConstant.REQUEST_CHANGGE_NAME:
                    // For REQUEST_CHANGGE_NAME, data is read without a null check.
                    String name=data.getStringExtra("name");
                    if (!TextUtils.isEmpty(name)){
                        executer.renameGroup(Long.valueOf(groupid),name);
                    }else{
                        showTip("名称不能为空");
                    }
                    break;
                case ClientConstant.REQUEST_SL_GALLERY://裁剪
                    if (data.getData()!=null){
                        // The picked image is sent to the crop screen, whose output comes back
                        // under REQUEST_SL_CROP_PHOTO.
                        Intent intent=new Intent(this,CorpActivity.class);
                        intent.putExtra(ClientConstant.EXTRA_MARK_CORP_SOURCE_FILE_URI, data.getData());
                        startActivityForResult(intent, ClientConstant.REQUEST_SL_CROP_PHOTO);
                    }
                    break;
                case ClientConstant.REQUEST_SL_CROP_PHOTO://裁剪后处理
                    // The cropped bitmap is written to a temp file and recycled once written, then
                    // uploaded; groupphotoresult finishes the flow. A missing bitmap only resets
                    // the photo to the default group image.
                    Bitmap newPhoto = data.getParcelableExtra(ClientConstant.EXTRA_MARK_CORP_OUT_BITMAP);
                    if (newPhoto!=null) {
                        //位图生成文件
                        File file = MAppUtils.getCropHeadTemp(true);
                        ImageUtil.bitmap2file(file, newPhoto);
                        newPhoto.recycle();
                        showLoading("正在上传",null);
                        executer.groupphoto(Long.valueOf(groupid),file);
                    }else{
                        group_photo.setImageResource(R.drawable.group4);
                    }
                    break;
            }
        }
    }


    /**
     * Builds a two-level JSON payload: the group id is serialized as QrChatGroup, and that string
     * is wrapped in a QrBaseBean with the CHAT_GROUP command and serialized again. The result is
     * encoded into a 440×440 bitmap inside a dialog.
     */
    private void showGroupQrCodeImg(Long gid,String nickName,String head) {

        // Disabling the button keeps a second click from opening another dialog; onDismiss enables
        // it again.
        findViewById(R.id.qrCode).setEnabled(false);
        //生成二维码
        QrChatGroup qrChatGroup=new QrChatGroup();
        qrChatGroup.setGroupId(gid);
        String qr_json = SFrame.getGson().toJson(qrChatGroup);
        QrBaseBean qrBaseBean=new QrBaseBean();
        qrBaseBean.setCommand(QrCodeCommand.CHAT_GROUP);
        qrBaseBean.setJson(qr_json);
        final Bitmap mBitmap = QRCodeBeanUtil.createImage(SFrame.getGson().toJson(qrBaseBean), 440, 440, null);

        View qr_view = LayoutInflater.from(this).inflate(R.layout.dialog_qrcode, null, false);
        ImageView qr_image = (ImageView) qr_view.findViewById(R.id.qr_image);
        ImageView qr_head = (ImageView) qr_view.findViewById(R.id.qr_head);
        TextView qr_name = (TextView) qr_view.findViewById(R.id.qr_name);
        TextView qr_content = (TextView) qr_view.findViewById(R.id.qr_content);

        if (nickName!=null) {
            qr_name.setText(nickName.toString());
        }
        if (head!=null) {
            // head may be a server logo or a local uri string set by img, and it is loaded the
            // same way either way.
            ImageLoaderManager.loadImageSU(head,qr_head,R.drawable.group4);
        }
        qr_content.setText("扫一扫上面的二维码，加入群组");

        qr_image.setImageBitmap(mBitmap);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(qr_view);
        AlertDialog dialog1 = dialog.create();
        dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                findViewById(R.id.qrCode).setEnabled(true);
                // The bitmap is shown only in this dialog, so it is recycled as soon as the dialog
                // closes.
                mBitmap.recycle();
            }
        });
        dialog1.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ClientConstant.REQUEST_ANDROID_PERMISSION) {
            // Exactly two results are expected, in the order requested (storage, camera), and both
            // must be granted to open the picker. Anything else leads to the prompt to open the
            // settings screen.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                photopopWindows.showview();
            } else {
                AndroidUtil.permissionSetting("是否前往设置界面打开相机相册相关权限",this);
            }

        }

    }
    /**
     * Lays out member cells (view type 0) followed by typesize action cells (view type 1).
     * Positions double as indexes into groupMemberList for the member cells.
     */
    class Myadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layuouinflate = LayoutInflater.from(GroupSetingActivity.this);
            View inflate =null;
           if (viewType==0){
               inflate= layuouinflate.inflate(R.layout.item_groupseting, null);
           }else{
               inflate = layuouinflate.inflate(R.layout.item_groupseting2, null);
           }
            RecyclerView.ViewHolder  viewHolder= new MyViewHolder(inflate,viewType);
            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            // For example, with 4 members and owner mode, the count is 6; positions 0–3 are
            // members and positions 4 and 5 are action cells.
            return position< getItemCount()-typesize?0:1;
        }

        @Override
        public int getItemCount() {
            // The list must already be set, which holds because getgroupresult assigns it before
            // creating the adapter.
            return groupMemberList.size()+typesize;
        }
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position)==0) {
                // Position 0 holds the admin after the swap in getgroupresult, so only that cell
                // shows the admin label.
                if (position==0){
                ((MyViewHolder)holder).admin.setVisibility(View.VISIBLE);
                }else{
                    ((MyViewHolder)holder).admin.setVisibility(View.GONE);
                }
                GroupMemberDto groupMemberDto = groupMemberList.get(position);
                String nickName = groupMemberDto.getNickName();
                String avatar = groupMemberDto.getAvatar();
                ImageLoaderManager.loadImageSU(avatar, ((MyViewHolder) holder).circleImageView, R.drawable.group4);
                ((MyViewHolder) holder).tv_name.setText(nickName);
                ((MyViewHolder) holder).circleImageView.setTag(position);
                ((MyViewHolder) holder).circleImageView.setOnClickListener(this);
            } else {
                // In owner mode the last action cell gets the chat18a image; the other action cell
                // keeps its layout's default image.
                if (position == getItemCount() - 1&&typesize==2) {
                    ((MyViewHolder) holder).ivwa.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.chat18a));
                }
                ((MyViewHolder)holder).ivwa.setTag(position);
                ((MyViewHolder)holder).ivwa.setOnClickListener(this);
            }
        }


        /**
         * Each cell is fixed at a fifth of the screen width, so 1080 px gives 216 px per cell.
         * Only the views for the holder's own view type are looked up; the others stay null.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_name,admin;
            CircleImageView circleImageView;
            ImageView ivwa;
            public  MyViewHolder(View itemView,int viewType) {
                super(itemView);
                int widthPixels = getResources().getDisplayMetrics().widthPixels;
                int v= widthPixels / 5;
                itemView.setLayoutParams(new GridLayoutManager.LayoutParams(v, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (viewType==0) {
                    tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                    circleImageView = (CircleImageView) itemView.findViewById(R.id.cv);
                    admin = (TextView) itemView.findViewById(R.id.admin);
                }else{
                    ivwa = (ImageView) itemView.findViewById(R.id.iv);
                }

            }
        }

        @Override
        public void onClick(View v) {
            // The tag is the adapter position set in onBindViewHolder; a cell's id tells member
            // avatars from action icons.
            int tag = (int) v.getTag();
            switch (v.getId()) {
                case R.id.cv:
                    Long id = groupMemberList.get(tag).getId();
                    // Tapping one's own avatar does nothing. Friends open UserDetaltiesActivity,
                    // and anyone else opens SearchFriendActivity; both receive the id as "UID".
                    if (id.equals(AppContext.self().CURRENT_LOGIN_USER.getUserId())) return;
                    FriendInfoDto friendInfoDto = AppContext.self().isMyFriend(id);
                    if (friendInfoDto == null) {
                        Intent intent = new Intent(GroupSetingActivity.this, SearchFriendActivity.class);
                        intent.putExtra("UID", id);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(GroupSetingActivity.this, UserDetaltiesActivity.class);
                        intent.putExtra("UID", id);
                        startActivity(intent);
                    }
                    break;
                case R.id.iv:
                    if (typesize==2){
                        // For the owner, the last cell opens member management, titled with
                        // getItemCount() − typesize − 1. With 4 members that is 6 − 2 − 1 = 3. The
                        // other action cell adds members; both close this screen.
                        if (tag == getItemCount() -1) {
                            Intent intent = new Intent(GroupSetingActivity.this, WheatherGroupActivity.class);
                            intent.putExtra("title","群成员("+(getItemCount()- typesize -1)+")");
                            intent.putExtra("groupid",groupid);
                            intent.putExtra("res",res);
                            startActivity(intent);
                            finish();
                        }else{
                            Intent intent = new Intent(GroupSetingActivity.this, AddGroupActivity.class);
                            intent.putExtra("title","选择联系人");
                            intent.putExtra("groupid",groupid);
                            intent.putExtra("res",res);
                            startActivity(intent);
                            finish();
                        }
                    }else{
                        // A member's single action cell opens the add-member screen and, unlike
                        // the owner's cells, leaves this screen open.
                        Intent intent = new Intent(GroupSetingActivity.this, AddGroupActivity.class);
                        intent.putExtra("title","选择联系人");
                        intent.putExtra("groupid",groupid);
                        intent.putExtra("res",res);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }


}

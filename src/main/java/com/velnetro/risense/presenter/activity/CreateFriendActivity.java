/*
 * Builds the screen for creating a group chat: it lists the logged-in user's friends under letter
 * header rows, and lets the user tick members, type a group name and optionally set a photo. init
 * builds the list header (photo picker and name field) and the toolbar, then loadate fills the
 * adapter from the friend list cached in AppContext. A photo request goes from PopupWindows to
 * PhotoUtils, comes back through onActivityResult, and reaches img or creamer, which store the
 * chosen file in photofile. The right toolbar button gathers the ticked ids through uids and calls
 * creatgroup on the executer, and creatgroupresult handles the reply.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnetro.frame.util.FileUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.utils.LogUtils;
import com.velnetro.risense.common.utils.PhotoUtils;
import com.velnetro.risense.common.utils.PinYinUtils;
import com.velnetro.risense.common.utils.StartBarUtils;
import com.velnetro.risense.common.weight.RecyclerViewitembeation;
import com.velnetro.risense.contract.CreateGroupContract;
import com.velnetro.risense.executer.CreateGroupWorke;
import com.velnetro.risense.packet.user.dto.FriendInfoDto;
import com.velnetro.risense.packet.user.response.group.NewGroupResponse;
import com.velnetro.risense.presenter.adapter.CreatGroup_adapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Acts as the callback for both the group-creation executer (creatgroupresult) and PhotoUtils
 * (img, creamer, crop_img), so both flows report back into this one activity.
 */
public class CreateFriendActivity extends BaseActivity<CreateGroupWorke> implements CreateGroupContract.CreatGroupPresente, PhotoUtils.PhotoListener {
    private XRecyclerView ac_creatfriend_recycler;
    private EditText head_edt;
    private CircleImageView circleImageView;

    private PhotoUtils photoUtils;//照相类
    /**
     * Group photo to upload; it stays null until a photo is picked or taken, and each later pick
     * replaces it.
     */
    private File photofile;
    private CreatGroup_adapter creatGroup_adapter;
    /**
     * Holds type 0 letter header rows and type 1 friend rows in a single list, which is sorted by
     * pinyin before it goes to the adapter.
     */
    private List<CreatGroup_adapter.CommunucationlistBean> beanList;

    @Override
    protected CreateGroupWorke initExecutor() {
        return new CreateGroupWorke(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_creatfriend;
    }

    @Override
    protected void init() {
        StartBarUtils.setstarbrcolor(this, null);
        // This activity is both the context and the listener, so PhotoUtils results come back
        // through img and creamer.
        photoUtils = new PhotoUtils(this, this);
        ac_creatfriend_recycler = (XRecyclerView) findViewById(R.id.ac_creatfriend_recycler);
        // The list is built once from local data, so pull-to-refresh is turned off.
        ac_creatfriend_recycler.setPullRefreshEnabled(false);
        // The header is inflated without a parent and added as an XRecyclerView header, so the
        // photo and name fields scroll with the friend list.
        View inflate = LayoutInflater.from(this).inflate(R.layout.head_creatgroup, null, false);
        circleImageView = (CircleImageView) inflate.findViewById(R.id.cv_groupphoto);
        inflate.findViewById(R.id.rela_groupphoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateFriendActivity.PopupWindows popupWindows = new CreateFriendActivity.PopupWindows(CreateFriendActivity.this, v);
                popupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Dismissing the popup restores full window opacity, undoing the 0.7 dim
                        // applied below.
                        WindowManager.LayoutParams attributes = getWindow().getAttributes();
                        attributes.alpha = 1.0f;
                        getWindow().setAttributes(attributes);
                    }
                });
                // The popup shows itself in its constructor, so this dim is applied just after it
                // appears.
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 0.7f;
                getWindow().setAttributes(attributes);

            }
        });
        head_edt = (EditText) inflate.findViewById(R.id.head_edt);
        ac_creatfriend_recycler.addHeaderView(inflate);
        ac_creatfriend_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RecyclerViewitembeation recyclerViewitembeation = new RecyclerViewitembeation();
        ac_creatfriend_recycler.addItemDecoration(recyclerViewitembeation);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        TextView textView = (TextView) findViewById(R.id.tv_title);
        creatGroup_adapter = new CreatGroup_adapter(this);
        ac_creatfriend_recycler.setAdapter(creatGroup_adapter);
        textView.setText("创建群");
        View viewById = findViewById(R.id.tv_right);
        viewById.setVisibility(View.VISIBLE);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The creator's own id is appended to the ticked friends, so it is always in the
                // member list even when no friend is ticked.
                ArrayList<Long> uids = uids();
                uids.add(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                String trim = head_edt.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    showTip("请输入群名称");
                } else {
                    showLoading("加载中", null);
                    // The photo file may be null when none was chosen; the loading dialog stays up
                    // until creatgroupresult hides it.
                    executer.creatgroup(trim, "", uids, photofile);
                }
            }
        });
        loadate();
    }

    private void loadate() {

        beanList = new ArrayList<>();
        List<FriendInfoDto> friendInfoList = AppContext.self().getFriendInfoDtos();
        LogUtils.E("friendInfoList" + friendInfoList.size());
        List<String> pinyinlist = new ArrayList<>();
        for (FriendInfoDto f : friendInfoList) {
            // The header key is getPinyin applied to the first letter of the nickname's pinyin; an
            // empty nickname gives getPinyin(""), and every friend with the same first letter
            // shares one key.
            String pinyin = PinYinUtils.getPinyin(f.getNickName().length() > 0 ? PinYinUtils.getPinyin(f.getNickName()).substring(0, 1) : "");
            // The first friend with a key not seen before also adds a type 0 header row named
            // after that key; pinyinlist records the keys already used.
            if (pinyinlist.indexOf(pinyin) == -1) {
                CreatGroup_adapter.CommunucationlistBean communucationlistBean = new CreatGroup_adapter.CommunucationlistBean(f.getNickName());
                communucationlistBean.setName(pinyin);
                communucationlistBean.setPinyin(pinyin);
                communucationlistBean.setType(0);
                beanList.add(communucationlistBean);
                pinyinlist.add(pinyin);
            }
            // Every friend gets a type 1 row carrying the same pinyin key as its header, which
            // places it under that header after sorting.
            CreatGroup_adapter.CommunucationlistBean communucationlistBean = new CreatGroup_adapter.CommunucationlistBean(f.getNickName());
            communucationlistBean.setPinyin(pinyin);
            communucationlistBean.setName(f.getNickName());
            communucationlistBean.setType(1);
            communucationlistBean.setPhone(f.getPhone());
            communucationlistBean.setPhotourl(f.getAvatar());
            communucationlistBean.setFriendConfirmation(f.getFriendConfirmation() + "");
            communucationlistBean.setUserId(f.getUserId() + "");
            beanList.add(communucationlistBean);
        }
        // Rows are compared by key only, and Collections.sort is stable. A header, added just
        // before the first friend with its key, therefore stays above its friends, and those
        // friends keep their original order.
        Collections.sort(beanList, new Comparator<CreatGroup_adapter.CommunucationlistBean>() {
            public int compare(CreatGroup_adapter.CommunucationlistBean lhs, CreatGroup_adapter.CommunucationlistBean rhs) {
                return lhs.getPinyin().compareTo(rhs.getPinyin());
            }
        });
        creatGroup_adapter.setList(beanList);
    }

    @Override
    public void creatgroupresult(boolean isok, String msg, NewGroupResponse res) {
        hideLoading();
        // On success the cached group list is refreshed and the screen closes. On failure the
        // server message is shown and the entered data stays in place for a retry.
        if (isok) {
            showTip("创建成功");
            AppContext.self().requestGroupList();
            finish();
        } else {
            showTip(msg);
        }
    }

    /**
     * Walks all adapter rows and keeps those flagged as checked. Long.valueOf parses the string
     * userId that loadate built from the friend's numeric id.
     */
    public ArrayList<Long> uids() {
        ArrayList<Long> longs = new ArrayList<Long>();
        List<CreatGroup_adapter.CommunucationlistBean> getlistdate = creatGroup_adapter.getlistdate();
        for (CreatGroup_adapter.CommunucationlistBean c : getlistdate) {
            if (c.ischecked()) {
                longs.add(Long.valueOf(c.getUserId()));
            }
        }
        return longs;
    }

    @Override
    public void img(List<Uri> uris) {
        // Only the first returned Uri is used; an empty list leaves the earlier photo and preview
        // unchanged.
        boolean b = uris.size() > 0;
        if (b) {
            Uri uri = uris.get(0);
            circleImageView.setImageURI(uri);
            // The content Uri is resolved to a file path, so the upload gets a File and not a Uri.
            String path = FileUtil.getPath(this, uri);
            photofile = new File(path);
        }
    }

    @Override
    public void creamer(File files) {
        // A null result is ignored, so an earlier photo choice survives a cancelled camera shot.
        if (files != null) {
            photofile = files;
            circleImageView.setImageBitmap(BitmapFactory.decodeFile(photofile.getAbsolutePath()));
        }
    }

    @Override
    public void crop_img() {

    }

    /**
     * An inner (non-static) class, so it can use the activity's photoUtils and getSystemService.
     * It configures itself as a full-screen popup and shows itself at the bottom of parent in the
     * constructor.
     */
    public class PopupWindows extends PopupWindow {

        public PopupWindows(Context mContext, View parent) {
            View view = View.inflate(mContext, R.layout.item_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            // A touch on the popup's content view dismisses it; returning false leaves the touch
            // event unconsumed.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (isShowing()) {
                        dismiss();
                    }
                    return false;
                }
            });
            setAnimationStyle(R.style.Popupwindow);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background is set together with setOutsideTouchable and setFocusable so that
            // outside touches and the back key can dismiss the popup.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(parent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            update();
            Button bt1 = (Button) view
                    .findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) view
                    .findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = (Button) view
                    .findViewById(R.id.item_popupwindows_cancel);
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The camera result comes back through onActivityResult and reaches creamer.
                    photoUtils.takephoto();
                    dismiss();
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picked images come back through onActivityResult and reach img.
                    photoUtils.seleterImage(1);
                    dismiss();
                }
            });
            bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to PhotoUtils, which decides whether it belongs to
        // the camera or the gallery and calls the matching listener method.
        photoUtils.setPhotoListener(requestCode, resultCode, data);
    }
}

/*
 * Lets the user write a note, attach photos from the camera or gallery, and upload both for the
 * order id passed in the launching intent. Picked images arrive through PhotoUtils callbacks
 * (creamer for a camera shot, img for gallery URIs) and go into the shared files list, and
 * addFiles redraws the thumbnail strip from that list each time. The commit button hands the
 * files, the note and orderId to MessageUploadRequest, and the outcome comes back through
 * onCommonResult. Camera and gallery permission is checked before the picker popup opens. If the
 * user has blocked the request, a dialog offers the settings screen, and a later onResume reopens
 * the picker once permission is held.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.CommonResponseCallback;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.PhotoUtils;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.presenter.MessageUploadRequest;

import app.frame.util.UriPathUtils;
import app.frame.util.WindowAlphaUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MessagevoucherActivity extends BaseActivity<MessageUploadRequest> implements View.OnClickListener, PhotoUtils.PhotoListener, CommonResponseCallback {

    /**
     * Holds the thumbnails built by addFiles; it also anchors the picker popup at the bottom of
     * the window.
     */
    private LinearLayout lin_iv_three;
    /**
     * This is the add-photo button; addFiles hides it once three or more files are held.
     */
    private ImageView ivVoucher;
    /**
     * Every picked image in pick order; the whole list is uploaded on commit, while only the first
     * three are drawn.
     */
    private List<File> files = new ArrayList();
    private PhotoUtils photoUtils;
    private EditText edt_note;
    private Long orderId;

    /**
     * Rebuilds the strip from scratch on each call, so earlier thumbnails never pile up. For
     * example, with four files only indexes 0 to 2 get an ImageView, each a centre-cropped square
     * of R.dimen.voucher with a left margin of R.dimen.voucher_margin.
     */
    private void addFiles() {
        // Once hidden, the add button is not shown again by any code here.
        if (files.size() >= 3) {
            ivVoucher.setVisibility(View.GONE);
        }
        lin_iv_three.removeAllViews();
        for (int i = 0; i < files.size(); i++) {
            if (i < 3) {
                ImageView iv = new ImageView(this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.voucher), getResources().getDimensionPixelOffset(R.dimen.voucher));
                para.setMargins(getResources().getDimensionPixelOffset(R.dimen.voucher_margin), 0, 0, 0);
                iv.setLayoutParams(para);
                lin_iv_three.addView(iv, i);
                Glide.with(iv.getContext())
                        .load(files.get(i))
                        .into(iv);
            }
        }
    }

    @Override
    protected MessageUploadRequest initExecutor() {
        return new MessageUploadRequest(this);
    }

    /**
     * Called by MessageUploadRequest when an upload ends. The loading dialog is closed in both
     * cases, and on success RESULT_OK tells the caller to refresh before this screen closes.
     */
    @Override
    public void onCommonResult(boolean success, String message, Response response) {
        hideLoading();
        if (success) {
            setResult(RESULT_OK);
            this.finish();
        } else {
            showTip(message);
        }
    }

    @Override
    public void crop_img() {
    }

    /**
     * Camera result: appends one file without checking the count, so the list can pass three,
     * though addFiles still draws only three.
     */
    @Override
    public void creamer(File fileSrc) {
        files.add(fileSrc);
        addFiles();
    }
    /**
     * Gallery result: each URI is turned into a filesystem path before it is added; a null list
     * leaves the files unchanged.
     */
    @Override
    public void img(List<Uri> list) {
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            String path = UriPathUtils.getPathFromUri(this, list.get(i));
            files.add(new File(path));
        }
        addFiles();
    }
    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        Intent intent = getIntent();
        // The extra key is read exactly as "order=", so a launcher must use the same key, or
        // orderId stays -1.
        orderId = intent.getLongExtra("order=", -1);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("发表留言");
        edt_note = (EditText) findViewById(R.id.edt_note);
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        lin_iv_three = (LinearLayout) findViewById(R.id.lin_iv_three);
        ivVoucher = (ImageView) findViewById(R.id.iv_voucher);
        ivVoucher.setOnClickListener(this);
        // This activity is both the Activity and the PhotoListener, so PhotoUtils results come
        // back to creamer, img and crop_img.
        photoUtils = new PhotoUtils(this, this);
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String note = edt_note.getText().toString().trim();
                // The note is required and photos are optional; a blank or whitespace-only note
                // stops here before any loading dialog opens.
                if (TextUtils.isEmpty(note)) {
                    showTip("请输入留言");
                    return;
                }
                // Interrupting the progress dialog cancels the running upload through the same
                // executer.
                showLoading("正在上传请稍后", new ProgressInterruptListener() {
                    @Override
                    public void onProgressInterruptListener(ProgressDialog progressDialog) {
                        executer.cancelUpload();
                    }
                });
                executer.uploadFiles(files, note, orderId);
            }
        });
    }

    /**
     * Forwards camera and gallery results to PhotoUtils, which is what finally calls creamer or
     * img.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoUtils.onPhotoEventResult(requestCode, resultCode, data);
    }

    /**
     * False only after the blocked-permission dialog has been dismissed; onResume uses it to
     * reopen the picker once and then resets it to true.
     */
    private boolean popupReady = true;

    @Override
    public void onCameraAndGalleryPermissionGrantResult(boolean hasGranted, boolean userNeverAsk) {
        // This branch is checked first, so the dialog shows whenever userNeverAsk is true,
        // whatever hasGranted says.
        if (userNeverAsk) {
            AppLogger.log("onCameraAndGalleryPermissionGrantResult: 111");
            final CustomDialog dialog = new CustomDialog(this);
            dialog.setMessage("上传照片需要拍照、存储权限请开启");
            dialog.setNegtive("取消");
            dialog.setPositive("去开启");
            dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                @Override
                public void onNegativeClick() {
                    dialog.dismiss();
                }

                @Override
                public void onPositiveClick() {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The app-details settings page is tried first; if starting it throws, the
                    // general settings screen opens instead, and the dialog closes either way.
                    try {
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent1 = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent1);
                        dialog.dismiss();
                    }
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Set by either button, since both dismiss the dialog.
                    popupReady = false;
                }
            });
            dialog.show();
        } else if (hasGranted) {
            AppLogger.log("onCameraAndGalleryPermissionGrantResult: 222");
            PhotoPickerPopup popup = new PhotoPickerPopup(this, lin_iv_three);
        }
    }

    @Override
    public void onClick(View v) {
        if (isHaveCameraAndGalleryPermission()) {
            PhotoPickerPopup popup = new PhotoPickerPopup(this, lin_iv_three);
        } else {
            requestPermissionForCameraAndGallery();
        }
    }

    /**
     * Shows itself from its constructor, so creating an instance is enough to display it; the
     * unused local variables that hold instances do not affect this.
     */
    public class PhotoPickerPopup extends PopupWindow {
        private Context context;

        public PhotoPickerPopup(final Activity context, View parent) {

            this.context = context;
            final View view = View.inflate(context, R.layout.item_popupwindows, null);
            Animation webImpl = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
            view.startAnimation(webImpl);
            // A touch anywhere on the full-screen content dismisses the popup; returning false
            // still lets the buttons receive their clicks.
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (isShowing()) {
                        dismiss();
                    }
                    return false;
                }
            });
            // 设置弹出窗体的宽高
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置弹出窗体的背景
            this.setBackgroundDrawable(new BitmapDrawable());
            // 设置弹出窗体可点击
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(view);
            setAnimationStyle(R.style.Popupwindow);
            this.showAtLocation(parent, android.view.Gravity.BOTTOM, 0, 0);
            // The soft keyboard, which may be open for the note field, is hidden so it does not
            // cover the popup.
            InputMethodManager im = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(
                    parent.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

            this.update();
            Button bt1 = (Button) view
                    .findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) view
                    .findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = (Button) view
                    .findViewById(R.id.item_popupwindows_cancel);
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoUtils.doTakePhoto();

                    dismiss();
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count left under the three-image limit caps the gallery selection: with
                    // one file held, up to two can be picked; with three or more it is zero or
                    // less, so a tip is shown instead.
                    int is = 3 -files.size();
                    if (is > 0) {
                        photoUtils.doSelectImage(is);
                    } else {
                        showTip("无法添加");
                    }
                    dismiss();
                }
            });
            bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // The activity is dimmed while the popup shows, and the dismiss listener restores full
            // opacity on every kind of close.
            WindowAlphaUtil.setBackgroundAlpha(context, 0.7f);
            this.setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss() {
                    WindowAlphaUtil.setBackgroundAlpha(context, 1f);
                }
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after the blocked-permission dialog closed, for example on return from the settings
        // screen; the picker opens only if permission is now held.
        if (!popupReady) {
            popupReady = true;
            if (isHaveCameraAndGalleryPermission()) {
                PhotoPickerPopup popup = new PhotoPickerPopup(this, lin_iv_three);
            }
        }
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_messagevoucher;
    }
}

/*
 * Collects a review for one order (star score, text, anonymity flag and up to five photos),
 * uploads the photos one by one, then submits the review with their download URLs. init reads the
 * order from the intent and wires the views, and tapping the grid's last cell opens a
 * camera/gallery popup, asking for permissions first if needed. creamer and img add the chosen
 * files to both photos and the adapter. On submit, uploadPhotos calls itself again from each
 * upload callback until every file is sent. It then passes order id, text, comma-joined URLs,
 * score and anonymity to the presenter, which answers in onCommentResult.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.constant.AppFileType;
import com.cytaza.server.packet.user.dto.OrderNoCommentItemDto;
import com.cytaza.server.packet.user.response.common.Response;
import com.elvavik.core.image.ImageLoader;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SProgressCallback;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.EvaluateView;
import com.velnetro.risense.callback.PageQueryCallback;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.PhotoUtils;
import com.velnetro.risense.common.weight.NoScrollGridView;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.common.weight.starview.RatingStarView;
import com.velnetro.risense.presenter.ReviewSubmitPresenter;
import com.velnetro.risense.presenter.adapter.PhotoGridAdapter;
import com.velnetro.risense.repertory.webservice.service.SystemFileWebService;

import app.frame.util.UriPathUtils;
import app.frame.util.WindowAlphaUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The presenter returned by initExecutor is reached through the inherited executer field and typed
 * as PageQueryCallback, so the review is submitted through its onPageQuery method.
 */
public class EvaluateActivity extends BaseActivity<PageQueryCallback> implements EvaluateView, PhotoUtils.PhotoListener {
    private static final String TAG = EvaluateActivity.class.getSimpleName();
    //图片文件集合
    private List<File> photos = new ArrayList<>();
    private TextView submitView;
    private ImageView productImage;
    private RatingStarView ratingBar;
    private EditText commentEdit;
    private NoScrollGridView photoGrid;
    private CheckBox anonymousCheck;
    //GridView适配器
    private PhotoGridAdapter photoAdapter;

    //最大上传图片数
    private int maxPhotos = 5;

    private SelectPhotoPopup photoPopup;
    private PhotoUtils photoUtils;
    /**
     * content, score and anonymous are captured when submit is tapped, so the request sent after
     * the last upload carries the values from that moment, not later edits.
     */
    private String content;
    private Integer score;
    private Integer anonymous;
    private Long orderId;
    /**
     * Index into photos of the file being uploaded, which is also the number of files already
     * done; when it reaches photos.size() the review is submitted.
     */
    private int uploadIndex;
    /**
     * Download URLs of finished uploads, joined with commas in the same order as photos.
     */
    private String uploadedUrls = "";
    /**
     * Estimated bytes sent across all photos, built up from progress deltas in onProgress.
     */
    private float uploadedBytes = 0;
    /**
     * Sum of all photo file lengths taken at submit time; the denominator of the shown percentage.
     */
    private float totalBytes;
    /**
     * Last progress fraction reported for the current file; reset to 0 when each file finishes so
     * the next file's deltas start from zero.
     */
    private float lastProgress = 0;
    //为true时上传或提交正在进行
    private boolean uploading;
    //为false时在onResume中重新检测权限
    private boolean pendingPermissionCheck = true;
    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_evaluate;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true,findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        try {
            // Expects the object placed under "order" by start(). If the extra is missing or of
            // another type, the exception goes to the empty catch at the end and none of the
            // listeners below are set.
            OrderNoCommentItemDto order = (OrderNoCommentItemDto) getIntent().getExtras().get("order");
            orderId = order.getId();
            //初始化图片文件集合
            photos = new ArrayList<>();
            findTittlBar();
            findViews();
            // Created before any popup button or onActivityResult can call into it. Its results
            // come back through creamer and img.
            photoUtils = new PhotoUtils(this, this);
            ImageLoader.loadPlaceholder(order.getProductMainPic(), productImage, R.drawable.dynamicimg);
            initPhotoGrid();
            submitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (uploading) {
                        return;
                    }
                    // Per-submission state is reset, so a retry after a failed upload starts again
                    // from the first photo with zero progress. For example, if the second of three
                    // photos failed, the next tap re-uploads photo one.
                    uploadIndex = 0;
                    uploadedBytes = 0;
                    lastProgress = 0;
                    totalBytes = totalPhotoSize();
                    content = commentEdit.getText().toString();
                    // The int cast drops any fractional part of the rating.
                    score = (int) ratingBar.getRating();
                    if (anonymousCheck.isChecked()) {
                        anonymous = 1;
                    } else {
                        anonymous = 0;
                    }
                    // TextUtils.isEmpty does not trim, so text made only of spaces passes. Photos
                    // without text never submit.
                    if (!TextUtils.isEmpty(content)) {
                        // Set before the first upload so taps during the upload chain are ignored.
                        uploading = true;
                        uploadPhotos();
                    } else {
                        showTip("评价内容不能为空！");
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    private void findViews() {
        productImage = findViewById(R.id.image);
        ratingBar = findViewById(R.id.starView);
        commentEdit = findViewById(R.id.edit);
        photoGrid = findViewById(R.id.gridView);
        anonymousCheck = findViewById(R.id.checkBox);
    }

    private void findTittlBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("评价晒单");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        submitView = findViewById(R.id.tv_right);
        submitView.setText("提交");
        submitView.setVisibility(View.VISIBLE);
    }

    private void initPhotoGrid() {
        // Four columns, with at most maxPhotos images handed to the adapter.
        photoGrid.setNumColumns(4);
        photoAdapter = new PhotoGridAdapter(this, maxPhotos);
        photoAdapter.setData(photos);
        photoGrid.setAdapter(photoAdapter);
        //点击添加事件
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only counts as "add" when it hits the last cell and fewer than maxPhotos
                // files are chosen. With five photos chosen, nothing happens.
                if (position == parent.getCount() - 1 && photos.size() < maxPhotos) {
                    // With both permissions the popup opens at once. Otherwise the answer arrives
                    // later in onCameraAndGalleryPermissionGrantResult, which opens it.
                    if (isHaveCameraAndGalleryPermission()) {
                        photoPopup = new SelectPhotoPopup(EvaluateActivity.this, photoGrid);
                    } else {
                        requestPermissionForCameraAndGallery();
                    }
                }
            }
        });
        photoAdapter.setListener(new PhotoGridAdapter.PhotoRemoveListener() {
            @Override
            public void onItemAction(View view, int position) {
                // The same position is removed from photos and from the adapter's data, so the
                // files uploaded match what the grid shows.
                photos.remove(position);
                photoAdapter.getData().remove(position);
                photoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Launcher for this screen. item must be an OrderNoCommentItemDto, because init casts the
     * "order" extra to that type.
     */
    public static void start(Context context, Serializable item) {
        Intent intent = new Intent();
        intent.setClass(context, EvaluateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", item);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results are routed to photoUtils, which reports back through creamer
        // or img.
        photoUtils.onPhotoEventResult(requestCode, resultCode, data);
    }

    @Override
    protected PageQueryCallback initExecutor() {
        return new ReviewSubmitPresenter(this);
    }

    @Override
    public void onCommentResult(boolean success, String message, Response data) {
        hideLoading();
        if (success) {
            showTip("评价成功");
            finish();
        } else {
            showTip(message);
            uploading = false;
        }
    }

    @Override
    public void onCameraAndGalleryPermissionGrantResult(boolean granted, boolean notNavigate) {
        if (notNavigate) {
            AppLogger.log("onCameraAndGalleryPermissionGrantResult: 111");
            final CustomDialog dialog = new CustomDialog(this);
            dialog.setMessage("上传照片需要拍照、存储权限请开启");
            dialog.setNegtive("取消");
            dialog.setPositive("去开启");
            dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    Intent intent = new Intent();
                    // NEW_TASK is added so the settings screen starts in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Tries the app's own details page first and falls back to the general
                    // settings screen if starting it throws.
                    try {
                        // 应用权限管理页面
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 系统设置页面
                        Intent intent2 = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent2);
                        dialog.dismiss();
                    }
                }

                @Override
                public void onNegativeClick() {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    //返回页面时重新检测权限
                    pendingPermissionCheck = false;
                }
            });
            dialog.show();
        } else if (granted) {
            AppLogger.log("onCameraAndGalleryPermissionGrantResult: 222");
            new SelectPhotoPopup(EvaluateActivity.this, photoGrid);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is false only after the settings dialog was dismissed. Setting it back to true
        // makes the check run once per dialog, opening the popup only if the user granted the
        // permissions meanwhile.
        if (!pendingPermissionCheck) {
            pendingPermissionCheck = true;
            //如果权限允许了，弹出选择照片窗口
            if (isHaveCameraAndGalleryPermission()) {
                new SelectPhotoPopup(EvaluateActivity.this, photoGrid);
            }
        }
    }

    /**
     * The constructor both builds and shows the popup, so callers only need to create an instance.
     * It fills the whole window from the bottom and dims the activity to 0.7 alpha until
     * dismissed.
     */
    public class SelectPhotoPopup extends PopupWindow {
        public SelectPhotoPopup(final AppCompatActivity activity, View parent) {
            View view = View.inflate(activity, R.layout.item_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_ins));
            setAnimationStyle(R.style.Popupwindow);
            // Touches that reach the root view dismiss the popup. Returning false leaves the event
            // unconsumed.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (isShowing()) {
                        dismiss();
                    }
                    return false;
                }
            });
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable together with focusable and outside-touchable lets outside
            // touches and the back key close the window.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            //显示PopupWindow
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            // Hides the keyboard opened by the comment field so it does not cover the popup's
            // buttons.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            update();

            Button bt1 = (Button) view
                    .findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) view
                    .findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = (Button) view
                    .findViewById(R.id.item_popupwindows_cancel);
            bt1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The photo taken comes back through onActivityResult to photoUtils and then
                    // to creamer.
                    photoUtils.doTakePhoto();// 用户点击拍照
                    dismiss();
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Only the remaining slots are requested. For example, with 2 photos chosen
                    // the gallery may return up to 3.
                    photoUtils.doSelectImage(maxPhotos - photos.size());// 用户点击相册
                    dismiss();
                }
            });
            bt3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });
            WindowAlphaUtil.setWindowAlpha(activity,0.7f);
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full opacity however the popup was closed.
                    WindowAlphaUtil.setWindowAlpha(activity,1f);
                }
            });
        }
    }

    @Override
    public void creamer(File file) {
        photoAdapter.addItem(file);
        photos.add(file);
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void crop_img() {

    }

    @Override
    public void img(List<Uri> data) {
        for (int i = 0; i < data.size(); i++) {
            Uri uri = data.get(i);
            String path = UriPathUtils.getPath(this, uri);
            File targetFile = new File(path);
            photos.add(targetFile);
            photoAdapter.addItem(targetFile);
        }
        photoAdapter.notifyDataSetChanged();
    }

    /***
     * 计算所有图片的大小
     * @return
     */
    private float totalPhotoSize() {
        float size = 0;
        for (File photo : photos) {
            // File.length gives 0 for a file that does not exist, so such a file adds nothing to
            // the total.
            size += (float) photo.length();
        }
        return size;
    }

    /**
     * 上传照片
     */
    private int uploadPhotos() {
        // Uploads only photos[uploadIndex], and the success callback calls this method again for
        // the next file. For three photos the URLs grow "A", then "A,B", then "A,B,C", and when
        // uploadIndex reaches 3 the review is submitted. With no photos the review is submitted at
        // once with an empty URL string.
        if (photos != null && photos.size() > 0) {
            SystemFileWebService uploadService = WebServiceManage.getService(SystemFileWebService.class);
            uploadService.uploadFile(AppFileType.MOMENTS_PIC, photos.get(uploadIndex)).setCallback(new SProgressCallback<SystemFileWebService.UploadResult>() {
                @Override
                public void callback(boolean success, String errMsg, SystemFileWebService.UploadResult data) {
                    if (success) {
                        StringBuffer sb = new StringBuffer();
                        // The first URL gets no leading comma. Each later one is appended after a
                        // comma.
                        if (uploadIndex == 0) {
                            sb.append(data.getDownloadUrl());
                        } else {
                            sb.append(uploadedUrls);
                            sb.append(",");
                            sb.append(data.getDownloadUrl());
                        }
                        uploadedUrls = sb.toString();
                        uploadIndex++;
                        // Cleared before the next file starts, because progress is reported per
                        // file.
                        lastProgress = 0;
                        if (uploadIndex == photos.size()) {
                            executer.onPageQuery(orderId, content, uploadedUrls, score, anonymous);
                        } else {
                            uploadPhotos();
                        }
                    } else {
                        // A failed upload stops the chain, hides the progress and allows a new
                        // submit, which begins again at the first photo.
                        showTip(errMsg);
                        hideLoading();
                        uploading = false;
                    }
                }

                @Override
                public void onProgress(float progress) {
                    // Progress is read as the fraction of the current file sent. For files of 100
                    // KB and 300 KB (400 KB total), progress 0.5 on the first adds 50 KB and shows
                    // 12%.
                    float uploadByte = photos.get(uploadIndex).length() * (progress - lastProgress);
                    lastProgress = progress;
                    uploadedBytes += uploadByte;
                    int percent = (int) (uploadedBytes / totalBytes * 100);
                    // Called on every progress event, so the loading text updates in place.
                    showLoading("上传进度" + percent + "%", null);
                }
            });
            return uploadIndex;
        } else {
            uploadedUrls = "";
            executer.onPageQuery(orderId, content, "", score, anonymous);
            return -1;
        }
    }
}

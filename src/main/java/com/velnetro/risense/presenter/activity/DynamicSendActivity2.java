/*
 * Lets the user write a text post, attach up to nine JPEG or PNG pictures from the camera or a
 * gallery picker, and publish it through DynamicSendWorker. Chosen pictures are kept as Uris in
 * the static uris_img list, which the grid's click handler reads to tell picture cells from the
 * add cell. Sending without pictures posts the text at once. With pictures, the files are uploaded
 * first, upLoadResult then posts the text with the returned URLs, and newPicTextMomentResult ends
 * the flow. The upload task reported in upLoadSingleProgress is kept so the loading dialog can
 * cancel it.
 */
package com.velnetro.risense.presenter.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.util.FileUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ClientConstant;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.contract.DynamicSendContact;
import com.velnetro.risense.executer.DynamicSendWorker;
import com.velnetro.risense.packet.user.response.moments.NewMomentResponse;
import com.velnetro.risense.presenter.adapter.DynamicSendAdapter;
import com.velnetro.risense.presenter.event.CircleFrientEvent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DynamicSendActivity2 extends BaseActivity<DynamicSendWorker> implements View.OnClickListener, DynamicSendContact.DynamicSendPresenter {
    /**
     * Created empty in init and set to null in onDestroy, so any use outside that span meets null.
     * Grid position uris_img.size() is treated as the add cell.
     */
    public static List<Uri> uris_img;//  存放图片地址

    private GridView noScrollgridview;
    private EditText send_dynamic_et;
    private DynamicSendAdapter adapter;
    private LinearLayout dynamic_layout;
    private ImageView send_dynamic_pictures;
    /**
     * Set just before the camera is launched with REQUEST_SL_PHOTOGRAPH, and read back in
     * onActivityResult.
     */
    private File temp_capture;//  拍照后的临时文件
    /**
     * Latest non-null task from upLoadSingleProgress. It stays null until the worker reports one,
     * and until then cancelling the dialog has no task to stop.
     */
    private WebTask uploadWebTask;//  上传任务

    @Override
    protected DynamicSendWorker initExecutor() {
        return new DynamicSendWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.dynamic_send_activity;
    }

    @Override
    protected void init() {
        // A fresh empty list is made for each new instance of this screen.
        uris_img = new ArrayList<>();
        ((TextView) findViewById(R.id.tv_title)).setText("发动态");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_right).setOnClickListener(this);
        // The divider under the title bar is set to full width and 1 px high.
        findViewById(R.id.lin_view).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        ((TextView) findViewById(R.id.tv_right)).setText("发送");

        send_dynamic_et = (EditText) findViewById(R.id.send_dynamic_et);
        dynamic_layout = (LinearLayout) findViewById(R.id.dynamic_layout);
        send_dynamic_pictures = (ImageView) findViewById(R.id.send_dynamic_pictures);
        send_dynamic_pictures.setOnClickListener(this);

        noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter gets only the activity; the grid's click handler below reads uris_img
        // directly.
        adapter = new DynamicSendAdapter(this);
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell just past the last picture opens the source chooser instead of the
                // viewer; for example, with 3 pictures that is position 3.
                if (position == uris_img.size()) {
                    showPopupWindow(view);

                } else {
                    // Tapping an image opens the full-screen image viewer at its index.
                    List<String> urls = new ArrayList<>();
                    for (Uri uri : uris_img) urls.add(uri.toString());
                    ActivityImageReview.launch(DynamicSendActivity2.this, urls, position, "");
                }
            }
        });

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_dynamic_pictures:
                showPopupWindow(v);
                break;

            case R.id.tv_right:
                final Editable content = send_dynamic_et.getText();
                if (TextUtils.isEmpty(content.toString())) {
                    showTip("内容不能为空");
                    return;
                }
                // With no pictures the text is posted straight away with a null URL list and no
                // loading dialog; newPicTextMomentResult still calls hideLoading.
                if (uris_img.size() == 0) {
                    executer.newPicTextMoment(null, content.toString());
                    return;
                }
                // Clears the worker's cancel flag, which a cancel in an earlier attempt may have
                // left set to true.
                executer.setIsCancel(false);
                // This cancel action applies until the first progress update, when upLoadProgress
                // installs its own listener.
                showLoading("正在发布...", new ProgressInterruptListener() {
                    @Override
                    public void onProgressInterruptListener(ProgressDialog loadingProgree) {

                        // The task is stopped and the flag set only when a task has already been
                        // reported; before that the dialog just closes.
                        if (uploadWebTask != null) {
                            uploadWebTask.cancelTask();
                            executer.setIsCancel(true);
                        }
                        showTip("取消发布");
                        hideLoading();
                    }
                });
                List<File> list = new ArrayList<>();
                for (int i = 0; i < uris_img.size(); i++) {
                    // Each picture Uri is resolved to a filesystem path by FileUtil.getPath,
                    // keeping uris_img order.
                    File file = new File(FileUtil.getPath(this, uris_img.get(i)));
                    list.add(file);
                }
                // Outcomes come back through upLoadProgress, upLoadSingleProgress and
                // upLoadResult.
                executer.uploadFile(list);
                break;
        }
    }

    @Override
    public void upLoadResult(boolean isok, String msg, List<String> url_list) {
        if (isok) {
            // The text is read from the EditText again here rather than reusing the value checked
            // in onClick.
            executer.newPicTextMoment(url_list, send_dynamic_et.getText().toString());
        } else {
            showTip(msg);
        }
    }

    @Override
    public void upLoadProgress(String progress) {
        // Each progress update shows the loading dialog with the new text. This listener cancels
        // uploadWebTask, sets the cancel flag and dismisses the dialog.
        showLoading(progress, new ProgressInterruptListener() {
            @Override
            public void onProgressInterruptListener(ProgressDialog loadingProgree) {
                if (uploadWebTask != null) {
                    uploadWebTask.cancelTask();
                }
                executer.setIsCancel(true);
                showTip("取消发布");
                loadingProgree.dismiss();
            }
        });
    }

    @Override
    public void upLoadSingleProgress(float progress, WebTask task) {
        if (task != null) {
            uploadWebTask = task;
        }
    }

    @Override
    public void newPicTextMomentResult(boolean isok, String msg, NewMomentResponse res) {
        // The dialog is hidden for both success and failure.
        hideLoading();
        if (isok) {
            showTip("发布成功");
            // Posts a CircleFrientEvent on the default EventBus for its subscribers before the
            // screen closes.
            EventBus.getDefault().post(new CircleFrientEvent());
            finish();
        } else {
            showTip(msg);
        }
    }

    //  选择图片来源的弹窗（拍照 / 相册）
    private void showPopupWindow(View v) {
        View windowview = LayoutInflater.from(this).inflate(R.layout.window_head, null);
        final PopupWindow popupWindow = new PopupWindow(windowview, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable, with a background drawable set, so the popup takes key input and can be
        // dismissed by touches outside it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        // Dims this window to 0.7 alpha while the popup is open; the dismiss listener below
        // restores it to 1.0.
        this.backgroundAlpha(0.7F);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0F);
            }
        });

        windowview.findViewById(R.id.from_paizhao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Named by the current time in milliseconds, inside PATH_IMAGE_TEMP.
                File photo = new File(ClientConstant.PATH_IMAGE_TEMP, System.currentTimeMillis() + ".jpg");

                // Remembered before launch so onActivityResult can size-check and add this same
                // file.
                temp_capture = photo;
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // The directory has to exist before the camera can write the photo into it.
                photo.getParentFile().mkdirs();

                // The temp file's content Uri from the app's FileProvider is handed to the camera
                // as the output, and the result is then read through temp_capture.
                Uri fileuri = FileProvider.getUriForFile(DynamicSendActivity2.this, "com.velnetro.risense.fileprovider", photo);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileuri);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileuri); // 传递Uri对象
                startActivityForResult(intent, ClientConstant.REQUEST_SL_PHOTOGRAPH);
                popupWindow.dismiss();
            }
        });
        windowview.findViewById(R.id.from_xiangce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery picker limited to JPEG and PNG; the picked Uris come back under
                // REQUEST_SL_GALLERY.
                Matisse.from(DynamicSendActivity2.this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                        .countable(true)
                        .maxSelectable(9 - uris_img.size())
                        .gridExpectedSize(400)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(ClientConstant.REQUEST_SL_GALLERY);
                popupWindow.dismiss();
            }
        });
        // The viewer entry and divider of window_head are hidden, leaving camera, gallery and
        // cancel.
        windowview.findViewById(R.id.see_bigmip).setVisibility(View.GONE);
        windowview.findViewById(R.id.line).setVisibility(View.GONE);
        windowview.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
    //  设置添加背景屏幕的透明度

    /**
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, where 1.0 is opaque. FLAG_DIM_BEHIND is
        // added on every call and is not cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ClientConstant.REQUEST_SL_GALLERY:
                    if (data != null) {
                        List<Uri> uris = Matisse.obtainResult(data);

                        boolean tooLarge = false;
                        // Every picked file is checked. The first one over the limit rejects the
                        // whole batch, so nothing from that pick is added.
                        for (int i = 0; i < uris.size(); i++) {
                            String realFilePath = FileUtil.getPath(this, uris.get(i));
                            long fileSize = FileUtil.getFileSize(new File(realFilePath));
                            // The limit is 10 × 1024 × 1024 = 10,485,760 bytes per picture.
                            if (fileSize > 1024 * 1024 * 10) {
                                showTip("单张图片大小不能超过10M!");
                                tooLarge = true;
                                break;
                            }
                        }
                        if (!tooLarge) {
                            uris_img.addAll(uris);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;

                case ClientConstant.REQUEST_SL_PHOTOGRAPH:
                    // The photo gets the same 10,485,760-byte limit; an oversized photo is not
                    // added to the list.
                    if (temp_capture != null) {
                        long fileSize = FileUtil.getFileSize(temp_capture);
                        if (fileSize > 1024 * 1024 * 10) {
                            showTip("单张图片大小不能超过10M!");
                            break;
                        }
                        // Stored as a file Uri of the temp file, not as the content Uri that
                        // was given to the camera.
                        uris_img.add(Uri.fromFile(temp_capture));
                        adapter.notifyDataSetChanged();
                    }
                    break;

                case ClientConstant.REQUEST_OPIRATION_IMG:
                    // Only redraws the grid from the current uris_img.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static list so the picked pictures do not outlive this screen.
        uris_img = null;
    }
}

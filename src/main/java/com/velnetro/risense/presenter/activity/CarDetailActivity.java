/*
 * Activity screen for adding, viewing or resubmitting one car: a plate typed cell by cell on a
 * pop-up keyboard, a plate colour, a car photo and two driving-licence photos. The launch type
 * picks the mode. Outside add mode the presenter loads the car, and onCarInfoResult makes the form
 * editable only when its status is REVIEW_FAIL; any other status makes it read-only. Photos from
 * the camera or gallery are scaled, turned to landscape, saved and uploaded, and their download
 * URLs are kept in fields that the save click sends with the plate to the presenter. The fields
 * selectedDigitIndex, plateColorIndex and uploadTarget carry the current cell, colour and photo
 * slot between click handlers, keyboard callbacks and the upload callback, and save and delete
 * results post a refresh event on EventBus before closing.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.constant.AppFileType;
import com.cytaza.server.packet.user.constant.v2.PlateColor;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.car.CarInfoResponse;
import com.elvavik.core.image.ImageLoader;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SProgressCallback;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ClientConstant;
import com.velnetro.risense.callback.CarDetailView;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseDialog;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.FileUriToPath;
import com.velnetro.risense.common.utils.MAppUtils;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.weight.PlateNumberKeyboardWidget;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.presenter.CarPresenter;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.repertory.webservice.service.SystemFileWebService;

import app.frame.util.BitmapUtils;
import app.frame.util.WindowAlphaUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for the plate cells, colour chips and buttons through a single
 * onClick, and receives presenter results through the CarDetailView callbacks.
 */
public class CarDetailActivity extends BaseActivity<CarPresenter> implements View.OnClickListener, CarDetailView {

    private static final String TAG = CarDetailActivity.class.getSimpleName();
    private TextView titleView;
    private TextView saveView;
    private EditText plateEditText;
    private ImageView drivingLicenseView1;
    private ImageView drivingLicenseView1UploadView;
    private ImageView drivingLicenseView2;
    private ImageView drivingLicenseView2UploadView;
    private TextView plateDigit1;
    private TextView plateDigit2;
    private TextView plateDigit3;
    private TextView plateDigit4;
    private TextView plateDigit5;
    private TextView plateDigit6;
    private TextView plateDigit7;
    private TextView plateDigit8;
    private TextView drivingLicenseErrorView;
    private TextView drivingLicenseErrorText;
    private TextView carImageErrorView;
    private TextView deleteView;
    private TextView carNumberErrorView;
    private TextView plateColorErrorView;
    private TextView plateErrorView;
    private TextView blueView;
    private TextView greenView;
    private TextView yellowView;
    private TextView blackView;
    private ImageView carImageView;
    private ImageView carImageUploadView;
    private ImageView backButton;
    private TextView regionView;
    //当前选中的数字索引(第几个)
    private int selectedDigitIndex = 0;
    //当前车牌的颜色索引
    private int plateColorIndex = 0;
    /**
     * Screen mode read from the launching intent: 2 is add mode, and any other value, including
     * the -1 used when the extra is missing, loads the car by carId.
     */
    private int type;
    private int uploadTarget = 0;//当前上传的图片索引(0车辆照片,1/2行驶证)
    /**
     * The eight plate cells in on-screen order, filled in init. Index 7 is shown only for the
     * green colour, so code checks visibility before moving into it or reading it.
     */
    private List<TextView> plateDigitViews = new ArrayList<>();
    /**
     * Puts the type and carId extras that init reads back. A null carId stores no long value, so
     * init falls back to -1 and the save click then sends a null id.
     */
    public static void start(Context context,int type,Long carId) {
        Intent intent = new Intent();
        intent.setClass(context, CarDetailActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("carId",carId);
        context.startActivity(intent);
    }
    /**
     * Non-null only while the plate keyboard is up. Both the done button and the dismiss listener
     * reset it to null, so the next showPlateKeyboard call builds a fresh popup.
     */
    private PopupWindow keyboardPopup;
    private String carImageUrl;
    /**
     * Target size for the three photo views and for decoding picked images, set once in init from
     * the screen width.
     */
    private float imageWidth;
    private float imageHeight;
    private TextView keyboardDoneView;
    private PlateNumberKeyboardWidget plateKeyboard;
    /**
     * Builds and shows the keyboard only when none is up. When one is already showing, the call
     * only switches its layout: provinces for the first cell, letters and digits for the rest. The
     * done view, the key callbacks and the dismiss handling are wired once per popup.
     */
    private void showPlateKeyboard(final View targetView) {
        if (keyboardPopup == null) {
            View popup = LayoutInflater.from(this).inflate(R.layout.window_keyboard, null);
            keyboardPopup = new PopupWindow(popup, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            keyboardPopup.setBackgroundDrawable(new BitmapDrawable());
            keyboardPopup.setAnimationStyle(R.style.Popupwindow);
            keyboardDoneView = (TextView) popup.findViewById(R.id.keyboard_done_tv);
            plateKeyboard = (PlateNumberKeyboardWidget) popup.findViewById(R.id.keyboard_pnkw);
            int[] location = new int[2];
            targetView.getLocationOnScreen(location);
            keyboardPopup.showAtLocation(targetView, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
            keyboardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    try {
                        // Clearing the field lets the next tap on a cell or on the region view
                        // create a new popup.
                        keyboardPopup = null;
                    } catch (Exception e) {
                    }
                }
            });

            keyboardDoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        keyboardPopup.dismiss();
                    } catch (Exception e) {

                    }

                    keyboardPopup = null;
                }
            });

            plateKeyboard.setOnWidgetEventCallback(new PlateNumberKeyboardWidget.OnWidgetEventListener() {
                @Override
                public void onPlateNumberClicked(String plateNumber) {
                    // Writes the key into the selected cell, then moves right only if the next
                    // cell exists and is visible. On a blue plate at index 6 the hidden eighth
                    // cell keeps the selection at 6, so the next key overwrites that cell.
                    plateDigitViews.get(selectedDigitIndex).setText(plateNumber);
                    if ((selectedDigitIndex + 1) < plateDigitViews.size() && plateDigitViews.get(selectedDigitIndex + 1).getVisibility() == View.VISIBLE) {
                        selectedDigitIndex++;
                        refreshPlateSelection();
                    }
                }

                @Override
                public void onPlateNumberDeleteClicked() {
                    // Clears the selected cell first, then steps left. At index 0 the cell is
                    // emptied and the selection stays.
                    plateDigitViews.get(selectedDigitIndex).setText("");
                    if (selectedDigitIndex > 0) {
                        selectedDigitIndex--;
                        refreshPlateSelection();
                    }
                }
            });
        }
        // Runs on every call, including when the popup already existed, so the layout always
        // matches the selected cell.
        if (selectedDigitIndex == 0) {
            plateKeyboard.setShowProvince();
        } else {
            plateKeyboard.setShowNumbers();
        }
    }

    /**
     * Builds a new chooser on each call with camera, gallery and cancel buttons. The window is
     * dimmed to 0.7 alpha while it is up and restored by the dismiss listener, which covers all
     * three buttons because each one dismisses the popup.
     */
    private void showPhotoPopup(View view) {
        View popView = LayoutInflater.from(this).inflate(R.layout.upload_carimage, null);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置动画
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        WindowAlphaUtil.setBackgroundAlpha(this, 0.7f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowAlphaUtil.setBackgroundAlpha(CarDetailActivity.this, 1f);
            }
        });
        // 添加响应事件
        popView.findViewById(R.id.from_paizhao).setOnClickListener(new View.OnClickListener() {// 拍照

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes its shot to this temp file. The photograph branch of
                // onActivityResult reads it back through getCarTemp(false) rather than from the
                // result intent.
                File file = MAppUtils.getCarTemp(true);
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //如果在Android7.0以上,使用FileProvider获取Uri
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The authority must match a FileProvider declared for the app, or
                    // getUriForFile throws.
                    uri = FileProvider.getUriForFile(CarDetailActivity.this, "com.velnetro.risense.fileprovider", file);
                } else {
                    //否则使用Uri.fromFile(file)方法获取Uri
                    uri = Uri.fromFile(file);
                }
                // "output" is the MediaStore.EXTRA_OUTPUT key, so the camera stores the full image
                // in the file instead of returning a thumbnail.
                intent.putExtra("output", uri);
                // REQUEST_SL_PHOTOGRAPH is matched in onActivityResult for camera results, and
                // REQUEST_SL_GALLERY for gallery results.
                startActivityForResult(intent, ClientConstant.REQUEST_SL_PHOTOGRAPH);
                popupWindow.dismiss();
            }
        });
        popView.findViewById(R.id.from_xiangce).setOnClickListener(new View.OnClickListener() {// 相册

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                // 如果限制上传到服务器的图片类型时可以直接写如："image/jpeg 、 image/png等)
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(intent, ClientConstant.REQUEST_SL_GALLERY);
                popupWindow.dismiss();
            }
        });
        popView.findViewById(R.id.cancle).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

    }


    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_cardetail;
    }
    //上传图片到服务器
    private void uploadCarImage(final Bitmap bitmap, File file) {
        WebServiceManage.getService(SystemFileWebService.class)
                .uploadFile(AppFileType.CAR_INFO, file).setCallback(new SProgressCallback<SystemFileWebService.UploadResult>() {
            @Override
            public void callback(boolean b, String s, SystemFileWebService.UploadResult result) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (b) {
                    T.show("图片上传成功");
                    // 0 is the car photo, 1 and 2 are the two licence sides; any other value only
                    // shows the toast.
                    if (uploadTarget == 0) {
                        carImageView.setImageBitmap(bitmap);
                        carImageUrl = result.getDownloadUrl();
                    } else if (uploadTarget == 1) {
                        drivingLicenseView1.setImageBitmap(bitmap);
                        drivingLicenseAUrl = result.getDownloadUrl();
                    } else if (uploadTarget == 2) {
                        drivingLicenseBUrl = result.getDownloadUrl();
                        drivingLicenseView2.setImageBitmap(bitmap);
                    }
                } else {
                    T.show("图片上传失败");
                }
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    /**
     * Applies the colour and selection to the views. The eighth cell appears only for green
     * (plateColorIndex 1); for any other colour a selection of 7 is pulled back to 6 so it never
     * points at a hidden cell. It then switches the keyboard layout if a keyboard exists and
     * paints the selected cell blue and all others gray. An index of -1, as set in read-only mode,
     * leaves every cell gray.
     */
    private void refreshPlateSelection() {
        if (plateColorIndex == 1) {
            plateDigitViews.get(7).setVisibility(View.VISIBLE);
        } else {
            plateDigitViews.get(7).setVisibility(View.GONE);
            if (selectedDigitIndex >= 7) {
                selectedDigitIndex = 6;
            }
        }
        if (plateKeyboard != null) {
            if (selectedDigitIndex == 0) {
                plateKeyboard.setShowProvince();
            } else {
                plateKeyboard.setShowNumbers();
            }
        }
        for (int i = 0; i < plateDigitViews.size(); i++) {
            plateDigitViews.get(i).setBackgroundResource(R.drawable.carnumber_gray);
            if (i == selectedDigitIndex) {
                plateDigitViews.get(selectedDigitIndex).setBackgroundResource(R.drawable.carnumber_bluenumber);
            } else {
                plateDigitViews.get(i).setBackgroundResource(R.drawable.carnumber_gray);
            }
        }
    }
    /**
     * -1 when the intent carries no id. The save click turns -1 into a null id.
     */
    private Long carId;;
    /**
     * Add mode (type 2) starts with an empty form. Every other type asks the presenter for the
     * car, and the answer arrives in onCarInfoResult.
     */
    private void initData() {
        if (type!=2){
            executer.loadCarInfo(carId);
        }
    }
    @Override
    protected CarPresenter initExecutor() {
        return new CarPresenter(this);
    }

    /**
     * Stays null in add mode and until a load succeeds. onSaveResult reads its status to pick the
     * toast.
     */
    private CarInfoResponse carInfo;
    @Override
    public void onDeleteResult(boolean success, String msg, Response response) {
        if (success){
            if (type==2){

            }else {
                T.show("删除成功");
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.REFRESH_MYCARS));
                finish();
            }
        }
    }

    @Override
    public void onSaveResult(boolean success, String msg, Response response) {
        if (success){
            // A REVIEW_FAIL car was resubmitted, so the toast reports a modification. Anything
            // else, including add mode where carInfo is null, reports an addition. Both paths post
            // the refresh event and close.
            if (carInfo!=null&&carInfo.getStatus().equals("REVIEW_FAIL")) {
                T.show("修改成功");
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.REFRESH_MYCARS));
                finish();
            }else {
                T.show("添加成功");
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.REFRESH_MYCARS));
                finish();
            }
        }else {
            // A failure shows the presenter's message and keeps the form open for another try.
            T.show(msg);
        }
    }

    @Override
    public void onCarInfoResult(boolean success, String msg, CarInfoResponse response) {
        // Only a successful load changes the screen. After a failure, back is the only wired
        // control.
        if (success){
            carInfo = response;
            // REVIEW_FAIL opens the form for editing with the same listeners that add mode sets in
            // init. The upload buttons are drawn at 0.3 alpha but stay clickable.
            if (response.getStatus().equals("REVIEW_FAIL")){
                plateDigit1.setOnClickListener(this);
                plateDigit2.setOnClickListener(this);
                plateDigit3.setOnClickListener(this);
                plateDigit4.setOnClickListener(this);
                plateDigit5.setOnClickListener(this);
                plateDigit6.setOnClickListener(this);
                plateDigit7.setOnClickListener(this);
                plateDigit8.setOnClickListener(this);
                backButton.setOnClickListener(this);
                blueView.setOnClickListener(this);
                greenView.setOnClickListener(this);
                yellowView.setOnClickListener(this);
                blackView.setOnClickListener(this);
                deleteView.setOnClickListener(this);
                carImageUploadView.setOnClickListener(this);
                regionView.setOnClickListener(this);
                drivingLicenseView1UploadView.setOnClickListener(this);
                drivingLicenseView2UploadView.setOnClickListener(this);
                saveView.setOnClickListener(this);

                carImageUploadView.setAlpha(0.3f);
                drivingLicenseView1UploadView.setAlpha(0.3f);
                drivingLicenseView2UploadView.setAlpha(0.3f);
                titleView.setText("编辑信息");
            }else {
                // Any other status is read-only: the upload buttons and save are hidden, the
                // scroll view's margins are zeroed to take the freed space, and delete is wired
                // besides back.
                titleView.setText("车辆详情");
                carImageUploadView.setVisibility(View.GONE);
                drivingLicenseView1UploadView.setVisibility(View.GONE);
                drivingLicenseView2UploadView.setVisibility(View.GONE);
                saveView.setVisibility(View.GONE);
                // Only width and height are copied from the scroll view's current params, so the
                // new params differ from the old ones in their margins.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(scrollView.getLayoutParams());
                layoutParams.setMargins(0,0,0,0);
                scrollView.setLayoutParams(layoutParams);
                deleteView.setOnClickListener(this);
                drivingLicenseErrorText.setVisibility(View.GONE);
                carNumberErrorView.setVisibility(View.GONE);
            }
            String carPlateNumber = response.getCarPlateNumber();
            // The server colour code maps 1 to blue, 2 to green, 3 to yellow and any other value
            // to black, the same order as plateColorIndex 0 to 3.
            int val = response.getCarPlateColor().val;
            AppLogger.d("carDetailResult: val    "+val);
            if (val==1){
                // performClick runs onClick, which styles the chips, sets plateColorIndex and
                // refreshes the cells. In read-only mode no chip has a listener yet, so the
                // matching chip gets one for this click only. setClickable(false) must come after
                // setOnClickListener, which makes the view clickable again. The other chips stay
                // without listeners.
                if (!carInfo.getStatus().equals("REVIEW_FAIL")){
                    blueView.setOnClickListener(this);
                    blueView.performClick();
                    blueView.setClickable(false);
                }else {
                    blueView.performClick();
                }
            }else if (val==2){
                if (!carInfo.getStatus().equals("REVIEW_FAIL")){
                    greenView.setOnClickListener(this);
                    greenView.performClick();
                    greenView.setClickable(false);
                }else {
                    greenView.performClick();
                }
            }else if (val==3){
                if (!carInfo.getStatus().equals("REVIEW_FAIL")){
                    yellowView.setOnClickListener(this);
                    yellowView.performClick();
                    yellowView.setClickable(false);
                }else {
                    yellowView.performClick();
                }
            }else {
                if (!carInfo.getStatus().equals("REVIEW_FAIL")){
                    blackView.setOnClickListener(this);
                    blackView.performClick();
                    blackView.setClickable(false);
                }else {
                    blackView.performClick();
                }
            }
            // Each character of the plate goes into its own cell from the left, so the plate must
            // have at most eight characters. The colour was applied first, so for green the eighth
            // cell is already visible.
            char[] chars = carPlateNumber.toCharArray();
            for (int i = 0; i < chars.length;i++){
                String s = String.valueOf(chars[i]);
                plateDigitViews.get(i).setText(s);
            }
            // Read-only mode removes the highlight by selecting -1. In edit mode cell 0, left by
            // the colour click, stays highlighted.
            if (!carInfo.getStatus().equals("REVIEW_FAIL")){
                selectedDigitIndex = -1;
                refreshPlateSelection();
            }
            ImageLoader.loadThumbnailFallback(response.getCarPic(), carImageView,false);
            ImageLoader.loadThumbnailFallback(response.getDrivingLicenseA(), drivingLicenseView1,false);
            ImageLoader.loadThumbnailFallback(response.getDrivingLicenseB(), drivingLicenseView2,false);
            // The loaded URLs fill the fields that save checks, so a resubmission can reuse the
            // images without uploading them again.
            drivingLicenseAUrl = response.getDrivingLicenseA();
            drivingLicenseBUrl = response.getDrivingLicenseB();
            carImageUrl = response.getCarPic();
            // Review messages appear only in edit mode and only for fields the server filled in.
            if (carInfo.getStatus().equals("REVIEW_FAIL")){
                if (!TextUtils.isEmpty(response.getPlateColorErrorMsg())){
                    plateColorErrorView.setVisibility(View.VISIBLE);
                    plateColorErrorView.setText(response.getPlateColorErrorMsg());
                }
                if (!TextUtils.isEmpty(response.getPlateErrorMsg())){
                    plateErrorView.setVisibility(View.VISIBLE);
                    plateErrorView.setText(response.getPlateErrorMsg());
                }
                if (!TextUtils.isEmpty(response.getCarPicErrorMsg())){
                    carImageErrorView.setVisibility(View.VISIBLE);
                    carImageErrorView.setText(response.getCarPicErrorMsg());
                }
                if (!TextUtils.isEmpty(response.getDrivingLicenseErrorMsg())){
                    drivingLicenseErrorView.setTextColor(getResources().getColor(R.color.text_red));
                    drivingLicenseErrorView.setVisibility(View.VISIBLE);
                    drivingLicenseErrorView.setText(response.getDrivingLicenseErrorMsg());
                }
            }
        }
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this,true,findViewById(R.id.main_padding_view));
        // 设置状态栏深色图标
        StatusBarCompat.setDarkIconMode(this);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", -1);
        carId = intent.getLongExtra("carId", -1);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        deleteView = (TextView) findViewById(R.id.delete);
        plateColorErrorView = (TextView) findViewById(R.id.carcolor);//车牌颜色
        blueView = (TextView) findViewById(R.id.blue);
        greenView = (TextView) findViewById(R.id.green);
        yellowView = (TextView) findViewById(R.id.yellow);
        blackView = (TextView) findViewById(R.id.black);
        plateErrorView = (TextView) findViewById(R.id.carnumber);//车牌号
        regionView = (TextView) findViewById(R.id.region);//选区域
        plateEditText = (EditText) findViewById(R.id.carnumber_edittext);
        drivingLicenseErrorText = (TextView) findViewById(R.id.driveliscenerror_text);
        carImageErrorView = (TextView) findViewById(R.id.carimage_text);//车辆图片详情
        carImageView = (ImageView) findViewById(R.id.carimage);
        carImageUploadView = (ImageView) findViewById(R.id.carimageuploade);
        drivingLicenseView1 = (ImageView) findViewById(R.id.drivinglicense1);
        drivingLicenseView2 = (ImageView) findViewById(R.id.drivinglicense2);
        drivingLicenseView1UploadView = (ImageView) findViewById(R.id.drivinglicense1up);
        drivingLicenseView2UploadView = (ImageView) findViewById(R.id.drivinglicense2up);
        saveView = (TextView) findViewById(R.id.save);//保存按钮
        scrollView = (ScrollView) findViewById(R.id.scollview);//scrollview
        titleView = (TextView) findViewById(R.id.title);//标题
        drivingLicenseErrorView = (TextView) findViewById(R.id.driveliscenerror);//行驶证详情
        carNumberErrorView = (TextView) findViewById(R.id.carnumber_error);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // For example, a 1080 px wide display gives imageWidth 691.2 and imageHeight about 408.96,
        // cast to 691 by 408 for the views. The same values bound the decoding in
        // onActivityResult.
        imageWidth = width * 0.64f;
        imageHeight = imageWidth * 0.59166664f;
        AppLogger.d("init: imageWidth "+imageWidth);
        AppLogger.d("init: imageHeigth "+imageHeight);
        AppLogger.d("init: width "+width);
        // One LayoutParams object is shared by all three image views, so they always get the same
        // size.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(((int) imageWidth),(int) imageHeight);
        carImageView.setLayoutParams(layoutParams);
        drivingLicenseView1.setLayoutParams(layoutParams);
        drivingLicenseView2.setLayoutParams(layoutParams);

        plateDigit1 = (TextView) findViewById(R.id.number1);
        plateDigit2 = (TextView) findViewById(R.id.number2);
        plateDigit3 = (TextView) findViewById(R.id.number3);
        plateDigit4 = (TextView) findViewById(R.id.number4);
        plateDigit5 = (TextView) findViewById(R.id.number5);
        plateDigit6 = (TextView) findViewById(R.id.number6);
        plateDigit7 = (TextView) findViewById(R.id.number7);
        plateDigit8 = (TextView) findViewById(R.id.number8);
        // The position in this list is the cell index used by selectedDigitIndex, the keyboard
        // callbacks and the save loop.
        plateDigitViews.add(plateDigit1);
        plateDigitViews.add(plateDigit2);
        plateDigitViews.add(plateDigit3);
        plateDigitViews.add(plateDigit4);
        plateDigitViews.add(plateDigit5);
        plateDigitViews.add(plateDigit6);
        plateDigitViews.add(plateDigit7);
        plateDigitViews.add(plateDigit8);
        // In add mode every control is wired at once. Otherwise the controls other than back stay
        // inert until onCarInfoResult decides between edit and read-only.
        if (type==2){
            plateDigit1.setOnClickListener(this);
            plateDigit2.setOnClickListener(this);
            plateDigit3.setOnClickListener(this);
            plateDigit4.setOnClickListener(this);
            plateDigit5.setOnClickListener(this);
            plateDigit6.setOnClickListener(this);
            plateDigit7.setOnClickListener(this);
            plateDigit8.setOnClickListener(this);
            backButton.setOnClickListener(this);
            blueView.setOnClickListener(this);
            greenView.setOnClickListener(this);
            yellowView.setOnClickListener(this);
            blackView.setOnClickListener(this);
            deleteView.setOnClickListener(this);
            carImageUploadView.setOnClickListener(this);
            regionView.setOnClickListener(this);
            drivingLicenseView1UploadView.setOnClickListener(this);
            drivingLicenseView2UploadView.setOnClickListener(this);
            saveView.setOnClickListener(this);

            titleView.setText("添加车辆");
            deleteView.setVisibility(View.GONE);
        }
        initData();

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ClientConstant.REQUEST_SL_GALLERY:// 相册
                    // A gallery result without a URI returns before the loading dialog opens, so
                    // nothing is left to dismiss.
                    if (data.getData() == null) {
                        return;
                    }
                    showLoading("正在上传...", null);
                    // Decodes the picked image sampled toward the view size, then compresses it.
                    // The resulting bitmap serves as both the preview and the content of the
                    // uploaded file.
                    Bitmap bitmap = BitmapUtils.compressBitmapToSize(BitmapUtils.decodeSampledBitmap(FileUriToPath.getImageAbsolutePath(this,
                            data.getData()),(int)imageWidth,(int)imageHeight));
                    // 保存的位置
                    File fileName = MAppUtils.getCarTemp(true);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();

                    AppLogger.d("onActivityResult: width     "+width);
                    AppLogger.d("onActivityResult: height    "+height);
                    AppLogger.d("onActivityResult: "+fileName.length());
                    // Portrait images are turned 90 degrees counter-clockwise so the stored photo
                    // is landscape: a 600 by 800 bitmap becomes 800 by 600. Landscape and square
                    // images are kept as decoded.
                    if (width < height) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(-90);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }
                    // The file is written before the upload begins, because the upload sends the
                    // file while the bitmap is kept for the preview.
                    BitmapUtils.saveBitmap(fileName, bitmap);
                    uploadCarImage(bitmap, fileName);
                    break;
                case ClientConstant.REQUEST_SL_PHOTOGRAPH:// 拍照
                    // The camera wrote to the temp file named when it was launched, so the result
                    // intent's data is not read here.
                    Uri uri = Uri.fromFile(MAppUtils.getCarTemp(false));
                    AppLogger.d("onActivityResult: "+uri);
                    showLoading("正在上传...", null);
                    Bitmap bitmap21= BitmapUtils.compressBitmapToSize(BitmapUtils.decodeSampledBitmap(FileUriToPath.getImageAbsolutePathnew(this,uri),
                            (int)imageWidth,(int)imageHeight));
                    // 保存的位置
                    File fileName1 = MAppUtils.getCarTemp(true);
                    int width1 = bitmap21.getWidth();
                    int height1 = bitmap21.getHeight();
                    AppLogger.d("onActivityResult: width     "+width1);
                    AppLogger.d("onActivityResult: height    "+height1);
                    AppLogger.d("onActivityResult: "+fileName1.length());
                    // Same landscape rule as the gallery branch.
                    if (width1 < height1) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(-90);
                        bitmap21 = Bitmap.createBitmap(bitmap21, 0, 0, bitmap21.getWidth(), bitmap21.getHeight(), matrix, true);
                    }
                    BitmapUtils.saveBitmap(fileName1, bitmap21);
                    uploadCarImage(bitmap21, fileName1);
                    break;
            }
        }
    }
    private ScrollView scrollView;
    /**
     * Download URLs of the two licence sides, set by an upload or by the loaded car. Save requires
     * both.
     */
    private String drivingLicenseAUrl;
    private String drivingLicenseBUrl;
    @Override
    public void onCameraAndGalleryPermissionGrantResult(boolean b, boolean isShowDialog) {
        if (isShowDialog){
            AppLogger.d("onCameraAndGalleryPermissionGrantResult: 111");
            final CustomDialog dialog = new CustomDialog(CarDetailActivity.this);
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
                        // If the app details page cannot be started, the general settings screen
                        // is opened instead.
                        try {
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            intent = new Intent("android.settings.SETTINGS");
                            startActivity(intent);
                            dialog.dismiss();
                        }
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Dismissal by either button clears the flag. The next onResume then checks
                    // the permission again and opens the chooser if it has been granted.
                    cameraPermissionPending = false;
                }
            });
            dialog.show();

        }else if (b){
            AppLogger.d("onCameraAndGalleryPermissionGrantResult: 222");
            // The keyboard popup is closed first so it does not sit over the chooser.
            if (uploadTarget == 0) {
                if (keyboardPopup != null && keyboardPopup.isShowing()) {
                    keyboardPopup.dismiss();
                }
                showPhotoPopup(carImageUploadView);
            }
            if (uploadTarget == 1) {
                if (keyboardPopup != null && keyboardPopup.isShowing()) {
                    keyboardPopup.dismiss();
                }
                showPhotoPopup(drivingLicenseView1UploadView);
            } else if (uploadTarget == 2) {
                if (keyboardPopup != null && keyboardPopup.isShowing()) {
                    keyboardPopup.dismiss();
                }
                showPhotoPopup(drivingLicenseView2UploadView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            // Each chip case paints the chosen chip filled and the others outlined, then stores
            // its index (0 blue, 1 green, 2 yellow, 3 black). refreshPlateSelection then shows or
            // hides the eighth cell to match.
            case R.id.blue:
                blueView.setBackgroundResource(R.drawable.carnumber_blue);
                blueView.setTextColor(Color.parseColor("#ffffff"));
                greenView.setBackgroundResource(R.drawable.carnumber_soldergreen);
                greenView.setTextColor(Color.parseColor("#3acf95"));
                yellowView.setBackgroundResource(R.drawable.carnumber_solderyellow);
                yellowView.setTextColor(Color.parseColor("#f5c55e"));
                blackView.setBackgroundResource(R.drawable.carnumber_solderblack);
                blackView.setTextColor(Color.parseColor("#333333"));
                plateColorIndex=0;
                refreshPlateSelection();
                break;
            case R.id.green:
                blueView.setBackgroundResource(R.drawable.carnumber_solderblue);
                blueView.setTextColor(Color.parseColor("#5199f6"));
                greenView.setBackgroundResource(R.drawable.carnumber_green);
                greenView.setTextColor(Color.parseColor("#ffffff"));
                yellowView.setBackgroundResource(R.drawable.carnumber_solderyellow);
                yellowView.setTextColor(Color.parseColor("#f5c55e"));
                blackView.setBackgroundResource(R.drawable.carnumber_solderblack);
                blackView.setTextColor(Color.parseColor("#333333"));
                plateColorIndex=1;
                refreshPlateSelection();
                break;
            case R.id.yellow:
                blueView.setBackgroundResource(R.drawable.carnumber_solderblue);
                blueView.setTextColor(Color.parseColor("#5199f6"));
                greenView.setBackgroundResource(R.drawable.carnumber_soldergreen);
                greenView.setTextColor(Color.parseColor("#3acf95"));
                yellowView.setBackgroundResource(R.drawable.carnumber_yellow);
                yellowView.setTextColor(Color.parseColor("#ffffff"));
                blackView.setBackgroundResource(R.drawable.carnumber_solderblack);
                blackView.setTextColor(Color.parseColor("#333333"));
                plateColorIndex=2;
                refreshPlateSelection();

                break;
            case R.id.black:
                blueView.setBackgroundResource(R.drawable.carnumber_solderblue);
                blueView.setTextColor(Color.parseColor("#5199f6"));
                greenView.setBackgroundResource(R.drawable.carnumber_soldergreen);
                greenView.setTextColor(Color.parseColor("#3acf95"));
                yellowView.setBackgroundResource(R.drawable.carnumber_solderyellow);
                yellowView.setTextColor(Color.parseColor("#f5c55e"));
                blackView.setBackgroundResource(R.drawable.carnumber_black);
                blackView.setTextColor(Color.parseColor("#ffffff"));
                plateColorIndex=3;
                refreshPlateSelection();
                break;
            case R.id.carimageuploade:
                // uploadTarget is set before the permission check, so a later grant, handled in
                // the permission callback or in onResume, opens the chooser for this slot.
                uploadTarget = 0;
                if (isHaveCameraAndGalleryPermission()) {
                    if (keyboardPopup != null && keyboardPopup.isShowing()) {
                        keyboardPopup.dismiss();
                    }
                    showPhotoPopup(carImageUploadView);
                }else {
                    requestPermissionForCameraAndGallery();
                }
                break;
            case R.id.delete:
                // The delete request is sent only after confirmation, and its result comes back
                // through onDeleteResult.
                final BaseDialog dialog = new BaseDialog(CarDetailActivity.this);
                dialog.setTitle("是否删除该车辆信息?");
                dialog.setBtnCancel(new BaseDialog.OnBtnClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog) {
                        dialog.dismiss();
                        return false;
                    }
                });
                dialog.setBtnOk(new BaseDialog.OnBtnClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog) {
                        executer.deleteCar(carId);
                        dialog.dismiss();
                        return false;
                    }
                });
                dialog.show();
                break;
            case R.id.drivinglicense2up:
                uploadTarget = 2;
                if (isHaveCameraAndGalleryPermission()) {
                    if (keyboardPopup != null && keyboardPopup.isShowing()) {
                        keyboardPopup.dismiss();
                    }
                    showPhotoPopup(drivingLicenseView2UploadView);
                }else {
                    requestPermissionForCameraAndGallery();
                }
                break;
            case R.id.region:
                // Opens the keyboard without changing the selected cell.
                showPlateKeyboard(plateEditText);
                break;
            case R.id.drivinglicense1up:
                uploadTarget = 1;
                if (isHaveCameraAndGalleryPermission()) {
                    if (keyboardPopup != null && keyboardPopup.isShowing()) {
                        keyboardPopup.dismiss();
                    }
                    showPhotoPopup(drivingLicenseView1UploadView);
                }else {
                    requestPermissionForCameraAndGallery();
                }
                break;
            case R.id.save:
                // Builds the plate from visible cells only, so a hidden eighth cell adds nothing.
                // Empty cells add nothing either and make the result shorter.
                String carNumber="";
                for (TextView plate:plateDigitViews){
                    if (plate.getVisibility()==View.VISIBLE){
                        carNumber+=plate.getText();
                    }
                }
                // Green needs 8 characters, other colours 7. A blue plate with six filled cells
                // gives length 6 and is rejected.
                if (carNumber.length()<(plateColorIndex==1?8:7)){
                    T.show("请输入正确的车牌号");
                    return;
                }
                // The car photo and both licence sides must have URLs, checked in that order; the
                // first one missing stops the save with a toast.
                if (TextUtils.isEmpty(carImageUrl)){
                    T.show("请上传车辆照片");
                    return;
                }
                if (TextUtils.isEmpty(drivingLicenseAUrl)){
                    T.show("请上传行驶证照片");
                    return;
                }
                if (TextUtils.isEmpty(drivingLicenseBUrl)){
                    T.show("请上传行驶证照片");
                    return;
                }
                // plateColorIndex is mapped back to the colour sent to the server, with any value
                // above 2 counted as black.
                PlateColor p;
                if (plateColorIndex ==0){
                    p = PlateColor.BLUE;
                }else if (plateColorIndex==1){
                    p = PlateColor.GREEN;
                }else if (plateColorIndex==2){
                    p = PlateColor.YELLOW;
                }else {
                    p = PlateColor.BLACK;
                }
                AppLogger.d("onClick:carId   "+carId);
                AppLogger.d("onClick:carImage   "+carImageUrl);
                AppLogger.d("onClick:p   "+p);
                AppLogger.d("onClick:carNumber   "+carNumber);
                AppLogger.d("onClick:dirve1Image   "+drivingLicenseAUrl);
                AppLogger.d("onClick:dirve2Image   "+drivingLicenseBUrl);
                // -1 means no car id was passed, so the presenter gets null. Otherwise the
                // existing id is resubmitted through the same addCar call.
                if (carId==-1){
                    executer.addCar(null, carImageUrl,p, carNumber, drivingLicenseAUrl, drivingLicenseBUrl);
                }else {
                    executer.addCar(carId, carImageUrl,p, carNumber, drivingLicenseAUrl, drivingLicenseBUrl);
                }
                break;
            // Each cell case selects its index, opens the keyboard if none is up and repaints. For
            // number8 outside green, refreshPlateSelection pulls the index back to 6.
            case R.id.number8:
                selectedDigitIndex = 7;
                showPlateKeyboard(plateEditText);
                refreshPlateSelection();
                break;
            case R.id.number7:
                selectedDigitIndex = 6;
                showPlateKeyboard(plateEditText);
                refreshPlateSelection();
                break;
            case R.id.number6:
                selectedDigitIndex = 5;
                showPlateKeyboard(plateEditText);
                refreshPlateSelection();
                break;
            case R.id.number5:
                selectedDigitIndex = 4;
                showPlateKeyboard(plateEditText);
                refreshPlateSelection();
                break;
            case R.id.number4:
                selectedDigitIndex = 3;
                showPlateKeyboard(plateEditText);
                refreshPlateSelection();
                break;
            case R.id.number3:
                selectedDigitIndex = 2;
                showPlateKeyboard(plateEditText);
                refreshPlateSelection();
                break;
            case R.id.number2:
                selectedDigitIndex = 1;
                showPlateKeyboard(plateEditText);
                refreshPlateSelection();
                break;
            case R.id.number1:
                selectedDigitIndex = 0;
                showPlateKeyboard(plateEditText);
                refreshPlateSelection();
                break;
        }
    }
    // false while returning from the permission settings screen
    private boolean cameraPermissionPending = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after the permission dialog was dismissed. The flag is set back to true first,
        // so the check happens once per dismissal; without the permission nothing opens.
        if (!cameraPermissionPending){
            cameraPermissionPending = true;
            if (isHaveCameraAndGalleryPermission()) {
                if (uploadTarget == 0) {
                    if (keyboardPopup != null && keyboardPopup.isShowing()) {
                        keyboardPopup.dismiss();
                    }
                    showPhotoPopup(carImageUploadView);
                }
                if (uploadTarget == 1) {
                    if (keyboardPopup != null && keyboardPopup.isShowing()) {
                        keyboardPopup.dismiss();
                    }
                    showPhotoPopup(drivingLicenseView1UploadView);
                } else if (uploadTarget == 2) {
                    if (keyboardPopup != null && keyboardPopup.isShowing()) {
                        keyboardPopup.dismiss();
                    }
                    showPhotoPopup(drivingLicenseView2UploadView);
                }
            }
        }
    }
}

/*
 * Lets the user apply for a refund on one order item and shows the refundable amount for the
 * chosen quantity. init reads the order and product ids from the intent and asks the presenter for
 * the refundable amount. onBackAmountLoaded fills the product info, the price and the quantity
 * limit, and each quantity change asks for the amount again. Up to three voucher photos, from the
 * camera or the gallery, are kept in photoFiles and shown as thumbnails; a long press removes one.
 * On confirm, the presenter uploads the reason, the photos and the quantity, and
 * onProductBackResult opens the refund list on success.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.cytaza.server.packet.user.constant.v2.ProductBackMark;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.productBack.GetBackAmountResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.BackAmountCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseDialog;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.common.utils.PhotoUtils;
import com.velnetro.risense.common.weight.AddandsubtractView;
import com.velnetro.risense.common.weight.SWImageView;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.common.weight.dialog.RefundDialog;
import com.velnetro.risense.presenter.ProductBackSubmitPresenter;

import app.frame.util.UriPathUtils;
import app.frame.util.WindowAlphaUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Besides being the click and long-click listener, this activity receives callbacks from the
 * refund dialog, the photo helper, the presenter's amount and submit results, and the quantity
 * stepper.
 */
public class RefundActivity extends BaseActivity<ProductBackSubmitPresenter> implements RefundDialog.RefunListener, View.OnClickListener
        , PhotoUtils.PhotoListener, BackAmountCallback, View.OnLongClickListener,AddandsubtractView.AddandsubtranListener {

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_refund;
    }

    private SWImageView productImage;
    private TextView productNameText;
    private TextView priceText;
    private ImageView voucherAddButton;
    private EditText reasonEdit;
    private LinearLayout refundNumLayout;
    private TextView refundNumText;
    private LinearLayout voucherContainer;
    private Button confirmButton;
    private AddandsubtractView quantityView;
    private PhotoUtils photoUtils;
    private RefundDialog refundDialog;
    private TextView priceDateText;


    /**
     * Both ids default to -1 when the intent lacks the extra, and productId decides which
     * ProductBackMark is used on submit.
     */
    private long orderId;
    private long productId;
    /**
     * Refund quantity taken from the latest amount response; submit sends this value, not the
     * number read from quantityView.
     */
    private int backNum;
    /**
     * The single %s receives the same formatted amount as priceText.
     */
    private  String  priceFormat = "(最多¥%s，不含运费)";
    /**
     * Set to false only when the permission rationale dialog closes; onResume uses it to reopen
     * the photo picker once after the user comes back from settings.
     */
    private boolean permissionPending = true;
    /**
     * Opens MainActivity on the way out when the app context has no loaded mark, so leaving this
     * screen does not leave the user with no main screen behind it.
     */
    private void returnToMainIfUnloaded() {
        if (!AppContext.self().isLoadedMark()) {
            MainActivity.startMainActivity(this);
        }
    }
    /**
     * Voucher images in display order; a thumbnail's index in voucherContainer equals its index
     * here, and onLongClick relies on that.
     */
    private List<File> photoFiles = new ArrayList<>();

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        // 使状态栏字体为深色
        StatusBarCompat.setDarkIconMode(this);

        Intent intent = this.getIntent();
        // The extra key is "order=", which must match the key the caller used;
        // DetailsofrefundsActivity is started with the same key.
        this.orderId = intent.getLongExtra("order=", -1);
        this.productId = intent.getLongExtra("proid", -1L);
        photoUtils = new PhotoUtils(this, this);

        ((TextView) findViewById(R.id.tv_title)).setText("申请退款");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        this.initView();

        this.showLoading("正在计算价格...", null);
        // The first load passes -1 and 1, and only a response handled with type 1 fills the name,
        // image and max quantity; later loads from add or subtran pass the chosen quantity and 0.
        this.executer.loadBackAmount(-1, 1, this.orderId, this.productId);
        this.refundDialog = new RefundDialog(this);
        this.refundDialog.setRefunListener(this);

        // Tapping this row opens the refund dialog, whose choice comes back through refun.
        RelativeLayout rl_refund = findViewById(R.id.rela_shopcar);
        rl_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refundDialog.show();
            }
        });

    }

    private void initView() {
        priceDateText = findViewById(R.id.tv_pricedate);
        productImage = findViewById(R.id.iv_photo);
        productNameText = findViewById(R.id.tv_name);
        priceText = findViewById(R.id.tv_price);
        voucherAddButton = findViewById(R.id.iv_voucher);
        reasonEdit = findViewById(R.id.edt_why);
        refundNumText = findViewById(R.id.me_fragment_num6);
        refundNumLayout = findViewById(R.id.lin_tuikuannum);
        voucherContainer = findViewById(R.id.lin_iv_three);
        confirmButton = findViewById(R.id.btnConfirm);
        this.quantityView = findViewById(R.id.addView);
        // The stepper cannot go below 1; its upper limit is set only after the first amount
        // response arrives.
        this.quantityView.setMinnum(1);
        this.quantityView.setAddandsubtranListener(this);
        this.confirmButton.setOnClickListener(this);
        this.voucherAddButton.setOnClickListener(this);

    }

    /**
     * 刷新图片
     */
    private void refreshVoucherViews() {
        List<File> files = this.photoFiles;
        // The add button hides once three files exist, and the loop below draws at most three
        // thumbnails.
        if (files.size() >= 3) {
            this.voucherAddButton.setVisibility(View.GONE);
        } else {
            this.voucherAddButton.setVisibility(View.VISIBLE);
        }
        // The container is rebuilt from scratch each time, so after an add or a remove the child
        // order always follows photoFiles.
        this.voucherContainer.removeAllViews();
        for (int i = 0; i < files.size(); i++) {
            if (i < 3) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().
                        getDimensionPixelOffset(R.dimen.voucher), getResources().getDimensionPixelOffset(R.dimen.voucher));
                params.setMargins(getResources().getDimensionPixelOffset(R.dimen.voucher_margin), 0, 0, 0);
                imageView.setLayoutParams(params);
                // Each thumbnail uses this activity's long-click handler, which finds its position
                // by child index.
                imageView.setOnLongClickListener(this);

                Glide.with(mContext)
                        .load(files.get(i))
                        .into(imageView);
                // Inserting at i keeps the child index equal to the list index.
                voucherContainer.addView(imageView, i);
            }
        }
    }


    @Override
    public void onProductBackResult(boolean b, String info, Response response) {

        // hideLoading runs only when the progress dialog is actually shown.
        if (this.progressDialog != null && this.progressDialog.isShowing())
            this.hideLoading();
        // On success the result is set to RESULT_OK, the refund list opens and this screen closes;
        // on failure the server message is shown and the form stays open for another try.
        if (b) {
            this.showTip("申请成功");
            setResult(RESULT_OK);
            startActivity(new Intent(this, RefundListActivity.class));
            finish();
        } else {
            this.showTip(info);
        }
    }

    @Override
    public void add(View v, int num) {
        this.showLoading("正在计算价格...", null);
        // Each step of the stepper asks for a new amount for num items, with the loading dialog
        // shown until the response arrives.
        this.executer.loadBackAmount(num, 0, this.orderId, this.productId);

    }

    /**
     * Callback for a photo taken with the camera; this path does not check the three-photo limit,
     * but the add button is already hidden at three.
     */
    @Override
    public void creamer(File picFile) {
        this.photoFiles.add(picFile);
        this.refreshVoucherViews();

    }

    @Override
    public void crop_img() {

    }

    @Override
    public void onBackAmountLoaded(int type, boolean b, String info, GetBackAmountResponse response) {

        if (this.progressDialog != null && this.progressDialog.isShowing())
            this.hideLoading();
        // A failed or empty response ends the screen, whether it came from the first load or from
        // a later quantity change.
        if (b && response != null) {
            this.backNum = response.getBackNum();
            // The amount goes through Arith.getmoney and Arith.sclae2 once for priceText with a ¥
            // prefix and once for priceFormat in priceDateText.
            this.priceText.setText("¥"+Arith.sclae2(Arith.getmoney(response.getBackAmount()).doubleValue()));
            priceDateText.setText(String.format(priceFormat,Arith.sclae2(Arith.getmoney(response.getBackAmount()).doubleValue())));

            // Only the first load sets the stepper maximum, the product name and the image, so
            // later quantity changes update just the price and backNum.
            if (type == 1) {
                this.quantityView.setMaxNum(response.getBackNum());
                this.productNameText.setText(response.getProductName());
                GlidImageUtil.baseLoadImageSmall(response.getProductMainPic(),productImage);
            }
        } else {
            this.showTip(info);
            this.finish();
        }
    }

    @Override
    public void contentClick(View v, int position) {

    }

    /**
     * Every finish, including the ones after a failed load or a successful submit, first checks
     * whether MainActivity must be started.
     */
    @Override
    public void finish() {
        returnToMainIfUnloaded();
        super.finish();
    }

    @Override
    public void img(List<Uri> imgUrls) {
        // A null list from the gallery callback changes nothing.
        if (imgUrls == null) {
            return;
        }
        for (int i = 0; i < imgUrls.size(); i++) {
            // Each gallery Uri is turned into a file path so gallery images and camera files are
            // held the same way in photoFiles.
            String path = UriPathUtils.getPath(this, imgUrls.get(i));
            this.photoFiles.add(new File(path));
        }

        refreshVoucherViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every activity result, including request code 666 from the settings screens, is passed
        // to the photo helper to handle.
        this.photoUtils.onPhotoEventResult(requestCode, resultCode, data);

    }

    @Override
    public void onCameraAndGalleryPermissionGrantResult(boolean granted, boolean permissionRationale) {
        if (granted) {
            // With permission granted the picker popup opens right away, anchored to the voucher
            // row.
            new PhotoPickPopup(RefundActivity.this, this.voucherContainer);
        } else {
            // When permission is denied and permissionRationale is false, nothing is shown.
            if (permissionRationale) {
                final CustomDialog permissionDialog = new CustomDialog(this);
                permissionDialog.setMessage("该功能需要照相权限，请确保开启");
                permissionDialog.setNegtive("取消");
                permissionDialog.setPositive("去开启");
                permissionDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onNegativeClick() {
                        permissionDialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick() {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            // Opens this app's details page in system settings; if starting it
                            // throws, the catch opens the general settings screen.
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, 666);
                            permissionDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Intent settingsIntent = new Intent("android.settings.SETTINGS");
                            startActivityForResult(settingsIntent, 666);
                            permissionDialog.dismiss();
                        }
                    }
                });
                // Dismissal, from either button, clears permissionPending so the next onResume
                // checks the permission again.
                permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        permissionPending = false;
                    }
                });
                permissionDialog.show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                // A reason made only of spaces trims to empty and is rejected before any upload
                // starts.
                String reason = this.reasonEdit.getText().toString().trim();
                if ("".equals(reason)) {
                    this.showTip("退款说明不能为空");
                } else {
                    this.showLoading("正在上传请稍候...", null);
                    // With no valid product id (zero or below, including the -1 default) the
                    // request is marked USER_WASH, otherwise PRODUCT.
                    if(productId<=0){
                        this.executer.submitProductBack(this.photoFiles, reason, this.orderId, this.productId, this.backNum,ProductBackMark.USER_WASH);
                    }else{
                        this.executer.submitProductBack(this.photoFiles, reason, this.orderId, this.productId, this.backNum,ProductBackMark.PRODUCT);
                    }
                }
                break;
            case R.id.iv_voucher:
                // The popup opens only when the permission is already held; otherwise the
                // permission request's answer arrives in onCameraAndGalleryPermissionGrantResult.
                if (isHaveCameraAndGalleryPermission()) {
                    new PhotoPickPopup(RefundActivity.this, this.voucherContainer);
                } else {
                    requestPermissionForCameraAndGallery();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key runs the same MainActivity check as finish before the default handling.
            case KeyEvent.KEYCODE_BACK:
                returnToMainIfUnloaded();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 长按
     *
     * @param v 长按的控件
     */
    @Override
    public boolean onLongClick(View v) {
        // Child index equals list index, so for example a long press on the second thumbnail gives
        // 1 and removes photoFiles[1].
        final int index=voucherContainer.indexOfChild(v);
        BaseDialog dialog = new BaseDialog(this);
        dialog.setMessage("是否移除该图片?");
        dialog.setBtnOk(new BaseDialog.OnBtnClickListener() {
            @Override
            public boolean onClick(BaseDialog dialog) {
                // The index is taken when the press happens, and the list is rebuilt right after
                // the removal.
                photoFiles.remove(index);
                refreshVoucherViews();
                showTip("移除成功");
                dialog.dismiss();
                return false;
            }
        });
        dialog.setBtnCancel(new BaseDialog.OnBtnClickListener() {
            @Override
            public boolean onClick(BaseDialog dialog) {
                dialog.dismiss();
                return false;
            }
        });
        dialog.show();
        return true;
    }

    /**
     * 拍照、相册弹框
     */
    public class PhotoPickPopup extends PopupWindow {
        private Context context;

        /**
         * Full-screen bottom popup that offers the camera, the gallery and cancel; while it is
         * shown the window behind is dimmed to 0.7 alpha, and it is reset to 1 on dismiss.
         */
        @SuppressWarnings("deprecation")
        public PhotoPickPopup(final AppCompatActivity context, View parent) {
            this.context = context;
            View view = View.inflate(this.context, R.layout.item_popupwindows, null);
            Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.fade_ins);
            view.startAnimation(animation);
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any touch on the popup's own content view closes it, and returning false
                    // lets the touch still reach the buttons.
                    if (isShowing()) {
                        dismiss();
                    }
                    return false;
                }
            });
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable is set together with outside-touchable so touches outside the
            // popup dismiss it.
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(view);
            this.setAnimationStyle(R.style.Popupwindow);
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);

            // Hides the soft keyboard, which may be open from the reason field, so it does not
            // cover the popup.
            imm.hideSoftInputFromWindow(((BaseActivity) this.context).getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            this.update();
            Button btn_camera = view.findViewById(R.id.item_popupwindows_camera);
            Button btn_photo = view.findViewById(R.id.item_popupwindows_Photo);
            Button btn_cancel = view.findViewById(R.id.item_popupwindows_cancel);
            btn_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoUtils.doTakePhoto();
                    dismiss();
                }
            });
            btn_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the gallery for only the free slots, e.g. one existing photo gives 3 -
                    // 1 = 2, and with three photos nothing is opened.
                    int selectNum = 3 - photoFiles.size();
                    if (selectNum > 0) {
                        photoUtils.doSelectImage(selectNum);
                    } else {
                        showTip("无法添加");
                    }
                    dismiss();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //销毁弹出框
                    dismiss();
                }
            });
            //设置popup的背景
            WindowAlphaUtil.setBackgroundAlpha(context, 0.7f);
            // Restoring full alpha here covers every way the popup closes: a button, an outside
            // touch or a content touch.
            this.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowAlphaUtil.setBackgroundAlpha(context, 1f);

                }
            });
        }
    }

    @Override
    public void refun(String figur) {
        // Shows the figure picked in RefundDialog; it is not sent with the submit.
        this.refundNumText.setText(figur);
    }

    /**
     * Same as add: a step down reloads the amount for the new quantity.
     */
    @Override
    public void subtran(View v, int num) {
        this.showLoading("正在计算价格...", null);
        this.executer.loadBackAmount(num, 0, this.orderId,this.productId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs once after the rationale dialog closes; the flag is reset first so later resumes do
        // nothing, and the popup opens only if the user granted the permission in settings.
        if (!permissionPending) {
            permissionPending = true;
            if (isHaveCameraAndGalleryPermission()) {
                new PhotoPickPopup(RefundActivity.this, this.voucherContainer);
            }
        }
    }

    @Override
    protected ProductBackSubmitPresenter initExecutor() {
        // Supplies the presenter used as executer for the amount and submit calls.
        return new ProductBackSubmitPresenter(this);
    }
}

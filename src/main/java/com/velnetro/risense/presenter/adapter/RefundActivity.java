/*
 * Screen where the user requests a refund for one order line passed in the launching Intent. init
 * reads the OrderItem and order id, fills the product header, and shows the quantity field only
 * when more than one unit was bought; typing a quantity updates the refund total to quantity times
 * unit price. Up to three proof photos are gathered through a popup that drives PhotoUtils, kept
 * in uris and redrawn as thumbnails by setvoucher, and long-pressing a thumbnail removes one.
 * Submission sends the photos, reason text, order id, product id and quantity to RefundWorker, and
 * the result arrives in applyProductBackresult.
 */
package com.velnetro.risense.presenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnetro.frame.util.FileUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseDialog;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.PhotoUtils;
import com.velnetro.risense.common.weight.dialog.RefundDialog;
import com.velnetro.risense.contract.RefundContract;
import com.velnetro.risense.executer.RefundWorker;
import com.cytaza.server.packet.user.dto.OrderItem;
import com.velnetro.risense.packet.user.response.common.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请退款
 */
public class RefundActivity extends BaseActivity<RefundWorker> implements TextWatcher,RefundDialog.RefunListener,View.OnClickListener, PhotoUtils.PhotoListener,RefundContract.RefundPresenter,View.OnLongClickListener {
    //头布局
    private ImageView iv_photo;
    private TextView tv_name;
    private TextView tv_price;
    private EditText edt_why;
    /**
     * Template for the cap line. %s takes the formatted total for all units bought.
     */
    private String text="(最多￥%s，不含运费)";
    // 退款原因
    private TextView me_fragment_num6;
    private TextView tv_pricedate;
    // 退款数量输入框
    private EditText edt_num;
    // 提交按钮
    private Button btn_dissmiss;
    private OrderItem orderItem;
    // 商品单价
    private Long price;
    private Long productId;
    //退货件数
    private Integer productNum;
    private RefundDialog refundDialog;
    private LinearLayout lin_tuikuannum;
    private ImageView iv_voucher;
    private LinearLayout lin_iv_three;

    private PhotoUtils photoUtils;
    /**
     * Photo files in the order they were added. The thumbnails and long-press removal both index
     * into this list.
     */
    private List<File> uris=new ArrayList<>();
    private Long orderid;

    @Override
    protected RefundWorker initExecutor() {
        return new RefundWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_refund;
    }

    @Override
    protected void init() {
        Intent intent = this.getIntent();
        // The "order" extra must be an OrderItem, because it is used without a null check. Its
        // discount price and unit count drive every total on this screen.
        orderItem = (OrderItem) intent.getSerializableExtra("order");
        productId=orderItem.getProductId();
        // orderid falls back to -1 when the extra is absent, and that value is sent unchanged at
        // submission.
        orderid = intent.getLongExtra("order=",-1L);
        price = orderItem.getDiscountPrice();
        photoUtils=new PhotoUtils(this,this);
        productNum=orderItem.getProductNum();
        String productName = orderItem.getProductName();
        String productMainPic = orderItem.getProductMainPic();
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("申请退款");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        tv_pricedate = (TextView) findViewById(R.id.tv_pricedate);
        iv_photo=(ImageView)findViewById(R.id.iv_photo);
        tv_name=(TextView)findViewById(R.id.tv_name);
        tv_price=(TextView)findViewById(R.id.tv_price);
        iv_voucher=(ImageView)findViewById(R.id.iv_voucher) ;
        tv_name.setText(productName);
        ImageLoaderManager.loadImageSU(productMainPic,iv_photo,R.drawable.dynamicimg);
        edt_why = (EditText) findViewById(R.id.edt_why);
        edt_num=(EditText)findViewById(R.id.edt_num);
        edt_num.addTextChangedListener(this);
        me_fragment_num6=(TextView)findViewById(R.id.me_fragment_num6);
        lin_tuikuannum = (LinearLayout) findViewById(R.id.lin_tuikuannum);

        refundDialog = new RefundDialog(this);
        refundDialog.setRefunListener(this);

        // For multi-unit orders the total starts at zero and is filled in as the user types a
        // quantity.
        tv_price.setText("￥0.00");
//        如果数量大于1,则可以在退款框手动输入数量
        if(productNum>1){
            lin_tuikuannum = (LinearLayout) findViewById(R.id.lin_tuikuannum);
            lin_tuikuannum.setVisibility(View.VISIBLE);
        }else {
            // With a single unit there is no quantity to choose, so the total is fixed at the unit
            // price.
            lin_tuikuannum.setVisibility(View.GONE);
            tv_price.setText(Arith.sclae2(Arith.getmoney(price)));
        }
        // The cap is productNum times price before Arith.getmoney and Arith.sclae2 format it. For
        // example, 3 units at a price of 1500 give 4500.
        tv_pricedate.setText(String.format(text,Arith.sclae2(Arith.getmoney(productNum*price))));

        RelativeLayout rela_shopcar = (RelativeLayout) findViewById(R.id.rela_shopcar);
        rela_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refundDialog.show();
            }
        });

        lin_iv_three =(LinearLayout) findViewById(R.id.lin_iv_three);
        iv_voucher.setOnClickListener(this);
        btn_dissmiss = (Button) findViewById(R.id.btn_dissmiss);
        btn_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String why = edt_why.getText().toString().trim();
                String numText = edt_num.getText().toString().trim();
                // Submission is blocked only when the typed quantity exceeds productNum. An empty
                // field passes and is sent as 1.
                if(!TextUtils.isEmpty(numText)&&Integer.valueOf(numText)>productNum){
                    edt_num.setError("超过数量");
                    return;
                }


                // An empty quantity is sent as 1, which matches single-unit orders where the field
                // is hidden.
                executer.applyProductBack(uris,why,orderid,orderItem.getProductId(),TextUtils.isEmpty(edt_num.getText().toString().trim())?1:Integer.valueOf(edt_num.getText().toString().trim()));
            }
        });
    }
    // 退款数量输入改变的时候
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field leaves the last total on screen instead of resetting it.
        String trim = s.toString().trim();
        if (TextUtils.isEmpty(trim)) {
            return;
        }
        Integer integer = Integer.valueOf(trim);
        // Over the limit, only the error is shown and the total keeps its previous value. For
        // example, with productNum 3, typing 2 shows 2 times price, while typing 5 shows the
        // error.
        if(integer>productNum){
            edt_num.setError("超过数量");
        }else {
            tv_price.setText(Arith.sclae2(Arith.getmoney(integer * price)));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    // 选择退款原因的时候
    @Override
    public void refun(String tuihuan) {
        // The reason chosen in RefundDialog is shown in the reason row.
        me_fragment_num6.setText(tuihuan);
    }

    @Override
    public void onClick(View v) {
        // Only iv_voucher registers this activity as its click listener, so this handler always
        // opens the photo popup. PhotopopWindows shows itself from inside its constructor.
        new PhotopopWindows(this,lin_iv_three);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is handed to PhotoUtils without checking the request code.
        photoUtils.setPhotoListener(requestCode,resultCode,data);
    }

    //图片资源
    @Override
    public void img(List<Uri> uris) {
        // Album picks are turned into files through FileUtil.getPath and appended. A null list
        // changes nothing.
        if(uris!=null) {
            for (int i = 0; i < uris.size(); i++) {
                String path = FileUtil.getPath(this, uris.get(i));
                this.uris.add(new File(path));
            }
            setvoucher();
        }
    }

    @Override
    public void creamer(File fileresult) {
        // A camera shot is appended as a single file, and the thumbnails are then rebuilt the same
        // way as for album picks.
        uris.add(fileresult);
        setvoucher();
    }

    @Override
    public void crop_img() {

    }

    private void setvoucher(){
        List<File> uris = this.uris;
        // At three or more photos the add button is hidden, so the picker popup cannot be opened
        // from it.
        if (uris.size()>=3){
            iv_voucher.setVisibility(View.GONE);
        }else {
            iv_voucher.setVisibility(View.VISIBLE);
        }
        // The row is rebuilt from scratch each time so its children stay in the same order as
        // uris, which onLongClick relies on to find the file to remove.
        lin_iv_three.removeAllViews();
        for (int i = 0; i < uris.size(); i++) {
            // Only the first three files get thumbnails. Each one is decoded downsampled and made
            // long-pressable.
            if(i<3) {
                ImageView imageView = new ImageView(this);
                imageView.setImageBitmap(zipbitmap(uris.get(i)));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.voucher), getResources().getDimensionPixelOffset(R.dimen.voucher));
                params.setMargins(getResources().getDimensionPixelOffset(R.dimen.voucher_margin), 0, 0, 0);
                imageView.setLayoutParams(params);
                imageView.setOnLongClickListener(this);
                lin_iv_three.addView(imageView, i);
            }
        }

    }
    //压缩图片
    private Bitmap zipbitmap(File f){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the image size without allocating pixels.
        options.inJustDecodeBounds=true;
        BitmapFactory.decodeFile(f.getAbsolutePath(),options);
        int width=options.outHeight;
        int height=options.outWidth;
        int scalce=1;
        // The scale doubles until the pixel count divided by the scale is at most 1024*1024. For a
        // 3000 by 4000 image (12,000,000 pixels), the scale runs 1, 2, 4, 8, 16 and stops at 16,
        // giving 750,000.
        while ((width*height)/(scalce)>1024*1024){
            scalce=scalce*2;
        }
        // inSampleSize shrinks each side by the scale, so in that example 16 decodes the image to
        // about 187 by 250.
        options.inSampleSize=scalce;
        options.inJustDecodeBounds=false;
        Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
        return bitmap;
    }
    //提交成功
    @Override
    public void applyProductBackresult(boolean isok, String msg, Response response) {
        // On success, RESULT_OK goes back to the caller before the screen closes. On failure, the
        // worker's message is shown and the form stays open.
        if(isok){
            showTip("申请成功");
            setResult(Activity.RESULT_OK);
            this.finish();
        }else {
            showTip(msg);
        }
    }
    //长按删除
    @Override
    public boolean onLongClick(View v) {
        // The child index equals the index in uris, because setvoucher adds thumbnails in list
        // order. The index is captured now for the dialog's later callback.
        final int i = lin_iv_three.indexOfChild(v);
        BaseDialog dialog = new BaseDialog(this);
        dialog.setMessage("是否移除该图片?");
        dialog.setBtnOk(new BaseDialog.OnBtnClickListener() {
            @Override
            public boolean onClick(BaseDialog dialog) {
                // Removing the file and then calling setvoucher redraws the row and shows the add
                // button again once fewer than three remain.
                uris.remove(i);
                setvoucher();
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
     * Full-screen popup anchored at the bottom, offering camera, album or cancel. As an inner
     * class, its buttons use the activity's photoUtils and uris directly.
     */
    public class PhotopopWindows extends PopupWindow {
        private Context context;

        public PhotopopWindows(AppCompatActivity mContext, View parent) {
            context = mContext;
            View view = View.inflate(mContext, R.layout.item_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            //触摸弹窗区域时关闭
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A touch on the popup's content view dismisses it. Returning false leaves the
                    // event unconsumed.
                    if (isShowing()) {
                        dismiss();
                    }
                    return false;
                }
            });
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable is set together with focusable and outside-touchable so that
            // touches outside the popup dismiss it.
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(view);
            //加载动画
            this.setAnimationStyle(R.style.Popupwindow);
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            //设置键盘不显示
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The soft keyboard is hidden so it does not cover the popup.
            imm.hideSoftInputFromWindow(parent.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            this.update();
            //拍照 从相册选择 取消按钮
            Button bt1 = (Button)view.findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button)view.findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = (Button)view.findViewById(R.id.item_popupwindows_cancel);
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //拍照
                    photoUtils.takephoto();
                    dismiss();
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //从相册选择
                    int count=3-uris.size();
                    if(count>0){
                        photoUtils.seleterImage(count);
                    }else {
                        showTip("无法添加");
                    }

                    dismiss();
                }
            });
            bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消
                    dismiss();
                }
            });
            // The activity window is dimmed to 0.7 alpha while the popup shows, and the dismiss
            // listener restores it to 1.
            Window window = mContext.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.alpha = 0.7f;
            window.setAttributes(layoutParams);
            this.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Window window = mContext.getWindow();
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.alpha = 1f;
                    window.setAttributes(layoutParams);
                }
            });
        }
    }
}

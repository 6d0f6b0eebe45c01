/*
 * Shows the details of one after-sales refund. The order id arrives as an Intent extra; init binds
 * the views and calls loadDetail, which shows a loading dialog and asks the presenter for the
 * refund info. The presenter answers through onProductBackInfo, which fills the text fields,
 * rebuilds the evidence thumbnails and chooses the action buttons from the back status. Clicks are
 * dispatched on each button's visible text, so the labels set there also act as commands. A
 * successful action result, or a RESULT_OK return with request code 4, reloads the details.
 */
package com.velnetro.risense.presenter.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.common.Express;
import com.cytaza.server.packet.user.response.v2.productBack.ProductBackInfoResponse;
import com.elvavik.core.image.ImageLoader;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.ProductBackCallback2;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseDialog;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.TextStrUtils;
import com.velnetro.risense.presenter.ProductBackPresenter;

/*退款中的详情界面*/
public class DetailsofrefundsActivity extends BaseActivity<ProductBackPresenter> implements ProductBackCallback2, View.OnClickListener {
    /**
     * Extra key used by start and when handing the order id to the message/voucher screen; init
     * reads the id back under the same key.
     */
    private static final String KEY_ORDER_ID = "order=";
    private static final String TAG = DetailsofrefundsActivity.class.getSimpleName();
    private TextView tv_stauestop, tv_nowstaues, btn1, btn2, tv_logcompany, tv_logisticsnumber, tv_lookwl, tv_refundtime, tv_phone, tv_shuoming, tv_money, tv_usershuoming;
    /**
     * Order id read from the Intent; -1 means the extra was missing, and loadDetail then refuses
     * to query.
     */
    private Long order;
    /**
     * Express data from the last successful load; null before that or when the response has none,
     * in which case the logistics link shows a tip instead of opening LogisticsActivity.
     */
    private Express express;
    private LinearLayout ly_buyers, ly_img;

    /**
     * The presenter gets this activity as its callback, so its results arrive in onProductBackInfo
     * and onCommonResult.
     */
    @Override
    protected ProductBackPresenter initExecutor() {
        return new ProductBackPresenter(this);
    }


    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_detalsrefund;
    }


    /**
     * Stores the id as a long extra under KEY_ORDER_ID; init reads it with getLongExtra, so the id
     * must be put as a long or init sees the -1 default.
     */
    public static void start(Context con, long id) {
        Intent in = new Intent(con, DetailsofrefundsActivity.class);
        in.putExtra(KEY_ORDER_ID, id);
        con.startActivity(in);
    }


    /**
     * Called after an action such as the cancel request; on success the details are reloaded so
     * the new status and buttons show, otherwise the message is shown.
     */
    @Override
    public void onCommonResult(boolean isOk, String message, Response data) {
        if (isOk) {
            loadDetail();
        } else {
            showTip(message);
        }
    }

    @Override
    public void onProductBackInfo(boolean isOk, String message, ProductBackInfoResponse otderDetailsreturnedmoneyResponse) {
        // The loading dialog from loadDetail is closed first, on success and failure alike.
        if (progressDialog != null && progressDialog.isShowing()) {

            hideLoading();
        }
        if (isOk) {
            String bst = otderDetailsreturnedmoneyResponse.getBackStatus();
            express = otderDetailsreturnedmoneyResponse.getExpress();
            // A null express leaves both company and code null, so both fall back to the
            // placeholder below.
            String expressCode = express == null ? null : express.getExpressCode();
            // 获取退款时间
            String createTime = otderDetailsreturnedmoneyResponse.getCreateTime();
            tv_refundtime.setText(createTime);
            String company = express == null ? null : express.getCompany();
            // Empty or missing values are shown as the placeholder 无 rather than left blank; note
            // and phone below follow the same rule.
            if (TextUtils.isEmpty(company)) {
                company = "无";
            }
            tv_logcompany.setText(company);
            if (TextUtils.isEmpty(expressCode)) {
                expressCode = "无";
            }
            tv_logisticsnumber.setText(expressCode);
            String note = otderDetailsreturnedmoneyResponse.getNote();
            if (TextUtils.isEmpty(note)) {
                note = "无";
            }
            tv_shuoming.setText(note);
            // The same note text is written to both note views.
            tv_usershuoming.setText(note);
            String contactPhone = otderDetailsreturnedmoneyResponse.getContactPhone();
            if (TextUtils.isEmpty(contactPhone)) {
                contactPhone = "无";
            }
            tv_phone.setText(contactPhone);
            // 退款的钱

            String moneyStr = Arith.getFormattedMoneyForYuan(Arith.getmoney(otderDetailsreturnedmoneyResponse.getAmount()).doubleValue(), 0);

            tv_money.setText("¥" + moneyStr);
            // Old thumbnails are cleared first so a reload after a cancel or onActivityResult does
            // not append a second copy of the images.
            ly_img.removeAllViews();
            String img = otderDetailsreturnedmoneyResponse.getImg();
            if (!TextUtils.isEmpty(img)) {
                ly_img.setVisibility(View.VISIBLE);
                // img is a comma-separated list of image addresses; for example "a,b" yields two
                // thumbnails. An empty item between two commas still adds an ImageView.
                String[] split = img.split(",");
                for (int i = 0; i < split.length; i++) {
                    ImageView img2 = new ImageView(this);
                    img2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The view is added before its params are read because addView gives it
                    // LinearLayout params; read before adding, getLayoutParams would be null and
                    // the cast would fail.
                    ly_img.addView(img2);
                    float r = getResources().getDimension(R.dimen.voucher);
                    ViewGroup.LayoutParams lp = img2.getLayoutParams();
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
                    // Each thumbnail becomes a square of the voucher dimension, with a left margin
                    // of voucher_margin1.
                    llp.width = (int) r;
                    llp.height = (int) r;
                    llp.setMargins((int) getResources().getDimension(R.dimen.voucher_margin1), 0, 0, 0);
                    ImageLoader.loadPlaceholder(split[i], img2, R.drawable.dynamicimg);
                }
            } else {
                ly_img.setVisibility(View.GONE);
            }

            // Both status views show the same label from TextStrUtils.
            tv_stauestop.setText(TextStrUtils.backOrderDetailState(bst));
            tv_nowstaues.setText(TextStrUtils.backOrderDetailState(bst));

            // Merchant refusal and every bank, balance, cancel or receive outcome offer only
            // platform intervention. Merchant agreement offers filling logistics or cancelling.
            // USER_APPLY and USER_SHIPPED offer a message plus intervention, and only USER_SHIPPED
            // shows the buyer section. A status not listed leaves these views as they were.
            switch (bst) {
                case "STAFF_REFUSE":// 售后商家拒绝
                    ly_buyers.setVisibility(View.GONE);
                    btn2.setVisibility(View.VISIBLE);
                    btn1.setVisibility(View.GONE);
                    btn2.setText("平台介入");
                    break;
                case "STAFF_AGREE":// 供货商家同意

                    ly_buyers.setVisibility(View.GONE);
                    btn1.setText("填写物流信息");
                    btn2.setText("取消退款");
                    btn1.setVisibility(View.VISIBLE);
                    btn2.setVisibility(View.VISIBLE);
                    break;
                // No break here, so BACK_TO_BALANCE_SUCCESS falls through to the shared branch
                // below.
                case "BACK_TO_BALANCE_SUCCESS": //回退余额成功

                case "BANK_FAIL":
                case "BANK_PENDING":
                case "BANK_SUCCESS":
                case "USER_CANCEL":
                case "STAFF_RECEIVE_AGREE":// 供货商家 收货通过
                case "STAFF_RECEIVE_REFUSE":// 收货拒绝
                    ly_buyers.setVisibility(View.GONE);
                    btn2.setVisibility(View.VISIBLE);
                    btn1.setVisibility(View.GONE);
                    btn2.setText("平台介入");
                    break;
                case "USER_APPLY":// 用户申请退款
                    ly_buyers.setVisibility(View.GONE);
                    btn1.setVisibility(View.VISIBLE);
                    btn2.setVisibility(View.VISIBLE);
                    btn1.setText("发表留言/上传凭证");
                    btn2.setText("平台介入");

                    break;
                case "USER_SHIPPED":// 用户已发货
                    ly_buyers.setVisibility(View.VISIBLE);
                    btn1.setVisibility(View.VISIBLE);
                    btn2.setVisibility(View.VISIBLE);
                    btn1.setText("发表留言/上传凭证");
                    btn2.setText("平台介入");

                    break;

            }
        } else {
            showTip(message);
        }


    }

    /**
     * Every way of closing, not only the back key, first opens the main screen when it has not
     * been loaded yet.
     */
    @Override
    public void finish() {
        navigateToMainIfNotLoaded();
        super.finish();
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        // A missing extra yields -1, which loadDetail treats as an invalid order.
        order = getIntent().getLongExtra(KEY_ORDER_ID, -1);
        AppLogger.debug("init: " + order);
        ((TextView) findViewById(R.id.tv_title)).setText("退款详情");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        tv_stauestop = (TextView) findViewById(R.id.tv_stauestop);
        tv_nowstaues = (TextView) findViewById(R.id.tv_nowstaues);
        // btn1 and btn2 share this activity as listener; onClick tells them apart by their current
        // text, not by id.
        btn1 = (TextView) findViewById(R.id.btn1);
        btn1.setOnClickListener(this);
        btn2 = (TextView) findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
        tv_logcompany = (TextView) findViewById(R.id.tv_logisticscompany);
        tv_logisticsnumber = (TextView) findViewById(R.id.tv_logistics_number);
        tv_lookwl = (TextView) findViewById(R.id.tv_lookwl);
        tv_refundtime = (TextView) findViewById(R.id.tv_refundtime);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_shuoming = (TextView) findViewById(R.id.tv_shuoming);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_usershuoming = (TextView) findViewById(R.id.tv_user_shuoming);
        ly_buyers = (LinearLayout) findViewById(R.id.lin_buyers);
        // The buyer section starts hidden; only the USER_SHIPPED status makes it visible.
        ly_buyers.setVisibility(View.GONE);
        ly_img = (LinearLayout) findViewById(R.id.lin_img);
        tv_lookwl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (express == null) {
                    showTip("物流不存在");
                } else {
                    Intent intent = new Intent(view.getContext(), LogisticsActivity.class);
                    intent.putExtra("Express", express);
                    startActivity(intent);
                }
            }
        });

        // The first load runs only after every view is bound, since the callback writes straight
        // into them.
        loadDetail();


    }

    private void loadDetail() {
        // Guard against the -1 default from init; no request is sent and no loading dialog is
        // shown.
        if (order == -1) {
            showTip("订单出现问题");
        } else {
            showLoading("正在加载", null);

            // The answer comes back in onProductBackInfo, which closes the loading dialog.
            executer.loadProductBackInfo(order);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 留言和填写物流返回后都用请求码 4
        if (resultCode == RESULT_OK && requestCode == 4) {
            // Reloading refreshes status and buttons after a message or logistics entry; any other
            // result leaves the page unchanged.
            loadDetail();
        }

    }

    @Override
    public void onClick(View v) {

        // Dispatch is by trimmed label text, so each case string must match exactly a label set in
        // onProductBackInfo.
        if (v instanceof TextView) {
            String text = ((TextView) v).getText().toString().trim();

            switch (text) {
                case "平台介入":
                    BaseDialog inDialog = new BaseDialog(this);
                    inDialog.setTitle("是否拨打电话:");
                    // The platform number is read from AppContext when the button is tapped, both
                    // for this message and for the dial URI.
                    inDialog.setMessage("是否拨打平台电话" + AppContext.self().ptphone + "?");
                    inDialog.setBtnCancel(new BaseDialog.OnBtnClickListener() {
                        @Override
                        public boolean onClick(BaseDialog dialog) {
                            dialog.dismiss();
                            return false;
                        }
                    });
                    inDialog.setBtnOk(new BaseDialog.OnBtnClickListener() {
                        @Override
                        public boolean onClick(BaseDialog dialog) {

                            try {
                                // ACTION_DIAL only opens the dialer with the number filled in; if
                                // no app handles it, a tip is shown and the dialog still closes.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppContext.self().ptphone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                dialog.dismiss();
                            } catch (ActivityNotFoundException e) {
                                String msg = "未检测到您的拨打应用,请检查后重试";

                                showTip(msg);
                                dialog.dismiss();

                            }
                            return false;
                        }
                    });
                    inDialog.show();

                    break;

                case "取消退款":
                    // 弹出取消退款
                    BaseDialog dialog = new BaseDialog(this);
                    dialog.setTitle("取消退款:");
                    dialog.setMessage("确认取消退款");
                    dialog.setBtnCancel(new BaseDialog.OnBtnClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog) {
                            baseDialog.dismiss();
                            return false;
                        }
                    });
                    dialog.setBtnOk(new BaseDialog.OnBtnClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog) {
                            // The cancel result arrives in onCommonResult, which reloads the
                            // details on success.
                            executer.cancelProductBack(order);
                            baseDialog.dismiss();
                            return false;
                        }
                    });
                    dialog.show();
                    break;

                case "填写物流信息":
                    // Passes 4, the same request code onActivityResult checks before reloading.
                    FillLogisticsActivity.start(this, order, 4);
                    break;

                case "发表留言/上传凭证":
                    Intent intent = new Intent(this, MessagevoucherActivity.class);
                    // The order id travels under the same KEY_ORDER_ID key this activity reads.
                    intent.putExtra(KEY_ORDER_ID, order);

                    startActivityForResult(intent, 4);
                    break;
            }

        }
    }

    private void navigateToMainIfNotLoaded() {
        // When AppContext reports that the main screen is not loaded, MainActivity is started
        // before this screen closes.
        if (!AppContext.self().isLoadedMark()) {
            //尚未进入主界面，此时finish直接进入主界面
            MainActivity.startMainActivity(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also runs the main-screen check before the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateToMainIfNotLoaded();
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Bottom-anchored, full-width dialog that binds a car to a coupon in one of two ways: the user
 * picks a car from a supplied list, or types a plate number twice on a custom keyboard. Both paths
 * end in the same BindSystemCarListener.bindSystemCarClick call with the plate string. The
 * listener and car list must be set before the dialog is first shown, because onCreate reads the
 * list once to fill it. Typed input lives in sixteen TextView boxes, eight per entry row. Two
 * pointers, the chosen plate colour and the focused box, decide which boxes are shown, highlighted
 * and read back on confirm.
 */
package com.velnetro.risense.common.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.dto.CanUseCarBrandDTO;
import com.velnetro.risense.R;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.UrlUtils;
import com.velnetro.risense.common.weight.MyXRecyclerView;
import com.velnetro.risense.common.weight.PlateNumberKeyboardWidget;
import com.velnetro.risense.presenter.activity.InnerBrowserActivity;
import com.velnetro.risense.presenter.activity.MyCars;
import com.velnetro.risense.presenter.adapter.BandingCarAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券绑定车辆的弹窗
 */
public class CouponBindCarDialog extends Dialog implements View.OnClickListener {

    // 系统绑定 / 自定义绑定切换
    private TextView mSystemSelect;
    private TextView mCustomSelect;
    private LinearLayout mSystemContainer;
    private LinearLayout mCustomContainer;

    /**
     * Plate lengths are seven characters for most colours and eight when green is chosen. In
     * saveAndRequest the same values also split the sixteen boxes: indices up to 7 are read as the
     * first entry, and indices from 8 on as the repeat.
     */
    private static final int MAX_CAR_NUMBER = 7;
    private static final int MAX_CAR_NUMBER_GREEN = 8;

    private static final int MAX_CAR_NUMBER_INDEX = 15;

    /**
     * Value of mPlateColorPointer for the green plate. Only this colour shows the eighth box in
     * each row and raises the required length to eight.
     */
    private static final int IS_GREEN = 1;

    private Context mContext;

    /**
     * Passed to UrlUtils.getBindHelpUrl to build the page opened by the four help views.
     */
    private static final String BIND_TYPE = "bind";


    // 绑卡帮助信息
    private TextView mSystemBindInfo;
    private TextView mCustomBindInfo;
    private ImageView mIvSystemBindInfo;
    private ImageView mIvCustomBindInfo;

    // 自定义绑定
    private LinearLayout mAddCarLayout;
    private MyXRecyclerView mRecyclerView;
    private BandingCarAdapter mCarAdapter;

    private TextView mSaveButton;

    // 系统绑定
    private BindSystemCarListener mBindCarListener;

    //绑定车辆信息
    private List<CanUseCarBrandDTO> mBrandList;

    public CouponBindCarDialog(Context context) {
        super(context, R.style.customDialog);
        mContext = context;
    }


    /**
     * The list is read only in onCreate through initRecyclerView, so call this before the dialog
     * is first shown; otherwise the list stays empty and the add-car entry appears. The listener
     * is read at click time, so replacing it later still takes effect.
     */
    public void setBindCarListener(BindSystemCarListener listener, List<CanUseCarBrandDTO> brands) {
        this.mBindCarListener = listener;
        this.mBrandList = brands;
    }

    /**
     * findViews must run before the other init steps, which use the views it stores.
     * initRecyclerView also needs mBrandList to be set already.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_bind_car);
        setCanceledOnTouchOutside(true);
        findViews();
        initRecyclerView();
        initWindowParams();
        initCustomView();
    }

    private void findViews() {
        mSystemSelect = (TextView) findViewById(R.id.coupon_bind_car_by_system_tv);
        mCustomSelect = (TextView) findViewById(R.id.coupon_bind_car_by_user_tv);
        mSystemContainer = (LinearLayout) findViewById(R.id.coupon_bind_car_by_system_container);
        mCustomContainer = (LinearLayout) findViewById(R.id.coupon_bind_car_by_user_container);

        mSystemBindInfo = (TextView) findViewById(R.id.tv_system_banding_info);
        mCustomBindInfo = (TextView) findViewById(R.id.tv_custom_banding_info);
        mIvSystemBindInfo = (ImageView) findViewById(R.id.iv_system_banding_ask);
        mIvCustomBindInfo = (ImageView) findViewById(R.id.iv_custom_banding_ask);


        mRecyclerView = (MyXRecyclerView) findViewById(R.id.recycler_custom_bind_car);
        mAddCarLayout = (LinearLayout) findViewById(R.id.ll_add_car);

        mSaveButton = (TextView) findViewById(R.id.coupon_bind_car_confirm_button);
        // Gives the two help labels underlined text; both labels also open the help page in
        // onClick.
        mSystemBindInfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mCustomBindInfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mAddCarLayout.setOnClickListener(this);

        mSystemBindInfo.setOnClickListener(this);
        mCustomBindInfo.setOnClickListener(this);
        mIvSystemBindInfo.setOnClickListener(this);
        mIvCustomBindInfo.setOnClickListener(this);
        mSystemSelect.setOnClickListener(this);
        mCustomSelect.setOnClickListener(this);
        mSaveButton.setOnClickListener(this);

        //初始化默认是系统绑定页面
        mSystemSelect.setSelected(true);
        mCustomSelect.setSelected(false);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        // Tapping a car in the list skips the typed-plate checks and hands that car's number
        // straight to the same listener used on confirm. Nothing happens if no listener is set.
        mCarAdapter = new BandingCarAdapter(null, dto -> {
            if (mBindCarListener != null) mBindCarListener.bindSystemCarClick(dto.getCarNumber());
        });
        mRecyclerView.setAdapter(mCarAdapter);
        // With no cars to pick, the list is hidden and the add-car entry is shown instead; that
        // entry opens the car management screen.
        if (mBrandList == null || mBrandList.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            mAddCarLayout.setVisibility(View.VISIBLE);
        } else {
            mCarAdapter.addBrands(mBrandList);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAddCarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置窗口参数
     */
    private void initWindowParams() {
        Window window = getWindow();
        //设置去除dialog边框距离
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Zero decor padding together with MATCH_PARENT width makes the dialog span the full
        // screen width. It is attached to the bottom edge, and its content sets its height.
        window.getDecorView().setPadding(0, 0, 0, 0);
        windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
    }

    /**************车牌号输入****************/

    private int mPlateColorPointer = 0;
    /**
     * Colour choice buttons; mPlateColorPointer above holds 0 for blue, 1 for green, 2 for yellow
     * or 3 for black. The chosen button gets a filled drawable with white text, and the rest get
     * an outlined drawable tinted in their own colour.
     */
    private TextView mBlue;
    private TextView mGreen;
    private TextView mYellow;
    private TextView mBlack;

    private TextView mInputDone;

    /**
     * Index into mNumTextViews of the box receiving keyboard input: 0–7 for the first entry, 8–15
     * for the repeat.
     */
    private int mInputPointer;

    private PlateNumberKeyboardWidget mNumberKeyboardWidget;

    /**
     * Bar holding the done button; it is shown and hidden together with the keyboard.
     */
    private RelativeLayout mRlInputDone;

    /**
     * Sixteen plate boxes filled in initCustomView. Indices 0–7 are the first entry and 8–15 the
     * repeat, so box k of the repeat sits at k + 8. Indices 7 and 15 hold the eighth character,
     * which is used only for green plates.
     */
    private List<TextView> mNumTextViews = new ArrayList<>();

    /**
     * 初始化自定义输入车牌
     */
    private void initCustomView() {
        // Looks up the colour buttons, the sixteen plate boxes and the keyboard, and routes all
        // their clicks to onClick. Box visibility and highlighting are not set here; they are
        // first applied when a colour or a box is clicked.
        mBlue = (TextView) findViewById(R.id.coupon_bind_car_plate_color_blue_tv);
        mGreen = (TextView) findViewById(R.id.coupon_bind_car_plate_color_green_tv);
        mYellow = (TextView) findViewById(R.id.coupon_bind_car_plate_color_yellow_tv);
        mBlack = (TextView) findViewById(R.id.coupon_bind_car_plate_color_black_tv);

        mBlue.setOnClickListener(this);
        mGreen.setOnClickListener(this);
        mYellow.setOnClickListener(this);
        mBlack.setOnClickListener(this);

        TextView number1 = (TextView) findViewById(R.id.coupon_bind_car_plate_number_1_tv);
        TextView number2 = (TextView) findViewById(R.id.coupon_bind_car_plate_number_2_tv);
        TextView number3 = (TextView) findViewById(R.id.coupon_bind_car_plate_number_3_tv);
        TextView number4 = (TextView) findViewById(R.id.coupon_bind_car_plate_number_4_tv);
        TextView number5 = (TextView) findViewById(R.id.coupon_bind_car_plate_number_5_tv);
        TextView number6 = (TextView) findViewById(R.id.coupon_bind_car_plate_number_6_tv);
        TextView number7 = (TextView) findViewById(R.id.coupon_bind_car_plate_number_7_tv);
        TextView number8 = (TextView) findViewById(R.id.coupon_bind_car_plate_number_8_tv);

        TextView number1Repeat = (TextView) findViewById(R.id.coupon_bind_car_plate_number_1_tv_repeat);
        TextView number2Repeat = (TextView) findViewById(R.id.coupon_bind_car_plate_number_2_tv_repeat);
        TextView number3Repeat = (TextView) findViewById(R.id.coupon_bind_car_plate_number_3_tv_repeat);
        TextView number4Repeat = (TextView) findViewById(R.id.coupon_bind_car_plate_number_4_tv_repeat);
        TextView number5Repeat = (TextView) findViewById(R.id.coupon_bind_car_plate_number_5_tv_repeat);
        TextView number6Repeat = (TextView) findViewById(R.id.coupon_bind_car_plate_number_6_tv_repeat);
        TextView number7Repeat = (TextView) findViewById(R.id.coupon_bind_car_plate_number_7_tv_repeat);
        TextView number8Repeat = (TextView) findViewById(R.id.coupon_bind_car_plate_number_8_tv_repeat);

        // The add order defines the index scheme that onClick, the keyboard callbacks and
        // saveAndRequest rely on, so it must not change.
        mNumTextViews.add(number1);
        mNumTextViews.add(number2);
        mNumTextViews.add(number3);
        mNumTextViews.add(number4);
        mNumTextViews.add(number5);
        mNumTextViews.add(number6);
        mNumTextViews.add(number7);
        mNumTextViews.add(number8);

        mNumTextViews.add(number1Repeat);
        mNumTextViews.add(number2Repeat);
        mNumTextViews.add(number3Repeat);
        mNumTextViews.add(number4Repeat);
        mNumTextViews.add(number5Repeat);
        mNumTextViews.add(number6Repeat);
        mNumTextViews.add(number7Repeat);
        mNumTextViews.add(number8Repeat);

        mInputDone = (TextView) findViewById(R.id.keyboard_done_tv);
        mRlInputDone = (RelativeLayout) findViewById(R.id.rl_keyboard_done);
        mNumberKeyboardWidget = (PlateNumberKeyboardWidget) findViewById(R.id.coupon_bind_car_keyboard_pnkw);

        mInputDone.setOnClickListener(this);

        number1.setOnClickListener(this);
        number2.setOnClickListener(this);
        number3.setOnClickListener(this);
        number4.setOnClickListener(this);
        number5.setOnClickListener(this);
        number6.setOnClickListener(this);
        number7.setOnClickListener(this);
        number8.setOnClickListener(this);

        number1Repeat.setOnClickListener(this);
        number2Repeat.setOnClickListener(this);
        number3Repeat.setOnClickListener(this);
        number4Repeat.setOnClickListener(this);
        number5Repeat.setOnClickListener(this);
        number6Repeat.setOnClickListener(this);
        number7Repeat.setOnClickListener(this);
        number8Repeat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Single dispatcher for every clickable view in the dialog, keyed on view id.
        switch (v.getId()) {
            case R.id.coupon_bind_car_by_system_tv:
                // Tab switch: marks one tab selected and shows only its container.
                mSystemSelect.setSelected(true);
                mCustomSelect.setSelected(false);
                mSystemContainer.setVisibility(View.VISIBLE);
                mCustomContainer.setVisibility(View.GONE);
                break;
            case R.id.coupon_bind_car_by_user_tv:
                mSystemSelect.setSelected(false);
                mCustomSelect.setSelected(true);
                mSystemContainer.setVisibility(View.GONE);
                mCustomContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.coupon_bind_car_confirm_button:
                //获取所输车牌号请求绑定
                saveAndRequest();
                break;
            // All four help views open the same in-app browser page, titled with the bind_explain
            // string.
            case R.id.iv_system_banding_ask://绑定帮助
            case R.id.tv_system_banding_info:
            case R.id.iv_custom_banding_ask:
            case R.id.tv_custom_banding_info:
                // 绑定帮助
                InnerBrowserActivity.startBrowser(mContext, mContext.getResources().getString(R.string.bind_explain), UrlUtils.getBindHelpUrl(BIND_TYPE));
                break;
            case R.id.ll_add_car:
                //跳转添加车辆
                mContext.startActivity(new Intent(mContext, MyCars.class));
                this.dismiss();
                break;
            case R.id.keyboard_done_tv:
                // Hides the keyboard and its done bar; typed characters and mInputPointer are
                // kept.
                mRlInputDone.setVisibility(View.GONE);
                mNumberKeyboardWidget.setVisibility(View.GONE);
                break;
            case R.id.coupon_bind_car_plate_color_blue_tv:
                // Each colour case repaints all four buttons so that exactly one looks filled. It
                // then records the colour and calls updateInputPointerAndBackground, which shows
                // or hides the eighth boxes.
                mBlue.setBackgroundResource(R.drawable.carnumber_blue);
                mBlue.setTextColor(mContext.getResources().getColor(R.color.white));
                mGreen.setBackgroundResource(R.drawable.carnumber_soldergreen);
                mGreen.setTextColor(mContext.getResources().getColor(R.color.green_3acf95));
                mYellow.setBackgroundResource(R.drawable.carnumber_solderyellow);
                mYellow.setTextColor(mContext.getResources().getColor(R.color.orange_f5c55e));
                mBlack.setBackgroundResource(R.drawable.carnumber_solderblack);
                mBlack.setTextColor(mContext.getResources().getColor(R.color.text_black));
                mPlateColorPointer = 0;
                updateInputPointerAndBackground();
                break;
            case R.id.coupon_bind_car_plate_color_green_tv:
                mBlue.setBackgroundResource(R.drawable.carnumber_solderblue);
                mBlue.setTextColor(mContext.getResources().getColor(R.color.blue_5199f6));

                mGreen.setBackgroundResource(R.drawable.carnumber_green);
                mGreen.setTextColor(mContext.getResources().getColor(R.color.white));

                mYellow.setBackgroundResource(R.drawable.carnumber_solderyellow);
                mYellow.setTextColor(mContext.getResources().getColor(R.color.orange_f5c55e));

                mBlack.setBackgroundResource(R.drawable.carnumber_solderblack);
                mBlack.setTextColor(mContext.getResources().getColor(R.color.text_black));
                mPlateColorPointer = 1;
                updateInputPointerAndBackground();
                break;
            case R.id.coupon_bind_car_plate_color_yellow_tv:
                mBlue.setBackgroundResource(R.drawable.carnumber_solderblue);
                mBlue.setTextColor(mContext.getResources().getColor(R.color.blue_5199f6));

                mGreen.setBackgroundResource(R.drawable.carnumber_soldergreen);
                mGreen.setTextColor(mContext.getResources().getColor(R.color.green_3acf95));

                mYellow.setBackgroundResource(R.drawable.carnumber_yellow);
                mYellow.setTextColor(mContext.getResources().getColor(R.color.white));

                mBlack.setBackgroundResource(R.drawable.carnumber_solderblack);
                mBlack.setTextColor(mContext.getResources().getColor(R.color.text_black));
                mPlateColorPointer = 2;
                updateInputPointerAndBackground();
                break;
            case R.id.coupon_bind_car_plate_color_black_tv:
                mBlue.setBackgroundResource(R.drawable.carnumber_solderblue);
                mBlue.setTextColor(mContext.getResources().getColor(R.color.blue_5199f6));

                mGreen.setBackgroundResource(R.drawable.carnumber_soldergreen);
                mGreen.setTextColor(mContext.getResources().getColor(R.color.green_3acf95));

                mYellow.setBackgroundResource(R.drawable.carnumber_solderyellow);
                mYellow.setTextColor(mContext.getResources().getColor(R.color.orange_f5c55e));

                mBlack.setBackgroundResource(R.drawable.carnumber_black);
                mBlack.setTextColor(mContext.getResources().getColor(R.color.white));
                mPlateColorPointer = 3;
                updateInputPointerAndBackground();
                break;
            case R.id.coupon_bind_car_plate_number_1_tv:
                // Each plate box sets mInputPointer to its own index.
                // updateInputPointerAndBackground runs after showKeyBoard, so its choice of
                // keyboard page, made from the new index, is the one that stays.
                mInputPointer = 0;
                showKeyBoard();
                updateInputPointerAndBackground();
                break;
            case R.id.coupon_bind_car_plate_number_2_tv:
                mInputPointer = 1;
                showKeyBoard();
                updateInputPointerAndBackground();
                break;
            case R.id.coupon_bind_car_plate_number_3_tv:
                mInputPointer = 2;
                showKeyBoard();
                updateInputPointerAndBackground();
                break;
            case R.id.coupon_bind_car_plate_number_4_tv:
                mInputPointer = 3;
                showKeyBoard();
                updateInputPointerAndBackground();
                break;
            case R.id.coupon_bind_car_plate_number_5_tv:
                mInputPointer = 4;
                showKeyBoard();
                updateInputPointerAndBackground();
                break;
            case R.id.coupon_bind_car_plate_number_6_tv:
                mInputPointer = 5;
                showKeyBoard();
                updateInputPointerAndBackground();
                break;
            case R.id.coupon_bind_car_plate_number_7_tv:
                mInputPointer = 6;
                showKeyBoard();
                updateInputPointerAndBackground();
                break;
            case R.id.coupon_bind_car_plate_number_8_tv:
                mInputPointer = 7;
                showKeyBoard();
                updateInputPointerAndBackground();
                break;
            case R.id.coupon_bind_car_plate_number_1_tv_repeat:
                mInputPointer = 8;
                showKeyBoard();
                updateInputPointerAndBackground();
                break;
            case R.id.coupon_bind_car_plate_number_2_tv_repeat:
                mInputPointer = 9;
                showKeyBoard();
                updateInputPointerAndBackground();
                break;
            case R.id.coupon_bind_car_plate_number_3_tv_repeat:
                mInputPointer = 10;
                showKeyBoard();
                updateInputPointerAndBackground();
                break;
            case R.id.coupon_bind_car_plate_number_4_tv_repeat:
                mInputPointer = 11;
                showKeyBoard();
                updateInputPointerAndBackground();
                break;
            case R.id.coupon_bind_car_plate_number_5_tv_repeat:
                mInputPointer = 12;
                showKeyBoard();
                updateInputPointerAndBackground();
                break;
            case R.id.coupon_bind_car_plate_number_6_tv_repeat:
                mInputPointer = 13;
                showKeyBoard();
                updateInputPointerAndBackground();
                break;
            case R.id.coupon_bind_car_plate_number_7_tv_repeat:
                mInputPointer = 14;
                showKeyBoard();
                updateInputPointerAndBackground();
                break;
            case R.id.coupon_bind_car_plate_number_8_tv_repeat:
                mInputPointer = 15;
                showKeyBoard();
                updateInputPointerAndBackground();
                break;
            default:
                break;
        }
    }

    /**
     * 两次输入的车牌号一致且长度足够时请求绑定
     */
    private void saveAndRequest() {
        StringBuilder carNumber = new StringBuilder();
        StringBuilder repeatCarNumber = new StringBuilder();
        // Reads only visible boxes: indices 0–7 feed carNumber and 8–15 feed repeatCarNumber.
        // Boxes hidden for non-green plates add nothing, and empty boxes add empty text, so any
        // gap shortens the result.
        for (int i = 0; i < mNumTextViews.size(); i++) {
            if (i <= MAX_CAR_NUMBER && mNumTextViews.get(i).getVisibility() == View.VISIBLE) {
                carNumber.append(mNumTextViews.get(i).getText());
            }
            if (i >= MAX_CAR_NUMBER_GREEN && mNumTextViews.get(i).getVisibility() == View.VISIBLE) {
                repeatCarNumber.append(mNumTextViews.get(i).getText());
            }
        }

        // Required length is 7, or 8 when green is selected.
        int maxCarNum = MAX_CAR_NUMBER;
        if (mPlateColorPointer == IS_GREEN) {
            maxCarNum = MAX_CAR_NUMBER_GREEN;
        }
        // Both entries must reach the length before they are compared. Example, with each key
        // entering one character: on a blue plate with the fifth repeat box left empty,
        // repeatCarNumber has 6 characters, so the legal-number message is shown and no comparison
        // is made.
        if (carNumber.length() >= maxCarNum && repeatCarNumber.length() >= maxCarNum) {
            AppLogger.log("carNumber = " + carNumber + ", repeatCarNumber = " + repeatCarNumber);
            // Exact string match; any difference between the two entries shows the mismatch
            // message, and no binding is requested.
            if (carNumber.toString().equals(repeatCarNumber.toString())) {
                //请求绑定车辆
                if (mBindCarListener != null) mBindCarListener.bindSystemCarClick(carNumber.toString());
            } else {
                T.show(mContext.getResources().getString(R.string.input_twice_dissimilarity));
            }
        } else {
            T.show(mContext.getResources().getString(R.string.input_legal_car_number));
        }
    }

    private void showKeyBoard() {
        // Shows the keyboard and its done bar, and installs a new callback on every call. The
        // callback reads mInputPointer when a key is pressed, not when it was installed.
        mRlInputDone.setVisibility(View.VISIBLE);
        mNumberKeyboardWidget.setVisibility(View.VISIBLE);
        mNumberKeyboardWidget.setOnWidgetEventCallback(new PlateNumberKeyboardWidget.OnWidgetEventListener() {
            @Override
            public void onPlateNumberClicked(String plateNumber) {
                // Writes the key into the focused box, overwriting any earlier character.
                mNumTextViews.get(mInputPointer).setText(plateNumber);
                // Auto-advance stops at index 7, the end of the first row, so typing never spills
                // into the repeat row. It also moves only onto a visible box, so on a non-green
                // plate the hidden box 7 or 15 keeps focus on 6 or 14.
                if (mInputPointer + 1 < mNumTextViews.size() && mInputPointer != 7) {
                    if (mNumTextViews.get(mInputPointer + 1).getVisibility() == View.VISIBLE) {
                        mInputPointer++;
                        updateInputPointerAndBackground();
                    }
                }
            }

            @Override
            public void onPlateNumberDeleteClicked() {
                // Delete clears the focused box and steps back. It does not step back from 0 or
                // from 8, the first repeat box, so deleting never crosses back into the first
                // entry.
                mNumTextViews.get(mInputPointer).setText("");
                if (mInputPointer > 0 && mInputPointer != 8) {
                    mInputPointer--;
                    updateInputPointerAndBackground();
                }
            }
        });
        if (mInputPointer == 0 || mInputPointer == 7) {
            mNumberKeyboardWidget.setShowProvince();
        } else {
            mNumberKeyboardWidget.setShowNumbers();
        }
    }

    /**
     * 按车牌颜色显示第8位输入框，并高亮当前输入位置
     */
    private void updateInputPointerAndBackground() {
        // Non-green plates hide the eighth box of both rows and pull focus off a hidden box; for
        // example, switching from green to blue while box 7 is focused moves focus to 6. Hidden
        // boxes keep their text, but saveAndRequest skips them.
        if (mPlateColorPointer != IS_GREEN) {
            mNumTextViews.get(7).setVisibility(View.GONE);
            mNumTextViews.get(15).setVisibility(View.GONE);
            if (mInputPointer == 7) mInputPointer = 6;
            if (mInputPointer == 15) mInputPointer = 14;
        } else {
            mNumTextViews.get(7).setVisibility(View.VISIBLE);
            mNumTextViews.get(15).setVisibility(View.VISIBLE);
        }
        if (mNumberKeyboardWidget != null) {
            // The first box of each row (index 0 or 8) gets the province keys; every other box
            // gets the character keys.
            if (mInputPointer == 0 || mInputPointer == 8) {
                mNumberKeyboardWidget.setShowProvince();
            } else {
                mNumberKeyboardWidget.setShowNumbers();
            }
        }
        // Highlights only the focused box and resets every other box to the gray background.
        for (int i = 0; i < mNumTextViews.size(); i++) {
            if (i == mInputPointer) {
                mNumTextViews.get(mInputPointer).setBackgroundResource(R.drawable.carnumber_bluenumber);
            } else {
                mNumTextViews.get(i).setBackgroundResource(R.drawable.bind_custom_car_number_gray);
            }
        }
    }

    /**
     * 系统绑定
     */
    public interface BindSystemCarListener {
        /**
         * Receives the plate string both for a tapped list item and for a confirmed typed entry.
         */
        void bindSystemCarClick(String carNumber);
    }
}

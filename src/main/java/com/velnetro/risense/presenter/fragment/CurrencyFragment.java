/*
 * Drives the screen for one car-wash order. It parses a wash-info JSON string from the fragment
 * arguments and maps the server order status to a local CarWashStatus. The machine type string
 * then decides the bottom button's text, colour and clickability, and what a tap does. Taps go out
 * through the WashActionView presenter, and the CarWasherView callbacks update the same shared
 * fields: washState, machineType, selected and paused. loadData reads views that initView looks up
 * and is the only place machineType is set, so initView must run before loadData, and loadData
 * before any click or callback that reads machineType.
 */
package com.velnetro.risense.presenter.fragment;

import androidx.annotation.NonNull;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.constant.WasherOrderStatus;
import com.cytaza.server.packet.user.response.v2.carWasher.GetWashInfoResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.ReStartOrderResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.StartWashResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback2.CarWasherView;
import com.velnetro.risense.callback2.SizeListener;
import com.velnetro.risense.callback2.WashActionView;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UEventKeyEnum;
import com.velnetro.risense.common.analytics.UKeyValue;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.WindowUtils;
import com.velnetro.risense.presenter.activity.CarWasherGuideActivity;

import app.frame.executor.ActivityExecutor;
import app.frame.util.PreferenceStore;

import java.util.HashMap;

public class CurrencyFragment extends BaseFragment implements CarWasherView {


    /**
     * Set either by the one-argument constructor or, when still null, from the host activity in
     * onAttach. Every call through it is null-checked, so a fragment that got neither simply skips
     * those calls.
     */
    private WashActionView presenter;//洗车提供跟接口数据
    /**
     * buttonAnimation is only prepared and parked on frame 0 in initView. noGateAnimation is the
     * phase animation whose assets loadData and setCount swap before each playAnimation.
     */
    private LottieAnimationView buttonAnimation, noGateAnimation;
    private ImageView backAnimation;
    private ImageView washerImage, selectIcon, stopIcon;
    private RelativeLayout optionLayout;
    private TextView startButton, titleText, contentText, nogateText;
    private View topView, timerView;
    private FrameLayout stateLayout;
    /**
     * Drives both performWashAction and refreshStartButton. loadData sets it from the server
     * status, and showGuide, onRestartOrder and onStartWash overwrite it. refreshStartButton also
     * rewrites it, turning CARWASH_WASHING into CARWASH_FAST_STOP for the five-type group
     * FULL_AUTO_1, NFULL_AUTO_1, NO_TOUCH_1, NFULL_AUTO_3 and ZY_WF_1_DZ.
     */
    private CarWasherGuideActivity.CarWashStatus washState;
    /**
     * Copied from washInfo in loadData. The click handlers and callbacks call equals on it, so
     * they rely on loadData having run with a parsed washInfo.
     */
    private String machineType;
    private GetWashInfoResponse washInfo;
    /**
     * State of the confirmation tick toggled by optionLayout. A start tap in
     * CARWASH_PAYED_FA_LOCK_SUCCESS is refused while it is false, and it picks the button colour
     * for the five-type group.
     */
    private boolean selected = false;
    /**
     * Set by startWash and cleared by hideEmpty. Only the NO_TOUCH_1 timer tap reads it, to choose
     * requestContinue over hideLoading2.
     */
    private boolean paused = false;


    /**
     * Leaves presenter null. onAttach fills it in afterwards if the host activity implements
     * WashActionView.
     */
    public CurrencyFragment() {
    }

    /**
     * Fills presenter only while it is still null, so a presenter passed to the constructor takes
     * precedence over the host activity.
     */
    @Override
    public void onAttach(@NonNull Activity act) {
        super.onAttach(act);
        // Recreated by the FragmentManager through the no-argument constructor: the host is the wash view.
        if (presenter == null && act instanceof WashActionView) {
            presenter = (WashActionView) act;
        }
    }

    /**
     * The presenter given here lives only in the field and not in the arguments Bundle, so an
     * instance recreated by the framework falls back to the onAttach lookup.
     */
    public CurrencyFragment(WashActionView presenter) {
        this.presenter = presenter;
    }

    /**
     * Supplies no ActivityExecutor to BaseFragment.
     */
    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    /**
     * Stores the wash info as raw JSON text under "washInfoResponse". initView reads that same key
     * back and parses it, so the two key strings must stay identical.
     */
    public static CurrencyFragment newInstance(String washInfo, WashActionView presenter) {
        CurrencyFragment currencyFragment = new CurrencyFragment(presenter);
        Bundle args = new Bundle();
        args.putString("washInfoResponse", washInfo);
        currencyFragment.setArguments(args);
        return currencyFragment;
    }

    /**
     * Passes attachToRoot false, so the inflated layout is returned unattached for the fragment
     * machinery to add to the container.
     */
    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_currency, container, false);
    }

    /**
     * Looks up and configures every view, then installs three click handlers. The handlers read
     * machineType, washState and selected when clicked, not when installed, so they see whatever
     * loadData and the callbacks have set by then.
     */
    @Override
    protected void initView(View rootView) {
        // Makes the status bar translucent, using main_padding_view as the spacer below it, then
        // switches the status bar icons to dark mode.
        StatusBarCompat.translucentStatusBar(getActivity(), true, rootView.findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(getActivity());
        // With no arguments washInfo stays null, and loadData then returns before configuring
        // anything.
        Bundle bundle = getArguments();
        if (bundle != null) {
            washInfo = GetWashInfoResponse.parseJsonString(bundle.getString("washInfoResponse"));
        }
        backAnimation = rootView.findViewById(R.id.iv_back_animation);
        noGateAnimation = rootView.findViewById(R.id.fr_nogate_lotteie);
        buttonAnimation = rootView.findViewById(R.id.fr_button_lotteie);
        // The images folder must be set before setAnimation loads the JSON that references those
        // images. setFrame(0) then holds the first frame without playing.
        buttonAnimation.setImageAssetsFolder("carwash_button/images");
        buttonAnimation.setAnimation("carwash_button/data.json");
        buttonAnimation.setFrame(0);
        topView = rootView.findViewById(R.id.view_top);
        optionLayout = rootView.findViewById(R.id.ry_option);
        washerImage = rootView.findViewById(R.id.washer_img);
        startButton = rootView.findViewById(R.id.start_washer);
        stateLayout = rootView.findViewById(R.id.iot_state_layout);
        selectIcon = rootView.findViewById(R.id.igv_select);
        titleText = rootView.findViewById(R.id.carwash_title);
        contentText = rootView.findViewById(R.id.carwash_content);
        timerView = rootView.findViewById(R.id.timer);
        // For NO_TOUCH_1 the timer acts as a toggle: when paused it asks the presenter to
        // continue, otherwise it calls hideLoading2. For every other type a tap always calls
        // hideLoading2.
        timerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (machineType.equals("NO_TOUCH_1")) {
                    if (!paused) {
                        if (presenter != null) {
                            presenter.hideLoading2();
                        }
                    } else {
                        if (presenter != null) {
                            presenter.requestContinue();
                        }
                    }
                } else {
                    if (presenter != null) {
                        presenter.hideLoading2();
                    }
                }
            }
        });
        nogateText = rootView.findViewById(R.id.nogate_text);
        stopIcon = rootView.findViewById(R.id.iv_stop_carwash);
        // Flips the tick and its icon. Only for the five-type group does the start button colour
        // follow: color999 when unticked and color_botton_reset when ticked. Other types just flip
        // the icon.
        optionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selected) {
                    selected = false;
                    selectIcon.setBackgroundResource(R.drawable.icon_weixuan);
                    if (machineType.equals("FULL_AUTO_1") || machineType.equals("NFULL_AUTO_1") || machineType.equals("NO_TOUCH_1") || machineType.equals("NFULL_AUTO_3") || machineType.equals("ZY_WF_1_DZ")) {
                        startButton.setBackgroundResource(R.color.color999);
                    }

                } else {
                    selected = true;
                    selectIcon.setBackgroundResource(R.drawable.icon_xuanze);
                    if (machineType.equals("FULL_AUTO_1") || machineType.equals("NFULL_AUTO_1") || machineType.equals("NO_TOUCH_1") || machineType.equals("NFULL_AUTO_3") || machineType.equals("ZY_WF_1_DZ")) {
                        startButton.setBackgroundResource(R.color.color_botton_reset);
                    }
                }
            }
        });

        // Dispatches a start-button tap by machine type and current washState. The branches are
        // ordered: NTUNNEL_1 while CARWASH_WASHING must be checked before the general tunnel
        // branch. For example, NTUNNEL_1 in CARWASH_WASHING goes to performWashAction and ends in
        // requestPause, while NTUNNEL_1 in any other state shows a loading dialog and calls
        // refresh.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (machineType.equals("FULL_AUTO_1") || machineType.equals("NFULL_AUTO_1") || machineType.equals("NO_TOUCH_1") || machineType.equals("NFULL_AUTO_3") || machineType.equals("ZY_WF_1_DZ")) {
                    // For the five-type group, a tap in CARWASH_PAYED_FA_LOCK_SUCCESS without the
                    // tick only shows a tip and returns, which also skips the analytics event
                    // below.
                    if (washState == CarWasherGuideActivity.CarWashStatus.CARWASH_PAYED_FA_LOCK_SUCCESS && !selected) {
                        showTip("请确认车辆已按照说明操作并选中对勾");
                        return;
                    }
                    performWashAction();
                } else if (machineType.equals("NTUNNEL_1") && washState == CarWasherGuideActivity.CarWashStatus.CARWASH_WASHING) {
                    AppLogger.debug("restartSelfResult: 111");
                    performWashAction();
                } else if (machineType.equals("TUNNEL_1") || machineType.equals("NTUNNEL_1") || machineType.equals("NTUNNEL_2")) {
                    AppLogger.debug("restartSelfResult: 222");
                    showLoading("正在开启...", null);
                    if (presenter != null) {
                        presenter.refresh();
                    }
                } else if (machineType.equals("SELF_HELP_1") || machineType.equals("NSELF_HELP_1") || machineType.equals("NSELF_HELP_2")) {
                    performWashAction();
                } else {
                    performWashAction();
                }
                // Logs the machine type and the button label of the current washState. It runs
                // after every branch above except the unticked early return.
                if (machineType != null) {
                    UmengUtil.umengEventHashEnum(getActivity(),
                            UEventEnum.UEMNG_EVENT_ID_3316.getEvent_ID(),
                            UEventEnum.UEMNG_EVENT_ID_3316.getEvent_Action(),
                            new UKeyValue(UEventKeyEnum.Uemng_Event_Key_CarWasherType.getKey(), machineType),
                            new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ButtonStatus.getKey(), washState.getText2()));
                }

            }
        });
    }

    /**
     * Runs after initView. It copies the machine type, adjusts the tick row and the animations per
     * type, and loads the operation image. It then maps the server order status onto washState and
     * finally applies it to the button through refreshStartButton.
     */
    @Override
    protected void loadData() {
        super.loadData();
        // Without parsed wash info, machineType and washState remain null and no view is
        // configured.
        if (washInfo == null) {
            return;
        }
        machineType = washInfo.getMachineType();
        // Hides the tick row up front for these types. refreshStartButton later shows or hides it
        // again depending on the state.
        if (machineType.equals("TUNNEL_1") || machineType.equals("NTUNNEL_1") || machineType.equals("SELF_HELP_1") || machineType.equals("NSELF_HELP_1") || machineType.equals("NSELF_HELP_2")) {
            optionLayout.setVisibility(View.GONE);
        }
        // Only these four types get a background and looping phase animation here. Other types
        // keep the layout defaults until setCount changes them.
        if (machineType.equals("NFULL_AUTO_1") || machineType.equals("NFULL_AUTO_3") || machineType.equals("ZY_WF_1_DZ")) {
            backAnimation.setImageResource(R.drawable.bg_carwash_anim);
            noGateAnimation.setImageAssetsFolder("carwash_start/images");
            noGateAnimation.setAnimation("carwash_start/data.json");
            noGateAnimation.playAnimation();
        } else if (machineType.equals("NO_TOUCH_1")) {
            backAnimation.setImageResource(R.drawable.no_touch_back);
            noGateAnimation.setImageAssetsFolder("no_touch_rinse/images");
            noGateAnimation.setAnimation("no_touch_rinse/data.json");
            noGateAnimation.playAnimation();
        }
        // Loads the operation image with a default placeholder. Once the size is known, it
        // stretches the view to the full screen width and keeps the image's aspect ratio.
        GlidImageUtil.LoadImageCallBackDo(washInfo.getOperationImg(), washerImage, R.drawable.carwash_default_focusimg, new SizeListener() {
            @Override
            public void onSizeChanged(int width, int height) {
                try {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) washerImage.getLayoutParams();
                    int screenWidth = WindowUtils.getWidthpx(getContext());
                    // Multiplying before dividing keeps integer precision. For example, a
                    // 1080-pixel-wide screen and a 750 by 500 image give 1080 * 500 / 750 = 720
                    // pixels of height.
                    int screenHeight = screenWidth * height / width;
                    layoutParams.width = screenWidth;
                    layoutParams.height = screenHeight;
                    washerImage.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Compares by val() against each WasherOrderStatus. PAYED_USER_CANCEL maps to
        // CARWASH_USER_FAST_STOP. Any unmatched status falls to CARWASH_PAYED_FINISH, which makes
        // refreshStartButton clear the saved wash state and finish the activity.
        if (washInfo.getWashState().val() == WasherOrderStatus.PAYED_NOT_START.val()) {
            washState = CarWasherGuideActivity.CarWashStatus.PAYED_NOT_START;
        } else if (washInfo.getWashState().val() == WasherOrderStatus.NO_PAY.val()) {
            washState = CarWasherGuideActivity.CarWashStatus.CARWASH_NOPAY;
        } else if (washInfo.getWashState().val() == WasherOrderStatus.PAYED_CAR_INTO_TIMEOUT.val()) {
            washState = CarWasherGuideActivity.CarWashStatus.CARWASH_PAYED_CAR_INTO_TIMEOUT;
        } else if (washInfo.getWashState().val() == WasherOrderStatus.PAYED_FA_LOCK_SUCCESS.val()) {
            washState = CarWasherGuideActivity.CarWashStatus.CARWASH_PAYED_FA_LOCK_SUCCESS;
        } else if (washInfo.getWashState().val() == WasherOrderStatus.PAYED_FINISH.val()) {
            washState = CarWasherGuideActivity.CarWashStatus.CARWASH_PAYED_FINISH;
        } else if (washInfo.getWashState().val() == WasherOrderStatus.PAYED_USER_CANCEL.val()) {
            washState = CarWasherGuideActivity.CarWashStatus.CARWASH_USER_FAST_STOP;
        } else if (washInfo.getWashState().val() == WasherOrderStatus.PAYED_TT1_WAIT_IN.val()) {
            washState = CarWasherGuideActivity.CarWashStatus.PAYED_TT1_WAIT_IN;
        } else if (washInfo.getWashState().val() == WasherOrderStatus.PAYED_WASHING.val()) {
            // An order already washing also gets the in-progress panel, but only for four of the
            // five-type group. FULL_AUTO_1 keeps the normal layout.
            washState = CarWasherGuideActivity.CarWashStatus.CARWASH_WASHING;
            showTip("正在为您洗车");
            if (machineType.equals("NFULL_AUTO_1") || machineType.equals("NO_TOUCH_1") || machineType.equals("NFULL_AUTO_3") || machineType.equals("ZY_WF_1_DZ")) {
                AppLogger.debug("carWasherType: 我在这里获取信息进入");
                showWashingState(washInfo);
            }
        } else {
            washState = CarWasherGuideActivity.CarWashStatus.CARWASH_PAYED_FINISH;
        }
        // Must come after washState is assigned, since the button text, colour, page and tick row
        // all follow from it.
        refreshStartButton();

    }

    /**
     * 洗车中集成操作
     *
     * @param washInfo
     */
    private void showWashingState(GetWashInfoResponse washInfo) {
        topView.setVisibility(View.GONE);
        stateLayout.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.GONE);
        startButton.setClickable(false);
        if (presenter != null) {
            presenter.setPage(8);
            presenter.showLoading2();
        }
    }

    /**
     * 活动界面改变洗车界面状态
     *
     * @param status
     */
    @Override
    public void showGuide(CarWasherGuideActivity.CarWashStatus status) {
        // Only stores the status. The button does not change until the next refreshStartButton,
        // but the next tap already acts on the new value.
        washState = status;
    }

    /**
     * 重新洗车机返回信息
     *
     * @param success
     * @param msg
     * @param washerResponse
     */
    @Override
    public void onRestartOrder(boolean success, String msg, ReStartOrderResponse washerResponse) {
        // Dismisses the loading dialog first on every outcome. On a usable response it sets
        // washState per type when restartSuccess is 1, or shows a per-type tip otherwise, and
        // refreshes the button in both cases. A failed call or null response only shows a network
        // tip and leaves both the state and the button untouched.
        hideLoading();
        if (success && washerResponse != null) {
            // A restart value of 1 counts as success. The five-type group goes back to
            // lock-success so the tick and start button appear. TUNNEL_1, NTUNNEL_2, the self-help
            // types and unlisted types go straight to CARWASH_WASHING. NTUNNEL_1 waits for entry.
            if (washerResponse.getRestartSuccess() == 1) {
                if (machineType.equals("FULL_AUTO_1") || machineType.equals("NFULL_AUTO_1") || machineType.equals("NO_TOUCH_1") || machineType.equals("NFULL_AUTO_3") || machineType.equals("ZY_WF_1_DZ")) {
                    washState = CarWasherGuideActivity.CarWashStatus.CARWASH_PAYED_FA_LOCK_SUCCESS;
                } else if (machineType.equals("TUNNEL_1") || machineType.equals("NTUNNEL_2")) {
                    washState = CarWasherGuideActivity.CarWashStatus.CARWASH_WASHING;
                } else if (machineType.equals("NTUNNEL_1")) {
                    washState = CarWasherGuideActivity.CarWashStatus.PAYED_TT1_WAIT_IN;
                } else if (machineType.equals("SELF_HELP_1") || machineType.equals("NSELF_HELP_1") || machineType.equals("NSELF_HELP_2")) {
                    washState = CarWasherGuideActivity.CarWashStatus.CARWASH_WASHING;
                } else {
                    washState = CarWasherGuideActivity.CarWashStatus.CARWASH_WASHING;
                }

            } else {
                // On refusal washState keeps its previous value, so refreshStartButton below
                // redraws the same state.
                if (machineType.equals("FULL_AUTO_1") || machineType.equals("NFULL_AUTO_1") || machineType.equals("NO_TOUCH_1") || machineType.equals("NFULL_AUTO_3") || machineType.equals("ZY_WF_1_DZ")) {
                    showTip("尝试开启道闸失败，请重试");
                } else if (machineType.equals("TUNNEL_1") || machineType.equals("NTUNNEL_1") || machineType.equals("NTUNNEL_2")) {
                    showTip("尝试开始洗车失败，请重试");
                } else if (machineType.equals("SELF_HELP_1") || machineType.equals("NSELF_HELP_1") || machineType.equals("NSELF_HELP_2")) {
                    showTip("尝试开始洗车失败，请重试");
                } else {
                    showTip("不支持的洗车机类型");
                }
            }
            AppLogger.debug("restartSelfResult: 333");
            refreshStartButton();
        } else {
            showTip("网络异常，请重试");
        }
    }

    /**
     * 开始洗车接口返回信息
     *
     * @param success
     * @param msg
     * @param washResponse
     */
    @Override
    public void onStartWash(boolean success, String msg, StartWashResponse washResponse) {
        // When restartSuccess is 1, washState becomes CARWASH_FAST_STOP and the button turns into
        // an emergency stop. Four types of the five-type group also switch to the in-progress
        // panel. In every other case, including a null response, only the server message is shown.
        AppLogger.debug("startWangFuShiCarWash_V2Result: carWasherType    " + machineType);
        hideLoading();
        AppLogger.debug("carWasherType: isok   " + success);
        if (success) {
            if (washResponse != null && washResponse.getRestartSuccess() == 1) {
                showTip("启动成功，正在为您洗车");
                washState = CarWasherGuideActivity.CarWashStatus.CARWASH_FAST_STOP;
                refreshStartButton();
                if (machineType.equals("NFULL_AUTO_1") || machineType.equals("NO_TOUCH_1") || machineType.equals("NFULL_AUTO_3") || machineType.equals("ZY_WF_1_DZ")) {
                    showWashingState(washInfo);
                }
            } else {
                showTip(msg);
            }
        } else {
            showTip(msg);
        }
    }

    /**
     * 洗车暂停，显示继续洗车
     */
    @Override
    public void startWash() {
        // Freezes the phase animation on its current frame and switches the control to its resume
        // label and icon. Setting paused makes the NO_TOUCH_1 timer tap call requestContinue.
        noGateAnimation.pauseAnimation();
        nogateText.setText("继续洗车");
        stopIcon.setImageResource(R.drawable.icon_start);
        paused = true;
    }

    /**
     * 设置洗车机步骤
     *
     * @param action
     */
    @Override
    public void setCount(int action) {
        // Maps a step code from the machine to a title and a Lottie asset folder, with one table
        // per type group. The same code means different steps per type: for example, 1 shows the
        // forward foam scrub for NFULL_AUTO_1 but the chassis rinse for NO_TOUCH_1. Other types
        // match none of the three branches and only replay the current animation.
        if (machineType.equals("NFULL_AUTO_1") || machineType.equals("NFULL_AUTO_3")) {
            // For NFULL_AUTO_1 and NFULL_AUTO_3, the codes 0 to 12 are steps and -1 is completion.
            if (action == 1) {
                titleText.setText("前进泡沫刷洗中");
                noGateAnimation.setImageAssetsFolder("carwash_foam_scrubbing/images");
                noGateAnimation.setAnimation("carwash_foam_scrubbing/data.json");
            } else if (action == 2) {
                titleText.setText("后退风干中");
                noGateAnimation.setImageAssetsFolder("carwash_air_dry/images");
                noGateAnimation.setAnimation("carwash_air_dry/data.json");
            } else if (action == 3) {
                titleText.setText("前进泡沫刷洗中");
                noGateAnimation.setImageAssetsFolder("carwash_foam_scrubbing/images");
                noGateAnimation.setAnimation("carwash_foam_scrubbing/data.json");
            } else if (action == 4) {
                titleText.setText("后退水蜡刷洗中");
                noGateAnimation.setImageAssetsFolder("carwash_rinse_brush/images");
                noGateAnimation.setAnimation("carwash_rinse_brush/data.json");
            } else if (action == 5) {
                titleText.setText("前进风干中");
                noGateAnimation.setImageAssetsFolder("carwash_air_dry/images");
                noGateAnimation.setAnimation("carwash_air_dry/data.json");
            } else if (action == 6) {
                titleText.setText("后退风干中");
                noGateAnimation.setImageAssetsFolder("carwash_air_dry/images");
                noGateAnimation.setAnimation("carwash_air_dry/data.json");
            } else if (action == 7) {
                titleText.setText("前进泡沫喷洒中");
                noGateAnimation.setImageAssetsFolder("carwash_foam_spray/images");
                noGateAnimation.setAnimation("carwash_foam_spray/data.json");
            } else if (action == 8) {
                titleText.setText("后退预洗喷淋中");
                noGateAnimation.setImageAssetsFolder("carwash_foam_scrubbing/images");
                noGateAnimation.setAnimation("carwash_foam_scrubbing/data.json");
            } else if (action == 9) {
                titleText.setText("前进刷洗中");
                noGateAnimation.setImageAssetsFolder("carwash_foam_scrubbing/images");
                noGateAnimation.setAnimation("carwash_foam_scrubbing/data.json");
            } else if (action == 10) {
                titleText.setText("后退水蜡刷洗中");
                noGateAnimation.setImageAssetsFolder("carwash_rinse_brush/images");
                noGateAnimation.setAnimation("carwash_rinse_brush/data.json");
            } else if (action == 11) {
                titleText.setText("前进风干中");
                noGateAnimation.setImageAssetsFolder("carwash_air_dry/images");
                noGateAnimation.setAnimation("carwash_air_dry/data.json");
            } else if (action == 12) {
                titleText.setText("后退风干中");
                noGateAnimation.setImageAssetsFolder("carwash_air_dry/images");
                noGateAnimation.setAnimation("carwash_air_dry/data.json");
            } else if (action == 0) {
                titleText.setText("洗车机启动中");
                noGateAnimation.setImageAssetsFolder("carwash_start/images");
                noGateAnimation.setAnimation("carwash_start/data.json");
            } else if (action == -1) {
                // The completion code hides the timer and the pause or resume control, so no
                // further pause can be requested once the wash is done.
                timerView.setVisibility(View.GONE);
                nogateText.setVisibility(View.GONE);
                titleText.setText("洗车完成");
                contentText.setText("请确认洗车完成并驶离现场");

                noGateAnimation.setImageAssetsFolder("carwash_complete/images");
                noGateAnimation.setAnimation("carwash_complete/data.json");
            }
        } else if (machineType.equals("ZY_WF_1_DZ")) {
            // For ZY_WF_1_DZ the steps are 1 to 9 and completion is code 20. Codes 10 to 19 match
            // nothing.
            if (action == 1) {
                titleText.setText("前进泡沫刷洗中");
                noGateAnimation.setImageAssetsFolder("carwash_foam_scrubbing/images");
                noGateAnimation.setAnimation("carwash_foam_scrubbing/data.json");
            } else if (action == 2) {
                titleText.setText("后退预洗喷淋中");
                noGateAnimation.setImageAssetsFolder("carwash_foam_scrubbing/images");
                noGateAnimation.setAnimation("carwash_foam_scrubbing/data.json");
            } else if (action == 3) {
                titleText.setText("前进刷洗中");
                noGateAnimation.setImageAssetsFolder("carwash_foam_scrubbing/images");
                noGateAnimation.setAnimation("carwash_foam_scrubbing/data.json");
            } else if (action == 4) {
                titleText.setText("后退刷洗中");
                noGateAnimation.setImageAssetsFolder("carwash_foam_scrubbing/images");
                noGateAnimation.setAnimation("carwash_foam_scrubbing/data.json");
            } else if (action == 5) {
                titleText.setText("吹风前甩干");
                noGateAnimation.setImageAssetsFolder("carwash_air_dry/images");
                noGateAnimation.setAnimation("carwash_air_dry/data.json");
            } else if (action == 6) {
                titleText.setText("前进吹风中");
                noGateAnimation.setImageAssetsFolder("carwash_air_dry/images");
                noGateAnimation.setAnimation("carwash_air_dry/data.json");
            } else if (action == 7) {
                titleText.setText("后退吹风中");
                noGateAnimation.setImageAssetsFolder("carwash_air_dry/images");
                noGateAnimation.setAnimation("carwash_air_dry/data.json");
            } else if (action == 8) {
                titleText.setText("前进泡沫刷洗中");
                noGateAnimation.setImageAssetsFolder("carwash_foam_scrubbing/images");
                noGateAnimation.setAnimation("carwash_foam_scrubbing/data.json");
            } else if (action == 9) {
                titleText.setText("后退水蜡刷洗中");
                noGateAnimation.setImageAssetsFolder("carwash_rinse_brush/images");
                noGateAnimation.setAnimation("carwash_rinse_brush/data.json");
            } else if (action == 20) {
                // This is the same completion treatment as code -1 above. Only the title is set
                // first here, which makes no visible difference.
                titleText.setText("洗车完成");
                timerView.setVisibility(View.GONE);
                nogateText.setVisibility(View.GONE);
                contentText.setText("请确认洗车完成并驶离现场");
                noGateAnimation.setImageAssetsFolder("carwash_complete/images");
                noGateAnimation.setAnimation("carwash_complete/data.json");
            }

        } else if (machineType.equals("NO_TOUCH_1")) {
            // For NO_TOUCH_1 the steps are 1 to 12 and completion is code 13. Codes 9 to 12 cover
            // the reset, stop and alarm states and all show the completion animation.
            if (action == 1) {
                titleText.setText("底盘冲洗");
                noGateAnimation.setImageAssetsFolder("no_touch_rinse/images");
                noGateAnimation.setAnimation("no_touch_rinse/data.json");
            } else if (action == 2) {
                titleText.setText("高压水冲压");
                noGateAnimation.setImageAssetsFolder("no_touch_rinse/images");
                noGateAnimation.setAnimation("no_touch_rinse/data.json");
            } else if (action == 3) {
                titleText.setText("免擦拭液喷洒");
                noGateAnimation.setImageAssetsFolder("no_touch_rinse/images");
                noGateAnimation.setAnimation("no_touch_rinse/data.json");
            } else if (action == 4) {
                titleText.setText("高压水冲洗");
                noGateAnimation.setImageAssetsFolder("no_touch_rinse/images");
                noGateAnimation.setAnimation("no_touch_rinse/data.json");
            } else if (action == 5) {
                titleText.setText("高泡喷洒");
                noGateAnimation.setImageAssetsFolder("no_touch_rinse/images");
                noGateAnimation.setAnimation("no_touch_rinse/data.json");
            } else if (action == 6) {
                titleText.setText("高压水冲洗");
                noGateAnimation.setImageAssetsFolder("no_touch_rinse/images");
                noGateAnimation.setAnimation("no_touch_rinse/data.json");
            } else if (action == 7) {
                titleText.setText("水蜡喷洒");
                noGateAnimation.setImageAssetsFolder("no_touch_rinse/images");
                noGateAnimation.setAnimation("no_touch_rinse/data.json");
            } else if (action == 8) {
                titleText.setText("风干");
                noGateAnimation.setImageAssetsFolder("no_touch_air_dry/images");
                noGateAnimation.setAnimation("no_touch_air_dry/data.json");
            } else if (action == 9) {
                titleText.setText("复位中。。。");
                noGateAnimation.setImageAssetsFolder("no_touch_complete/images");
                noGateAnimation.setAnimation("no_touch_complete/data.json");
            } else if (action == 10) {
                titleText.setText("设备停止运行");
                noGateAnimation.setImageAssetsFolder("no_touch_complete/images");
                noGateAnimation.setAnimation("no_touch_complete/data.json");
            } else if (action == 11) {
                titleText.setText("复位完成");
                noGateAnimation.setImageAssetsFolder("no_touch_complete/images");
                noGateAnimation.setAnimation("no_touch_complete/data.json");
            } else if (action == 12) {
                titleText.setText("设备存在报警");
                noGateAnimation.setImageAssetsFolder("no_touch_complete/images");
                noGateAnimation.setAnimation("no_touch_complete/data.json");
            } else if (action == 13) {
                timerView.setVisibility(View.GONE);
                nogateText.setVisibility(View.GONE);
                titleText.setText("洗车完成");
                contentText.setText("请确认洗车完成并驶离现场");

                noGateAnimation.setImageAssetsFolder("no_touch_complete/images");
                noGateAnimation.setAnimation("no_touch_complete/data.json");
            }
        }
        // Runs for every code, including unknown ones, so an unmatched code still reaches
        // noGateAnimation.playAnimation() with the previous animation.
        noGateAnimation.playAnimation();
    }

    @Override
    public void finishWash() {
        // Reapplies the current washState to the button. If washState is CARWASH_PAYED_FINISH,
        // this clears the saved wash state and closes the activity.
        refreshStartButton();
    }

    @Override
    public void showEmpty() {
    }

    /**
     * 恢复洗车动画，显示紧急暂停
     */
    @Override
    public void hideEmpty() {
        // The counterpart of startWash: it resumes the phase animation and restores the
        // emergency-pause label and icon. Clearing paused sends the next NO_TOUCH_1 timer tap to
        // hideLoading2.
        noGateAnimation.playAnimation();
        nogateText.setText("紧急暂停");
        stopIcon.setImageResource(R.drawable.icon_stop);
        paused = false;
    }

    @Override
    public void updateState(int val01, boolean val02, boolean val03) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void setMode(byte mode) {

    }

    @Override
    public boolean isWashing() {
        // Always reports not washing, whatever washState holds.
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    /**
     * 点击事件
     */
    public void performWashAction() {
        // Acts on the current washState; the machine type only refines the choice inside a case.
        // Each acting case also sends analytics event "2005" carrying a button label and the
        // logged-in user's nickname.
        switch (washState) {
            case CARWASH_WASHING:
                // The five-type group calls onResume2 and logs an emergency stop. NTUNNEL_1 asks
                // the presenter to pause. Every other type does nothing in this state.
                if (machineType.equals("FULL_AUTO_1") || machineType.equals("NFULL_AUTO_1") || machineType.equals("NO_TOUCH_1") || machineType.equals("NFULL_AUTO_3") || machineType.equals("ZY_WF_1_DZ")) {
                    if (presenter != null) {
                        presenter.onResume2();
                    }
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("底部按钮点击", "往复式洗车中紧急停止");
                    hashMap.put("用户名", AppContext.self().CURRENT_LOGIN_USER.getNickName());
                    UmengUtil.umengEventHash(getActivity(), "2005", hashMap);
                } else if (machineType.equals("NTUNNEL_1")) {
                    if (presenter != null) {
                        // NTUNNEL_1 stays in CARWASH_WASHING after refreshStartButton, so its taps
                        // keep landing here rather than in CARWASH_FAST_STOP.
                        presenter.requestPause();
                    }
                }
                break;
            case CARWASH_FAST_STOP:
                // Reached after refreshStartButton has turned a five-type CARWASH_WASHING into
                // this state, or after onStartWash reported success.
                if (presenter != null) {
                    presenter.onResume2();
                }
                HashMap<String, String> hashMap1 = new HashMap<>();
                hashMap1.put("底部按钮点击", "紧急停止");
                hashMap1.put("用户名", AppContext.self().CURRENT_LOGIN_USER.getNickName());
                UmengUtil.umengEventHash(getActivity(), "2005", hashMap1);
                break;
            case PAYED_NOT_START:
                // Shows a loading dialog, then asks the presenter to refresh. onRestartOrder is
                // what dismisses the dialog.
                showLoading("正在尝试开启洗车机...", null);
                if (presenter != null) {
                    presenter.refresh();
                }
                HashMap<String, String> hashMap2 = new HashMap<>();
                // Only the analytics label depends on type here. NFULL_AUTO_2 and ZY_WF_1_WDZ get
                // a separate label, and the action is the same for all types.
                if (machineType.equals("NFULL_AUTO_2") || machineType.equals("ZY_WF_1_WDZ")) {
                    hashMap2.put("底部按钮点击", "往复式开始洗车");
                } else {
                    hashMap2.put("底部按钮点击", "开始洗车/往复式开启道闸/淋浴设备开始淋浴");
                }
                hashMap2.put("用户名", AppContext.self().CURRENT_LOGIN_USER.getNickName());
                UmengUtil.umengEventHash(getActivity(), "2005", hashMap2);
                break;
            case CARWASH_PAYED_FA_LOCK_SUCCESS:
                // Calls startWashing instead of refresh. The loading dialog shown here is
                // dismissed by onStartWash.
                showLoading("正在尝试开启洗车机...", null);
                if (presenter != null) {
                    presenter.startWashing();
                }
                HashMap<String, String> hashMap3 = new HashMap<>();
                hashMap3.put("底部按钮点击", "往复式开始洗车");
                hashMap3.put("用户名", AppContext.self().CURRENT_LOGIN_USER.getNickName());
                UmengUtil.umengEventHash(getActivity(), "2005", hashMap3);
                break;
            default:
                // In every other state a tap has no effect.
                break;
        }
    }

    /**
     * 刷新按钮状态
     */
    public void refreshStartButton() {
        // Applies washState to the start button's text, background and clickability, to the
        // presenter page (0 or 8) and to the tick row. Two cases write washState back, and the
        // CARWASH_PAYED_FINISH case ends the screen.
        switch (washState) {
            case CARWASH_NOPAY:
                // Each inactive or closed state reuses the CARWASH_PAYED_FINISH label on a grey,
                // unclickable button.
                startButton.setText(CarWasherGuideActivity.CarWashStatus.CARWASH_PAYED_FINISH.getText2());
                startButton.setBackgroundResource(R.color.color999);
                startButton.setClickable(false);
                showTip("订单未支付");
                break;
            case CARWASH_WASHING://洗车中，显示
                if (machineType.equals("FULL_AUTO_1") || machineType.equals("NFULL_AUTO_1") || machineType.equals("NO_TOUCH_1") || machineType.equals("NFULL_AUTO_3") || machineType.equals("ZY_WF_1_DZ")) {
                    // Rewrites the state so the next tap lands in the CARWASH_FAST_STOP case of
                    // performWashAction. The label comes from CARWASH_USER_FAST_STOP's text.
                    washState = CarWasherGuideActivity.CarWashStatus.CARWASH_FAST_STOP;
                    startButton.setText(CarWasherGuideActivity.CarWashStatus.CARWASH_USER_FAST_STOP.getText2());
                    startButton.setBackgroundResource(R.color.color_botton_reset);
                    startButton.setClickable(true);
                } else if (machineType.equals("TUNNEL_1") ||
                        machineType.equals("NTUNNEL_2")) {
                    startButton.setText(CarWasherGuideActivity.CarWashStatus.CARWASH_WASHING.getText2());
                    startButton.setBackgroundResource(R.color.color999);
                    startButton.setClickable(false);
                } else if (machineType.equals("NTUNNEL_1")) {
                    // NTUNNEL_1 keeps CARWASH_WASHING and shows a clickable stop button, and a tap
                    // on it goes to requestPause.
                    startButton.setText("紧急停止");
                    startButton.setBackgroundResource(R.color.color_botton_reset);
                    startButton.setClickable(true);
                    if (presenter != null) {
                        presenter.showLoading2();
                    }
                } else if (machineType.equals("SELF_HELP_1") ||
                        machineType.equals("NSELF_HELP_1")||
                        machineType.equals("NSELF_HELP_2")) {
                    startButton.setText("已开启，请使用");
                    startButton.setBackgroundResource(R.color.color999);
                    startButton.setClickable(false);
                } else {
                    startButton.setText("不支持的类型");
                    startButton.setBackgroundResource(R.color.color999);
                    startButton.setClickable(false);
                }
                // Whatever the type, the washing state moves the presenter to page 8 and hides the
                // tick row.
                if (presenter != null) {
                    presenter.setPage(8);
                }
                optionLayout.setVisibility(View.GONE);
                break;
            case CARWASH_FAST_STOP://洗车中，显示的是紧急停止
                // Assigning CARWASH_FAST_STOP again keeps washState unchanged, since the case
                // already matched that value.
                if (presenter != null) {
                    presenter.setPage(8);
                }
                optionLayout.setVisibility(View.GONE);
                startButton.setText("紧急停止");
                startButton.setBackgroundResource(R.color.color_botton_reset);
                startButton.setClickable(true);
                washState = CarWasherGuideActivity.CarWashStatus.CARWASH_FAST_STOP;
                break;
            case CARWASH_USER_FAST_STOP:
                // After a user stop the button goes grey and unclickable. Unlike
                // CARWASH_PAYED_FINISH, this state neither clears the saved wash state nor closes
                // the activity.
                startButton.setText(CarWasherGuideActivity.CarWashStatus.CARWASH_PAYED_FINISH.getText2());

                startButton.setBackgroundResource(R.color.color999);
                startButton.setClickable(false);
                if (presenter != null) {
                    presenter.setPage(8);
                }
                break;
            case PAYED_NOT_START://支付成功，等待开启洗车，显示开始洗车
                // Every supported type gets page 0 and a clickable button. The five-type group
                // uses the PAYED_NOT_START_WF label, and the tunnel and self-help types use
                // PAYED_NOT_START. An unlisted type gets a grey, disabled button on page 8.
                if (machineType.equals("FULL_AUTO_1") ||
                        machineType.equals("NFULL_AUTO_1") ||
                        machineType.equals("NO_TOUCH_1")||
                        machineType.equals("NFULL_AUTO_3") ||
                        machineType.equals("ZY_WF_1_DZ")) {
                    if (presenter != null) {
                        presenter.setPage(0);
                    }
                    optionLayout.setVisibility(View.GONE);
                    startButton.setText(CarWasherGuideActivity.CarWashStatus.PAYED_NOT_START_WF.getText2());
                    startButton.setBackgroundResource(R.color.color_botton_reset);
                    startButton.setClickable(true);
                } else if (machineType.equals("TUNNEL_1") ||
                        machineType.equals("NTUNNEL_1") ||
                        machineType.equals("NTUNNEL_2")) {
                    if (presenter != null) {
                        presenter.setPage(0);
                    }
                    optionLayout.setVisibility(View.GONE);
                    startButton.setText(CarWasherGuideActivity.CarWashStatus.PAYED_NOT_START.getText2());
                    startButton.setBackgroundResource(R.color.color_botton_reset);
                    startButton.setClickable(true);
                } else if (machineType.equals("SELF_HELP_1") ||
                        machineType.equals("NSELF_HELP_1") ||
                        machineType.equals("NSELF_HELP_2")) {
                    if (presenter != null) {
                        presenter.setPage(0);
                    }
                    optionLayout.setVisibility(View.GONE);
                    startButton.setText(CarWasherGuideActivity.CarWashStatus.PAYED_NOT_START.getText2());
                    startButton.setBackgroundResource(R.color.color_botton_reset);
                    startButton.setClickable(true);
                } else {
                    startButton.setText("不支持的类型");
                    if (presenter != null) {
                        presenter.setPage(8);
                    }
                    startButton.setBackgroundResource(R.color.color999);
                    startButton.setClickable(false);
                }

                break;
            case CARWASH_PAYED_CAR_INTO_TIMEOUT://车辆超出时长
                // A car-entry timeout leaves the button grey and unclickable, and only a tip tells
                // the user what happened.
                startButton.setText(CarWasherGuideActivity.CarWashStatus.CARWASH_PAYED_FINISH.getText2());
                startButton.setBackgroundResource(R.color.color999);
                startButton.setClickable(false);
                showTip("车辆进入超时，请和店家确认");
                break;
            case CARWASH_PAYED_FA_LOCK_SUCCESS://已经锁定成功，提示尝试开启道闸
                // The button is set clickable for every type, but its colour follows selected for
                // the five-type group. For example, while unticked it is grey yet still tappable,
                // and the tap listener answers with the tick tip instead of starting.
                if (presenter != null) {
                    presenter.setPage(8);
                }
                optionLayout.setVisibility(View.VISIBLE);
                startButton.setText(CarWasherGuideActivity.CarWashStatus.CARWASH_PAYED_FA_LOCK_SUCCESS.getText2());
                startButton.setBackgroundResource(R.color.color_botton_reset);
                startButton.setClickable(true);
                if (selected) {
                    if (machineType.equals("FULL_AUTO_1") || machineType.equals("NFULL_AUTO_1") || machineType.equals("NO_TOUCH_1") || machineType.equals("NFULL_AUTO_3") || machineType.equals("ZY_WF_1_DZ")) {
                        startButton.setBackgroundResource(R.color.color_botton_reset);
                    }
                } else {
                    if (machineType.equals("FULL_AUTO_1") || machineType.equals("NFULL_AUTO_1") || machineType.equals("NO_TOUCH_1") || machineType.equals("NFULL_AUTO_3") || machineType.equals("ZY_WF_1_DZ")) {
                        startButton.setBackgroundResource(R.color.color999);
                    }

                }
                break;
            case PAYED_TT1_WAIT_IN://隧道车等候
            {
                // Only NTUNNEL_1 and NTUNNEL_2 change the button here. Any other type keeps
                // whatever the button showed before.
                if ("NTUNNEL_1".equals(machineType) || "NTUNNEL_2".equals(machineType)) {
                    AppLogger.debug("restartSelfResult: 444");
                    startButton.setText(CarWasherGuideActivity.CarWashStatus.PAYED_TT1_WAIT_IN.getText2());
                    startButton.setBackgroundResource(R.color.color999);
                    startButton.setClickable(false);
                    optionLayout.setVisibility(View.GONE);
                    AppLogger.debug("restartSelfResult: 555");
                    // NTUNNEL_1 alone also moves to page 8 and calls showLoading2.
                    if (presenter != null && "NTUNNEL_1".equals(machineType)) {
                        presenter.setPage(8);
                        presenter.showLoading2();
                    }
                }
                break;
            }

            case CARWASH_PAYED_FINISH://订单完成
                // A finished order disables the button and moves the presenter to page 8. It then
                // clears the saved wash state and request time, shows a toast and closes the
                // activity, so it needs the fragment to still be attached.
                startButton.setText(CarWasherGuideActivity.CarWashStatus.CARWASH_PAYED_FINISH.getText2());
                startButton.setBackgroundResource(R.color.color999);
                startButton.setClickable(false);
                if (presenter != null) {
                    presenter.setPage(8);
                }
                // The preference keys "Washing_Car_State" and "Washing_Car_request_time" are reset
                // to an empty string and 0.
                PreferenceStore.setStringSetting("Washing_Car_State", "");
                PreferenceStore.setLongSetting("Washing_Car_request_time", 0L);
                T.show("洗车结束");
                getActivity().finish();
                break;
            default:
                break;
        }

    }

}

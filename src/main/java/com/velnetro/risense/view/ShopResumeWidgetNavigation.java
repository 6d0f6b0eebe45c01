/*
 * Builds the store page's bottom bar: a detail/map toggle plus up to three red buttons whose roles
 * depend on how many bottom options the data carries. bindBottomOptions assigns each button
 * through bindButton, which wires its click either to the NavigationCallback or to one of two
 * popups: a menu of further options or a list of package items. The package popup is kept in the
 * popupWindow field, which is cleared by its dismiss listener and by dismissPopup; dismissPopup
 * also runs on detach. With no callback set, taps on the bar's buttons do nothing.
 */
package com.velnetro.risense.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;
import com.velnetro.risense.repertory.bean.AppJumpData;
import com.velnetro.risense.repertory.bean.BottomOption;
import com.velnetro.risense.repertory.bean.OptionBean;
import com.velnetro.risense.repertory.bean.response.StoreGeneralDetailFirstHalfResponse;

import app.frame.util.WindowAlphaUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 店家主页 - 整合按钮框架
 */
public class ShopResumeWidgetNavigation extends LinearLayout{
    /**
     * Its tag stores the current mode as a Boolean, written by setDetailsMode and read back by the
     * click listener.
     */
    private LinearLayout bottomButtonContainer;
    private ImageView detailIcon;
    private TextView detailText;
    private TextView buttonA;
    private TextView buttonB;
    private TextView buttonC;

    private List<BottomOption> bottomOptions = new ArrayList<BottomOption>();

    /**
     * Refers only to the package popup opened by showIotPopup; the menu popup from showMenuPopup
     * lives in a local variable and is not reachable from here.
     */
    private PopupWindow popupWindow = null;
    /**
     * Returns true when a package popup was open and was dismissed without an exception. Returns
     * false when none is open or when dismiss threw, in which case the field keeps its reference.
     */
    public boolean dismissPopup(){
        if(popupWindow != null){
            try {
                popupWindow.dismiss();
                popupWindow = null;
                return true;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override protected void onDetachedFromWindow() {
        // Closes the package popup before the view leaves the window so it does not outlive its
        // anchor.
        dismissPopup();
        super.onDetachedFromWindow();
    }

    //直接开启“单独的套餐包服务”弹框
    public void showOptionPopup(BottomOption data){
        if(data == null){
            return;
        }

        String strOptType = data.getStrOptType();
        List<OptionBean> listOptBean = data.getListOptBean();
        if(TextUtils.isEmpty(strOptType) || listOptBean == null){
            return;
        }

        try {
            showIotPopup(strOptType, listOptBean);
        }catch (Exception e ){
            e.printStackTrace();
        }
    }

    /**
     * Zero options show only A, as navigation; one gives A the option and B navigation; two give B
     * the first option, A the second and C navigation. Three or more give B the first, C
     * navigation and A a 更多服务 button for the rest; for example, four options put option 0 on B and
     * options 1 to 3 in A's menu.
     */
    public void bindBottomOptions(StoreGeneralDetailFirstHalfResponse data){
        if(data == null) return;
        List<BottomOption> list = data.getListBottomOption();
        if(list == null) return;

        bottomOptions = list;

        if(list.size() == 0){ //导航
            buttonA.setVisibility(View.VISIBLE);
            buttonB.setVisibility(View.GONE);
            buttonC.setVisibility(View.GONE);

            bindButton(buttonA, null, null);
        }else if(list.size() == 1){//商家功能按钮和导航按钮
            buttonA.setVisibility(View.VISIBLE);
            buttonB.setVisibility(View.VISIBLE);
            buttonC.setVisibility(View.GONE);

            BottomOption optionA = bottomOptions.get(0);
            bindButton(buttonB, null, null);
            bindButton(buttonA, optionA, null);
        }else if(list.size() == 2){
            buttonA.setVisibility(View.VISIBLE);
            buttonB.setVisibility(View.VISIBLE);
            buttonC.setVisibility(View.VISIBLE);

            BottomOption optionA = bottomOptions.get(0);//商家功能
            BottomOption optionC = bottomOptions.get(1);//商家功能
            bindButton(buttonC, null, null);
            bindButton(buttonB, optionA, null);
            bindButton(buttonA, optionC, null);
        }else{
            buttonA.setVisibility(View.VISIBLE);
            buttonB.setVisibility(View.VISIBLE);
            buttonC.setVisibility(View.VISIBLE);

            BottomOption optionA = bottomOptions.get(0);//商家功能
            bindButton(buttonC, null, null);
            bindButton(buttonB, optionA, null);
            bindButton(buttonA, null, bottomOptions.subList(1, bottomOptions.size()));//更多按钮、弹框
        }
    }
    /**
     * Picks a role from the arguments: both null means navigation, a null option with a list means
     * the more-services menu, and a non-null option means a single service button.
     */
    private void bindButton(TextView button, BottomOption option, List<BottomOption> options){
        if(option == null && options == null){//导航按钮

            button.setBackgroundResource(R.drawable.bg_round_corner_white_red_17dp);
            button.setTextColor(Color.parseColor("#E62D4F"));

            Drawable d = getResources().getDrawable(R.mipmap.ic_navigation_red);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // An ImageSpan covers the first four characters, icon, so the drawable replaces them
            // and two spaces remain before 導航.
            SpannableString ss = new SpannableString("icon  导航");
            ss.setSpan(new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE), 0, 4, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            button.setText(ss);

            button.setOnClickListener(new OnClickListener() {
                @Override  public void onClick(View v) {
                    if(callback != null){
                        callback.onNavigate();
                    }
                }
            });
            return;
        }
        // Setting the background and text color here undoes the navigation styling, since the same
        // button can take either role across binds.
        button.setBackgroundResource(R.drawable.bg_round_corner_red_red_17dp);
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);

        button.setTextColor(Color.WHITE);

        if(option == null){ //更多按钮和弹框
            button.setText("更多服务");

            button.setOnClickListener(new OnClickListener() {
                @Override  public void onClick(View v) {
                    // The menu opens only when a callback exists and interceptMenu returns false;
                    // returning true suppresses it.
                    if(callback != null && !callback.interceptMenu(options)){
                        showMenuPopup(options);
                    }
                }
            });
        }else{
            button.setText(option.getStrOptType());

            try {
                // mutate gives this button's background its own color instead of sharing state
                // with other drawables from the same resource. A missing or malformed color string
                // throws and is logged, leaving the resource's color.
                GradientDrawable myGrad = (GradientDrawable)button.getBackground().mutate();
                myGrad.setColor(Color.parseColor(option.getColor()));
            }catch (Exception e){
                e.printStackTrace();
            }

            button.setOnClickListener(new OnClickListener() {
                @Override  public void onClick(View v) {
                    List<OptionBean> listOptBean = option.getListOptBean();
                    // One item jumps straight through onJump; several items open the package popup
                    // only when interceptIotPopup returns true, the reverse of interceptMenu's
                    // sense.
                    if(listOptBean == null || listOptBean.size() <= 0) return;

                    if(listOptBean.size() == 1){ //直接跳转
                        if(callback ==null ){
                            return;
                        }
                        callback.onJump(listOptBean.get(0).getJumpData());
                    }else{ //弹出单独套餐包弹框
                        if(callback != null && callback.interceptIotPopup(option, option.getStrOptType(), listOptBean)){
                            showIotPopup(option.getStrOptType(), listOptBean);
                        }
                    }
                }
            });
        }
    }
    //商家功能
    private void showMenuPopup(List<BottomOption> listOption){
        // The menu popup is local, so only one of its own row taps or an outside touch closes it.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_shop_resume_popup_menu, null, false);

        PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        // A background drawable is set so that outside touches dismiss the popup on platform
        // versions that need one.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // With bottom gravity the y offset is measured up from the window bottom, so root height
        // minus this view's top puts the popup's bottom edge at the bar's top; for example, a 1920
        // px root and a top at 1700 give an offset of 220.
        int navigationHeight = getRootView().getHeight();

        int[] location = new int[2];
        getLocationInWindow(location);


        popupWindow.showAtLocation(
                ShopResumeWidgetNavigation.this,
                Gravity.BOTTOM | Gravity.LEFT,
                0, navigationHeight-location[1]);

        LinearLayout buyContainer = (LinearLayout)contentView.findViewById(R.id.popup_menu_buttons_container);
        // Each option becomes a colored item. Tapping it first closes the menu, then follows the
        // same one-item jump or package-popup rule as a single service button.
        for(BottomOption option : listOption){
            View childView = LayoutInflater.from(getContext()).inflate(R.layout.activity_shop_resume_popup_menu_item, null, false);
            TextView title = (TextView)childView.findViewById(R.id.menu_item_button_title_tv);
            title.setText(option.getStrOptType());

            try {
                GradientDrawable myGrad = (GradientDrawable)title.getBackground().mutate();
                myGrad.setColor(Color.parseColor(option.getColor()));
            }catch (Exception e){
                e.printStackTrace();
            }

            title.setOnClickListener(new OnClickListener() {
                @Override  public void onClick(View v) {
                    try {
                        popupWindow.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    List<OptionBean> listOptBean = option.getListOptBean();
                    if(listOptBean == null || listOptBean.size() <= 0) return;

                    if(listOptBean.size() == 1){ //直接跳转
                        if(callback ==null ){
                            return;
                        }
                        callback.onJump(listOptBean.get(0).getJumpData());
                    }else{ //弹出单独套餐包弹框
                        if(callback != null && callback.interceptIotPopup(option, option.getStrOptType(), listOptBean)){
                            showIotPopup(option.getStrOptType(), listOptBean);
                        }
                    }
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // 2.5 dp on each side gives 5 dp between neighbouring items.
            params.setMargins(WindowAlphaUtil.dip2px(getContext(), 2.5f), 0,WindowAlphaUtil.dip2px(getContext(), 2.5f),0);
            childView.setLayoutParams(params);

            buyContainer.addView(childView);
        }
    }

    /**
     * Clears the field after any dismissal, so dismissPopup returns false until another package
     * popup opens.
     */
    private PopupWindow.OnDismissListener iotPopupDismissListener = new PopupWindow.OnDismissListener() {
        @Override  public void onDismiss() {
            try {
                popupWindow = null;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    //单独套餐包弹框
    private void showIotPopup(final String optType, List<OptionBean> optionBeans){
        // Lists each package item with its own action button labelled with optType; tapping one
        // closes the popup and passes that item's jump data to onJump.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_shop_resume_popup_iot, null, false);

        popupWindow = new PopupWindow(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        // Not focusable, so key events such as back keep reaching the window beneath; dismissPopup
        // gives callers a way to close it.
        popupWindow.setFocusable(false);
        //点击外部区域关闭pop
        popupWindow.setOutsideTouchable(true);

        popupWindow.setAnimationStyle(R.style.PopupwindowNewCarwash);

        final ScrollView scrollView = (ScrollView)contentView.findViewById(R.id.popup_iot_scroll_view);
        LinearLayout iotButtonsContainer = (LinearLayout)contentView.findViewById(R.id.popup_iot_container);
        contentView.findViewById(R.id.popup_iot_exit_btn).setOnClickListener(new OnClickListener() {
            @Override  public void onClick(View v) {
                try {
                    // By the time of a tap the dismiss listener is attached, so this also clears
                    // the field.
                    popupWindow.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        for(final OptionBean optionBean: optionBeans){
            View childView = LayoutInflater.from(getContext()).inflate(R.layout.activity_shop_resume_popup_iot_item, null, false);

            TextView title = (TextView)childView.findViewById(R.id.iot_item_title_tv);
            TextView action = (TextView)childView.findViewById(R.id.iot_item_btn);

            title.setText(optionBean.getIotName());
            action.setText(optType);
            action.setOnClickListener(new OnClickListener() {
                @Override  public void onClick(View v) {
                    try {
                        popupWindow.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    if(callback !=null ){
                        callback.onJump(optionBean.getJumpData());
                    }
                }
            });

            iotButtonsContainer.addView(childView);
        }

        //内容超过半屏时限制滚动区域高度
        try {
            // Measuring with unspecified specs yields the rows' full natural height. If it exceeds
            // half the screen, the scroll view is fixed at half; for example, 1200 px of rows on a
            // 1920 px screen caps the scroll area at 960.
            iotButtonsContainer.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int height = iotButtonsContainer.getMeasuredHeight();
            // The cast requires an Activity context; any other context throws, the exception is
            // logged, and the popup keeps its uncapped height.
            Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
            Point screenSize = new Point();
            display.getSize(screenSize);
            if (height > screenSize.y / 2) {
                scrollView.getLayoutParams().height = screenSize.y / 2;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The listener is attached before showing, so every later dismissal clears the field.
        popupWindow.setOnDismissListener(iotPopupDismissListener);


        popupWindow.showAtLocation(this, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    /**
     * Changes only the labels and the stored tag; it does not call onDetailToggled, so a caller
     * setting the mode directly gets no echo.
     */
    public void setDetailsMode(boolean isDetailsMode){
        if(isDetailsMode){
            bottomButtonContainer.setTag(true);
            detailText.setText("显示地图");
            detailIcon.setImageResource(R.mipmap.ic_location_black);
        }else{
            bottomButtonContainer.setTag(false);
            detailText.setText("显示详情");
            detailIcon.setImageResource(R.mipmap.ic_details_black);
        }
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        // These fields are set only here, so bindBottomOptions and setDetailsMode need this widget
        // to have been inflated from XML, which triggers this callback.
        bottomButtonContainer = (LinearLayout)findViewById(R.id.resume_bottom_button_detail_container);
        detailIcon = (ImageView)findViewById(R.id.resume_bottom_button_detail_iv);
        detailText = (TextView)findViewById(R.id.resume_bottom_button_detail_tv);

        buttonA = (TextView)findViewById(R.id.resume_bottom_button_a_tv);
        buttonB = (TextView)findViewById(R.id.resume_bottom_button_b_tv);
        buttonC = (TextView)findViewById(R.id.resume_bottom_button_c_tv);

        bottomButtonContainer.setTag(false);
        bottomButtonContainer.setOnClickListener(new OnClickListener() {
            @Override  public void onClick(View v) {
                // A toggle needs a callback that allows it; otherwise the tap is ignored and the
                // mode stays as it is.
                if(callback == null || !callback.canToggleDetail()){
                    return;
                }

                boolean orgToDetailsMode = false;
                try {
                    // A missing or non-Boolean tag throws and is read as false.
                    orgToDetailsMode = (boolean)v.getTag();
                }catch (Exception e){}

                setDetailsMode(!orgToDetailsMode);

                callback.onDetailToggled(!orgToDetailsMode);
            }
        });
    }


    private void inflateLayout(Context context){
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.activity_shop_resume_dragview_item_navigation, this, true);
    }
    public ShopResumeWidgetNavigation(Context context) {
        super(context);

        inflateLayout(context);
    }
    public ShopResumeWidgetNavigation(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflateLayout(context);
    }
    public ShopResumeWidgetNavigation(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateLayout(context);
    }

    public interface NavigationCallback{
         /**
          * Asked on each tap of the detail toggle; false blocks the toggle.
          */
         public boolean canToggleDetail();
         public void onDetailToggled(boolean isDetailsMode);

         public void onNavigate();

         //返回false时才弹出默认的菜单弹框
         public boolean interceptMenu(List<BottomOption> data);

         //返回true时才弹出默认的单独套餐包弹框
         public boolean interceptIotPopup(BottomOption data, String sBtnText, List<OptionBean> sListData);

         /**
          * Receives the jump data of a single chosen package item, whether it comes from a button,
          * a menu item or the package popup.
          */
         public void onJump(AppJumpData data);
    }

    /**
     * Read at tap time, so a callback set after binding still receives events.
     */
    private NavigationCallback callback = null;
    public void setOnWidgetEventCallback(NavigationCallback callback){
        this.callback = callback;
    }
}

/*
 * Shows up to three labelled prices for one selected fuel type and lets the user switch fuel types
 * through a bottom popup. bindDetail and bindSecondHalf both take a list of fuel-type cards from a
 * response. They keep the current selection when the new list still contains it, otherwise fall
 * back to the first card, and render the choice through bindPrices. selectedFuelType and
 * fuelTypeCards are the shared state: popup rows and selectFuelType change the selection. Tapping
 * the selected label first asks the interceptor whether the popup may open at all.
 */
package com.velnetro.risense.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;
import com.velnetro.risense.repertory.bean.FuelTypeCard;
import com.velnetro.risense.repertory.bean.response.StoreDetailResponse;
import com.velnetro.risense.repertory.bean.response.StoreGeneralDetailSecondHalfResponse;

import java.util.ArrayList;
import java.util.List;

//页面嵌入项B：价格和油号选择
public class ShopResumeWidgetPrice extends LinearLayout {
    /**
     * Displays the selected fuel type and is the tap target that opens the popup.
     */
    private TextView selectedText;

    private View containerA;
    private TextView titleA;
    private TextView priceA;

    private View containerB;
    private TextView titleB;
    private TextView priceB;

    private View containerC;
    private TextView titleC;
    private TextView priceC;
    private ImageView iconView;
    private TextView titleView;

    /**
     * The last non-empty card list from either bind method; the response's own list is kept.
     */
    private List<FuelTypeCard> fuelTypeCards = new ArrayList<>();
    /**
     * Empty means nothing has been chosen yet, so the next bind picks the first card.
     */
    private String selectedFuelType = "";
    /**
     * The popup opens only when this is set and its check returns false.
     */
    private PriceSelectionInterceptor callback = null;

    public ShopResumeWidgetPrice(Context context) {
        super(context);
        initView(context);
    }

    public ShopResumeWidgetPrice(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShopResumeWidgetPrice(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.activity_shop_resume_dragview_item_b_price,this,true);
    }

    /**
     * Builds a full-width popup at the bottom of the window with one row per card, and dims the
     * host activity while it is open.
     */
    private void showPopup(List<FuelTypeCard> typeList){
        View v = LayoutInflater.from(getContext()).inflate(R.layout.activity_shop_resume_popup_type, null, false);
        PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(v);
        // A background drawable is set so that touches outside the focusable popup can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        popupWindow.showAtLocation(getRootView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);

        // Undoes the dimming below on every dismissal, whether it comes from the close icon, a row
        // tap or an outside touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
            @Override
            public void onDismiss() {
                try{
                    // The cast fails when the context is not an Activity; the catch then only
                    // logs, and the window is left as it is.
                    Activity activity = ((Activity) getContext());
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.alpha = 1f;
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    activity.getWindow().setAttributes(lp);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        try{
            Activity activity = ((Activity) getContext());
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Dims the activity window to 40% alpha while the popup shows; the dismiss listener
            // restores 1.
            lp.alpha = 0.4f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        v.findViewById(R.id.popup_type_close_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    popupWindow.dismiss();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        LinearLayout popup_type_container = v.findViewById(R.id.popup_type_container);
        for(FuelTypeCard card : typeList){
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.activity_shop_resume_popup_type_item, null, false);
            TextView item_title_tv = convertView.findViewById(R.id.item_title_tv);
            item_title_tv.setText(card.getFuelType());
            // Selecting runs before dismissing, each in its own try, so a failure in one still
            // lets the other run.
            item_title_tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        selectFuelType(card.getFuelType());
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    try{
                        popupWindow.dismiss();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            popup_type_container.addView(convertView);
        }
    }

    /**
     * Renders price slots C, B and A for one card and shows the card's fuel type; a null card
     * changes nothing.
     */
    private void bindPrices(FuelTypeCard card){
        if(card == null){
            return;
        }

        // 13dp converted to pixels for the current screen, for example 39px at density 3. It is
        // applied to the first character of each price string.
        AbsoluteSizeSpan priceSpan = new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getContext().getResources().getDisplayMetrics()));

        String priceName3 = card.getPriceName3();
        // A slot is shown only when both its name and its raw price are present; otherwise its
        // container is hidden.
        if(!TextUtils.isEmpty(priceName3) && card.getPrice3() != null){
            containerC.setVisibility(VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder(card.getShowPrice3());
            // Sizing the first character needs a show price at least one character long, or
            // setSpan throws.
            builder.setSpan(priceSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            priceC.setText(builder);
            titleC.setText(priceName3);
            // Color.parseColor throws on an unrecognised string. When a card gives no color, the
            // text keeps whatever color it had before, possibly one set by an earlier card.
            if(!TextUtils.isEmpty(card.getTxtcolor3())){
                priceC.setTextColor(Color.parseColor(card.getTxtcolor3()));
            }
        }else{
            containerC.setVisibility(GONE);
        }

        String priceName2 = card.getPriceName2();
        if(!TextUtils.isEmpty(priceName2) && card.getPrice2() != null){
            containerB.setVisibility(VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder(card.getShowPrice2());
            builder.setSpan(priceSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            priceB.setText(builder);
            titleB.setText(priceName2);
            if(!TextUtils.isEmpty(card.getTxtcolor2())){
                priceB.setTextColor(Color.parseColor(card.getTxtcolor2()));
            }
        }else{
            containerB.setVisibility(GONE);
        }

        String priceName1 = card.getPriceName1();
        if(!TextUtils.isEmpty(priceName1) && card.getPrice1() != null){
            containerA.setVisibility(VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder(card.getShowPrice1());
            builder.setSpan(priceSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            priceA.setText(builder);
            titleA.setText(priceName1);
            if(!TextUtils.isEmpty(card.getTxtcolor1())){
                priceA.setTextColor(Color.parseColor(card.getTxtcolor1()));
            }
        }else{
            containerA.setVisibility(GONE);
        }

        selectedText.setText(card.getFuelType());
    }

    /**
     * Runs the shared selection logic and also sets the oil icon and title; a null response or an
     * empty list hides the widget.
     */
    public void bindDetail(StoreDetailResponse storeDetailResponse) {
        if (storeDetailResponse != null) {
            List<FuelTypeCard> listCard = storeDetailResponse.getListFuelType();
            if (listCard != null && listCard.size() > 0) {
                fuelTypeCards = listCard;
                iconView.setImageDrawable(getResources().getDrawable(R.drawable.icon_store_detail_oil));
                titleView.setText(getResources().getString(R.string.store_goto_oil));
                FuelTypeCard selectedFuelCard = null;
                if(TextUtils.isEmpty(selectedFuelType)){
                    selectedFuelCard = fuelTypeCards.get(0);
                    selectedFuelType = selectedFuelCard.getFuelType();
                }
                else{
                    // There is no break, so if several cards share the selected type the last one
                    // wins; no match leaves selectedFuelCard null.
                    for(FuelTypeCard typeCard : fuelTypeCards){
                        if(typeCard.getFuelType().equals(selectedFuelType)){
                            selectedFuelCard = typeCard;
                        }
                    }
                }
                // Falls back to the first card and records it as the selection. Example: a
                // selection of "X" and a new list ["Y","Z"] yield "Y".
                if(selectedFuelCard == null){
                    selectedFuelCard = listCard.get(0);
                    selectedFuelType = selectedFuelCard.getFuelType();
                }
                bindPrices(selectedFuelCard);
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Same selection and rendering as bindDetail, but without changing the icon or title.
     */
    public void bindSecondHalf(StoreGeneralDetailSecondHalfResponse secondHalfResponse){
        if (secondHalfResponse != null) {
            List<FuelTypeCard> listCard = secondHalfResponse.getListFuelType();
            if (listCard != null && listCard.size() > 0) {
                fuelTypeCards = listCard;
                FuelTypeCard selectedFuelCard = null;
                if(TextUtils.isEmpty(selectedFuelType)){
                    selectedFuelCard = fuelTypeCards.get(0);
                    selectedFuelType = selectedFuelCard.getFuelType();
                }
                else{
                    for(FuelTypeCard typeCard : fuelTypeCards){
                        if(typeCard.getFuelType().equals(selectedFuelType)){
                            selectedFuelCard = typeCard;
                        }
                    }
                }
                if(selectedFuelCard == null){
                    selectedFuelCard = listCard.get(0);
                    selectedFuelType = selectedFuelCard.getFuelType();
                }
                bindPrices(selectedFuelCard);
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Stores the new type even when no card matches; in that case the shown prices stay as they
     * were. A card whose fuel type is null throws inside the loop, which is only logged and ends
     * the search.
     */
    public void selectFuelType(String fuelType){
        try{
            selectedFuelType = fuelType;
            for(FuelTypeCard typeCard : fuelTypeCards){
                if(typeCard.getFuelType().equals(fuelType)){
                    bindPrices(typeCard);
                    break;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        selectedText = findViewById(R.id.item_b_price_selected_tv);
        containerA = findViewById(R.id.item_b_price_a_container);
        titleA = findViewById(R.id.item_b_price_a_title_tv);
        priceA = findViewById(R.id.item_b_price_a_price_tv);
        containerB = findViewById(R.id.item_b_price_b_container);
        titleB = findViewById(R.id.item_b_price_b_title_tv);
        priceB = findViewById(R.id.item_b_price_b_price_tv);
        containerC = findViewById(R.id.item_b_price_c_container);
        titleC = findViewById(R.id.item_b_price_c_title_tv);
        priceC = findViewById(R.id.item_b_price_c_price_tv);
        iconView = findViewById(R.id.iv_icon);
        titleView = findViewById(R.id.tv_title);
        // With no callback set, tapping the label does nothing.
        selectedText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    if(!callback.shouldInterceptSelect(fuelTypeCards, selectedFuelType)){
                        showPopup(fuelTypeCards);
                    }
                }
            }
        });
    }

    /**
     * Receives the current cards and the selected type; returning true means the host handles the
     * choice and no popup is shown.
     */
    public interface PriceSelectionInterceptor{
        boolean shouldInterceptSelect(List<FuelTypeCard> cards, String selectedFuelType);
    }

    public void setOnWidgetEventCallback(PriceSelectionInterceptor callback) {
        this.callback = callback;
    }
}

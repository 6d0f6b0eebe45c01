/*
 * Parses a car-washer JSON argument into a program list and shows the chosen program's name, cash
 * price and wash-time hint. Tapping the card opens a popup list for picking another program. Three
 * toggles (roof, front, rear) plus a "normal car" option are also tracked; the normal option is
 * styled as chosen whenever none of the three flags is on. buildSelectionCode packs the three
 * flags into a digit string. Each program choice is pushed to the host
 * ActivityGeneralSchemeSelection through setSelectedProgram and updatePrice, and the popup adapter
 * reports picks back through onProgrammeSelected. initView must run first, since it sets
 * washerInfo, the views and schemeActivity, which every other method reads.
 */
package com.velnetro.risense.presenter.fragment;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldato.core.helper.DensityUtil;
import com.cytaza.server.packet.user.response.v2.carWasher.CarWasherInfoResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.CarWasherProgramDto;
import com.google.gson.Gson;
import com.velnetro.risense.R;
import com.velnetro.risense.carwash.ItemEntry;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UEventKeyEnum;
import com.velnetro.risense.common.analytics.UKeyValue;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.presenter.activity.ActivityGeneralSchemeSelection;
import com.velnetro.risense.presenter.adapter.NfaThreeProgrameAdapter;

import app.frame.executor.ActivityExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the program card and the four option layouts, and as the popup
 * adapter's selection callback.
 */
public class NfaThreeProgrameFragment extends BaseFragment<ActivityExecutor> implements View.OnClickListener, NfaThreeProgrameAdapter.OnProgrammeSelectListener {


    /**
     * Host activity, cast in initView; it owns the currently selected program, which selectProgram
     * writes and then reads back to decide which entry is enabled.
     */
    private ActivityGeneralSchemeSelection schemeActivity;

    private View rootView;
    public CardView cardScheme;
    public TextView programNameView;
    public TextView priceView;
    public TextView washTimeView;

    public LinearLayout washSelectLayout;

    public LinearLayout normalCarLayout;
    public LinearLayout roofBumpLayout;
    public LinearLayout frontBumpLayout;
    public LinearLayout rearBumpLayout;

    private ImageView normalCarImage; //普通车图标
    private ImageView normalCarCheck;
    private TextView normalCarText;

    private ImageView roofBumpImage; //车顶图标
    private ImageView roofBumpCheck;
    private TextView roofBumpText;

    private ImageView frontBumpImage; //车头图标
    private ImageView frontBumpCheck;
    private TextView frontBumpText;

    private ImageView rearBumpImage; //车尾图标
    private ImageView rearBumpCheck;
    private TextView rearBumpText;


    //车顶状态
    private boolean roofBumpSelected = false;
    //车头状态
    private boolean frontBumpSelected = false;

    //车尾状态
    private boolean rearBumpSelected = false;

    /**
     * Parsed once in initView; its storeId is copied into every entry's sortOrder and its program
     * list drives initData.
     */
    private CarWasherInfoResponse washerInfo;
    /**
     * Null until loadPrograms runs, which is why onClick and selectProgram check for null or
     * empty; each entry's userId equals its index here, and the popup adapter receives this same
     * list object.
     */
    public List<ItemEntry> programs;

    public int selectedIndex = 0;

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nfa_programe,container,false);
    }

    @Override
    protected void initView(View view) {
        // The host must be an ActivityGeneralSchemeSelection or this cast throws
        // ClassCastException.
        schemeActivity = (ActivityGeneralSchemeSelection) getActivity();
        // The fragment must be created with a "json" argument holding a serialized
        // CarWasherInfoResponse, because initData dereferences washerInfo right after this parse.
        String carWasherStr = getArguments().getString("json");
        washerInfo = new Gson().fromJson(carWasherStr, CarWasherInfoResponse.class);
        rootView = view.findViewById(R.id.root_view);
        cardScheme = (CardView)view.findViewById(R.id.card_fangan);
        programNameView = (TextView)view.findViewById(R.id.nfa_programme_proname);
        priceView = (TextView)view.findViewById(R.id.nfa_programme_proprice);
        washTimeView = (TextView)view.findViewById(R.id.wash_time);

        washSelectLayout = (LinearLayout)view.findViewById(R.id.wash_select);

        normalCarLayout = (LinearLayout)view.findViewById(R.id.nomalcar_ll);
        roofBumpLayout = (LinearLayout)view.findViewById(R.id.roof_bump);
        frontBumpLayout = (LinearLayout)view.findViewById(R.id.front_bump_ll);
        rearBumpLayout = (LinearLayout)view.findViewById(R.id.rear_bump_ll);

        normalCarImage = (ImageView)view.findViewById(R.id.nomalcar_image);
        normalCarCheck = (ImageView)view.findViewById(R.id.nomalcar_check);
        normalCarText  = (TextView)view.findViewById(R.id.nomalcar_text);

        roofBumpImage = (ImageView)view.findViewById(R.id.roof_bump_image);
        roofBumpCheck = (ImageView)view.findViewById(R.id.roof_bump_check);
        roofBumpText  = (TextView)view.findViewById(R.id.roof_bump_text);

        frontBumpImage = (ImageView)view.findViewById(R.id.front_bump_image);
        frontBumpCheck = (ImageView)view.findViewById(R.id.front_bump_check);
        frontBumpText  = (TextView)view.findViewById(R.id.front_bump_text);

        rearBumpImage = (ImageView)view.findViewById(R.id.rear_bump_image);
        rearBumpCheck = (ImageView)view.findViewById(R.id.rear_bump_check);
        rearBumpText  = (TextView)view.findViewById(R.id.rear_bump_text);

        // All five listeners route to onClick, which tells them apart by view id.
        cardScheme.setOnClickListener(this);
        normalCarLayout.setOnClickListener(this);
        roofBumpLayout.setOnClickListener(this);
        frontBumpLayout.setOnClickListener(this);
        rearBumpLayout.setOnClickListener(this);

        //设置数据
        initData();
    }



    private PopupWindow popupWindow;

    /**
     * Builds a fresh PopupWindow on every call and stores it in the field, so later dismiss calls
     * act on the most recently shown window.
     */
    private void showPopup(View v){
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_newcarwash, null);
        ImageView backImage = (ImageView)popupView.findViewById(R.id.top_back);

        popupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Focusable together with a non-null background lets touches outside the window and the
        // back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.PopupwindowNewCarwash);

        // The anchor's screen position is read here and its y value becomes the vertical offset in
        // showAtLocation below; for example, an anchor whose top sits at 180 px yields an offset
        // of -180 from the bottom edge.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        RecyclerView recyclerView = (RecyclerView)popupView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the window through the field, which holds the window created by the same
                // showPopup call.
                popupWindow.dismiss();
            }
        });

        float density = getResources().getDisplayMetrics().density;
        // With four or more programs the list gets a fixed 290 dp height, converted with the
        // screen density, so it scrolls instead of growing; three or fewer keep the layout's own
        // height.
        if (programs.size() > 3) {
            float height = DensityUtil.dipToPx(290f, density);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
            recyclerView.setLayoutParams(layoutParams);
        }
        // The adapter shares the fragment's programs list, so enabled flags set by selectProgram
        // show up in the rows, and it calls onProgrammeSelected on this fragment.
        recyclerView.setAdapter(new NfaThreeProgrameAdapter(getContext(),programs,this));
        popupWindow.showAtLocation(v,Gravity.BOTTOM | Gravity.LEFT,0,-location[1]);
    }

    /**
     * Runs only for a non-empty program list; selecting index 0 right after loading hands the host
     * an initial program and price before any user input.
     */
    private void initData(){
        if(washerInfo.getProgramList() != null && washerInfo.getProgramList().size() > 0){
            loadPrograms(washerInfo.getProgramList());
            selectProgram(0);
        }
    }

    /**
     * Produces three digits in the fixed order roof, front, rear, using "1" for on and "0" for
     * off; for example roof off with front and rear on gives "011", and the normal-car state gives
     * "000". Appending an int to a String adds its decimal digit.
     */
    public String buildSelectionCode(){
        String washCode = "";
        if(roofBumpSelected){
            washCode = washCode + 1;
        }else {
            washCode = washCode + 0;
        }

        if(frontBumpSelected){
            washCode = washCode + 1;
        }else {
            washCode = washCode + 0;
        }

        if(rearBumpSelected){
            washCode = washCode + 1;
        }else {
            washCode = washCode + 0;
        }

        return washCode;
    }

    /**
     * Replaces the list with a new one built from the DTOs; the parameter shadows the field, so
     * the field is addressed through this. DTO values land in ItemEntry fields of other names:
     * index into userId, hasCoupon == 1 into selected, infoImg into name, storeId into sortOrder,
     * priceCash as text into icon and subtitle, programId into parentId, programName into title.
     */
    public void loadPrograms(List<CarWasherProgramDto> programs) {
        this.programs = new ArrayList<ItemEntry>();
        for(int i =0;i<programs.size();i++){
            ItemEntry itemEntry = new ItemEntry();
            CarWasherProgramDto program = programs.get(i);
            itemEntry.setUserId((long) i);
            itemEntry.setSelected(program.getHasCoupon() == 1 ? true : false);
            itemEntry.setName(program.getInfoImg());
            itemEntry.setSortOrder(washerInfo.getStoreId());
            // selectProgram parses icon back with Long.parseLong, so this text must stay a plain
            // integer.
            itemEntry.setIcon(program.getPriceCash() + "");
            itemEntry.setSubtitle(program.getPriceCash() + "");
            itemEntry.setParentId(program.getProgramId());
            itemEntry.setTitle(program.getProgramName());
            this.programs.add(itemEntry);
        }
    }

    /**
     * position must lie in 0..size-1, otherwise programs.get throws. The chosen entry is stored on
     * the host first, then the loop enables only the entry whose userId matches and fills the
     * header from it; since userIds are unique indices, exactly one entry matches.
     */
    public void selectProgram(int position) {
        if(programs != null && programs.size() > 0){
            schemeActivity.setSelectedProgram(programs.get(position));
            for(ItemEntry itemEntry : programs){
                // userId is a boxed Long, so equals compares values, where == would compare object
                // identity.
                if(itemEntry.getUserId().equals(schemeActivity.getSelectedProgram().getUserId())){
                    itemEntry.setEnabled(true);
                    programNameView.setText(itemEntry.getTitle());
                    // The cash amount in icon is converted by Arith.getmoney, formatted by
                    // Arith.getFormattedMoneyForYuan, and wrapped as 现金 (cash) ... 元 (yuan).
                    priceView.setText("现金" + Arith.getFormattedMoneyForYuan(Arith.getmoney(Long.parseLong(itemEntry.getIcon())).doubleValue(), 0) + "元");
                    // isSelected carries the hasCoupon flag set in loadPrograms, so the wash-time
                    // line appears only for programs with hasCoupon == 1.
                    if(itemEntry.isSelected()) {
                        washTimeView.setVisibility(View.VISIBLE);
                    }else {
                        washTimeView.setVisibility(View.GONE);
                    }
                }else {
                    itemEntry.setEnabled(false);
                }
            }
            // Called after setSelectedProgram so the host recomputes its price against the new
            // selection.
            schemeActivity.updatePrice(position);

            //数据统计
            UmengUtil.umengEventHashEnum(getContext(), UEventEnum.UEMNG_EVENT_ID_3309.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3309.getEvent_Action(), new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ProductID.getKey(),schemeActivity.getSelectedProgram().getParentId() + ""));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_fangan: {
                // With no programs the card tap does nothing and no popup is built, so popupWindow
                // can stay null.
                if(programs == null || programs.size() == 0){
                    return;
                }
                showPopup(rootView);
            }
            break;
            // Normal car clears all three flags and restyles each of them as unselected before
            // marking itself, so buildSelectionCode returns "000" afterwards.
            case R.id.nomalcar_ll: {
                 roofBumpSelected = false;//车顶状态
                 rearBumpSelected = false;//车尾状态
                 frontBumpSelected = false;//车头状态
                roofBumpLayout.setBackgroundResource(R.drawable.item_newcarwashnoselect);
                frontBumpLayout.setBackgroundResource(R.drawable.item_newcarwashnoselect);
                rearBumpLayout.setBackgroundResource(R.drawable.item_newcarwashnoselect);

                roofBumpImage.setImageResource(R.drawable.car_top_unc);
                frontBumpImage.setImageResource(R.drawable.car_before_unc);
                rearBumpImage.setImageResource(R.drawable.car_back_unc);

                roofBumpCheck.setImageResource(R.drawable.icon_unchoose);
                frontBumpCheck.setImageResource(R.drawable.icon_unchoose);
                rearBumpCheck.setImageResource(R.drawable.icon_unchoose);

                roofBumpText.setTextColor(Color.parseColor("#444444"));
                frontBumpText.setTextColor(Color.parseColor("#444444"));
                rearBumpText.setTextColor(Color.parseColor("#444444"));

                normalCarLayout.setBackgroundResource(R.drawable.item_newcarwashselect);
                normalCarCheck.setImageResource(R.drawable.icon_choose);
                normalCarText.setTextColor(Color.parseColor("#e62d4f"));
                normalCarImage.setImageResource(R.drawable.car_normal_c);
            }
            break;
            // Toggles the roof flag. Turning it on restyles normal car as unselected; turning it
            // off restyles normal car as chosen only when front and rear are also off. Normal car
            // has no flag of its own, so its look is derived from the three flags.
            case R.id.roof_bump: {
                if(roofBumpSelected){
                    roofBumpSelected = false;
                    roofBumpLayout.setBackgroundResource(R.drawable.item_newcarwashnoselect);
                    roofBumpImage.setImageResource(R.drawable.car_top_unc);
                    roofBumpText.setTextColor(Color.parseColor("#444444"));
                    roofBumpCheck.setImageResource(R.drawable.icon_unchoose);

                    // roofBumpSelected was just cleared, so this reduces to checking that front
                    // and rear are both off.
                    if(!rearBumpSelected && !frontBumpSelected && !roofBumpSelected){
                        normalCarLayout.setBackgroundResource(R.drawable.item_newcarwashselect);
                        normalCarCheck.setImageResource(R.drawable.icon_choose);
                        normalCarText.setTextColor(Color.parseColor("#e62d4f"));
                        normalCarImage.setImageResource(R.drawable.car_normal_c);
                    }
                }else {
                    roofBumpSelected = true;
                    roofBumpLayout.setBackgroundResource(R.drawable.item_newcarwashselect);
                    roofBumpImage.setImageResource(R.drawable.car_top_c);
                    roofBumpText.setTextColor(Color.parseColor("#e62d4f"));
                    roofBumpCheck.setImageResource(R.drawable.icon_choose);
                    normalCarLayout.setBackgroundResource(R.drawable.item_newcarwashnoselect);
                    normalCarCheck.setImageResource(R.drawable.icon_unchoose);
                    normalCarText.setTextColor(Color.parseColor("#444444"));
                    normalCarImage.setImageResource(R.drawable.car_normal_unc);
                }

            }
            break;

            // Same toggle rule as the roof option, applied to the front flag and its views.
            case R.id.front_bump_ll: {
                if(frontBumpSelected){
                     frontBumpSelected = false;
                   frontBumpLayout.setBackgroundResource(R.drawable.item_newcarwashnoselect);
                   frontBumpImage.setImageResource(R.drawable.car_before_unc);
                   frontBumpText.setTextColor(Color.parseColor("#444444"));
                   frontBumpCheck.setImageResource(R.drawable.icon_unchoose);

                   // frontBumpSelected was just cleared, so normal car is restyled as chosen only
                   // when roof and rear are off too.
                   if(!rearBumpSelected && !frontBumpSelected && !roofBumpSelected){
                       normalCarLayout.setBackgroundResource(R.drawable.item_newcarwashselect);
                       normalCarCheck.setImageResource(R.drawable.icon_choose);
                       normalCarText.setTextColor(Color.parseColor("#e62d4f"));
                       normalCarImage.setImageResource(R.drawable.car_normal_c);
                   }
                }else {

                    frontBumpSelected = true;
                    frontBumpLayout.setBackgroundResource(R.drawable.item_newcarwashselect);
                    frontBumpImage.setImageResource(R.drawable.car_before_c);
                    frontBumpText.setTextColor(Color.parseColor("#e62d4f"));
                    frontBumpCheck.setImageResource(R.drawable.icon_choose);
                    normalCarLayout.setBackgroundResource(R.drawable.item_newcarwashnoselect);
                    normalCarCheck.setImageResource(R.drawable.icon_unchoose);
                    normalCarText.setTextColor(Color.parseColor("#444444"));
                    normalCarImage.setImageResource(R.drawable.car_normal_unc);
                }

            }
            break;
            // Same toggle rule as the roof option, applied to the rear flag and its views.
            case R.id.rear_bump_ll: {
                if(rearBumpSelected){
                    rearBumpSelected = false;
                   rearBumpLayout.setBackgroundResource(R.drawable.item_newcarwashnoselect);
                   rearBumpImage.setImageResource(R.drawable.car_back_unc);
                   rearBumpText.setTextColor(Color.parseColor("#444444"));
                   rearBumpCheck.setImageResource(R.drawable.icon_unchoose);

                   // rearBumpSelected was just cleared, so only the roof and front flags decide
                   // whether normal car is shown as chosen.
                   if(!rearBumpSelected && !frontBumpSelected && !roofBumpSelected){
                       normalCarLayout.setBackgroundResource(R.drawable.item_newcarwashselect);
                       normalCarCheck.setImageResource(R.drawable.icon_choose);
                       normalCarText.setTextColor(Color.parseColor("#e62d4f"));
                       normalCarImage.setImageResource(R.drawable.car_normal_c);
                   }
                }else {
                    rearBumpSelected = true;
                    rearBumpLayout.setBackgroundResource(R.drawable.item_newcarwashselect);
                    rearBumpImage.setImageResource(R.drawable.car_back_c);
                    rearBumpText.setTextColor(Color.parseColor("#e62d4f"));
                    rearBumpCheck.setImageResource(R.drawable.icon_choose);
                    normalCarLayout.setBackgroundResource(R.drawable.item_newcarwashnoselect);
                    normalCarCheck.setImageResource(R.drawable.icon_unchoose);
                    normalCarText.setTextColor(Color.parseColor("#444444"));
                    normalCarImage.setImageResource(R.drawable.car_normal_unc);
                }
            }
            break;

        }
    }


    /**
     * Called by the popup's adapter, so showPopup has already assigned popupWindow. The position
     * indexes the shared programs list and is forwarded unchanged to selectProgram.
     */
    @Override
    public void onProgrammeSelected(int position) {
        selectProgram(position);
        // The window is dismissed after selectProgram has updated the header and the host, so the
        // new program is already displayed when the list closes.
        popupWindow.dismiss();
    }
}

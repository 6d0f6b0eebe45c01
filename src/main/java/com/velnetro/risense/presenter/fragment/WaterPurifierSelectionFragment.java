/*
 * Shows the programs of a device from a serialized CarWasherInfoResponse passed in the "json"
 * argument and, when present, its filter status panel. initView finds the views and calls
 * initData, which runs bindResponse, setupAdapter and selectProgramme(0) in that order. That order
 * matters: the adapter is built on the list that bindResponse creates, and selectProgramme
 * refreshes that adapter. The chosen program is stored in the host ActivityGeneralSchemeSelection,
 * which also updates the price. Later taps come back from the adapter through onProgrammeSelected.
 */
package com.velnetro.risense.presenter.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.response.v2.carWasher.CarWasherInfoResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.CarWasherProgramDto;
import com.cytaza.server.packet.user.response.v2.carWasher.Wp1FilterStatusDTO;
import com.google.gson.Gson;
import com.velnetro.risense.R;
import com.velnetro.risense.carwash.ItemEntry;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UEventKeyEnum;
import com.velnetro.risense.common.analytics.UKeyValue;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.presenter.activity.ActivityGeneralSchemeSelection;
import com.velnetro.risense.presenter.adapter.IotProgrammeSelectionAdapter;

import app.frame.executor.ActivityExecutor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WaterPurifierSelectionFragment extends BaseFragment implements IotProgrammeSelectionAdapter.OnProgrammeSelectedListener{
    private View rootView;
    private RecyclerView recyclerView;
    private ActivityGeneralSchemeSelection schemeSelection;
    /**
     * Rebuilt by bindResponse with one entry per program, in server order. It stays null when the
     * program list is null or empty.
     */
    private ArrayList<ItemEntry> programs;
    private IotProgrammeSelectionAdapter adapter;
    private CarWasherInfoResponse response;
    private LinearLayout filterLayout;
    private TextView timeText;
    private TextView qualityText;
    private ProgressBar ppProgress;
    private ProgressBar udfProgress;
    private ProgressBar ctoProgress;
    private ProgressBar roProgress;
    private ProgressBar t33Progress;

    @Override
    protected void initView(View rootView) {
        String json = getArguments().getString("json");
        Gson gson = new Gson();
        // The whole response is kept in a field because bindResponse reads the store id from it.
        response = gson.fromJson(json,CarWasherInfoResponse.class);
        // The host must be an ActivityGeneralSchemeSelection, or this cast throws.
        schemeSelection = (ActivityGeneralSchemeSelection) getActivity();
        qualityText = rootView.findViewById(R.id.water_purifer_tv_quality);
        timeText = rootView.findViewById(R.id.water_purifer_tv_time);
        recyclerView = rootView.findViewById(R.id.water_purifer_recycler);
        filterLayout = rootView.findViewById(R.id.water_purifer_lin);
        ppProgress = rootView.findViewById(R.id.progressbar_1);
        udfProgress = rootView.findViewById(R.id.progressbar_2);
        ctoProgress = rootView.findViewById(R.id.progressbar_3);
        roProgress = rootView.findViewById(R.id.progressbar_4);
        t33Progress = rootView.findViewById(R.id.progressbar_5);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);//设置固定大小
        // Turning off nested scrolling hands scroll gestures to the enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // This runs last because bindResponse writes into the views found above.
        initData();

    }

    private void initData(){
        // With no programs, nothing is bound and no adapter is set. The filter panel keeps its
        // layout visibility, and selectProgramme later returns early because programs is null.
        if(this.response.getProgramList() != null && this.response.getProgramList().size() > 0 ){
            bindResponse(response);
            setupAdapter();
            // The first program is selected by default.
            selectProgramme(0);

        }
    }

    @Override
    public void onProgrammeSelected(int position) {
        selectProgramme(position);
    }

    public void bindResponse(CarWasherInfoResponse response){
        programs = new ArrayList<>();
        for (int i = 0; i < response.getProgramList().size(); i++) {
            ItemEntry item = new ItemEntry();
            CarWasherProgramDto carWasherProgramDto = response.getProgramList().get(i);
            // The list index doubles as the id that selectProgramme matches on, so the third
            // program gets userId 2.
            item.setUserId((long) i);
            // The selected flag is true only when hasCoupon equals 1; any other value gives false.
            item.setSelected(carWasherProgramDto.getHasCoupon()==1?true:false);
            item.setName(carWasherProgramDto.getInfoImg());
            // The store id comes from the field, not the parameter, so both are expected to be the
            // same response.
            item.setSortOrder(this.response.getStoreId());
            // The cash price is turned into a string by concatenation and stored as both icon and
            // subtitle.
            item.setIcon(carWasherProgramDto.getPriceCash()+"");
            item.setSubtitle(carWasherProgramDto.getPriceCash()+"");
            item.setParentId(carWasherProgramDto.getProgramId());
            item.setTitle(carWasherProgramDto.getProgramName());
            programs.add(item);
        }

        Wp1FilterStatusDTO wp1FilterStatusDTO = response.getFilterStatus();
        if(wp1FilterStatusDTO!=null){
            filterLayout.setVisibility(View.VISIBLE);
            //设置 TDS 文本
            qualityText.setText(Html.fromHtml(wp1FilterStatusDTO.getTdsText()));
            // 设置各个百分比进度
            ppProgress.setProgress(wp1FilterStatusDTO.getPpPercentage()!=null? wp1FilterStatusDTO.getPpPercentage() : 20);
            udfProgress.setProgress(wp1FilterStatusDTO.getUdfPercentage()!=null? wp1FilterStatusDTO.getUdfPercentage() : 20);
            ctoProgress.setProgress(wp1FilterStatusDTO.getCtoPercentage()!=null? wp1FilterStatusDTO.getCtoPercentage() : 20);
            roProgress.setProgress(wp1FilterStatusDTO.getRoPercentage()!=null? wp1FilterStatusDTO.getRoPercentage() : 20);
            t33Progress.setProgress(wp1FilterStatusDTO.getT33Percentage()!=null? wp1FilterStatusDTO.getT33Percentage() : 20);

            //上次保养时间
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // The maintenance time is read as epoch milliseconds and formatted as year-month-day
            // in the device's default time zone.
            String time = simpleDateFormat.format(new Date(wp1FilterStatusDTO.getLastMaintenanceTime()));


            timeText.setText("上次保养"+time);
        }else{
            filterLayout.setVisibility(View.GONE);
        }



    }

    public void selectProgramme(int position){
        if(this.programs == null || this.programs.size() <= 0){
            return ;
        }
        // Position is not range-checked here; callers pass 0 or an adapter position.
        schemeSelection.setSelectedProgram(this.programs.get(position));
        for (ItemEntry item : programs) {
            // Since userIds are list indices, only the item at the given position ends up enabled
            // and all others are disabled. The selected flag set in bindResponse is left
            // untouched.
            if (item.getUserId().equals(schemeSelection.getSelectedProgram().getUserId())) {
                item.setEnabled(true);
            } else {
                item.setEnabled(false);
            }
        }
        schemeSelection.updatePrice(position);
        adapter.notifyDataSetChanged();
        // Each selection sends an analytics event carrying the chosen program id.
        UmengUtil.umengEventHashEnum(getContext(), UEventEnum.UEMNG_EVENT_ID_3309.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3309.getEvent_Action(),
                new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ProductID.getKey(), schemeSelection.getSelectedProgram().getParentId() + ""));
    }




    public void setupAdapter() {
        // The fragment passes itself as the listener, so row taps reach onProgrammeSelected.
        adapter = new IotProgrammeSelectionAdapter(getActivity(),programs,this);
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_water_purifier, container, false);
        return rootView;
    }

    @Override
    protected ActivityExecutor initExecutor() {
        // No executor is supplied for this fragment.
        return null;
    }

}

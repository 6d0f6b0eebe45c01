/*
 * Shows a water-dispensing car washer's filter status, its outlet ports and the programs each port
 * offers, and hands the chosen program to the hosting ActivityGeneralSchemeSelection. initView
 * parses the washer info from the "json" argument and calls initData, which binds the filter
 * gauges, picks a starting port, fills programItems with that port's programs, builds the program
 * adapter and selects the first program. Port taps go through onPortClick, which refills
 * programItems for the new port and restores the program last picked there from portProgramIds.
 * Program taps go through onProgrammeSelected, which records that choice before calling
 * selectProgram. The select flags on the port DTOs are the shared state that getSelectedPort
 * reads.
 */
package com.velnetro.risense.presenter.fragment;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.frame.executor.ActivityExecutor;

import com.cytaza.server.packet.user.dto.ZyWpPortStatusDTO;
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
import com.velnetro.risense.presenter.adapter.WaterPortAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ZyWaterFragment extends BaseFragment implements IotProgrammeSelectionAdapter.OnProgrammeSelectedListener, WaterPortAdapter.PortClickListener {

    private static final String TAG=ZyWaterFragment.class.getSimpleName();
    private ProgressBar ppProgress;
    private ProgressBar udfProgress;
    private ProgressBar ctoProgress;
    private ProgressBar roProgress;
    private ProgressBar t33Progress;
    private LinearLayout filterLayout;

    private ActivityGeneralSchemeSelection activity;
    private TextView qualityText;
    private TextView timeText;
    private RecyclerView purifierRecycler;
    private RecyclerView portRecycler;
    // 洗车信息
    private CarWasherInfoResponse washerInfo;
    // 前台传入的出水口
    private Integer waterPort;
    // 出水口列表
    private List<ZyWpPortStatusDTO> ports;
    private WaterPortAdapter portAdapter;

    private View portView;
    // 当前出水口下展示的商品
    private ArrayList<ItemEntry> programItems;
    private IotProgrammeSelectionAdapter programAdapter;
    /**
     * Maps a port name to the parentId (program id) last picked while that port was selected;
     * ports with the same name share one entry.
     */
    private HashMap<String,Long> portProgramIds=new HashMap<>();
    /**
     * initData writes to the views looked up in initView, so this runs its binding against those
     * views.
     */
    public void setWasherInfo(CarWasherInfoResponse washerInfo) {
        this.washerInfo = washerInfo;
        initData();
    }

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        // 0, also used when the key is absent, means no outlet was requested; bindWasherInfo then
        // picks the first OK port itself.
        waterPort = bundle.getInt("waterPort", 0);
        String json = bundle.getString("json");
        washerInfo = new Gson().fromJson(json, CarWasherInfoResponse.class);
        activity = (ActivityGeneralSchemeSelection) getActivity();
        qualityText = view.findViewById(R.id.water_purifer_tv_quality);
        timeText = view.findViewById(R.id.water_purifer_tv_time);
        purifierRecycler = view.findViewById(R.id.water_purifer_recycler);
        filterLayout = view.findViewById(R.id.water_purifer_lin);
        portView = view.findViewById(R.id.tv_port);
        portRecycler = view.findViewById(R.id.water_port_recycler);
        ppProgress = view.findViewById(R.id.progressbar_1);
        udfProgress = view.findViewById(R.id.progressbar_2);
        ctoProgress = view.findViewById(R.id.progressbar_3);
        roProgress = view.findViewById(R.id.progressbar_4);
        t33Progress = view.findViewById(R.id.progressbar_5);
        purifierRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        purifierRecycler.setHasFixedSize(true);
        purifierRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Ports sit in one horizontal row, while the program list above stays vertical.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        portRecycler.setLayoutManager(layoutManager);
        portRecycler.setHasFixedSize(true);
        portRecycler.setNestedScrollingEnabled(false);
        initData();
    }
    private void initData() {
        // With no programs nothing is bound: ports, programItems and both adapters keep whatever
        // they held.
        if (washerInfo.getProgramList() == null || washerInfo.getProgramList().size() <= 0) {
            return;
        }
        bindWasherInfo(washerInfo);
        initProgramAdapter();
        selectProgram(0);
    }

    // 根据选择的出水口展示商品
    private void loadProgramsForPort(int selectedIndex) {
        // A program matches when its comma-separated portNum holds the port number exactly as
        // text, e.g. "1,3" matches ports 1 and 3 but not 13; a null portNum never matches. Items
        // are appended, so callers must start from an empty list.
        ZyWpPortStatusDTO port = ports.get(selectedIndex);
        List<CarWasherProgramDto> temp=new ArrayList<>();
        for (int i = 0; i < washerInfo.getProgramList().size(); i++) {
            String portNum = washerInfo.getProgramList().get(i).getPortNum();
            if(portNum!=null){
                List<String> asList = Arrays.asList(portNum.split(","));
                if(asList.contains(String.valueOf(port.getPortNum()))){
                    temp.add(washerInfo.getProgramList().get(i));
                }
            }
        }

        for (int i = 0; i < temp.size(); i++) {
            ItemEntry item = new ItemEntry();
            // userId is the index within this port's filtered list, which selectProgram uses to
            // enable exactly one item.
            item.setUserId(Long.valueOf(i));
            item.setSelected(temp.get(i).getHasCoupon() == 1);
            item.setName(temp.get(i).getInfoImg());
            // 洗车 门店Id
            item.setSortOrder(washerInfo.getStoreId());
            // icon and subtitle both carry the cash price as text; getProgramIdAt parses the icon
            // text back into a Long.
            item.setIcon(temp.get(i).getPriceCash() + "");
            // 洗车 商品价格
            item.setSubtitle(temp.get(i).getPriceCash() + "");
            // 洗车 商品Id
            item.setParentId(temp.get(i).getProgramId());
            // 洗车 商品外显名称
            item.setTitle(temp.get(i).getProgramName());
            programItems.add(item);
        }
    }

    public void bindWasherInfo(CarWasherInfoResponse washerInfo) {
        programItems = new ArrayList<>();
        Wp1FilterStatusDTO filterStatus = washerInfo.getFilterStatus();
        if (null != filterStatus) {
            filterLayout.setVisibility(View.VISIBLE);
            qualityText.setText(Html.fromHtml(filterStatus.getTdsText()));
            // A missing percentage is shown as 20 on its gauge.
            ppProgress.setProgress(filterStatus.getPpPercentage() != null ? filterStatus.getPpPercentage() : 20);
            udfProgress.setProgress(filterStatus.getUdfPercentage() != null ? filterStatus.getUdfPercentage() : 20);
            ctoProgress.setProgress(filterStatus.getCtoPercentage() != null ? filterStatus.getCtoPercentage() : 20);
            roProgress.setProgress(filterStatus.getRoPercentage() != null ? filterStatus.getRoPercentage() : 20);
            t33Progress.setProgress(filterStatus.getT33Percentage() != null ? filterStatus.getT33Percentage() : 20);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // lastMaintenanceTime is read as epoch milliseconds and printed as a yyyy-MM-dd date
            // in the device's default time zone.
            String time = formatter.format(new Date(filterStatus.getLastMaintenanceTime()));
            timeText.setText("上次保养" + time);
        } else {
            filterLayout.setVisibility(View.GONE);
        }
        // 默认选择的出水口
        ports = this.washerInfo.getZyWpPortList();
        // Returning here leaves the port adapter unset and programItems empty.
        if (ports == null) {
            showTip("没有可用出水口");
            return;
        } else if (waterPort == 0) {
            // 选择任意出水口
            int selectedIndex = -1;
            Log.e(TAG, "initFangAnData: 222" );
            // Only the first OK port is selected; if none is OK, nothing is selected and no
            // programs are loaded.
            for (int i = 0; i < ports.size(); i++) {
                if ("OK".equals(ports.get(i).getPortStatus())) {  //出水口可以用
                    selectedIndex = i;
                    break;
                }
            }
            if (-1 != selectedIndex) {
                ports.get(selectedIndex).setSelect(true);
                loadProgramsForPort(selectedIndex);
            }
        } else {
            int selectPort = -1;
            boolean hasCanUsePort = false;
            // The loop never breaks, so hasCanUsePort covers every port and selectPort ends on the
            // last port whose number equals waterPort.
            for (int i = 0; i < ports.size(); i++) {

                if ("OK".equals(ports.get(i).getPortStatus())) {
                    hasCanUsePort = true;
                }

                if (waterPort.intValue() == ports.get(i).getPortNum()) {
                    selectPort = i;
                }
            }
            Log.e(TAG, "initFangAnData: 111   hasCanUsePort  "+hasCanUsePort+"  selectPort "+selectPort +"  waterPort  "+waterPort);
            // Because && binds tighter than ||, a PAUSING requested port takes the second branch
            // whether or not another port is OK, while WORKING needs an OK port elsewhere.
            // Example: waterPort 2 with port 1 OK and port 2 WORKING gives hasCanUsePort true and
            // selectPort 1, so the in-use tip shows but port 2 is still selected and loaded. A
            // found port that fits no branch selects nothing.
            if (-1 != selectPort && "OK".equals(ports.get(selectPort).getPortStatus())) {
                Log.e(TAG, "initFangAnData: 333  " );
                ports.get(selectPort).setSelect(true);
                loadProgramsForPort(selectPort);
            } else if (-1 != selectPort && (hasCanUsePort && "WORKING".equals(ports.get(selectPort).getPortStatus())
                    || "PAUSING".equals(ports.get(selectPort).getPortStatus()))) {
                // 指定出水口在使用
                Log.e(TAG, "initFangAnData: 444 " );
                showTip("该出水口使用中，更换其他出水口");
                ports.get(selectPort).setSelect(true);
                loadProgramsForPort(selectPort);
            } else if (hasCanUsePort && -1 != selectPort) {
                Log.e(TAG, "initFangAnData: 555 " );
                ports.get(selectPort).setSelect(true);
                showTip("该出水口维修中，更换其他出水口");
                loadProgramsForPort(selectPort);
            } else if (-1 == selectPort  ) {
                Log.e(TAG, "initFangAnData: 666 " );
                showTip("出水口被禁用");
                // finish only asks the activity to close; the port adapter below is still created.
                getActivity().finish();
            }

        }

        portAdapter = new WaterPortAdapter(getContext(), ports,this);
        portRecycler.setAdapter(portAdapter);
    }

    /**
     * Needs programAdapter from initProgramAdapter; on an empty list it returns and the activity
     * keeps its previous selection.
     */
    public void selectProgram(int position) {
        if (null == programItems || programItems.size() <= 0) {
            return;
        }
        activity.setSelectedProgram(programItems.get(position));
        // userIds are distinct indexes, so only the item at position ends up enabled.
        for (int i = 0; i < programItems.size(); i++) {
            if (programItems.get(i).getUserId().equals(activity.getSelectedProgram().getUserId())) {
                programItems.get(i).setEnabled(true);
            } else {
                programItems.get(i).setEnabled(false);
            }
        }
        activity.updatePrice(position);
        programAdapter.notifyDataSetChanged();
        // Reports the chosen program's parentId to the analytics event.
        UmengUtil.umengEventHashEnum(getContext(), UEventEnum.UEMNG_EVENT_ID_3309.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3309.getEvent_Action(), new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ProductID.getKey(), activity.getSelectedProgram().getParentId() + ""));
    }

    public void initProgramAdapter() {
        programAdapter = new IotProgrammeSelectionAdapter(getActivity(), programItems, this);
        purifierRecycler.setAdapter(programAdapter);
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_zy_water, container, false);
    }

    @Override
    public void onProgrammeSelected(int position) {
        // 存储出水口商品关系
        for (int i = 0; i < ports.size(); i++) {
           if(ports.get(i).getSelect()) {
               portProgramIds.put(ports.get(i).getPortName(), programItems.get(position).getParentId());
           }
        }
       selectProgram(position);
    }

    // 选择出水口
    @Override
    public void onPortClick(int pos) {
        // Only OK ports can be chosen; other statuses just show a tip, split between WORKING or
        // PAUSING and everything else.
        String portStatus = portAdapter.getPorts().get(pos).getPortStatus();
        if ("OK".equals(portStatus)) {
            // 出水口可用
           for(int i = 0; i < portAdapter.getPorts().size(); i++) {
               if (pos == i) {
                   portAdapter.getPorts().get(i).setSelect(true);
               }else {
                   portAdapter.getPorts().get(i).setSelect(false);
               }
           }
           portAdapter.notifyDataSetChanged();
           // The list is cleared and refilled rather than replaced, so it stays the same object
           // that initProgramAdapter passed to the adapter.
           programItems.clear();
           loadProgramsForPort(pos);
            // 设置商品
           Long parentId = portProgramIds.get(ports.get(pos).getPortName());
           if (parentId == null) {
               selectProgram(0);
           }else {
               int selectedIndex = -1;
               for (int i = 0; i < programItems.size(); i++) {
                   // Without a break the last item with this parentId wins.
                   if (programItems.get(i).getParentId().equals(parentId)) {
                       selectedIndex = i;
                   }
               }
               if (-1 == selectedIndex) {
                   selectProgram(0);
               }else {
                   selectProgram(selectedIndex);
               }
           }
        } else {
            if ("WORKING".equals(portStatus) || "PAUSING".equals(portStatus)) {
                showTip("该出水口使用中");
            } else {
                showTip("该出水口维修中");
            }
        }
    }

    /**
     * Returns the first flagged port in the washer's list, or null when the list is null or
     * nothing is flagged.
     */
    public ZyWpPortStatusDTO getSelectedPort() {
        if (washerInfo.getZyWpPortList() == null) {
            return null;
        }
        for (int i = 0; i <  washerInfo.getZyWpPortList().size(); i++) {
            if ( washerInfo.getZyWpPortList().get(i).getSelect()) {
                return  washerInfo.getZyWpPortList().get(i);
            }
        }
        return null;
    }

    public Long getProgramIdAt(int position) {
        // Long.valueOf throws NumberFormatException when the icon text is not a whole number.
        return Long.valueOf(programItems.get(position).getIcon());
    }
}

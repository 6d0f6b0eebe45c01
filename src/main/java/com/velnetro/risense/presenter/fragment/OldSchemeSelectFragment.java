/*
 * Builds a selectable list of car-wash programs from a CarWasherInfoResponse passed as JSON in the
 * fragment arguments under "json", and keeps the host ActivityGeneralSchemeSelection in step with
 * the chosen one. initView parses the arguments and prepares the RecyclerView, then initData
 * converts each CarWasherProgramDto into an ItemEntry, attaches the adapter and selects index 0.
 * Taps come back from the adapter through onProgrammeSelected into selectProgram. selectProgram
 * stores the choice on the activity, enables only that entry, asks the activity to update the
 * price, redraws the list and logs an analytics event with the program id.
 */
package com.velnetro.risense.presenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.velnetro.risense.presenter.activity.ActivityGeneralSchemeSelection;
import com.velnetro.risense.presenter.adapter.IotProgrammeSelectionAdapter;

import app.frame.executor.ActivityExecutor;

import java.util.ArrayList;
import java.util.List;

public class OldSchemeSelectFragment extends BaseFragment implements IotProgrammeSelectionAdapter.OnProgrammeSelectedListener {

    private RecyclerView recyclerView;
    private IotProgrammeSelectionAdapter adapter;
    /**
     * Filled by loadPrograms; each entry's userId holds its list index, which selectProgram uses
     * to find the chosen entry.
     */
    private ArrayList<ItemEntry> programs;
    /**
     * Parsed from the "json" argument in initView; its storeId is copied onto every entry as
     * sortOrder.
     */
    private CarWasherInfoResponse carWasherInfo;
    /**
     * Host activity, cast in initView, so this fragment can only be attached to
     * ActivityGeneralSchemeSelection; it receives the selected entry and price updates.
     */
    private ActivityGeneralSchemeSelection activity;


    /**
     * With a null or empty program list nothing is loaded, no adapter is set and no default
     * selection reaches the activity.
     */
    private void initData() {
        if (carWasherInfo.getProgramList() != null && carWasherInfo.getProgramList().size() > 0) {
            loadPrograms(carWasherInfo.getProgramList());
            setupAdapter();
            // Selecting the first program up front gives the activity a selection and a price
            // before the user taps anything.
            selectProgram(0);
        }

    }

    @Override
    public void onProgrammeSelected(int position) {
        selectProgram(position);
    }

    /**
     * Rebuilds the list from scratch, mapping each DTO field onto ItemEntry setters as written:
     * for example, the third program gets userId 2 and is marked selected only when hasCoupon is
     * 1, and its cash price goes, as text, into both icon and subtitle.
     */
    public void loadPrograms(List<CarWasherProgramDto> programs1) {
        programs = new ArrayList<>();
        for (int i = 0; i < programs1.size(); i++) {

            ItemEntry item = new ItemEntry();
            CarWasherProgramDto programDto = programs1.get(i);
            item.setUserId((long) i);
            item.setSelected(programDto.getHasCoupon() == 1);
            item.setName(programDto.getInfoImg());
            item.setSortOrder(carWasherInfo.getStoreId());
            item.setIcon(programDto.getPriceCash() + "");
            item.setSubtitle(programDto.getPriceCash() + "");
            item.setParentId(programDto.getProgramId());
            item.setTitle(programDto.getProgramName());
            programs.add(item);
        }
    }

    /**
     * position must be a valid index into programs, since get is not bounds-checked. adapter must
     * already exist, so setupAdapter has to run before the first call.
     */
    public void selectProgram(int position) {
        if (programs == null || programs.size() <= 0) {
            return;
        }
        activity.setSelectedProgram(programs.get(position));
        for (ItemEntry program : programs) {
            // userIds are distinct list indices compared by value with Long.equals, so exactly one
            // entry ends up enabled.
            if (program.getUserId().equals(activity.getSelectedProgram().getUserId())) {
                program.setEnabled(true);
            } else {
                program.setEnabled(false);
            }
        }
        // The activity receives the same position, so its price lookup must use the same ordering
        // as programs.
        activity.updatePrice(position);
        adapter.notifyDataSetChanged();

        //友盟事件统计
        UmengUtil.umengEventHashEnum(
                this.getContext(),
                UEventEnum.UEMNG_EVENT_ID_3309.getEvent_ID(),
                UEventEnum.UEMNG_EVENT_ID_3309.getEvent_Action(),
                new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ProductID.getKey(), activity.getSelectedProgram().getParentId() + ""));
    }

    public void setupAdapter() {
        // Pass context and data to the custom adapter
        adapter = new IotProgrammeSelectionAdapter(this.getActivity(), programs, this);

        // Set the custom adapter to the RecyclerView
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView(View rootView) {
        activity = (ActivityGeneralSchemeSelection) getActivity();
        Bundle bundle = getArguments();
        // getArguments must be non-null and carry the "json" string, or the following parse steps
        // fail.
        String json = bundle.getString("json");
        carWasherInfo = new Gson().fromJson(json, CarWasherInfoResponse.class);

        recyclerView = rootView.findViewById(R.id.old_scheme_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        initData();
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_old_scheme_select, container, false);
    }

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }
}

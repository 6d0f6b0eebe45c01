/*
 * Lets the user pick a wash program and a shower room for a device whose info arrives as JSON in
 * the arguments. initView parses that JSON and wires the views, then initData fills the program
 * list, selects the first program and picks a room. The room is either the one whose number
 * matches the given roomId or, when none is given, the first free one. Program choices are stored
 * on the host selection activity, which also receives price and status updates. Room choices come
 * back from a popup list through onRoomSelected.
 */
package com.velnetro.risense.presenter.fragment;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.response.v2.carWasher.CarWasherInfoResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.CarWasherProgramDto;
import com.cytaza.server.packet.user.response.v2.carWasher.ShowerRoomStatusDTO;
import com.google.gson.Gson;
import com.elvavik.widget.marqueeview.DensityUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.carwash.ItemEntry;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UEventKeyEnum;
import com.velnetro.risense.common.analytics.UKeyValue;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.bean.WashStatus;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.presenter.activity.ActivityGeneralSchemeSelection;
import com.velnetro.risense.presenter.adapter.IotProgrammeSelectionAdapter;
import com.velnetro.risense.presenter.adapter.ShowerHomeAdapter;

import app.frame.executor.ActivityExecutor;
import app.frame.util.WindowAlphaUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowerSchemeFragment extends BaseFragment implements IotProgrammeSelectionAdapter.OnProgrammeSelectedListener, ShowerHomeAdapter.ShowerRoomListener {
    private RelativeLayout schemeHome;
    private TextView schemeName;
    private TextView stateText;
    private RecyclerView programRecycler;
    private CarWasherInfoResponse washerInfo;
    /**
     * Built from the server program list; each entry's userId is its index, which selectProgram
     * uses to recognise the chosen entry.
     */
    private ArrayList<ItemEntry> programs;
    private IotProgrammeSelectionAdapter adapter;
    /**
     * The host holds the selected program and shows the price and status; it is cast and called
     * directly.
     */
    private ActivityGeneralSchemeSelection schemeActivity;
    private static final String TAG = ShowerSchemeFragment.class.getSimpleName();
    /**
     * Room number to preselect; 0, which is also the default when the argument is missing, means
     * pick the first free room.
     */
    private Long roomId;


    @Override
    protected void initView(View rootView) {
        // The cast must succeed before initData runs, because initData calls the host.
        schemeActivity = (ActivityGeneralSchemeSelection) getActivity();
        Bundle arguments = getArguments();
        // The arguments carry the device info as JSON and the room number to preselect.
        String json = arguments.getString("json");
        roomId = arguments.getLong("roomId", 0L);
        washerInfo = new Gson().fromJson(json, CarWasherInfoResponse.class);

        // Stores the container used later as the popup anchor; the field is written through this
        // because the parameter has the same name.
        this.rootView = rootView.findViewById(R.id.root_view);
        schemeHome = (RelativeLayout) rootView.findViewById(R.id.re_shower_scheme_home);
        schemeName = (TextView) rootView.findViewById(R.id.tv_shower_scheme_name);
        stateText = (TextView) rootView.findViewById(R.id.tv_shower_home_state);
        schemeHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The room list opens only when the info was parsed and contains a room list.
                if (null != washerInfo && null != washerInfo.getShowerRoomList()) {
                    showRoomPopup(ShowerSchemeFragment.this.rootView);
                }
            }
        });
        programRecycler = (RecyclerView) rootView.findViewById(R.id.shower_scheme_recycler);
        programRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        programRecycler.setHasFixedSize(true);
        // With nested scrolling off, this list does not take part in a parent's nested scroll.
        programRecycler.setNestedScrollingEnabled(false);

        // Runs last, because it needs the views, the host and washerInfo that are set above.
        initData();

    }

    private void initData() {
        // setupAdapter has to run before selectProgram, which notifies the adapter; a missing or
        // empty list skips both.
        if (null != washerInfo.getProgramList() && washerInfo.getProgramList().size() > 0) {
            loadPrograms(washerInfo.getProgramList());
            setupAdapter();
            selectProgram(0);
        }
        // roomId is unboxed for the comparison, so this is a value check.
        if (0L != roomId) {
            if (null != washerInfo.getShowerRoomList()) {

                for (int i = 0; i < washerInfo.getShowerRoomList().size(); i++) {
                    // The room number is widened to long, so the match is by value; for example,
                    // roomId 3 matches a room numbered 3. The first match wins and the loop stops.
                    if (roomId == washerInfo.getShowerRoomList().get(i).getSrRoomNum().longValue()) {
                        selectedRoom = washerInfo.getShowerRoomList().get(i);
                        schemeName.setText(washerInfo.getShowerRoomList().get(i).getRoomName());
                        schemeName.setTextColor(Color.parseColor("#333333"));
                        // OK marks a free room and tells the host it is ready; WORKING and any
                        // other status mark the room unavailable, report SHOWER_NOT_OK and ask the
                        // user to choose another room.
                        if ("OK".equals(selectedRoom.getRoomStatus())) {
                            stateText.setBackgroundResource(R.drawable.back_shower_home_state);
                            stateText.setText("空闲中");
                            stateText.setTextColor(Color.parseColor("#09B47A"));
                            schemeActivity.updateStatusView(WashStatus.WASH_READY);
                        } else if ("WORKING".equals(selectedRoom.getRoomStatus())) {
                            stateText.setBackgroundResource(R.drawable.back_shower_home_state_error);
                            stateText.setText("使用中");
                            stateText.setTextColor(Color.parseColor("#E62D4F"));
                            schemeActivity.updateStatusView(WashStatus.SHOWER_NOT_OK);
                            T.show("该房间使用中，请更换其他房间");
                        } else {
                            stateText.setBackgroundResource(R.drawable.back_shower_home_state_error);
                            stateText.setText("维护中");
                            stateText.setTextColor(Color.parseColor("#E62D4F"));
                            schemeActivity.updateStatusView(WashStatus.SHOWER_NOT_OK);
                            T.show("该房间维护中，请更换其他房间");
                        }
                        break;
                    }

                }

            }
        } else {
            // Without a preset room the first room with status OK is chosen; if no room is OK,
            // none is selected and the labels keep their layout text.
            if (null != washerInfo.getShowerRoomList()) {
                for (int i = 0; i < washerInfo.getShowerRoomList().size(); i++) {
                    if ("OK".equals(washerInfo.getShowerRoomList().get(i).getRoomStatus())) {
                        selectedRoom = washerInfo.getShowerRoomList().get(i);
                        schemeName.setText(washerInfo.getShowerRoomList().get(i).getRoomName());
                        schemeName.setTextColor(Color.parseColor("#333333"));
                        stateText.setBackgroundResource(R.drawable.back_shower_home_state);
                        stateText.setText("空闲中");
                        stateText.setTextColor(Color.parseColor("#09B47A"));
                        schemeActivity.updateStatusView(WashStatus.WASH_READY);
                        break;
                    }

                }
            }
        }
    }

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    public void onProgrammeSelected(int position) {
        selectProgram(position);
    }

    public int getSelectedRoomNum() {
        // 0 stands for no selected room, the same value that means no preset room in the
        // arguments.
        if (null == selectedRoom) {
            return 0;
        } else {
            return selectedRoom.getSrRoomNum();
        }
    }

    public void loadPrograms(List<CarWasherProgramDto> washPrograms) {
        // Rebuilds the list from scratch, so each call replaces the earlier entries and their
        // enabled flags.
        programs = new ArrayList<>();
        for (int c = 0; c < washPrograms.size(); c++) {
            ItemEntry entry = new ItemEntry();
            CarWasherProgramDto washProgram = washPrograms.get(c);
            // ItemEntry fields carry the program data for the selection adapter: the index as
            // userId, the coupon flag as selected, the info image as name, the store id as sort
            // order, the cash price as icon and subtitle, the program id as parentId and the
            // program name as title.
            entry.setUserId((long) c);
            entry.setSelected(washProgram.getHasCoupon() == 1 ? true : false);
            entry.setName(washProgram.getInfoImg());
            entry.setSortOrder(washerInfo.getStoreId());
            entry.setIcon(washProgram.getPriceCash() + "");
            entry.setSubtitle(washProgram.getPriceCash() + "");
            entry.setParentId(washProgram.getProgramId());
            entry.setTitle(washProgram.getProgramName());
            programs.add(entry);
        }
    }

    public void selectProgram(int position) {
        // With no programs there is nothing to select, and the host and adapter are left
        // untouched.
        if (null == programs || programs.size() <= 0) {
            return;
        }

        // Cache current selected program
        schemeActivity.setSelectedProgram(programs.get(position));

        // Set to only enable selected program
        for (ItemEntry program : programs) {
            // Entries are matched by userId, which is their index, so only the entry at position
            // is enabled; for example, position 2 enables userId 2 and disables the rest.
            if (program.getUserId().equals(schemeActivity.getSelectedProgram().getUserId())) {
                program.setEnabled(true);
            } else {
                program.setEnabled(false);
            }
        }

        // The host gets the position, not the entry, for its price update.
        schemeActivity.updatePrice(position);

        // Notify data changed
        adapter.notifyDataSetChanged();

        // Logs the selected program's id with the program selection event.
        UmengUtil.umengEventHashEnum(getContext(), UEventEnum.UEMNG_EVENT_ID_3309.getEvent_ID(),
                UEventEnum.UEMNG_EVENT_ID_3309.getEvent_Action(), new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ProductID.getKey(), schemeActivity.getSelectedProgram().getParentId() + ""));
    }

    public void setupAdapter() {
        // The adapter reports taps back to this fragment through onProgrammeSelected.
        adapter = new IotProgrammeSelectionAdapter(getActivity(), programs, this);
        programRecycler.setAdapter(adapter);
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_shower_scheme, container, false);
    }

    /**
     * Holds the latest room popup; replaced on each showRoomPopup and dismissed in onRoomSelected.
     */
    private PopupWindow popup;
    /**
     * Room shown in the header; set by initData or onRoomSelected and read by getSelectedRoomNum.
     */
    private ShowerRoomStatusDTO selectedRoom;
    private View rootView;

    public void showRoomPopup(View parent) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_shower_home, null);
        // Full screen width, with the height taken from its content.
        popup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 将popupwindow点击外面与返回键 设置消失 需要设置背景
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setAnimationStyle(R.style.PopupwindowNewCarwash);
        int[] location = new int[2];
        // The anchor's vertical screen position sets the offset used when showing the popup.
        parent.getLocationOnScreen(location);
        int y = location[1];
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler);
        // The room list gets a fixed height of 320 dp, converted to pixels.
        int height = DensityUtil.dp2px(getActivity(), 320);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is built on each opening, with this fragment as the room listener.
        ShowerHomeAdapter adapter = new ShowerHomeAdapter(getActivity(), washerInfo.getShowerRoomList(), this);
        recyclerView.setAdapter(adapter);
        // Placed with bottom-left gravity and a vertical offset equal to the negative of the
        // anchor's top on screen.
        popup.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, -y);
        //设置popupWindow显示的时候背景色变暗
        WindowAlphaUtil.setWindowAlpha(getActivity(), 0.7f);

        // Dismissal restores full window alpha, whether it comes from an outside tap, the back key
        // or a room pick.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowAlphaUtil.setWindowAlpha(getActivity(), 1.0f);
            }
        });
    }


    @Override
    public void onRoomSelected(ShowerRoomStatusDTO room) {
        // A room picked from the popup is always shown as free and reported to the host as
        // WASH_READY, matching the free case in initData.
        selectedRoom = room;
        schemeName.setText(room.getRoomName());
        schemeName.setTextColor(Color.parseColor("#333333"));
        stateText.setBackgroundResource(R.drawable.back_shower_home_state);
        stateText.setText("空闲中");
        stateText.setTextColor(Color.parseColor("#09B47A"));
        schemeActivity.updateStatusView(WashStatus.WASH_READY);
        // popup was assigned in showRoomPopup before the adapter that reports this pick was
        // created.
        popup.dismiss();
    }
}

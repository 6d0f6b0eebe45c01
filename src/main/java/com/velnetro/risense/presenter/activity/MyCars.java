/*
 * Lists the user's cars through CarRequest and shows them in an XRecyclerView through
 * MyCarsAdapter, with an empty view when there are none. Load results come back through
 * onMyCarListLoaded. The per-row auto-deduction switch sends an update and remembers the row in
 * selectposition, so that onCarOperationResult can flip that row locally. Row taps, the edit
 * action and the add button open CarDetailActivity with mode 0, 1 or 2, and a REFRESH_MYCARS event
 * reloads the whole list.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytaza.server.packet.user.dto.v2.MyCarListDTO;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.car.ListMyCarResponse;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.MyCarCallback;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.UrlUtils;
import com.velnetro.risense.presenter.CarRequest;
import com.velnetro.risense.presenter.adapter.MyCarsAdapter;
import com.velnetro.risense.presenter.event.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCars extends BaseActivity<CarRequest> implements View.OnClickListener, MyCarCallback, MyCarsAdapter.CarActionListener {

    private ImageView back;
    private XRecyclerView recycler;
    private TextView addcars;
    private MyCarsAdapter adapter;
    /**
     * Set from each successful load and given to the adapter, so positions index the same rows in
     * both.
     */
    private List<MyCarListDTO> list;
    private LinearLayout emptyView ;
    /**
     * The row whose switch update is pending, or -1 before any switch is tapped; it is read in
     * onCarOperationResult.
     */
    private int selectposition = -1;
    private TextView tvBindInstructions;

    private void initData() {
        executer.loadMyCars();
    }
    @Override
    public void onEditClick(int position) {
        CarDetailActivity.start(this, 1, adapter.getCarList().get(position).getCarInfoId());
    }
    /**
     * Rows whose status value is 3 open the detail screen in mode 1, the same mode as the edit
     * action; every other status opens it in mode 0.
     */
    @Override
    public void onItemClick(int position) {
        if (list.get(position).getStatus().val == 3) {
            CarDetailActivity.start(this, 1, adapter.getCarList().get(position).getCarInfoId());
        } else {
            CarDetailActivity.start(this, 0, adapter.getCarList().get(position).getCarInfoId());
        }
    }

    /**
     * A failed update changes nothing on screen, so the switch keeps showing the stored value.
     */
    @Override
    public void onCarOperationResult(boolean success, String message, Response response) {
        if(success && selectposition!=-1) {
            MyCarListDTO dto = adapter.getCarList().get(selectposition);
            // Flips the row locally instead of reloading, by the same rule as the request: 1 becomes
            // 0 and any other value, null included, becomes 1.
            dto.setAutoDeduction(Integer.valueOf(1).equals(dto.getAutoDeduction()) ? 0 : 1 );
            adapter.notifyItemChanged(selectposition);
        }
    }
    /**
     * The value to send is the inverse of the row's stored value: 1 sends 0, while 0 or null sends
     * 1. The position is recorded before the request so that the result callback can find the row.
     */
    @Override
    public void onSwitchClick(int position) {
        MyCarListDTO myCarListDTO = list.get(position);
        Integer autoDeduction = myCarListDTO.getAutoDeduction();
        Integer newAutoDeduction = Integer.valueOf(1).equals(autoDeduction)?0:1;
        selectposition = position;
        executer.updateCar(myCarListDTO.getCarInfoId(), newAutoDeduction);
    }
    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        back = (ImageView) findViewById(R.id.iv_back);
        recycler = (XRecyclerView) findViewById(R.id.recycler);
        addcars = (TextView) findViewById(R.id.addcars);
        emptyView = (LinearLayout)findViewById(R.id.empty_view);
        tvBindInstructions = (TextView)findViewById(R.id.tv_bind_instructions);
        tvBindInstructions.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        // Pull-to-refresh and load-more are both off, so the list changes only through initData
        // calls.
        recycler.setPullRefreshEnabled(false);
        recycler.setLoadingMoreEnabled(false);
        recycler.setLoadingMoreProgressStyle(4);
        adapter = new MyCarsAdapter(this,this);
        recycler.setAdapter(adapter);
        // XRecyclerView shows emptyView instead of rows while the adapter holds no cars.
        recycler.setEmptyView(emptyView);
        back.setOnClickListener(this);
        addcars.setOnClickListener(this);

        initData();
    }
    @Override
    protected CarRequest initExecutor() {
        return new CarRequest(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.addcars: {
                // Mode 2 with id -1L opens the detail screen with no existing car.
                CarDetailActivity.start(this, 2, -1L);
                break;
            }
            case R.id.tv_bind_instructions: {
                InnerBrowserActivity.startBrowser(this, "绑定说明", UrlUtils.getBindHelpUrl("bind"));
                break;
            }
        }
    }

    /**
     * Only REFRESH_MYCARS triggers a reload; every other message code is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent messageEvent) {
        MessageEvent.MessageCode messageCode    =   messageEvent.getMessageCode();

        if(MessageEvent.MessageCode.REFRESH_MYCARS==messageCode){
            initData();
        }

    }

    @Override
    public void onMyCarListLoaded(boolean success, String message, ListMyCarResponse response) {
        // On failure the list and the adapter keep their previous contents.
        if(success) {
            list = response.getResList();
            adapter.setCarList(list);
            // Hidden first, then shown if any car reports haveBinded equal to 1; the loop stops at
            // the first match.
            tvBindInstructions.setVisibility(View.GONE);
            for(MyCarListDTO dto : this.list){
                if(1==dto.getHaveBinded()){
                    tvBindInstructions.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    @Override
    public void onBindCardClick(long id, String carNumber) {
        BandingCardListActivity.launch(this, id, carNumber);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_mycars;
    }
}

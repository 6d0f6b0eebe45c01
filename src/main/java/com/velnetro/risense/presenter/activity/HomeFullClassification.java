/*
 * Shows a four-column grid of every home-page shortcut and opens an entry's jump target when it is
 * tapped. The list comes from the app-wide static data held by AppContext, or from a built-in list
 * when that data is missing or too short. init wires the title bar and back button, picks the
 * list, then attaches a HomeFullClassAdapter. The adapter reports taps back through
 * onHomeItemClick, which this activity implements.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.AppJumpDataUtils;
import com.velnetro.risense.presenter.adapter.HomeFullClassAdapter;
import com.velnetro.risense.repertory.bean.IndexHomePointDTO;
import com.velnetro.risense.repertory.bean.response.IndexStaticDataResponse;

import app.frame.executor.ActivityExecutor;

import java.util.List;

/**
 * description: 首页全部分类
 */
@Deprecated
public class HomeFullClassification extends BaseActivity implements HomeFullClassAdapter.OnHomeItemClickListener{
    private View scanView;
    private TextView titleView;
    private View backView;
    private RecyclerView recyclerView;

    private HomeFullClassAdapter adapter;
    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle bundle) {
        return R.layout.activity_main_fragment_home_activity_fullclass;
    }

    @Override
    public void onHomeItemClick(IndexHomePointDTO indexHomePointDTO) {
        if (indexHomePointDTO.getJumpData() != null){
            AppJumpDataUtils.jumpToActivity(this, indexHomePointDTO.getJumpData());
        }
    }

    @Override
    protected void init() {
        // Makes the status bar translucent, with main_padding_view as the view it offsets, and
        // then switches to dark status-bar icons.
        StatusBarCompat.translucentStatusBar(this, true, this.findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        scanView = this.findViewById(R.id.iv_scan);
        scanView.setVisibility(View.GONE);
        titleView = (TextView) this.findViewById(R.id.tv_title);
        backView = this.findViewById(R.id.iv_back);
        recyclerView = (RecyclerView) this.findViewById(R.id.recycler);
        titleView.setText("全部");
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeFullClassification.this.finish();
            }
        });
        // A span count of 4 lays the shortcuts out four per row, so a list of 5 takes two rows (4
        // + 1).
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        IndexStaticDataResponse indexStaticDataResponse = AppContext.self().getStaticDataBean();
        // The server list is used only when it has more than three entries. A list of exactly 3,
        // an empty list, or no static data at all falls through to the built-in list below.
        if (indexStaticDataResponse != null && indexStaticDataResponse.getHomePointList() != null && indexStaticDataResponse.getHomePointList().size() > 3){
            List<IndexHomePointDTO> list = indexStaticDataResponse.getHomePointList();
            adapter = new HomeFullClassAdapter(this, list, true, this);
        }else {
            // The built-in list has five entries. Each has an empty icon and a COMMON /
            // MAP_NEARLIST jump whose linkVal differs per entry, so taps still route through
            // AppJumpDataUtils.
            String json = "{\"homePointList\":[{\"icon\":\"\",\"iconName\":\"洗车\",\"jumpData\":{\"linkType\":\"COMMON\",\"subType\":\"MAP_NEARLIST\",\"linkVal\":\"XICHE\"}},{\"icon\":\"\",\"iconName\":\"加油\",\"jumpData\":{\"linkType\":\"COMMON\",\"subType\":\"MAP_NEARLIST\",\"linkVal\":\"JIAYOU\"}},{\"icon\":\"\",\"iconName\":\"汽美店\",\"jumpData\":{\"linkType\":\"COMMON\",\"subType\":\"MAP_NEARLIST\",\"linkVal\":\"QIMEIDIAN\"}},{\"icon\":\"\",\"iconName\":\"维修\",\"jumpData\":{\"linkType\":\"COMMON\",\"subType\":\"MAP_NEARLIST\",\"linkVal\":\"WEIXIU\"}},{\"icon\":\"\",\"iconName\":\"社区\",\"jumpData\":{\"linkType\":\"COMMON\",\"subType\":\"MAP_NEARLIST\",\"linkVal\":\"SHEQU\"}}]}";
            IndexStaticDataResponse test = IndexStaticDataResponse.parseJsonString(json);
            // The third argument is false here and true for the server list, so the adapter can
            // tell built-in data from server data.
            adapter = new HomeFullClassAdapter(this, test.getHomePointList(), false, this);
        }
        recyclerView.setAdapter(adapter);
    }
}

/*
 * Lets the user pick a courier company name and returns it to the calling screen. The names come
 * from the list cached in AppContext. When that list is null or empty, a fetch is requested and
 * the list stays empty until an EXPRESS MessageEvent arrives, and then the list is re-read and
 * shown. A tap returns the name at that position.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.presenter.event.MessageEvent;

import app.frame.executor.ActivityExecutor;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogisticsListActivity extends BaseActivity {

    private ListView companyListView;
    private TextView titleText;

    /**
     * Set together with each adapter, so a tap position always indexes the list on screen.
     */
    private List<String> companyNames;


    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_logisticslist;
    }


    @Override
    protected void init() {
        View mainPaddingView = findViewById(R.id.main_padding_view);
        StatusBarCompat.translucentStatusBar(this, true, mainPaddingView);
        StatusBarCompat.setDarkIconMode(this);
        companyListView = (ListView) findViewById(R.id.list);

        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("选择物流公司");
        ImageView back = (ImageView) findViewById(R.id.iv_back);

        findViewById(R.id.iv_scan).setVisibility(View.GONE);

        back.setImageResource(R.drawable.close);
        // A tap returns the chosen name under the "name" extra with RESULT_OK and closes the
        // screen.
        companyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent();

                intent.putExtra("name", companyNames.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // A cached list that is not empty is shown at once. Otherwise requestCompanylist is called
        // and the screen waits for the event handler below.
        if (AppContext.self().getmExpressCompanylist() != null && AppContext.self().getmExpressCompanylist().size() > 0) {
            companyNames = AppContext.self().getmExpressCompanylist();
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, companyNames);
            companyListView.setAdapter(arrayAdapter);
        } else {
            AppContext.self().requestCompanylist();

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * No presenter: the data comes from AppContext.
     */
    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    /**
     * Runs on the main thread, which the adapter change needs. Every EXPRESS event rebuilds the
     * adapter from the current AppContext list, and any other message code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessageCode() == MessageEvent.MessageCode.EXPRESS) {
            companyNames = AppContext.self().getmExpressCompanylist();
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, companyNames);
            companyListView.setAdapter(arrayAdapter);
        }

    }
}
